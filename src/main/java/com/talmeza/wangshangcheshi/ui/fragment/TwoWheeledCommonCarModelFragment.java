/*
 * Lists the models of one series, passed in the arguments under "modelInfo", and turns a tap on a
 * model into a result for the host TwoWheeledCommonCarModelActivity. createView reads the source
 * type, car type and comparison list from that activity, then fills the adapter and adds an empty
 * footer. initData, which needs the adapter from createView, attaches the click handler. The
 * handler takes one of three paths: save to a comparison list, save a picture-gallery choice, or
 * return the model id. Each path finishes the activity with the back animation.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCommonCarModel;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCommonCarModelActivity;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryCarModelAdapter1;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledCommonModelListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.FinishEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.ImageDepotEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 车系车型展示页面
 */
public class TwoWheeledCommonCarModelFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    View loading_view;
    private LinearLayoutManager layoutManager;
    private List<TwoWheeledCommonCarModel.DataData.ModelListData.ModelInfoData> modelInfos;
    private Intent resultIntent;
    private TwoWheeledCommonModelListAdapter modelListAdapter;
    private EnquiryCarModelAdapter1 enquiryAdapter;
    private TwoWheeledCommonCarModel.DataData.ModelListData.ModelInfoData selectedModel;
    private SuspensionDecoration decoration;
    private TwoWheeledCommonCarModelActivity activity;
    /**
     * Copied from the activity's source: "pk" picks the comparison path, "pic" picks the picture
     * path, and any other value, null included, returns a result.
     */
    public String type;
    /**
     * This is the activity's own list, not a copy, so changes made here also appear in
     * activity.models.
     */
    public List<PK.DataBean> pkList;
    /**
     * A value of 1 selects the "D" storage keys; any other value selects the "MT" keys.
     */
    private int carType;

    public static Fragment newInstance(Bundle bundle) {
        TwoWheeledCommonCarModelFragment fragment = new TwoWheeledCommonCarModelFragment ();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        modelListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedModel = modelListAdapter.getItem(position);

                if (type != null && type.equals("pk")) {
                    // Removes at most one earlier entry with the same id, so the model cannot
                    // appear twice. The break leaves the loop right after removal, so the for-each
                    // iterator is not advanced over the changed list.
                    for (PK.DataBean models : pkList) {
                        // Integer.parseInt throws NumberFormatException if the model id is not a
                        // plain integer string.
                        if (models.getId() == Integer.parseInt(selectedModel.getModelid())) {
                            pkList.remove(models);
                            break;
                        }
                    }
                    PK.DataBean data = new PK.DataBean();
                    data.setTitle(selectedModel.getSeriesName() + " " + selectedModel.getModelName());
                    data.setId(Integer.parseInt(selectedModel.getModelid()));
                    data.setMsrp(selectedModel.getPrice());
                    // Putting the choice at index 0 moves it to the front; for example, ids [5, 9]
                    // and a tap on 9 give [9, 5].
                    pkList.add(0, data);
                    if (carType == 1) {
                        ListDataSave.saveList("PK_D_ModelList", pkList);
                    } else {
                        ListDataSave.saveList("PK_MT_ModelList", pkList);
                    }

                    // FinishEvent lets other screens that subscribe on the default EventBus close
                    // as well.
                    EventBus.getDefault().post(new FinishEvent ());
                    activity.finish();
                    activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                } else if (type != null && type.equals("pic")) {
                    if (carType == 1) {
                        // Stores only the id; the event below sends the id, name and price to
                        // subscribers.
                        SharedPreferencesUitl.putInt2(context, "pic_d_model_id", Integer.parseInt(selectedModel.getModelid()));
                    } else {
                        SharedPreferencesUitl.putInt2(context, "pic_mt_model_id", Integer.parseInt(selectedModel.getModelid()));
                    }
                    EventBus.getDefault().post(new ImageDepotEvent(true, Integer.parseInt(selectedModel.getModelid()), selectedModel.getModelName(), selectedModel.getPrice()));
                    activity.finish();
                    activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                } else {
                    resultIntent = new Intent();
                    // The id is sent as the raw string from the bean, not parsed, with result code
                    // 100.
                    resultIntent.putExtra("product_id", selectedModel.getModelid());
                    ((Activity) getContext()).setResult(100, resultIntent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        ButterKnife.bind(this, rootView);
        // The loading view is hidden at once, because the list data already arrives in the
        // arguments.
        loading_view.setVisibility(View.GONE);
        //接收列表数据
        modelInfos = getArguments().getParcelableArrayList("modelInfo");
        layoutManager = new LinearLayoutManager (getActivity());
        // A ClassCastException is thrown here if the fragment is hosted by any other activity.
        activity = (TwoWheeledCommonCarModelActivity) getActivity();
        type = activity.source;
        carType = activity.mType;
        pkList = activity.models;

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshing(false);
        modelListAdapter = new TwoWheeledCommonModelListAdapter(context);
        recyclerView.setAdapterWithProgress(modelListAdapter);
        // The list is added once, here; initData only attaches the click handler.
        modelListAdapter.addAll(modelInfos);

        //添加底部View
        View bottomEmpty = View.inflate(context, R.layout.layout_bottom_empty, null);
        // The footer adds a blank view after the last model, so the end of the list is not flush
        // with the screen edge.
        modelListAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The same inflated view is returned every time, so the footer keeps one view
                // instance.
                return bottomEmpty;
            }

            @Override
            public void onBindView(View view) {

            }
        });
        return rootView;
    }
}
