/*
 * Response model with a data block holding a list of cars, a list of content items and an is_focus
 * integer. Each car has names, images, price text, parameters, a rank list and a mutable status
 * flag. Each content item has author details, a detail list, a picture list, share fields and its
 * own mutable is_focus. Only status and the item-level is_focus have setters, so these are the
 * only two values callers can change in place. Every other field can only be read through its
 * getter.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class AttentionBean extends RBResponse {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<CarsDTO> cars;
        /**
         * The list's element type is named Data, the same word as the field; it is the nested
         * class declared below.
         */
        private List<Data> data;
        /**
         * is_focus is an int, not a boolean, so callers compare it with specific numbers; nothing
         * here gives any value a meaning.
         */
        private int is_focus;

        public List<CarsDTO> getCars() {
            return cars;
        }

        public List<Data> getData() {
            return data;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public static class CarsDTO {
            /**
             * Counts, price and score are Strings here, so any numeric use needs parsing by the
             * caller.
             */
            private String auto_status_count;
            private String auto_type;
            private String bseries_img;
            private String id;
            private String img;
            private String msrp;
            private String name;
            private String param;
            private String param_desp_url;
            /**
             * Per-car list of RankDTO entries, each with an int number, a rank_name and a url.
             */
            private List<RankDTO> rank;
            private String score;
            private boolean status;

            public String getAuto_status_count() {
                return auto_status_count;
            }

            public String getAuto_type() {
                return auto_type;
            }

            public String getBseries_img() {
                return bseries_img;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public String getParam() {
                return param;
            }

            public String getParam_desp_url() {
                return param_desp_url;
            }

            public List<RankDTO> getRank() {
                return rank;
            }

            public String getScore() {
                return score;
            }

            public boolean isStatus() {
                return status;
            }

            /**
             * Lets callers change a car's status on the object they already hold, without building
             * the response again.
             */
            public void setStatus(boolean status) {
                this.status = status;
            }

            /**
             * number is an int, so a value that was never filled reads as 0 rather than null.
             */
            public static class RankDTO {
                private int number;
                private String rank_name;
                private String url;

                public int getNumber() {
                    return number;
                }

                public String getRank_name() {
                    return rank_name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class Data {
            private String author;
            private String author_id;
            private String author_img;
            private List<DetailDTO> detail;
            private String id;
            private String imageType;
            /**
             * This is the item-level is_focus, separate from the one on DataDTO; changing one
             * through its setter leaves the other as it was.
             */
            private int is_focus;
            private String media_type;
            /**
             * List of picture strings; it is null until filled, so check it before taking its
             * size.
             */
            private List<String> piclist;
            private String sharePic;
            private String sharetitle;
            private String story_date;
            private String title;
            private String url;

            public String getAuthor() {
                return author;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public String getAuthor_img() {
                return author_img;
            }

            public List<DetailDTO> getDetail() {
                return detail;
            }

            public String getId() {
                return id;
            }

            public String getImageType() {
                return imageType;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public void setIs_focus(int is_focus) {
                this.is_focus = is_focus;
            }

            public String getMedia_type() {
                return media_type;
            }

            public List<String> getPiclist() {
                return piclist;
            }

            public String getSharePic() {
                return sharePic;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public String getStory_date() {
                return story_date;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Both sourceurl and time are Strings; nothing here parses time into a date.
             */
            public static class DetailDTO {
                private String sourceurl;
                private String time;

                public String getSourceurl() {
                    return sourceurl;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
