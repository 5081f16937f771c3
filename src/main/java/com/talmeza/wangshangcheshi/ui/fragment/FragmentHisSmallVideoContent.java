/*
 * Shows a member's small videos in a two-column staggered grid, loaded page by page with a posted
 * news-list request that carries the member uid, the device id, the page number and the last item
 * id from the previous page. onRefresh and onLoadMore both go through loadData, whose callback
 * appends each page to the adapter and to videoList. videoList is the list handed to the vertical
 * video screen when an item is clicked. A HisSmallVideoRefreshEvent replaces that list, the page
 * and the scroll position. EventBus registration happens in createView and is undone in onDestroy.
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
import com.talmeza.wangshangcheshi.ui.eventbus.HisSmallVideoRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.WeakDataHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentHisSmallVideoContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private NewsSmallVideoListAdapter adapter;
    private SmallVideoItem videoItem;
    /**
     * Cursor sent as data_last_id: "0" for the first page, then replaced by the data_last_id of
     * each successful response.
     */
    private String lastId = "0";
    /**
     * Page last requested: reset to 1 by a refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private FrameLayout loadingView;
    private EasyRecyclerView recyclerView;
    private String url;
    private String uid;
    /**
     * Holds the same items as the adapter, in order, so the whole loaded list can be passed to the
     * video screen.
     */
    private List<NewsDetail> videoList = new ArrayList<>();
    private String deviceId;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FragmentHisSmallVideoContent();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {
        // On click, the whole loaded list is parked in WeakDataHolder under "hisVideoUrlList"
        // rather than put into the intent, which carries only the page, the clicked position,
        // channel 1 and the uid.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent video2 = new Intent(getActivity(), VerticalVideoActivity.class);
                WeakDataHolder.getInstance().put("hisVideoUrlList", videoList);
                video2.putExtra("page", page);
                video2.putExtra("position", position);
                video2.putExtra("channel", 1);
                video2.putExtra("uid", uid);
                getActivity().startActivity(video2);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_small_video, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        deviceId = AppInfoUtil.getDeviceId(context);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new NewsSmallVideoListAdapter(getActivity(),1);
        // The adapter shows a progress view until data arrives, and reaching the load-progress
        // footer calls onLoadMore.
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.load_progress_foot, this);
        recyclerView.setRefreshListener(this);
        recyclerView.setEnabled(false);
        loadingView = (FrameLayout) rootView.findViewById(R.id.loading_view);
        EventBus.getDefault().register(this);
        uid = getArguments().getString("uid");
        // A fragment that is already visible when its view is built loads its first page here,
        // because setUserVisibleHint skips the refresh while the adapter is still null.
        if (getUserVisibleHint()) {
            onRefresh();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * videoList becomes the event's list itself, so pages loaded later are appended to that list;
     * the adapter is refilled from it, and page is taken over so the next load-more continues
     * after the event's page.
     */
    public void onEventMainThread(HisSmallVideoRefreshEvent event) {
        videoList = event.getList();
        adapter.clear();
        adapter.addAll(event.getList());
        recyclerView.scrollToPosition(event.getPosition());
        page = event.getPage();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Page is raised before loadData reads it: with page 2 shown, page becomes 3 and page 3 is
        // requested.
        page++;
        loadData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        lastId = "0";
        adapter.clear();
        // A new list is made rather than clearing the old one, so a list already stored in
        // WeakDataHolder keeps its items.
        videoList = new ArrayList<>();
        loadData();
    }

    public void loadData() {
        extras.clear();
        extras.put("act", "news-list");//news-list
        extras.put("data_last_id", lastId);
        extras.put("page", page + "");
        extras.put("name", "smallvideo");//smallvideo
        extras.put("member_uid", uid);
        extras.put("device_id", deviceId);
        HttpLoader.post("https://apis.autonews.example/c4/data-v1/execute", extras, SmallVideoItem.class, 364, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A failed load-more is rolled back: page 3 failing returns page to 2 and pauses
                // the footer, so the next attempt asks for page 3 again; a failed first page
                // leaves page at 1.
                if (page > 1) {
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
                if (videoItem.getData() != null) {
                    // Only a response with data moves the cursor; a null data block leaves lastId
                    // and both lists unchanged but still hides the loading view.
                    lastId = videoItem.getData().getData_last_id();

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while only the first page is loaded (page still 1) refreshes again;
        // once a load-more has raised page, later visibility changes do not reload.
        if (isVisibleToUser && page == 1) {
            url = getArguments().getString("url");
            if (adapter != null) {
                onRefresh();
            }
        }
    }
}
