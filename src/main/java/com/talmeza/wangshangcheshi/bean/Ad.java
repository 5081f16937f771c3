/*
 * Holds an ad response: an integer code, a message, a status flag and a list of DataDTO entries,
 * each a flat set of string fields plus one boolean. Every getter returns the stored value
 * unchanged and every setter overwrites it, with no validation, copying or defaults, so unset
 * objects read as null, code as 0 and status as false. It extends RBResponse but declares and
 * reads its own code, message, status and data fields. AdPager has the same shape except that its
 * entries store ad_position as an int.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class Ad extends RBResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the list itself, not a copy, so a caller that modifies it changes this response;
     * null when no data was set.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the status field declared below in this class, which stays false until setStatus runs.
     */
    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the given reference as is; a null list is accepted and later returned by getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Declared after the accessors that use it; where a field sits in the class has no effect on
     * behavior.
     */
    private boolean status;
    private List<DataDTO> data;
    /**
     * One ad entry; being static, it can be created without an Ad instance.
     */
    public static class DataDTO {
        /**
         * Kept as a String here, while AdPager.DataBean stores the same-named field as an int, so
         * code moving values between the two must convert.
         */
        private String ad_position;
        private String brandid;
        private String cate;
        private String catesubid;
        private String city;
        private String des;
        private String dt;
        private String id;
        /**
         * The only non-String field in the entry; it defaults to false, and the boolean getter
         * naming adds another is, giving isIs_exposure.
         */
        private boolean is_exposure;
        /**
         * A String, unlike is_exposure, so it holds whatever text was set rather than a boolean.
         */
        private String is_show_icon;
        private String memo;
        /**
         * pic, pic2 and pic3 pair by name with pic_thumb, pic2_thumb and pic3_thumb; each setter
         * changes only its own field.
         */
        private String pic;
        private String pic2;
        private String pic2_thumb;
        private String pic3;
        private String pic3_thumb;
        private String pic_thumb;
        private String pid;
        private String pvurl;
        private String s_pvurl;
        private String showtype;
        private String title;
        private String url;

        public String getAd_position() {
            return ad_position;
        }

        public String getBrandid() {
            return brandid;
        }

        public String getCate() {
            return cate;
        }

        public String getCatesubid() {
            return catesubid;
        }

        public String getCity() {
            return city;
        }

        public String getDes() {
            return des;
        }

        public String getDt() {
            return dt;
        }

        public String getId() {
            return id;
        }

        public String getIs_show_icon() {
            return is_show_icon;
        }

        public String getMemo() {
            return memo;
        }

        public String getPic() {
            return pic;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic2_thumb() {
            return pic2_thumb;
        }

        public String getPic3() {
            return pic3;
        }

        public String getPic3_thumb() {
            return pic3_thumb;
        }

        public String getPic_thumb() {
            return pic_thumb;
        }

        public String getPid() {
            return pid;
        }

        public String getPvurl() {
            return pvurl;
        }

        public String getS_pvurl() {
            return s_pvurl;
        }

        public String getShowtype() {
            return showtype;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIs_exposure() {
            return is_exposure;
        }

        public void setAd_position(String ad_position) {
            this.ad_position = ad_position;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setCatesubid(String catesubid) {
            this.catesubid = catesubid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_exposure(boolean is_exposure) {
            this.is_exposure = is_exposure;
        }

        public void setIs_show_icon(String is_show_icon) {
            this.is_show_icon = is_show_icon;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public void setPic2_thumb(String pic2_thumb) {
            this.pic2_thumb = pic2_thumb;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public void setPic3_thumb(String pic3_thumb) {
            this.pic3_thumb = pic3_thumb;
        }

        public void setPic_thumb(String pic_thumb) {
            this.pic_thumb = pic_thumb;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPvurl(String pvurl) {
            this.pvurl = pvurl;
        }

        public void setS_pvurl(String s_pvurl) {
            this.s_pvurl = s_pvurl;
        }

        public void setShowtype(String showtype) {
            this.showtype = showtype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
