/*
 * Draws each VR colour option as a swatch by filling the ImageView's GradientDrawable background
 * with the option's colour, and outlines the selected option with a white stroke.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewCarSpecifics;

import java.util.List;

public class VrColorAdapter extends CommonRecyclerAdapter<NewCarSpecifics.DataBeanX.SeriesinfoBean.VrListBean> {

    public VrColorAdapter(Context context, int layoutId, List<NewCarSpecifics.DataBeanX.SeriesinfoBean.VrListBean> lists) {
        super(context, layoutId, lists);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final NewCarSpecifics.DataBeanX.SeriesinfoBean.VrListBean colorListBean, int position) {
        ImageView imageView = helper.getView(R.id.iv_color);
        // mutate gives this view its own drawable state, so changing the colour does not change
        // other swatches that share the same background. The background must be a GradientDrawable
        // or the cast throws.
        GradientDrawable drawable = (GradientDrawable) imageView.getBackground().mutate();
        // The value is trimmed before parsing, so " #FF0000 " works; a format Color.parseColor
        // does not accept throws IllegalArgumentException.
        drawable.setColor(Color.parseColor(colorListBean.getColor_value().trim()));
        // Both branches set an 8-pixel stroke, and the transparent one clears a white outline left
        // on a reused view.
        if (colorListBean.isSelected()) {
            drawable.setStroke(8, mContext.getResources().getColor(R.color.white));
        } else {
            drawable.setStroke(8, mContext.getResources().getColor(R.color.transparent));
        }
    }
}
