/*
 * Response model whose data is a plain list of strings, exposed through a single getter.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class BindData extends RBResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
