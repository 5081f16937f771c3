/*
 * Holds a list of ad entries, each with three picture strings (img, pic, pic1) and two link
 * strings (link_url, url). Nothing here decides which of them is set, so callers must check each
 * for null.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SelectCarAD extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String link_url;
        private String pic;
        private String pic1;
        private String url;

        public String getImg() {
            return img;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getPic() {
            return pic;
        }

        public String getPic1() {
            return pic1;
        }

        public String getUrl() {
            return url;
        }
    }
}
