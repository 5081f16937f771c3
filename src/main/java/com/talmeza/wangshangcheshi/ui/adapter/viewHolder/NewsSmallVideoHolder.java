/*
 * Binds a feed item as a horizontal strip of short videos with a fixed heading and a "more" link.
 * On every bind, setData rebuilds a horizontal LinearLayoutManager and a HomeSmallVideoAdapter
 * from the item's detail list. Tapping a video stores the whole list in WeakDataHolder under
 * "homeVideoUrlList" and opens VerticalVideoActivity at the tapped position. The "more" link posts
 * a CityEvent on the default EventBus for a subscriber elsewhere to handle.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.VerticalVideoActivity;
import com.talmeza.wangshangcheshi.ui.adapter.HomeSmallVideoAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.CityEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.utils.WeakDataHolder;

import de.greenrobot.event.EventBus;

public class NewsSmallVideoHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private HorizontalRecyclerView videoList;
    private TextView titleView;
    private Intent intent;
    private HomeSmallVideoAdapter videoAdapter;
    private LinearLayoutManager layoutManager;
    private TextView moreView;

    public NewsSmallVideoHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_news_bbs_item);
        videoList = (HorizontalRecyclerView) findView(R.id.rv_bbs);
        titleView = (TextView) findView(R.id.tv_title);
        moreView = (TextView) findView(R.id.tv_more);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity data1Entity, int pos) {
        titleView.setText("精选小视频");
        moreView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoList.setLayoutManager(layoutManager);
        // A new adapter is built on each bind, so a recycled holder shows this item's list and not
        // the previous one.
        videoAdapter = new HomeSmallVideoAdapter(getContext(), R.layout.layout_home_small_video_item, data1Entity.getDetail());
        videoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int pos) {
                intent = new Intent(getContext(), VerticalVideoActivity.class);
                // The list is stored before startActivity so it is already in place when the
                // activity starts. It travels through the holder instead of the intent extras.
                WeakDataHolder.getInstance().put("homeVideoUrlList", data1Entity.getDetail());
                // The page and channel extras are always 2. Only position changes with the tapped
                // item.
                intent.putExtra("page", 2);
                intent.putExtra("channel", 2);
                intent.putExtra("position", pos);
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CityEvent("小视频", false));
            }
        });
    }
}
