/*
 * Binds hot series entries into a RecyclerView via CommonRecyclerAdapter, with a display mode
 * fixed at construction. Mode 0 shows the name, the imgurl image and a price line built from
 * getJiangjia with an optional leading drawable. Any other mode shows the name, msrp and the
 * img_url image. In both modes the ar_img view's visibility follows isShow_3d.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class SelectHeadSeriesAdapter extends CommonRecyclerAdapter<SelectHead.DataBean.HotBseriesBean> {
    /**
     * 0 selects the getJiangjia layout of the row; every other value selects the msrp layout.
     */
    private int mode;
    /**
     * Loaded once in the constructor and shared by all rows that show it.
     */
    private Drawable priceDrawable;

    public SelectHeadSeriesAdapter(Context context, int layoutId, List<SelectHead.DataBean.HotBseriesBean> datas, int mode) {
        super(context, layoutId, datas);
        this.mode = mode;
        priceDrawable=context.getResources().getDrawable(R.drawable.zj);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
        // minimum size; without bounds it would not be drawn at a visible size.
        priceDrawable.setBounds(0, 0,priceDrawable.getMinimumWidth(),priceDrawable.getMinimumHeight());
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.HotBseriesBean item, int position) {
        if (mode == 0) {
            helper.setText(R.id.tv_name, item.getName())
                    .setImageLoad(new UniversalImageLoad())
                    .setImageUrl(R.id.img_icon, item.getImgurl());

            TextView textView=(TextView) helper.getView(R.id.tv_price);
            // An empty string clears the left drawable and shows the fixed text "暂无降价"; both
            // branches set the drawables so a recycled row does not keep the previous row's icon.
            if(item.getJiangjia().equals("")) {
                textView.setCompoundDrawables(null, null, null, null);
                textView.setText("暂无降价");
            }else {
                textView.setCompoundDrawables(priceDrawable, null, null, null);
                textView.setText(item.getJiangjia());
            }
        } else {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_price, item.getMsrp())
                    .setImageLoad(new UniversalImageLoad())
                    .setImageUrl(R.id.img_icon, item.getImg_url());
        }
        // Runs after either mode, so the ar_img view is shown or hidden on every bind.
        helper.setVisible(R.id.ar_img,item.isShow_3d());
    }

}
