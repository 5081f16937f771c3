/*
 * Shows one car model group as a list whose items come entirely from the Parcelable "modelInfo"
 * argument, with no network request. newInstance stores the given Bundle as the arguments.
 * createView reads it, fills a ConditionCarModelAdapter, adds a SuspensionDecoration that draws
 * titles over the same list, and appends a blank footer.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConditionCarModel;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionCarModelAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.LogUtils;

/**
 * @desc 新车选车界面 每个车型的列表界面
 */
public class ConditionCarModelFragment extends BaseFragment{
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.loading_view)
    View loading_view;

    private ConditionCarModelAdapter adapter;

    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private ConditionCarModel.DataBean carModelInfo;

    @Override
    public void initData() {}

    /**
     * The bundle is used as given. Callers must put a ConditionCarModel.DataBean under
     * "modelInfo", because createView dereferences it directly.
     */
    public static Fragment newInstance(Bundle bundle) {
        ConditionCarModelFragment fragment = new ConditionCarModelFragment();
        Bundle args = bundle;
        fragment.setArguments(args);
        return fragment;
    }

    //UI初始化
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        ButterKnife.bind(this, rootView);
        // The list is filled synchronously from the arguments, so the loading view is hidden at
        // once.
        loading_view.setVisibility(View.GONE);
        carModelInfo = getArguments().getParcelable("modelInfo");

        //1.设置 layoutManager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshing(false);
        adapter = new ConditionCarModelAdapter(context);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.addAll(carModelInfo.getList());

        //2.设置 SuspensionDecoration
        suspensionDecoration = new SuspensionDecoration(context, carModelInfo.getList())
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(context.getResources().getColor(R.color.color_efeff4))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setTitleTextColor(context.getResources().getColor(R.color.color_666666));
        recyclerView.addItemDecoration(suspensionDecoration);

        //3.底部添加空白 footer
        View emptyView = View.inflate(context, R.layout.layout_bottom_empty, null);
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent_one) {
                return emptyView;
            }

            @Override
            public void onBindView(View headerView) {
                //do nothing
            }
        });
        LogUtils.error(carModelInfo.getList().toString());
        return rootView;
    }
}
