/*
 * Shows a paged list of recommended news items below a collapsing app bar, fetching each page over
 * HTTP and opening a different screen depending on each item's media type. initView builds the
 * list, the load-more and no-more footers and an app bar listener that fades the toolbar from
 * transparent to white, then requests the first page. onLoadMore raises page and requests again,
 * and the error callback lowers it back, so page always names the last page asked for. loadData
 * uses adapter and back_img, which initView creates, so it has to run after initView.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCarMarkListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

/**
 * 优质内容列表页面
 */
public class CarMarkGoodContentActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener{

    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolBar_title;
    @BindView(R.id.toolbar_back) ImageView back_img;
    @BindView(R.id.recyclerView) EasyRecyclerView lv_item_news;
    @BindView(R.id.loading_view) View loading_view;

    private LinearLayoutManager layoutManager;
    private NewsCarMarkListAdapter adapter;
    /**
     * Item last tapped in the list; read only inside the click handler that sets it.
     */
    private NewsItem.DataEntity.Data1Entity currentItem;
    private  Intent intent;
    private String url = "https://api.carnews.example/news/story/news-index";
    /**
     * One-based number of the page to request next; raised by onLoadMore and lowered again when a
     * request fails.
     */
    private int page = 1;

    @Override
    protected void setStatusBar() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_mark_good_content);
        ButterKnife.bind(this);

        StatusBarUtil.setTransparent(this);

        toolBar_title.setText("优质内容");

        layoutManager = new LinearLayoutManager(this);
        lv_item_news.setLayoutManager(layoutManager);
        adapter = new NewsCarMarkListAdapter(this);
        lv_item_news.setAdapterWithProgress(adapter);
        // The load-more footer calls back into this activity's onLoadMore, and the no-more footer
        // is what is shown once paging ends.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);

        lv_item_news.setEnabled(false);

        //滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Rect outRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                int statusBarHeight = outRect.top;


                // Distance the app bar can collapse before the toolbar alone is left; for example
                // a 600px app bar with a 150px toolbar and a 50px status bar gives 400.
                int totalScrollRange = appBarLayout.getHeight() - toolbar.getHeight() - statusBarHeight;
                int currentScrollPX = Math.abs(verticalOffset);
                //完全显示
                if (currentScrollPX <= 0) {

                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    back_img.setImageResource(R.drawable.white_return);
                    toolBar_title.setTextColor(getResources().getColor(R.color.white));
                } else if (currentScrollPX > 0 && currentScrollPX < totalScrollRange) {
                    //滚动中——>渐变区域
                    int alpha = Math.round(((currentScrollPX - 0) / (float) totalScrollRange) * 255);
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

                    // 255 / 2 is integer division, so the switch happens at 127: an alpha of 64
                    // keeps the white back arrow and title, while 191 changes them to the dark
                    // ones and turns status bar light mode on.
                    if (alpha < 255 / 2) {
                        back_img.setImageResource(R.drawable.white_return);
                        toolBar_title.setTextColor(getResources().getColor(R.color.white));
                        Utils.setStatusBarLightMode(false, CarMarkGoodContentActivity.this);
                    } else {
                        back_img.setImageResource(R.drawable.renturn);
                        toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                        Utils.setStatusBarLightMode(true, CarMarkGoodContentActivity.this);
                    }
                }   else if (currentScrollPX >= totalScrollRange) {
                    //toolbar background color
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                    back_img.setImageResource(R.drawable.renturn);
                }
            }
        });

        loadData2();
    }


    private void loadData2() {
        // extras is cleared first so that no parameter from an earlier request is sent again; the
        // page number goes out as a string.
        extras.clear();
        extras.put("name", "cheshihao_recommend");
        extras.put("page", "" + page);

        HttpLoader.get(url, extras, NewsItem.class, 352, new HttpLoader.ResponseListener() {
            private NewsItem newsItem;

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A toast is shown, the failed page is given back, load-more pauses and the loading view is hidden.
                MyToast.showShortToast(activity, "请检查网络");
                // Handing the page back means the next load-more asks for the same page again,
                // while page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                adapter.pauseMore();
                loading_view.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                newsItem = (NewsItem) response;
                if(newsItem.getData() != null){
                    // addAll appends to what is already in the list, so pages add up in the order
                    // they arrive; when the response has no data nothing is added, but the loading
                    // view is still hidden.
                    adapter.addAll(newsItem.getData().getData1());
                }
                loading_view.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void loadData() {

        back_img.setOnClickListener(this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int position, View item_view) {
                currentItem = adapter.getItem(position);
                // Anything other than "ad" is routed by its media type, and types outside those
                // listed below do nothing; ads open a web page titled with their share title.
                if(!currentItem.getMedia_type().equals("ad")) {
                    if(currentItem.getMedia_type().equals("cheshihao_video")){
                        intent = new Intent(activity, WebVideoPlayActivity.class);
                        intent.putExtra("channel", "cheshihao");
                        intent.putExtra("id", currentItem.getId() + "");
                        startActivity(intent);
                        overridePendingTransition( R.anim.open_in, R.anim.open_out );
                    } else if(currentItem.getMedia_type().equals("news") || currentItem.getMedia_type().equals("pk") || currentItem.getMedia_type().equals("cheshihao_news")){
                        intent = new Intent(activity, NewDetaActivity.class);
                        intent.putExtra("url", currentItem.getUrl());
                        intent.putExtra("id", currentItem.getId() + "");
                        // Only cheshihao_news items add the channel extra; news and pk items send
                        // just the url and id.
                        if(currentItem.getMedia_type().equals("cheshihao_news")){
                            intent.putExtra("channel", "cheshihao");
                        }
                        startActivity(intent);
                        overridePendingTransition( R.anim.open_in, R.anim.open_out );
                    }
                } else {
                    openWebPage(currentItem.getUrl(), currentItem.getSharetitle());
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is made, so a failed request has to lower it
        // again.
        page++;
        loadData2();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }


}
