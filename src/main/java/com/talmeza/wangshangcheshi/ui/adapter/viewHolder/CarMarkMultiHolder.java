/*
 * Binds a news feed item with a title, up to three pictures, the author, the publish time, a
 * verified badge and an optional linked car series. Tapping the author name opens
 * CarMarkPersonalCenterActivity. When the first detail entry has a series id other than "0", the
 * series label is shown and opens CarSpecificsActivity. The first and third pictures load through
 * Glide with rounded-corner transforms; the second loads through ImageLoader.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarMarkMultiHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private ImageView imageView1, imageView2, imageView3;
    private TextView multiNameView;                     // 标题
    private TextView authorView;                        // 作者
    private LinearLayout seriesLayout;                 // 车系布局
    private TextView seriesView;                       // 车系
    private TextView publishTimeView;                  // 发布时间
    private ImageView verifiedIcon;                    // 认证图标

    public CarMarkMultiHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_car_mark_multi_item);
        imageView1 = (ImageView) findView(R.id.iv_img1);
        imageView2 = (ImageView) findView(R.id.iv_img2);
        imageView3 = (ImageView) findView(R.id.iv_img3);
        multiNameView = (TextView) findView(R.id.tv_multiname);
        authorView = (TextView) findView(R.id.tv_author);
        seriesLayout = (LinearLayout) findView(R.id.ll_series);
        seriesView = (TextView) findView(R.id.tv_series);
        seriesView = (TextView) findView(R.id.tv_series);
        publishTimeView = (TextView) findView(R.id.tv_pub_date);
        verifiedIcon = (ImageView) findView(R.id.iv_v);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity data, int position) {
        multiNameView.setText(data.getTitle());
        // All three images are reset to the placeholder first because the loads below run only for
        // pictures that exist. For example, an item with two pictures loads the first two, and the
        // third keeps the placeholder instead of a recycled row's old image.
        imageView1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        imageView2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        imageView3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        // The badge shows only when author_is_v is 1.
        verifiedIcon.setVisibility(data.getAuthor_is_v()==1?View.VISIBLE:View.GONE);
        if (data.getPiclist().size() > 0) {
            // Corner radius is 4. The first and third pictures pass mirror-image flag patterns to
            // setSquareCorners, so their rounded sides face opposite ways.
            RoundedCornersTransform transformation1 = new RoundedCornersTransform(getContext(), 4);
            transformation1.setSquareCorners(true, false, true, false);
            Glide.with(getContext()).asBitmap().load(data.getPiclist().get(0)).transform(transformation1)
                    .placeholder(R.drawable.one).error(R.drawable.one).into(imageView1);

            if (data.getPiclist().size() > 1) {
                ImageLoader.getInstance().displayImage(data.getPiclist().get(1), imageView2, ImageLoaderUtils.buildDefaultOptions());
            }

            if (data.getPiclist().size() > 2) {
                RoundedCornersTransform transformation2 = new RoundedCornersTransform(getContext(), 4);
                transformation2.setSquareCorners(false, true, false, true);
                Glide.with(getContext()).asBitmap().load(data.getPiclist().get(2)).transform(transformation2)
                        .placeholder(R.drawable.one).error(R.drawable.one).into(imageView3);
            }
        }
        authorView.setText(data.getAuthor());
        authorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                // The author id is passed unconverted under the key "id".
                intent.putExtra("id",data.getAuthor_id());
                getContext().startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
            }
        });
        publishTimeView.setText(data.getPublish_time());
        // The series link comes only from the first detail entry. A null or empty detail list, a
        // null series id, or an id of "0" hides the label.
        if (data.getDetail() != null && data.getDetail().size() > 0) {
            final NewsDetail detail = data.getDetail().get(0);
            if (detail.getBseries_id() != null && !detail.getBseries_id().equals("0")) {
                seriesView.setVisibility(View.VISIBLE);
                seriesView.setText(detail.getBseries_name());
                // The listener is set only when the label is visible, so a listener left from an
                // earlier bind stays on a hidden view.
                seriesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                        intent.putExtra("name", detail.getBseries_name());
                        intent.putExtra("id", detail.getBseries_id());
                        getContext().startActivity(intent);
                        ((Activity)getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    }
                });
            } else {
                seriesView.setVisibility(View.GONE);
            }
        } else {
            seriesView.setVisibility(View.GONE);
        }
    }
}
