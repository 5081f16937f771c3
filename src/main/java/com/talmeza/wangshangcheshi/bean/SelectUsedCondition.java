/*
 * Describes filter conditions as a tree. Each condition has a display name, a parameter name and a
 * list of options. Each option has a text, a value, a letter and a list of signs, each with an id,
 * a name and an image. Lists at each level are returned as stored, so callers walk getData(), then
 * getOption(), then getSignList().
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SelectUsedCondition extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String itemName;
        private List<OptionEntity> option;
        private String paramName;

        public String getItemName() {
            return itemName;
        }

        public List<OptionEntity> getOption() {
            return option;
        }

        public String getParamName() {
            return paramName;
        }

        public static class OptionEntity {
            /**
             * letter is a plain string; nothing here groups or sorts options by it.
             */
            private String letter;
            /**
             * No default list is created, so an option without signs returns null from
             * getSignList.
             */
            private List<SignListEntity> signList;
            private String txt;
            private String value;

            public String getLetter() {
                return letter;
            }

            public List<SignListEntity> getSignList() {
                return signList;
            }

            public String getTxt() {
                return txt;
            }

            public String getValue() {
                return value;
            }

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
            }
        }
    }
}
