/*
 * Shows a two-column staggered grid of short videos for one channel, requested by page, channel
 * name and device id. Each applied response is added both to the adapter and to videoList, and a
 * tap hands videoList to VerticalVideoActivity through WeakDataHolder along with the position and
 * current page. Refresh, load-more and loading on first visibility follow the same page and
 * refreshCount rules as the news lists. A type-2 HomeRefreshEvent can replace the whole list and
 * the paging position from outside.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SmallVideoItem;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.VerticalVideoActivity;
import com.talmeza.wangshangcheshi.ui.adapter.NewsSmallVideoListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.CityEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.WeakDataHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentSmallVideoContent extends BaseFragment  implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private FrameLayout loadingView;
    private EasyRecyclerView recyclerView;
    private NewsSmallVideoListAdapter adapter;
    private SmallVideoItem videoItem;
    private String deviceId;
    private int page = 1;
    /**
     * Raised on every refresh; responses whose captured value no longer matches are ignored.
     */
    private int refreshCount = 0;
    private String lastId = "0";
    private String channelName;

    /**
     * Kept in the same order as the adapter's items, so a clicked adapter position indexes the
     * same entry here.
     */
    private List<NewsDetail> videoList = new ArrayList<>();

    private String listUrl = "https://apis.autonews.example/news/story/news-index";


    public static Fragment newInstance(Bundle args){
        Fragment fragment = new FragmentSmallVideoContent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), VerticalVideoActivity.class);
                // The list travels through the shared holder under "videoUrlList" rather than as
                // an extra; page is the next page this fragment would request.
                WeakDataHolder.getInstance().put("videoUrlList", videoList);
                intent.putExtra("page", page);
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_small_video, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        // Read once when the view is built and sent with every list request as device_id.
        deviceId = AppInfoUtil.getDeviceId(context);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));

        adapter = new NewsSmallVideoListAdapter(getActivity(), 0);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        recyclerView.setEnabled(false);
        loadingView=(FrameLayout)rootView. findViewById(R.id.loading_view);
        EventBus.getDefault().register(this);
        channelName=getArguments().getString("url");
        // Loads now if already visible; otherwise setUserVisibleHint starts the first load once
        // the adapter exists.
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
        // Type 0 reloads only when the link equals this channel.
        if(event.getType() == 0 && event.getLink().equals(channelName)) {
            onRefresh();
        }else if (event.getType() == 2){
            EventBus.getDefault().post(new CityEvent("", true));
            // videoList now refers to the event's own list object, so later responses append into
            // that same object.
            videoList = event.getNewsList();
            adapter.clear();
            adapter.addAll(event.getNewsList());
            recyclerView.scrollToPosition(event.getPage());
            page = event.getTotal();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // loadData captures page before the increment, so this requests the current page and
        // leaves the next one in the field.
        loadData();
        page++;
    }

    @Override
    public void onRefresh() {
        refreshCount++;
        // page is 1 only while loadData captures it, then 2 so the first load-more asks for the
        // second page.
        page = 1;
        lastId = "0";
        loadData();
        page = 2;
    }

    public void loadData() {
        extras.clear();
        // Only page, channel name and device id are sent; lastId is stored from responses but not
        // sent with this request.
        extras.put("page", page +"");
        extras.put("name", channelName);
        extras.put("device_id",deviceId);
        final int requestPage = page;
        final int requestRefresh = refreshCount;
        HttpLoader.get(listUrl, extras, SmallVideoItem.class,
                364, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // Undoes the increment of a failed load-more so the retry asks for the
                        // same page; after a failed refresh page is 2 and stays there.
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
                        videoItem = (SmallVideoItem) response;
                        // A response to a request sent before the latest refresh is dropped.
                        if(requestRefresh == refreshCount && videoItem.getData() != null){
                            lastId = videoItem.getData().getData_last_id();
                            // Both collections are cleared together on a page-1 response, so
                            // videoList positions keep matching adapter positions.
                            if(requestPage == 1){
                                adapter.clear();
                                videoList.clear();
                            }
                            adapter.addAll(videoItem.getData().getData());
                            videoList.addAll(videoItem.getData().getData());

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
        // page is 1 only before any refresh has run, so this triggers the first load; the adapter
        // check skips calls that arrive before createView.
        if(isVisibleToUser && page == 1){
            channelName=getArguments().getString("url");
            if(adapter != null)
                onRefresh();
        }
    }
}
