/*
 * Holds a tag-ranking response as plain fields: top-level code, message and status, plus a
 * DataBean payload, on top of what RBResponse provides. DataBean groups a description, a show
 * string, filter rows (level), a flat option list (category) and a list of entries (catelist).
 * Each filter row carries its own nested options. None of the classes check or convert anything,
 * so a field that is never set stays null, false or 0, and readers must handle that. CatelistBean
 * also implements the ExpandableStatusFix getter and setter, so code working through that
 * interface reads and stores the StatusType on each entry.
 */
package com.talmeza.wangshangcheshi.bean;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

import java.util.List;

/**
 * 标签榜：
 */
public class TagRankInfo extends RBResponse{

    /**
     * code : 10000
     * message : 访问成功
     * status : true
     */
    private int code;
    private String message;
    private boolean status;
    /**
     * Null until setData is called, and then getData returns null too. Callers must check it
     * before reading any DataBean field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload. level holds filter rows, and each row has its own list of ItemsBean options.
     * category is a single flat list of options. catelist holds the entries shown under the
     * filters. It has no sample in the comment above, but setCatelist fills it in the same way as
     * the other lists.
     */
    public static class DataBean {
        /**
         * desc : 这里是该标签的释义...
         * level : [{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","items":[{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","txt":"全部","type":"0","value":"0"}],"txt":"段位","type":"","value":""},{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","items":[{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","txt":"全部","type":"0","value":"0"},{"aBoolean":false,"img":"5.png","imgon":"5.png","txt":"大师","type":"t1","value":"t1"},{"aBoolean":false,"img":"4.png","imgon":"4.png","txt":"王者","type":"t2","value":"t2"},{"aBoolean":false,"img":"3.png","imgon":"3.png","txt":"荣耀","type":"t3","value":"t3"},{"aBoolean":false,"img":"2.png","imgon":"2.png","txt":"骑士","type":"t4","value":"t4"},{"aBoolean":false,"img":"1.png","imgon":"1.png","txt":"学徒","type":"t5","value":"t5"}],"txt":"标签","type":"type1","value":"0"},{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","items":[{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","txt":"全部","type":"0","value":"0"},{"aBoolean":false,"img":"f5.png","imgon":"f5.png","txt":"入库","type":"f1","value":"f1"},{"aBoolean":false,"img":"f4.png","imgon":"f4.png","txt":"入手","type":"f2","value":"f2"},{"aBoolean":false,"img":"f3.png","imgon":"f3.png","txt":"拥有","type":"f3","value":"f3"},{"aBoolean":false,"img":"f2.png","imgon":"f2.png","txt":"心动","type":"f4","value":"f4"},{"aBoolean":false,"img":"f1.png","imgon":"f1.png","txt":"心选","type":"f5","value":"f5"}],"txt":"状态","type":"type2","value":"0"},{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","items":[{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","txt":"全部","type":"0","value":"0"},{"aBoolean":false,"img":"p1.png","imgon":"p1.png","txt":"专属","type":"p1","value":"p1"},{"aBoolean":false,"img":"p2.png","imgon":"p2.png","txt":"尊贵","type":"p2","value":"p2"},{"aBoolean":false,"img":"p3.png","imgon":"p3.png","txt":"高贵","type":"p3","value":"p3"},{"aBoolean":false,"img":"p4.png","imgon":"p4.png","txt":"亲民","type":"p4","value":"p4"},{"aBoolean":false,"img":"p5.png","imgon":"p5.png","txt":"平顺","type":"p5","value":"p5"},{"aBoolean":false,"img":"p6.png","imgon":"p6.png","txt":"惬意","type":"p6","value":"p6"},{"aBoolean":false,"img":"p7.png","imgon":"p7.png","txt":"优雅","type":"p7","value":"p7"}],"txt":"优点","type":"type3","value":"0"},{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","items":[{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","txt":"全部","type":"0","value":"0"},{"aBoolean":false,"img":"p1.png","imgon":"p1.png","txt":"未知","type":"p1","value":"p1"},{"aBoolean":false,"img":"p2.png","imgon":"p2.png","txt":"隔音差","type":"p2","value":"p2"},{"aBoolean":false,"img":"p3.png","imgon":"p3.png","txt":"耗油高","type":"p3","value":"p3"},{"aBoolean":false,"img":"p4.png","imgon":"p4.png","txt":"顾家","type":"p4","value":"p4"},{"aBoolean":false,"img":"p5.png","imgon":"p5.png","txt":"烧钱","type":"p5","value":"p5"}],"txt":"缺点","type":"type4","value":"0"}]
         * show : one
         * category : [{"aBoolean":true,"txt":"全部","val":"0"},{"aBoolean":false,"txt":"跑车","val":"1"},{"aBoolean":false,"txt":"摩托车","val":"2"},{"aBoolean":false,"txt":"SUV","val":"3"},{"aBoolean":false,"txt":"MPV","val":"4"},{"aBoolean":false,"txt":"轿车","val":"5"}]
         */

        private String desc;
        /**
         * Stored and returned as given. Nothing in this class reads or branches on its value.
         */
        private String show;
        /**
         * Each row pairs a label, two image names and a type/value key with a nested items list.
         * In the sample, the first item of every row has type and value "0".
         */
        private List<LevelBean> level;
        /**
         * In the sample, exactly one option has aBoolean set to true. Nothing here keeps the
         * selection to one, so code that toggles an option must clear the others itself.
         */
        private List<CategoryBean> category;
        /**
         * Null until setCatelist is called. The list may also be empty, so index access needs a
         * size check.
         */
        private List<CatelistBean> catelist;

        public String getDesc() {
            return desc;
        }

        public String getShow() {
            return show;
        }

        public List<LevelBean> getLevel() {
            return level;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<CatelistBean> getCatelist() {
            return catelist;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setShow(String show) {
            this.show = show;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list
         * show through getLevel.
         */
        public void setLevel(List<LevelBean> level) {
            this.level = level;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public void setCatelist(List<CatelistBean> catelist) {
            this.catelist = catelist;
        }

        /**
         * One filter row. txt is its label and img/imgon are two image file names. type and value
         * form its key, which is empty in the sample's first row. items holds the options under
         * it.
         */
        public static class LevelBean {
            /**
             * aBoolean : false
             * img : lv0.png
             * imgon : lv0.png
             * items : [{"aBoolean":false,"img":"lv0.png","imgon":"lv0.png","txt":"全部","type":"0","value":"0"}]
             * txt : 段位
             * type :
             * value :
             */

            private boolean aBoolean;
            private String img;
            private String imgon;
            private String txt;
            private String type;
            private String value;
            /**
             * May be null when the row has no options. getItems returns it without substituting an
             * empty list.
             */
            private List<ItemsBean> items;

            /**
             * The lower-case a after "is" and "set" keeps the field name aBoolean unchanged inside
             * the accessor names.
             */
            public boolean isaBoolean() {
                return aBoolean;
            }

            public String getImg() {
                return img;
            }

            public String getImgon() {
                return imgon;
            }

            public String getTxt() {
                return txt;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImgon(String imgon) {
                this.imgon = imgon;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One option inside a LevelBean row. It has the same fields as the row except the
             * nested list, so options do not nest further.
             */
            public static class ItemsBean {
                /**
                 * aBoolean : false
                 * img : lv0.png
                 * imgon : lv0.png
                 * txt : 全部
                 * type : 0
                 * value : 0
                 */

                private boolean aBoolean;
                private String img;
                private String imgon;
                private String txt;
                private String type;
                private String value;

                public boolean isaBoolean() {
                    return aBoolean;
                }

                public String getImg() {
                    return img;
                }

                public String getImgon() {
                    return imgon;
                }

                public String getTxt() {
                    return txt;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setaBoolean(boolean aBoolean) {
                    this.aBoolean = aBoolean;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setImgon(String imgon) {
                    this.imgon = imgon;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * One category option: a selection flag, a display text and a val key. In the sample, val
         * runs from "0" upward as strings, not numbers.
         */
        public static class CategoryBean {
            /**
             * aBoolean : true
             * txt : 全部
             * val : 0
             */

            private boolean aBoolean;
            private String txt;
            private String val;

            public boolean isaBoolean() {
                return aBoolean;
            }

            /**
             * getName and setName read and write txt; their names differ from the field's.
             */
            public String getName() {
                return txt;
            }

            /**
             * val is a string, so comparing it with a number needs parsing first.
             */
            public String getVal() {
                return val;
            }

            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }

            /**
             * There is no getTxt or setTxt, so code outside this class can reach txt only through
             * getName and setName.
             */
            public void setName(String txt) {
                this.txt = txt;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        /**
         * One listed entry. Every field except status is a string, including both msrp prices. The
         * sample's maxmsrp is an empty string, so numeric use must parse each price and handle
         * empty or null values.
         */
        public static class CatelistBean implements ExpandableStatusFix {
            /**
             * id : 5786
             * name : 梅赛德斯-benz
             * ph_key : x35
             * level_show :
             * signname : 行被80个人开过，被80个人有过
             * fell_my :
             * maxmsrp :
             * minmsrp : 28.57
             * img_url : car/2021/03/17/c17e2f713c01787992caa1fcb683a14e.jpg
             * status : {"myState":1,"otherState":1}
             */

            private String id;
            private String name;
            private String ph_key;
            private String level_show;
            private String signname;
            private String fell_my;
            private String maxmsrp;
            private String minmsrp;
            private String img_url;
            /**
             * Absent from the sample above. It stays null unless setUsername is called.
             */
            private String username;
            /**
             * Declared as StatusType so that the ExpandableStatusFix getter and setter below can
             * return and accept it directly.
             */
            private StatusType status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPh_key() {
                return ph_key;
            }

            public String getLevel_show() {
                return level_show;
            }

            public String getSignname() {
                return signname;
            }

            public String getFell_my() {
                return fell_my;
            }

            public String getMaxmsrp() {
                return maxmsrp;
            }

            public String getMinmsrp() {
                return minmsrp;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getUsername() {
                return username;
            }

            /**
             * Implements the interface getter by returning the stored StatusType. It returns null
             * if setStatus was never called.
             */
            @Override
            public StatusType getStatus() {
                return status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPh_key(String ph_key) {
                this.ph_key = ph_key;
            }

            public void setLevel_show(String level_show) {
                this.level_show = level_show;
            }

            public void setSignname(String signname) {
                this.signname = signname;
            }

            public void setFell_my(String fell_my) {
                this.fell_my = fell_my;
            }

            public void setMaxmsrp(String maxmsrp) {
                this.maxmsrp = maxmsrp;
            }

            public void setMinmsrp(String minmsrp) {
                this.minmsrp = minmsrp;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Replaces the stored StatusType reference. The object is kept as passed, not copied.
             */
            @Override
            public void setStatus(StatusType status) {
                this.status = status;
            }
        }
    }
}
