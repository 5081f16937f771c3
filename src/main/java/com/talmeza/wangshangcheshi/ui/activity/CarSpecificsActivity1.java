/*
 * Shows one car series: its price header, promotions, news, tags, model years and models, ads,
 * favourite and cart state, and entry points to related pages. initView binds the views and reads
 * the series id and the stored session, province and city. It then calls loadSeriesInfo, whose
 * success callback fills most of the screen and sets carSpecifics and seriesInfo, which the click
 * handlers depend on. loadData refreshes the comparison badge, three ad slots and the cart label.
 * Most requests reuse the inherited extras map and clear it first. A PKEvent arriving through
 * EventBus reloads the comparison list and can start a "+1" label flying toward the bottom PK
 * button through flyHandler.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aesion.snapupdowntimerview.SnapUpCountDownTimerView;
import com.android.volley.VolleyError;
import com.dueeeke.videoplayer.widget.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.AdSeries;
import com.talmeza.wangshangcheshi.bean.AddShoppingBean;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.NewCarSpecifics;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarHedgeRatioAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarPromotionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarSeriesModelListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarSpecificsTagAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarSpecificsToolAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarsAboutInformationAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarsRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CouponAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.PKEvent;
import com.talmeza.wangshangcheshi.ui.view.DrawableCenterTextView;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.RotatingImageView;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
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
 * A single activity acts as the click listener for every view registered in bindClickListeners and
 * as the item listener for the recommendation grid and the related-news list, dispatching on the
 * view or parent id.
 */
public class CarSpecificsActivity1 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "CarSpecificsActivity1";
    @BindView(R.id.iv_titleimg)
    ImageView iv_titleimg;
    @BindView(R.id.iv_vr)
    ImageView iv_vr;
    @BindView(R.id.timer)
    SnapUpCountDownTimerView timer;
    @BindView(R.id.tv_naked_price)
    TextView tv_naked_price;
    @BindView(R.id.pic_num)
    DrawableCenterTextView pic_num;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_electrocar)
    LinearLayout ll_electrocar;
    @BindView(R.id.tv_endurance)
    TextView tv_endurance;
    @BindView(R.id.tv_endurance1)
    TextView tv_endurance1;
    @BindView(R.id.tv_horsepower)
    TextView tv_horsepower;
    @BindView(R.id.tv_horsepower1)
    TextView tv_horsepower1;
    @BindView(R.id.tv_fast_charge)
    TextView tv_fast_charge;
    @BindView(R.id.tv_fast_charge1)
    TextView tv_fast_charge1;
    @BindView(R.id.tv_trickle_charge)
    TextView tv_trickle_charge;
    @BindView(R.id.tv_trickle_charge1)
    TextView tv_trickle_charge1;
    @BindView(R.id.ll_oil_line)
    TextView ll_oil_line;
    @BindView(R.id.ll_oil_line1)
    TextView ll_oil_line1;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_oil_money)
    TextView tv_oil_money;
    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;
    @BindView(R.id.ll_promotion_title)
    LinearLayout ll_promotion_title;
    @BindView(R.id.tv_promotion_tag)
    TextView tv_promotion_tag;
    @BindView(R.id.tv_promotion_content)
    TextView tv_promotion_content;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_oneself_ad)
    LinearLayout ll_oneself_ad;
    @BindView(R.id.tv_switching_name)
    TextView tv_switching_name;
    @BindView(R.id.iv_switching)
    ImageView iv_switching;
    @BindView(R.id.flow_layout)
    RecyclerView flow_layout;
    @BindView(R.id.tabs_year)
    MagicIndicator tabs_year;
    @BindView(R.id.lv_specifics)
    NestListView lv_specifics;
    @BindView(R.id.iv_rotating)
    RotatingImageView iv_rotating;
    @BindView(R.id.iv_oneself_ad)
    ImageView iv_oneself_ad;
    @BindView(R.id.tv_video)
    DrawableCenterTextView tv_video;
    @BindView(R.id.tv_top_news)
    TextView tv_top_news;
    @BindView(R.id.ll_ad)
    LinearLayout ll_ad;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_live_doc)
    MarqueeTextView tv_live_doc;
    @BindView(R.id.tv_live_state)
    TextView tv_live_state;
    @BindView(R.id.lv_promotion)
    NestListView lv_promotion;
    @BindView(R.id.ll_apply)
    LinearLayout ll_apply;
    @BindView(R.id.ll_naked_price)
    View ll_naked_price;
    @BindView(R.id.rl_pk)
    RelativeLayout rl_pk;
    @BindView(R.id.ll_entrance)
    LinearLayout ll_entrance;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.iv_ad_top)
    ImageView iv_ad_top;
    @BindView(R.id.ll_ad_top)
    View ll_ad_top;
    @BindView(R.id.ll_ad_top1)
    View ll_ad_top1;
    @BindView(R.id.iv_ad_top1)
    ImageView iv_ad_top1;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.rv_tool)
    RecyclerView rv_tool;
    @BindView(R.id.tabs_type)
    MagicIndicator tabs_type;
    @BindView(R.id.tag)
    LinearLayout tag;
    @BindView(R.id.ns_sl)
    NestedScrollView ns_sl;
    @BindView(R.id.iv_cars_collect)
    ImageView iv_cars_collect;
    @BindView(R.id.iv_cars_share)
    ImageView iv_cars_share;
    @BindView(R.id.gv_recommend_car)
    NoScrollGridView gv_recommend_car;
    @BindView(R.id.lv_about_information)
    NestListView lv_about_information;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.tv_parameter)
    ImageView tv_parameter;
    @BindView(R.id.ll_last_price_query)
    View ll_last_price_query;
    @BindView(R.id.tv_last_price)
    TextView tv_last_price;
    @BindView(R.id.ll_ail_query)
    View ll_ail_query;
    @BindView(R.id.ll_switching)
    View ll_switching;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.ll_tab)
    View ll_tab;
    @BindView(R.id.car_badge)
    TextView car_badge;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.tv_tag_title)
    TextView tv_tag_title;
    @BindView(R.id.tv_add_shopping)
    TextView tv_add_shopping;
    @BindView(R.id.tv_bottom_pk)
    TextView tv_bottom_pk;

    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.RankInfoBean> rankInfoList;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.RankInfoNewBean> rankInfoNewList;
    List<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean> docList;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.XinnengyuanBean> newEnergyList;
    NewCarSpecifics.DataBeanX.SeriesinfoBean.XinnengyuanBean newEnergyItem;
    /**
     * Ad list from loadTopAd; only its first item is shown in iv_ad and opened by a click on that
     * image.
     */
    private List<AdPager.DataBean> adPagerList;
    /**
     * Ad list from loadCaseAd; only the first entry feeds iv_oneself_ad and its click.
     */
    private List<AdPager.DataBean> oneselfAdList;
    /**
     * Second slot of the loadSeriesAds response; its first item backs iv_ad_top1.
     */
    private List<AdSeries.DataBean.SeriestopcaseBean> seriesTopCaseAds;
    /**
     * First slot of the loadSeriesAds response; its first item backs iv_ad_top.
     */
    private List<AdSeries.DataBean.SeriestopBean> seriesTopAds;
    /**
     * Declared but never read or assigned in this class.
     */
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.CardList> cardList;

    @BindView(R.id.ll_top_news)
    LinearLayout ll_top_news;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.TopNewsBean> topNews;

    /**
     * Series id from the "id" extra, kept as a string; the enquiry paths pass it through
     * Integer.valueOf, which throws NumberFormatException if it is not a plain integer.
     */
    String seriesId = "";
    String offer = "";
    /**
     * Set from the series response and used in titles, intent extras, the comparison entry name
     * and the share text.
     */
    String seriesName;
    String brandName;
    String carType;
    private List<NewCarSpecifics.DataBeanX.ProductListBean> productList;
    private ShareUtil shareUtil;
    /**
     * Stays null until the first series response succeeds; onClick returns early while it is null.
     */
    NewCarSpecifics carSpecifics;
    /**
     * Shortcut to carSpecifics.getData().getSeriesinfo(), set in the same callback; most click and
     * tool handlers read it.
     */
    NewCarSpecifics.DataBeanX.SeriesinfoBean seriesInfo;
    /**
     * Promotions from the series response; index 0 is the one shown inline and the one used by
     * openEnquiryOrH5.
     */
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.YouHuiListBean> promotionList;
    CarPromotionAdapter promotionAdapter;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.LiveInfo> liveInfoList;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.ToolBarBean> toolBarList;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.OrderQueryBean> orderQueryList;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.LastPriceQueryBean> lastPriceQueryList;

    /**
     * Recently viewed series, persisted under the key "SeriesList" and kept most recent first with
     * at most 10 entries by saveRecentCondition.
     */
    private List<Condition> conditionList;
    /**
     * Created only by showProductModels, so loadData uses a non-null value as a sign that a model
     * list is already on screen.
     */
    private CarSeriesModelListAdapter modelListAdapter;
    /**
     * Request parameters for loadSeriesAds only, kept apart from the shared extras map that the
     * other requests clear and refill.
     */
    public HashMap<String, String> adParams = new HashMap<>();

    private CommonNavigator yearNavigator;

    private CommonNavigator typeNavigator;

    private SimplePagerTitleView typeTitleView;

    private SimplePagerTitleView yearTitleView;

    /**
     * Keeps the year indicator's selection state; the year tab clicks and the initial selection in
     * initYearTabs go through it.
     */
    private FragmentContainerHelper yearHelper = new FragmentContainerHelper();
    /**
     * Selection state for the tool-bar indicator, which appears pinned once the app bar is fully
     * collapsed.
     */
    private FragmentContainerHelper typeHelper = new FragmentContainerHelper();

    List<NewCarSpecifics.DataBeanX.RecommendBean> recommendList;

    private CarsRecommendAdapter recommendAdapter;
    CarsAboutInformationAdapter aboutInfoAdapter;
    private LinearLayoutManager couponLayoutManager;
    private CouponAdapter couponAdapter;
    private GridLayoutManager toolLayoutManager;
    private CarSpecificsToolAdapter toolAdapter;
    private CarHedgeRatioAdapter hedgeRatioAdapter;

    /**
     * Models chosen for comparison, persisted under "ModelList"; its size drives car_badge, and it
     * is reloaded from storage whenever a PKEvent arrives or loadData runs after models are shown.
     */
    List<PK.DataBean> pkList;
    /**
     * Written by the "pk" tool entry just before it is sent as the "modelId" extra.
     */
    private int modelId;

    /**
     * The "+1" label built in onEventMainThread and handed to animateToPk through flyHandler.
     */
    private TextView plusOneView;
    /**
     * Overlay that holds the flying label; createOverlayContainer replaces it on each animation.
     */
    private ViewGroup animContainer;
    /**
     * Horizontal end point of the flying label, read from the base45dp dimension in initView.
     */
    private int flyOffsetPx;
    /**
     * Window position of the view that raised the PKEvent; set before the message to flyHandler is
     * sent, so the handler always finds it filled.
     */
    private int[] flyStartLocation;
    /**
     * The model-year entry whose models are currently listed.
     */
    private NewCarSpecifics.DataBeanX.ProductListBean selectedProduct;
    /**
     * One shared field reused by every navigation path; each path assigns a fresh Intent before
     * starting an activity.
     */
    Intent intent;
    private NewCarSpecifics.DataBeanX.SeriesinfoBean.VrListBean vrItem;
    /**
     * Province and city from preferences, defaulting to "0"; both are sent with the series info
     * request.
     */
    private String provinceId;
    private String cityId;
    /**
     * An empty string means the user is not logged in; the collect, add-to-cart, cart-check and
     * favourite paths reread it before deciding.
     */
    private String sessionId;
    private String addCartUrl = "https://apis.autoportal.example/c4/shopping-car/execute";
    private String checkCartUrl = "https://apis.autoportal.example/c4/shopping-car/check";
    /**
     * App version name, appended as the "from" parameter in openEnquiryOrH5.
     */
    String appVersion;
    private AdPager adPager;
    NewCarSpecifics.DataBeanX.SeriesinfoBean.ViewValueBean viewValue;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.SwitchingBean> switchingList;
    LinearLayoutManager linearLayoutManager;
    CarSpecificsTagAdapter tagAdapter;
    List<NewCarSpecifics.DataBeanX.SeriesinfoBean.AllTagsBean> allTagsList;
    /**
     * Share image and link from the series response, passed to shareUtil when the share button is
     * tapped.
     */
    String sharePic;
    String shareUrl;

    @Override
    public void initView() {
        // The content view must be set before ButterKnife.bind, because binding looks the
        // annotated views up in this layout.
        setContentView(R.layout.seriesinfo_layout);
        Utils.initStatusBar(this, false, true);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive PKEvent posts; onDestroy unregisters so the
        // bus does not keep this activity.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        seriesId = intent.getStringExtra("id");
        offer = intent.getStringExtra("offer");
        // Session, province and city are read once here; the session is read again later because
        // the user can log in while this screen is open.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "0");
        cityId = SharedPreferencesUitl.getString(activity, "city", "0");
        tv_tag_title.setText(getResources().getString(R.string.recommend_car));
        shareUtil = new ShareUtil(this);

        flyOffsetPx = (int) getResources().getDimension(R.dimen.base45dp);
        bindClickListeners();

        // Seeds the comparison list before any model list is shown.
        pkList = ListDataSave.getList("ModelList", PK.DataBean.class);

        // The toolbar title starts hidden and appears only after the app bar has scrolled past the
        // halfway alpha point.
        tv_title.setVisibility(View.GONE);

        conditionList = ListDataSave.getList("SeriesList", Condition.class);

        couponLayoutManager = new LinearLayoutManager(CarSpecificsActivity1.this);
        couponLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_coupon.setLayoutManager(couponLayoutManager);

        // Tool entries are laid out four per row.
        toolLayoutManager = new GridLayoutManager(CarSpecificsActivity1.this, 4);
        rv_tool.setLayoutManager(toolLayoutManager);

        appVersion = AppInfoUtil.getVersionName(activity);

        // Series data is requested before the scroll listener is attached, but the listener only
        // touches views, so the order of the two does not matter.
        loadSeriesInfo();
        CollectionActionUtils.postHomeEvent(CarSpecificsActivity1.this, "series_load", seriesId);

        // Fades the toolbar from transparent to white as the app bar collapses, swaps the back and
        // share icons, and shows the pinned tool tabs only when fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout layout, int verticalOffset) {

                // 获取可视区域高度
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //状态栏高度
                final int top = rect.top;
                // Scroll range available for the fade: app bar height minus toolbar, tab strip and
                // status bar; e.g. 900 − 150 − 120 − 80 = 550 px.
                final int height = layout.getHeight() - toolbar.getHeight() - ll_tab.getHeight() - top;
                int totalScrollRange = height;
                // verticalOffset is zero when expanded and grows negative while collapsing, so the
                // absolute value is the distance scrolled.
                int currentPositionY = Math.abs(verticalOffset);

                // With a start of 0 the fade begins at the first scrolled pixel; at offset 0 the
                // toolbar is fully transparent.
                int startAlphaViewY = 0;
                if (currentPositionY <= startAlphaViewY) {
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tabs_type.setVisibility(View.GONE);
                } else if (currentPositionY > startAlphaViewY && currentPositionY < totalScrollRange) {
                    // Fraction of the range scrolled; with a range of 550 and an offset of 275 it
                    // is 0.5, so alpha is Math.round(127.5) = 128.
                    float percentage = ((float) (currentPositionY - startAlphaViewY)) / (float) totalScrollRange;
                    int alpha = Math.round(percentage * 255);
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // Past roughly half opacity the white toolbar would hide white icons, so dark
                    // icons, the title and a light status bar are used; at 126 or below the white
                    // icons return.
                    if (alpha>126) {
                        ib_back.setImageDrawable(getResources().getDrawable(R.drawable.renturn));
                        iv_cars_share.setImageDrawable(getResources().getDrawable(R.drawable.new_share));
                        tv_title.setVisibility(View.VISIBLE);
                        Utils.setStatusBarLightMode(true, CarSpecificsActivity1.this);
                    } else {
                        ib_back.setImageDrawable(getResources().getDrawable(R.drawable.white_return));
                        iv_cars_share.setImageDrawable(getResources().getDrawable(R.drawable.share_white));
                        tv_title.setVisibility(View.GONE);
                        Utils.setStatusBarLightMode(false, CarSpecificsActivity1.this);
                    }
                    tabs_type.setVisibility(View.GONE);
                } else if (currentPositionY >= totalScrollRange) {
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ib_back.setImageDrawable(getResources().getDrawable(R.drawable.renturn));
                    iv_cars_share.setImageDrawable(getResources().getDrawable(R.drawable.new_share));
                    tv_title.setVisibility(View.VISIBLE);
                    tabs_type.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Session is reread so a login made on another page takes effect for the cart check below.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");

        // Only after a model list exists: the comparison list may have changed on the comparison
        // page, so it is reloaded and the badge updated.
        if (modelListAdapter != null) {
            pkList = ListDataSave.getList("ModelList", PK.DataBean.class);
            modelListAdapter.notifyDataSetChanged();
            updateCartBadge(pkList.size());
        }

        // The three ad requests are independent; each shows or hides its own slot when its
        // response arrives.
        loadSeriesAds();

        loadTopAd();

        loadCaseAd();

        // The cart state is only asked for with a session; otherwise the add-to-cart label keeps
        // its layout default.
        if (!sessionId.equals("")) {
            checkCartState();
        }
    }

    /**
     * Routes taps to onClick and onItemClick; a view without its own case there, such as tv_video,
     * reaches the default branch and does nothing.
     */
    private void bindClickListeners() {
        ll_naked_price.setOnClickListener(this);
        tv_hint.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        iv_ad.setOnClickListener(this);
        iv_oneself_ad.setOnClickListener(this);
        iv_titleimg.setOnClickListener(this);
        // The rotating VR view's inner layout shares the branch that onClick uses for the title
        // image, so both open the picture page.
        iv_rotating.showLayout.setOnClickListener(this);
        rl_pk.setOnClickListener(this);
        tv_parameter.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        iv_cars_share.setOnClickListener(this);
        tv_top_news.setOnClickListener(this);
        iv_vr.setOnClickListener(this);
        ll_ail_query.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        iv_ad_top.setOnClickListener(this);
        iv_ad_top1.setOnClickListener(this);
        tv_add_shopping.setOnClickListener(this);
        gv_recommend_car.setOnItemClickListener(this);
        lv_about_information.setOnItemClickListener(this);
    }

    /**
     * Request code 156 ties this call to the cancelRequest(156) in onDestroy.
     */
    private void loadSeriesInfo() {
        extras.clear();
        extras.put("act", "getbseriesinfo");
        extras.put("id", seriesId);
        extras.put("session_id", sessionId);
        extras.put("provinceid", provinceId);
        extras.put("cityid", cityId);
        HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v5.data", extras,
                NewCarSpecifics.class, 156, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        // The loading overlay is hidden only on success; the error callback is
                        // empty, so on failure the overlay stays and carSpecifics stays null.
                        loading.setVisibility(View.GONE);
                        carSpecifics = (NewCarSpecifics) response;
                        seriesInfo = carSpecifics.getData().getSeriesinfo();
                        seriesName = seriesInfo.getName();
                        brandName = seriesInfo.getTitleimg();
                        carType = seriesInfo.getAuto_type();
                        tv_car_name.setText(seriesName);

                        // Initial favourite icon from the response; checkFavorite, called at the
                        // end of this callback, can replace it for a logged-in user.
                        if (seriesInfo.getIs_focus() == 1) {
                            iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect11));
                        } else {
                            iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect1));
                        }

                        // The first promotion is shown inline; the expand hint and the full list
                        // of its descriptions appear only when there are two or more promotions.
                        promotionList = seriesInfo.getYouhui_list();
                        if (promotionList.size() > 0) {
                            ll_promotion.setVisibility(View.VISIBLE);
                            tv_promotion_tag.setText(promotionList.get(0).getCate());
                            tv_promotion_content.setText(promotionList.get(0).getTitle());
                            if (promotionList.size() > 1) {
                                tv_hint.setVisibility(View.VISIBLE);
                                promotionAdapter = new CarPromotionAdapter(activity, R.layout.layout_car_promotion_item, promotionList.get(0).getDes());
                                lv_promotion.setAdapter(promotionAdapter);
                            } else {
                                tv_hint.setVisibility(View.GONE);
                            }
                        } else {
                            ll_promotion.setVisibility(View.GONE);
                        }

                        // Only the first top-news item is shown and opened on tap.
                        topNews = seriesInfo.getTop_news();
                        if (topNews.size() > 0) {
                            ll_top_news.setVisibility(View.VISIBLE);
                            tv_top_news.setText(topNews.get(0).getTitle());
                        } else {
                            ll_top_news.setVisibility(View.GONE);
                        }

                        // The electric-car block is shown only when the list is non-empty.
                        newEnergyList = seriesInfo.getXinnengyuan();
                        if (newEnergyList.size() > 0) {
                            ll_electrocar.setVisibility(View.VISIBLE);
                        } else {
                            ll_electrocar.setVisibility(View.GONE);
                        }

                        orderQueryList = seriesInfo.getOrder_query();
                        lastPriceQueryList = seriesInfo.getLast_price_query();
                        // The last-price row uses the first entry's title, and the enquiry button
                        // text is replaced only when an order-query entry exists.
                        if (lastPriceQueryList.size() > 0) {
                            ll_last_price_query.setVisibility(View.VISIBLE);
                            tv_last_price.setText(lastPriceQueryList.get(0).getTitle());
                        } else {
                            ll_last_price_query.setVisibility(View.GONE);
                        }
                        if (orderQueryList.size() > 0) {
                            tv_query.setText(orderQueryList.get(0).getTitle());
                        }

                        viewValue = seriesInfo.getView_value();
                        allTagsList = seriesInfo.getAll_tags();
                        toolBarList = seriesInfo.getTool_bar();
                        // Tags scroll in a single horizontal row.
                        linearLayoutManager = new LinearLayoutManager(CarSpecificsActivity1.this);
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        tagAdapter = new CarSpecificsTagAdapter(CarSpecificsActivity1.this, R.layout.flow_car_tag_rank, null);
                        flow_layout.setLayoutManager(linearLayoutManager);
                        flow_layout.setAdapter(tagAdapter);

                        recommendList = carSpecifics.getData().getRecommend();
                        recommendAdapter = new CarsRecommendAdapter(activity, R.layout.car_specifics_recommend, null);
                        gv_recommend_car.setAdapter(recommendAdapter);

                        aboutInfoAdapter = new CarsAboutInformationAdapter(activity, R.layout.car_news_single_item,
                                carSpecifics.getData().getRelatenews());
                        lv_about_information.setAdapter(aboutInfoAdapter);

                        // Photo count followed by a fixed suffix character.
                        pic_num.setText(seriesInfo.getPicnum() + "图");
                        sharePic = seriesInfo.getSharePic();
                        shareUrl = seriesInfo.getShareUrl();

                        // initYearTabs creates modelListAdapter, which loadData checks;
                        // saveRecentCondition needs seriesInfo set above, so these calls must stay
                        // after the assignments.
                        initVrView();
                        initYearTabs();
                        initTypeTabs();
                        saveRecentCondition();
                        checkFavorite("series");
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    /**
     * Keeps a most-recent-first history: entries with this series name are removed, the current
     * series is put at index 0, and the list is trimmed; e.g. 10 other entries plus this one give
     * 11, and the oldest, last one is dropped before saving.
     */
    final void saveRecentCondition() {
        Condition condition = new Condition();
        condition.setName(seriesInfo.getName());
        condition.setValue(seriesId);

        for (int l = 0; l < conditionList.size(); l++) {
            if (conditionList.get(l).getName().equals(seriesInfo.getName())) {
                conditionList.remove(l);
            }
        }

        conditionList.add(0, condition);

        // Adding one entry can exceed the cap by at most one, so a single removal keeps the list
        // at 10.
        if (conditionList.size() > 10) {
            conditionList.remove(conditionList.size() - 1);
        }
        ListDataSave.saveList("SeriesList", conditionList);
    }

    final void noop() {
    }

    /**
     * An empty vr string shows the static title image; otherwise the rotating viewer takes the
     * frames of the first vr_list entry, starting at frame 0, which requires vr_list to be
     * non-empty whenever vr is set.
     */
    final void initVrView() {
        if (seriesInfo.getVr().equals("")) {
            iv_titleimg.setVisibility(View.VISIBLE);
            iv_rotating.setVisibility(View.GONE);
        } else {
            iv_titleimg.setVisibility(View.GONE);
            iv_rotating.setVisibility(View.VISIBLE);
            vrItem = seriesInfo.getVr_list().get(0);
            iv_rotating.setImageUrls(vrItem.getList(), 0);
        }
    }

    /**
     * Builds the pinned tool tabs, one title per toolBarList entry; tapping a title opens that
     * tool through openToolPage instead of switching a page.
     */
    final void initTypeTabs() {
        tabs_type.setBackgroundColor(Color.parseColor("#FFFFFF"));
        typeNavigator = new CommonNavigator(AutomakerApplication.getContext());
        typeNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Called by the navigator before any title is built; a null list yields no tabs.
                return toolBarList == null ? 0 : toolBarList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                typeTitleView = new SimplePagerTitleView(context);
                typeTitleView.setText(toolBarList.get(position).getTxt());
                typeTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                // Normal and selected colour and size are identical, so the selected tab does not
                // look different from the others.
                typeTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                typeTitleView.setmSelectedSize(16);
                typeTitleView.setmNormalSize(16);
                typeTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openToolPage(position);
                    }
                });
                return typeTitleView;
            }
        });

        tabs_type.setNavigator(typeNavigator);

        typeHelper.attachMagicIndicator(tabs_type);
        // Marks the first tab selected without animation, as the navigator has no pager to follow.
        typeHelper.handlePageSelected(0, false);
    }

    /**
     * Shows one tab per model year (getPrdstyle) and lists the first year's models; with no
     * product entries the tab strip is hidden and no model adapter is created.
     */
    final void initYearTabs() {
        productList = carSpecifics.getData().getProduct_list();

        if (productList.size() > 0) {
            tabs_year.setVisibility(View.VISIBLE);
            tabs_year.setBackgroundColor(Color.parseColor("#FFFFFF"));
            yearNavigator = new CommonNavigator(AutomakerApplication.getContext());
            yearNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return productList == null ? 0 : productList.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setLineWidth(UIUtil.dip2px(context, 12));
                    indicator.setColors(getResources().getColor(R.color.color_0096FF));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    yearTitleView = new SimplePagerTitleView(context);
                    yearTitleView.setText(productList.get(position).getPrdstyle());
                    // Unselected years use grey 13sp text and the selected one dark 16sp, so the
                    // helper's selection is visible.
                    yearTitleView.setNormalColor(Color.parseColor("#8E8E93"));
                    yearTitleView.setSelectedColor(Color.parseColor("#333333"));
                    yearTitleView.setmSelectedSize(16);
                    yearTitleView.setmNormalSize(13);
                    yearTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Scrolls the page back to the top, then moves the indicator and swaps
                            // in the chosen year's models.
                            ns_sl.scrollTo(0, 0);
                            yearHelper.handlePageSelected(position);
                            showProductModels(position);
                        }
                    });
                    return yearTitleView;
                }
            });
            tabs_year.setNavigator(yearNavigator);

            yearHelper.attachMagicIndicator(tabs_year);
            yearHelper.handlePageSelected(0, false);

            showProductModels(0);
        } else {
            tabs_year.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter for the chosen year on each call and replaces the previous one;
     * position must be a valid index into productList.
     */
    private void showProductModels(int position) {
        selectedProduct = productList.get(position);
        modelListAdapter = new CarSeriesModelListAdapter(
                activity,
                selectedProduct.getList(),
                seriesId,
                seriesName);
        lv_specifics.setAdapter(modelListAdapter);
    }

    /**
     * The ad position is fixed in the query string, so no parameters are sent; request code 292 is
     * cancelled in onDestroy.
     */
    private void loadTopAd() {
        HttpLoader.get("https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=series", null, AdPager.class, 292, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                adPager = (AdPager) response;


                adPagerList = adPager.getData();

                // With data present the first ad's image is shown and its exposure reported once
                // per load when the is_exposure flag is set; an empty or missing list hides the
                // slot.
                if (adPager.getData() != null && adPagerList.size() > 0) {
                    ImageLoader.getInstance().displayImage(adPagerList.get(0).getPic(), iv_ad);
                    ll_ad.setVisibility(View.VISIBLE);
                    if (adPagerList.get(0).isIs_exposure()) {
                        ADExposureUrlUtils.reportExposure(activity, adPagerList.get(0).getPvurl());
                    }
                } else {
                    ll_ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Ad for this series' case position, requested with the shared extras map and request code
     * 371.
     */
    private void loadCaseAd() {
        extras.clear();
        extras.put("act", "get-ad");
        extras.put("pos", "seriescase");
        extras.put("bseriesid", seriesId);


        HttpLoader.get("https://apis.autoportal.example/c4/data-v1/execute",
                extras, AdPager.class, 371, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        AdPager gr = (AdPager) response;

                        oneselfAdList = gr.getData();

                        if (gr.getData() != null && oneselfAdList.size() > 0) {
                            ImageLoader.getInstance().displayImage(oneselfAdList.get(0).getPic(), iv_oneself_ad);
                            ll_oneself_ad.setVisibility(View.VISIBLE);
                            if (oneselfAdList.get(0).isIs_exposure()) {
                                ADExposureUrlUtils.reportExposure(activity, oneselfAdList.get(0).getPvurl());
                            }
                        } else {
                            ll_oneself_ad.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    /**
     * Posts the series id and reads two ad slots from one response, each showing its first item or
     * hiding its container.
     */
    private void loadSeriesAds() {
        adParams.clear();
        adParams.put("act", "get-ad");
        adParams.put("pos", "seriesinfo");
        adParams.put("bseriesid", seriesId);

        HttpLoader.post("https://apis.autoportal.example/c4/data-v1/execute",
                adParams, AdSeries.class, 373, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        AdSeries adSeries = (AdSeries) response;
                        seriesTopAds = adSeries.getData().getSeriestop();

                        // Each slot is checked for null and emptiness separately, so one slot can
                        // show while the other hides.
                        if (null != seriesTopAds && seriesTopAds.size() > 0) {
                            ImageLoader.getInstance().displayImage(seriesTopAds.get(0).getPic(), iv_ad_top);
                            ll_ad_top.setVisibility(View.VISIBLE);
                            if (seriesTopAds.get(0).isIs_exposure()) {
                                ADExposureUrlUtils.reportExposure(activity, seriesTopAds.get(0).getPvurl());
                            }
                        } else {
                            ll_ad_top.setVisibility(View.GONE);
                        }

                        seriesTopCaseAds = adSeries.getData().getSeriestopcase();
                        if (null != seriesTopCaseAds && seriesTopCaseAds.size() > 0) {
                            ImageLoader.getInstance().displayImage(seriesTopCaseAds.get(0).getPic(), iv_ad_top1);
                            ll_ad_top1.setVisibility(View.VISIBLE);
                            if (seriesTopCaseAds.get(0).isIs_exposure()) {
                                ADExposureUrlUtils.reportExposure(activity, seriesTopCaseAds.get(0).getPvurl());
                            }
                        } else {
                            ll_ad_top1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Taps that ButtonUtil treats as repeats are dropped before any action.
        if (ButtonUtil.isRepeatClick()) {
            return;
        }
        // Until the series data has loaded every button is inert, the back button included.
        if (carSpecifics == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_hint:
                // Toggles the extra promotion list and switches the hint text between its expand
                // and collapse labels.
                if (lv_promotion.getVisibility() == View.GONE) {
                    tv_hint.setText("收起");
                    lv_promotion.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setText("展开");
                    lv_promotion.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_naked_price:
                intent = new Intent(activity, CarsNakedPriceActivity.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("name", seriesName);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            // The ad images are only visible when their lists have at least one item, which the
            // get(0) calls here rely on.
            case R.id.iv_ad_top:
                openWebPage(seriesTopAds.get(0).getUrl(), seriesTopAds.get(0).getTitle());
                break;
            case R.id.iv_ad_top1:
                openWebPage(seriesTopCaseAds.get(0).getUrl(), seriesTopCaseAds.get(0).getTitle());
                break;
            case R.id.ll_ail_query:
                // Opens the series' payment-app query link with ACTION_VIEW only when that app is
                // installed; otherwise a toast is shown.
                if (AppInfoUtil.isAlipayInstalled(getApplicationContext())) {
                    Uri uri = Uri.parse(seriesInfo.getAilpay_query());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } else {
                    MyToast.showShortToast(activity, "您未安装支付宝");
                }
                break;
            case R.id.ib_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.iv_titleimg:
            case R.id.layout_produce_show:
                if (carSpecifics != null) {
                    intent = new Intent(activity, ImageTypesActivity.class);
                    intent.putExtra("id", seriesId);
                    intent.putExtra("name", seriesName);
                    intent.putExtra("price", carSpecifics.getData().getSeriesinfo().getMsrp());
                    intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                    intent.putExtra("vr", seriesInfo.getVr());
                    // The VR list is attached only when it has entries, so the picture page sees
                    // no "vr_list" extra for series without VR.
                    if (seriesInfo.getVr_list().size() > 0) {
                        intent.putParcelableArrayListExtra("vr_list", seriesInfo.getVr_list());
                    }
                    intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in,
                            R.anim.open_out);
                }
                break;
            case R.id.rl_pk:
                // Uses the first model of the first group of the first year: if it is already in
                // the comparison list it is removed and the method returns before the comparison
                // page opens; otherwise it is put at the front, saved, and the page opens.
                if (productList.size() > 0) {
                    NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean model = productList.get(0).getList().get(0).getData().get(0);

                    // tapping an already added model removes it from the comparison list
                    for (PK.DataBean item : pkList) {
                        if (item.getId() == model.getId()) {
                            pkList.remove(item);
                            return;
                        }
                    }
                    PK.DataBean level = new PK.DataBean();
                    level.setTitle(seriesName + "  " + model.getTitle());
                    level.setId(model.getId());
                    level.setMsrp(model.getMsrp());
                    pkList.add(0, level);

                    ListDataSave.saveList("ModelList", pkList);
                }

                // Also reached when productList is empty, in which case nothing is added and the
                // comparison page simply opens.
                intent = new Intent(this, PKActivity.class);
                // Request code 335; onActivityResult re-checks the favourite state whatever the
                // result.
                startActivityForResult(intent, 335);
                overridePendingTransition(R.anim.open_in,
                        R.anim.open_out);
                break;
            case R.id.tv_parameter:
                openParameters();
                break;
            case R.id.tv_query:
                intent = new Intent(activity, EnquiryActivity.class);
                // The enquiry page takes the series id as an Integer.
                intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            // Collecting needs a session: without one the login prompt is shown, otherwise
            // InspectionUtil.checkFocus toggles the state and updates iv_cars_collect.
            case R.id.ll_collect:
                sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
                if (sessionId.equals("")) {
                    InspectionUtil.showLogin(this);
                } else {
                    InspectionUtil.checkFocus(activity, iv_cars_collect, seriesId, "series");
                }
                break;
            case R.id.iv_cars_share:
                // Shares the series link with the image and name from the series response.
                shareUtil.shareWebLink(SHARE_MEDIA.MORE, sharePic, shareUrl, seriesName, 6);
                break;
            case R.id.tv_top_news:
                // Opens the first top-news item, using the first entry of its piclist as the share
                // image, which requires piclist to be non-empty.
                openNewsDetail(topNews.get(0).getUrl(), topNews.get(0).getId() + "", topNews.get(0).getPiclist().get(0), topNews.get(0).getSharetitle(), topNews.get(0).getQueryUrl());
                break;
            case R.id.iv_vr:
                intent = new Intent(activity, VRPageActivity.class);
                intent.putExtra("url", seriesInfo.getAR());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.iv_oneself_ad:
                openWebPage(oneselfAdList.get(0).getUrl(), oneselfAdList.get(0).getTitle());
                break;
            case R.id.tv_add_shopping:
                // The label text decides the action: the add label, set by checkCartState when the
                // series is not in the cart, adds it after a login check; any other label opens
                // the cart page.
                if (tv_add_shopping.getText().equals("加入购物车")) {
                    sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
                    if (sessionId.equals("")) {
                        InspectionUtil.showLogin(this);
                    } else {
                        addToCart();
                    }
                } else {
                    intent = new Intent(activity, ShoppingCartActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
                break;
            case R.id.iv_ad:
                openWebPage(adPagerList.get(0).getUrl(), adPagerList.get(0).getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet titled with the series name, with a close button, an enquiry button and
     * a used-car web page button; each button dismisses the sheet after acting.
     */
    final void showHedgeRatioDialog(final List<NewCarSpecifics.DataBeanX.SeriesinfoBean.AllTagsBean.HedgeRatioDataBean> data) {
        final BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.layout_dialog_hedge_ratio)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView close = v.findViewById(R.id.close);
                        TextView query = v.findViewById(R.id.tv_query);
                        TextView esc = v.findViewById(R.id.tv_esc);
                        TextView title = v.findViewById(R.id.title);
                        ListView lv_list = v.findViewById(R.id.lv_list);

                        title.setText(seriesName + " " + "保值率");

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        query.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(activity, EnquiryActivity.class);
                                intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                dialog.dismiss();
                            }
                        });

                        esc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(activity, H5PageActivity.class);
                                intent.putExtra("url", seriesInfo.getUsed_car_url());
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                dialog.dismiss();
                            }
                        });
                    }
                }).setDimAmount(0.4f).setCancelOutside(false).show();
        dialog.setCancelable(false);
    }

    /**
     * Asks whether this series is already in the cart and sets the button label from the boolean
     * status; on error the label is left unchanged.
     */
    private void checkCartState() {
        extras.clear();
        extras.put("id", seriesId);
        HttpLoader.post(checkCartUrl,
                extras, AddShoppingBean.class, 384, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        AddShoppingBean addShoppingBean = (AddShoppingBean) response;

                        if (addShoppingBean.isStatus()) {
                            tv_add_shopping.setText("查看购物车");
                        } else {
                            tv_add_shopping.setText("加入购物车");
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                }, false);
    }

    /**
     * Adds the series to the cart; the label changes only when status is true, while the server
     * message is shown as a toast either way.
     */
    private void addToCart() {
        extras.clear();
        extras.put("act", "add");
        extras.put("ids", seriesId);
        HttpLoader.post(addCartUrl,
                extras, AddShoppingBean.class, 384, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode,
                                                     RBResponse response) {
                        AddShoppingBean addShoppingBean = (AddShoppingBean) response;
                        if (addShoppingBean.isStatus()) {
                            tv_add_shopping.setText("查看购物车");
                        }
                        MyToast.showShortToast(CarSpecificsActivity1.this, addShoppingBean.getMessage());
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                }, false);
    }

    /**
     * A non-empty URL on the first promotion opens as a web page with "&from=" and the app version
     * appended, so a link ending in "?a=1" gets "&from=" plus the version; an empty URL opens the
     * enquiry page.
     */
    final void openEnquiryOrH5() {
        if (!promotionList.get(0).getUrl().equals("")) {
            openWebPage(promotionList.get(0).getUrl() + "&from=" + appVersion,
                    promotionList.get(0).getTitle());
        } else {
            intent = new Intent(activity, EnquiryActivity.class);
            intent.putExtra("bseries_id", Integer.valueOf(seriesId));
            startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The favourite state is re-read after any returning activity, for example after logging
        // in, and the result is also passed on to UMShareAPI so share callbacks complete.
        super.onActivityResult(requestCode, resultCode, data);
        checkFavorite("series");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Share resources are released, and the bus registration from initView is removed, when
        // the screen is destroyed.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);

        // InspectionUtil keeps a context and a dialog in static fields; clearing them stops them
        // from keeping this activity after it is destroyed.
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }

        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog = null;
        }

        // Cancels the series info (156), favourite check (160) and top ad (292) requests by their
        // request codes.
        HttpLoader.cancelRequest(156);
        HttpLoader.cancelRequest(160);
        HttpLoader.cancelRequest(292);

        if (null != shareUtil) {
            shareUtil.cancelDrawing();
        }
        // The countdown and the rotating viewer's pending image loads are stopped, and its handler
        // cleared, so they do not call back into destroyed views.
        timer.stopCountdown();
        iv_rotating.cancelPendingLoads();
        iv_rotating.handler = null;
    }

    /**
     * EventBus calls this on the main thread for each PKEvent; type 0 only refreshes the badge
     * from storage, while any other type also starts the "+1" animation from the event's view and
     * logs a "pk" event.
     */
    public void onEventMainThread(PKEvent event) {
        View view = event.getView();
        pkList = ListDataSave.getList("ModelList", PK.DataBean.class);

        if (event.getType() != 0) {
            // The start location and label are stored in fields before the message is sent,
            // because flyHandler reads them when it handles message 0.
            view.getLocationInWindow(flyStartLocation = new int[2]);
            plusOneView = new TextView(activity);
            plusOneView.setText("+1");
            plusOneView.setTextColor(getResources().getColor(R.color.color_f2382e));
            plusOneView.setTextSize(12);

            // The worker thread only posts message 0, so the animation itself starts later on the
            // main thread after the current event has finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    flyHandler.sendEmptyMessage(0);
                }
            }).start();
            CollectionActionUtils.postHomeEvent(activity, "pk", event.getType() + "");
        }
        updateCartBadge(pkList.size());
    }

    /**
     * Places the view at the given window location shifted 50 px to the right by setting layout
     * margins; the same view is returned.
     */
    private View placeView(ViewGroup container, View view, int[] location) {
        int x = location[0] + 50;
        int y = location[1];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Puts the label in a fresh overlay over the window and moves it in 800 ms: horizontally from
     * its start to flyOffsetPx + 50 px from the left edge, e.g. a start x of 600 with a 135 px
     * offset gives a margin of 650 and a shift of −465, and vertically down to the PK button's y.
     */
    private void animateToPk(final View view, int[] location) {
        animContainer = null;
        animContainer = createOverlayContainer();
        animContainer.addView(view);
        View from = placeView(animContainer, view, location);

        int[] enquiryPosition = new int[2];
        tv_bottom_pk.getLocationInWindow(enquiryPosition);

        // Offsets are relative to the label's laid-out spot; a start y of 800 with the PK button
        // at 2100 gives a 1300 px drop.
        int distX0 = 0 - location[0] + flyOffsetPx;
        int distY0 = enquiryPosition[1] - location[1];
        TranslateAnimation anim0 = new TranslateAnimation(0, distX0, 0, 0);
        anim0.setInterpolator(new LinearInterpolator());
        anim0.setRepeatCount(0);
        anim0.setFillAfter(true);
        TranslateAnimation anim1 = new TranslateAnimation(0, 0, 0, distY0);
        // The vertical move accelerates while the horizontal one is linear; AnimationSet(false)
        // lets each keep its own interpolator.
        anim1.setInterpolator(new AccelerateInterpolator());
        anim1.setRepeatCount(0);
        anim0.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(anim1);
        animationSet.addAnimation(anim0);
        // Setting the duration on the set applies 800 ms to both moves, so they start and finish
        // together.
        animationSet.setDuration(800);
        from.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The label is hidden at the end so it does not stay where the animation left it.
                view.setVisibility(View.GONE);
                animationSet.cancel();
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Adds a full-size transparent LinearLayout to the window's decor view, so the flying label
     * can be placed by margins over all content; each call adds another layer.
     */
    private ViewGroup createOverlayContainer() {
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        LinearLayout content = new LinearLayout(this);
        content.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.setId(Integer.MAX_VALUE);
        content.setBackgroundResource(android.R.color.transparent);
        root.addView(content);
        return content;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A recommended series opens a new instance of this same activity with that series' id as
        // a string; a related-news item opens its article page.
        switch (parent.getId()) {
            case R.id.gv_recommend_car:
                NewCarSpecifics.DataBeanX.RecommendBean recommendBean = carSpecifics.getData().getRecommend().get(position);
                intent = new Intent(this, CarSpecificsActivity1.class);
                intent.putExtra("name", recommendBean.getName());
                intent.putExtra("id", "" + recommendBean.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.lv_about_information:
                NewCarSpecifics.DataBeanX.RelatenewsBean relatenewsBean = carSpecifics.getData().getRelatenews().get(position);
                String sharePic = relatenewsBean.getSharePic();

                // An empty share image falls back to the first picture of the item's piclist.
                if (sharePic.equals("")) {
                    sharePic = relatenewsBean.getPiclist().get(0);
                }
                openNewsDetail(relatenewsBean.getUrl(), relatenewsBean.getId() + "", sharePic, relatenewsBean.getSharetitle(), relatenewsBean.getQueryUrl());
                break;
        }
    }

    /**
     * Dispatches on the tool entry's type string; a type not listed here does nothing.
     */
    private void openToolPage(int position) {
        String type = toolBarList.get(position).getType();
        switch (type) {
            case "lowest_price":
                intent = new Intent(activity, CarsNakedPriceActivity.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("name", seriesName);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "pk":
                // Uses the id of the first model of the first year's first group; a series with no
                // product entries gets a toast instead.
                if (productList.size() > 0) {
                    int id = productList.get(0).getList().get(0).getData().get(0).getId();
                    modelId = id;
                    intent = new Intent(activity, CarsPeerActivity.class);
                    intent.putExtra("id", seriesId);
                    intent.putExtra("modelId", modelId+"");
                    intent.putExtra("auto_type", seriesInfo.getAuto_type());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    MyToast.showShortToast(activity, "对不起，该车系暂无同级车");
                }
                break;
            case "seller":
                intent = new Intent(activity, CarsDealersActivity.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("name", seriesName);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "dianping":
                intent = new Intent(activity, OwnersCommentsActivity1.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("name", seriesName);
                intent.putExtra("oil", carSpecifics.getData().getSeriesinfo().getOil());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "news":
                intent = new Intent(activity, CarsNewsActivity.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("name", seriesName);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "jiangjia":
                intent = new Intent(activity, CarsPriceActivity.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("name", seriesName);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "used_car":
                intent = new Intent(activity, H5PageActivity.class);
                intent.putExtra("url", seriesInfo.getUsed_car_url());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case "video":
                intent = new Intent(activity, CarSpecificsVideoListActivity.class);
                intent.putExtra("id", seriesId);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    /**
     * Logged-out users return early after extras has been cleared; otherwise code 202 triggers
     * ReLogin and a new request, and any other code sets the filled or empty collect icon from the
     * returned status.
     */
    public void checkFavorite(String type) {
        extras.clear();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (sessionId.equals("")) {
            return;
        }
        extras.put("act", "checkfocus");
        extras.put("session_id", sessionId);
        extras.put("id", seriesId);
        extras.put("type", type);
        HttpLoader.get(
                "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                extras, Status.class, 160, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        Status mHelp = (Status) response;
                        if (mHelp.getCode() == 202) {
                            new ReLogin().relogin(activity);
                            // After ReLogin runs, the check is sent again with whatever session is
                            // then stored.
                            checkFavorite("series");
                        } else {
                            if (mHelp.getData().getStatus()) {
                                iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect11));
                            } else {
                                iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect1));
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                }, false);
    }

    // message 0: the "+1" label is ready to fly towards the PK button
    private Handler flyHandler = new Handler() {
        // The Handler was created without a Looper argument while the activity was constructed on
        // the main thread, so this runs on the main thread and can add views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    animateToPk(plusOneView, flyStartLocation);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A count above zero shows it on the badge; zero or less makes the badge INVISIBLE, which
     * keeps its layout space, unlike GONE.
     */
    public void updateCartBadge(int nums) {
        if (nums > 0) {
            car_badge.setVisibility(View.VISIBLE);
            car_badge.setText(nums + "");
        } else {
            car_badge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the parameters page with the parameter URL and its description URL from the series
     * info; seriesInfo must already be loaded.
     */
    public void openParameters() {
        intent = new Intent(activity, ParametersActivity.class);
        intent.putExtra("param_url", seriesInfo.getParam());
        intent.putExtra("param_desp_url", seriesInfo.getParam_desp_url());
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
