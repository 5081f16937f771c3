/*
 * Plays a paged list of news videos for one channel, with a horizontal row of sub-type filters as
 * the list header and autoplay of the row that settles into view. Channel data saved in shared
 * preferences supplies both the filter list and the request key for the selected typeId, so it
 * must be loaded before initTypeView and loadData run. A type-1 HomeRefreshEvent switches typeId
 * and reloads. The scroll and click handlers track playingPosition in adapter positions that
 * include the header. The shared ListPlayer is paused and resumed with the fragment's lifecycle
 * and visibility.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.NewsVideoListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoTypeAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.ListPlayer;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

/**
 * 文章列表
 */
public class FragmentVideoContent extends BaseFragment  implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private View loadingView;
    private EasyRecyclerView recyclerView;
    private NewsVideoListAdapter adapter;
    private NewsItem newsItem;
    private NewsItem.DataEntity.Data1Entity selectedItem;
    /**
     * Selected sub-type, sent under the channel's own parameter name; "0" until a type-1 event
     * sets it.
     */
    private String typeId = "0";
    private int page = 1;
    /**
     * Raised on every refresh; responses captured under an older value are ignored.
     */
    private int refreshCount = 0;
    private String lastId = "0";
    private String channelName;
    private LinearLayoutManager layoutManager;
    private FrameLayout playerContainer;
    private Intent playIntent;
    /**
     * Adapter position, header included, of the row that is playing or was last opened.
     */
    private int playingPosition = 0;
    /**
     * Last vertical delta from onScrolled; its sign tells the idle handler which way the list
     * moved, and 0 matches neither branch.
     */
    private int scrollDy;

    private GridLayoutManager typeLayoutManager;

    private View typeView;
    private HorizontalRecyclerView typeRecyclerView;
    private VideoTypeAdapter typeAdapter;
    private ChannelItem.DataEntity channel;


    public static Fragment newInstance(Bundle args){
        Fragment fragment = new FragmentVideoContent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the filter row once and adds it to the list adapter as a header, which shifts every
     * item's adapter position by the header count.
     */
    private void initTypeView() {
        typeView = View.inflate(context, R.layout.layout_noscroll_gridview, null);
        typeRecyclerView = (HorizontalRecyclerView) typeView.findViewById(R.id.rv);
        typeLayoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
        typeRecyclerView.setLayoutManager(typeLayoutManager);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The same typeView is returned every time: the filter adapter is created on the
                // first call from the saved channel's child list, and later calls only refresh it.
                if(typeAdapter == null ) {
                    typeAdapter = new VideoTypeAdapter(context, R.layout.video_type, channel.getChild().getList());
                    typeRecyclerView.setAdapter(typeAdapter);
                }else{
                    typeAdapter.notifyDataSetChanged();
                }
                return typeView;
            }
            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    public void loadData() {
        extras.clear();
        extras.put("act", "news-list");
        extras.put("data_last_id", lastId);
        extras.put("page", page +"");
        // The key for typeId comes from the saved channel, so channel must be set before any
        // request is built.
        extras.put(channel.getChild().getParamname(), typeId);
        extras.put("name", channelName);
        final int requestedPage = page;
        final int requestRefresh = refreshCount;

        HttpLoader.get("https://apis.autonews.example/c4/data-v1/execute", extras, NewsItem.class,
                308, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // Restores page to the value this request used, so a retry reloads the
                        // same page; after a failed refresh page is 1 again, which lets the next
                        // setUserVisibleHint(true) start another refresh.
                        page = requestedPage;
                        // Stops the spinner that a type-1 event turns on.
                        recyclerView.setRefreshing(false);
                        adapter.pauseMore();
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
                            if(requestedPage == 1){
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
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int position, View view) {
                // The container is looked up inside the clicked row and emptied before anything
                // new is played or opened.
                playerContainer = (FrameLayout)view.findViewById(R.id.layoutContainer);
                if (playerContainer != null) {
                    playerContainer.removeAllViews();
                }
                selectedItem = adapter.getItem(position);
                // Ad rows open a static page with their URL, first picture and title instead of a
                // player.
                if(selectedItem.getMedia_type().equals("ad")){
                    openStaticPageWithImage(selectedItem.getUrl(),selectedItem.getPiclist().get(0),selectedItem.getTitle());
                }else{
                    // The player activity depends on whether the network type is reported as
                    // "wifi".
                    if (NetWorkUtils.getNetworkType(context).equals("wifi")) {
                        playIntent = new Intent(context, WebVideoPlayActivity1.class);
                    } else {
                        playIntent = new Intent(context, WebVideoPlayActivity.class);
                    }

                    // The news "data" extra is added only when the clicked row differs from
                    // playingPosition, which is then updated; clicking the same row again starts
                    // the player without it. Example: with one header, clicking item 0 sets
                    // playingPosition to 1.
                    if (playingPosition != position + adapter.getHeaderCount()) {
                        playingPosition = (position + adapter.getHeaderCount());
                        NewsDetail news = new NewsDetail();
                        news.setName(selectedItem.getTitle());
                        // The first picture and the first detail entry are read, so both lists
                        // must be non-empty for video rows.
                        news.setImgurl(selectedItem.getPiclist().get(0));
                        news.setSourceurl(selectedItem.getDetail().get(0).getSourceurl());
                        playIntent.putExtra("data",news);
                    }

                    playerContainer = (FrameLayout) view.findViewById(R.id.layoutContainer);
                    playerContainer.removeAllViews();
                    playIntent.putExtra("id", selectedItem.getId() + "");
                    playIntent.putExtra("img", selectedItem.getPiclist().get(0));

                    // On Lollipop and later the row's container is the shared element named
                    // "videoShare"; older versions use the custom open animations instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options = ActivityOptions
                                .makeSceneTransitionAnimation(getActivity(), playerContainer, "videoShare");
                        ContextCompat.startActivity(getActivity(), playIntent, options.toBundle());
                    } else {
                        startActivity(playIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                }
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new row is chosen only when scrolling has settled, not during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null) {
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        View firstItemView = layoutManager.findViewByPosition(firstVisibleItem);
                        if (firstItemView != null) {
                            // Scrolled down: when at most a third of the first row is still
                            // visible, the next row plays. Example: height 300, top -220 leaves
                            // 80, not above 100, so firstVisibleItem + 1 plays; with top -150, 150
                            // remain and the first row plays.
                            if (scrollDy > 0) {
                                if (firstItemView.getHeight() + firstItemView.getTop() <= firstItemView.getHeight() / 3) {
                                    // With fewer than two children there is no following row to
                                    // switch to.
                                    if (layoutManager.getChildCount() < 2) {
                                        return;
                                    }
                                    // Skips playAt when that row is already the playing one.
                                    if (playingPosition == firstVisibleItem + 1) {
                                        return;
                                    }
                                    playingPosition = firstVisibleItem + 1;
                                    adapter.playAt(playingPosition);
                                    return;
                                }
                                if (playingPosition == firstVisibleItem) {
                                    return;
                                }
                                playingPosition = firstVisibleItem;
                                adapter.playAt(playingPosition);
                            }
                            // Scrolled up: when at least two thirds of the first row is visible it
                            // plays, otherwise the row below it. Example: height 300, top -90
                            // leaves 210, at least 200, so the first row plays.
                            if (scrollDy < 0) {
                                if (firstItemView.getHeight() + firstItemView.getTop() >= firstItemView.getHeight() * 2 / 3) {
                                    if (layoutManager.getChildCount() < 2) {
                                        return;
                                    }
                                    if (playingPosition == firstVisibleItem) {
                                        return;
                                    }
                                    playingPosition = firstVisibleItem;
                                    adapter.playAt(playingPosition);
                                    return;
                                }
                                if (playingPosition == firstVisibleItem + 1) {
                                    return;
                                }
                                playingPosition = firstVisibleItem + 1;
                                adapter.playAt(playingPosition);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollDy = dy;
            }
        });

    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsVideoListAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        recyclerView.setEnabled(false);
        loadingView = rootView.findViewById(R.id.loading_view);
        EventBus.getDefault().register(this);
        channelName=getArguments().getString("url");
        // The channel must be read before initTypeView, whose header uses it, and before any
        // refresh; if nothing is saved, channel keeps its earlier value.
        Object savedChannel = SharedPreferencesUitl.getObject(context, "video_f", "video_v");
        if (savedChannel != null) {
            channel = (ChannelItem.DataEntity) savedChannel;
        }

        initTypeView();

        // Loads now if already visible; otherwise setUserVisibleHint starts the first load.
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
        // Type 0 reloads when the link matches this channel; type 1 carries a sub-type id in its
        // link, turns on the refresh spinner and reloads with that id.
        if(event.getType() == 0 && event.getLink().equals(channelName)) {
            onRefresh();
        } else if(event.getType() == 1){
                typeId = event.getLink();
                recyclerView.setRefreshing(true);
                onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // loadData captures page before the increment, so this requests the current page and
        // stores the next one.
        loadData();
        page++;
    }

    @Override
    public void onPause() {
        super.onPause();
        ListPlayer.getInstance().pause();
    }

    @Override
    public void onRefresh() {
        refreshCount++;
        // lastId is left as it is here, so the page-1 request carries the data_last_id of the last
        // applied response; page is then set to 2 for the first load-more.
        page = 1;
        loadData();
        page = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        ListPlayer.getInstance().resume();
        // Puts the player back into the last clicked row's container, but only while the fragment
        // is visible.
        if (playerContainer != null && isVisible()) {
            playerContainer.removeAllViews();
            ListPlayer.getInstance().attachVideoByUrl(playerContainer, false,"");
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the saved channel so the first load uses the current one, then refreshes if the
        // view already exists.
        if(isVisibleToUser && page == 1){
            channelName=getArguments().getString("url");
            Object savedChannel = SharedPreferencesUitl.getObject(context, "video_f", "video_v");
            if (savedChannel != null) {
                channel = (ChannelItem.DataEntity) savedChannel;
            }

            if(adapter != null)
                onRefresh();
        }
        // Every visibility change pauses or resumes the shared player, whether or not a load was
        // started.
        if (isVisibleToUser) {
            ListPlayer.getInstance().resume();
        } else {
            ListPlayer.getInstance().pause();
        }

    }
}
