/*
 * Brand picker grouped by letter, where each outer recycler row holds a nested list of the brands
 * in one group. getLetterPosition maps an index letter to the first matching group row. Tapping a
 * brand logs a click event and opens CommonCarSeriesActivity with the brand's id and name and this
 * adapter's type. The nested click listener reads that type from the outer instance.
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
import com.talmeza.wangshangcheshi.bean.SelectBrand;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CommonCarSeriesActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import java.util.List;

public class CommonSelectBrandAdapter extends RecyclerArrayAdapter<SelectBrand.DataEntity> {

    /**
     * This value is passed unchanged to the series screen as the type extra.
     */
    private int type;

    public CommonSelectBrandAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * A linear scan returns the index of the first group whose letter equals the argument, or -1
     * when none does; for groups A, B, C and letter B it returns 1.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < getAllData().size(); i++) {
            if (getAllData().get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectBrandHolder(parent);
    }

    public class SelectBrandHolder extends BaseViewHolder<SelectBrand.DataEntity> {
        private NestListView listView;
        private SelectBrandItemAdapter brandAdapter;
        private Intent intent;

        public SelectBrandHolder(ViewGroup parent) {
            super(parent, R.layout.layout_listview_item);
            listView = (NestListView) findView(R.id.nest_lv);
        }

        @Override
        public void setData(SelectBrand.DataEntity data) {
            // A fresh nested adapter and listener are built on each bind, so a recycled row never
            // keeps the previous group's brands.
            brandAdapter = new SelectBrandItemAdapter(getContext(), R.layout.select_brand_pre_item1, data.getSignList());
            listView.setAdapter(brandAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                private SelectBrand.DataEntity.SignListEntity signItem;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Repeat taps reported by ButtonUtil are dropped before any event is logged or
                    // screen is opened.
                    if (ButtonUtil.isRepeatClick()) return;
                    signItem = (SelectBrand.DataEntity.SignListEntity) brandAdapter.getItem(position);
                    CollectionActionUtils.postHomeEvent(getContext(),"click_select_sign",""+signItem.getSignid());
                    intent = new Intent(getContext(), CommonCarSeriesActivity.class);
                    // The brand id travels as a String extra, while type stays an int.
                    intent.putExtra("id", "" + signItem.getSignid());
                    intent.putExtra("type", CommonSelectBrandAdapter.this.type);
                    intent.putExtra("name", signItem.getSignname());
                    // The context must be an Activity, because right after the screen starts it is
                    // cast to one to apply the open transition.
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                }
            });
        }
    }


    public class SelectBrandItemAdapter extends CommonAdapter<SelectBrand.DataEntity.SignListEntity> {


        public SelectBrandItemAdapter(Context context, int layoutId, List<SelectBrand.DataEntity.SignListEntity> data) {
            super(context, layoutId, data);
        }

        @Override
        public void onUpdate(BaseAdapterHelper helper, SelectBrand.DataEntity.SignListEntity item, int position) {
            // Every row hides the extra info sections, so only the brand name, logo and divider
            // show in this picker.
            helper.setVisible(R.id.tv_brand_nationality, false);
            helper.setVisible(R.id.tv_brand_doc, false);
            helper.setVisible(R.id.ll_price, false);
            helper.setVisible(R.id.ll_live, false);
            helper.setVisible(R.id.ll_enegry, false);
            helper.setVisible(R.id.ll_drive, false);
            helper.setText(R.id.select_brand_name, item.getSignname())
                    .setImageLoad(new UniversalImageLoad())
                    .setImageUrl(R.id.select_brand_img, item.getImgurl());
            // The divider is hidden under the last brand of a group and shown otherwise. It is set
            // on every row because views are recycled.
            if (position == mData.size() - 1) {
                helper.setVisible(R.id.v_divider, false);
            } else {
                helper.setVisible(R.id.v_divider, true);
            }
        }
    }
}
