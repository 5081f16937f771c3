/*
 * Shows a grid of recommended authors for one feed item. Tapping a cell opens
 * CarMarkPersonalCenterActivity for that author, with the channel value from
 * CarMarkAttentionUtil.sortTypeSecond.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.adapter.RecommendAuthorAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;

import java.util.List;

public class CarMarkRecommendAuthorHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private NoScrollGridView seriesGridView;          // 推荐作者列表
    public RecommendAuthorAdapter adapter;
    /**
     * Replaced on every bind. The grid's click listener reads it when a tap occurs, so a tap
     * indexes the list of the item currently shown.
     */
    private List<NewsDetail> detailList;
    private Intent intent;

    public CarMarkRecommendAuthorHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_car_mark_recommend_item);
        seriesGridView = (NoScrollGridView) findView(R.id.gv_news_series);
        // Registered once in the constructor rather than on each bind; this works because it reads
        // detailList only at click time.
        seriesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes detailList, the same list given to the adapter, so cells and
                // entries line up.
                NewsDetail detail = detailList.get(i);
                intent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                intent.putExtra("id",detail.getId());
                intent.putExtra("channel", CarMarkAttentionUtil.sortTypeSecond);
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity item, int position) {
        detailList = item.getDetail();
        // A new adapter is built on each bind over the current detail list.
        RecommendAuthorAdapter adapter = new RecommendAuthorAdapter(getContext(), R.layout.loyout_recommend_author_item, detailList);
        seriesGridView.setAdapter(adapter);
        seriesGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }
}
