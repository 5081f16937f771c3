/*
 * Fills each grid cell with an article's title and thumbnail. A new UniversalImageLoad is set on
 * the helper in the chain right before setImageUrl, so the thumbnail URL is loaded through that
 * loader for every bind.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AnchorListBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class CarMarkAnchorListChildAdapter extends CommonAdapter<AnchorListBean.DataBean.ArticleListBean> {
    public CarMarkAnchorListChildAdapter(Context mContext, int resID, List<AnchorListBean.DataBean.ArticleListBean> list) {
        super(mContext, resID, list);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper,AnchorListBean.DataBean.ArticleListBean item, int position) {
        helper.setText(R.id.tv_title,item.getTitle()).setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img,item.getThumb());
    }
}
