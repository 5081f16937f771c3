/*
 * Shows one channel of a news feed in a pull-to-refresh, load-more list, with an optional top ad,
 * a looping focus banner and a recommendation grid as list headers. The channel key comes from the
 * "url" argument and is sent as the "name" field of every list request. onRefresh resets paging,
 * bumps a refresh generation and queues the ad and page-1 requests; onLoadMore queues the next
 * page. The list callback drops responses from older generations, rebuilds the headers on page 1,
 * and appends items. Scroll callbacks choose which visible video item may play in the shared
 * HomeListPlayer. Item clicks open video, live, article or car-price screens depending on the
 * item's type fields.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.BannerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.HomeRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.CityEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.CircleIndicator;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.banner.LoopViewPager;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Implements the adapter's load-more callback and the swipe-refresh callback, so the list widget
 * drives paging through onLoadMore and onRefresh.
 */
public class FragmentContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView recyclerView;
    private NewsListAdapter newsAdapter;
    private NewsItem newsItem;
    private View recommendView;
    private NoScrollGridView recommendGrid;
    private HomeRecommendAdapter recommendAdapter;
    private View adView;
    private ADImageView adBanner;
    private ImageView adImage;
    private View bannerView;
    private LoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    private TextView addressView;//地址栏

    private String provinceCode = "";   //用于查询新闻
    private String cityCode = "";       //用于查询新闻
    private String selectedCityName;    //选择的城市名称
    private String provinceName;
    private String cityName;

    /**
     * Number of the next page to fetch; onRefresh leaves it at 2 and each onLoadMore raises it by
     * one.
     */
    private int pageNumber = 1;
    /**
     * Refresh generation, incremented by every onRefresh; list requests carry the value they were
     * sent with so late answers can be recognised.
     */
    private int refreshCount = 0;
    private Intent currentIntent;
    /**
     * Reused and cleared by every ad request, so its contents only describe the most recent ad
     * call.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    private String url;
    /**
     * Paging cursor returned by the server with each list response and sent back with the next
     * request; "0" restarts from the top.
     */
    private String lastDataId = "0";

    /**
     * Item from the last click, kept so the click branches below can read its fields.
     */
    private NewsItem.DataEntity.Data1Entity selectedItem;//选择的item
    /**
     * Set only when a video item is clicked; onResume re-attaches the player inside it after the
     * video screen closes.
     */
    private FrameLayout playerContainer;//视频控件的容器
    private String spareText;
    private int spareCounter;

    private String title;
    private String sharePic;
    private String deviceInfo;
    private FrameLayout loadingView;
    /**
     * Vertical delta of the latest scroll event; its sign tells the video logic whether the list
     * moved up or down.
     */
    private int scrollDy;

    private LinearLayoutManager layoutManager;

    /**
     * Passes args straight through; createView later reads "url" and "title" from them, so callers
     * must supply both.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new FragmentContent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The recommendation and ad views are inflated once and reused; the recommend header returns
     * the same recommendView each time it is created.
     */
    private void inflateHeaderViews() {//先填充头部的信息栏
        recommendView = View.inflate(context, R.layout.home_recommend, null);
        recommendGrid = (NoScrollGridView) recommendView.findViewById(R.id.gv_home_recomment);
        adView = View.inflate(context, R.layout.ad_layout, null);
        adImage = (ImageView) adView.findViewById(R.id.iv_ad);
    }

    /**
     * Adds headers only when the response has a non-empty focus list and the adapter has no header
     * yet, so a page-2 response never stacks a second set. The looping banner is skipped for the
     * "new" channel, and the grid header is added only when focusMenu is non-empty too. Example:
     * on a "new" page-1 response with both lists filled, only the grid header is added.
     */
    private void bindFocusHeaders() {//绑定头布局ViewPager轮播
        if (newsItem.getData().getFocus() != null && newsItem.getData().getFocus().size() > 0) {
            if (newsAdapter.getHeaderCount() < 1) {
                if(!url.equals("new")){
                    newsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            // The banner adapter is built when the header view is created, reading
                            // newsItem at that moment, so it shows the focus list of the latest
                            // response.
                            bannerPager.setAdapter(new BannerAdapter(getContext(), newsItem.getData().getFocus()));
                            bannerPager.setLooperPic(true);
                            bannerIndicator.setViewPager(bannerPager);
                            return bannerView;
                        }

                        @Override
                        public void onBindView(View headerView) {
                        }
                    });
                }
                if(newsItem.getData().getFocusMenu()!=null&&newsItem.getData().getFocusMenu().size()>0){
                    newsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            // The grid adapter is made once and keeps the focusMenu list it was
                            // first given; later calls only ask it to redraw.
                            if(recommendAdapter==null){
                                recommendAdapter = new HomeRecommendAdapter(context, R.layout.hot_brand_item, newsItem.getData().getFocusMenu());
                                recommendGrid.setAdapter(recommendAdapter);
                            }else{
                                recommendAdapter.notifyDataSetChanged();
                            }
                            return recommendView;
                        }

                        @Override
                        public void onBindView(View headerView) {
                        }
                    });
                }
            }
        }
        // Runs even when no header was added, so item changes are redrawn either way.
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the "hangqing_top" ad slot and fills the adBanner view, which lives inside the
     * banner header and so is only seen where that header is shown.
     */
    public void loadAds() {//顶部广告
        requestParams.clear();
        requestParams.put("act", "get-ad");
        requestParams.put("pos", "hangqing_top");

        HttpLoader.get("https://api.autonews.example/c4/data-v1/execute", requestParams, AdPager.class, 0x19e, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                AdPager ad = (AdPager) response;
                final List<AdPager.DataBean> adData = ad.getData();
                // Only the first ad entry is used; an empty or missing list hides the banner.
                if (ad.getData() != null && adData.size() > 0) {
                    adBanner.setVisibility(View.VISIBLE);
                    // An is_show_icon value of "1" shows the ad marker; any other value hides it.
                    if (adData.get(0).getIs_show_icon().equals("1")) {
                        adBanner.setAdTagVisibility(View.VISIBLE);
                    } else {
                        adBanner.setAdTagVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(adData.get(0).getPic(), adBanner.getAd_image());

                    adBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openStaticPageWithImage(adData.get(0).getUrl(), adData.get(0).getPic(), adData.get(0).getTitle());
                        }
                    });
                    // The exposure URL is reported once per successful ad load, not per click.
                    if (adData.get(0).isIs_exposure()) {//访问监测链接
                        ADExposureUrlUtils.reportExposure(context, adData.get(0).getPvurl());
                    }
                } else {
                    adBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
            }
        });
    }


    /**
     * Parameters are captured when the request is built, with the page and refresh count that the
     * callback checks.
     */
    public void loadNewsList() {//新闻列表
        extras.clear();
        extras.put("act", "news-list");
        extras.put("data_last_id", lastDataId);
        extras.put("name", url);
        extras.put("page", pageNumber + "");
        extras.put("prov", provinceCode);
        extras.put("city", cityCode);
        extras.put("from", "1");
        final int requestPage = pageNumber;
        final int requestRefresh = refreshCount;
        // The id is a random value in 0..99; the callback below does not look at it.
        int requestId = new Random().nextInt(100);
        HttpLoader.post("https://api.autonews.example/c4/data-v1/execute", extras, NewsItem.class, requestId, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                newsItem = (NewsItem) response;
                // A response to a request sent before the latest refresh is dropped.
                if (requestRefresh == refreshCount && newsItem.getData() != null) {
                    // The cursor is stored before the list is rebuilt, so the next onLoadMore
                    // continues after this response.
                    lastDataId = newsItem.getData().getData_last_id();
                    // Only the page-1 response replaces the list; later pages append.
                    if (requestPage == 1) {
                        newsAdapter.clear();
                        newsAdapter.removeAllHeader();
                    }
                    bindFocusHeaders();
                    // Items are added after the headers are set up, so header positions come first
                    // in the adapter.
                    newsAdapter.addAll(newsItem.getData().getData1());
                }
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // Rolls back one page only above 2, since onLoadMore has already raised the
                // counter. Example: the page-3 request fails while pageNumber is 4, so it drops to
                // 3 and load-more pauses, letting the same page be retried; a failed page-1
                // request leaves pageNumber at 2.
                if (pageNumber > 2) {
                    pageNumber--;
                    newsAdapter.pauseMore();
                }
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }
        }, true);
    }

    @Override
    public void initData() {
        // Routes a click by type: 0 is a news item split further by imageType, 1 an H5 article, 2
        // a car-price page; other types do nothing.
        newsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(final int position, View view) {
                playerContainer=null;
                selectedItem = newsAdapter.getItem(position);
                // Share picture falls back from the item's sharePic to its first picture, then to
                // "".
                if (!selectedItem.getSharePic().equals("")) {
                    sharePic = selectedItem.getSharePic();
                } else if(selectedItem.getPiclist().size()>0) {
                    sharePic = selectedItem.getPiclist().get(0);
                }else{
                    sharePic="";
                }
                if (selectedItem.getType() == 0) {//新闻列表

                    if (selectedItem.getImageType().equals("video")) {//播放视频点击事件

                        // On wifi the video opens in WebVideoPlayActivity1, on any other network
                        // type in WebVideoPlayActivity.
                        if (NetWorkUtils.getNetworkType(context).equals("wifi")) {
                            currentIntent = new Intent(context, WebVideoPlayActivity1.class);
                        } else {
                            currentIntent = new Intent(context, WebVideoPlayActivity.class);
                        }
                        // The NewsDetail extra is added only when the clicked item is not the one
                        // already set to play in the list.
                        if (newsAdapter.getPlayPosition() != position) {
                            NewsDetail newsDetail = new NewsDetail();
                            newsDetail.setName(selectedItem.getTitle());
                            newsDetail.setImgurl(selectedItem.getPiclist().size() > 0 ? selectedItem.getPiclist().get(0) : "");
                            newsDetail.setSourceurl(selectedItem.getDetail().get(0).getSourceurl());
                            currentIntent.putExtra("data", newsDetail);
                        }
                        // Empties the item's player container so the player view can move to the
                        // new screen, and keeps the container for onResume.
                        playerContainer = (FrameLayout) view.findViewById(R.id.layoutContainer);
                        playerContainer.removeAllViews();
                        currentIntent.putExtra("id", selectedItem.getId() + "");
                        currentIntent.putExtra("img", selectedItem.getPiclist().size() > 0 ? selectedItem.getPiclist().get(0) : "");
                        currentIntent.putExtra("type", "home");
                        // From API 21 the container is the shared element named "videoShare" in a
                        // scene transition; older versions fall back to the open_in/open_out
                        // animations.
                        if (Build.VERSION.SDK_INT >= 21) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), playerContainer, "videoShare");
                            ContextCompat.startActivity(getActivity(), currentIntent, options.toBundle());
                        } else {
                            startActivity(currentIntent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    } else if (selectedItem.getImageType().equals("live")) {
                        Intent intent = new Intent(context, LiveWebViewActivity.class);
                        intent.putExtra("url", selectedItem.getUrl());
                        context.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (selectedItem.getImageType().equals("recommend_car")) {
                        //限制其他数据类型下点击事件
                    } else {
                        openNewsDetail(selectedItem.getUrl(), selectedItem.getId() + "", sharePic, selectedItem.getSharetitle(), selectedItem.getQueryUrl());
                    }

                } else if (selectedItem.getType() == 1) {//H5文章
                    openStaticPageWithImage(selectedItem.getUrl(), sharePic, selectedItem.getSharetitle());
                } else if (selectedItem.getType() == 2) {//选车(落地价)
                    // All car fields come from the first detail entry, so type-2 items need at
                    // least one entry.
                    Intent intent = new Intent(context, MapStorageActivity.class);
                    intent.putExtra("picclassid", selectedItem.getDetail().get(0).getPicclassid());
                    intent.putExtra("sid", selectedItem.getDetail().get(0).getBseries_id());
                    intent.putExtra("prdid", selectedItem.getDetail().get(0).getPrdid());
                    intent.putExtra("price", selectedItem.getDetail().get(0).getMsrp());
                    intent.putExtra("cid", "0");
                    intent.putExtra("queryUrl", selectedItem.getDetail().get(0).getQueryUrl());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
        addressView.setOnClickListener(new View.OnClickListener() {//地址选择
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(context, AddressActivity.class);
                // Opens city selection with request code 101; onActivityResult only passes the
                // result on, and the new city reaches this list through a type-5 HomeRefreshEvent
                // instead.
                startActivityForResult(currentIntent, 101);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                if (layoutManager != null) {
                    // Starts no lower than the header count so header rows are skipped; adapter
                    // position i maps to data index i minus the header count. Example: with 2
                    // headers and position 0 first visible, the loop starts at 2, which is data
                    // item 0.
                    int firstPos = Math.max(layoutManager.findFirstVisibleItemPosition(), newsAdapter.getHeaderCount());
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    //数据为空或到达数据末尾时停止遍历
                    for (int i = firstPos; i <= lastPos && newsAdapter.getCount() != 0
                            && newsAdapter.getCount() > i-newsAdapter.getHeaderCount(); i++) {
                        if (newsAdapter.getItem(i-newsAdapter.getHeaderCount()).getImageType().equals("video")) {//判断这个item是否为视频
                            View view = layoutManager.findViewByPosition(i);
                            // Moving up: an item more than half scrolled off the top pauses the
                            // player and detaches it from its parent. Otherwise, once the item's
                            // top reaches (screen height minus item height)/2, the item becomes
                            // the play position. Example: screen 1920 and item 600 give 660, so a
                            // top of 660 or less selects it.
                            if (scrollDy > 0) {//上滑
                                LogUtils.error("上滑");
                                if (view.getHeight() + view.getTop() <= view.getHeight() / 2) {
                                    HomeListPlayer.getInstance().pause();
                                    ViewGroup parent = (ViewGroup) HomeListPlayer.getInstance().player.getParent();
                                    if (parent != null) {
                                        parent.removeAllViews();
                                    }
                                    LogUtils.error("停止");
                                } else if ((AppInfoUtil.getScreenHeight(getActivity()) - view.getHeight()) / 2 >= view.getTop()) {
                                    LogUtils.error(view.getHeight()+"播放" + AppInfoUtil.getScreenHeight(getActivity()));
                                    newsAdapter.updatePlayPosition(i);
                                    HomeListPlayer.getInstance().stop();
                                }
                            }
                            LogUtils.error(view.getTop()+"");
                            // Moving down: the item is selected once its bottom sits at least half
                            // its height above the screen bottom, otherwise the player is paused
                            // and detached. Example: screen 1920, item 600, top 1100 gives 220,
                            // below 300, so it pauses.
                            if (scrollDy < 0) {//下滑
                                LogUtils.error("下滑");
                                if (AppInfoUtil.getScreenHeight(getActivity()) - view.getHeight() - view.getTop() >= view.getHeight() / 2) {
                                    LogUtils.error("播放1");
                                    newsAdapter.updatePlayPosition(i);
                                    HomeListPlayer.getInstance().stop();
                                } else {
                                    HomeListPlayer.getInstance().pause();
                                    ViewGroup parent = (ViewGroup) HomeListPlayer.getInstance().player.getParent();
                                    if (parent != null) {
                                        parent.removeAllViews();
                                    }
                                    LogUtils.error("停止1");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public View createView() {
        // Builds the list, its adapter, load-more footer and no-more view, and the header views
        // before any data arrives.
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        deviceInfo = AppInfoUtil.getDeviceInfo(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapterWithProgress(newsAdapter = new NewsListAdapter(getActivity()));
        recyclerView.setRefreshListener(this);
        newsAdapter.setMore(R.layout.load_progress_foot, this);
        newsAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setEnabled(false);
        loadingView = (FrameLayout) rootView.findViewById(R.id.loading_view);
        // The channel key must be in the arguments; the ad bar, banner and player logic all
        // compare against it.
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        // Registered here and unregistered in onDestroy, so events are received for as long as the
        // view is in use.
        EventBus.getDefault().register(this);
        inflateHeaderViews();

        // A fragment already visible when created loads at once; one that becomes visible later
        // loads through setUserVisibleHint.
        if (getUserVisibleHint()) {//判断当前fragment是否可见
            onRefresh();
        }
        LogUtils.error(UIUtils.getDensityDpi() + "屏幕");
        // Volley delivers answers on the main thread, which this method also runs on, so responses
        // to the onRefresh above see these views already assigned.
        bannerView = View.inflate(context, R.layout.banner_layout, null);
        bannerPager = (LoopViewPager) bannerView.findViewById(R.id.viewpager);

        bannerIndicator = (CircleIndicator) bannerView.findViewById(R.id.indicator);
        addressView = (TextView) bannerView.findViewById(R.id.tv_address);
        adBanner = (ADImageView) bannerView.findViewById(R.id.top_ad);
        // The address bar only appears on the "hangqing" channel.
        addressView.setVisibility("hangqing".equals(url) ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the banner pager's pending messages so its looping stops once the fragment is
        // detached.
        bannerPager.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Type 0 refreshes only the channel whose key matches the event link; type 5 reloads the saved
     * city for the "hangqing" channel, posts a CityEvent with the province name, and refreshes.
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        if (event.getType() == 0) {
            if (event.getLink().equals(url)) {
                onRefresh();
            }
        }
        if (event.getType() == 5) {
            if ("hangqing".equals(url)) {
                provinceCode = SharedPreferencesUitl.getString(context, "province", "");
                cityCode = SharedPreferencesUitl.getString(context, "city", "");
                selectedCityName = SharedPreferencesUitl.getString(context, "cityname", "");
                provinceName = SharedPreferencesUitl.getString(context, "provincename", "");
                addressView.setText(selectedCityName);
                EventBus.getDefault().post(new CityEvent(provinceName, false));
                onRefresh();
            }
        }
    }

    /**
     * The request reads pageNumber before it is raised. Example: right after a refresh it sends
     * page 2 and leaves pageNumber at 3.
     */
    @Override
    public void onLoadMore() {
        loadNewsList();
        pageNumber++;
    }

    /**
     * Only the "new" channel drives the list player, and only while the fragment is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (url.equals("new")) {
            if (isVisible()) {
                HomeListPlayer.getInstance().pause();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Missing province or city codes fall back to "0" here, while the type-5 event handler
        // falls back to "".
        provinceCode = SharedPreferencesUitl.getString(context, "province", "0");
        cityCode = SharedPreferencesUitl.getString(context, "city", "0");
        provinceName = SharedPreferencesUitl.getString(context, "provincename", "");
        cityName = SharedPreferencesUitl.getString(context, "cityname", "");
        refreshCount++;
        // page 1 and last id "0" restart paging from the top. pageNumber becomes 2 after the
        // request is queued, so it always names the next page to fetch.
        pageNumber = 1;
        lastDataId = "0";
        // Ad and list requests go out together and their callbacks can arrive in either order.
        loadAds();
        loadNewsList();
        pageNumber = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (url.equals("new")) {
            if (isVisible()) {
                HomeListPlayer.getInstance().stop();
                if (playerContainer != null) {
                    playerContainer.removeAllViews();
                    HomeListPlayer.getInstance().setupPlayerWithCover(playerContainer, false, "");
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // pageNumber is 1 only before the first refresh has queued, so becoming visible loads
            // the list once. newsAdapter is null until createView runs, which keeps this from
            // refreshing before the views exist.
            if (pageNumber == 1) {
                url = getArguments().getString("url");
                if (addressView != null) {
                    selectedCityName = SharedPreferencesUitl.getString(context, "cityname", "");
                    addressView.setText(selectedCityName);
                }
                if (newsAdapter != null) {
                    onRefresh();
                }
            }
        }
        // Visibility also drives the shared player: showing the page stops it, hiding it pauses
        // it.
        if (isVisibleToUser) {
            HomeListPlayer.getInstance().stop();
        } else {
            HomeListPlayer.getInstance().pause();
        }
    }
}
