/*
 * Lists search suggestions with name and price, and shows the caption from getPrice_title only
 * when there is a price.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchSuggest;

import java.util.List;

public class SuggestSearchCarAdapter extends CommonAdapter<SearchSuggest.DataBean> {
    public SuggestSearchCarAdapter(Context context, int layoutId, List<SearchSuggest.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SearchSuggest.DataBean item, int position) {
        helper.setText(R.id.tv_suggest_car,item.getName())
                .setText(R.id.tv_price,item.getMsrp());
        // The caption text is set in both cases but is hidden when the price reads 暂无报价.
        if (!item.getMsrp().equals("暂无报价")){
            helper.setVisible(R.id.tv_advance,true);
        }else {
            helper.setVisible(R.id.tv_advance,false);
        }
        helper.setText(R.id.tv_advance,item.getPrice_title());
    }
}
