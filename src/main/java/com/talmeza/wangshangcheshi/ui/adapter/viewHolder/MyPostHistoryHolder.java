/*
 * Binds a post-history entry into the same layout that MyPostHolder uses, but without review
 * status. The date goes into the state label in grey, and the separate date view is hidden.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyHistory;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;

public class MyPostHistoryHolder extends BaseViewHolder<MyHistory.DataBean> {
    private TextView dateText;
    private TextView titleText;
    private ImageView iconImage;
    private TextView stateText;

    public MyPostHistoryHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_my_post_item);
        dateText = (TextView) findView(R.id.tv_data);
        iconImage = (ImageView) findView(R.id.iv_icon);
        titleText = (TextView) findView(R.id.tv_title);
        stateText = (TextView) findView(R.id.tv_state);
    }

    @Override
    public void setData(MyHistory.DataBean data) {
        // The state label holds the date here, and its colour is reset to color_b0b0b0 on every
        // bind.
        stateText.setText(data.getDate());
        stateText.setTextColor(getContext().getResources().getColor(R.color.color_b0b0b0));
        dateText.setVisibility(View.GONE);
        titleText.setText(data.getTitle());
        Glide.with(getContext())
                .load(data.getImgurl())
                .transform(new GlideRoundTransUtils(getContext()))
                .placeholder(R.drawable.one)
                .error(R.drawable.one)
                .into(iconImage);
    }

}
