/*
 * Shows a paged list of entries for one author and type, appending each fetched page to the
 * adapter. createView binds the views, sets up the recycler with a load-more footer, reads "type",
 * "uid" and "requestCode" from the arguments and loads page 1. When the footer is reached,
 * onLoadMore raises the page number and fetches again with the same author and type. An empty
 * first page shows the no-data view.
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
import com.talmeza.wangshangcheshi.bean.CarMarkHisPersonalList;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkHisPersonalListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class CarMarkHisFragmentContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;
    public String url = "https://apis.autoportal.example/user/person/cheshihao-list";

    /**
     * Starts at 1 and only onLoadMore raises it; loadData sends it as a string.
     */
    private int page = 1;
    private CarMarkHisPersonalListAdapter adapter;
    private String type;
    private String authorId;
    /**
     * Taken from the arguments and passed to HttpLoader, which hands it back to the listener
     * callbacks.
     */
    private int requestCode;

    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.tv_data)
    TextView tv_data;

    /**
     * The bundle must hold the "type", "uid" and int "requestCode" keys that createView reads.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment newsFragment = new CarMarkHisFragmentContent();
        newsFragment.setArguments(args);
        return newsFragment;
    }
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        ButterKnife.bind(this, rootView);
        // Presets the no-data label text; it only shows once no_data is made visible.
        tv_data.setVisibility(View.VISIBLE);
        tv_data.setText("暂无数据");
        lv_item_news.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CarMarkHisPersonalListAdapter(getActivity());
        lv_item_news.setAdapterWithProgress(adapter);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.load_progress_foot, this);

        adapter.setNoMore(null);

        lv_item_news.setEnabled(false);

        // The arguments are read before loadData because the request parameters come from them.
        type = getArguments().getString("type");
        authorId = getArguments().getString("uid");
        requestCode = getArguments().getInt("requestCode");
        loadData();

        return rootView;
    }


    @Override
    public void initData() {

    }


    public void loadData() {
        // The inherited extras map is shared, so it is cleared before this page's keys are added.
        extras.clear();
        extras.put("author_id", authorId);
        extras.put("type", type);
        extras.put("page", page + "");
        HttpLoader.get(url, extras, CarMarkHisPersonalList.class,requestCode, new HttpLoader.ResponseListener() {

            private CarMarkHisPersonalList personalList;

            @Override
            public void onGetResponseError(int requestCode,
                                           VolleyError error) {

                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode,
                                             RBResponse response) {
                personalList = (CarMarkHisPersonalList) response;


                // addAll appends, so each page adds to the items already shown rather than
                // replacing them.
                adapter.addAll(personalList.getData());

                // The binding's unbind sets these fields to null, so the views are checked before
                // use.
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }

                // Only an empty first page shows no_data; an empty later page keeps the earlier
                // items and hides it.
                if (page == 1 && personalList.getData().size() == 0) {
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    no_data.setVisibility(View.GONE);
                }
            }
        }, true);

    }


    /**
     * The empty body does not call super, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }



    @Override
    public void onLoadMore() {
        // The page is raised before loading, so the first load-more requests page 2.
        page++;
        loadData();
    }
}
