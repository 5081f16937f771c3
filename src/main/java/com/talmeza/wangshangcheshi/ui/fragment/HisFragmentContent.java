/*
 * Shows a paged list of one user's items, fetched from the server and appended to a
 * HisPersonalListAdapter as the user scrolls. newInstance passes the arguments that createView
 * reads, which are type, uid and requestCode. createView sets up the list and loads page 1.
 * onLoadMore then raises page and calls loadData again. The loading and empty-state views are
 * toggled from the response callbacks.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.HisPersonalList;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.HisPersonalListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

/**
 * 个人空间列表
 */
public class HisFragmentContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * 列表数据
     */
    private HisPersonalListAdapter adapter;
    private String type;
    /**
     * 页数
     */
    private int page = 1;

    /**
     * Public, and read on every loadData call, so a new value applies from the next request.
     */
    public String listUrl = "https://apis.carsite.example/c4/user-space/myspace-list";

    /**
     * The bundle must carry type, uid and requestCode. createView reads getArguments() without a
     * null check, so a fragment created without arguments fails there.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new HisFragmentContent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        ButterKnife.bind(this, rootView);
        tv_data.setVisibility(View.VISIBLE);
        tv_data.setText("暂无数据");
        lv_item_news.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HisPersonalListAdapter(getActivity());
        lv_item_news.setAdapterWithProgress(adapter);
        // Registers this fragment to be called for load-more, with a progress footer layout.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(null);
        // 不可以下拉刷新功能
        lv_item_news.setEnabled(false);
        // Read here, before the loadData call below needs them.
        type = getArguments().getString("type");
        userId = getArguments().getString("uid");
        requestCode = getArguments().getInt("requestCode");

        loadData();
        return rootView;
    }

    /**
     * Both are set in createView from the arguments. requestCode is passed to HttpLoader and comes
     * back in the callbacks.
     */
    private String userId;
    private int requestCode;

    @Override
    public void initData() {
    }

    /**
     * 网络获取列表数据
     */
    public void loadData() {
        // Clearing extras leaves only this page's three keys. The page number is sent as text.
        extras.clear();
        extras.put("userid", userId);
        extras.put("type", type);
        extras.put("page", "" + page);
        HttpLoader.get(listUrl, extras, HisPersonalList.class, requestCode, new HttpLoader.ResponseListener() {
            private HisPersonalList personalList;

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure only the spinner is hidden. page keeps its increased value, so the
                // next load-more asks for the page after it.
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                personalList = (HisPersonalList) response;
                // Results are appended and never replace earlier pages.
                adapter.addAll(personalList.getData());
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
                // The empty view appears only when page 1 returns nothing. For example, an empty
                // page 3 hides it and leaves the rows from earlier pages in place.
                if (page == 1 && personalList.getData().size() == 0) {
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    no_data.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // page is raised before the request, so loadData sends the next page number.
        page++;
        loadData();
    }

    /**
     * Writes nothing into outState and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
