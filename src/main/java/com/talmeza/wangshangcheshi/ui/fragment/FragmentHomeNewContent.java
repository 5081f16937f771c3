/*
 * Shows a paged, pull-to-refresh news feed for one channel, whose name comes from the fragment's
 * "url" argument. createView builds the list and calls onRefresh, which resets paging and calls
 * loadNews; later pages come from onLoadMore. loadNews parses each response into NewsItem and, for
 * page 1, clears the list and its headers, then appends items, skipping repeated news ids across
 * pages. A scroll listener and the click handler share focusedPosition to pick the item the
 * adapter plays, and lifecycle and visibility hooks pause or resume the shared HomeListPlayer.
 * EventBus events trigger refreshes or update follow flags on listed items.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity1;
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
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FragmentHomeNewContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private NewsHomeListAdapter newsAdapter;
    /**
     * Latest parsed response. The header callbacks read their focus lists from whatever response
     * is stored here when they run.
     */
    private NewsItem newsData;
    private FrameLayout loadingView;
    /**
     * Next page number to request; see onRefresh and onLoadMore for how it advances.
     */
    private int page = 1;
    /**
     * Bumped by each onRefresh; loadNews captures it so that responses from older requests can be
     * recognised.
     */
    private int refreshCount = 0;
    private FrameLayout videoContainer;
    /**
     * Records the list's scroll state as 0 for idle, 1 for dragging and 2 for settling.
     */
    private int scrollState;
    /**
     * Adapter position chosen as the playback focus. The scroll listener writes it, and the click
     * handler both compares and writes it.
     */
    private int focusedPosition;
    private String channelType;
    private Intent intent;
    private NewsItem.DataEntity.Data1Entity clickedItem;
    /**
     * Share image picked on each click: the item's sharePic if non-empty, else its first picture,
     * else "".
     */
    private String sharePicUrl;
    private LoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    private View bannerView;
    /**
     * Overwritten in createView from preferences with default "0", so parseInt receives a number
     * string unless the stored value is not numeric.
     */
    private String provinceCode = "";
    private String cityCode = "";

    private View recommendView, adView;
    private HomeRecommendAdapter recommendAdapter;
    private NoScrollGridView recommendGrid;
    private ImageView adImage;
    private TextView addressView;

    private Handler handler;

    private String newsIndexUrl = "https://apis.cheshi.com/news/story/news-index";
    private String provinceName, cityName;
    /**
     * Reset to "0" on refresh and replaced by each accepted response's data_last_id; loadNews does
     * not add it to the request parameters.
     */
    private String lastId = "0";
    /**
     * Keys are "noticeId:" plus the id, values are id plus media_type, e.g. id 42 of type news
     * gives "noticeId:42" → "42news". The duplicate test uses containsValue, so it scans every
     * entry.
     */
    private Map<String, String> noticeIds = new HashMap<>();

    /**
     * Scratch list rebuilt for each response before it is appended to the adapter.
     */
    private List<NewsItem.DataEntity.Data1Entity> displayList = new ArrayList<>();
    /**
     * Set to 1 by a type-0 refresh event; showUpdateToast shows a toast while it is 1 and then
     * resets it, so pull-to-refresh shows no toast.
     */
    private int refreshFlag = 0;

    /**
     * Counts titles in the new page-1 data that were not already listed, ignoring smallvideo and
     * recommend_car items. Example: new titles A, B, C and old titles A, D give {A:2, B:1, C:1},
     * one key marked 2, so the toast reports 3 - 1 = 2 items.
     */
    private void showUpdateToast(List<NewsItem.DataEntity.Data1Entity> temp, List<NewsItem.DataEntity.Data1Entity> temp2) {
        List<String> deleteIds = new ArrayList<>();
        // Keyed by title, so repeated titles in the new data count once.
        Map<String, Integer> uniqueIds = new HashMap<>(temp.size());
        for (int i = 0; i < temp.size(); i++) {
            NewsItem.DataEntity.Data1Entity newData = temp.get(i);
            if (!newData.getMedia_type().equals("smallvideo") && !newData.getMedia_type().equals("recommend_car")) {
                uniqueIds.put(newData.getTitle(), 1);
            }

        }

        for (int i = 0; i < temp2.size(); i++) {
            NewsItem.DataEntity.Data1Entity oldData = temp2.get(i);
            if (!oldData.getMedia_type().equals("smallvideo") && !oldData.getMedia_type().equals("recommend_car")) {
                // Old titles absent from the new data are never added, so they do not affect the
                // count.
                if (uniqueIds.get(oldData.getTitle()) != null) {
                    uniqueIds.put(oldData.getTitle(), 2);
                }
            }
        }

        for (Map.Entry<String, Integer> entry : uniqueIds.entrySet()) {
            int temp3 = entry.getValue();
            if (temp3 == 2) {
                deleteIds.add(entry.getKey());
            }

        }
        // The flag is cleared even when the count is zero and no toast appears.
        if (refreshFlag == 1) {
            refreshFlag = 0;
            if (uniqueIds.size() - deleteIds.size() > 0) {
                MyToast.showHintToast("为您更新了" + (uniqueIds.size() - deleteIds.size()) + "条内容");
            }
        }
    }

    /**
     * createView reads the channel name from the bundle's "url" key.
     */
    public static Fragment newInstance(Bundle bundle) {
        FragmentHomeNewContent fragment = new FragmentHomeNewContent();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflated once; the same recommend and ad View objects are reused whenever the headers are
     * rebuilt.
     */
    private void initHeaderViews() {
        recommendView = View.inflate(context, R.layout.home_recommend, null);
        recommendGrid = recommendView.findViewById(R.id.gv_home_recomment);
        adView = View.inflate(context, R.layout.ad_layout, null);
        adImage = adView.findViewById(R.id.iv_ad);
    }

    /**
     * Adds headers only when the response has focus items and the adapter has none yet. A page-1
     * response removes all headers first, so headers are rebuilt on refresh while later pages add
     * none. The banner is skipped for the "new" channel, and the recommend grid also needs a
     * non-empty focusMenu.
     */
    private void addHeaderItems() {
        if (newsData.getData().getFocus() != null && newsData.getData().getFocus().size() > 0) {
            if (newsAdapter.getHeaderCount() < 1) {
                // This unbraced if guards only the banner header; the recommend header below is
                // still added for the "new" channel.
                if (!channelType.equals("new"))
                    newsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            // Binds the banner to the focus list of the response stored at the
                            // moment the header view is created.
                            bannerPager.setAdapter(new BannerAdapter(getContext(), newsData.getData().getFocus()));
                            bannerPager.setLooperPic(true);
                            bannerIndicator.setViewPager(bannerPager);
                            return bannerView;
                        }

                        @Override
                        public void onBindView(View view) {

                        }
                    });
                if (newsData.getData().getFocusMenu() != null && newsData.getData().getFocusMenu().size() > 0) {
                    newsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            // The grid adapter is built from the first focusMenu list it sees;
                            // later header creations only notify it and do not pass a newer list.
                            if (recommendAdapter == null) {
                                recommendAdapter = new HomeRecommendAdapter(context, R.layout.hot_brand_item, newsData.getData().getFocusMenu());
                                recommendGrid.setAdapter(recommendAdapter);
                            } else {
                                recommendAdapter.notifyDataSetChanged();
                            }

                            return recommendView;
                        }

                        @Override
                        public void onBindView(View view) {

                        }
                    });

                }
            }
        }


        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the channel name and the current page, capturing both page and refreshCount so the
     * callbacks can check them against the request that produced the response.
     */
    public void loadNews() {
        extras.clear();
        extras.put("name", channelType);
        extras.put("page", page + "");
        final int requestPage = page;
        final int requestRefresh = refreshCount;
        Random random = new Random();
        // Request tag in the range 0 to 99, passed through to HttpLoader.
        int requestTag = random.nextInt(100);

        HttpLoader.get(newsIndexUrl, extras, NewsItem.class, requestTag, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int errCode, VolleyError error) {
                // 加载错误
                if (page > 2) {
                    // Reads the live field, not requestPage. After a refresh page is 2; loading
                    // page 2 raises it to 3, and a failure brings it back to 2 so the next load
                    // retries page 2. A failed page-1 request leaves page at 2.
                    page--;
                    // Pauses the load-more footer so it stops requesting.
                    newsAdapter.pauseMore();
                }
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int errCode, RBResponse response) {
                // Assigned before the staleness check, so even a dropped response replaces the
                // data that the header callbacks read.
                newsData = (NewsItem) response;
                // A response to a request sent before the latest refresh is dropped.
                if (requestRefresh == refreshCount && newsData.getData() != null) {
                    lastId = newsData.getData().getData_last_id();
                    // Only the page-1 response wipes the list, the headers and the id set.
                    if (requestPage == 1) {
                        // Compares against the adapter's items before they are cleared.
                        showUpdateToast(newsData.getData().getData1(), newsAdapter.getAllData());
                        newsAdapter.clear();
                        newsAdapter.removeAllHeader();
                        noticeIds.clear();
                    }
                    // Runs for every accepted page, but adds headers only when none are present.
                    addHeaderItems(); //添加置顶内容
                    displayList.clear();
                    newsAdapter.notifyDataSetChanged();
                    // news and cheshihao_news items are added once per id and type across all
                    // pages since the last refresh; e.g. news 42 on page 1 and again on page 2
                    // appears once. Other types are added unchecked.
                    for (int i = 0; i < newsData.getData().getData1().size(); i++) {
                        if (newsData.getData().getData1().get(i).getMedia_type().equals("cheshihao_news") || newsData.getData().getData1().get(i).getMedia_type().equals("news")) {
                            if (!noticeIds.containsValue(newsData.getData().getData1().get(i).getId() + newsData.getData().getData1().get(i).getMedia_type())) {
                                noticeIds.put("noticeId:" + newsData.getData().getData1().get(i).getId(), newsData.getData().getData1().get(i).getId() + newsData.getData().getData1().get(i).getMedia_type());
                                displayList.add(newsData.getData().getData1().get(i));
                            }
                        } else {
                            displayList.add(newsData.getData().getData1().get(i));
                        }
                    }
                    // Appends to what earlier pages added.
                    newsAdapter.addAll(displayList);

                }


                // The loading overlay is hidden whether the response was accepted or dropped.
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }
        }, true);
    }

    /**
     * Registers the item click dispatch by media_type, the address picker and the scroll tracking
     * that moves the playback focus.
     */
    @Override
    public void initData() {
        newsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(final int position, View view) {
                // Set again only by a video click, so onResume re-attaches the player only after a
                // video was opened.
                videoContainer = null;
                clickedItem = (NewsItem.DataEntity.Data1Entity) newsAdapter.getItem(position);

                if (clickedItem.getSharePic() != null && !clickedItem.getSharePic().equals("")) {
                    sharePicUrl = clickedItem.getSharePic();
                } else {
                    if (clickedItem.getPiclist().size() > 0) {
                        sharePicUrl = clickedItem.getPiclist().get(0);
                    } else {
                        sharePicUrl = "";
                    }
                }

                // ad and pk items open a static page with the chosen share image and title.
                if (clickedItem.getMedia_type().equals("ad") || clickedItem.getMedia_type().equals("pk")) {
                    openStaticPageWithImage(clickedItem.getUrl(), sharePicUrl, clickedItem.getSharetitle());
                } else {

                    if (clickedItem.getMedia_type().equals("video") || clickedItem.getMedia_type().equals("cheshihao_video")) {
                        // A network type of "wifi" selects WebVideoPlayActivity1; any other type
                        // selects WebVideoPlayActivity.
                        boolean isConnect = NetWorkUtils.getNetworkType(context).equals("wifi");
                        if (isConnect) {
                            intent = new Intent(context, WebVideoPlayActivity1.class);
                        } else {
                            intent = new Intent(context, WebVideoPlayActivity.class);
                        }

                        // The NewsDetail "data" extra is added only when the clicked position
                        // differs from the current focus; clicking the item the scroll listener
                        // already focused sends no "data" extra.
                        if (focusedPosition != position) {
                            focusedPosition = position;
                            NewsDetail newsDetail = new NewsDetail();
                            newsDetail.setName(clickedItem.getTitle());
                            // This branch needs at least one picture and one detail entry on the
                            // item.
                            newsDetail.setImgurl(clickedItem.getPiclist().get(0));
                            newsDetail.setSourceurl(clickedItem.getDetail().get(0).getSourceurl());
                            intent.putExtra("data", newsDetail);
                        }
                        videoContainer = view.findViewById(R.id.layoutContainer);
                        // The clicked row's container is emptied before it is used as the
                        // "videoShare" shared element.
                        videoContainer.removeAllViews();
                        if (clickedItem.getMedia_type().equals("cheshihao_video")) {
                            intent.putExtra("channel", "cheshihao");
                        }
                        intent.putExtra("id", clickedItem.getId() + "");
                        intent.putExtra("img", clickedItem.getPiclist().get(0));
                        intent.putExtra("type", "home");
                        // From Lollipop on, the container animates into the new screen; older
                        // versions use the open_in and open_out animations instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), videoContainer, "videoShare");
                            ContextCompat.startActivity(getActivity(), intent, options.toBundle());
                        } else {
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }

                    } else if (clickedItem.getMedia_type().equals("live")) {
                        Intent liveIntent = new Intent(context, LiveWebViewActivity.class);
                        liveIntent.putExtra("url", clickedItem.getUrl());
                        context.startActivity(liveIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (clickedItem.getMedia_type().equals("recommend_car")) {
                    } else if (clickedItem.getMedia_type().equals("pic")) {
                        // Opens the picture gallery with fields from the first detail entry and
                        // cid fixed at "0".
                        Intent picIntent = new Intent(context, MapStorageActivity.class);
                        picIntent.putExtra("picclassid", clickedItem.getDetail().get(0).getPicclassid());
                        picIntent.putExtra("sid", clickedItem.getDetail().get(0).getBseries_id());
                        picIntent.putExtra("prdid", clickedItem.getDetail().get(0).getPrdid());
                        picIntent.putExtra("price", clickedItem.getDetail().get(0).getMsrp());
                        picIntent.putExtra("cid", "0");
                        picIntent.putExtra("queryUrl", clickedItem.getDetail().get(0).getQueryUrl());
                        startActivity(picIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);

                    } else if (clickedItem.getMedia_type().equals("news") || clickedItem.getMedia_type().equals("cheshihao_news")) {
                        intent = new Intent(context, NewDetaActivity.class);
                        intent.putExtra("url", clickedItem.getUrl());
                        intent.putExtra("id", clickedItem.getId() + "");
                        if (clickedItem.getMedia_type().equals("cheshihao_news")) {
                            intent.putExtra("channel", "cheshihao");
                        }

                        context.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }

                }


            }
        });
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, AddressActivity.class);
                // Opens the address picker for a result with request code 101.
                startActivityForResult(intent, 101);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollState = 0;
                        // 停止滑动
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        scrollState = 1;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrollState = 2;
                        break;
                }
            }

            // Direction of the latest scroll step: positive moves down the list, negative moves
            // up.
            int scrollDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                if (layoutManager != null) {
                    // Offsets the first visible position by the header count, e.g. first visible 3
                    // with one header gives 4.
                    int onScreenPos = layoutManager.findFirstVisibleItemPosition() + newsAdapter.getHeaderCount();
                    View onScreenView = layoutManager.findViewByPosition(onScreenPos);
                    if (onScreenView != null) {
                        if (scrollDy > 0) {
                            // Scrolling down, the focus passes to the next item once that view's
                            // bottom edge is within a third of its height from the top, e.g.
                            // bottom ≤ 100 for a 300-pixel row; otherwise it stays on this item.
                            if ((onScreenView.getTop() + onScreenView.getHeight()) <= (onScreenView.getHeight() / 3)) {
                                // With fewer than two child views there is no next item to move
                                // the focus to.
                                if (layoutManager.getChildCount() < 2) return;
                                if (focusedPosition != onScreenPos + 1) {
                                    focusedPosition = onScreenPos + 1;
                                    // Each branch returns early when the focus is unchanged, so
                                    // updatePlayPosition runs only when the position moves.
                                    newsAdapter.updatePlayPosition(focusedPosition);
                                } else return;
                            } else {
                                if (focusedPosition != onScreenPos) {
                                    focusedPosition = onScreenPos;
                                    newsAdapter.updatePlayPosition(focusedPosition);
                                } else return;
                            }


                        }
                        if (scrollDy < 0) {
                            // Scrolling up, the focus returns to this item while its bottom edge
                            // is at least two thirds of its height below the top, e.g. ≥ 200 for a
                            // 300-pixel row; otherwise it moves to the next item.
                            if ((onScreenView.getTop() + onScreenView.getHeight()) >= (onScreenView.getHeight() * 2 / 3)) {
                                if (layoutManager.getChildCount() < 2) return;
                                if (focusedPosition != onScreenPos) {
                                    focusedPosition = onScreenPos;
                                    newsAdapter.updatePlayPosition(focusedPosition);
                                } else return;
                            } else {
                                if (focusedPosition != onScreenPos + 1) {
                                    focusedPosition = onScreenPos + 1;
                                    newsAdapter.updatePlayPosition(focusedPosition);
                                } else return;
                            }


                        }
                    }

                }


            }

        });
    }

    /**
     * 初始化控件
     */
    @Override
    public View createView() {
        // Builds the list and its adapter, reads the channel, starts the first load and prepares
        // the banner and address views.
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        // Created on the thread running createView; event handling posts adapter updates through
        // it.
        handler = new Handler(); //创建事件处理对象
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = new NewsHomeListAdapter(getActivity());
        recyclerView.setAdapterWithProgress(newsAdapter);
        recyclerView.setRefreshListener(this);
        newsAdapter.setMore(R.layout.load_progress_foot, this);
        newsAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setEnabled(false);
        loadingView = (FrameLayout) rootView.findViewById(R.id.loading_view);
        // Read before onRefresh because loadNews sends it as the "name" parameter.
        channelType = getArguments().getString("url");

        EventBus.getDefault().register(this);
        initHeaderViews();
        // The banner views are assigned only below; the banner header reads them in onCreateView,
        // when the adapter builds that header.
        onRefresh(); //加载资讯


        bannerPager = (LoopViewPager) (bannerView = View.inflate(context, R.layout.banner_layout, null)).findViewById(R.id.viewpager);
        bannerIndicator = (CircleIndicator) bannerView.findViewById(R.id.indicator);
        addressView = bannerView.findViewById(R.id.tv_address);
        provinceCode = SharedPreferencesUitl.getString(context, "province", "0");
        cityCode = SharedPreferencesUitl.getString(context, "city", "0");
        provinceName = SharedPreferencesUitl.getString(context, "provincename", "");
        cityName = SharedPreferencesUitl.getString(context, "cityname", "");

        // Province codes above 4 show the city name, others show the province name.
        if (Integer.parseInt(provinceCode) > 4) {
            addressView.setText(cityName);
        } else {
            addressView.setText(provinceName);
        }
        // The address selector is visible only on the "hangqing" channel.
        addressView.setVisibility("hangqing".equals(channelType) ? View.VISIBLE : View.GONE);
        return rootView;
    }

    /**
     * Unregisters from EventBus and drops pending posts; handler is null afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Stops the banner's looping handler when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        bannerPager.handler.removeCallbacksAndMessages(null);
    }


    /**
     * EventBus delivers this on the main thread. Type 0 matching this channel refreshes with the
     * update toast. Type 4 sets is_focus to 1 or 0 from isLoading for items whose author_id equals
     * the subtitle, and an empty subtitle just redraws the list.
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        if (event.getType() == 0 && event.getLink().equals(channelType)) {
            refreshFlag = 1;
            onRefresh();
        }
        if (event.getType() == 4) {
            final String subtitle = event.getSubtitle();
            new Thread() {
                @Override
                public void run() {
                    // The worker thread only posts; the adapter changes run on the handler's
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!subtitle.equals("")) {
                                boolean isFollow = event.isLoading();
                                List<NewsItem.DataEntity.Data1Entity> sourceList = newsAdapter.getAllData();
                                for (int index = 0; index < sourceList.size(); index++) {
                                    String authorId = sourceList.get(index).getAuthor_id();
                                    if (authorId != null && authorId.equals(subtitle)) {
                                        if (isFollow) {
                                            newsAdapter.getItem(index).setIs_focus(1);
                                        } else {
                                            newsAdapter.getItem(index).setIs_focus(0);
                                        }
                                        newsAdapter.notifyItemChanged(index);
                                    }

                                }
                            } else {
                                newsAdapter.notifyDataSetChanged();
                            }


                        }
                    });
                }
            }.start();


        }
    }

    /**
     * Sends the current page and then advances it, which is why the error callback steps back
     * through the live field.
     */
    @Override
    public void onLoadMore() {
        loadNews();
        page++;
    }

    /**
     * The shared player is paused here only on the "new" channel while it is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (channelType.equals("new") && isVisible())
            HomeListPlayer.getInstance().pause();
    }

    /**
     * Incrementing refreshCount makes every response still in flight fail the staleness check in
     * loadNews.
     */
    @Override
    public void onRefresh() {
        refreshCount++;
        page = 1;
        lastId = "0";
        loadNews();
        // page now holds the next page to request. Refresh sends page 1 and leaves 2, and each
        // onLoadMore sends the current value and then adds one (2, then 3, and so on).
        page = 2;

    }

    /**
     * When visible, resumes the shared player and re-attaches it with its cover into the container
     * of the last clicked video, if one is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            HomeListPlayer.getInstance().resume();
            if (videoContainer != null) {
                videoContainer.removeAllViews();
                HomeListPlayer.getInstance().setupPlayerWithCover(videoContainer, false, "");
            }

        }
    }

    /**
     * Left empty, so nothing is written to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Hiding the page pauses the shared player and drops the video container so onResume does not
     * re-attach it; showing it resumes playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            HomeListPlayer.getInstance().pause();
            videoContainer = null;
        } else {
            HomeListPlayer.getInstance().resume();
        }

    }
}
