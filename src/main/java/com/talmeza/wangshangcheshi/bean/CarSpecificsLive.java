/*
 * Holds two lists under data, catesubclass and sign, whose entries are each keyed by a String id.
 * Nothing here links the two lists, so a caller joining them must match the ids itself as Strings.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarSpecificsLive extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CatesubclassBean> catesubclass;
        private List<SignBean> sign;

        public List<CatesubclassBean> getCatesubclass() {
            return catesubclass;
        }

        public List<SignBean> getSign() {
            return sign;
        }

        public static class CatesubclassBean {
            private String id;
            /**
             * isstart is a String, not a boolean, so tests on it compare text, and it may be null.
             */
            private String isstart;

            public String getId() {
                return id;
            }

            public String getIsstart() {
                return isstart;
            }
        }

        public static class SignBean {
            private String id;
            private String tips;

            public String getId() {
                return id;
            }

            public String getTips() {
                return tips;
            }
        }
    }
}
