/*
 * Same three-level Parcelable nesting as ConditionCarModel: a list of DataBean groups with a
 * prdstyle string, each holding ListBean sections with a suspensionTag, each holding ListsBean
 * leaf entries. Here the leaves carry msrp and seriesname instead of money and price_title.
 * Writing walks the tree top down: each writeToParcel writes its child list through
 * writeTypedList, which calls every child's writeToParcel, and then writes its own string. Reading
 * reverses this through each level's CREATOR and protected Parcel constructor, in the same field
 * order.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;
import java.util.List;

public class EnquiryCarModel1 extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private List<ListBean> list;
        private String prdstyle;

        public DataBean() {
        }

        /**
         * Reading list before prdstyle mirrors writeToParcel. Reading the string first would
         * misread every value that follows.
         */
        protected DataBean(Parcel in) {
            list = in.createTypedArrayList(ListBean.CREATOR);
            prdstyle = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count, then each ListBean. A null list is recorded
            // as -1 and reads back as null rather than as an empty list.
            dest.writeTypedList(list);
            dest.writeString(prdstyle);
        }

        /**
         * Public static final and named CREATOR so the Parcel machinery can find it. ListBean and
         * ListsBean each supply their own CREATOR for the nested reads.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public List<ListBean> getList() {
            return list;
        }

        public String getPrdstyle() {
            return prdstyle;
        }

        /**
         * Inherits BaseIndexBean, yet only lists and suspensionTag go through the parcel; anything
         * held in the superclass is not written.
         */
        public static class ListBean extends BaseIndexBean implements Parcelable {
            private List<ListsBean> lists;
            private String suspensionTag;

            public ListBean() {
            }

            /**
             * Mirrors writeToParcel below: lists first, then suspensionTag.
             */
            protected ListBean(Parcel in) {
                lists = in.createTypedArrayList(ListsBean.CREATOR);
                suspensionTag = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each ListsBean in the list writes its four strings in turn right after the
                // count, so suspensionTag lands only after the whole list.
                dest.writeTypedList(lists);
                dest.writeString(suspensionTag);
            }

            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public List<ListsBean> getLists() {
                return lists;
            }

            public String getSuspensionTag() {
                return suspensionTag;
            }

            /**
             * Leaf entry of the tree. Its four strings are the only data at the bottom level.
             */
            public static class ListsBean implements Parcelable {
                private String id;
                private String msrp;
                private String name;
                private String seriesname;

                public ListsBean() {
                }

                /**
                 * The read is positional. An entry written as id "12", msrp "15.98", name "A",
                 * seriesname "B" reads back the same only because these reads keep the write
                 * order.
                 */
                protected ListsBean(Parcel in) {
                    id = in.readString();
                    msrp = in.readString();
                    name = in.readString();
                    seriesname = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(msrp);
                    dest.writeString(name);
                    dest.writeString(seriesname);
                }

                /**
                 * Used by ListBean's createTypedArrayList call. newArray returns an array of the
                 * given size filled with nulls.
                 */
                public static final Parcelable.Creator<ListsBean> CREATOR = new Parcelable.Creator<ListsBean>() {
                    @Override
                    public ListsBean createFromParcel(Parcel in) {
                        return new ListsBean(in);
                    }

                    @Override
                    public ListsBean[] newArray(int size) {
                        return new ListsBean[size];
                    }
                };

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
