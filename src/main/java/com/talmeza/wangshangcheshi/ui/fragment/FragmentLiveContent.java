/*
 * Shows a paged news list for one channel, named by the "url" argument, and opens a tapped entry's
 * URL in LiveWebViewActivity. Refresh, load-more and matching HomeRefreshEvents all go through
 * loadData, which sends the page and data_last_id and fills the adapter from the response. The
 * fields page, lastId and refreshCount carry paging state between requests. The first load waits
 * until the view exists and the fragment is visible, in whichever order those happen.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.adapter.NewsLiveListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;

/**
 * 文章列表
 */
public class FragmentLiveContent extends BaseFragment  implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private FrameLayout loadingView;
    private EasyRecyclerView recyclerView;
    private NewsLiveListAdapter adapter;
    private NewsItem newsItem;
    private NewsItem.DataEntity.Data1Entity selectedItem;
    /**
     * Page that the next loadData sends: 2 right after a refresh, then one higher after each
     * load-more.
     */
    private int page = 1;
    /**
     * Raised on every refresh; a response is applied only if this still equals the value captured
     * when its request was sent.
     */
    private int refreshCount = 0;
    /**
     * Sent as data_last_id; reset to "0" on refresh and replaced from each applied response.
     */
    private String lastId = "0";
    private String channelName;

    public static Fragment newInstance(Bundle args){
        Fragment fragment = new FragmentLiveContent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedItem = adapter.getItem(position);

                Intent intent = new Intent(context, LiveWebViewActivity.class);
                intent.putExtra("url",selectedItem.getUrl());
                context.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewsLiveListAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        recyclerView.setEnabled(false);
        loadingView=(FrameLayout)rootView. findViewById(R.id.loading_view);
        EventBus.getDefault().register(this);
        channelName=getArguments().getString("url");
        // Covers a fragment that is already visible when its view is built; setUserVisibleHint
        // covers the other order, where it becomes visible after the adapter exists.
        if(getUserVisibleHint()){
            onRefresh();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(HomeRefreshEvent event) {
        // Only type-0 events whose link equals this channel reload, so fragments for other
        // channels ignore them.
        if(event.getType() == 0 && event.getLink().equals(channelName)) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // loadData reads page before the increment: after a refresh page is 2, so this requests
        // page 2 and leaves 3 for the next call.
        loadData();
        page++;
    }

    @Override
    public void onRefresh() {
        refreshCount++;
        // page is 1 only while loadData captures it, then jumps to 2 so the first load-more asks
        // for the second page.
        page = 1;
        lastId = "0";
        loadData();
        page = 2;
    }

    public void loadData() {
        extras.clear();
        extras.put("act", "news-list");
        extras.put("data_last_id", lastId);
        extras.put("page", page +"");
        extras.put("name", channelName);
        final int requestPage = page;
        final int requestRefresh = refreshCount;
        HttpLoader.get("https://apis.autonews.example/c4/data-v1/execute", extras, NewsItem.class,
                308, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // Rolls back a failed load-more so the retry asks for the same page: after
                        // requesting 2, page is 3 and returns to 2. A failed refresh leaves page
                        // at 2, so nothing changes.
                        if (page > 2) {
                            page--;
                            adapter.pauseMore();
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        newsItem = (NewsItem) response;
                        // A response to a request sent before the latest refresh is dropped.
                        if(requestRefresh == refreshCount && newsItem.getData() != null){
                            lastId = newsItem.getData().getData_last_id();
                            // Only the page-1 response replaces the list; later pages append.
                            if(requestPage == 1){
                                adapter.clear();
                            }
                            adapter.addAll(newsItem.getData().getData1());
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // page is 1 only before any refresh has run, since onRefresh leaves it at 2, so this loads
        // on first visibility; the adapter check skips calls that arrive before createView.
        if(isVisibleToUser && page == 1){
            channelName=getArguments().getString("url");
            if(adapter != null)
                onRefresh();
        }
    }
}
