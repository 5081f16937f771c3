/*
 * Binds one news entry to a list row that shows its title, first picture, author with a verified
 * badge, publish time and an optional linked car series. setData fills every view on each bind,
 * because RecyclerView reuses holders and any view left untouched would keep the previous row's
 * state. Tapping the author opens that author's personal centre by author id. Tapping the series
 * name opens the series detail screen. Both taps start the new screen from getContext() and cast
 * it to Activity for the transition, so the holder must live inside an Activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row holder for a single-picture entry whose data type is NewsItem.DataEntity.Data1Entity; the
 * row layout is layout_car_mark_single_item.
 */
public class CarMarkSingleHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private ImageView image;
    private TextView title;
    private TextView author;
    private LinearLayout seriesLayout;
    private TextView seriesName;
    private TextView publishDate;
    private ImageView verifiedIcon;

    public CarMarkSingleHolder(ViewGroup parent) {
        super(parent, R.layout.layout_car_mark_single_item);
        image = (ImageView) findView(R.id.iv_img);
        title = (TextView) findView(R.id.tv_sing_name);
        author = (TextView) findView(R.id.tv_author);
        seriesLayout = (LinearLayout) findView(R.id.ll_series);
        seriesName = (TextView) findView(R.id.tv_series);
        publishDate = (TextView) findView(R.id.tv_pub_date);
        verifiedIcon = (ImageView) findView(R.id.iv_v);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity item, int pos) {
        title.setText(item.getTitle());
        // The placeholder is set first so that a reused row never shows the previous entry's
        // picture while the new one loads, or when the picture list is empty.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        // Only the first picture is shown; an empty list leaves the placeholder in place.
        if (item.getPiclist().size() > 0) {
            ImageLoader.getInstance().displayImage(item.getPiclist().get(0), image);
        }
        // The badge is shown only when author_is_v is exactly 1, and any other value hides it.
        verifiedIcon.setVisibility(item.getAuthor_is_v() == 1 ? View.VISIBLE : View.GONE);
        author.setText(item.getAuthor());
        // A new listener is attached on every bind and captures this item, so a reused row opens
        // the current author rather than an earlier one.
        author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                intent.putExtra("id", item.getAuthor_id());
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        publishDate.setText(item.getPublish_time());
        // Only the first detail entry decides the series link; a null or empty detail list hides
        // it.
        if (item.getDetail() != null && item.getDetail().size() > 0) {
            final NewsDetail detail = item.getDetail().get(0);
            // A series id of "0" counts as no series. For example, "0" hides the name, while "215"
            // shows it and makes it clickable.
            if (detail.getBseries_id() != null && !detail.getBseries_id().equals("0")) {
                seriesName.setVisibility(View.VISIBLE);
                seriesName.setText(detail.getBseries_name());
                seriesName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                        intent.putExtra("name", detail.getBseries_name());
                        intent.putExtra("id", detail.getBseries_id());
                        getContext().startActivity(intent);
                        ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
            } else {
                // This view must be hidden explicitly because a reused row may have shown a series
                // for an earlier item.
                seriesName.setVisibility(View.GONE);
            }
        } else {
            seriesName.setVisibility(View.GONE);
        }
    }
}
