/*
 * Models a list response whose DataDTO entries each describe one product with many string metrics,
 * an optional AdDTO, and two fields with setters. The nested data list reuses
 * NewEnergySatisfactionDetailsBean.DataDTO, so details obtained separately can be attached to an
 * entry through setData after it is built. expandOrFold is the other setter-backed field and
 * starts false. Every remaining field is read through a getter only and keeps its Java default
 * when not populated.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class NewEnergySatisfactionBean extends RBResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private AdDTO ad;
        private String auto_type;
        /**
         * Typed with the details response's DataDTO, so once setData attaches it, an entry carries
         * that type's item and news lists. Otherwise it is null unless populated along with the
         * entry.
         */
        private List<NewEnergySatisfactionDetailsBean.DataDTO> data;
        private String dian_hao;
        private String diandongji_ml;
        private String id;
        private String imgurl;
        private String k_chongdian;
        private String m_chongdian;
        /**
         * Numeric-looking values such as minmsrp, sale, sale_yoy, share, share_mom and
         * overall_satisfaction are all strings. Sorting or comparing them needs parsing and a
         * guard for null or non-numeric text.
         */
        private String minmsrp;
        private String name;
        private String overall_satisfaction;
        private String product_id;
        private String product_name;
        private String sale;
        private String sale_yoy;
        private String satisfaction_mom;
        private String series_id;
        private String share;
        private String share_mom;
        private String xuhanglicheng;
        private String year;
        private String yuan;
        /**
         * Plain boolean that is false by default; it belongs to this instance alone and changes
         * only through setExpandOrFold.
         */
        private boolean expandOrFold;

        public AdDTO getAd() {
            return ad;
        }

        public String getAuto_type() {
            return auto_type;
        }

        public List<NewEnergySatisfactionDetailsBean.DataDTO> getData() {
            return data;
        }

        /**
         * Replaces the reference outright. The list passed in is stored as is, so later changes to
         * that list show through getData.
         */
        public void setData(List<NewEnergySatisfactionDetailsBean.DataDTO> data) {
            this.data = data;
        }

        public String getDian_hao() {
            return dian_hao;
        }

        public String getDiandongji_ml() {
            return diandongji_ml;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getK_chongdian() {
            return k_chongdian;
        }

        public String getM_chongdian() {
            return m_chongdian;
        }

        public String getMinmsrp() {
            return minmsrp;
        }

        public String getName() {
            return name;
        }

        public String getOverall_satisfaction() {
            return overall_satisfaction;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSale() {
            return sale;
        }

        public String getSale_yoy() {
            return sale_yoy;
        }

        public String getSatisfaction_mom() {
            return satisfaction_mom;
        }

        public String getSeries_id() {
            return series_id;
        }

        public String getShare() {
            return share;
        }

        public String getShare_mom() {
            return share_mom;
        }

        public String getXuhanglicheng() {
            return xuhanglicheng;
        }

        public String getYear() {
            return year;
        }

        public String getYuan() {
            return yuan;
        }

        public boolean isExpandOrFold() {
            return expandOrFold;
        }

        public void setExpandOrFold(boolean expandOrFold) {
            this.expandOrFold = expandOrFold;
        }

        /**
         * Holds the img and url strings of the ad; ad itself is null when not populated, so check
         * it before calling these getters.
         */
        public static class AdDTO {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
