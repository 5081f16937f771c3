/*
 * Binds one commented-on entry: date, title, an icon loaded with Glide's defaults, and a
 * review-state label whose text and colour come from the ischecked string.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyCommentOn;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;

public class MyCommentOnHolder extends BaseViewHolder<MyCommentOn.DataBean> {
    private TextView dateText;
    private TextView titleText;
    private ImageView iconImage;
    private TextView stateText;

    public MyCommentOnHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_my_comment_item);
        dateText = (TextView) findView(R.id.tv_data);
        iconImage = (ImageView) findView(R.id.iv_icon);
        titleText = (TextView) findView(R.id.tv_title);
        stateText = (TextView) findView(R.id.tv_state);
    }

    @Override
    public void setData(MyCommentOn.DataBean data) {
        dateText.setText(data.getDate());
        titleText.setText(data.getTitle());
        Glide.with(getContext())
                .load(data.getImgurl())
                .into(iconImage);
        // "yes" gives the approved label in colorPrimary, "no" gives the rejected label in
        // color_f03616, and "nocheck" gives the pending label in color_fa932c. Any other value
        // leaves the label's text and colour unchanged.
        if(data.getIschecked().equals("yes")){
            stateText.setText("审核通过");
            stateText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }else if(data.getIschecked().equals("no")){
            stateText.setText("审核不通过");
            stateText.setTextColor(getContext().getResources().getColor(R.color.color_f03616));
        }else if(data.getIschecked().equals("nocheck")){
            stateText.setText("待审核");
            stateText.setTextColor(getContext().getResources().getColor(R.color.color_fa932c));
        }
    }

}
