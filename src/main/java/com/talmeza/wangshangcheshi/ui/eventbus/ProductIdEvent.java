/*
 * Holds a product id and a sku id as strings, set together at construction and each replaceable
 * through its own setter; nothing here ties one value to the other.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class ProductIdEvent {

    private String productId;
    private String skuId;

    public ProductIdEvent(String productId, String skuId) {
        this.productId = productId;
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getProductId() {
        return productId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
