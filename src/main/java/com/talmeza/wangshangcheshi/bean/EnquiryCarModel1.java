package com.talmeza.wangshangcheshi.bean;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;
import java.util.List;

public class EnquiryCarModel1 extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String prdstyle;

        public List<ListBean> getList() {
            return list;
        }

        public String getPrdstyle() {
            return prdstyle;
        }

        public static class ListBean extends BaseIndexBean {
            private List<ListsBean> lists;
            private String suspensionTag;

            public List<ListsBean> getLists() {
                return lists;
            }

            public String getSuspensionTag() {
                return suspensionTag;
            }

            public static class ListsBean {
                private String id;
                private String msrp;
                private String name;
                private String seriesname;

                public String getId() {
                    return id;
                }

                public String getMsrp() {
                    return msrp;
                }

                public String getName() {
                    return name;
                }

                public String getSeriesname() {
                    return seriesname;
                }
            }
        }
    }
}
