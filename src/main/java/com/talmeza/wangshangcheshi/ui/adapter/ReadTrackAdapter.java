/*
 * Recycler adapter that shows only the name of each Condition in tv_tex.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;

import java.util.List;

public class ReadTrackAdapter extends CommonRecyclerAdapter<Condition> {
    public ReadTrackAdapter(Context context, int layoutId,List<Condition> data) {
        super(context, layoutId,data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Condition item, int position) {
        helper.setText(R.id.tv_tex, item.getName());
    }
}
