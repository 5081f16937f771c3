/*
 * Renders each focus-menu entry of a news response as a cell with its title and icon, and turns a
 * tap on the cell into a launch of StaticPageActivity. The adapter base calls onUpdate for every
 * row it shows. The click handler reads the row back by position and passes its url and title as
 * extras.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;

import java.util.List;

public class HomeRecommendAdapter extends CommonAdapter<NewsItem.DataEntity.FocusMenu> {
    private Context context;
    public HomeRecommendAdapter(Context context, int layoutResId, List<NewsItem.DataEntity.FocusMenu> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper holder, NewsItem.DataEntity.FocusMenu item, final int position) {
        // The title is always drawn in the fixed 666666 grey. UniversalImageLoad is installed on
        // the helper just before setImageUrl, so that call loads the icon through it.
        holder.setText(R.id.hot_brand_name,item.getTitle()).setTextColor(R.id.hot_brand_name,context.getResources().getColor(R.color.color_666666)).
                setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.hot_brand_iocn, item.getPic()).setOnClickListener(R.id.hot, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again through getItem with the captured position at tap
                // time, rather than reusing the item passed to onUpdate.
                NewsItem.DataEntity.FocusMenu news = getItem(position);
                Intent intent = new Intent(context, StaticPageActivity.class);
                intent.putExtra("url", news.getUrl());
                intent.putExtra("title", news.getTitle());
                context.startActivity(intent);
                ((MainActivity)context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
