/*
 * Grid of model options; each cell shows the option's text and an image loaded from its URL.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectCondition;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class ConditionMGridAdapter extends CommonAdapter<SelectCondition.DataEntity.OptionEntity> {


    public ConditionMGridAdapter(Context context, int layoutId, List<SelectCondition.DataEntity.OptionEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectCondition.DataEntity.OptionEntity item, int position) {

        helper.setText(R.id.tv_model, item.getTxt());
        // A new UniversalImageLoad is set on the helper on every bind before item.getImg() is
        // loaded into model_iocn.
        helper.setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.model_iocn, item.getImg());
    }
}
