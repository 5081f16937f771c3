/*
 * Shows one group of car models as a nested list and handles a model tap according to the host
 * EnquiryCarModelActivity's type. In mode 1 it rewrites the list saved under "ModelList": any
 * entry with the same id is dropped, the new one is put first, and FinishEvent is posted. In mode
 * 3 a model whose msrp is "暂无报价" is refused with a toast and the screen stays open. Otherwise it
 * posts FinishEvent and ProductIdEvent, sets result 100 with a product_id extra, and like mode 1
 * finishes the activity with the back animation.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryCarModel1;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryCarModelActivity;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryCarModelItemAdapter1;
import com.talmeza.wangshangcheshi.ui.eventbus.FinishEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.ProductIdEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EnquiryCarModelHolder extends BaseViewHolder<EnquiryCarModel1.DataBean.ListBean> {

    private NestListView nestListView;

    /**
     * Read once from the host in the constructor, so it stays fixed for the life of this holder.
     */
    private int mode;// 1：PK
    private Intent intent;
    private String title;
    /**
     * Loaded only in mode 1 and null otherwise; only the mode 1 tap path uses it.
     */
    private List<PK.DataBean> modelList;

    public EnquiryCarModelHolder(ViewGroup parent) {
        super(parent, R.layout.layout_listview_item);
        nestListView = findView(R.id.nest_lv);
        // getContext() is cast to EnquiryCarModelActivity, so the holder only works inside that
        // activity and throws ClassCastException elsewhere.
        mode = ((EnquiryCarModelActivity) getContext()).type;
        title = ((EnquiryCarModelActivity) getContext()).productName;
        if (mode == 1) {
            modelList = ListDataSave.getList("ModelList", PK.DataBean.class);
        }

    }

    @Override
    public void setData(EnquiryCarModel1.DataBean.ListBean bean) {
        // A new adapter is built on each bind over bean.getLists(), and the click handler indexes
        // that same list.
        nestListView.setAdapter(new EnquiryCarModelItemAdapter1(getContext(),
                R.layout.layout_enquiry_car_model_item, bean.getLists()));

        nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position maps straight into bean.getLists() because the adapter shows that list
                // in order.
                EnquiryCarModel1.DataBean.ListBean.ListsBean listBean = bean.getLists().get(position);
                intent = new Intent();
                if (mode == 1) {
                    // The string id is parsed to int for the compare. The loop breaks right after
                    // remove(), which both limits it to one removal and avoids the for-each
                    // iterator failing on the changed list.
                    for (PK.DataBean dataBean : modelList) {
                        if (dataBean.getId() == Integer.parseInt(listBean.getId())) {
                            modelList.remove(dataBean);
                            break;
                        }
                    }
                    PK.DataBean mData = new PK.DataBean();
                    // For example productName "A" and model name "B" give "A  B", with two spaces.
                    mData.setTitle(title + "  " + listBean.getName());
                    mData.setId(Integer.parseInt(listBean.getId()));
                    mData.setMsrp(listBean.getMsrp());
                    CollectionActionUtils.postHomeEvent(getContext(), "pk", listBean.getId());
                    // Inserting at index 0 keeps the saved list newest first; it is then written
                    // back under the same key.
                    modelList.add(0, mData);
                    ListDataSave.saveList("ModelList", modelList);
                    EventBus.getDefault().post(new FinishEvent());
                } else if (mode == 3) {
                    // An exact string match; getMsrp() must not be null. The return skips the
                    // finish and transition below.
                    if (listBean.getMsrp().equals("暂无报价")) {
                        MyToast.showCustomToastNoContext("该车型暂无报价");
                        return;
                    } else {
                        EventBus.getDefault().post(new FinishEvent());
                        EventBus.getDefault().post(new ProductIdEvent(bean.getLists().get(position).getId(), bean.getLists().get(position).getName()));
                        // The id is put as its string value, unlike the Integer extras used
                        // elsewhere.
                        intent.putExtra("product_id", bean.getLists().get(position).getId());
                        ((Activity) getContext()).setResult(100, intent);
                    }
                } else {
                    EventBus.getDefault().post(new FinishEvent());
                    EventBus.getDefault().post(new ProductIdEvent(bean.getLists().get(position).getId(), bean.getLists().get(position).getName()));
                    intent.putExtra("product_id", bean.getLists().get(position).getId());
                    ((Activity) getContext()).setResult(100, intent);
                }
                ((Activity) getContext()).finish();
                ((Activity) getContext()).overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });
    }
}
