/*
 * Binds discount entries, each a title and a content line, into a recycler list, and removes the
 * margins of the last row's ll_item container.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.DiscountsBean;

import java.util.List;

public class EnquiryDiscountsAdapter extends CommonRecyclerAdapter<DiscountsBean.DataData> {



    public EnquiryDiscountsAdapter(Context c, int layoutResId, List<DiscountsBean.DataData> data) {
        super(c, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DiscountsBean.DataData dData, int position) {

        helper.setText(R.id.tv_title, dData.getTitle())
                .setText(R.id.tv_content, dData.getContent());

        // 最后一项去掉外边距
        if (position == getItemCount() - 1) {
            // Both casts assume ll_item is a LinearLayout whose parent is also a LinearLayout;
            // otherwise a ClassCastException is thrown. For example, with 5 items only position 4
            // gets zero margins.
            LinearLayout lltItem = (LinearLayout) helper.getView(R.id.ll_item);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lltItem.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            lltItem.setLayoutParams(layoutParams);
        }

    }
}
