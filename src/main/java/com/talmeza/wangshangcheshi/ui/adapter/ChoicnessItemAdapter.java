/*
 * Binds ChoicenessTypeItem.DataDTO entries to recycler rows, each showing a name from getColumns,
 * a rounded image from getPic1 and a selection marker. The selected state lives in each item's
 * status flag. onUpdate reads that flag to show the v_tag view and bold text. selectItem rewrites
 * the flag for the whole list and then asks for a full rebind.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChoicenessTypeItem;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.RoundCornersTransformation;

import java.util.List;

public class ChoicnessItemAdapter extends CommonRecyclerAdapter<ChoicenessTypeItem.DataDTO> {
    /**
     * RecyclerItem的左右Margin
     */
    private int edgePadding = (int) mContext.getResources().getDimension(R.dimen.base16dp);
    /**
     * RecyclerItem的间隔
     */
    private int itemPadding = (int) mContext.getResources().getDimension(R.dimen.base10dp);
    public ChoicnessItemAdapter(Context context, int layoutId, List<ChoicenessTypeItem.DataDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ChoicenessTypeItem.DataDTO item, int position) {
        View llParent = helper.getView(R.id.ll_parent);
        TextView carTypeTV = (TextView) helper.getView(R.id.tv_name);
        ImageView imageView = (ImageView) helper.getView(R.id.iv);
        // Row 0 and row getItemCount() - 1 both get only a left padding of edgePadding.
        if (position == 0 | position == getItemCount() - 1) {
            llParent.setPadding(edgePadding, 0, 0, 0);
        } else if (position == mData.size() - 1) {
            llParent.setPadding(0, 0, edgePadding, 0);
        } else {
            // Every other row gets itemPadding on the left only, which acts as the gap to the
            // previous row.
            llParent.setPadding(itemPadding, 0, 0, 0);
        }
        //品牌名字
        carTypeTV.setText(item.getColumns());

        //品牌是否选中
        if (item.isStatus()) {
            // Both branches set the marker and typeface because rows are reused and must not keep
            // a previous item's state.
            helper.setVisibleOrInvisible(R.id.v_tag, true);
            carTypeTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            helper.setVisibleOrInvisible(R.id.v_tag, false);
            carTypeTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        GlideUtils.loadRoundedImage(
                item.getPic1(), imageView,
                new RoundCornersTransformation(mContext, (int) mContext.getResources().getDimension(R.dimen
                        .base6dp), RoundCornersTransformation.CornerType.ALL), false
        );
    }

    /**
     * Clears status on every item in mData, sets it on the item getItem(position) returns, then
     * rebinds all rows so each onUpdate redraws its marker.
     */
    public void selectItem(int position) {

        //将布尔集合都设置为false
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setStatus(false);
        }

        //设置当前位置为true
        getItem(position).setStatus(true);
        notifyDataSetChanged();
    }
}
