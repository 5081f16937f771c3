/*
 * Shows one home news channel, named by the "url" argument, as a vertical list with optional
 * banner and recommendation headers, loaded page by page over GET. onRefresh and onLoadMore both
 * call loadData. Its callback drops responses sent before the latest refresh, clears items and
 * headers on a page-1 response, adds headers through addHeaderViews and then appends the items.
 * Clicking an item opens a screen chosen by the item's media type. A HomeRefreshEvent can trigger
 * a refresh or update the follow flag on one author's items; registration happens in createView
 * and is undone in onDestroy, along with the handler's pending work.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.adapter.BannerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.HomeRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsHomeListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleIndicator;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.banner.LoopViewPager;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Random;

public class FragmentHomeNewContent1 extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView recyclerView;
    private NewsHomeListAdapter adapter;
    private NewsItem newsItem;
    private android.view.View loadingView;
    /**
     * Next page to request: onRefresh leaves it at 2 after requesting page 1, and onLoadMore
     * raises it after each request.
     */
    private int page = 1;
    /**
     * Counts refreshes; each request captures the count, so a response that arrives after a newer
     * refresh is ignored.
     */
    private int refreshCount = 0;
    private String lastId = "0";
    /**
     * Channel name sent as the request's name parameter. It also decides the banner header (none
     * for "new"), the address label (shown for "hangqing") and pausing the player (for "new").
     */
    private String channel;
    private String newsIndexUrl = "https://apis.autonews.example/news/story/news-index";
    private Intent jumpIntent;
    private String shareImage;
    private NewsItem.DataEntity.Data1Entity selectedItem;
    private LinearLayoutManager layoutManager;
    private int prevPosition;
    /**
     * Position of the last clicked video item, starting at 0; the NewsDetail extra is built only
     * when a different position is clicked.
     */
    private int clickedPosition;
    private Handler handler;
    private LoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    private android.view.View adView;
    private ImageView adImage;
    private android.view.View recommendView;
    private NoScrollGridView recommendGrid;
    private HomeRecommendAdapter recommendAdapter;
    private TextView addressView;
    private FrameLayout loadingViewplacholder;
    private String provinceName;
    private String cityName;
    private String provinceCode = "";
    private String cityCode = "";
    /**
     * Banner header view, inflated once in createView and returned by every banner header the
     * adapter creates.
     */
    private android.view.View bannerView;


    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FragmentHomeNewContent1();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the recommendation grid, which addHeaderViews returns as a header view, and the ad
     * layout, once per view creation.
     */
    private void initRecommendViews() {
        recommendView = android.view.View.inflate(context, R.layout.home_recommend, null);
        recommendGrid = (NoScrollGridView) recommendView.findViewById(R.id.gv_home_recomment);
        adView = View.inflate(context, R.layout.ad_layout, null);
        adImage = (ImageView) adView.findViewById(R.id.iv_ad);
    }

    private void addHeaderViews() {
        // Headers are added only when the response has a non-empty focus list and the adapter has
        // no header yet. A page-1 response has just removed the headers, so each fresh first page
        // rebuilds them, while later pages add none. An empty focus list adds no header at all,
        // even if focusMenu has items.
        if (newsItem.getData().getFocus() != null && newsItem.getData().getFocus().size() > 0 && adapter.getHeaderCount() < 1) {
            // Channel "new" gets no banner; its only possible header is the recommendation grid.
            if (!channel.equals("new")) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public android.view.View onCreateView(ViewGroup parent) {

                        // The pager is filled from the focus list of whatever response is in
                        // newsItem when the adapter creates this header.
                        bannerPager.setAdapter(new BannerAdapter(getContext(), newsItem.getData().getFocus()));
                        bannerPager.setLooperPic(true);
                        bannerIndicator.setViewPager(bannerPager);
                        return bannerView;
                    }

                    @Override
                    public void onBindView(android.view.View itemView) {

                    }
                });
            }


            if (newsItem.getData().getFocusMenu() != null && newsItem.getData().getFocusMenu().size() > 0) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public android.view.View onCreateView(ViewGroup parent) {
                        // The grid adapter is built once, from the focusMenu list current at that
                        // moment; later header creations reuse it and only call
                        // notifyDataSetChanged.
                        if (recommendAdapter == null) {
                            recommendAdapter = new HomeRecommendAdapter(context, R.layout.hot_brand_item, newsItem.getData().getFocusMenu());
                            recommendGrid.setAdapter(recommendAdapter);
                        } else {
                            recommendAdapter.notifyDataSetChanged();
                        }
                        return recommendView;
                    }

                    @Override
                    public void onBindView(android.view.View itemView) {

                    }
                });
            }
        }
        // Runs whether or not any header was added.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initData() {
        // The share image is chosen first: a non-empty sharePic, else the first picture, else an
        // empty string. The media type then picks the target, and recommend_car or any type not
        // listed here opens nothing.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int position, android.view.View view) {
                loadingViewplacholder = null;
                selectedItem = adapter.getItem(position);
                if (selectedItem.getSharePic() != null && !selectedItem.getSharePic().equals("")) {
                    shareImage = selectedItem.getSharePic();
                } else {
                    if (selectedItem.getPiclist().size() > 0) {
                        shareImage = selectedItem.getPiclist().get(0);
                    } else {
                        shareImage = "";

                    }
                }
                // ad and pk items open as a static page that carries the share image and the share
                // title.
                if (selectedItem.getMedia_type().equals("ad") || selectedItem.getMedia_type().equals("pk")) {
                    openStaticPageWithImage(selectedItem.getUrl(), shareImage, selectedItem.getSharetitle());
                } else if (selectedItem.getMedia_type().equals("video") ||
                        selectedItem.getMedia_type().equals("cheshihao_video")) {
                    // A new intent is made on every click, so the "data" extra is present only
                    // when the clicked position differs from clickedPosition, and a second click
                    // on the same video sends the intent without it. These types need at least one
                    // picture and one detail entry, because both are read at index 0.
                    jumpIntent = new Intent(context, WebVideoPlayActivity.class);
                    if (clickedPosition != position) {
                        clickedPosition = position;
                        NewsDetail data = new NewsDetail();
                        data.setName(selectedItem.getTitle());
                        data.setImgurl(selectedItem.getPiclist().get(0));
                        data.setSourceurl(selectedItem.getDetail().get(0).getSourceurl());
                        jumpIntent.putExtra("data", data);
                    }
                    if (selectedItem.getMedia_type().equals("cheshihao_video")) {
                        jumpIntent.putExtra("channel", "cheshihao");
                    }
                    jumpIntent.putExtra("id", selectedItem.getId() + "");
                    jumpIntent.putExtra("img", selectedItem.getPiclist().get(0));
                    jumpIntent.putExtra("type", "home");
                    startActivity(jumpIntent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (selectedItem.getMedia_type().equals("live")) {
                    Intent intent = new Intent(context, LiveWebViewActivity.class);
                    intent.putExtra("url", selectedItem.getUrl());
                    context.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (selectedItem.getMedia_type().equals("recommend_car")) {
                    // recommended car entries open nothing
                } else if (selectedItem.getMedia_type().equals("pic")) {
                    // Picture items pass the first detail entry's picture class, series, product,
                    // price and query URL to the gallery screen, with cid fixed to "0".
                    Intent intent = new Intent(context, MapStorageActivity.class);
                    intent.putExtra("picclassid", selectedItem.getDetail().get(0).getPicclassid());
                    intent.putExtra("sid", selectedItem.getDetail().get(0).getBseries_id());
                    intent.putExtra("prdid", selectedItem.getDetail().get(0).getPrdid());
                    intent.putExtra("price", selectedItem.getDetail().get(0).getMsrp());
                    intent.putExtra("cid", "0");
                    intent.putExtra("queryUrl", selectedItem.getDetail().get(0).getQueryUrl());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (selectedItem.getMedia_type().equals("cheshihao_news") || selectedItem.getMedia_type().equals("news")) {
                    jumpIntent = new Intent(context, NewDetaActivity.class);
                    jumpIntent.putExtra("url", selectedItem.getUrl());
                    jumpIntent.putExtra("id", selectedItem.getId() + "");
                    if (selectedItem.getMedia_type().equals("cheshihao_news")) {
                        jumpIntent.putExtra("channel", "cheshihao");
                    }
                    context.startActivity(jumpIntent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }


        });
        // Tapping the address label starts AddressActivity for a result, with request code 101.
        addressView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                jumpIntent = new Intent(context, AddressActivity.class);
                startActivityForResult(jumpIntent, 101);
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
            }
        });
    }


    @Override
    public android.view.View createView() {
        // The handler is created on the thread that builds the view; type-4 events post their list
        // updates through it.
        handler = new Handler();
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsHomeListAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        // Reaching the load-progress footer calls onLoadMore.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setEnabled(false);
        loadingView = rootView.findViewById(R.id.loading_view);

        // The channel is read before any load, because loadData sends it.
        channel = getArguments().getString("url");
        EventBus.getDefault().register(this);
        initRecommendViews();
        // A fragment that is already visible loads now; otherwise setUserVisibleHint starts the
        // first load once the fragment becomes visible.
        if (getUserVisibleHint()) {
            onRefresh();
        }
        bannerView = View.inflate(context, R.layout.banner_layout, null);
        bannerPager = (LoopViewPager) bannerView.findViewById(R.id.viewpager);
        bannerIndicator = bannerView.findViewById(R.id.indicator);
        addressView = (TextView) bannerView.findViewById(R.id.tv_address);
        // Region codes default to "0" and must be numeric, since parseInt throws otherwise. A
        // province code above 4 shows the city name: "11" shows cityname, while "3" or the default
        // "0" shows provincename.
        provinceCode = SharedPreferencesUitl.getString(context, "province", "0");
        cityCode = SharedPreferencesUitl.getString(context, "city", "0");
        provinceName = SharedPreferencesUitl.getString(context, "provincename", "");
        cityName = SharedPreferencesUitl.getString(context, "cityname", "");
        if (Integer.parseInt(provinceCode) > 4){
            addressView.setText(cityName);
        }else {
            addressView.setText(provinceName);
        }
        addressView.setVisibility("hangqing".equals(channel)?View.VISIBLE:View.GONE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending posts are dropped before the handler is cleared, so no queued list update runs
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears pending callbacks queued on the banner pager's own handler.
        bannerPager.handler.removeCallbacksAndMessages(null);
    }

    public void onEventMainThread(HomeRefreshEvent event) {
        // Type 0 refreshes only the fragment whose channel equals the event's link.
        if (event.getType() == 0 && event.getLink().equals(channel)) {
            onRefresh();
        }

        // Type 4 carries an author id in subtitle and the new follow state in isLoading. The work
        // is posted to the handler, so the adapter is changed on the handler's thread and not on
        // the new thread.
        if (event.getType() == 4) {
            final String authorId = event.getSubtitle();
            new Thread() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            // With an author id, every item by that author gets is_focus 1 or 0
                            // and is redrawn on its own, and items without an author id are
                            // skipped; an empty id redraws the whole list instead.
                            if (!authorId.equals("")) {
                                boolean isFocus = event.isLoading();
                                List<NewsItem.DataEntity.Data1Entity> list = adapter.getAllData();
                                for (int i = 0; i < list.size(); i++) {
                                    String author_id = list.get(i).getAuthor_id();
                                    if (author_id!=null)
                                    if (author_id.equals(authorId)) {
                                        if (isFocus) {
                                            adapter.getItem(i).setIs_focus(1);
                                        } else {
                                            adapter.getItem(i).setIs_focus(0);
                                        }
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            } else {

                                adapter.notifyDataSetChanged();
                            }

                        }
                    });
                }
            }.start();
        }


    }

    @Override
    public void onLoadMore() {
        // loadData reads page before it is raised: after a refresh page is 2, so this requests
        // page 2 and leaves page at 3.
        loadData();
        page++;
    }

    @Override
    public void onPause() {
        super.onPause();
        // On the "new" channel, a visible fragment pauses the shared list player when the fragment
        // itself pauses.
        if (channel.equals("new")) {
            if (isVisible()) {
                HomeListPlayer.getInstance().pause();
            }

        }
    }

    /**
     * Raising refreshCount first marks every request still in flight as stale, so their responses
     * are ignored.
     */
    @Override
    public void onRefresh() {
        // Page 1 is requested, then page is set to 2 as the next page to load.
        refreshCount++;
        page = 1;
        lastId = "0";
        loadData();
        page = 2;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadData() {
        extras.clear();
        extras.put("name", channel);
        extras.put("page", page + "");
        // The page and refresh count are captured now, because the fields change before the
        // response arrives; onRefresh, for one, sets page to 2 right after this call.
        final int requestedPage = page;
        final int requestRefresh = refreshCount;
        Random random = new Random();
        // Each request gets a random request code from 0 to 99.
        int i = random.nextInt(100);

        HttpLoader.get(newsIndexUrl, extras, NewsItem.class, i, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A failed load-more is undone only if no other load has moved page since.
                // Requesting page 3 left page at 4, so page returns to 3 and the footer pauses,
                // and the next load-more asks for page 3 again. A failed page 1, or a failure
                // after a refresh, leaves page alone.
                if (requestedPage > 1 && page == requestedPage + 1) {
                    page = requestedPage;
                    adapter.pauseMore();
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Kept in a field because addHeaderViews and the header views it creates read it.
                newsItem = (NewsItem) response;
                // A response to a request sent before the latest refresh is dropped.
                if (requestRefresh == refreshCount && newsItem.getData() != null) {
                    lastId = newsItem.getData().getData_last_id();
                    // only the page-1 response drops old items and headers
                    if (requestedPage == 1) {
                        adapter.clear();
                        adapter.removeAllHeader();
                    }
                    // Called for every accepted page; its own header-count check keeps later pages
                    // from adding headers again.
                    addHeaderViews();

                    adapter.addAll(newsItem.getData().getData1());
                }
                // The loading view is hidden even for a stale response or one without data.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a fragment that has never refreshed still has page 1, since onRefresh leaves page
        // at 2 and a failure never returns it to 1. This therefore starts the first load once,
        // when the fragment first becomes visible after its view exists.
        if (isVisibleToUser && page == 1) {
            channel = getArguments().getString("url");
            if (adapter != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        // Saves no state.
    }

}
