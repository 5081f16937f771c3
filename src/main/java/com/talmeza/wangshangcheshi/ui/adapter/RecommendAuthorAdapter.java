/*
 * List adapter for recommended authors that shows each author's name, avatar, a badge and a follow
 * button. The button's state comes from the login state and the item's is_focus value. A tap
 * passes the item id and row position to CarMarkAttentionUtil. The two view fields only point at
 * views from the most recent bind, and each onUpdate reassigns them before use.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendAuthorAdapter extends CommonAdapter<NewsDetail> {
    private RoundImageView headView;
    private TextView attentionView;

    public RecommendAuthorAdapter(Context context, int layoutId, List<NewsDetail> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final NewsDetail item, final int position) {
        helper.setText(R.id.tv_title, item.getUsername());
        attentionView = (TextView) helper.getView(R.id.tv_attention);
        // The badge shows only when tag_name is not empty.
        helper.setVisible(R.id.iv_v, !item.getTag_name().equals(""));

        // A logged-out user always sees an enabled '+关注' button. A logged-in user sees it only
        // when is_focus is 0; any other value shows a disabled '已关注' state.
        if (LoginUtils.isLogin()) {
            if (item.getIs_focus() == 0) {
                attentionView.setEnabled(true);
                attentionView.setText("+关注");
                attentionView.setTextColor(mContext.getResources().getColor(R.color.white));
                attentionView.setBackground(mContext.getResources().getDrawable(R.drawable.background_0096ff_1));
            } else {
                attentionView.setEnabled(false);
                attentionView.setText("已关注");
                attentionView.setTextColor(mContext.getResources().getColor(R.color.color_c7c7cc));
                attentionView.setBackground(mContext.getResources().getDrawable(R.drawable.background_efeff4_1));
            }
        } else {
            attentionView.setEnabled(true);
            attentionView.setText("+关注");
            attentionView.setTextColor(mContext.getResources().getColor(R.color.white));
            attentionView.setBackground(mContext.getResources().getDrawable(R.drawable.background_0096ff_1));
        }

        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the context to MainActivity, so the adapter only works when hosted there.
                // The position is passed along with the item id.
                CarMarkAttentionUtil.followCarMark((MainActivity) mContext, item.getId(), "1", position, CarMarkAttentionUtil.sortTypeSecond);
            }
        });

        headView = (RoundImageView) helper.getView(R.id.iv_head);
        // Sets the placeholder first so a recycled row doesn't show the previous author's avatar
        // while the new image loads.
        headView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getUser_img(), headView, ImageLoaderUtils.buildDefaultOptions());
    }
}
