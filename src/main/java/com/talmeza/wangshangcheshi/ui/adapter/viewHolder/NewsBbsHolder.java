/*
 * Binds a row that holds a horizontal list of forum posts. Each bind gives the inner
 * HorizontalRecyclerView a new horizontal LinearLayoutManager and a new HomeNewBbsAdapter over the
 * item's detail list. Tapping a child post opens CommunityDetailsActivity with that post's url.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.HomeNewBbsAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;

public class NewsBbsHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private HomeNewBbsAdapter bbsAdapter;
    private HorizontalRecyclerView bbsRecyclerView;  // 论坛热帖
    private LinearLayoutManager layoutManager;
    /**
     * Holds the last intent built by a tap; it is overwritten on each click.
     */
    private Intent intent;

    public NewsBbsHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_bbs_item);
        bbsRecyclerView = (HorizontalRecyclerView) findView(R.id.rv_bbs);
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity data, int pos) {
        // A fresh manager and adapter are made on every bind, so a recycled row drops its old list
        // and shows only this item's posts.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bbsRecyclerView.setLayoutManager(layoutManager);
        bbsAdapter = new HomeNewBbsAdapter(getContext(), R.layout.layout_news_bbs_child_item, data.getDetail());
        bbsRecyclerView.setAdapter(bbsAdapter);
        bbsAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int pos) {
                // The adapter item is cast to NewsDetail, matching the detail list passed in
                // above; its url goes to the details screen under "url".
                NewsDetail bbsInfo = (NewsDetail) bbsAdapter.getItem(pos);
                intent = new Intent(getContext(), CommunityDetailsActivity.class);
                intent.putExtra("url",bbsInfo.getUrl());
                // The context must be an Activity, since it is cast on the next line to apply the
                // open animations.
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

}
