/*
 * Shows a paged list of videos for the car series whose ID arrives in the intent extra "id",
 * fetched from listUrl one page at a time. initView builds the list and registers for events, then
 * calls onRefresh to load the first page. loadData wires the back button, item taps and a scroll
 * listener. Refresh and load-more share loadVideos and differ only in the shared page counter.
 * When scrolling stops, the listener picks which visible row should auto-play. The shared
 * ListPlayer is paused, resumed and released along with the activity lifecycle.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.VideoItem;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.VideoListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.ListPlayer;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

public class CarSpecificsVideoListActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView lv_item_news;
    @BindView(R.id.loading)
    FrameLayout loading_view;
    @BindView(R.id.no_data)
    FrameLayout no_data;
    @BindView(R.id.txt_title)
    TextView tv_title_content;

    /**
     * Read from the intent in initView and sent to the server as "bseries_id".
     */
    private String seriesId;
    private VideoListAdapter videoAdapter;
    /**
     * One-based page number. onRefresh sets it to 1 and onLoadMore increments it before the
     * request; a failed later page decrements it again.
     */
    private int page = 1;
    private VideoItem videoItem;
    private String listUrl = "https://apis.cheshi.com/video/video/car-video-list";
    private LinearLayoutManager layoutManager;
    private VideoItem.DataBean selectedVideo;
    /**
     * The dy of the latest onScrolled call. The idle handler only uses its sign: positive means
     * the list last moved toward later items, negative toward earlier ones, and zero changes
     * nothing.
     */
    private int scrollDy;
    /**
     * This is the position last passed to setAutoPlayPosition. Each update is checked against it so
     * the same position is not set twice in a row.
     */
    private int currentPosition = 0;
    /**
     * The container of the last tapped row, kept so onResume can reattach the player to that row
     * after returning from the play screen.
     */
    private FrameLayout playerContainer;
    private Intent playIntent;
    private boolean detailPending = true;


    /**
     * Sends the current page and series ID, with request code 308. Example: at page 2, load-more
     * makes page 3; if that request fails, page goes back to 2 and the footer is paused, so the
     * next load-more asks for page 3 again.
     */
    public void loadVideos() {
        // The shared extras map is emptied first so keys from an earlier request are not sent
        // along.
        extras.clear();
        extras.put("bseries_id",seriesId);
        extras.put("page",page + "");
        HttpLoader.get(listUrl, extras, VideoItem.class, 308, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // The failed page was not loaded, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                    videoAdapter.pauseMore();
                }
                if (loading_view!=null){
                    loading_view.setVisibility(View.GONE);
                }
                if (lv_item_news!=null){
                    lv_item_news.setRefreshing(false);
                }

            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {

                videoItem = (VideoItem) response;
                // Null data leaves the adapter unchanged. Non-null data on page 1 replaces the
                // list, and on later pages it is appended.
                if (videoItem.getData()!=null){
                    if (page == 1)
                        videoAdapter.clear();
                    videoAdapter.addAll(videoItem.getData());
                }
                // The empty view shows only when the first page has no items; an empty later page
                // hides it and keeps the rows already shown.
                if (page==1&&(videoItem.getData() == null || videoItem.getData().size() == 0)) {
                    no_data.setVisibility(View.VISIBLE);
                }else {
                    no_data.setVisibility(View.GONE);
                }
                if (loading_view!=null){
                    loading_view.setVisibility(View.GONE);
                }

            }
        }, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgbtn_left:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ListPlayer.getInstance().release();
    }

    /**
     * Type 0 refreshes only when the event's link equals this list's URL. Type 1 shows the refresh
     * spinner and then refreshes whatever the link is.
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        if (event.getType() == 0 && event.getLink().equals(listUrl)) {
            onRefresh();
        } else if (event.getType() == 1) {
            lv_item_news.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        loadVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        ListPlayer.getInstance().pause();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadVideos();
    }

    /**
     * If a row was tapped earlier, its container is emptied and the shared player is attached to
     * it again, so the row shows the player after coming back from the play screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ListPlayer.getInstance().resume();
        if (null != playerContainer) {
            playerContainer.removeAllViews();
            ListPlayer.getInstance().attachVideoByUrl(playerContainer, false, "");
        }
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        videoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int i, View view) {
                // Items of type 1 do nothing when tapped.
                selectedVideo = videoAdapter.getItem(i);
                if (selectedVideo.getType() != 1) {
                    // On wifi the tap opens WebVideoPlayActivity1, on any other network type
                    // WebVideoPlayActivity.
                    if (NetWorkUtils.getNetworkType(activity).equals("wifi")) {
                        playIntent = new Intent(activity, WebVideoPlayActivity1.class);
                    } else {
                        playIntent = new Intent(activity, WebVideoPlayActivity.class);
                    }
                    // Only when the tapped row is not the one auto-playing does the intent carry a
                    // NewsDetail built from the title, first picture and first detail's sourceurl.
                    // Both lists must be non-empty here and at the "img" extra below.
                    if (videoAdapter.getAutoPlayPosition() != i) {
                        detailPending = false;
                        NewsDetail fav = new NewsDetail();
                        fav.setName(selectedVideo.getTitle());
                        fav.setImgurl(selectedVideo.getPiclist().get(0));
                        fav.setSourceurl(selectedVideo.getDetail().get(0).getSourceurl());
                        playIntent.putExtra("data", fav);
                    }
                    // The row's layoutContainer is emptied and then used as the shared element
                    // named "videoShare" for the transition.
                    playerContainer = (FrameLayout) view.findViewById(R.id.layoutContainer);

                    playerContainer.removeAllViews();

                    playIntent.putExtra("id", selectedVideo.getId() + "");

                    playIntent.putExtra("img", selectedVideo.getPiclist().get(0));

                    // Scene transition animations need API 21. Older devices start the activity
                    // plainly with the custom open animations.
                    if (Build.VERSION.SDK_INT >= 21) {

                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(CarSpecificsVideoListActivity.this, playerContainer, "videoShare");
                        ContextCompat.startActivity(CarSpecificsVideoListActivity.this, playIntent, options.toBundle());
                    } else {
                        startActivity(playIntent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                }


            }
        });
        lv_item_news.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getBaseline();
                scrollDy = dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled list picks a new auto-play row, so it is not changed on every
                // frame of a fling.
                if (newState==RecyclerView.SCROLL_STATE_IDLE)
                {
                    if (null != layoutManager) {
                        // If the first visible position has no view yet, no row is chosen.
                        int first = layoutManager.findFirstVisibleItemPosition();
                        View itemView = layoutManager.findViewByPosition(first);
                        if (itemView==null){
                            return;
                        }
                        if (scrollDy>0)
                        {
                            // The first row's visible part (height plus top) is compared with a
                            // third of its height. Example: height 300 and top -220 leave 80
                            // visible, and 80 ≤ 100, so play moves to first+1. Top -150 leaves
                            // 150, so play stays on first.
                            if(itemView.getHeight()+itemView.getTop()<=itemView.getHeight()/3)
                            {
                                // first+1 is used only when at least two rows are laid out.
                                if(layoutManager.getChildCount()<2){
                                    return;
                                }
                                if(currentPosition == (first+1)){
                                    return;
                                }
                                currentPosition = first + 1;
                                videoAdapter.setAutoPlayPosition(currentPosition);

                            }else {
                                if(currentPosition == first){
                                    return;
                                }
                                currentPosition = first;
                                videoAdapter.setAutoPlayPosition(currentPosition);
                            }
                        }
                        if (scrollDy<0){
                            // Moving toward earlier items, the first row wins once at least two
                            // thirds of it shows, using integer division. With height 300 and top
                            // -90, 210 ≥ 200 selects first, while top -120 leaves 180 and selects
                            // first+1.
                            if (itemView.getHeight()+itemView.getTop()>=itemView.getHeight()*2/3){
                                if (layoutManager.getChildCount()<2){
                                    return;
                                }
                                if (currentPosition == first){
                                    return;
                                }
                                currentPosition = first;
                                videoAdapter.setAutoPlayPosition(currentPosition);
                            }else {
                                if (currentPosition == first + 1){
                                    return;
                                }
                                currentPosition = first + 1;
                                videoAdapter.setAutoPlayPosition(currentPosition);
                            }

                        }

                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Views are bound before any field is used. EventBus registration comes before the first
        // load so refresh events are received from the start.
        setContentView(R.layout.activity_cars_peer);
        ButterKnife.bind(this);
        seriesId = getIntent().getStringExtra("id");
        tv_title_content.setText("视频");
        layoutManager = new LinearLayoutManager(this);
        lv_item_news.setLayoutManager(layoutManager);
        videoAdapter = new VideoListAdapter(this);
        lv_item_news.setAdapterWithProgress(videoAdapter);
        // Sets the footer layout and this activity as the load-more listener that calls
        // onLoadMore.
        videoAdapter.setMore(R.layout.load_progress_foot, this);
        lv_item_news.setRefreshListener(this);
        EventBus.getDefault().register(this);
        onRefresh();

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }
}
