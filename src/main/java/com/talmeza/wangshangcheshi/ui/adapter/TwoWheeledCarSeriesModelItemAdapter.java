/*
 * Binds each car model row with its title, price and dangwei, and marks whether the model is in
 * the saved compare list. That list is read once from ListDataSave under "ModelList" and shared by
 * all rows. Tapping the compare label adds or removes a PK.DataBean and posts a PKEvent carrying
 * the list over EventBus. The inquiry button opens EnquiryActivity with the series and model ids.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.PKEvent;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ListDataSave;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TwoWheeledCarSeriesModelItemAdapter extends CommonAdapter<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX> {
    /**
     * Set by casting mContext in the constructor, so the adapter must be created with a
     * TwoWheeledCarSpecificsActivity as its context.
     */
    private TwoWheeledCarSpecificsActivity specificsActivity;
    /**
     * Loaded once at construction; later additions and removals change only this in-memory list,
     * which is sent out inside each PKEvent.
     */
    private List<PK.DataBean> compareList = ListDataSave.getList("ModelList", PK.DataBean.class);

    public TwoWheeledCarSeriesModelItemAdapter(Context context, int layoutResId, List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX> datas) {
        super(context, layoutResId, datas);
        specificsActivity = (TwoWheeledCarSpecificsActivity) mContext;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX dataBean, int position) {
        helper.setText(R.id.tv_title, dataBean.getTitle()).setText(R.id.tv_minprice, dataBean.getPrice())
                .setText(R.id.tv_dangwei, dataBean.getDangwei());
        final TextView tvPK = helper.getView(R.id.tv_pk);
        final TextView rbQuery = helper.getView(R.id.rb_queryUrl);
        // The loop stops at the first matching id, and until then each non-matching entry resets
        // the row to the unselected state. So the final label reflects whether any entry matched.
        // If compareList is empty, the loop body never runs and the row keeps its previous select
        // flag and label.
        for (PK.DataBean say : compareList) {
            if (say.getId() == dataBean.getId()) {
                dataBean.setSelect(true);
                tvPK.setText("已对比");
                tvPK.setTextColor(mContext.getResources().getColor(R.color.color_8E8E93));
                break;
            } else {
                dataBean.setSelect(false);
                tvPK.setText("+ 对比");
                tvPK.setTextColor(mContext.getResources().getColor(R.color.color_0096FF));
            }
        }
        rbQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the inquiry action under the same channel name that is passed to
                // EnquiryActivity.
                CollectionActionUtils.postHomeEvent(mContext,"w_cx_chexing_inquiry",""+dataBean.getId());
                Intent intent = new Intent(mContext, EnquiryActivity.class);
                intent.putExtra("channel","w_cx_chexing_inquiry");
                intent.putExtra("bseries_id", Integer.valueOf(specificsActivity.seriesId));
                intent.putExtra("product_id", Integer.valueOf(dataBean.getId()));
                mContext.startActivity(intent);
            }
        });

        tvPK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;

                if (dataBean.isSelect()) {//如果是已经加入对比的车型
                    dataBean.setSelect(false);
                    textView.setText("+ 对比");
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_006fe6));
                    for (PK.DataBean say : compareList) {
                        if (say.getId() == dataBean.getId()) {
                            // The removal inside the for-each is followed by break, so iteration
                            // stops before the iterator is used again.
                            compareList.remove(say);
                            // Removal events carry 0 in the slot where additions carry the model
                            // id.
                            EventBus.getDefault().post(new PKEvent(textView, 0, dataBean.getTitle(), dataBean.getMsrp(), compareList));
                            break;
                        }
                    }
                } else {
                    dataBean.setSelect(true);
                    textView.setText("已对比");
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_8E8E93));
                    PK.DataBean dataBeanSet = new PK.DataBean();
                    dataBeanSet.setTitle(specificsActivity.carName + "  " + dataBean.getTitle());
                    dataBeanSet.setId(dataBean.getId());
                    dataBeanSet.setMsrp(dataBean.getMsrp());
                    // Inserted at index 0, so the most recently added model comes first. Its title
                    // is the activity's carName, then two spaces, then the model title.
                    compareList.add(0, dataBeanSet);
                    EventBus.getDefault().post(new PKEvent(textView, dataBean.getId(), dataBean.getTitle(), dataBean.getMsrp(), compareList));
                }
            }
        });

    }
}
