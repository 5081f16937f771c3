/*
 * Fills one goods row with the goods name, the shop score followed by 积分, and a thumbnail loaded
 * through GlideUtils with a GlideRoundTransUtils transform.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.GoodsListBean;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

public class GoodsListHolder extends BaseViewHolder<GoodsListBean.DataDTO> {

    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvScore;

    public GoodsListHolder(ViewGroup parent) {
        super(parent, R.layout.goods_item);
        ivPic = findView(R.id.iv_pic);
        tvTitle = findView(R.id.tv_title);
        tvScore = findView(R.id.tv_score);
    }

    @Override
    public void setData(GoodsListBean.DataDTO data) {
        tvTitle.setText(data.getGoods_name());
        tvScore.setText(data.getShop_score() + "积分");
        // The placeholder is set first so a recycled row does not show its earlier image while the
        // new one loads.
        ivPic.setImageDrawable(getContext().getResources().getDrawable(R.drawable.placeholder_img));
        // The base2dp dimension is truncated to whole pixels by the int cast; the last argument is
        // passed as it stands.
        GlideUtils.loadImageTransformed(data.getGoods_thumb(), ivPic, new GlideRoundTransUtils(getContext(),
                (int) getContext().getResources().getDimension(R.dimen.base2dp), 547120));
    }

}
