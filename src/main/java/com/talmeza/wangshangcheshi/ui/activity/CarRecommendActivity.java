/*
 * Shows a paginated list of recommended cars for one tag, fetched over HTTP, beneath a collapsing
 * header whose toolbar fades in as the page scrolls. initView reads the starting tag and optional
 * key from the launching intent, wires the list and scroll listener, then requests the first page.
 * loadData uses the adapter created in initView, so it must run after it. requestCars is the
 * single network path: load-more raises page before calling it, and a tab tap resets page to 1 and
 * asks for a refresh. Only the first non-refresh page-1 response fills the header texts,
 * background image and tab strip from its tag info.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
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
import com.talmeza.wangshangcheshi.bean.CarRecommendBean;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.ScaleTransitionPagerTitleView;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 车型推荐页面
 */

public class CarRecommendActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_back)
    ImageView back_img;
    @BindView(R.id.bg)
    ImageView bg;

    private LinearLayoutManager layoutManager;
    private CarRecommendAdapter adapter;
    private NewsItem.DataEntity.Data1Entity newsEntity;

    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;

    private Intent intent;
    /**
     * Id of the tag whose cars are listed, sent with every request. It starts as the intent's
     * value and is replaced by the id of whichever tab is tapped.
     */
    private String custom_tag;
    /**
     * Last parsed response, overwritten by each successful request.
     */
    private CarRecommendBean recommendBean;
    private View pandingView;
    //筛选栏实体
    private Condition mSelectedTags;
    //tagInfo数据实体
    private CarRecommendBean.DataBean.TagInfoBean tagInfo;

    @BindView(R.id.rl_tab)
    View rl_tab;
    /**
     * Built once, when the first page's tag info carries tags; null until then.
     */
    private CommonNavigator commonNavigator;

    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.toolbar_title)
    TextView toolBar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_doc)
    TextView tv_doc;
    @BindView(R.id.tv_title)
    TextView tv_title;


    private String url = "https://api.autoportal.example/product/select/get-tags-car";
    /**
     * One-based page number for the next request. onLoadMore raises it, a tab tap resets it to 1,
     * and a failed load-more lowers it again so the same page is retried.
     */
    private int page = 1;
    /**
     * Holds the tab indicator's selected position. No pager is attached, so each selection must be
     * reported to it by hand, as the tab click listener does.
     */
    private FragmentContainerHelper fragmentHelper = new FragmentContainerHelper();
    /**
     * Starts empty but becomes null when the intent has no key extra, because getStringExtra
     * returns null for an absent key. That is why the request adds it only when it is non-null.
     */
    private String key = "";

    //网络请求
    private void requestCars(final boolean refresh) {
        // extras is shared request state, so it is cleared first to keep parameters from the
        // previous call out of this one. The page is sent as a string, e.g. page 3 becomes "3".
        extras.clear();
        extras.put("custom_tag", custom_tag);
        if (key != null)
            extras.put("key", key);
        extras.put("page", page + "");//页数
        // The response is parsed into CarRecommendBean and delivered to the listener. The integer
        // argument comes back as flag, which neither callback reads.
        HttpLoader.get(url,
                extras,
                CarRecommendBean.class,
                381,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int flag, VolleyError error) {
                        MyToast.showShortToast(activity, "请检查网络");
                        // A failed load-more (page 2 or later, not a refresh) undoes its page++ so
                        // the next attempt asks for the same page, then calls pauseMore on the
                        // adapter. A failed first load or refresh only hides the loading view.
                        if (!refresh && page > 1) {
                            page--;
                            adapter.pauseMore();
                        } else {
                            loading_view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseSuccess(int flag, RBResponse response) {
                        recommendBean = (CarRecommendBean) response;
                        // A refresh replaces the list contents. A non-refresh appends, so
                        // load-more pages accumulate in order.
                        if (refresh) {
                            adapter.clear();
                            adapter.addAll(recommendBean.getData().getList());
                        } else {
                            adapter.addAll(recommendBean.getData().getList());
                            // Tab refreshes also request page 1 but take the branch above, so the
                            // header and tab strip built here persist across tab switches.
                            if (page ==1){
                                tagInfo = recommendBean.getData().getTag_info();
                                tv_title.setText(tagInfo.getTxt());
                                toolBar_title.setText(tagInfo.getTxt());
                                tv_doc.setText(tagInfo.getDesc());
                                ImageLoader.getInstance().displayImage(tagInfo.getImgon(), bg, ImageLoaderUtils.buildDefaultOptions());
                                loading_view.setVisibility(View.GONE);

                                // Without a tag list the tab row stays hidden and no navigator is
                                // built.
                                if (tagInfo.getTags() != null){
                                    rl_tab.setVisibility(View.VISIBLE);
                                    tabs.setBackgroundColor(getResources().getColor(R.color.white));
                                    commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
                                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                        @Override
                                        public int getCount() {
                                            // Count and titles read the tagInfo field on each
                                            // call, so they reflect whatever it holds when the
                                            // navigator lays out.
                                            return tagInfo.getTags().size();
                                        }

                                        @Override
                                        public IPagerIndicator getIndicator(Context context) {
                                            // MODE_EXACTLY draws a rounded line of the fixed size
                                            // set below, 12dp wide and 4dp tall, under the
                                            // selected tab.
                                            net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                                            indicator.setMode(net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_EXACTLY);
                                            indicator.setRoundRadius(8F);
                                            indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                                            indicator.setLineWidth(UIUtil.dip2px(context, 12.0D));
                                            indicator.setColors(getResources().getColor(R.color.color_0096FF)); // 选中颜色
                                            return indicator;
                                        }

                                        @Override
                                        public IPagerTitleView getTitleView(Context context, final int index) {
                                            // Normal and selected colors are the same, so the
                                            // selected tab differs only by the sizes set below, 16
                                            // normally and 21 when selected.
                                            ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                            simplePagerTitleView.setText(tagInfo.getTags().get(index).getName());
                                            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_050B25)); // 未选中颜色
                                            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_050B25));// 选中颜色
                                            simplePagerTitleView.setTextSize(21);
                                            simplePagerTitleView.setmNormalSize(16);
                                            simplePagerTitleView.setmSelectedSize(21);
                                            // A tap marks the tab selected in the helper, switches
                                            // custom_tag to that tag's id, and reloads from page 1
                                            // with refresh true, which clears the list before
                                            // adding the new results.
                                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    fragmentHelper.handlePageSelected(index);
                                                    custom_tag = tagInfo.getTags().get(index).getId();
                                                    page =1;
                                                    requestCars(true);
                                                }
                                            });
                                            return simplePagerTitleView;
                                        }
                                    });
                                    tabs.setNavigator(commonNavigator);
                                    fragmentHelper.attachMagicIndicator(tabs);
                                    // Starts with the first tab selected, without animation.
                                    // custom_tag is not changed here, so the list on screen stays
                                    // the one for the intent's tag.
                                    fragmentHelper.handlePageSelected(0, false);
                                }else {
                                    rl_tab.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener. Closing plays the back
        // transition.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request; if the request fails, the error callback steps it
        // back.
        page++;
        requestCars(false);
    }

    @Override
    public void loadData() {
        back_img.setOnClickListener(this);

        // Tapping a car opens CarSpecificsActivity with that item's name and id, fetched from the
        // adapter by position.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CarRecommendBean.DataBean.ListBean item = adapter.getItem(position);
                intent = new Intent(activity, CarSpecificsActivity.class);
                intent.putExtra("name", item.getName());
                intent.putExtra("id", item.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }

        });
    }

    @Override
    public void initView() {
        // ButterKnife.bind must follow setContentView, because it resolves the @BindView fields
        // against the layout just set.
        setContentView(R.layout.activity_car_recommend);
        ButterKnife.bind(this);
        //沉浸式状态栏
        StatusBarUtil.setTransparent(this);
        custom_tag = getIntent().getStringExtra("custom_tag");
        key  = getIntent().getStringExtra("key");


        layoutManager = new LinearLayoutManager(this);
        lv_item_news.setLayoutManager(layoutManager);
        adapter = new CarRecommendAdapter(this);
        lv_item_news.setAdapterWithProgress(adapter);
        // Registers this activity as the adapter's load-more listener along with the footer
        // layout, which is how onLoadMore gets called.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        //禁止下拉刷新
        lv_item_news.setEnabled(false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is zero when the header is fully expanded and negative while it
                // collapses, so its absolute value is the distance scrolled.
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                // The distance over which the toolbar fades is the app bar height minus the
                // toolbar, the status bar (top of the visible display frame) and the tab row.
                // Example: 700 - 150 - 60 - 90 = 400 px.
                int appBarHeight = appBarLayout.getHeight() - toolbar.getHeight() - statusBarHeight - rl_tab.getHeight();
                int i = Math.abs(verticalOffset);
                // Fully expanded: transparent toolbar, white back icon, and the title hidden.
                if (i <= 0) {
                    //初始状态
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    toolBar_title.setVisibility(View.GONE);
                    back_img.setImageResource(R.drawable.white_return);
                    toolBar_title.setTextColor(getResources().getColor(R.color.white));

                } else if (i > 0 && i < appBarHeight) {
                    // Alpha grows linearly from 0 to 255 across that distance. With appBarHeight
                    // 400, i = 100 gives round(63.75) = 64, which keeps the light look. i = 200
                    // gives round(127.5) = 128, past 126, which switches on the dark back icon,
                    // dark visible title and light status bar mode.
                    int alpha = Math.round(((float) i - 0) / appBarHeight * 255);
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

                    if (alpha <= 126) {
                        back_img.setImageResource(R.drawable.white_return);
                        toolBar_title.setTextColor(getResources().getColor(R.color.white));
                        Utils.setStatusBarLightMode(false,CarRecommendActivity.this);
                        toolBar_title.setVisibility(View.GONE);
                    } else {
                        back_img.setImageResource(R.drawable.renturn);
                        toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                        Utils.setStatusBarLightMode(true,CarRecommendActivity.this);
                        toolBar_title.setVisibility(View.VISIBLE);
                    }
                } else if (i >= appBarHeight) {
                    // Fully collapsed: opaque white toolbar with the dark back icon and visible
                    // title. The status bar mode is left as the fading branch last set it.
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                    back_img.setImageResource(R.drawable.renturn);
                    toolBar_title.setVisibility(View.VISIBLE);
                }
            }
        });
        // The initial load is a non-refresh page-1 request, which is the only case that builds the
        // header and tab strip.
        requestCars(false);

    }

    /**
     * Left empty. This screen's status bar is set up in initView and by the scroll listener
     * instead.
     */
    @Override
    protected void setStatusBar() {
    }
}
