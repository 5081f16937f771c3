/*
 * Renders a list of plain strings, putting each one into the tv_type text view of the layout given
 * to the constructor.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;

import java.util.List;

public class TwoWheeledConditionTypeAdapter extends CommonRecyclerAdapter<String> {

    public TwoWheeledConditionTypeAdapter(Context context, int layoutId, List<String> lists) {
        super(context, layoutId, lists);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
        // The layout passed in must contain tv_type, because nothing else in it is set.
        helper.setText(R.id.tv_type, item);
    }
}
