/*
 * Holds a three-level tree for one response: the top object carries a result code, flags, message
 * and runtime plus a list of DataEntity items, each item lists OptionEntity choices, and each
 * choice lists SignListEntity entries. Every level but the innermost exposes public fields with no
 * accessors, so callers read and write them directly.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class JiangJiaTiaoJian extends RBResponse {

    public int                  code;
    public boolean              status;
    /**
     * Left null until assigned, so callers walking data, then option, then signList must check
     * each list for null before iterating it.
     */
    public List<DataEntity> data;
    public String               message;
    public boolean              debug;
    public boolean              callback;
    public double               runtime;

    public static class DataEntity {
        public boolean                       isRelated;
        public String                        itemName;
        public String                        paramName;
        public List<OptionEntity> option;

        public static class OptionEntity {
            public String               letter;
            public int                  totalNum;
            public String               txt;
            public int                  value;
            public List<SignListEntity> signList;

            /**
             * Unlike the outer levels, this innermost level keeps its three strings private behind
             * plain getters and setters.
             */
            public static class SignListEntity {
                private String imgurl;
                private String signid;
                private String signname;

                public String getImgurl() {
                    return imgurl;
                }

                public String getSignid() {
                    return signid;
                }

                public String getSignname() {
                    return signname;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public void setSignid(String signid) {
                    this.signid = signid;
                }

                public void setSignname(String signname) {
                    this.signname = signname;
                }
            }
        }
    }
}
