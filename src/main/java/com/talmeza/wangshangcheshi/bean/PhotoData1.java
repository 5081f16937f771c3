/*
 * Plain data holder for a status envelope with a boolean debug and a single DataBean carrying
 * three int counts and two lists, picture entries (PiclistBean) and category entries
 * (CategorylistBean). Callers go outer object, then getData, then getPiclist or getCategorylist;
 * none of the counts is derived from the lists, so catecount, allcount and pageindex hold only
 * what was assigned. The picture list is typed as ArrayList rather than List in its field and both
 * accessors.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.ArrayList;
import java.util.List;

public class PhotoData1 extends RBResponse {

    private int code;
    private String message;
    private double runtime;
    private boolean callback;
    private boolean status;
    private boolean debug;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isCallback() {
        return callback;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isDebug() {
        return debug;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * These three ints default to 0 when unset, and nothing here ties them to the sizes of
         * piclist or categorylist, so treat them as given values, not counts taken from the lists.
         */
        private int catecount;
        private int allcount;
        private int pageindex;
        /**
         * Concrete ArrayList type: setPiclist accepts only an ArrayList, so a List from List.of or
         * Arrays.asList must first be copied into new ArrayList<>(...).
         */
        private ArrayList<PiclistBean> piclist;
        private List<CategorylistBean> categorylist;

        public int getCatecount() {
            return catecount;
        }

        public int getAllcount() {
            return allcount;
        }

        public int getPageindex() {
            return pageindex;
        }

        /**
         * Hands out the stored ArrayList itself, so appending entries to it in place changes this
         * object's list.
         */
        public ArrayList<PiclistBean> getPiclist() {
            return piclist;
        }

        public List<CategorylistBean> getCategorylist() {
            return categorylist;
        }

        public void setCatecount(int catecount) {
            this.catecount = catecount;
        }

        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }

        public void setPageindex(int pageindex) {
            this.pageindex = pageindex;
        }

        public void setPiclist(ArrayList<PiclistBean> piclist) {
            this.piclist = piclist;
        }

        public void setCategorylist(List<CategorylistBean> categorylist) {
            this.categorylist = categorylist;
        }

        /**
         * picclassid and pic_sort are ints defaulting to 0; the six String fields stay null until
         * set.
         */
        public static class PiclistBean {
            private int picclassid;
            private String id;
            private String full_name;
            private String prdid;
            /**
             * Nothing in this class orders piclist by pic_sort; the list keeps whatever order it
             * was given.
             */
            private int pic_sort;
            /**
             * Held as one String, not a collection, with no format check.
             */
            private String urls;
            private String txt;
            private String imgurl;

            public int getPicclassid() {
                return picclassid;
            }

            public String getId() {
                return id;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getPrdid() {
                return prdid;
            }

            public int getPic_sort() {
                return pic_sort;
            }

            public String getUrls() {
                return urls;
            }

            public String getTxt() {
                return txt;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setPicclassid(int picclassid) {
                this.picclassid = picclassid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public void setPrdid(String prdid) {
                this.prdid = prdid;
            }

            public void setPic_sort(int pic_sort) {
                this.pic_sort = pic_sort;
            }

            public void setUrls(String urls) {
                this.urls = urls;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }

        /**
         * id and count are ints defaulting to 0; count is stored as given, not computed from
         * piclist.
         */
        public static class CategorylistBean {
            private int id;
            private String name;
            private int count;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }


}
