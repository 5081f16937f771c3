/*
 * Shows paged picture search results for a keyword in a recycler list and opens a detail screen
 * when an item is tapped. createView binds the views, reads the "q" argument, builds the adapter
 * and fetches page 1 if the fragment is already visible. Otherwise setUserVisibleHint does that
 * first fetch once the fragment becomes visible. Later pages come through onLoadMore, and page
 * holds the number of the next page to request. Each successful response is appended to the
 * adapter and hides the loading view.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SearchPic;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SearchPicAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.LogUtils;

public class PictureSearchFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private SearchPic searchResult;
    private SearchPicAdapter adapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    @BindView(R.id.fl_notfound)
    FrameLayout fl_notfound;

    /**
     * Next page to request. The value 1 means nothing has been requested yet, and
     * setUserVisibleHint relies on it so the first load is not started twice.
     */
    private int page = 1;

    private String keyword;

    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new PictureSearchFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private Intent intent;
    //请求URL
    public String searchUrl = "https://apis.example/c4/search-common/search";

    @Override
    public void initData() {
        // Needs createView to have run first, because the adapter is created there.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                SearchPic.DataBean pic = adapter.getItem(position);
                String type = pic.getType();
                intent = new Intent(context, MapStorageActivity.class);
                intent.putExtra("picclassid", "1");
                intent.putExtra("name", pic.getName());
                intent.putExtra("price", pic.getMsrp());
                intent.putExtra("sid", "" + pic.getCatesubclass());
                // Series entries ("bseries") send "0" as prdid; every other type sends the item's
                // own prdid as a string.
                if (!type.equals("bseries")) {
                    intent.putExtra("prdid", "" + pic.getPrdid());
                } else {
                    intent.putExtra("prdid", "0");
                }
                intent.putExtra("cid", "0");
                intent.putExtra("queryUrl", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_composite_result_search, null);
        ButterKnife.bind(this, view);
        keyword = getArguments().getString("q", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(adapter = new SearchPicAdapter(getActivity(), keyword));
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(null);
        // The request reads page before it is changed, so page 1 is fetched and page becomes 2 for
        // the next load.
        if (getUserVisibleHint()) {
            loadPictures();
            page = 2;
        }
        return view;
    }


    @Override
    public void onLoadMore() {
        loadPictures();
        page++;
    }

    public void loadPictures() {
        // extras is shared by the fragment's requests, so it is emptied and refilled with this
        // query's code, type, source and page.
        extras.clear();
        extras.put("code", keyword.toString());
        extras.put("type", "3");
        extras.put("source", "app");
        extras.put("page", String.valueOf(page));
        HttpLoader.get(searchUrl, extras, SearchPic.class, 341, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                searchResult = (SearchPic) response;
                LogUtils.error("" + page);
                // By the time the first response arrives, page is already 2, so an empty first
                // page shows the not-found view. Empty later pages (page 3 and up) leave it
                // hidden.
                if (searchResult.getData() != null && searchResult.getData().size() == 0
                        && page == 2) {
                    fl_notfound.setVisibility(View.VISIBLE);
                } else {
                    fl_notfound.setVisibility(View.GONE);
                }
                adapter.addAll(searchResult.getData());

                // The null check covers a response arriving while the bound loading view is not
                // set.
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError volleyError) {
                // The failed page is requested again next time.
                page--;
                adapter.pauseMore();
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the fragment becomes visible, with page still 1, starts a load. If
        // the adapter is still null, createView has not run yet and will do the load itself
        // through getUserVisibleHint.
        if (isVisibleToUser && page == 1) {
            keyword = getArguments().getString("q", "");
            if (adapter != null) {
                loadPictures();
                page = 2;
            }
        }
    }
}
