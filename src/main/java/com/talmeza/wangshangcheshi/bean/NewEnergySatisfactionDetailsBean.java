/*
 * Models a details response: a list of DataDTO entries, each pairing a list of ItemDTO rows (img,
 * name, value) with a list of ItemNews entries. Its DataDTO type is also embedded in
 * NewEnergySatisfactionBean.DataDTO, so changing its fields changes what both responses carry.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class NewEnergySatisfactionDetailsBean extends RBResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private List<ItemDTO> item;
        /**
         * item and news are independent lists, and either may be null when not populated.
         */
        private List<ItemNews> news;

        public List<ItemDTO> getItem() {
            return item;
        }

        public List<ItemNews> getNews() {
            return news;
        }

        public static class ItemDTO {
            private String img;
            private String name;
            private String value;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class ItemNews {
            private String author;
            private String id;
            private String thumb;
            private String title;
            private String type;
            /**
             * views is a string, so counts need parsing before any arithmetic or sorting.
             */
            private String views;

            public String getAuthor() {
                return author;
            }

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getViews() {
                return views;
            }
        }
    }
}
