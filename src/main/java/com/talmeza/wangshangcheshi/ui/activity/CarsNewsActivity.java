/*
 * Lists articles about one car series, filtered by a tab strip of article channels, with
 * pull-to-refresh and paged loading as the list is scrolled. Refreshes and load-more calls both go
 * through loadNews, which posts the series id, page number and channel name under request code
 * 288. The page field advances before the reply arrives, and the success callback reads it to tell
 * a first page (clear the adapter) from a later one (append). A tapped item opens a video player,
 * a live page or the article detail, chosen by its image type.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.NewsListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系相关文章
 */

public class CarsNewsActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;

    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;

    /**
     * Sent as "sid" on every article request; it comes from the "id" extra.
     */
    private String sourceId = "";//车系id
    /**
     * Holds the next page to request. After a request is sent it is already one higher, which the
     * success callback relies on.
     */
    private int page = 1;
    private NewsListAdapter newsAdapter;
    private NewsItem newsItem;
    /**
     * Gathers every item loaded since the last refresh; only its size is used, to decide whether
     * to show the empty view.
     */
    private List<NewsItem.DataEntity.Data1Entity> newsList = new ArrayList<NewsItem.DataEntity.Data1Entity>();
    private String newsName;
    private TextView emptyText;
    private View emptyView;

    @BindView(R.id.loading)
    FrameLayout loading;

    @BindView(R.id.tabs_cn_type)
    TabLayout tabs_cn_type;//文章类型

    private String sharePic;

    /**
     * Channel code sent as "name"; it is null until a tab is selected and is then set from the tab
     * label.
     */
    private String channelName2;

    String[] tabTitles = {"最新", "新闻", "评测", "导购", "行情"};

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cars_news);
        ButterKnife.bind(this);
        sourceId = getIntent().getStringExtra("id");
        newsName = getIntent().getStringExtra("name");
        tv_title_content.setText(newsName + "文章");

        cn_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsListAdapter(this);
        // setAdapterWithProgress shows a progress view until the adapter first receives data.
        cn_recyclerView.setAdapterWithProgress(newsAdapter);
        // Footer layouts for loading and for the end of the list; this activity receives the
        // load-more callbacks.
        newsAdapter.setMore(R.layout.load_progress_foot, this);
        newsAdapter.setNoMore(R.layout.view_nomore);
        cn_recyclerView.setRefreshListener(this);

        // Tabs are added before loadData attaches the selection listener.
        for (int i = 0; i < tabTitles.length; i++) {
            tabs_cn_type.addTab(tabs_cn_type.newTab().setText(tabTitles[i]));
        }

        // The empty view is built in code and passed to the list.
        emptyView = View.inflate(activity, R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无资讯");
        cn_recyclerView.setEmptyView(emptyView);
        // Loads page 1 once at start-up with no channel set.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Example: page 1 is sent, then page becomes 2 while the reply is pending, so the success
        // callback sees 2 and clears old adapter rows before adding the new ones.
        page = 1;
        newsList.clear();
        loadNews();
        page = 2;
    }


    private void loadNews() {
        // extras is shared request state and is cleared first so keys from an earlier request do
        // not carry over.
        extras.clear();
        extras.put("act", "news-list");
        extras.put("sid", sourceId);
        extras.put("page", page + "");
        extras.put("name", channelName2);
        // Code 288 tags the request so onDestroy can cancel it; the final false is an option
        // passed to HttpLoader.post.
        HttpLoader.post("https://api.carsite.example/c4/data-v1/execute", extras, NewsItem.class, 288, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                newsItem = (NewsItem) response;
                // page equals 2 only after a refresh, so only a first-page reply replaces the
                // adapter contents.
                if (page == 2) {
                    newsAdapter.clear();
                }
                newsList.addAll(newsItem.getData().getData1());
                if (newsList.size() == 0) {
                    loading.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    newsAdapter.addAll(newsItem.getData().getData1());
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Rolls back the increment made when the request was sent, so the same page is
                // asked for again next time; pauseMore stops the footer from loading further.
                page--;
                newsAdapter.pauseMore();
                cn_recyclerView.setRefreshing(false);
                loading.setVisibility(View.GONE);
            }
        },false);
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh page is 2, so page 2 is requested and page then becomes 3; its
        // reply sees 3 and appends.
        loadNews();
        page++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request with code 288 so no callback reaches this finished activity.
        HttpLoader.cancelRequest(288);
    }


    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        tabs_cn_type.setOnTabSelectedListener(this);
        newsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsItem.DataEntity.Data1Entity newsItem1Entity = newsAdapter.getItem(position);
                // Share image choice: the item's own share picture if non-empty, else the first
                // picture in its list, else an empty string.
                if (!newsItem1Entity.getSharePic().equals("")) {
                    sharePic = newsItem1Entity.getSharePic();
                } else {
                    if (newsItem1Entity.getPiclist().size() > 0) {
                        sharePic = newsItem1Entity.getPiclist().get(0);
                    } else {
                        sharePic = "";
                    }
                }

                // "video" items open the video player by id and "live" items open a web page by
                // URL; every other type goes to the article detail with share data.
                if (newsItem1Entity.getImageType().equals("video")) {
                    Intent videoIntent = new Intent(activity, WebVideoPlayActivity.class);
                    videoIntent.putExtra("id", "" + newsItem1Entity.getId());
                    startActivity(videoIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (newsItem1Entity.getImageType().equals("live")) {
                    Intent liveIntent = new Intent(activity, LiveWebViewActivity.class);
                    liveIntent.putExtra("url", newsItem1Entity.getUrl());
                    startActivity(liveIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    openNewsDetail(newsItem1Entity.getUrl(), "" + newsItem1Entity.getId(),
                            sharePic, newsItem1Entity.getSharetitle(), newsItem1Entity.getQueryUrl());
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left://返回
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's label picks the channel code; a label not listed here changes nothing and does
        // not reload.
        switch (tab.getText().toString()) {
            case "最新":
                channelName2 = "new";
                onRefresh();
                break;
            case "新闻":
                channelName2 = "xinwen";
                onRefresh();
                break;
            case "评测":
                channelName2 = "pingce";
                onRefresh();
                break;
            case "导购":
                channelName2 = "daogou";
                onRefresh();
                break;
            case "行情":
                channelName2 = "hangqing";
                onRefresh();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
