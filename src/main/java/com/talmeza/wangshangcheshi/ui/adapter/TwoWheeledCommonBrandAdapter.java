/*
 * Shows a list of brand groups where each row holds a nested list of that group's brands, and
 * tapping a brand opens TwoWheeledBrandSpecificsActivity. The outer adapter creates one
 * SelectBrandHolder per row. Each setData call builds a SelectBrandItemAdapter over the group's
 * sign list and attaches a click listener that reads the tapped sign back from that adapter. The
 * intent carries the sign's id and name plus the adapter-wide mType and source.
 * getPositionByLetter maps an index letter to the row of the first matching group.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCommonBrandBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledBrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

import java.util.List;

public class TwoWheeledCommonBrandAdapter extends RecyclerArrayAdapter<TwoWheeledCommonBrandBean.DataData> {
    /**
     * Passed unchanged as the "mType" extra of every intent this adapter starts, together with
     * source below.
     */
    private int mType;
    private String source;

    public TwoWheeledCommonBrandAdapter(Context context, int mType, String source) {
        super(context);
        this.mType = mType;
        this.source = source;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectBrandHolder(parent);
    }

    public class SelectBrandHolder extends BaseViewHolder<TwoWheeledCommonBrandBean.DataData> {
        private SelectBrandItemAdapter itemAdapter;
        private NestListView nestListView;
        private Intent intent;

        public SelectBrandHolder(ViewGroup parent) {
            super(parent, R.layout.layout_listview_item);
            nestListView = (NestListView) findView(R.id.nest_lv);
        }

        @Override
        public void setData(TwoWheeledCommonBrandBean.DataData data) {
            // A new item adapter is built on every bind, so a recycled holder never shows the
            // previous group's brands. The click listener reads this field when a click arrives,
            // so it always uses the adapter of the group currently bound.
            itemAdapter = new SelectBrandItemAdapter(getContext(), R.layout.select_brand_pre_item1, data.getSignList());
            nestListView.setAdapter(itemAdapter);
            nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                TwoWheeledCommonBrandBean.DataData.SignListData signData;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // ignore rapid repeated clicks
                    if (ButtonUtil.isRepeatClick()) {
                        return;
                    }
                    // position indexes the nested list, so it maps straight into the current
                    // group's sign list.
                    signData = itemAdapter.getItem(position);
                    intent = new Intent(getContext(), TwoWheeledBrandSpecificsActivity.class);
                    intent.putExtra("id", signData.getId());
                    intent.putExtra("mType", mType);
                    intent.putExtra("source", source);
                    intent.putExtra("name", signData.getSignname());
                    // The context is cast to Activity right after this call to set the transition,
                    // so this holder must be created under an Activity context.
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        }
    }

    public class SelectBrandItemAdapter extends CommonAdapter<TwoWheeledCommonBrandBean.DataData.SignListData> {

        public SelectBrandItemAdapter(Context context, int layoutId, List<TwoWheeledCommonBrandBean.DataData.SignListData> lists) {
            super(context, layoutId, lists);
        }

        @Override
        public void onUpdate(BaseAdapterHelper helper, TwoWheeledCommonBrandBean.DataData.SignListData item, int position) {
            // Six sections of the shared item layout are hidden, leaving only the name, the image
            // and the divider visible in this list.
            helper.setVisible(R.id.tv_brand_nationality, false);
            helper.setVisible(R.id.tv_brand_doc, false);
            helper.setVisible(R.id.ll_price, false);
            helper.setVisible(R.id.ll_live, false);
            helper.setVisible(R.id.ll_enegry, false);
            helper.setVisible(R.id.ll_drive, false);
            helper.setText(R.id.select_brand_name, item.getSignname()).setImageLoad(new UniversalImageLoad())
                    .setImageUrl(R.id.select_brand_img, item.getImgurl());
            // The divider is hidden only under the group's last brand. With three signs, position
            // 2 hides it, and positions 0 and 1 show it.
            if (position == mData.size() - 1) {
                helper.setVisible(R.id.v_divider, false);
            } else {
                helper.setVisible(R.id.v_divider, true);
            }
        }
    }

    /**
     * Linear scan over all groups that returns the index of the first group whose letter equals
     * the argument, or -1 if none does. With groups lettered A, B, D, the letter "D" returns 2 and
     * "C" returns -1.
     */
    public int getPositionByLetter(String letter) {
        for (int i = 0; i < getAllData().size(); i++) {
            if (getAllData().get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
