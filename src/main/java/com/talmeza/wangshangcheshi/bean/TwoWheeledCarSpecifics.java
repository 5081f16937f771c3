/*
 * Models a series detail response: code, message and status, plus a DataData payload, on top of
 * RBResponse. DataData bundles five parts: one appearance block with size rows, one base series
 * record, one highlights block (tops_configs), a list of spec groups (bottom) and a list of model
 * groups (modelList) whose entries are SeriesListData. Every class is a plain holder whose getters
 * return the stored value, or null, 0 or false when nothing was set. Three separate nested classes
 * are all named InfoData, one each inside AppearanceData, TopsConfigsData and BottomData. They
 * have different fields and cannot be swapped for one another.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

/**
 * 车型及报价一级页
 */
public class TwoWheeledCarSpecifics extends RBResponse{

    /**
     * code : 10000
     * message : 成功
     * status : true
     * data : {"appearance":{"imgurl":"car/2021/06/10/c0d8a1f162157358574f9223701486da.png","name":"车身外观","info":[{"length":"1860","width":"925","height":"1155","seat_height":"","clearance":"135"}],"text_description":""},"baseSeriesInfo":{"id":1,"name":"QQ极速版","value":2,"car_tag":"电动","svalue":0,"imgurl":"car/2021/06/10/c0d8a1f162157358574f9223701486da.png","price":"0","param_url":"","param_duibi_url":"","pic_num":0,"type":"1"},"bottom":[{"name":"续航/里程","info":[{"txt":"最大续航里程(km)","value":"-"},{"txt":"电池容量(kWh)","value":"-"}],"imgurl":"car/2021/06/10/1a2935c239213baa39d0d2f1f92b6383.png"}],"modelList":[{"letter":"在售","modelInfo":[{"modelName":"QQ极速版 2.0L 自动 经典版","id":1,"battery":"","price":"0","year":"2021","select":false}],"seriesName":"QQ极速版","seriesid":"1"}],"tops_configs":{"name":"热门优点","info":[{"txt":"未开始智能化发展","value":""}]}}
     */

    private int code;
    private String message;
    private boolean status;
    /**
     * Null until setData runs. Every path into the payload starts with getData and needs a null
     * check there.
     */
    private DataData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public DataData getData() {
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

    public void setData(DataData data) {
        this.data = data;
    }

    /**
     * The payload. appearance, baseSeriesInfo and tops_configs are single objects, while bottom
     * and modelList are lists. Any of them may be null if it was never set.
     */
    public static class DataData {
        /**
         * appearance : {"imgurl":"car/2021/06/10/c0d8a1f162157358574f9223701486da.png","name":"车身外观","info":[{"length":"1860","width":"925","height":"1155","seat_height":"","clearance":"135"}],"text_description":""}
         * baseSeriesInfo : {"id":1,"name":"QQ极速版","value":2,"car_tag":"电动","svalue":0,"imgurl":"car/2021/06/10/c0d8a1f162157358574f9223701486da.png","price":"0","param_url":"","param_duibi_url":"","pic_num":0,"type":"1"}
         * bottom : [{"name":"续航/里程","info":[{"txt":"最大续航里程(km)","value":"-"},{"txt":"电池容量(kWh)","value":"-"}],"imgurl":"car/2021/06/10/1a2935c239213baa39d0d2f1f92b6383.png"}]
         * modelList : [{"letter":"在售","modelInfo":[{"modelName":"QQ极速版 2.0L 自动 经典版","id":1,"battery":"","price":"0","year":"2021","select":false}],"seriesName":"QQ极速版","seriesid":"1"}]
         * tops_configs : {"name":"热门优点","info":[{"txt":"未开始智能化发展","value":""}]}
         */

        private AppearanceData appearance;
        private BaseSeriesInfoData baseSeriesInfo;
        /**
         * A single object, unlike bottom and modelList. Its getter and setter keep the underscore,
         * as getTops_configs and setTops_configs.
         */
        private TopsConfigsData tops_configs;
        /**
         * Each element is a spec group with its own name, image and rows. The sample has one
         * group.
         */
        private List<BottomData> bottom;
        /**
         * Groups of model entries. Each group's entries are read through getSeriesList rather than
         * a getter named after modelInfo.
         */
        private List<ModelListData> modelList;

        public AppearanceData getAppearance() {
            return appearance;
        }

        public BaseSeriesInfoData getBaseSeriesInfo() {
            return baseSeriesInfo;
        }

        public TopsConfigsData getTops_configs() {
            return tops_configs;
        }

        public List<BottomData> getBottom() {
            return bottom;
        }

        public List<ModelListData> getModelList() {
            return modelList;
        }

        public void setAppearance(AppearanceData appearance) {
            this.appearance = appearance;
        }

        public void setBaseSeriesInfo(BaseSeriesInfoData baseSeriesInfo) {
            this.baseSeriesInfo = baseSeriesInfo;
        }

        public void setTops_configs(TopsConfigsData tops_configs) {
            this.tops_configs = tops_configs;
        }

        public void setBottom(List<BottomData> bottom) {
            this.bottom = bottom;
        }

        public void setModelList(List<ModelListData> modelList) {
            this.modelList = modelList;
        }

        /**
         * Exterior block: an image path, a title, a description and a list of size rows. The
         * sample has exactly one size row, but info is still a list, so reading info.get(0) needs
         * a non-null, non-empty check first.
         */
        public static class AppearanceData {
            /**
             * imgurl : car/2021/06/10/c0d8a1f162157358574f9223701486da.png
             * name : 车身外观
             * info : [{"length":"1860","width":"925","height":"1155","seat_height":"","clearance":"135"}]
             * text_description :
             */

            private String imgurl;
            private String name;
            private String text_description;
            private List<InfoData> info;

            public String getImgurl() {
                return imgurl;
            }

            public String getName() {
                return name;
            }

            public String getText_description() {
                return text_description;
            }

            public List<InfoData> getInfo() {
                return info;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setText_description(String text_description) {
                this.text_description = text_description;
            }

            public void setInfo(List<InfoData> info) {
                this.info = info;
            }

            /**
             * One set of body dimensions. All five values are strings; in the sample, length is
             * "1860" and seat_height is "". Any arithmetic must parse each value and handle an
             * empty string.
             */
            public static class InfoData {
                /**
                 * length : 1860
                 * width : 925
                 * height : 1155
                 * seat_height :
                 * clearance : 135
                 */

                private String length;
                private String width;
                private String height;
                private String seat_height;
                private String clearance;

                public String getLength() {
                    return length;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }

                public String getSeat_height() {
                    return seat_height;
                }

                public String getClearance() {
                    return clearance;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public void setSeat_height(String seat_height) {
                    this.seat_height = seat_height;
                }

                public void setClearance(String clearance) {
                    this.clearance = clearance;
                }
            }
        }

        /**
         * Series header record. id, value and pic_num are ints, while price and type are strings
         * even when they hold digits. The sample's price "0" must be parsed before any numeric
         * comparison.
         */
        public static class BaseSeriesInfoData {
            /**
             * id : 1
             * name : QQ极速版
             * value : 2
             * car_tag : 电动
             * imgurl : car/2021/06/10/c0d8a1f162157358574f9223701486da.png
             * price : 0
             * param_url :
             * param_duibi_url :
             * pic_num : 0
             * type : 1
             */

            private int id;
            private String name;
            private int value;
            private String car_tag;
            private String imgurl;
            private String price;
            /**
             * The sample has this and param_duibi_url as empty strings. Code that opens them
             * should check for empty as well as null.
             */
            private String param_url;
            private String param_duibi_url;
            /**
             * An int count. It defaults to 0 when never set, which looks the same as a real count
             * of 0.
             */
            private int pic_num;
            private String type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }

            public String getCar_tag() {
                return car_tag;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getPrice() {
                return price;
            }

            public String getParam_url() {
                return param_url;
            }

            public String getParam_duibi_url() {
                return param_duibi_url;
            }

            public int getPic_num() {
                return pic_num;
            }

            public String getType() {
                return type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public void setCar_tag(String car_tag) {
                this.car_tag = car_tag;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setParam_url(String param_url) {
                this.param_url = param_url;
            }

            public void setParam_duibi_url(String param_duibi_url) {
                this.param_duibi_url = param_duibi_url;
            }

            public void setPic_num(int pic_num) {
                this.pic_num = pic_num;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * A titled list of text/value rows. In the sample, value is an empty string, so a display
         * should not assume it holds text.
         */
        public static class TopsConfigsData {
            /**
             * name : 热门优点
             * info : [{"txt":"未开始智能化发展","value":""}]
             */

            private String name;
            /**
             * This InfoData is the nested class just below, with only txt and value. It is not the
             * dimensions class inside AppearanceData.
             */
            private List<InfoData> info;

            public String getName() {
                return name;
            }

            public List<InfoData> getInfo() {
                return info;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setInfo(List<InfoData> info) {
                this.info = info;
            }

            /**
             * One text/value row of the highlights block.
             */
            public static class InfoData {
                /**
                 * txt : 未开始智能化发展
                 * value :
                 */

                private String txt;
                private String value;

                public String getTxt() {
                    return txt;
                }

                public String getValue() {
                    return value;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * One spec group: a title, an image path and its text/value rows. In the sample, both rows
         * have "-" as value, so value is display text rather than a number.
         */
        public static class BottomData {
            /**
             * name : 续航/里程
             * info : [{"txt":"最大续航里程(km)","value":"-"},{"txt":"电池容量(kWh)","value":"-"}]
             * imgurl : car/2021/06/10/1a2935c239213baa39d0d2f1f92b6383.png
             */

            private String name;
            private String imgurl;
            /**
             * Refers to BottomData's own InfoData below, which has the same two fields as the one
             * in TopsConfigsData but is a separate type.
             */
            private List<InfoData> info;

            public String getName() {
                return name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public List<InfoData> getInfo() {
                return info;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setInfo(List<InfoData> info) {
                this.info = info;
            }

            /**
             * One text/value row inside a spec group.
             */
            public static class InfoData {
                /**
                 * txt : 最大续航里程(km)
                 * value : -
                 */

                private String txt;
                private String value;

                public String getTxt() {
                    return txt;
                }

                public String getValue() {
                    return value;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * One group of model entries with a label (letter). In the sample, seriesName and seriesid
         * sit on the group object, but in the code those fields are declared only on each
         * SeriesListData entry.
         */
        public static class ModelListData {
            /**
             * letter : 在售
             * modelInfo : [{"modelName":"QQ极速版 2.0L 自动 经典版","id":1,"battery":"","price":"0","year":"2021","select":false}]
             */

            private String letter;
            /**
             * Holds the entries under the JSON name modelInfo. The accessors below expose it as
             * getSeriesList and setSeriesList.
             */
            private List<SeriesListData> modelInfo;

            public String getLetter() {
                return letter;
            }

            /**
             * Returns the modelInfo list under a different name. setSeriesList is its matching
             * writer.
             */
            public List<SeriesListData> getSeriesList() {
                return modelInfo;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setSeriesList(List<SeriesListData> modelInfo) {
                this.modelInfo = modelInfo;
            }

            /**
             * One model entry. Its numeric id is kept in the field id but is read and written as
             * getModelid and setModelid. seriesName and seriesid are extra fields that the sample
             * entry does not include.
             */
            public static class SeriesListData {
                /**
                 * modelName : QQ极速版 2.0L 自动 经典版
                 * id : 1
                 * battery :
                 * price : 0
                 * year : 2021
                 * select : false
                 */

                private String modelName;
                private int id;
                private String battery;
                private String price;
                private String year;
                /**
                 * Absent from the sample entry. It stays null unless setSeriesName is called.
                 */
                private String seriesName;
                private String seriesid;
                /**
                 * A selection flag that defaults to false. Only setSelect changes it.
                 */
                private boolean select;

                public String getBattery() {
                    return battery;
                }

                public String getSeriesid() {
                    return seriesid;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public String getModelName() {
                    return modelName;
                }

                /**
                 * Returns the int field id. In TwoWheeledCommonCarModel, the same model id is a
                 * string, so passing ids between the two types needs a conversion.
                 */
                public int getModelid() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                public String getYear() {
                    return year;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setBattery(String battery) {
                    this.battery = battery;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }

                public void setSeriesid(String seriesid) {
                    this.seriesid = seriesid;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }

                public void setModelid(int id) {
                    this.id = id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
