/*
 * Holds a list of DataDTO entries, each a flat set of display values with no logic beyond getters
 * and no setters, so they stay as filled.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class ChoicenessItem extends RBResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String author;
        private String author_img;
        /**
         * comment_num is a String and is not parsed here, while type is an int that can be
         * switched on directly; type reads 0 when unset, the same as an explicit 0.
         */
        private String comment_num;
        private float h;
        private String id;
        private String thumb_link;
        private String title;
        private int type;
        private float w;

        public String getAuthor() {
            return author;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public String getComment_num() {
            return comment_num;
        }

        public float getH() {
            return h;
        }

        public String getId() {
            return id;
        }

        public String getThumb_link() {
            return thumb_link;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public float getW() {
            return w;
        }
    }
}
