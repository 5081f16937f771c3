/*
 * Displays one car model's list of entries in a scrolling list whose group titles stay pinned
 * while scrolling. All setup happens in createView: it reads the Parcelable stored under
 * "modelInfo" in the arguments, gives its list to both the adapter and the SuspensionDecoration,
 * and appends a blank footer. initData does nothing.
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
import com.talmeza.wangshangcheshi.bean.EnquiryCarModel1;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryCarModelAdapter1;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.LogUtils;

public class EnquiryCarModelFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    View loading_view;

    // adapter
    private EnquiryCarModelAdapter1 adapter;
    // 车型信息
    private EnquiryCarModel1.DataBean modelInfo;
    // RecyclerView 的布局管理器
    private LinearLayoutManager layoutManager;
    // 悬停分组标题
    private SuspensionDecoration suspensionDecoration;

    /**
     * Attaches the given bundle as arguments. The bundle must carry a "modelInfo" Parcelable,
     * because createView reads it without a null check.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new EnquiryCarModelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        ButterKnife.bind(this, rootView);
        // The loading indicator is hidden at once because the data arrives complete in the
        // arguments and this class fetches nothing.
        loading_view.setVisibility(View.GONE);
        // If the key is absent this is null, and the getList call below throws
        // NullPointerException.
        modelInfo = getArguments().getParcelable("modelInfo");
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshing(false);
        adapter = new EnquiryCarModelAdapter1(context);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.addAll(modelInfo.getList());
        // The decoration gets the same list the adapter shows, so its titles line up with the
        // rows. Sizes are converted to pixels: 24 dp at density 2.0 gives 48 px, and 12 sp at
        // scaled density 3.0 gives 36 px, truncated by the int cast.
        suspensionDecoration = new SuspensionDecoration(context, modelInfo.getList())
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())) //设置标题高度
                .setTitleBackgroundColor(context.getResources().getColor(R.color.color_efeff4))//设置标题背景颜色
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())) //设置标题字体大小
                .setTitleTextColor(context.getResources().getColor(R.color.color_666666));//设置标题字体颜色
        recyclerView.addItemDecoration(suspensionDecoration);

        // 增加底部空白布局
        View view1 = View.inflate(context, R.layout.layout_bottom_empty, null);
        // The footer returns the single pre-inflated view every time and binds nothing, since its
        // content never changes.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view1;
            }

            @Override
            public void onBindView(View view) {
            }
        });
        LogUtils.error(modelInfo.getList().toString());
        return rootView;
    }
}
