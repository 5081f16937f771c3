/*
 * Response model whose data is a list of NewsDetail objects, a type from this package.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarMarkSmallVideoItem extends RBResponse {
    private List<NewsDetail> data;

    public List<NewsDetail> getData() {
        return data;
    }
}
