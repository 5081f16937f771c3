/*
 * Response model for sharing a car model. It holds the name, catesubclass_name, image, msrp text
 * and share_pic_url, a list of color strings, and a list of impress entries that each hold one
 * content string. All fields can only be read through their getters.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarSeriesModelShareInfo extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String catesubclass_name;
        /**
         * A list of plain strings, null until filled.
         */
        private List<String> color;
        private String img;
        private List<ImpressBean> impress;
        private String msrp;
        private String name;
        private String share_pic_url;

        public String getCatesubclass_name() {
            return catesubclass_name;
        }

        public List<String> getColor() {
            return color;
        }

        public String getImg() {
            return img;
        }

        public List<ImpressBean> getImpress() {
            return impress;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getName() {
            return name;
        }

        public String getShare_pic_url() {
            return share_pic_url;
        }

        /**
         * Each entry wraps one content string, so getting the texts means calling getContent on
         * each ImpressBean.
         */
        public static class ImpressBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
