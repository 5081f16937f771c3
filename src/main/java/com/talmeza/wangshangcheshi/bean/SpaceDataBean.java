/*
 * Holds a wildcard list, so callers can read its entries only as Object.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SpaceDataBean extends RBResponse {
    private List<?> data;

    public List<?> getData() {
        return data;
    }
}
