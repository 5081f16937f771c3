/*
 * Models a response for picture data: one DataEntity with a catesubclass, a class list, exterior
 * and interior color lists, and a pic_list of groups. Each group holds DocsEntity entries with one
 * imgurl each. ClassListEntity and PicListEntity both carry a field named pic_class_id, typed
 * String in the first and long in the second. Code that compares the two must convert one side
 * first. All fields are read-only through getters and keep Java defaults when absent.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.ArrayList;
import java.util.List;

public class PotoDepot extends RBResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String catesubclass;
        /**
         * class_list and pic_list are declared as ArrayList, while the two color lists are plain
         * List. Callers can rely on ArrayList-specific methods only for the first two.
         */
        private ArrayList<ClassListEntity> class_list;
        private List<ColorListEntity> color_list;
        private List<InteriorColorListEntity> interior_colorlist;
        private ArrayList<PicListEntity> pic_list;

        public String getCatesubclass() {
            return catesubclass;
        }

        public ArrayList<ClassListEntity> getClass_list() {
            return class_list;
        }

        public List<ColorListEntity> getColor_list() {
            return color_list;
        }

        public List<InteriorColorListEntity> getInterior_colorlist() {
            return interior_colorlist;
        }

        public ArrayList<PicListEntity> getPic_list() {
            return pic_list;
        }

        public static class ClassListEntity {
            private String name;
            private String pic_class_id;

            public String getName() {
                return name;
            }

            public String getPic_class_id() {
                return pic_class_id;
            }
        }

        /**
         * Same three fields as InteriorColorListEntity but a distinct type, so a method written
         * for one does not accept the other without an overload or conversion.
         */
        public static class ColorListEntity {
            private int colorid;
            private String colorname;
            private String colorvalue;

            public int getColorid() {
                return colorid;
            }

            public String getColorname() {
                return colorname;
            }

            public String getColorvalue() {
                return colorvalue;
            }
        }

        public static class InteriorColorListEntity {
            private int colorid;
            private String colorname;
            private String colorvalue;

            public int getColorid() {
                return colorid;
            }

            public String getColorname() {
                return colorname;
            }

            public String getColorvalue() {
                return colorvalue;
            }
        }

        public static class PicListEntity {
            /**
             * count is a string stored apart from docs; nothing here keeps it equal to
             * docs.size().
             */
            private String count;
            private ArrayList<DocsEntity> docs;
            private long pic_class_id;
            private String typename;

            public String getCount() {
                return count;
            }

            public ArrayList<DocsEntity> getDocs() {
                return docs;
            }

            public long getPic_class_id() {
                return pic_class_id;
            }

            public String getTypename() {
                return typename;
            }

            public static class DocsEntity {
                /**
                 * Holds just the imgurl of one picture; null when absent.
                 */
                private String imgurl;

                public String getImgurl() {
                    return imgurl;
                }
            }
        }
    }
}
