/*
 * Holds a response whose data is a list of letter groups, each carrying brand entries with an id,
 * image URL and name. Each group overrides getSuspensionTag to return its letter, so code that
 * works with the BaseIndexBean type reads the group's letter as its tag.
 */
package com.talmeza.wangshangcheshi.bean;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;
import java.util.List;

public class TwoWheeledCommonBrandBean extends RBResponse {
    private List<DataData> data;

    public List<DataData> getData() {
        return data;
    }

    public static class DataData extends BaseIndexBean {
        private String letter;
        private List<SignListData> signList;

        public String getLetter() {
            return letter;
        }

        public List<SignListData> getSignList() {
            return signList;
        }

        /**
         * Returns the raw letter field, so the tag is null whenever the response left the letter
         * out.
         */
        @Override
        public String getSuspensionTag() {
            return letter;
        }

        public static class SignListData {
            private String id;
            private String imgurl;
            private String signname;

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getSignname() {
                return signname;
            }
        }
    }
}
