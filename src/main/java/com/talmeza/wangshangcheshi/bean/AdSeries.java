/*
 * Response model holding two lists, seriestop and seriestopcase, whose items each carry a pic,
 * title, url, pvurl, an is_show_icon string and an is_exposure flag. The two item classes have
 * identical fields but are separate types, so a list of one cannot be passed where the other is
 * expected. Nothing here assigns any field, so each getter returns null or false until something
 * fills the object.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class AdSeries extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled, as nothing here initialises it, so check it before iterating.
         */
        private List<SeriestopBean> seriestop;
        private List<SeriestopcaseBean> seriestopcase;

        public List<SeriestopBean> getSeriestop() {
            return seriestop;
        }

        public List<SeriestopcaseBean> getSeriestopcase() {
            return seriestopcase;
        }

        public static class SeriestopBean {
            /**
             * is_show_icon is a String, not a boolean, so callers must compare its text rather
             * than test it as a flag.
             */
            private String is_show_icon;
            private String pic;
            private String pvurl;
            private String title;
            private String url;
            private boolean is_exposure;

            public String getIs_show_icon() {
                return is_show_icon;
            }

            public String getPic() {
                return pic;
            }

            public String getPvurl() {
                return pvurl;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            /**
             * The accessor name comes from adding the bean-style is prefix to the field name
             * is_exposure, which already starts with is.
             */
            public boolean isIs_exposure() {
                return is_exposure;
            }
        }

        public static class SeriestopcaseBean {
            private String is_show_icon;
            private String pic;
            private String pvurl;
            private String title;
            private String url;
            private boolean is_exposure;

            public String getIs_show_icon() {
                return is_show_icon;
            }

            public String getPic() {
                return pic;
            }

            public String getPvurl() {
                return pvurl;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean isIs_exposure() {
                return is_exposure;
            }
        }
    }
}
