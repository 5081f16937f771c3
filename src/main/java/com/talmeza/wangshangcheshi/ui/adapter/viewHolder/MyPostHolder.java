/*
 * Binds one of the user's posts: dateline, subject, a rounded thumbnail with a fallback drawable,
 * and a review-state label derived from the integer displayorder.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyPost;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;

public class MyPostHolder extends BaseViewHolder<MyPost.DataBean> {
    private TextView dateText;
    private TextView titleText;
    private ImageView iconImage;
    private TextView stateText;

    public MyPostHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_my_post_item);
        dateText = (TextView) findView(R.id.tv_data);
        iconImage = (ImageView) findView(R.id.iv_icon);
        titleText = (TextView) findView(R.id.tv_title);
        stateText = (TextView) findView(R.id.tv_state);
    }

    @Override
    public void setData(MyPost.DataBean data) {
        dateText.setText(data.getDateline());
        titleText.setText(data.getSubject());
        Glide.with(getContext())
                .load(data.getThumb())
                .transform(new GlideRoundTransUtils(getContext()))
                .placeholder(R.drawable.one)
                .error(R.drawable.one)
                .into(iconImage);
        // displayorder 0 maps to the approved label in colorPrimary, -1 to the rejected label in
        // color_f03616, and -2 to the pending label in color_fa932c. Other values, such as 1,
        // leave the label's text and colour unchanged.
        if(data.getDisplayorder() == 0){
            stateText.setText("审核通过");
            stateText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }else if(data.getDisplayorder() == -1){
            stateText.setText("审核不通过");
            stateText.setTextColor(getContext().getResources().getColor(R.color.color_f03616));
        }else if(data.getDisplayorder() == -2){
            stateText.setText("待审核");
            stateText.setTextColor(getContext().getResources().getColor(R.color.color_fa932c));
        }
    }

}
