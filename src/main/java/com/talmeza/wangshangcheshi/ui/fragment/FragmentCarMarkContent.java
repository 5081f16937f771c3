/*
 * Shows a paged list of car news for one channel, topped by a header with a tab bar and a row of
 * tool shortcuts, plus a second tab bar pinned above the list that appears once the header tab bar
 * scrolls off. createView builds the list and header from channel data stored in shared
 * preferences. Refresh and load-more both go through loadNews, which sends pageNumber and columnId
 * and uses refreshCount to drop stale responses. Tapping a tab changes columnId and refreshes, and
 * tapping an item opens an ad page, a video player or a news detail screen according to its media
 * type. Scroll settling picks the item the adapter plays, the shared HomeListPlayer is paused or
 * stopped as visibility changes, and EventBus events trigger a refresh or update an author's
 * follow flag.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkAnchorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkAuthorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkGoodContentActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkRankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCarMarkListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as both the load-more listener and the refresh listener of its own list, so footer paging
 * and pull-to-refresh both arrive at methods of this class.
 */
public class FragmentCarMarkContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by ButterKnife in createView, like the other annotated views, so these fields are null
     * until bind runs.
     */
    @BindView(R.id.no_data)
    View no_datao;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;
    @BindView(R.id.loading_view)
    View loading_view;

    private LinearLayoutManager layoutManager;
    /**
     * Holds the latest parsed response and is overwritten on every successful load, including
     * stale ones whose data is then ignored.
     */
    private NewsItem newsResponse;
    private NewsCarMarkListAdapter listAdapter;
    /**
     * Item last tapped, set in the click listener before the code branches on its media type.
     */
    private NewsItem.DataEntity.Data1Entity currentItem;
    /**
     * Column id sent with each news request; it stays "0" until a tab is tapped, then holds that
     * tab's id.
     */
    private String columnId = "0";
    /**
     * Next page to request: onRefresh sends page 1 and leaves 2, onLoadMore sends the current
     * value and increments it, and a failed later page puts it back.
     */
    private int pageNumber = 1;
    /**
     * Incremented on each refresh; every request captures it so that a response arriving after a
     * newer refresh is ignored.
     */
    private int refreshCount = 0;
    /**
     * Adapter position chosen for autoplay, compared in the scroll listener so that settling on
     * the same item does not call updatePlayingItem again.
     */
    private int currentPosition = 0;
    /**
     * Last vertical delta from onScrolled; only its sign is used, to tell the idle handler whether
     * the list last moved down (positive) or up (negative).
     */
    private int scrollDy;
    /**
     * Created in createView and cleared in onDestroy; used to post follow-flag updates to the
     * thread that created it.
     */
    private Handler handler;

    /**
     * Channel data restored from shared preferences: its child list supplies the tabs of both bars
     * and its tool list supplies the shortcut row.
     */
    private ChannelItem.DataEntity channelData;

    /**
     * Pinned bar outside the list, hidden at first and shown by onScrolled once the header's own
     * tab bar passes the top.
     */
    @BindView(R.id.tabs)
    MagicIndicator magicIndicator;
    /**
     * Tab bar inside the list header; it and the pinned bar are attached to one helper, so a
     * selection shows on both.
     */
    private MagicIndicator headerIndicator;
    /**
     * Shared by both indicators, so each handlePageSelected call moves the selection on the pinned
     * bar and the header bar together.
     */
    private FragmentContainerHelper fragmentHelper = new FragmentContainerHelper();

    private LinearLayout toolContainer;
    private List<ChannelItem.DataEntity.ToolListBean> toolList;
    private View headerView;
    /**
     * Container of the last tapped video row; onResume puts a player back into it, and becoming
     * invisible clears it.
     */
    private FrameLayout playerContainer;

    private String sharePicUrl;
    /**
     * One field reused for every screen this class opens.
     */
    private Intent launchIntent;

    private String newsUrl = "https://api.autonews.example/news/story/news-index";



    /**
     * Creates the fragment and stores args as its arguments.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new FragmentCarMarkContent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds two navigators, one for the pinned bar and one for the header bar, inflates the
     * header with its tool row, and registers the header with the adapter. It needs listAdapter,
     * context and toolList already set, which createView does before calling it.
     */
    private void setupHeader() {
        // titleTab顶部指示器

        magicIndicator.setVisibility(View.GONE);
        magicIndicator.setBackgroundColor(0xFFFFFFFF);
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero when no channel data is loaded, so getTitleView is never asked for
                // a title that does not exist.
                return channelData == null ? 0 : channelData.getChild().getList().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // Titles come from the channel's child list in order, and the same position picks
                // the column id when the tab is tapped.
                titleView.setText(channelData.getChild().getList().get(position).getName());
                titleView.setTextSize(14);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //改变索引
                        fragmentHelper.handlePageSelected(position);
                        // Example: tapping the third tab sets columnId to the id of child entry 2,
                        // and onRefresh then loads page 1 of that column.
                        columnId = channelData.getChild().getList().get(position).getId();
                        onRefresh();
                    }
                });
                return titleView;
            }
        });

        //headerTab顶部指示器
        CommonNavigator commonNavigator1 = new CommonNavigator(getActivity());
        // A second navigator with the same titles, colors and click handling, used only by the
        // header bar.
        commonNavigator1.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channelData == null ? 0 : channelData.getChild().getList().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(channelData.getChild().getList().get(position).getName());
                titleView.setTextSize(14);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //改变索引
                        fragmentHelper.handlePageSelected(position);
                        columnId = channelData.getChild().getList().get(position).getId();
                        onRefresh();
                    }
                });
                return titleView;
            }
        });

        // The pinned bar takes the first navigator; each bar is attached to the shared helper
        // right after its navigator is set.
        magicIndicator.setNavigator(commonNavigator);
        fragmentHelper.attachMagicIndicator(magicIndicator);

        // Inflated without a parent because the adapter supplies it as the list's header row.
        headerView = View.inflate(context, R.layout.layout_content_car_mark_header, null);
        headerIndicator = (MagicIndicator) headerView.findViewById(R.id.tabs1);
        headerIndicator.setBackgroundColor(0xFFFFFFFF);
        headerIndicator.setNavigator(commonNavigator1);
        fragmentHelper.attachMagicIndicator(headerIndicator);

        //工具栏
        toolContainer = (LinearLayout) headerView.findViewById(R.id.ll_tool);
        // With an empty tool list the row stays as laid out and no tool views are added; otherwise
        // each tool gets one view.
        if (toolList.size() > 0) {
            toolContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < toolList.size(); i++) {
                View view = View.inflate(context, R.layout.layout_content_car_mark_tool, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_tool);
                TextView tv = (TextView) view.findViewById(R.id.tv_name);
                tv.setText(toolList.get(i).getTitle());
                ImageLoader.getInstance().displayImage(toolList.get(i).getImg(), iv, ImageLoaderUtils.buildDefaultOptions());
                // Copy of the loop index, because the anonymous click listener can only capture an
                // effectively final value.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chooses the screen from the tool's type string; a type not listed here
                        // does nothing on click.
                        switch (toolList.get(finalI).getType()) {
                            case "zhubo": //主播
                                launchIntent = new Intent(context, CarMarkAnchorActivity.class);
                                getActivity().startActivity(launchIntent);
                                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                break;
                            case "rank": //排行榜
                                launchIntent = new Intent(context, CarMarkRankInfoActivity.class);
                                getActivity().startActivity(launchIntent);
                                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                break;
                            case "recommend": //优质内容
                                launchIntent = new Intent(context, CarMarkGoodContentActivity.class);
                                getActivity().startActivity(launchIntent);
                                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                break;
                            case "author": //作者
                                launchIntent = new Intent(context, CarMarkAuthorActivity.class);
                                getActivity().startActivity(launchIntent);
                                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                break;
                        }
                    }
                });
                // Zero width with weight 1 splits the row evenly; with four tools each takes a
                // quarter of the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,1f);
                view.setLayoutParams(params);
                toolContainer.addView(view);
            }
        }

        // The same header view instance is returned each time and onBindView does nothing, so the
        // header keeps its state across rebinds.
        listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View view) {
            }
        });

        //初始化索引的位置
        fragmentHelper.handlePageSelected(0, false);
    }


    /**
     * Sends one request for the current pageNumber and columnId through the shared extras map,
     * capturing page and refresh count so the callbacks know which request they answer. onRefresh
     * and onLoadMore change pageNumber as soon as this returns.
     */
    public void loadNews() {
        // Cleared first so no parameter from an earlier request is carried into this one.
        extras.clear();
        extras.put("name", "cheshihao");
        extras.put("page", pageNumber + "");
        extras.put("column_id", columnId);
        // Captured now, because the caller overwrites pageNumber before any response arrives.
        final int requestPage = pageNumber;
        final int requestRefresh = refreshCount;
        HttpLoader.get(newsUrl, extras, NewsItem.class,
                409, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        newsResponse = (NewsItem) response;
                        // A response to a request sent before the latest refresh is dropped.
                        if (requestRefresh == refreshCount && newsResponse.getData() != null) {
                            // Only the page-1 response replaces the list; later pages append.
                            if (requestPage == 1) {
                                listAdapter.clear();
                            }
                            listAdapter.addAll(newsResponse.getData()
                                    .getData1());
                        }

                        // Checked for null, since the callback can run when the bound view is not
                        // there.
                        if (loading_view != null) {
                            loading_view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError volleyError) {
                        // Only a failed later page of the current refresh is undone: pageNumber
                        // returns to that page so the next load-more retries it, and the footer is
                        // paused. Example: page 3 fails after pageNumber had become 4, so it is
                        // set back to 3. A failed page 1 leaves the list as it was.
                        if (requestRefresh == refreshCount && requestPage > 1) {
                            pageNumber = requestPage;
                            listAdapter.pauseMore();
                        }
                        if (loading_view != null) {
                            loading_view.setVisibility(View.GONE);
                        }
                    }
                }, true);
    }

    @Override
    public void initData() {
        // Opens a screen chosen by the tapped item's media type; any type not matched here does
        // nothing.
        listAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int position, View view) {
                // Cleared on every tap so that only a tapped video row leaves a container for
                // onResume to refill.
                playerContainer = null;
                currentItem = listAdapter.getItem(position);
                // The share picture falls back from sharePic, to the first entry of piclist, to an
                // empty string.
                if (currentItem.getSharePic() != null && !currentItem.getSharePic().equals("")) {
                    sharePicUrl = currentItem.getSharePic();
                } else {
                    if (currentItem.getPiclist().size() > 0) {
                        sharePicUrl = currentItem.getPiclist().get(0);
                    } else {
                        sharePicUrl = "";
                    }
                }
                if (currentItem.getMedia_type().equals("ad")) {
                    openStaticPageWithImage(currentItem.getUrl(), sharePicUrl, currentItem.getSharetitle());

                } else if (currentItem.getMedia_type().equals("cheshihao_video")) {
                    // The network type picks one player activity on wifi and the other on any
                    // other connection.
                    if (NetWorkUtils.getNetworkType(context).equals("wifi")) {
                        launchIntent = new Intent(context, WebVideoPlayActivity1.class);
                    } else {
                        launchIntent = new Intent(context, WebVideoPlayActivity.class);
                    }

                    // The detail extra is added only when the tapped position is not the one the
                    // adapter is already playing.
                    if (listAdapter.getPlayPosition() != (position)) {
                        currentPosition = position;
                        NewsDetail newsDetail = new NewsDetail();
                        newsDetail.setName(currentItem.getTitle());
                        newsDetail.setImgurl(currentItem.getPiclist().get(0));
                        newsDetail.setSourceurl(currentItem.getDetail().get(0)
                                .getSourceurl());
                        launchIntent.putExtra("data", newsDetail);
                    }

                    // The row's player container is emptied before the transition and kept so
                    // onResume can rebuild a player in it.
                    playerContainer = (FrameLayout) view.findViewById(R.id.layoutContainer);
                    playerContainer.removeAllViews();

                    launchIntent.putExtra("channel", "cheshihao");
                    launchIntent.putExtra("id", currentItem.getId() + "");
                    launchIntent.putExtra("img", currentItem.getPiclist().get(0));
                    launchIntent.putExtra("type", "home");
                    // From Lollipop on, the container is the shared element named "videoShare";
                    // older versions use the open animations instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                                getActivity(), playerContainer, "videoShare");
                        ContextCompat.startActivity(getActivity(), launchIntent, options.toBundle());
                    } else {
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                } else if (currentItem.getMedia_type().equals("news") ||
                        currentItem.getMedia_type().equals("pk")) {
                    // News and pk items open the detail screen with url and id only;
                    // cheshihao_news below adds the channel extra.
                    launchIntent = new Intent(context, NewDetaActivity.class);
                    launchIntent.putExtra("url", currentItem.getUrl());
                    launchIntent.putExtra("id", currentItem.getId() + "");
                    context.startActivity(launchIntent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (currentItem.getMedia_type().equals("cheshihao_news")) {
                    launchIntent = new Intent(context, NewDetaActivity.class);
                    launchIntent.putExtra("url", currentItem.getUrl());
                    launchIntent.putExtra("id", currentItem.getId() + "");
                    launchIntent.putExtra("channel", "cheshihao");
                    context.startActivity(launchIntent);

                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });

        //自动播放
        lv_item_news.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // When scrolling settles, picks the item to autoplay from the first visible item and
            // the last scroll direction, and tells the adapter only when the pick changed.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {

                    int firstPosition = layoutManager.findFirstVisibleItemPosition();

                    View firstView = layoutManager.findViewByPosition(firstPosition);
                    if (firstView != null) {
                        //向下滚动, 监听到第二个itemView的top小于height的1/2时候开始播放
                        if (scrollDy > 0) {
                            // The left side is the first item's bottom edge, so this holds when
                            // less than half of it is still on screen. Example: height 400 and top
                            // -250 give 150 <= 200, so the next item is picked; top -100 gives
                            // 300, so the first item is picked.
                            if (firstView.getTop() + firstView.getHeight() <= firstView.getHeight() / 2) {
                                // Fewer than two attached children means there is no next item to
                                // pick.
                                if (layoutManager.getChildCount() < 2) {
                                    return;
                                }
                                // Skips updatePlayingItem when the target item is already the one
                                // playing, so settling again on the same item does not restart it.
                                if (currentPosition == firstPosition + 1) {
                                    return;
                                }

                                currentPosition = firstPosition + 1;
                                listAdapter.updatePlayingItem(currentPosition);
                            } else {
                                if (currentPosition == firstPosition) {
                                    return;
                                }

                                currentPosition = firstPosition;
                                listAdapter.updatePlayingItem(currentPosition);
                            }
                        }

                        //向上滚动, 第一个itemView完全显示时开始播放它
                        if (scrollDy < 0) {
                            // The left side is the bottom edge and the right side equals the
                            // height, so this holds when the top is at or below zero. Example:
                            // height 400 and top 0 give 400 >= 400, so the first item is picked;
                            // top -10 gives 390, so the next one is.
                            if (firstView.getTop() + firstView.getHeight() >= firstView.getHeight() * 2 / 2) {
                                if (layoutManager.getChildCount() < 2) {
                                    return;
                                }
                                if (currentPosition == firstPosition) {
                                    return;
                                }

                                currentPosition = firstPosition;
                                // Position 0 is never passed to updatePlayingItem on an upward
                                // scroll.
                                if (currentPosition >= 1)
                                    listAdapter.updatePlayingItem(currentPosition);

                            } else {
                                // On an upward scroll with the first item partly hidden, the item
                                // after it is picked instead.
                                if (currentPosition == firstPosition + 1) {
                                    return;
                                }
                                currentPosition = firstPosition + 1;
                                if (currentPosition >= 0)
                                    listAdapter.updatePlayingItem(currentPosition);

                            }
                        }
                    }
                }
            }

            // Records the scroll direction and toggles the pinned bar: it shows once position 0
            // (the header) has moved up by at least the header tab bar's top offset, and whenever
            // position 0 is not laid out. Example: with that offset 300, a header top of -300
            // gives 300 >= 300, so the bar shows.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;

                View view = layoutManager.findViewByPosition(0);
                if (view != null && headerIndicator != null) {
                    if (-view.getTop() >= headerIndicator.getTop()) {
                        magicIndicator.setVisibility(View.VISIBLE);
                    } else {
                        magicIndicator.setVisibility(View.GONE);
                    }
                } else {
                    magicIndicator.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Views are bound before the adapter is built, the adapter exists before setupHeader adds the
     * header, and channel data is read before setupHeader uses its tool list. The first refresh is
     * sent here only when the fragment is already visible.
     */
    @Override
    public View createView() {
        handler = new Handler();
        rootView = View.inflate(context, R.layout.fragment_car_mark, null);
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(getActivity());
        lv_item_news.setLayoutManager(layoutManager);
        listAdapter = new NewsCarMarkListAdapter(getActivity());
        lv_item_news.setAdapterWithProgress(listAdapter);
        // The load-more footer calls onLoadMore of this fragment; a separate layout is shown when
        // there is no more.
        listAdapter.setMore(R.layout.load_progress_foot, this);
        listAdapter.setNoMore(R.layout.view_nomore);
        lv_item_news.setRefreshListener(this);
        lv_item_news.setEnabled(false);

        // Registered here and unregistered in onDestroy; matching events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);

        // Read under fixed preference keys; when nothing is stored, channelData keeps its previous
        // value.
        Object savedChannel = SharedPreferencesUitl.getObject(context, "cheshihao_f", "cheshihao_v");
        if (savedChannel != null) {
            channelData = (ChannelItem.DataEntity) savedChannel;
        }
        toolList = channelData.getTool_list();
        setupHeader();

        // When not yet visible, the first load is left to setUserVisibleHint.
        if (getUserVisibleHint()) {
            onRefresh();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending posts are removed so no queued follow-flag update runs after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Type 0 with link "cheshihao" reloads from page 1. Type 4 sets the follow flag of recommended
     * authors whose id equals the subtitle, or redraws the whole list when the subtitle is empty.
     */
    public void onEventMainThread(final HomeRefreshEvent event) {
        if (event.getType() == 0 && event.getLink().equals("cheshihao")) {
            onRefresh();
        }

        if (event.getType() == 4) {
            final String subtitle = event.getSubtitle();
            new Thread() {
                @Override
                public void run() {
                    // The update is posted to the handler, so the adapter is touched on the thread
                    // that ran createView.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!subtitle.equals("")) {
                                boolean isFocus = event.isLoading();
                                List<NewsItem.DataEntity.Data1Entity> beanList = listAdapter.getAllData();
                                // Every recommend_author row is scanned; each matching detail gets
                                // is_focus 1 when event.isLoading() is true and 0 otherwise.
                                for (int i = 0; i < beanList.size(); i++) {
                                    if (beanList.get(i).getMedia_type().equals("recommend_author")) {
                                        List<NewsDetail> detailList = beanList.get(i).getDetail();
                                        for (int j = 0; j < detailList.size(); j++) {
                                            String authorId = detailList.get(j).getId();
                                            if (authorId != null && authorId.equals(subtitle)) {
                                                if (isFocus) {
                                                    detailList.get(j).setIs_focus(1);
                                                } else {
                                                    detailList.get(j).setIs_focus(0);
                                                }
                                                // Adapter positions count header rows, so the data
                                                // index is offset; with one header, data item 3 is
                                                // redrawn at position 4.
                                                listAdapter.notifyItemChanged(listAdapter.getHeaderCount() + i);
                                            }
                                        }
                                    }
                                }
                            } else {
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }.start();
        }
    }


    /**
     * Takes no guard of its own; the load-more footer decides when it is called.
     */
    @Override
    public void onLoadMore() {
        // Requests the current page, then advances. Example: after a refresh pageNumber is 2, so
        // this fetches page 2 and leaves 3. Its response is for page 2, so it appends instead of
        // clearing.
        loadNews();
        pageNumber++;
    }

    /**
     * Pauses the shared list player whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        HomeListPlayer.getInstance().pause();
    }

    @Override
    public void onRefresh() {
        // pageNumber is read into the request parameters synchronously, then set to 2. The
        // response for page 1 clears the old list before adding. After this, pageNumber
        // always names the next page to fetch.
        refreshCount++;
        pageNumber = 1;
        loadNews();
        pageNumber = 2;
    }

    /**
     * Stops the shared player, then, if a video row was tapped and the fragment is visible,
     * rebuilds the player with its cover in that row's container.
     */
    @Override
    public void onResume() {
        super.onResume();
        HomeListPlayer.getInstance().stop();
        if (playerContainer != null && isVisible()) {
            playerContainer.removeAllViews();
            HomeListPlayer.getInstance().setupPlayerWithCover(playerContainer, false, "");
        }
    }

    /**
     * pageNumber is 1 only before the first refresh, since onRefresh leaves 2 and the error path
     * restores only pages above 1. So the first time the fragment becomes visible, channel data is
     * reloaded and page 1 is requested.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pageNumber == 1) {
            Object savedChannel = SharedPreferencesUitl.getObject(context, "cheshihao_f", "cheshihao_v");
            if (savedChannel != null) {
                channelData = (ChannelItem.DataEntity) savedChannel;
            }
            // Null before createView runs; in that case createView sends the first refresh itself
            // when the fragment is visible.
            if (listAdapter != null) {
                onRefresh();
            }
        }

        // Hiding pauses the player and drops the saved container so onResume does not restore it;
        // showing stops the player.
        if (!isVisibleToUser) {
            HomeListPlayer.getInstance().pause();
            playerContainer = null;
        } else {
            HomeListPlayer.getInstance().stop();
        }
    }


}
