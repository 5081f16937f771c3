/*
 * Shows a paged feed of news and video items from followed sources, topped by a header card for
 * the user's car series. createView builds the list and the header, registers for EventBus and
 * loads the first page if the fragment is already visible. loadData fetches the current `page`
 * with `focusFlag`. Page 1 replaces the list and rebuilds the car strip, and later pages append to
 * it. Tapping a car in the horizontal strip rebinds the header through bindCarInfo, and the list's
 * scroll listener moves the shared inline player to the row judged most visible. HomeRefreshEvent
 * messages trigger a refresh, a share or an in-place update of follow state.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AttentionBean;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.H5PageActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsActivity1;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.AttentionCarSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsAttentionListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;
import com.talmeza.wangshangcheshi.ui.widget.CenterLayoutManager;
import com.talmeza.wangshangcheshi.utils.AuthorAttentionUtil;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.List;

/***
 * 新闻 页面
 */
public class FragmentAttentionContent extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page number of the latest request, starting at 1. onRefresh resets it, onLoadMore increments
     * it and a failed load-more decrements it again, so a retry asks for the same page.
     * setUserVisibleHint only refreshes while it is 1.
     */
    private int page = 1;
    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;
    private NewsAttentionListAdapter newsAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Vertical delta from the most recent onScrolled call. Its sign tells the idle-state handler
     * whether the list last moved down (positive) or up (negative).
     */
    private int scrollDy;
    /**
     * Adapter position the inline player was last moved to. The idle handler compares against it
     * so updatePlayer is not called twice for the same row.
     */
    private int currentPosition = 0;
    private Intent intent;

    /**
     * Container of the video row last tapped, kept so onResume can put the player back into it. It
     * is reset on each item tap and when the fragment becomes invisible.
     */
    private FrameLayout videoContainer;
    private String listUrl = "https://apis.cheshi.com/news/story/news-index";

    private ShareUtil shareUtil;
    private String shareImage;
    private ChannelItem.DataEntity channel;
    private Handler handler;
    private AttentionBean.DataDTO.Data selectedData;

    /**
     * Share category chosen from the event's media type in onEventMainThread. Media types it does
     * not map leave the previous value in place.
     */
    private int shareType;
    /**
     * Value sent as is_focus. A refresh always sends "0", while load-more sends the is_focus value
     * returned by the last response.
     */
    private String focusFlag = "0";
    private String defaultFocus = "0";
    private AttentionBean attentionBean;
    private View headerView;
    private HorizontalRecyclerView seriesRecyclerView;
    private ImageView carImage;
    private TextView nameText;
    private TextView msrpText;
    private TextView modelText;
    private TextView saleCountText;
    private TextView remarkNumberText;
    private TextView rankText;
    private BaseRatingBar ratingBar;
    private View remarkLayout;
    private View rankLayout;
    private View configLayout;
    private TextView unusedLabel;
    private float rating;
    private CenterLayoutManager seriesLayoutManager;
    private AttentionCarSeriesAdapter carSeriesAdapter;
    /**
     * Horizontal dx of the strip's last onScrolled call. A new drag clears the highlighted car
     * only if the strip had actually moved.
     */
    private int scrollX;
    private NewsItem selectedNewsItem;
    private boolean carSelecting;
    private View unusedView;
    private int unusedIndex;
    /**
     * Index of the highlighted car, passed to scrollToCenter as the starting position for the next
     * centering scroll.
     */
    private int selectedCarIndex;

    /**
     * Attaches the given bundle as the fragment's arguments; createView does not read them.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new FragmentAttentionContent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of steps matters here. ButterKnife must bind before lv_item_news is used, and
     * newsAdapter must exist before setupHeader adds the header to it. If the fragment is not
     * visible yet, the first load is left to setUserVisibleHint, which only acts once newsAdapter
     * is non-null.
     */
    @Override
    public View createView() {
        handler = new Handler();
        rootView = View.inflate(context, R.layout.frag_item_news, null);
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(getActivity());
        lv_item_news.setLayoutManager(layoutManager);
        newsAdapter = new NewsAttentionListAdapter(getActivity());
        lv_item_news.setAdapterWithProgress(newsAdapter);
        newsAdapter.setMore(R.layout.load_progress_foot, this);
        newsAdapter.setNoMore(R.layout.view_nomore);
        lv_item_news.setRefreshListener(this);
        lv_item_news.setEnabled(false);
        shareUtil = new ShareUtil(getActivity());
        setupHeader();

        // Needed for onEventMainThread to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (getUserVisibleHint()) {
            onRefresh();
        }

        return rootView;
    }

    /**
     * Inflates the car header, finds its views and configures the horizontal series strip. The
     * header is added to newsAdapter once here; loadData re-adds it only after a response with no
     * cars has removed it.
     */
    private void setupHeader() {
        headerView = View.inflate(context, R.layout.layout_attention_header, null);
        seriesRecyclerView = headerView.findViewById(R.id.rv_series);
        nameText = headerView.findViewById(R.id.tv_name);
        msrpText = headerView.findViewById(R.id.tv_msrp);
        modelText = headerView.findViewById(R.id.tv_model);
        carImage = headerView.findViewById(R.id.iv);
        saleCountText = headerView.findViewById(R.id.tv_sale_number);
        remarkNumberText = headerView.findViewById(R.id.tv_remark_number);
        ratingBar = headerView.findViewById(R.id.rb_star);
        rankText = headerView.findViewById(R.id.tv_rank);
        configLayout = headerView.findViewById(R.id.rl_configuration);
        remarkLayout = headerView.findViewById(R.id.rl_remark);
        rankLayout = headerView.findViewById(R.id.rl_rank);

        seriesRecyclerView.setNestedScrollingEnabled(false);
        seriesLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        seriesRecyclerView.setLayoutManager(seriesLayoutManager); //设置为横向列表
        carSeriesAdapter = new AttentionCarSeriesAdapter(context, R.layout.layout_attention_car_item, null);
        seriesRecyclerView.setAdapter(carSeriesAdapter);
        seriesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag after the strip has scrolled drops the highlight. A drag that
                // begins when the last dx was 0 keeps it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (scrollX != 0) {
                        carSeriesAdapter.clearSelection();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX = dx;
            }
        });
        // A tap centers the tapped car, scrolling from the old index to the new one, then
        // highlights it and rebinds the header. For example, with car 0 selected, tapping car 3
        // calls scrollToCenter(…, 0, 3) and sets selectedCarIndex to 3.
        carSeriesAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                carSelecting = true;
                seriesLayoutManager.scrollToCenter(seriesRecyclerView, new RecyclerView.State(), selectedCarIndex,
                        position);
                if (selectedCarIndex != position) {
                    selectedCarIndex = position;
                }
                carSeriesAdapter.selectItem(position);
                carSelecting = false;
                bindCarInfo((AttentionBean.DataDTO.CarsDTO) carSeriesAdapter.getItem(position)); //动态刷新顶部栏
            }
        });


        // Returns the same headerView instance on every call. onBindView is empty because
        // bindCarInfo writes straight into the header's views.
        newsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View view) {
            }
        }); //将headerView加入adapter
    }

    /**
     * Fills the header from one car and registers the four click listeners again, each capturing
     * this car, so taps always act on the car bound most recently. Reading the count, score and
     * rank list with equals/size assumes the response supplies them as non-null.
     */
    private void bindCarInfo(AttentionBean.DataDTO.CarsDTO car) {
        nameText.setText(car.getName());
        msrpText.setText(car.getMsrp());
        modelText.setText(car.getAuto_type());
        // Plain text is set first; the branch below always replaces it with styled text or "暂无".
        saleCountText.setText(car.getAuto_status_count() + "款");
        if (!car.getAuto_status_count().equals("0")) {
            // With a count of "12" the text is "12款 在售车型". The prefix "12款" is 3 characters, so
            // characters 0–3 are red and bold and the rest is dark and normal.
            SpannableString spannableString = new SpannableString(car.getAuto_status_count() + "款" + " 在售车型");
            spannableString.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f2382e)), 0,
                    (car.getAuto_status_count() + "款").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_050B25)),
                    (car.getAuto_status_count() + "款").length(), spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, (car.getAuto_status_count() + "款").length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), (car.getAuto_status_count() + "款").length(),
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            saleCountText.setText(spannableString);
        } else {
            saleCountText.setText("暂无");
        }
        // A score of "0" means no rating, so the stars are hidden. A score that does not parse as
        // a float still shows as text, but the stars fall back to 0 in the catch.
        if (!car.getScore().equals("0")) {
            remarkNumberText.setText("" + car.getScore());
            remarkNumberText.setTextColor(getResources().getColor(R.color.color_f2382e));
            ratingBar.setVisibility(View.VISIBLE);
            try {
                rating = Float.parseFloat(car.getScore());
                ratingBar.setRating(rating);
            } catch (Exception e) {
                ratingBar.setRating(0);
            }
        } else {
            ratingBar.setVisibility(View.GONE);
            remarkNumberText.setText("暂无");
            remarkNumberText.setTextColor(getResources().getColor(R.color.color_050B25));
        }
        // Only the first rank entry is shown, and a number of 0 counts as unranked. For rank name
        // "SUV" and number 5 the text is "SUV NO.5": the first 3 characters are dark and normal,
        // and " NO.5" is red and bold.
        if (car.getRank().size() > 0) {
            if (car.getRank().get(0).getNumber() != 0) {
                SpannableString spannableString = new SpannableString(car.getRank().get(0).getRank_name() + " NO." + car.getRank().get(0).getNumber());
                spannableString.setSpan(
                        new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_050B25)), 0,
                        (car.getRank().get(0).getRank_name()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f2382e)),
                        (car.getRank().get(0).getRank_name()).length(), spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, (car.getRank().get(0).getRank_name()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), (car.getRank().get(0).getRank_name()).length(),
                        spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rankText.setText(spannableString);
            } else {
                rankText.setText("暂无");
            }
        } else {
            rankText.setText("暂无");
        }
        // The corner radius is the base2dp dimension converted to int pixels.
        GlideUtils.loadImageTransformed(car.getImg(), carImage, new GlideRoundTransUtils(context,
                (int) context.getResources().getDimension(R.dimen.base2dp)));
        headerView.setOnClickListener(new View.OnClickListener() {//点击车型详情
            @Override
            public void onClick(View v) {
                intent = new Intent(getContext(), CarSpecificsActivity.class);
                intent.putExtra("name", car.getName());
                intent.putExtra("id", car.getId());
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        // Uses the same condition as the rank display above, so a tap only navigates when a real
        // rank is shown.
        rankLayout.setOnClickListener(new View.OnClickListener() { //点击某个车型的排行
            @Override
            public void onClick(View v) {
                if (car.getRank().size() > 0 && car.getRank().get(0).getNumber() != 0) {
                    intent = new Intent(context, H5PageActivity.class);
                    intent.putExtra("url", car.getRank().get(0).getUrl());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
        // Opens comments only when a score exists, matching the "暂无" case above.
        remarkLayout.setOnClickListener(new View.OnClickListener() { //跳转到车主点评界面
            @Override
            public void onClick(View v) {
                if (!car.getScore().equals("0")) {
                    intent = new Intent(context, OwnersCommentsActivity1.class);
                    intent.putExtra("id", car.getId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
        // Passes both the parameter URL and its description URL to the parameters screen.
        configLayout.setOnClickListener(new View.OnClickListener() { //跳参数界面
            @Override
            public void onClick(View v) {
                intent = new Intent(context, ParametersActivity.class);
                intent.putExtra("param_url", car.getParam());
                intent.putExtra("param_desp_url", car.getParam_desp_url());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    /**
     * Sets up item taps, which open a page chosen by media type, and the scroll listener that
     * keeps the inline player on the most visible row.
     */
    @Override
    public void initData() {
        newsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(final int position, View view) {
                // Cleared first so that onResume only reattaches the player after a video row was
                // tapped.
                videoContainer = null;
                selectedData = newsAdapter.getItem(position);
                // The share image is taken from sharePic when it is non-empty, otherwise from the
                // first picture, otherwise it is "".
                if (!(selectedData.getSharePic() == null) && !selectedData.getSharePic().equals("")) {
                    shareImage = selectedData.getSharePic();
                } else if (selectedData.getPiclist().size() > 0) {
                    shareImage = selectedData.getPiclist().get(0);
                } else {
                    shareImage = "";
                }
                if (selectedData.getMedia_type().equals("ad")) {
                    openStaticPageWithImage(selectedData.getUrl(), shareImage, selectedData.getSharetitle());
                } else if (selectedData.getMedia_type().equals("cheshihao_video")) {
                    //判断网络类型
                    String type = NetWorkUtils.getNetworkType(context);
                    // A "wifi" network type picks WebVideoPlayActivity1; any other type picks
                    // WebVideoPlayActivity.
                    if (type.equals("wifi")) {
                        intent = new Intent(context, WebVideoPlayActivity1.class);
                    } else {
                        intent = new Intent(context, WebVideoPlayActivity.class);
                    }
                    if (newsAdapter.getPlayPosition() != position) {
                        currentPosition = position;
                        NewsDetail data = new NewsDetail();
                        data.setName(selectedData.getTitle());
                        data.setImgurl(selectedData.getPiclist().get(0));
                        data.setSourceurl(selectedData.getDetail().get(0).getSourceurl());
                        intent.putExtra("data", data);
                    }
                    // The inline view is cleared before the transition; onResume sets the player
                    // up in this container again.
                    videoContainer = (FrameLayout) view.findViewById(R.id.layoutContainer);
                    videoContainer.removeAllViews();
                    intent.putExtra("channel", "cheshihao");
                    intent.putExtra("id", selectedData.getId() + "");
                    intent.putExtra("img", selectedData.getPiclist().get(0));
                    intent.putExtra("type", "home");
                    // On API 21 and above the container is the shared element "videoShare" of a
                    // scene transition. Older versions use a plain start with the custom
                    // animation.
                    if (Build.VERSION.SDK_INT >= 21) {
                        //创建一个显示视频的SharedElement，与下个页面的shareElement保持一致
                        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), videoContainer, "videoShare");
                        ContextCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
                    } else {
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                } else if (selectedData.getMedia_type().equals("news") ||
                        selectedData.getMedia_type().equals("pk") ||
                        selectedData.getMedia_type().equals("cheshihao_news")
                ) {
                    // news, pk and cheshihao_news open the detail page, and only cheshihao_news
                    // adds the channel extra. Media types matched by no branch do nothing on tap.
                    intent = new Intent(context, NewDetaActivity.class);
                    intent.putExtra("url", selectedData.getUrl());
                    intent.putExtra("id", selectedData.getId() + "");
                    if (selectedData.getMedia_type().equals("cheshihao_news")) {
                        intent.putExtra("channel", "cheshihao");
                    }
                    context.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
        // When scrolling stops, picks the row that should hold the player from the first visible
        // row's bottom edge (height + top) and the last scroll direction. Fewer than 2 children,
        // or an unchanged target, ends early with no update.
        lv_item_news.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    int fixedPosition = layoutManager.findFirstVisibleItemPosition();
                    View layoutView = layoutManager.findViewByPosition(fixedPosition);
                    if (layoutView == null) return;
                    if (scrollDy > 0) {
                        // Scrolling down: a bottom edge at or above half the height means the row
                        // is more than half gone, so the next row wins. For example, with height
                        // 400 and top -250 the bottom is 150, which is ≤ 200, so fixedPosition + 1
                        // is chosen.
                        if ((layoutView.getHeight() + layoutView.getTop()) <= (layoutView.getHeight() / 2)) {
                            if (layoutManager.getChildCount() < 2) return;
                            if (currentPosition == fixedPosition + 1) return;
                            currentPosition = fixedPosition + 1;
                            newsAdapter.updatePlayer(currentPosition);
                        } else {
                            if (currentPosition == fixedPosition) return;
                            currentPosition = fixedPosition;
                            newsAdapter.updatePlayer(currentPosition);
                        }
                    }
                    if (scrollDy < 0) {
                        // height * 2 / 2 equals the height, so this holds only when top ≥ 0. For
                        // example, with height 400 and top -10 the bottom is 390, so the else
                        // branch picks fixedPosition + 1. currentPosition is updated even when
                        // position 0 skips updatePlayer.
                        if ((layoutView.getHeight() + layoutView.getTop()) >= (layoutView.getHeight() * 2 / 2)) {
                            if (layoutManager.getChildCount() < 2) return;
                            if (currentPosition == fixedPosition) return;
                            currentPosition = fixedPosition;
                            if (currentPosition >= 1) {
                                newsAdapter.updatePlayer(currentPosition);
                            }
                        } else {
                            if (currentPosition == fixedPosition + 1) return;
                            currentPosition = fixedPosition + 1;
                            if (currentPosition >= 0) {
                                newsAdapter.updatePlayer(currentPosition);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records only the latest dy. The idle handler above reads its sign, not how far
                // the list moved.
                scrollDy = dy;
                layoutManager.findViewByPosition(0);
            }
        });
    }

    /**
     * Clears the shared extras first so earlier parameters are not sent again. On success, page 1
     * clears the list before appending. On page 1 the car strip is also replaced, the first car is
     * selected, bound and scrolled to, and the header is re-added if it was removed; an empty car
     * list removes the header instead.
     */
    public void loadData() {
        extras.clear();
        extras.put("name", "focus");
        extras.put("page", page + "");
        extras.put("is_focus", focusFlag);
        HttpLoader.get(listUrl, extras, AttentionBean.class, 308, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse response) {
                attentionBean = (AttentionBean) response;
                // A null item list leaves the feed untouched, but the page-1 header handling below
                // still runs.
                if (attentionBean.getData().getData() != null) {
                    if (page == 1) {
                        newsAdapter.clear();
                    }
                    newsAdapter.addAll(attentionBean.getData().getData());
                    newsAdapter.notifyDataSetChanged();
                    newsAdapter.setFocusState(attentionBean.getData().getIs_focus()); //查看关注状态
                }
                if (page == 1) {
                    if (attentionBean.getData().getCars().size() > 0) {
                        carSeriesAdapter.clear();
                        carSeriesAdapter.replaceAll(attentionBean.getData().getCars());
                        carSeriesAdapter.selectItem(0);
                        bindCarInfo((AttentionBean.DataDTO.CarsDTO) carSeriesAdapter.getItem(0)); //动态刷新顶部栏
                        seriesRecyclerView.scrollToPosition(0);
                        if (newsAdapter.getHeaderCount() == 0) {
                            newsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                                @Override
                                public View onCreateView(ViewGroup parent) {
                                    return headerView;
                                }

                                @Override
                                public void onBindView(View view) {
                                }
                            }); //将headerView加入adapter
                        }
                    } else {
                        newsAdapter.removeAllHeader();
                    }
                }

                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int tag, VolleyError error) {
                // A failed load-more rolls the page back and pauses the footer. A failed page 1
                // keeps the current list as it is. Both outcomes hide the loading view.
                if (page > 1) {
                    page--;
                    newsAdapter.pauseMore();
                }
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    /**
     * Undoes the EventBus registration and drops any pending handler messages before clearing the
     * handler. Any drawing in progress in shareUtil is cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        shareUtil.cancelDrawing();
    }

    /**
     * Named for greenrobot EventBus main-thread delivery. Type 0 refreshes, type 1 shares the
     * event's item and type 4 updates follow state. Media types map to share types as follows:
     * news 0, cheshihao_news 3, video and cheshihao_video 1.
     */
    public void onEventMainThread(HomeRefreshEvent item) {
        int type = item.getType();
        AttentionBean.DataDTO.Data attentionData = item.getAttentionData();
        if (attentionData != null) {
            if (attentionData.getMedia_type().equals("news")) {
                shareType = 0;
            } else if (attentionData.getMedia_type().equals("cheshihao_news")) {
                shareType = 3;
            } else if (attentionData.getMedia_type().equals("video")) {
                shareType = 1;
            } else if (attentionData.getMedia_type().equals("cheshihao_video")) {
                shareType = 1;
            }
        }

        if (type == 0) {
            onRefresh();
        } else if (type == 1) {
            if (attentionData != null) {
                shareUtil.fetchAndShare(SHARE_MEDIA.MORE, attentionData.getMedia_type(), attentionData.getId() + "", shareType);
            }
        } else if (type == 4) {
            // For type 4 the subtitle carries an author id, and an empty id falls back to a full
            // refresh. Otherwise every row by that author gets is_focus 1 when isLoading() is true
            // and 0 when it is false. For example, three rows by one author produce three updates
            // and three notifyItemChanged calls.
            String authorId = item.getSubtitle();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!authorId.equals("")) {
                        List<AttentionBean.DataDTO.Data> list = newsAdapter.getAllData();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getAuthor_id().equals(authorId)) {
                                if (item.isLoading()) {
                                    list.get(i).setIs_focus(1);
                                } else {
                                    list.get(i).setIs_focus(0);
                                }
                                newsAdapter.notifyItemChanged(i);
                            }
                        }
                    } else {
                        onRefresh();
                    }
                }
            });
        }
    }

    /**
     * Copies the server's is_focus from the last response into the next request. This relies on
     * attentionBean being set, which means at least one load has succeeded before more are
     * requested.
     */
    @Override
    public void onLoadMore() {
        page++;
        focusFlag = attentionBean.getData().getIs_focus() + "";
        loadData();
    }

    /**
     * The player is a shared singleton, so it is paused whenever this fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        HomeListPlayer.getInstance().pause();
    }

    /**
     * Always restarts from page 1 with is_focus "0"; the success handler then replaces the list
     * and the header.
     */
    @Override
    public void onRefresh() {
        page = 1;
        focusFlag = "0";
        loadData();
    }

    /**
     * Stops the shared player, then, if a video row was tapped and the fragment is visible, sets
     * the player up in that row's container again. In the same case it clears
     * AuthorAttentionUtil.context.
     */
    @Override
    public void onResume() {
        super.onResume();
        HomeListPlayer.getInstance().stop();
        if (videoContainer != null && isVisible()) {
            videoContainer.removeAllViews();
            HomeListPlayer.getInstance().setupPlayerWithCover(videoContainer, false, "");
            AuthorAttentionUtil.context = null;
        }
    }

    /**
     * Each time the fragment becomes visible while still on page 1, it refreshes. The newsAdapter
     * check skips calls made before createView. Becoming hidden pauses the player and forgets the
     * container, and becoming visible stops the player.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && page == 1 && newsAdapter != null) {
            onRefresh();
        }
        if (!isVisibleToUser) { //不可见时暂停
            HomeListPlayer.getInstance().pause();
            videoContainer = null;
        } else {
            HomeListPlayer.getInstance().stop();
        }
    }
}
