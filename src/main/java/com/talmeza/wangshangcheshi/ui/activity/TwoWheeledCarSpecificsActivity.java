/*
 * Shows one two-wheeled series: a header with name, tag, price, picture count and cover image, a
 * single tab that hosts the model-list fragment, and buttons for compare, favourite, share,
 * enquiry, parameters and city. initView reads the intent and stored preferences, then
 * loadSeriesInfo fetches the series and, on success, fills the header, builds the tab, records the
 * series in a recent-history list and sets carData, which every click depends on. The compare list
 * (pkList) is loaded from local storage, replaced by PKEvent posts and reflected in a badge. All
 * network calls share the inherited extras map, clearing and refilling it before each request.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCarSpecifics;
import com.talmeza.wangshangcheshi.bean.TwoWheeledShareInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.PKEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.PKStateEvent;
import com.talmeza.wangshangcheshi.ui.fragment.cars.TwoWheeledCarsModelFragment;
import com.talmeza.wangshangcheshi.ui.view.DrawableCenterTextView;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.ui.widget.AppBarLayoutBehavior;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 两轮车车系详情页
 */
public class TwoWheeledCarSpecificsActivity extends BaseActivity implements View.OnClickListener {

    //顶部标题栏
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.tv_bottom_pk)
    TextView tv_bottom_pk;

    @BindView(R.id.ll_dpc)
    View ll_dpc;

    @BindView(R.id.ll_mt)
    View ll_mt;

    @BindView(R.id.rl_pk)
    RelativeLayout rl_pk;

    @BindView(R.id.rl_pk1)
    RelativeLayout rl_pk1;

    @BindView(R.id.car_badge)
    TextView car_badge;

    @BindView(R.id.car_badge1)
    TextView car_badge1;

    @BindView(R.id.tv_car_name)
    TextView tv_car_name;


    /**
     * Recently viewed series for the current mType, loaded in initView and rewritten by
     * saveConditionHistory; it must be non-null before the first successful load.
     */
    private List<Condition> conditionList;

    /*首页bean*/
    public TwoWheeledCarSpecifics carData;

    @BindView(R.id.tabs_type)
    MagicIndicator tabs_type;

    /**
     * Links the single-tab indicator to page selection; it is attached in initTabNavigator before
     * the first handlePageSelected call.
     */
    private FragmentContainerHelper fragmentHelper = new FragmentContainerHelper();

    //车型相关
    public List<TwoWheeledCarSpecifics.DataData.ModelListData> modelList;

    //加载中界面
    @BindView(R.id.loading)
    FrameLayout loading;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private CommonNavigator tabNavigator;

    /**
     * Loaded in initView; no shown code reads it.
     */
    private Drawable seriesPkDrawable;

    private String sessionId;
    private String province, city, cityName;
    private String userName;

    private CommonNavigator tabNavigatorBackup;


    private SimplePagerTitleView selectedTitleView;

    /**
     * Set by the app bar offset listener when the header is scrolled fully past the title
     * threshold, and read in onResume to restore the same expanded or collapsed state after the
     * app bar is re-laid out.
     */
    private boolean collapsed = false;

    //收藏
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    /**
     * Drawable shown when the server reports type 0 from the favourite endpoints;
     * collectOffDrawable is shown for any other type.
     */
    private Drawable collectOnDrawable;

    private Drawable collectOffDrawable;

    @BindView(R.id.tv_model)
    TextView tv_model;

    @BindView(R.id.tv_parameter)
    TextView tv_parameter;


    //分享
    @BindView(R.id.iv_cars_share)
    ImageView iv_cars_share;

    @BindView(R.id.iv_titleimg)
    ImageView iv_titleimg;

    @BindView(R.id.pic_num)
    DrawableCenterTextView pic_num;


    private TwoWheeledCarSpecifics.DataData.BaseSeriesInfoData baseSeriesInfo;

    /**
     * Compare list for the current mType, loaded from local storage under a key chosen by mType
     * and replaced wholesale by PKEvent; its size drives the badge.
     */
    private List<PK.DataBean> pkList;

    @BindView(R.id.tv_collect1)
    TextView tv_collect1;

    //是否摩托车
    public int mType = 1;


    //飞入动画的水平偏移
    private int baseMargin;

    //咨询
    @BindView(R.id.tv_query)
    TextView tv_query;


    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Read from the intent extra "id" and sent as seriesid on every request; the enquiry button
     * parses it as an integer.
     */
    public String seriesId = "";

    public String carName;

    private String price;

    private SimplePagerTitleView titleView;

    /**
     * Recreated on every flyToPkBar call as a new full-screen layer on the window's decor view.
     */
    private ViewGroup overlayLayer;

    /**
     * flyView and location are the view and start position that flyHandler passes to flyToPkBar;
     * the handler reads them when the message arrives, so they must be set before a what==0
     * message is sent.
     */
    private TextView flyView;

    private int[] location;


    public List<CarSpecifics.DataBeanXX.RecommendBean> recommendList;

    public List<CarSpecifics.DataBeanXX.SeriesinfoBean.CardList> cardList;

    private Intent intent;


    private ShareUtil shareUtil;

    private String searchKeyword = "";

    private String myCollectUrl = "https://apis.carsite.example/product/evbike-motor/my-collect/";
    private String checkCollectUrl = "https://apis.carsite.example/product/evbike-motor/check-collect/";
    private String seriesIndexUrl = "https://apis.carsite.example/product/evbike-motor/get-series-index/";
    private String shareSeriesUrl = "https://apis.carsite.example/product/evbike-motor/share-series/";

    /**
     * Set in initView to the mType as a string, so every request tells the server which kind of
     * series it is asking about.
     */
    private String version = "1";

    //收到消息后播放飞入对比栏的动画
    private Handler flyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 triggers the animation; other codes are ignored.
            if (msg.what == 0) {
                flyToPkBar(flyView, location);
            }
        }
    };


    /**
     * Places the view inside the LinearLayout overlay with margins equal to its start position,
     * shifted 50 px to the right; for a start of (400, 500) the margins become left 450 and top
     * 500. The returned view is the same object passed in.
     */
    private View applyOffsetMargins(ViewGroup rootView, View view,
                                    int[] originPosition) {
        int marginOffset = 50;
        // LinearLayout params are used because the overlay built by createOverlayLayer is a
        // LinearLayout, so these margins are honoured.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = originPosition[0] + marginOffset;
        int topMargin = originPosition[1];
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 建立飞入动画效果的系统表层，并返回该层
     *
     * @return
     */
    private ViewGroup createOverlayLayer() {
        //获取根视图
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        LinearLayout lay = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lay.setLayoutParams(layoutParams);
        // Integer.MAX_VALUE gives the layer a fixed id that layout ids from resources do not
        // normally use.
        lay.setId(Integer.MAX_VALUE);
        lay.setBackgroundResource(android.R.color.transparent);
        // Adding to the decor view puts the layer above the whole content, so the flying view can
        // cross the toolbar, tabs and bottom bar without being clipped by them.
        rootView.addView(lay);
        return lay;
    }

    /**
     * Builds a one-tab indicator for the model list, selects it without animation and then shows
     * the model fragment. It is called from each successful series load, so a reload rebuilds the
     * navigator and replaces the fragment.
     */
    private void initTabNavigator() {
        tabs_type.setBackgroundColor(Color.parseColor("#FFFFFF"));//设置背景颜色
        tabNavigator = new CommonNavigator(AutomakerApplication.getContext());
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Only one tab exists, so the only position ever passed to getTitleView and the
                // click handler is 0.
                return 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                selectedTitleView = new SimplePagerTitleView(context);
                selectedTitleView.setText("车型");
                selectedTitleView.setNormalColor(Color.parseColor("#8E8E93"));
                selectedTitleView.setSelectedColor(getResources().getColor(R.color.color_050B25));
                // The title switches between 18 and 14 when it gains or loses selection, with the
                // two colours above.
                selectedTitleView.setmSelectedSize(18);
                selectedTitleView.setmNormalSize(14);
                selectedTitleView.setBold(true);

                selectedTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentHelper.handlePageSelected(position);
                    }
                });
                return selectedTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the indicator use the fixed 12 dp width below instead of
                // stretching to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(8);
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return indicator;
            }
        });

        tabs_type.setNavigator(tabNavigator);
        fragmentHelper.attachMagicIndicator(tabs_type);
        // The false argument selects page 0 without the smooth-scroll animation on first display.
        fragmentHelper.handlePageSelected(0, false);//默认的起始页
        showModelFragment();
    }

    @Override
    public void initView() {
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // in it.
        setContentView(R.layout.layout_seriesinfo_two_wheeled);
        Utils.initStatusBar(this, false, true);
        Utils.setStatusBarLightMode(true, this);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; it lets onEventMainThread
        // receive PKEvent posts.
        EventBus.getDefault().register(this);

        seriesId = getIntent().getStringExtra("id");

        // Defaults to 1 when the caller passes no mType, which selects the first set of stored
        // lists and views.
        mType = getIntent().getIntExtra("mType", 1);

        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");

        version = mType + "";

        seriesPkDrawable = getResources().getDrawable(R.drawable.series_pk);

        collectOnDrawable = getResources().getDrawable(R.drawable.collect1);
        collectOffDrawable = getResources().getDrawable(R.drawable.collect11);

        shareUtil = new ShareUtil(this);

        // getDimension returns pixels as a float; the cast truncates any fraction.
        baseMargin = (int) getResources().getDimension(R.dimen.base30dp);

        bindClickListeners();

        // Loads the stored compare and history lists under keys chosen by mType and shows only the
        // matching view group; later saves use the same keys, so the two kinds keep separate data.
        if (mType == 1) {
            pkList = ListDataSave.getList("PK_D_ModelList", PK.DataBean.class);
            conditionList = ListDataSave.getList("TwoWheeledSeriesList_D", Condition.class);
            ll_dpc.setVisibility(View.VISIBLE);
            ll_mt.setVisibility(View.GONE);
        } else {
            pkList = ListDataSave.getList("PK_MT_ModelList", PK.DataBean.class);
            conditionList = ListDataSave.getList("TwoWheeledSeriesList_MT", Condition.class);
            ll_dpc.setVisibility(View.GONE);
            ll_mt.setVisibility(View.VISIBLE);
        }


        tv_title.setVisibility(View.GONE);
        province = SharedPreferencesUitl.getString(activity, "province", "");
        city = SharedPreferencesUitl.getString(activity, "city", "");
        // cityName is remembered here so onResume can tell whether the city changed while another
        // screen was open; because it already matches the stored value, the first onResume does
        // not start a second load.
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        userName = SharedPreferencesUitl.getString(activity, "user_name", "");

        tv_address.setText(cityName);

        loadSeriesInfo();

        // Fades the toolbar from transparent to opaque white as the header scrolls away.
        // titleBarHeight is half of what remains after removing the toolbar and status bar heights
        // from the app bar height: with app bar 600, toolbar 150 and status bar 60, it is
        // (600-150-60)/2 = 195.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Rect rectangle = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
                int statusBarHeight = rectangle.top;
                int titleBarHeight = (appBarLayout.getHeight() - toolbar.getHeight() - statusBarHeight) / 2;
                // verticalOffset is zero or negative while collapsing, so its absolute value
                // measures how far the header has moved up.
                int verticalOffsetTemp = Math.abs(verticalOffset);
                if (verticalOffsetTemp <= 0) {
                    toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    collapsed = false;
                } else {
                    if (verticalOffsetTemp > 0 && verticalOffsetTemp < titleBarHeight) {//滑动时
                        collapsed = false;
                        // Alpha scales linearly over the threshold: an offset of 100 against 195
                        // gives round(100/195*255) = 131, which is above 126, so the title shows;
                        // an offset of 50 gives 65, so it stays hidden.
                        int alpha = Math.round((float) (verticalOffsetTemp - 0) / titleBarHeight * 255);
                        toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                        if (alpha <= 126) {
                            tv_title.setVisibility(View.GONE);
                        } else {
                            tv_title.setVisibility(View.VISIBLE);
                        }
                    } else if (verticalOffsetTemp >= titleBarHeight) {
                        collapsed = true;
                        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tv_title.setVisibility(View.VISIBLE);
                    }
                }

            }
        });


    }


    /**
     * Every view registered here is handled by onClick, which ignores all of them until carData is
     * loaded.
     */
    private void bindClickListeners() {
        ib_back.setOnClickListener(this);
        iv_titleimg.setOnClickListener(this);
        tv_parameter.setOnClickListener(this);
        rl_pk.setOnClickListener(this);
        rl_pk1.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_collect1.setOnClickListener(this);
        iv_cars_share.setOnClickListener(this);
        tv_address.setOnClickListener(this);
    }


    /**
     * 加载数据
     */
    private void loadSeriesInfo() {
        // extras is shared with the other request methods, so it is cleared first; only this
        // request sends session_id.
        extras.clear();
        extras.put("seriesid", seriesId);
        extras.put("session_id", sessionId);
        extras.put("version", version);
        HttpLoader.get(seriesIndexUrl, extras,
                TwoWheeledCarSpecifics.class, 156, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        // The listener casts the response to the class passed above, so the two
                        // must match.
                        carData = (TwoWheeledCarSpecifics) response;
                        baseSeriesInfo = carData.getData().getBaseSeriesInfo();
                        carName = baseSeriesInfo.getName();
                        tv_car_name.setText(carName);
                        modelList = carData.getData().getModelList();

                        initTabNavigator();
                        tv_title.setText(baseSeriesInfo.getName());
                        tv_model.setText(baseSeriesInfo.getCar_tag());
                        // pkList must already be loaded (initView or loadData), since its size is
                        // read here without a null check.
                        updateCarBadge(pkList.size());
                        price = baseSeriesInfo.getPrice();
                        tv_msrp.setText(price);
                        if (baseSeriesInfo.getPic_num() > 0) {
                            pic_num.setText(baseSeriesInfo.getPic_num() + "图片");
                        } else {
                            pic_num.setText("暂无图片");
                        }

                        // Skips the Glide load when the response arrives after the activity has
                        // started finishing, so no image load is tied to a closing activity.
                        if (!TwoWheeledCarSpecificsActivity.this.isFinishing()) {
                            Glide.with(TwoWheeledCarSpecificsActivity.this)
                                    .load(baseSeriesInfo.getImgurl())
                                    .placeholder(R.drawable.banner2x)//容错处理
                                    .into(iv_titleimg);//显示图片
                        }

                        // The loading overlay is hidden on both success and error; on error
                        // carData stays null, so the page remains inert.
                        loading.setVisibility(View.GONE);

                        // Runs last because it needs baseSeriesInfo from this response.
                        saveConditionHistory();

                    }


                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    @BindView(R.id.tv_msrp)
    TextView tv_msrp;


    /**
     * Moves the current series to the front of the recent list and persists it under the mType
     * key. A match by name is removed first, then the new entry is added at index 0; with ten
     * stored entries and no match the list briefly has eleven and the last one is dropped, leaving
     * ten.
     */
    private void saveConditionHistory() {
        Condition condition = new Condition();
        condition.setName(baseSeriesInfo.getName());
        // The stored value is the series id, while matching against old entries uses the name.
        condition.setValue(seriesId);

        for (int i = 0; i < conditionList.size(); i++) {
            if (conditionList.get(i).getName().equals(baseSeriesInfo.getName())) {
                conditionList.remove(i);
            }
        }
        conditionList.add(0, condition);

        if (conditionList.size() > 10) {
            conditionList.remove(conditionList.size() - 1);
        }

        if (mType == 1) {
            ListDataSave.saveList("TwoWheeledSeriesList_D", conditionList);
        } else {
            ListDataSave.saveList("TwoWheeledSeriesList_MT", conditionList);
        }

    }


    /**
     * 抛物线动画
     *
     * @param child
     */
    private void flyToPkBar(final View child, final int[] location) {


        overlayLayer = null;
        overlayLayer = createOverlayLayer();
        overlayLayer.addView(child);

        View view = applyOffsetMargins(overlayLayer, child, location);


        //新建一个位置数据数组
        int[] newLocations = new int[2];
        //获取当前控件在屏幕上的位置
        tv_bottom_pk.getLocationInWindow(newLocations);

        //设置水平方向的位移效果
        int horLength = 0 - location[0] + baseMargin;
        Animation xAnimator = new TranslateAnimation(0, horLength, 0, 0);
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.setRepeatCount(0);
        xAnimator.setFillAfter(true);


        //设置垂直方向的动画
        int veticalLength = newLocations[1] - location[1];
        Animation yAnimator = new TranslateAnimation(0, 0, 0, veticalLength);
        AccelerateInterpolator ace = new AccelerateInterpolator();
        yAnimator.setInterpolator(ace);
        yAnimator.setRepeatCount(0);
        xAnimator.setFillAfter(true);


        // false keeps each child's own interpolator, so x stays linear while y accelerates.
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        //添加垂直方向的动画效果进入队列
        animationSet.addAnimation(yAnimator);
        //添加水平方向上的动画变化进入队列
        animationSet.addAnimation(xAnimator);
        //设置动画时间
        animationSet.setDuration(800);

        view.startAnimation(animationSet);

        //设置监听
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                child.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view at the end removes it visually; the fill settings leave the
                // translated view at its end position only until this runs.
                child.setVisibility(View.GONE);
                animationSet.cancel();
                animation.cancel();
            }
        });
    }


    /**
     * 车型
     */
    private void showModelFragment() {
        // Replaces whatever fragment is in fl_content, so repeated calls leave a single model
        // fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("id", seriesId);
        transaction.replace(R.id.fl_content, TwoWheeledCarsModelFragment.newInstance(bundle));
        // commitAllowingStateLoss lets this run from a network callback even after the activity
        // state has been saved, accepting that the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 分享车系
     */
    private void shareSeries() {
        extras.clear();
        extras.put("seriesid", seriesId);
        extras.put("version", version);
        // Fetches the share title, logo and link for this series and hands them to ShareUtil; a
        // network error only shows a toast.
        HttpLoader.get(shareSeriesUrl, extras,
                TwoWheeledShareInfo.class, 351, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        MyToast.showShortToast(activity, "请检查网络");
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        TwoWheeledShareInfo.DataData data = ((TwoWheeledShareInfo) response).getData();
                        shareUtil.shareWebLink(SHARE_MEDIA.MORE, data.getShare_logo(), data.getShare_url(), data.getTitle(), 3);
                    }
                });
    }

    /**
     * 收藏数据
     */
    public void toggleCollect() {
        extras.clear();
        extras.put("seriesid", seriesId);
        extras.put("version", version);
        // Asks the server to switch the favourite state and shows the state it returns: type 0
        // shows the filled icon and any other type the empty one. The server's message is shown as
        // a toast; errors are silent.
        HttpLoader.post(myCollectUrl, extras,
                Status.class, 160, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {

                        Status status = (Status) response;
                        if (status.getData().getType() == 0) {
                            if (mType == 1) {
                                // The first mType places the icon to the left of tv_collect, the
                                // other mType places it on top of tv_collect1, matching their
                                // different layouts.
                                tv_collect.setCompoundDrawablesWithIntrinsicBounds(collectOnDrawable, null, null, null);
                            } else {
                                tv_collect1.setCompoundDrawablesWithIntrinsicBounds(null, collectOnDrawable, null, null);
                            }

                        } else {
                            if (mType == 1) {
                                tv_collect.setCompoundDrawablesWithIntrinsicBounds(collectOffDrawable, null, null, null);
                            } else {
                                tv_collect1.setCompoundDrawablesWithIntrinsicBounds(null, collectOffDrawable, null, null);
                            }
                        }
                        MyToast.showToastMessage(status.getData().getValue());
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                    }
                }, false);
    }


    /**
     * Shows the compare count on the badge for the current mType; zero or negative hides it with
     * INVISIBLE, which keeps its layout space so nearby views do not shift.
     */
    public void updateCarBadge(int number) {
        if (number > 0) {
            if (mType == 1) {
                car_badge.setVisibility(View.VISIBLE);
                car_badge.setText(number + "");
            } else {
                car_badge1.setVisibility(View.VISIBLE);
                car_badge1.setText(number + "");
            }
        } else {
            if (mType == 1) {
                car_badge.setVisibility(View.INVISIBLE);
            } else {
                car_badge1.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 查询收藏状态
     */
    public void refreshCollectState() {
        extras.clear();
        extras.put("seriesid",seriesId);
        extras.put("version", version);
        // Reads the current favourite state without changing it and updates the same icons as
        // toggleCollect.
        HttpLoader.get(checkCollectUrl, extras, Status.class,
                160, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        Status status = (Status) response;
                        // Code 202 triggers ReLogin, and the same check is then sent again instead
                        // of updating the icon.
                        if (status.getCode() == 202) {
                            new ReLogin().relogin(activity);
                            refreshCollectState();
                        } else {
                            if (status.getData().getType() == 0) {
                                if (mType == 1) {
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(collectOnDrawable, null, null, null);
                                } else {
                                    tv_collect1.setCompoundDrawablesWithIntrinsicBounds(null, collectOnDrawable, null, null);
                                }

                            } else {
                                if (mType == 1) {
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(collectOffDrawable, null, null, null);
                                } else {
                                    tv_collect1.setCompoundDrawablesWithIntrinsicBounds(null, collectOffDrawable, null, null);
                                }

                            }
                        }

                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                    }
                }, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the sharing library can finish its callbacks for share flows started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 335 is the request code used to open the compare screen, so returning from it posts
            // PKStateEvent to subscribers.
            case 335:
                EventBus.getDefault().post(new PKStateEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped before anything else runs.
        if (ButtonUtil.isRepeatClick()) {
            return;
        }
        if (carData != null) {
            switch (v.getId()) {
                case R.id.ib_back:
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    break;
                case R.id.iv_cars_share:
                    shareSeries();
                    break;
                case R.id.tv_collect:
                case R.id.tv_collect1:
                    // The session id is re-read because the user may have logged in on another
                    // screen since it was last loaded; an empty id opens the login prompt instead
                    // of sending the request.
                    sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
                    if (sessionId.equals("")) {
                        InspectionUtil.showLogin(this);
                    } else {
                        toggleCollect();
                    }
                    break;
                case R.id.iv_titleimg:
                    // The gallery opens only when the series reports at least one picture,
                    // matching the "no pictures" label set in loadSeriesInfo.
                    if (carData != null && baseSeriesInfo.getPic_num() > 0) {
                        intent = new Intent(activity, TwoWheeledImageTypesActivity.class);
                        intent.putExtra("id", seriesId);
                        intent.putExtra("name", carName);
                        intent.putExtra("mType", mType);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    break;

                case R.id.tv_parameter:
                    intent = new Intent(activity, PKPageActivity.class);
                    intent.putExtra("url", baseSeriesInfo.getParam_url());
                    intent.putExtra("title", "参配");
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.rl_pk:
                case R.id.rl_pk1:
                    // When the compare list is empty, the first series entry of the first model
                    // group is added so the compare screen opens with one item. This assumes that
                    // group's series list is not empty, since get(0) throws
                    // IndexOutOfBoundsException otherwise.
                    if (pkList.size() == 0 && modelList.size() > 0) {
                        //如果pk数据为空，自动获取车型列表第一个车型的第一个列表车型，添加到对比列表
                        TwoWheeledCarSpecifics.DataData.ModelListData.SeriesListData seriesListData =
                                modelList.get(0).getSeriesList().get(0);

                        boolean isHave = false;
                        for (PK.DataBean dataBean : pkList) {
                            if (dataBean.getId() == seriesListData.getModelid()) {
                                pkList.remove(dataBean);
                                isHave = true;
                                break;
                            }
                        }

                        if (!isHave) {
                            PK.DataBean pkData = new PK.DataBean();
                            // The title is the series name, two spaces, then the model name.
                            pkData.setTitle(carName + "  " + seriesListData.getModelName());
                            pkData.setId(seriesListData.getModelid());
                            pkData.setMsrp(seriesListData.getPrice());
                            // The new item goes to the front, and the list is saved under the
                            // mType key that initView and loadData read.
                            pkList.add(0, pkData);

                            if (mType == 1) {
                                ListDataSave.saveList("PK_D_ModelList", pkList);
                            } else {
                                ListDataSave.saveList("PK_MT_ModelList", pkList);
                            }

                        } else {
                            return;
                        }
                    }
                    intent = new Intent(TwoWheeledCarSpecificsActivity.this, PKTwoWheeledActivity.class);
                    intent.putExtra("mType", mType);
                    intent.putExtra("param_url", baseSeriesInfo.getParam_duibi_url());
                    // Result code 335 routes the return through onActivityResult, which posts
                    // PKStateEvent.
                    startActivityForResult(intent, 335);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.tv_query:
                    intent = new Intent(activity, TwoWheeledEnquiryActivity.class);
                    intent.putExtra("channel", "w_cx_inquiry");
                    // seriesId must be a decimal integer string here, otherwise Integer.valueOf
                    // throws NumberFormatException.
                    intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                    startActivity(intent);
                    break;
                case R.id.tv_address:
                    intent = new Intent(activity, AddressActivity.class);
                    // No result code 156 is handled in onActivityResult; a changed city is noticed
                    // in onResume by comparing the stored city name.
                    startActivityForResult(intent, 156);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // These static fields can hold this activity or a dialog built on it, so they are cleared
        // to stop them keeping it alive.
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }
        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog = null;
        }
        // 156 and 160 match the series load and the favourite requests started by this activity.
        HttpLoader.cancelRequest(156);
        HttpLoader.cancelRequest(160);
        HttpLoader.cancelRequest(292);
        HttpLoader.cancelRequest(384);
        HttpLoader.cancelRequest(385);
        if (shareUtil != null) {
            shareUtil.cancelDrawing();
        }
    }


    /**
     * Uses the EventBus main-thread method convention, so it runs on the UI thread. The event's
     * list replaces pkList outright and the badge follows its size.
     */
    public void onEventMainThread(PKEvent event) {
        event.getView();
        event.getType();
        pkList = event.getList();
        updateCarBadge(pkList.size());
    }


    /**
     * Re-reads the login and location preferences each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        province = SharedPreferencesUitl.getString(activity, "province", "");
        city = SharedPreferencesUitl.getString(activity, "city", "");
        String name = SharedPreferencesUitl.getString(activity, "cityname", "");

        // Only a change of city name reloads the series and resets the app bar; the new layout
        // params carry AppBarLayoutBehavior, and the collapsed flag from the offset listener puts
        // the header back in the same state.
        if (!name.equals(cityName)) {
            cityName = name;
            tv_address.setText(name);
            loadSeriesInfo();
            //滑动可用
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            params.setBehavior(new AppBarLayoutBehavior(getApplicationContext(), null));
            appBarLayout.setLayoutParams(params);

            if (collapsed) {
                appBarLayout.setExpanded(false);
            } else {
                appBarLayout.setExpanded(true);
            }
        }
        // Logged-in users get the favourite icon refreshed on every resume, so a change made on
        // another screen is shown.
        if (!sessionId.equals("")) {
            refreshCollectState();
        }

    }

    @Override
    public void loadData() {
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        userName = SharedPreferencesUitl.getString(activity, "user_name", "");
        if (mType == 1) {
            pkList = ListDataSave.getList("PK_D_ModelList", PK.DataBean.class);
        } else {
            pkList = ListDataSave.getList("PK_MT_ModelList", PK.DataBean.class);
        }

        updateCarBadge(pkList.size());

    }
}
