/*
 * Renders product search hits in a ListView as car-series cards, brand cards, blank rows, or a
 * trailing "see more series" row. The view type decides both the layout to inflate and which view
 * holder is cached in the view's tag. getCount and getItemViewType work together to add the extra
 * row. A full list of three items gets one more position, equal to list.size(), and that position
 * becomes TYPE_MORE. The card buttons and the more row start new activities and then cast the
 * context to SearchActivity for the transition animation or to open a web page, so the context
 * must be that activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Search;
import com.talmeza.wangshangcheshi.ui.activity.CarsDealersActivity;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsActivity1;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.activity.SearchCarFrimActivity;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchPrdAdapter extends MyBaseAdapter<Search.DataBeanXX.PrdBean> {

    /**
     * These codes range from 0 to 3, which matches the four types reported by getViewTypeCount, as
     * ListView recycling requires.
     */
    public static final int TYPE_SERIES = 0;//车系
    public static final int TYPE_SIGN = 1;//品牌
    public static final int TYPE_MORE = 2;//查看更多

    /**
     * Any item whose type is neither "series" nor "sign" gets this code and is drawn as an empty
     * View.
     */
    public static final int TYPE_OTHER = 3;
    private Context context;
    /**
     * This field is shared by all the click listeners, and each click overwrites it before
     * starting its activity.
     */
    private Intent intent;
    private TextView clearHistoryView;
    /**
     * This name is forwarded to SearchCarFrimActivity when the "see more" row is tapped.
     */
    private String name;

    public SearchPrdAdapter(Context context, List list, String name) {
        super(list);
        this.context=context;
        this.name=name;
    }

    @Override
    public Search.DataBeanXX.PrdBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The extra slot is added only when exactly three items are present. For example, three
        // items give a count of 4, and position 3 becomes the more row. Two or four items add
        // nothing.
        if (list.size() == 3) return list.size() + 1;
        else return list.size();
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // This check runs first so the appended slot never reaches list.get, which would go out of
        // bounds at that index.
        if (position == list.size()) {
            return TYPE_MORE;
        } else if (list.get(position).getType().equals("series")) {
            return TYPE_SERIES;
        } else if (list.get(position).getType().equals("sign")) {
            return TYPE_SIGN;
        } else {
            return TYPE_OTHER;
        }
    }


    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        // At most one of these two holders is set. Which one depends on the type, and both stay
        // null for the more and blank rows.
        SrarchPrdSeriesHolder srarchPrdSeriesHolder = null;
        SrarchPrdSignHolder srarchPrdSignHolder = null;
        int type = getItemViewType(position);
        // A fresh row is built and its holder stored with setTag. A recycled row belongs to the
        // same type because ListView reuses views per view type, so its tag can be cast directly.
        if (contentView == null) {
            if (type == TYPE_SERIES) {
                contentView = View.inflate(context, R.layout.search_car_series, null);
                srarchPrdSeriesHolder = new SrarchPrdSeriesHolder();
                srarchPrdSeriesHolder.title = (TextView) contentView.findViewById(R.id.tv_title);
                srarchPrdSeriesHolder.image = (ImageView) contentView.findViewById(R.id.iv_img);
                srarchPrdSeriesHolder.autoType = (TextView) contentView.findViewById(R.id.tv_auto_type);
                srarchPrdSeriesHolder.msrp = (TextView) contentView.findViewById(R.id.tv_msrp);
                srarchPrdSeriesHolder.dealers = (TextView) contentView.findViewById(R.id.tv_dealers);
                srarchPrdSeriesHolder.ownersComments = (TextView) contentView.findViewById(R.id.tv_owners_comments);
                srarchPrdSeriesHolder.query = (TextView) contentView.findViewById(R.id.tv_query);
                srarchPrdSeriesHolder.commentCounts = (TextView) contentView.findViewById(R.id.tv_comment_counts);
                contentView.setTag(srarchPrdSeriesHolder);
            } else if (type == TYPE_SIGN) {
                contentView = View.inflate(context, R.layout.search_car_brand, null);
                srarchPrdSignHolder = new SrarchPrdSignHolder();
                srarchPrdSignHolder.image = (ImageView) contentView.findViewById(R.id.iv_img);
                srarchPrdSignHolder.title = (TextView) contentView.findViewById(R.id.tv_title);
                srarchPrdSignHolder.autoType = (TextView) contentView.findViewById(R.id.auto_type);
                srarchPrdSignHolder.msrp = (TextView) contentView.findViewById(R.id.tv_msrp);
                contentView.setTag(srarchPrdSignHolder);
            }else if(type == TYPE_MORE){
                contentView= LayoutInflater.from(context)
                        .inflate(R.layout.fragment_seach_clean_history_item,viewGroup,false);
                clearHistoryView= (TextView)contentView.findViewById(R.id.tv_clear_search_history);
                clearHistoryView.setText("查看更多车系");
                clearHistoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2 = new Intent(context, SearchCarFrimActivity.class);
                        // The brand id is taken from the first item, so every series in this list
                        // is assumed to come from that brand.
                        intent2.putExtra("id",""+list.get(0).getSignid());
                        intent2.putExtra("name",name);
                        context.startActivity(intent2);
                        ((SearchActivity)context).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    }
                });
            } else {
                // An empty placeholder keeps unknown item types from crashing, while still taking
                // up a position in the list.
                contentView = new View(context);
            }
        } else {
            if (type == TYPE_SERIES) {
                srarchPrdSeriesHolder = (SrarchPrdSeriesHolder) (contentView.getTag());
            } else if (type == TYPE_SIGN) {
                srarchPrdSignHolder = (SrarchPrdSignHolder) (contentView.getTag());
            }
        }

        // Every field of the row is reset on each bind, because a recycled row still shows the
        // previous item's data.
        if (type == TYPE_SERIES) {
            srarchPrdSeriesHolder.title.setText(list.get(position).getTitle());
            srarchPrdSeriesHolder.autoType.setText(list.get(position).getScore());
            srarchPrdSeriesHolder.msrp.setText(list.get(position).getMsrp());
            // The label is built as the count plus "条点评", so a count of 12 gives "12条点评". A count
            // of 0 hides the label entirely.
            srarchPrdSeriesHolder.commentCounts.setText(list.get(position).getDpnum() + "条点评");
            if (list.get(position).getDpnum() == 0) {
                srarchPrdSeriesHolder.commentCounts.setVisibility(View.GONE);
            } else {
                srarchPrdSeriesHolder.commentCounts.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(list.get(position).getImgurl(), srarchPrdSeriesHolder.image);
            // Each bind creates new listeners that capture the current position, replacing the
            // ones set for whatever item the recycled row showed before.
            srarchPrdSeriesHolder.dealers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(context,CarsDealersActivity.class);
                    // The series id is sent as a string by concatenating it with "", and the title
                    // is sent as the page name.
                    intent.putExtra("id",""+list.get(position).getId());
                    intent.putExtra("name",list.get(position).getTitle());
                    context.startActivity(intent);
                    ((SearchActivity)context).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                }
            });
            srarchPrdSeriesHolder.ownersComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(context, OwnersCommentsActivity1.class);
                    intent.putExtra("id", ""+list.get(position).getId());
                    intent.putExtra("oil", list.get(position).getOil());//车系对应燃油
                    context.startActivity(intent);
                    ((SearchActivity)context).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                }
            });
            // The query button opens the item's query URL inside SearchActivity, using the string
            // resource query as the page title.
            srarchPrdSeriesHolder.query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchActivity)context).openWebPage(list.get(position).getQueryUrl(),
                            context.getResources().getString(R.string.query));
                }
            });
        } else if (type == TYPE_SIGN) {
            srarchPrdSignHolder.title.setText(list.get(position).getTitle());
            srarchPrdSignHolder.autoType.setText(list.get(position).getAuto_type());
            srarchPrdSignHolder.msrp.setText(list.get(position).getMsrp());
            ImageLoader.getInstance().displayImage(list.get(position).getImgurl(), srarchPrdSignHolder.image);
        }
        return contentView;
    }

    /**
     * This holder caches the series card's views so they are looked up only once per inflated row.
     */
    static class SrarchPrdSeriesHolder {
        private ImageView image;
        private TextView title;
        private TextView autoType;
        private TextView msrp;
        private TextView dealers;
        private TextView ownersComments;
        private TextView query;
        private TextView commentCounts;
    }

    /**
     * This holder caches the brand card's views. Its autoType is bound to auto_type, not to the
     * series card's tv_auto_type.
     */
    static class SrarchPrdSignHolder {
        private ImageView image;
        private TextView title;
        private TextView autoType;
        private TextView msrp;
    }
}
