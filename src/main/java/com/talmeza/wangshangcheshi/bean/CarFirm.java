/*
 * Response model whose data block holds a list of brand entries, each with a brandname and an
 * ArrayList of series entries. The brand entry extends BaseIndexBean and returns its brandname
 * from getSuspensionTag. Code that reads the tag through BaseIndexBean therefore sees each entry's
 * brand name. Each series entry carries an int auto_status and String fields for its flags, price,
 * id, name and image.
 */
package com.talmeza.wangshangcheshi.bean;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;
import java.util.ArrayList;
import java.util.List;

public class CarFirm extends RBResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity extends BaseIndexBean {
            private String brandname;
            /**
             * Declared as ArrayList rather than List, so the getter hands callers the concrete
             * type.
             */
            private ArrayList<SerieslistEntity> serieslist;

            public String getBrandname() {
                return brandname;
            }

            public ArrayList<SerieslistEntity> getSerieslist() {
                return serieslist;
            }

            /**
             * Returns the raw brandname, so a null brandname gives a null tag and two entries with
             * the same name give the same tag.
             */
            @Override
            public String getSuspensionTag() {
                return brandname;
            }

            public static class SerieslistEntity {
                /**
                 * auto_status is an int, so it reads 0 when never filled.
                 */
                private int auto_status;
                private String imgurl;
                /**
                 * isNew, isPreOnline, isSubsidy and isTax are Strings, not booleans, so callers
                 * must compare their text.
                 */
                private String isNew;
                private String isPreOnline;
                private String isSubsidy;
                private String isTax;
                private String msrp;
                private String seriesId;
                private String seriesName;

                public int getAuto_status() {
                    return auto_status;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public String getIsNew() {
                    return isNew;
                }

                public String getIsPreOnline() {
                    return isPreOnline;
                }

                public String getIsSubsidy() {
                    return isSubsidy;
                }

                public String getIsTax() {
                    return isTax;
                }

                public String getMsrp() {
                    return msrp;
                }

                public String getSeriesId() {
                    return seriesId;
                }

                public String getSeriesName() {
                    return seriesName;
                }
            }
        }
    }
}
