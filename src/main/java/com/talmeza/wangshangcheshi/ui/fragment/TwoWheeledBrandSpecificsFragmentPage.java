/*
 * Shows a list of two-wheeled series entries, passed in the fragment arguments under "listBeans",
 * with sticky group titles drawn over the same list. createView inflates the layout, binds the
 * recycler view, reads the list and sets a vertical layout manager. initData then builds the
 * adapter and title decoration through setupList. createView must run first, because setupList
 * reads both beans and recyclerView.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledBrandSpecifics;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledBrandSpecificsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;

import java.util.List;

/**
 * 品牌车型车系页面
 */
public class TwoWheeledBrandSpecificsFragmentPage extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * One list feeds both the adapter rows and the SuspensionDecoration titles, so both stay in
     * step over the same entries.
     */
    private List<TwoWheeledBrandSpecifics.DataData.SeriesData.ListData> beans;
    private TwoWheeledBrandSpecificsAdapter adapter;
    private SuspensionDecoration decoration;


    public static Fragment newInstance(Bundle bundle) {
        TwoWheeledBrandSpecificsFragmentPage fragment = new TwoWheeledBrandSpecificsFragmentPage ();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        //设置适配器
        if (adapter != null) {
            // Clearing the previous adapter and removing the old decoration lets setupList run
            // again without stacking a second decoration that would draw every title twice.
            adapter.clear();
        }
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }

        // 处理adapter
        this.adapter = new TwoWheeledBrandSpecificsAdapter (context);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.addAll(beans);

        //设置是否悬停Item
        decoration = new SuspensionDecoration (context, beans)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setTitleTextColor(context.getResources().getColor(R.color.color_050B25));

        //添加悬停Item的分割线
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initData() {
        setupList();
    }

    @Override
    public View createView() {
        View rootView = View.inflate(context, R.layout.layout_listview, null);
        ButterKnife.bind(this, rootView);
        //接收列表数据
        beans = getArguments().getParcelableArrayList("listBeans");
        layoutManager = new LinearLayoutManager (getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshing(false);
        return rootView;
    }
}
