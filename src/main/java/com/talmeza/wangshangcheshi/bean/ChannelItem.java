/*
 * Holds an ArrayList of DataEntity entries, each with a nested ChildBean list and a tool list.
 * Every nested class implements Serializable, so a DataEntity can be written with Java
 * serialization together with its children. name, orderId, selected, txt and, inside
 * ChildBean.ListBean, ischecx have setters, so they are the state callers change after filling.
 */
package com.talmeza.wangshangcheshi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelItem extends RBResponse {
    /**
     * Typed ArrayList rather than List, so the returned value can be passed wherever an ArrayList
     * is required without copying.
     */
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared here, so the runtime derives one from the class structure.
     * Changing fields or methods changes that value, and copies serialized before the change then
     * fail to read back with InvalidClassException.
     */
    public static class DataEntity implements Serializable {
        private ChildBean child;
        private String color;
        private String name;
        /**
         * orderId and selected are Integer objects, so they are null when unset, and unboxing them
         * into an int throws NullPointerException; compare with null first.
         */
        private Integer orderId;
        private Integer selected;
        private List<ToolListBean> tool_list;
        private String txt;
        private String url;

        public DataEntity() {
        }

        public ChildBean getChild() {
            return child;
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public Integer getSelected() {
            return selected;
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }

        public List<ToolListBean> getTool_list() {
            return tool_list;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getUrl() {
            return url;
        }

        public static class ChildBean implements Serializable {
            private List<ListBean> list;
            private String paramname;

            public List<ListBean> getList() {
                return list;
            }

            public String getParamname() {
                return paramname;
            }

            /**
             * ischecx is a plain boolean, false by default, and is the only ListBean field with a
             * setter.
             */
            public static class ListBean implements Serializable {
                private String id;
                private String name;
                private String title;
                private boolean ischecx;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public boolean ischecx() {
                    return ischecx;
                }

                public void setIschecx(boolean ischecx) {
                    this.ischecx = ischecx;
                }
            }
        }

        /**
         * Must stay Serializable because DataEntity holds it in tool_list; a non-serializable
         * element makes writing the whole entry fail with NotSerializableException.
         */
        public static class ToolListBean implements Serializable {
            private String img;
            private String title;
            private String type;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
