/*
 * Models a response with two lists of series. continueview entries have an id, an image, an msrp
 * and a name. relatechexi entries add an alipay_query string and a reduce_price. The two item
 * types share four fields but are separate classes, so code cannot treat one as the other.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class VideoRelatedSeries extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private List<ContinueviewData> continueview;
        private List<RelatechexiData> relatechexi;

        public List<ContinueviewData> getContinueview() {
            return continueview;
        }

        public List<RelatechexiData> getRelatechexi() {
            return relatechexi;
        }

        public static class ContinueviewData {
            private String id;
            private String imgurl;
            /**
             * msrp is kept as a string, so any arithmetic, such as comparing it with reduce_price,
             * needs parsing and a guard for null or non-numeric text.
             */
            private String msrp;
            private String name;

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }
        }

        public static class RelatechexiData {
            private String alipay_query;
            private String id;
            private String imgurl;
            private String msrp;
            private String name;
            private String reduce_price;

            public String getAlipay_query() {
                return alipay_query;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public String getReduce_price() {
                return reduce_price;
            }
        }
    }
}
