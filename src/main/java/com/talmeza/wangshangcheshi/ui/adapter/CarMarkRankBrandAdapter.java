/*
 * Shows brands grouped into sections, each section drawn as one recycler row that hosts a nested
 * NestListView of brand entries. OnCreateViewHolder copies the adapter's context into the activity
 * field before any holder exists. Each holder then builds a fresh SelectBrandItemAdapter from its
 * section's getListX() on every bind. Tapping a brand posts a click event, returns the brand's id
 * and name through setResult code 101, and finishes the hosting screen with a back animation.
 * indexOfLetter finds the first section carrying a letter, so a caller can jump to that section.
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
import com.talmeza.wangshangcheshi.bean.CarMarkRankInfoBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import java.util.List;

public class CarMarkRankBrandAdapter extends RecyclerArrayAdapter<CarMarkRankInfoBean.DataBean.SignlistDTO> {
    /**
     * Filled in by OnCreateViewHolder from getContext(). The click handler casts it to Activity,
     * so the adapter must be built with an Activity context.
     */
    private Context activity;
    private int mode;
    public CarMarkRankBrandAdapter(Context activity) {
        super(activity);
    }

    public CarMarkRankBrandAdapter(Context activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Assigned here because holders are only created through this method, so the field is set
        // before any row's click listener can run.
        this.activity = getContext();
        return new SelectBrandHolder(parent);
    }

    /**
     * One recycler row per section; its rows come from the nested list, not from the recycler
     * itself.
     */
    public class SelectBrandHolder extends BaseViewHolder<CarMarkRankInfoBean.DataBean.SignlistDTO> {
        private NestListView nestListView;
        private SelectBrandItemAdapter brandItemAdapter;
        private Intent intent;

        public SelectBrandHolder(ViewGroup parent) {
            super(parent, R.layout.layout_listview_item);
            nestListView = findView(R.id.nest_lv);
        }

        @Override
        public void setData(final CarMarkRankInfoBean.DataBean.SignlistDTO dto) {
            // A new inner adapter is built on each bind, so a recycled holder shows only this
            // section's brands.
            brandItemAdapter = new SelectBrandItemAdapter(getContext(), R.layout.select_brand_pre_item1, dto.getListX());
            nestListView.setAdapter(brandItemAdapter);

            // The listener is replaced on each bind and reads brandItemAdapter, which by then
            // holds this section's adapter.
            nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                CarMarkRankInfoBean.DataBean.SignlistDTO.ListDTO selectedItem;
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Drops taps that ButtonUtil reports as repeated, so a quick double tap does
                    // not post the event and set the result a second time.
                    if (ButtonUtil.isRepeatClick()) {
                        return;
                    }
                    // Position i indexes the nested list, so the entry comes from this section's
                    // adapter and not from the outer recycler data.
                    selectedItem = (CarMarkRankInfoBean.DataBean.SignlistDTO.ListDTO) brandItemAdapter.getItem(i);
                    CollectionActionUtils.postHomeEvent(getContext(),"click_select_sign",selectedItem.getId()+"");
                    // return the chosen brand to the calling screen
                    Intent intent = new Intent();
                    // The id is sent as a String (id 42 becomes "42"), so the receiving screen
                    // reads it as a string extra.
                    intent.putExtra("id", selectedItem.getId()+ "");
                    intent.putExtra("name", selectedItem.getSignname());
                    ((Activity)activity).setResult(101, intent);
                    ((Activity)activity).finish();
                    ((Activity)activity).overridePendingTransition(R.anim.back_in, R.anim.back_out);

                }
            });

        }

    }


    public class SelectBrandItemAdapter extends CommonAdapter<CarMarkRankInfoBean.DataBean.SignlistDTO.ListDTO> {

        public SelectBrandItemAdapter(Context context, int layoutResId, List<CarMarkRankInfoBean.DataBean.SignlistDTO.ListDTO> data) {
            super(context, layoutResId, data);
        }


        @Override
        public void onUpdate(BaseAdapterHelper helper, CarMarkRankInfoBean.DataBean.SignlistDTO.ListDTO item, int position) {
            // The shared row layout carries seven extra views; hiding them all leaves only the
            // brand logo and name.
            helper.setVisible(R.id.tv_brand_nationality,false);
            helper.setVisible(R.id.tv_brand_doc,false);
            helper.setVisible(R.id.ll_price,false);
            helper.setVisible(R.id.ll_live,false);
            helper.setVisible(R.id.ll_enegry,false);
            helper.setVisible(R.id.ll_drive,false);
            helper.setVisible(R.id.v_divider,false);
            // The image loader is set on the helper before setImageUrl, so it is in place when the
            // icon URL is applied.
            helper.setText(R.id.select_brand_name, item.getSignname()).setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.select_brand_img, item.getIcon());
        }
    }

  /**
   * Linear scan over all sections that returns the first index whose letter equals the argument,
   * or -1 when none matches. For example, sections lettered A, B, D with argument "D" give 2.
   */
  public int indexOfLetter(String letter){
        for(int i=0;i< getAllData().size() ;i++){
            if(getAllData().get(i).getLetter().equals(letter)){
                return i;
            }
        }
        return -1;
    }
}
