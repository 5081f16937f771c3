/*
 * Response holding a list of DataDTO goods entries, each with a buy URL, name, thumbnail and shop
 * score, all read-only strings.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class GoodsListBean extends RBResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String buy_url;
        private String goods_name;
        private String goods_thumb;
        /**
         * shop_score is a string, so sorting or comparing scores needs parsing first.
         */
        private String shop_score;

        public String getBuy_url() {
            return buy_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getShop_score() {
            return shop_score;
        }
    }
}
