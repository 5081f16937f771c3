/*
 * Binds one car series that matches the user's filter conditions: its title, MSRP, image, and how
 * many models match.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResultViewHolder extends BaseViewHolder<SelectCarConditionResult.DataEntity.ListEntity> {
    private ImageView image;
    private TextView title, price, inTag;
    private TextView prdNum;

    public ResultViewHolder(ViewGroup parent) {
        super(parent, R.layout.condition_result_item);
        title = findView(R.id.r_tv_title);
        image = findView(R.id.r_iv_img);
        inTag = findView(R.id.iv_in);
        price = findView(R.id.r_tv_price);
        prdNum = findView(R.id.tv_prd_num);
    }

    @Override
    public void setData(SelectCarConditionResult.DataEntity.ListEntity item) {
        price.setText(item.getMsrp());
        title.setText(item.getTitle());
        // The placeholder is set before the asynchronous load so a reused row does not show the
        // previous series' image; the load uses the loader's default options.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getImgurl(), image);
        // Wraps the count in a fixed phrase, e.g. a prd_num of 8 gives 共8款车符合条件.
        prdNum.setText("共" + item.getPrd_num() + "款车符合条件");
    }
}
