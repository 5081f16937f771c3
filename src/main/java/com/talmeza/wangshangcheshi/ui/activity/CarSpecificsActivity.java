/*
 * Shows the detail page for one car series. It fetches the series record by the id from the
 * launching intent, then fills the header (price, tags, images or a rotating VR view, new-energy
 * figures, ads, live and promo rows) and builds a tab strip whose selection swaps a fragment into
 * fl_content. Several endpoints are called independently, each with a task id, and onDestroy
 * cancels most of them. No click does anything until the series response has arrived, because
 * onClick ignores taps while carSpecifics is null. Shared state includes the city read from
 * preferences, the stored PK list and enquiry log, and the cart button's label, which also serves
 * as the cart state. When onResume sees a different city, it reloads the series and price-drop
 * data.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.classic.adapter.CommonRecyclerAdapter;
import com.dueeeke.videoplayer.widget.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdSeries;
import com.talmeza.wangshangcheshi.bean.AddShoppingBean;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics;
import com.talmeza.wangshangcheshi.bean.CarHedgeRatioBean;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.DiscountsBean;
import com.talmeza.wangshangcheshi.bean.EnquiryInfo;
import com.talmeza.wangshangcheshi.bean.NewStatus1;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.PriceInquiry1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.ShoppingCartListBean;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarHedgeRatioAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarSpecificsBannerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarSpecificsTagAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarSpecificsToolAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ShiCeBannerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.PKEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.PKStateEvent;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarsDealersFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarsModelFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarsNewsFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarsPeerFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarsPriceFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarsVideoFragment;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.RotatingImageView1;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;
import com.talmeza.wangshangcheshi.ui.widget.AppBarLayoutBehavior;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.DateUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.PermissionInterceptor;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
 * Implements View.OnClickListener so the header controls wired in bindClickListeners share one
 * dispatch in onClick. Rows built from response data, such as sem rows, discounts, tags and tools,
 * get their own anonymous listeners instead.
 */
public class CarSpecificsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CarSpecificsActivity";
    /**
     * Matches one character in the range U+4E00 to U+9FA5, the main CJK ideograph block.
     * showEnquiryDialog uses it to strip such characters from the price text before masking a
     * digit.
     */
    private static String CHINESE_CHAR_REGEX = "[\u4e00-\u9fa5]";
    @BindView(R.id.ll_sem)
    LinearLayout ll_sem;
    @BindView(R.id.sem)
    View sem;
    @BindView(R.id.tv_purchase_tax_name)
    TextView tv_purchase_tax_name;
    @BindView(R.id.tv_switching_name)
    TextView tv_switching_name;
    @BindView(R.id.iv_switching)
    ImageView iv_switching;
    @BindView(R.id.ll_switching)
    View ll_switching;
    @BindView(R.id.tv_communication_name)
    TextView tv_communication_name;
    @BindView(R.id.tv_appearance)
    TextView tv_appearance;
    @BindView(R.id.tv_trim)
    TextView tv_trim;
    @BindView(R.id.tv_trickle_charge1)
    TextView tv_trickle_charge1;
    @BindView(R.id.iv_vr)
    TextView iv_vr;
    @BindView(R.id.iv_rotating)
    RotatingImageView1 iv_rotating;
    @BindView(R.id.comment)
    View comment;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.iv_communication)
    ImageView iv_communication;
    @BindView(R.id.iv_cars_share)
    ImageView iv_cars_share;
    @BindView(R.id.iv_cars_shopping)
    ImageView iv_cars_shopping;
    @BindView(R.id.iv_cars_collect)
    ImageView iv_cars_collect;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_titleimg)
    ImageView iv_titleimg;
    @BindView(R.id.iv_ad_top)
    ADImageView iv_ad_top;
    @BindView(R.id.iv_ad_top1)
    ADImageView iv_ad_top1;
    @BindView(R.id.ll_ad_top)
    View ll_ad_top;
    @BindView(R.id.ll_ad_top1)
    View ll_ad_top1;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.ll_yh)
    LinearLayout ll_yh;
    @BindView(R.id.tv_reduce_price)
    TextView tv_reduce_price;
    @BindView(R.id.rb_star)
    BaseRatingBar rb_star;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.ll_ail_query)
    View ll_ail_query;
    @BindView(R.id.rl_comment)
    View rl_comment;
    @BindView(R.id.comment_banner)
    Banner comment_banner;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.flow_layout)
    RecyclerView flow_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.rv_tool)
    RecyclerView rv_tool;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.rl_electrocar)
    View rl_electrocar;
    @BindView(R.id.rl_cssc)
    View rl_cssc;
    @BindView(R.id.ll_electrocar)
    LinearLayout ll_electrocar;
    @BindView(R.id.tv_endurance1)
    TextView tv_endurance1;
    @BindView(R.id.tv_fast_charge1)
    TextView tv_fast_charge1;
    @BindView(R.id.tv_doc)
    TextView tv_doc;
    @BindView(R.id.bv_shopping_count)
    BadgeView bv_shopping_count;
    @BindView(R.id.car_badge)
    TextView car_badge;
    @BindView(R.id.rl_pk)
    RelativeLayout rl_pk;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.tv_live_doc)
    MarqueeTextView tv_live_doc;
    @BindView(R.id.tv_live_state)
    TextView tv_live_state;
    @BindView(R.id.tv_add_shopping)
    TextView tv_add_shopping;
    @BindView(R.id.tv_purchase_tax)
    TextView tv_purchase_tax;
    @BindView(R.id.ll_purchase_tax)
    LinearLayout ll_purchase_tax;
    @BindView(R.id.ll_oil_line)
    TextView ll_oil_line;
    @BindView(R.id.ll_oil_line1)
    TextView ll_oil_line1;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_oil_money)
    TextView tv_oil_money;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.pic_num)
    TextView pic_num;
    @BindView(R.id.tv_horsepower1)
    TextView tv_horsepower1;
    @BindView(R.id.tv_horsepower)
    TextView tv_horsepower;
    @BindView(R.id.tv_trickle_charge)
    TextView tv_trickle_charge;
    @BindView(R.id.tv_fraction)
    TextView tv_fraction;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_endurance)
    TextView tv_endurance;
    @BindView(R.id.tv_fast_charge)
    TextView tv_fast_charge;
    @BindView(R.id.ll_bottom_bg)
    LinearLayout ll_bottom_bg;
    @BindView(R.id.ll_communication)
    LinearLayout ll_communication;
    @BindView(R.id.tv_bottom_pk)
    TextView tv_bottom_pk;
    @BindView(R.id.tabs_type)
    MagicIndicator tabs_type;

    /**
     * True once the app bar has scrolled by at least maxScroll in the offset listener. onResume
     * uses it to restore the collapsed or expanded state after it replaces the app bar's layout
     * params.
     */
    private boolean isCollapsed = false;
    private Intent intent;
    /**
     * Null until loadCarSpecifics succeeds. While it is null, onClick returns without acting, so
     * every header tap is ignored until the first response.
     */
    private CarSpecifics carSpecifics;
    private CarSpecifics.DataBeanXX.SeriesinfoBean seriesInfo;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.RankInfoNewBean> rankInfoList;
    private List<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean> fontList;
    /**
     * The series id from the intent extra "id". Most requests send it as a string, but several
     * paths parse it with Integer.valueOf, which throws NumberFormatException unless it holds
     * decimal digits.
     */
    public String seriesId = "";
    /**
     * Read from preferences in initView and again in onResume. cityName is compared in onResume to
     * decide whether the page must reload for a new city.
     */
    private String provinceId, cityId, cityName;
    /**
     * getStringExtra returns null when the "offer" extra is absent, which replaces this empty
     * default. Any non-null value collapses the app bar after the series loads.
     */
    private String offer = "";
    /**
     * currentDate is today's date as DateUtils formats it when initView runs. checkEnquiryLimit
     * compares the stored enquiry entries against this exact string.
     */
    private String sessionId, currentDate;

    private String userMobile, userName;
    private String addCartUrl = "https://apis.autoportal.example/c4/shopping-car/execute";
    private String checkCartUrl = "https://apis.autoportal.example/c4/shopping-car/check";
    private String bseriesInfoUrl = "https://apis.autoportal.example/product/product/get-bseries-info";

    private int statusBarHeight, toolbarHeight;
    private int electrocarHeight;
    /**
     * Index into aboutList of the tab that is shown. It keeps its value across reloads, so a city
     * change redraws the same tab, and the "news" extra sets it to 1 before the tabs are built.
     */
    private int selectedTab = 0;
    private String appChannel;
    /**
     * A separate map from the extras map that the other requests share. loadAds can clear and
     * refill it without changing another request's parameters.
     */
    public HashMap<String, String> adParams = new HashMap<>();
    private List<AdSeries.DataBean.SeriestopBean> topAdList;
    private List<AdSeries.DataBean.SeriestopcaseBean> topCaseAdList;
    private String msrp;
    private String titleImageUrl;
    private Drawable blackAppearanceIcon;
    private Drawable blackTrimIcon;
    private Drawable blackPictureIcon;
    private Drawable whiteAppearanceIcon;
    private Drawable whiteTrimIcon;
    private Drawable whitePictureIcon;
    private boolean fromNews;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.SemListBean> semList;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.XinnengyuanBean> nevList;
    private CarSpecifics.DataBeanXX.SeriesinfoBean.ViewValueBean viewValue;
    private CarSpecifics.DataBeanXX.SeriesinfoBean.XinnengyuanBean nevBean;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.SwitchingBean> switchingList;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.LiveInfo> liveInfoList;

    public String seriesName;
    private String shareUrl, sharePic;
    /**
     * Assigned in setupTabs from the series response. switchTab's "pk" branch and the rl_pk click
     * both read the first product's nested lists from it.
     */
    public List<CarSpecifics.DataBeanXX.ProductListBean> productList;
    public Banner.BannerPagerAdapter commentPagerAdapter;
    public List<CarSpecifics.DataBeanXX.SeriesinfoBean.CardList> cardList;
    private BottomDialog bottomDialog;
    public List<CarSpecifics.DataBeanXX.RecommendBean> recommendList;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.PingCe> pingCeList;
    private ShiCeBannerAdapter pingCeAdapter;
    private BottomDialog enduranceDialog;
    /**
     * Models chosen for comparison, stored under "ModelList". Its size drives car_badge. A PKEvent
     * replaces the whole list, and the PK click may add the series' first model to an empty list.
     */
    private List<PK.DataBean> pkList;
    /**
     * Together with location below, this is set by onEventMainThread before the handler message
     * that starts the fly animation. playFlyAnimation reads both when the message runs.
     */
    private ViewGroup animContainer;
    private TextView plusOneView;
    private int[] location;
    private List<Condition> seriesHistory;
    private ShareUtil shareUtil;
    /**
     * Horizontal landing offset of the fly animation, the base30dp dimension converted to pixels
     * in initView.
     */
    private int animOffset;
    private int modelId;
    private List<CarSpecifics.DataBeanXX.AboutListBean> aboutList;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.AllTagsBean> allTagsList;
    private CommonNavigator navigator;
    private CarSpecificsTagAdapter tagAdapter;
    private CarHedgeRatioAdapter hedgeAdapter;
    private BottomDialog hedgeDialog;
    private LinearLayoutManager tagLayoutManager, toolLayoutManager;
    private FragmentContainerHelper indicatorHelper;
    private SimplePagerTitleView titleView;
    private CarSpecificsToolAdapter toolAdapter;
    private List<CarSpecifics.DataBeanXX.ToolListBean> toolList;
    private CarSpecificsBannerAdapter commentAdapter1;
    private CarSpecifics.DataBeanXX.RemarkInfoBean remarkInfo;
    /**
     * The is_sale value of the last "param" tool item tapped, passed on to ParametersActivity.
     */
    private int saleType = 1;
    /**
     * Set by the loop in checkEnquiryLimit. It is false when today's log already holds this series
     * and true when no entry matches.
     */
    private boolean needEnquiry = false;
    private float score;
    /**
     * Enquiry log stored under "EnquiryList". Each entry holds the date and series id of one
     * prompt shown, and the list is cleared when its first entry is from an earlier day.
     */
    private List<EnquiryInfo> enquiryList;
    private EnquiryInfo lastEnquiry;
    private BottomDialog enquiryDialog;
    private EditText phoneEdit;
    private EditText nameEdit;
    private CheckBox cb;
    public HashMap<String, String> priceParams = new HashMap<>();
    private String priceInquiryUrl = "https://apis.autoportal.example/inquery/inquery/price-inquiry-same";
    private String cartListUrl = "https://apis.autoportal.example/c4/shopping-car/list";
    private String discountsUrl = "https://apis.autoportal.example/product/product/prd-youhui?id=";

    private CarSpecifics.DataBeanXX.SeriesinfoBean.VrListBean vrItem;

    /**
     * The handler is created during activity construction, so it posts to the main thread's
     * looper. Message 0 plays the +1 animation. onEventMainThread sends that message from a worker
     * thread, so the animation starts only after the event callback has returned.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    playFlyAnimation(plusOneView, location);
                    break;
            }
        }
    };


    /**
     * Keeps a list of viewed series under "SeriesList", newest first and matched by name rather
     * than id. The current series moves to the front and the list is cut back to 10: with 10
     * stored and a new name, the insert makes 11 and the last entry is dropped.
     */
    private void saveSeriesHistory() {
        Condition condition = new Condition();
        condition.setName(seriesInfo.getName());
        condition.setValue(seriesId);
        // Removes any stored entry with the same name, so the series appears once after the insert
        // at index 0.
        for (int i = 0; i < seriesHistory.size(); i++) {
            if (seriesHistory.get(i).getName().equals(seriesInfo.getName())) {
                seriesHistory.remove(i);
            }
        }
        seriesHistory.add(0, condition);
        if (seriesHistory.size() > 10) {
            seriesHistory.remove(seriesHistory.size() - 1);
        }
        ListDataSave.saveList("SeriesList", seriesHistory);
    }

    /**
     * 设置执行动画的起始位置
     */
    private void playFlyAnimation(View moveView, int[] startLocation) {
        // Each call builds a new transparent full-window container on the decor view and places
        // the +1 label in it at the start point. The label then slides toward tv_bottom_pk.
        animContainer = null;
        animContainer = createAnimContainer();
        animContainer.addView(moveView);

        // positionView sets the label's margins to the start point shifted 50 px right and returns
        // the same view it was given.
        View view = positionView(animContainer, moveView, startLocation);

        TextView tv = tv_bottom_pk;//动画终点的view
        int[] endLocation = new int[2];
        tv.getLocationInWindow(endLocation);//获取在窗口中的位置

        // 计算位移
        int endX = 0 - startLocation[0] + animOffset;
        // Horizontally, the label moves by animOffset minus its start x. With its 50 px margin, it
        // always lands 50 + animOffset px from the left edge: starting at x 600 with animOffset
        // 90, it moves by -510 and ends at 140. Vertically, it ends level with the top of
        // tv_bottom_pk, since both positions are window coordinates.
        int endY = endLocation[1] - startLocation[1];
        // The X motion is linear and the Y motion accelerates, so together they trace a curve
        // rather than a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);

        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing false lets each child keep its own interpolator instead of one shared by the
        // set. setDuration on the set then gives both children the same 800 ms.
        AnimationSet set = new AnimationSet(false);

        // With fill-after off, the label is not held at the end point. The end listener hides it
        // instead.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        // The listener is attached after startAnimation but still receives onAnimationStart, which
        // fires when the first animated frame is drawn.
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                moveView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the label once the motion finishes.
                moveView.setVisibility(View.GONE);
                set.cancel();
                animation.cancel();
            }
        });
    }

    /**
     * 展示热评
     */
    private void showComments() {
        // Called at the end of a successful series load, so carSpecifics is set. If the remark
        // list is empty, the whole comment block is hidden.
        remarkInfo = carSpecifics.getData().getRemark_info();
        if (remarkInfo.getList().size() > 0) {
            comment.setVisibility(View.VISIBLE);
            tv_fraction.setText(remarkInfo.getScore() + "");
            // A score of "-" means no rating and shows 0 stars. Any other text that does not parse
            // as a float also falls back to 0; "4.6" shows 4.6 stars.
            if (!remarkInfo.getScore().equals("-")) {
                try {
                    score = Float.parseFloat(remarkInfo.getScore());
                    rb_star.setRating(score);
                } catch (Exception e) {
                    rb_star.setRating(0);
                }
            } else {
                rb_star.setRating(0);
            }
            // The banner pages are the remark list itself. A click uses the page position to pick
            // the comment whose id opens the detail screen.
            commentAdapter1 = new CarSpecificsBannerAdapter();
            tv_comment_num.setText(remarkInfo.getTotal());
            comment_banner.setAutoPlay(false).setPages(remarkInfo.getList(), commentAdapter1).setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(List list, int position) {
                    intent = new Intent(activity, OwnersCommentsDetailsActivity.class);
                    intent.putExtra("id", remarkInfo.getList().get(position).getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }).start();
            comment_banner.setIndicatorRes(R.drawable.indicator1, R.drawable.gray_radius);
            comment_banner.setIndicatorGravity(6);
            commentPagerAdapter = comment_banner.getViewPagerAdapter();
        } else {
            comment.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the model list for this series into fl_content. replace drops whichever tab fragment
     * was there before.
     */
    private void showModelFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("id", seriesId);
        CarsModelFragment modelFragment = CarsModelFragment.newInstance(bundle);
        transaction.replace(R.id.fl_content, modelFragment);
        // commitAllowingStateLoss lets this run from a network callback even after the state was
        // saved. In that case the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Maps the tab's type string from aboutList to a fragment and swaps it into fl_content. Every
     * fragment gets the series id, the dealer and price tabs also get the province and city ids,
     * and the peer tab gets modelId and auto_type. A type not listed here leaves the current
     * fragment in place.
     */
    private void switchTab(int type) {
        switch (aboutList.get(type).getType()) {
            case "product":
                showModelFragment();
                break;
            case "seller":
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", seriesId);
                bundle1.putString("prov_id", provinceId);
                bundle1.putString("city_id", cityId);
                bundle1.putString("channel", "w_cx_jingxiaoshang_inquiry");
                CarsDealersFragment dealersFragment = CarsDealersFragment.newInstance(bundle1);
                transaction.replace(R.id.fl_content, dealersFragment);
                transaction.commitAllowingStateLoss();
                break;
            case "pk":
                // modelId comes from the first model of the first group, so every nesting level
                // must hold at least one entry. With no products, or a first product without
                // categories, it keeps its previous value, 0 at first.
                if (productList.size() > 0 && productList.get(0).getList().size() > 0) {
                    modelId = productList.get(0).getList().get(0).getList().get(0).getData().get(0).getId();
                }
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", seriesId);
                bundle2.putString("modelId", modelId + "");
                bundle2.putString("auto_type", seriesInfo.getAuto_type());
                CarsPeerFragment peerFragment = CarsPeerFragment.newInstance(bundle2);
                transaction1.replace(R.id.fl_content, peerFragment);
                transaction1.commitAllowingStateLoss();
                break;
            case "jiangjia":
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", seriesId);
                bundle3.putString("prov_id", provinceId);
                bundle3.putString("city_id", cityId);
                CarsPriceFragment priceFragment = CarsPriceFragment.newInstance(bundle3);
                transaction2.replace(R.id.fl_content, priceFragment);
                transaction2.commitAllowingStateLoss();
                break;
            // The news and video branches reuse the transaction variable declared in the seller
            // branch. Java scopes it to the whole switch, and each branch assigns it before use.
            case "news":
                transaction = getSupportFragmentManager().beginTransaction();
                Bundle bundle4 = new Bundle();
                bundle4.putString("id", seriesId);
                CarsNewsFragment carsNewsFragment = CarsNewsFragment.newInstance(bundle4);
                transaction.replace(R.id.fl_content, carsNewsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case "video":
                transaction = getSupportFragmentManager().beginTransaction();
                Bundle bundle5 = new Bundle();
                bundle5.putString("id", seriesId);
                CarsVideoFragment carsVideoFragment = CarsVideoFragment.newInstance(bundle5);
                transaction.replace(R.id.fl_content, carsVideoFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Shows the resale-value list from a tag item in a bottom sheet. The sheet title is the series
     * name followed by the label. Its close, enquiry and used-car buttons each dismiss it, and
     * cancel is disabled after show.
     */
    private void showHedgeRatioDialog(List<CarHedgeRatioBean> list) {
        hedgeDialog = BottomDialog.create(getSupportFragmentManager());
        hedgeDialog.setLayoutRes(R.layout.layout_dialog_hedge_ratio)
                .setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        ImageView close = v.findViewById(R.id.close);
                        TextView tv_query = v.findViewById(R.id.tv_query);
                        TextView tv_esc = v.findViewById(R.id.tv_esc);
                        TextView title = v.findViewById(R.id.title);
                        ListView lv_list = v.findViewById(R.id.lv_list);
                        title.setText(seriesName + " 保值率");
                        // The adapter is created inside bindView, so each opening of the dialog
                        // gets one built on the list passed in.
                        hedgeAdapter = new CarHedgeRatioAdapter(activity, R.layout.car_hedge_ratio_item, list);
                        lv_list.setAdapter(hedgeAdapter);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hedgeDialog.dismiss();
                            }
                        });
                        tv_query.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(activity, EnquiryActivity.class);
                                // Integer.valueOf throws NumberFormatException if seriesId is not
                                // a decimal integer.
                                intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                                startActivity(intent);
                                hedgeDialog.dismiss();
                            }
                        });
                        tv_esc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(activity, H5PageActivity.class);
                                intent.putExtra("url", seriesInfo.getUsed_car_url());
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                hedgeDialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.4f)//设置阴影透明度
                .setCancelOutside(false)//点击外部消失
                .show();
        hedgeDialog.setCancelable(false);
    }

    /**
     * Shows the measured-endurance test entries in a paged banner, with the header icon and texts
     * following the page on screen. pingCeList must hold at least one entry, because the header
     * starts from entry 0. loadCarSpecifics shows rl_cssc only when the list is non-empty.
     */
    private void showEnduranceDialog(List<CarSpecifics.DataBeanXX.SeriesinfoBean.PingCe> pingCeList) {
        enduranceDialog = BottomDialog.create(getSupportFragmentManager());
        enduranceDialog.setLayoutRes(R.layout.layout_dialog_practical_endurance)
                .setViewListener(new BottomDialog.ViewListener() {
                    // The entry whose data fills the header: entry 0 at bind time, then whichever
                    // page is selected.
                    private CarSpecifics.DataBeanXX.SeriesinfoBean.PingCe pingCe;

                    @Override
                    public void bindView(View v) {
                        ImageView close = v.findViewById(R.id.close);
                        Banner banner = v.findViewById(R.id.practical_endurance_banner);
                        ImageView iv_season = v.findViewById(R.id.iv_season);
                        TextView tv_season = v.findViewById(R.id.tv_season);
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        pingCe = pingCeList.get(0);
                        // Types "1", "2" and "3" get the sun icon, and every other type gets the
                        // snowflake. The page-change listener below repeats this rule.
                        if (pingCe.getType().equals("1") || pingCe.getType().equals("2") || pingCe.getType().equals("3")) {
                            iv_season.setImageDrawable(getResources().getDrawable(R.drawable.sun));
                        } else {
                            iv_season.setImageDrawable(getResources().getDrawable(R.drawable.snowflake));
                        }
                        tv_season.setText(pingCe.getName());
                        tv_title.setText(pingCe.getTitle());
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                enduranceDialog.dismiss();
                            }
                        });
                        pingCeAdapter = new ShiCeBannerAdapter();
                        banner.setAutoPlay(false).setPages(pingCeList, pingCeAdapter).start();
                        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Refreshes the header with the same rule as the initial bind, so
                                // the icon and texts match the selected page.
                                pingCe = pingCeList.get(position);
                                if (pingCe.getType().equals("1") || pingCe.getType().equals("2") || pingCe.getType().equals("3")) {
                                    iv_season.setImageDrawable(getResources().getDrawable(R.drawable.sun));
                                } else {
                                    iv_season.setImageDrawable(getResources().getDrawable(R.drawable.snowflake));
                                }
                                tv_season.setText(pingCe.getName());
                                tv_title.setText(pingCe.getTitle());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        banner.setIndicatorRes(R.drawable.indicator1, R.drawable.gray_radius);
                        banner.setIndicatorGravity(6);
                    }
                })
                .setDimAmount(0.4f)//设置阴影透明度
                .setCancelOutside(false)//点击外部消失
                .show();
        enduranceDialog.setCancelable(false);
    }

    /**
     * Adds this series to the cart. On success it relabels the button "查看购物车", and because onClick
     * compares that label, the next tap opens the cart instead of adding again. The server message
     * is shown whether or not the status is true. Uses task id 384, which onDestroy cancels.
     */
    private void addToCart() {
        // The same extras map is filled by several requests in this class, so it is cleared before
        // each fill.
        extras.clear();
        extras.put("act", "add");
        extras.put("ids", seriesId);
        HttpLoader.post(addCartUrl, extras, AddShoppingBean.class, 384, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int taskId, RBResponse response) {
                AddShoppingBean bean = (AddShoppingBean) response;
                if (bean.isStatus()) {
                    tv_add_shopping.setText("查看购物车");
                    // Fetches the new cart total for the badge on the cart icon.
                    refreshCartCount();
                }
                MyToast.showCustomToast(CarSpecificsActivity.this, bean.getMessage());
            }

            @Override
            public void onGetResponseError(int taskId, VolleyError error) {
            }
        }, false);

    }

    /**
     * Places the mover with margins inside its LinearLayout container: x 50 px to the right of the
     * start point, and y at the start point.
     */
    private View positionView(ViewGroup anm, View mover, int[] startLocation) {

        int left = startLocation[0] + 50;
        int top = startLocation[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = left;
        lp.topMargin = top;
        mover.setLayoutParams(lp);
        return mover;
    }

    /**
     * Sets the cart button's label from the server: "查看购物车" when the status is true and "加入购物车"
     * otherwise. onClick reads only this label for the cart state. Shares task id 384 with
     * addToCart.
     */
    private void checkCartStatus() {
        extras.clear();
        extras.put("id", seriesId);
        HttpLoader.post(checkCartUrl, extras, AddShoppingBean.class, 384, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int taskId, RBResponse response) {
                AddShoppingBean bean = (AddShoppingBean) response;
                if (bean.isStatus()) {
                    tv_add_shopping.setText("查看购物车");
                } else {
                    tv_add_shopping.setText("加入购物车");
                }
            }

            @Override
            public void onGetResponseError(int taskId, VolleyError error) {
            }
        }, false);

    }

    /**
     * 创建执行动画的主体
     */
    private ViewGroup createAnimContainer() {
        // Each call adds one more full-window, transparent LinearLayout to the decor view, with id
        // Integer.MAX_VALUE.
        ViewGroup contain = (ViewGroup) getWindow().getDecorView();
        LinearLayout animContainer = new LinearLayout(this);
        LinearLayout.LayoutParams containParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animContainer.setLayoutParams(containParams);
        animContainer.setId(Integer.MAX_VALUE);
        animContainer.setBackgroundResource(android.R.color.transparent);
        contain.addView(animContainer);
        return animContainer;
    }

    /**
     * Loads the two top ads for this series under task id 373. Only the first item of each list is
     * shown, and each block is hidden when its list is null or empty. An exposure is reported for
     * an item whose exposure flag is set, once per successful load.
     */
    private void loadAds() {
        adParams.clear();
        adParams.put("act", "get-ad");
        adParams.put("pos", "seriesinfo");
        adParams.put("bseriesid", seriesId);
        HttpLoader.post("https://apis.autoportal.example/c4/data-v1/execute", adParams, AdSeries.class, 373,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int taskId, RBResponse response) {
                        AdSeries ad = (AdSeries) response;
                        topAdList = ad.getData().getSeriestop();
                        if (topAdList != null && topAdList.size() > 0) {
                            // An is_show_icon value of "1" shows the ad tag over the image; any
                            // other value hides it.
                            if (topAdList.get(0).getIs_show_icon().equals("1")) {
                                iv_ad_top.setAdTagVisibility(View.VISIBLE);
                            } else {
                                iv_ad_top.setAdTagVisibility(View.GONE);
                            }
                            GlideUtils.loadRoundImage(topAdList.get(0).getPic(), iv_ad_top.getAd_image());
                            ll_ad_top.setVisibility(View.VISIBLE);
                            if (topAdList.get(0).isIs_exposure()) {
                                ADExposureUrlUtils.reportExposure(activity, topAdList.get(0).getPvurl());
                            }
                        } else {
                            ll_ad_top.setVisibility(View.GONE);
                        }
                        topCaseAdList = ad.getData().getSeriestopcase();
                        if (topCaseAdList != null && topCaseAdList.size() > 0) {
                            if (topCaseAdList.get(0).getIs_show_icon().equals("1")) {
                                iv_ad_top1.setAdTagVisibility(View.VISIBLE);
                            } else {
                                iv_ad_top1.setAdTagVisibility(View.GONE);
                            }
                            GlideUtils.loadRoundImage(topCaseAdList.get(0).getPic(), iv_ad_top1.getAd_image());
                            ll_ad_top1.setVisibility(View.VISIBLE);
                            if (topCaseAdList.get(0).isIs_exposure()) {
                                ADExposureUrlUtils.reportExposure(activity, topCaseAdList.get(0).getPvurl());
                            }
                        } else {
                            ll_ad_top1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int taskId, VolleyError error) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the favourite icon after any returning screen, such as a login, without
        // checking result codes. Request 335 is the PK screen, and its return posts PKStateEvent.
        // Request 156, the address screen, has no branch here; onResume reads the new city from
        // preferences.
        super.onActivityResult(requestCode, resultCode, data);
        checkFocus("series");
        // Forwards the result to the share SDK, so a share started through shareUtil can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 335) {
            EventBus.getDefault().post(new PKStateEvent());
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ButtonUtil treats as repeats.
        if (ButtonUtil.isRepeatClick()) {
            return;
        }
        // Until the series response arrives, every click here is ignored, the toolbar back button
        // included, because most branches read the loaded data.
        if (carSpecifics != null) {
            switch (v.getId()) {
                case R.id.iv_ad_top:
                    openWebPage(topAdList.get(0).getUrl(), topAdList.get(0).getTitle());
                    break;
                case R.id.iv_ad_top1:
                    openWebPage(topCaseAdList.get(0).getUrl(), topCaseAdList.get(0).getTitle());
                    break;
                case R.id.iv_cars_share:
                    // shareUrl and sharePic come from the series response, and the series name is
                    // used as the share title.
                    shareUtil.shareWebLink(SHARE_MEDIA.MORE, sharePic, shareUrl, seriesName, 6);
                    break;
                case R.id.iv_cars_shopping:
                    intent = new Intent(activity, ShoppingCartActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.iv_communication:
                    openWeChatMiniProgram();
                    break;
                case R.id.iv_titleimg:
                // layout_produce_show shares the title image's branch, which opens the picture
                // gallery without a type extra. vr_list is attached only when it is non-empty.
                case R.id.layout_produce_show:
                    if (carSpecifics != null) {
                        intent = new Intent(activity, ImageTypesActivity.class);
                        intent.putExtra("id", seriesId);
                        intent.putExtra("name", seriesName);
                        intent.putExtra("price", carSpecifics.getData().getSeriesinfo().getMsrp());
                        intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                        intent.putExtra("vr", seriesInfo.getVr());
                        if (seriesInfo.getVr_list().size() > 0) {
                            intent.putParcelableArrayListExtra("vr_list", seriesInfo.getVr_list());
                        }
                        intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    break;
                case R.id.iv_vr:
                    intent = new Intent(activity, VRPageActivity.class);
                    intent.putExtra("url", seriesInfo.getVr());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.rl_comment:
                    intent = new Intent(activity, OwnersCommentsActivity1.class);
                    intent.putExtra("id", seriesId);
                    intent.putExtra("name", seriesName);
                    intent.putExtra("oil", carSpecifics.getData().getSeriesinfo().getOil());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;

                // The toolbar back button does not always leave: checkEnquiryLimit either finishes
                // the activity or shows the price-enquiry sheet.
                case R.id.ib_back:
                    checkEnquiryLimit();
                    break;
                case R.id.tv_appearance:
                    if (carSpecifics != null) {
                        intent = new Intent(activity, ImageTypesActivity.class);
                        intent.putExtra("id", seriesId);
                        intent.putExtra("name", seriesName);
                        intent.putExtra("price", carSpecifics.getData().getSeriesinfo().getMsrp());
                        intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                        intent.putExtra("vr", seriesInfo.getVr());
                        // Sends type 1 to the gallery; the tv_trim branch sends 3, and the
                        // title-image branch sends none.
                        intent.putExtra("type", 1);
                        if (seriesInfo.getVr_list().size() > 0) {
                            intent.putParcelableArrayListExtra("vr_list", seriesInfo.getVr_list());
                        }
                        intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    break;
                case R.id.tv_trim:
                    if (carSpecifics != null) {
                        intent = new Intent(activity, ImageTypesActivity.class);
                        intent.putExtra("id", seriesId);
                        intent.putExtra("name", seriesName);
                        intent.putExtra("price", carSpecifics.getData().getSeriesinfo().getMsrp());
                        intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                        intent.putExtra("vr", seriesInfo.getVr());
                        intent.putExtra("type", 3);
                        if (seriesInfo.getVr_list().size() > 0) {
                            intent.putParcelableArrayListExtra("vr_list", seriesInfo.getVr_list());
                        }
                        intent.putExtra("queryUrl", carSpecifics.getData().getSeriesinfo().getQueryUrl());
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    break;
                case R.id.tv_query:
                    // Logs the w_cx_inquiry event, then opens the enquiry form with that same
                    // channel.
                    CollectionActionUtils.postHomeEvent(activity, "w_cx_inquiry", seriesId);
                    intent = new Intent(activity, EnquiryActivity.class);
                    intent.putExtra("channel", "w_cx_inquiry");
                    intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                    startActivity(intent);
                    break;
                case R.id.ll_ail_query:
                    // Opens the series' query link as a VIEW intent when
                    // AppInfoUtil.isAlipayInstalled returns true. Otherwise a short toast is
                    // shown.
                    if (AppInfoUtil.isAlipayInstalled(getApplicationContext())) {
                        Uri uri = Uri.parse(seriesInfo.getAilpay_query());
                        intent = new Intent("android.intent.action.VIEW", uri);
                        activity.startActivity(intent);
                    } else {
                        MyToast.showShortToast(activity, "您未安装支付宝");
                    }
                    break;
                case R.id.ll_collect:
                    // Reads the session again, since a login may have happened after initView.
                    // Without a session, the login prompt is shown instead of toggling the
                    // favourite.
                    sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
                    if (!sessionId.equals("")) {
                        InspectionUtil.checkFocus(activity, iv_cars_collect, seriesId, "series");
                    } else {
                        InspectionUtil.showLogin(CarSpecificsActivity.this);
                    }
                    break;
                case R.id.tv_doc:
                    showEnduranceDialog(pingCeList);
                    break;
                case R.id.tv_add_shopping:
                    // The label set by checkCartStatus or addToCart decides the action. "加入购物车"
                    // adds to the cart, which requires a session; any other label opens the cart
                    // screen.
                    if (tv_add_shopping.getText().equals("加入购物车")) {
                        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
                        if (!sessionId.equals("")) {
                            addToCart();
                        } else {
                            InspectionUtil.showLogin(CarSpecificsActivity.this);
                        }
                    } else {
                        intent = new Intent(activity, ShoppingCartActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    break;
                case R.id.tv_address:
                    intent = new Intent(activity, AddressActivity.class);
                    // onActivityResult has no branch for 156; the chosen city is picked up from
                    // preferences in onResume.
                    startActivityForResult(intent, 156);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.rl_pk:
                    // When the comparison list is empty and the series has products, the first
                    // model is added as entry 0 and saved before the PK screen opens. A non-empty
                    // list goes to the PK screen unchanged.
                    if (pkList.size() == 0) {
                        //如果pk列表数据为空,传入参数条件为顶部车型，目前作为首个车型展示
                        if (productList.size() > 0 && productList.get(0).getList().size() > 0) {
                            CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX models = productList.get(0).getList().get(0).getList().get(0).getData().get(0);
                            for (PK.DataBean bean : pkList) {
                                if (bean.getId() == models.getId()) {
                                    pkList.remove(bean);
                                    return;
                                }
                            }
                            PK.DataBean dataBean = new PK.DataBean();
                            dataBean.setTitle(seriesName + "  " + models.getTitle());
                            dataBean.setId(models.getId());
                            dataBean.setMsrp(models.getMsrp());
                            pkList.add(0, dataBean);//默认在数据第一个位置添加车型
                            ListDataSave.saveList("ModelList", pkList);
                        }
                    }
                    intent = new Intent(CarSpecificsActivity.this, PKActivity.class);
                    // Request 335 makes onActivityResult post PKStateEvent when the PK screen
                    // returns.
                    startActivityForResult(intent, 335);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.ll_purchase_tax:
                    intent = new Intent(activity, PurchaseTaxActivity.class);
                    intent.putExtra("id", seriesId);
                    intent.putExtra("name", seriesName);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK, unregisters from EventBus and clears InspectionUtil's static
        // context and dialog, so they no longer refer to this activity. Requests 156, 160, 292,
        // 384 and 385 are cancelled, and shareUtil stops any drawing in progress.
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }
        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog = null;
        }
        HttpLoader.cancelRequest(156);
        HttpLoader.cancelRequest(160);
        HttpLoader.cancelRequest(292);
        HttpLoader.cancelRequest(384);
        HttpLoader.cancelRequest(385);
        if (shareUtil != null) {
            shareUtil.cancelDrawing();
        }
        hedgeDialog = null;
    }

    /**
     * EventBus delivers PKEvent here on the main thread, following the onEventMainThread naming
     * convention. The event's list always replaces pkList and is saved and counted. A non-zero
     * type also starts the +1 animation from the event's view and logs a pk event carrying that
     * type.
     */
    public void onEventMainThread(PKEvent event) {
        View startView = event.getView();//用来获取开始动画的view
        int type = event.getType();
        pkList = event.getList();
        if (type != 0) {
            location = new int[2];
            // The start point is captured now, while the source view is laid out. playFlyAnimation
            // reads it from the location field when the handler message runs.
            startView.getLocationInWindow(location);
            plusOneView = new TextView(activity);
            plusOneView.setText("+1");
            plusOneView.setTextColor(getResources().getColor(R.color.color_f2382e));
            plusOneView.setTextSize(12);
            // The worker thread only posts message 0. mHandler then calls playFlyAnimation on the
            // main thread after this callback has returned.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(0);
                }
            }).start();
            CollectionActionUtils.postHomeEvent(activity, "pk", event.getType() + "");
        }
        ListDataSave.saveList("ModelList", pkList);
        updateCarBadge(pkList.size());
    }

    /**
     * Shows the count when it is positive. Otherwise INVISIBLE hides the badge but keeps its space
     * in the layout.
     */
    public void updateCarBadge(int count) {
        if (count > 0) {
            car_badge.setVisibility(View.VISIBLE);
            car_badge.setText(count + "");
        } else {
            car_badge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Logs this series with currentDate in the enquiry log before the sheet appears, so the next
     * toolbar back press finds it and leaves. The sheet shows the lowest local price with one
     * digit masked and a form prefilled from the stored mobile, shown masked, and name. Submitting
     * needs the privacy box checked.
     */
    public void showEnquiryDialog() {
        EnquiryInfo enquiryInfo = new EnquiryInfo();
        enquiryInfo.setDate(currentDate);
        enquiryInfo.setId(seriesId);
        enquiryList.add(enquiryInfo);
        ListDataSave.saveList("EnquiryList", enquiryList);
        enquiryDialog = BottomDialog.create(getSupportFragmentManager());
        enquiryDialog.setLayoutRes(R.layout.layout_dialog_enquiry_price)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        View layout = v.findViewById(R.id.layout);
                        ImageView close = v.findViewById(R.id.close);
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tv_price = v.findViewById(R.id.tv_price);
                        phoneEdit = v.findViewById(R.id.et_phone);
                        ImageView iv_edit_phone = v.findViewById(R.id.iv_edit_phone);
                        nameEdit = v.findViewById(R.id.et_name);
                        ImageView iv_edit_name = v.findViewById(R.id.iv_edit_name);
                        TextView tv_enquiry = v.findViewById(R.id.tv_enquiry);
                        cb = v.findViewById(R.id.cb);
                        TextView tv_agreement = v.findViewById(R.id.tv_agreement);

                        // Overwrites the msrp field: "12.58-20.98万" becomes "12.58-20.98", and the
                        // part before "-" is "12.58".
                        msrp = msrp.replaceAll(CHINESE_CHAR_REGEX, "");
                        String price = msrp.split("-")[0];
                        int index = price.contains(".") ? price.indexOf(".") : price.length();
                        StringBuffer priceBuffer = new StringBuffer(price);
                        // Hides the digit just before the decimal point. In "12.58" the index is
                        // 2, so position 1 becomes "?" and the label reads "1?.58万". A whole
                        // number hides its last digit: "20" reads "2?万". A price of text only,
                        // like "暂无报价", is empty once stripped and is shown as the server sent it.
                        String newPrice = index > 0 ? priceBuffer.replace(index - 1, index, "?") + "万" : seriesInfo.getMsrp();
                        tv_price.setText(newPrice);
                        tv_title.setText(seriesName + "本地最低成交价");

                        // Only non-empty stored values are prefilled. The phone is shown through
                        // maskSensitiveInfo, and submitEnquiry keeps the stored number as long as
                        // the field still contains a "*".
                        if (!userMobile.equals("")) {
                            phoneEdit.setText(StringUtils.maskSensitiveInfo(userMobile));
                        }
                        if (!userName.equals("")) {
                            nameEdit.setText(userName);
                        }
                        // Both fields start non-focusable. The edit icons below call showKeyboard
                        // on them and move the cursor to the stored value's length.
                        phoneEdit.setFocusable(false);
                        nameEdit.setFocusable(false);
                        tv_enquiry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIUtils.hideKeyboard(phoneEdit);
                                UIUtils.hideKeyboard(nameEdit);
                                if (cb.isChecked()) {
                                    // Focus moves to the sheet's root layout before the form is
                                    // submitted.
                                    layout.requestFocus();
                                    submitEnquiry();
                                } else {
                                    MyToast.showCustomToast(activity, "请同意并勾选隐私声明");
                                }
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                enquiryDialog.dismiss();
                                UIUtils.hideKeyboard(phoneEdit);
                                UIUtils.hideKeyboard(nameEdit);
                            }
                        });
                        iv_edit_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIUtils.showKeyboard(phoneEdit);
                                phoneEdit.setSelection(userMobile.length());
                            }
                        });
                        iv_edit_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIUtils.showKeyboard(nameEdit);
                                nameEdit.setSelection(userName.length());
                            }
                        });
                        tv_agreement.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(activity, StaticPageActivity.class);
                                intent.putExtra("url", "https://a.autoportal.example/aboutus/ys.html");
                                intent.putExtra("title", "");
                                startActivity(intent);
                            }
                        });
                    }
                })
                .setDimAmount(0.4f)//设置阴影透明度
                .setCancelOutside(false)//点击外部消失
                .show();
        // Unlike the resale and endurance sheets, this one is cancelable.
        enquiryDialog.setCancelable(true);
    }

    @Override
    public void onResume() {
        // Reloads only when the city name in preferences differs from the one shown. The first
        // resume after initView finds the same name, so the series is not loaded twice. Returning
        // from the address screen with a different city reloads the series and price-drop data
        // with the new ids.
        super.onResume();
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        String name = SharedPreferencesUitl.getString(activity, "cityname", "");
        if (name.equals(cityName)) {
        } else {
            cityName = name;
            tv_address.setText(name);
            loadCarSpecifics();
            loadReducePrice();
            // Gives the app bar fresh layout params with a new AppBarLayoutBehavior, then expands
            // or collapses it to match isCollapsed as last set by the offset listener.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            params.setBehavior(new AppBarLayoutBehavior(getApplicationContext(), null));
            appBarLayout.setLayoutParams(params);
            if (isCollapsed) {
                appBarLayout.setExpanded(false);
            } else {
                appBarLayout.setExpanded(true);
            }
        }
    }

    @Override
    public void loadData() {
        // Re-reads the session, user details and PK list from storage, updates the badge and
        // fetches the ads. The cart label and count are fetched only when a session id is stored.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        userMobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userName = SharedPreferencesUitl.getString(activity, "user_name", "");
        pkList = ListDataSave.getList("ModelList", PK.DataBean.class);
        updateCarBadge(pkList.size());
        loadAds();
        if (!sessionId.equals("")) {
            checkCartStatus();
            refreshCartCount();
        }
    }

    /**
     * 提交询价表单
     */
    public void submitEnquiry() {
        // If the phone field still holds masked text containing "*", the user did not change it,
        // so the stored userMobile is submitted.
        String inputPhone = phoneEdit.getText().toString().trim();
        if (!inputPhone.contains("*")) {
            userMobile = inputPhone;
        }
        userName = nameEdit.getText().toString().trim();
        // Checks run in order, name first and then mobile format. The first failure shows a toast
        // and nothing is sent.
        if (StringUtils.isBlank(userName)) {
            MyToast.showCustomToast(activity, "请输入姓名");
        } else if (!NetWorkUtils.isMobileNumber(userMobile)) {
            MyToast.showCustomToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
        } else {
            extras.clear();
            extras.put("seriesId", seriesId);
            extras.put("mobile", userMobile);
            extras.put("name", userName);
            extras.put("provinceId", provinceId);
            extras.put("cityId", cityId);
            extras.put("wish", "1");
            // Task 327. The server message is shown for any response, but the sheet closes only
            // when the code is 200.
            HttpLoader.post(priceInquiryUrl, extras, PriceInquiry1.class, 327, new HttpLoader.ResponseListener() {

                @Override
                public void onGetResponseSuccess(int taskId, RBResponse response) {
                    PriceInquiry1 bean = (PriceInquiry1) response;
                    MyToast.showShortToast(activity, bean.getMessage());
                    if (bean.getCode() == 200) {
                        enquiryDialog.dismiss();
                    }
                }

                @Override
                public void onGetResponseError(int taskId, VolleyError error) {
                }
            });
        }
    }


    /**
     * Decides what the toolbar back button does. Without a session it finishes. With one, it reads
     * the enquiry log: an empty log shows the sheet, and 5 entries finish the activity. With 1 to
     * 4 entries, a log from another day is cleared and the sheet is shown; a same-day log finishes
     * if it holds this series and shows the sheet otherwise. For example, with today's log [A, B]
     * on series C, the sheet is shown and logs C, so a second back press finishes.
     */
    private void checkEnquiryLimit() {
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (!sessionId.equals("")) {
            enquiryList = ListDataSave.getList("EnquiryList", EnquiryInfo.class);
            if (enquiryList.size() > 0 && enquiryList.size() < 5) {
                lastEnquiry = enquiryList.get(0);
                // Only entry 0, the earliest added, is checked for the date. Entries are appended,
                // and the log is cleared on a new day, so all entries share one date.
                if (!lastEnquiry.getDate().equals(currentDate)) {
                    enquiryList.clear();
                    ListDataSave.saveList("EnquiryList", enquiryList);
                    //弹层询价
                    showEnquiryDialog();
                } else {
                    // needEnquiry ends true only if no entry matches. A match sets it false,
                    // finishes the activity and breaks out of the loop.
                    for (int i = 0; i < enquiryList.size(); i++) {
                        if (enquiryList.get(i).getId().equals(seriesId)) {
                            needEnquiry = false;
                            finish();
                            overridePendingTransition(R.anim.back_in, R.anim.back_out);
                            break;
                        } else {
                            needEnquiry = true;
                        }
                    }
                    if (needEnquiry) {
                        //弹层询价
                        showEnquiryDialog();
                    }
                }
            } else if (enquiryList.size() == 5) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            } else if (enquiryList.size() == 0) {
                //弹层询价
                showEnquiryDialog();
            }
        } else {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    @Override
    public void initView() {
        // Sets the layout and binds the views before anything else, since everything after this
        // reads the bound fields. The EventBus registration made here is undone in onDestroy.
        setContentView(R.layout.seriesinfo_layout1);
        Utils.initStatusBar(this, false, true);
        Utils.setStatusBarLightMode(true, this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Dimensions are resolved to pixels. The toolbar height becomes the status-bar height plus
        // the 45dp base, so its content clears the status bar area.
        electrocarHeight = (int) getResources().getDimension(R.dimen.base60dp);
        toolbarHeight = (int) getResources().getDimension(R.dimen.base45dp);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        toolbar.getLayoutParams().height = statusBarHeight + toolbarHeight;
        toolbar.setLayoutParams(toolbar.getLayoutParams());
        // Fixed for the life of the activity, so an enquiry shown after midnight is still logged
        // under the start date.
        currentDate = DateUtils.formatDate(System.currentTimeMillis());
        seriesId = getIntent().getStringExtra("id");
        offer = getIntent().getStringExtra("offer");
        // A "news" extra of true makes the series load collapse the app bar and open tab 1.
        fromNews = getIntent().getBooleanExtra("news", false);
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        blackAppearanceIcon = getResources().getDrawable(R.drawable.black_appearance);
        blackTrimIcon = getResources().getDrawable(R.drawable.black_trim);
        blackPictureIcon = getResources().getDrawable(R.drawable.black_picture);
        whiteAppearanceIcon = getResources().getDrawable(R.drawable.white_appearance);
        whiteTrimIcon = getResources().getDrawable(R.drawable.white_trim);
        whitePictureIcon = getResources().getDrawable(R.drawable.white_picture);
        // Requests fine location, with the explanation shown by PermissionInterceptor. Both
        // callbacks are empty, so nothing here depends on the outcome.
        XXPermissions.with(this).permission("android.permission.ACCESS_FINE_LOCATION")
                .interceptor(new PermissionInterceptor("位置权限说明：\n用于展示本地城市报价"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
        shareUtil = new ShareUtil(this);
        animOffset = (int) getResources().getDimension(R.dimen.base30dp);
        bindClickListeners();
        pkList = ListDataSave.getList("ModelList", PK.DataBean.class);
        tv_title.setVisibility(View.GONE);
        seriesHistory = ListDataSave.getList("SeriesList", Condition.class);
        toolLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_tool.setLayoutManager(toolLayoutManager);
        appChannel = AppInfoUtil.getChannel(activity);
        // Discounts load once per activity. Unlike the series and price-drop data, they are not
        // fetched again when the city changes.
        loadDiscounts();
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        userMobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userName = SharedPreferencesUitl.getString(activity, "user_name", "");
        // The city fields are set before the first load, so onResume sees the same name afterwards
        // and skips a duplicate request.
        tv_address.setText(cityName);
        loadCarSpecifics();
        loadReducePrice();
        CollectionActionUtils.postHomeEvent(this, "series_load", seriesId);
        // Fades the toolbar from clear to white as the app bar collapses and swaps the light icons
        // for dark ones halfway. For an app bar 1200 px high, a 200 px toolbar and an 80 px status
        // frame, maxScroll is (1200-200-80)/2 = 460. An offset of 100 gives alpha
        // round(100/460*255) = 55 with light icons, 230 gives 128 with dark icons and the title
        // shown, and 460 or more counts as collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Rect outRect1 = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
                // This local shadows the field: it is the top of the visible display frame,
                // measured on each offset change.
                int statusBarHeight = outRect1.top;
                int maxScroll = (appBarLayout.getHeight() - toolbar.getHeight() - statusBarHeight) / 2;
                int absVerticalOffset = Math.abs(verticalOffset);
                if (absVerticalOffset <= 0) {
                    // At rest, a page without a VR view gets a toolbar tinted black at alpha 20.
                    // With VR, the toolbar keeps its last colour.
                    if (seriesInfo != null && seriesInfo.getVr().equals("")) {
                        toolbar.setBackgroundColor(Color.argb(20, 0, 0, 0));
                    }
                    isCollapsed = false;
                } else if (absVerticalOffset > 0 && absVerticalOffset < maxScroll) {
                    isCollapsed = false;
                    int alpha = Math.round((float) (absVerticalOffset - 0) / maxScroll * 255);
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    if (alpha <= 126) {
                        // The light icons and white address text are restored only without a VR
                        // view. With VR, the header keeps the dark icons set in loadCarSpecifics.
                        if (seriesInfo != null && seriesInfo.getVr() != null && seriesInfo.getVr().equals("")) {
                            ib_back.setImageDrawable(getResources().getDrawable(R.drawable.white_return));
                            iv_cars_share.setImageDrawable(getResources().getDrawable(R.drawable.car_share));
                            iv_cars_shopping.setImageDrawable(getResources().getDrawable(R.drawable.cars_shopping_white));
                            tv_address.setTextColor(getResources().getColor(R.color.white));

                        }
                        tv_title.setVisibility(View.GONE);
                    } else {
                        ib_back.setImageDrawable(getResources().getDrawable(R.drawable.renturn));
                        iv_cars_share.setImageDrawable(getResources().getDrawable(R.drawable.car_share1));
                        iv_cars_shopping.setImageDrawable(getResources().getDrawable(R.drawable.cars_shopping));
                        tv_address.setTextColor(getResources().getColor(R.color.color_3A3A3A));
                        tv_title.setVisibility(View.VISIBLE);
                    }
                } else if (absVerticalOffset >= maxScroll) {
                    isCollapsed = true;
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ib_back.setImageDrawable(getResources().getDrawable(R.drawable.renturn));
                    iv_cars_share.setImageDrawable(getResources().getDrawable(R.drawable.car_share1));
                    iv_cars_shopping.setImageDrawable(getResources().getDrawable(R.drawable.cars_shopping));
                    tv_title.setVisibility(View.VISIBLE);
                    tv_address.setTextColor(getResources().getColor(R.color.color_3A3A3A));
                }

            }
        });
    }

    /**
     * A series with an empty VR link shows the static title image. Otherwise the rotating viewer
     * shows the images of vr_list entry 0, so that entry must exist whenever the link is
     * non-empty.
     */
    private void updateVrView() {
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
     * IndicatorNavigator
     */
    private void setupTabs() {
        // productList is set here rather than with the other response fields. switchTab's pk
        // branch, called at the end of this method, reads it.
        productList = carSpecifics.getData().getProduct_list();
        indicatorHelper = new FragmentContainerHelper();
        tabs_type.setBackgroundColor(Color.parseColor("#FFFFFF"));
        navigator = new CommonNavigator(AutomakerApplication.getContext());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reports zero tabs while aboutList is null.
                return aboutList == null ? 0 : aboutList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(8);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return indicator;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                titleView = new SimplePagerTitleView(context);
                titleView.setText(aboutList.get(index).getTxt());
                titleView.setNormalColor(getResources().getColor(R.color.color_8E8E93));
                titleView.setSelectedColor(getResources().getColor(R.color.color_050B25));
                titleView.setmNormalSize(14);
                titleView.setmSelectedSize(18);
                titleView.setBold(true);
                // A tap selects the tab, moves the indicator, collapses the app bar with animation
                // and swaps the fragment. Each title captures its own index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTab = index;
                        indicatorHelper.handlePageSelected(index);
                        appBarLayout.setExpanded(false, true);
                        switchTab(index);
                    }
                });
                return titleView;

            }

        };
        navigator.setAdapter(adapter);
        tabs_type.setNavigator(navigator);

        indicatorHelper.attachMagicIndicator(tabs_type);
        // Selects the remembered tab without animation and loads its fragment, so a reload keeps
        // the user on the same tab.
        indicatorHelper.handlePageSelected(selectedTab, false);//入参控制默认选中项
        switchTab(selectedTab);
    }

    /**
     * Routes the header controls to onClick. Rows built from data, the switching link and the live
     * row get their own listeners in loadCarSpecifics.
     */
    private void bindClickListeners() {
        ib_back.setOnClickListener(this);
        iv_titleimg.setOnClickListener(this);
        iv_rotating.showLayout.setOnClickListener(this);
        rl_pk.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        iv_cars_share.setOnClickListener(this);
        iv_vr.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_add_shopping.setOnClickListener(this);
        rl_comment.setOnClickListener(this);
        ll_ail_query.setOnClickListener(this);
        iv_ad_top.setOnClickListener(this);
        iv_ad_top1.setOnClickListener(this);
        iv_cars_shopping.setOnClickListener(this);
        tv_doc.setOnClickListener(this);
        iv_communication.setOnClickListener(this);
        ll_purchase_tax.setOnClickListener(this);
        tv_appearance.setOnClickListener(this);
        tv_trim.setOnClickListener(this);
    }


    /**
     * 车系信息
     */
    private void loadCarSpecifics() {
        // Fetches the series with the session and city ids under task 156 and renders the page in
        // a fixed order: response fields, tabs, VR header, then each optional block. The spinner
        // is hidden on error and near the end of success, and comments and history come last.
        extras.clear();
        extras.put("id", seriesId);
        extras.put("session_id", sessionId);
        extras.put("provinceid", provinceId);
        extras.put("cityid", cityId);
        HttpLoader.get(bseriesInfoUrl, extras, CarSpecifics.class, 156, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int taskId, VolleyError error) {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int taskId, RBResponse response) {
                // These fields are replaced on every load, so after a city-change reload the
                // clicks read the newest response.
                carSpecifics = (CarSpecifics) response;
                seriesInfo = carSpecifics.getData().getSeriesinfo();
                aboutList = carSpecifics.getData().getAbout_list();
                nevList = seriesInfo.getXinnengyuan();
                cardList = seriesInfo.getCard_list();
                switchingList = seriesInfo.getE_bcatesubid();
                seriesName = seriesInfo.getName();
                shareUrl = seriesInfo.getShareUrl();
                sharePic = seriesInfo.getSharePic();
                viewValue = seriesInfo.getView_value();
                rankInfoList = seriesInfo.getRank_info_new();
                semList = seriesInfo.getSem_list();
                recommendList = carSpecifics.getData().getRecommend();
                liveInfoList = seriesInfo.getLive_info();
                allTagsList = seriesInfo.getAll_tags();
                pingCeList = seriesInfo.getPingce();
                tv_car_name.setText(seriesName);
                tv_communication_name.setText(seriesName + " 车友群正在热聊中");
                // Set before setupTabs, so the tab strip starts on index 1.
                if (fromNews) {
                    appBarLayout.setExpanded(false, false);
                    selectedTab = 1;
                }
                setupTabs();
                updateVrView();
                // A related series, when present, shows its first entry and opens a new instance
                // of this activity for that id. The car name is then limited to 8 ems.
                if (switchingList != null && switchingList.size() > 0) {
                    ll_switching.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(switchingList.get(0).getImg(), iv_switching);
                    tv_switching_name.setText(switchingList.get(0).getTitle());
                    ll_switching.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent = new Intent(activity, CarSpecificsActivity.class);
                            intent.putExtra("id", switchingList.get(0).getId());
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });
                    tv_car_name.setMaxEms(8);
                } else {
                    ll_switching.setVisibility(View.GONE);
                }
                if (liveInfoList != null && liveInfoList.size() > 0) {
                    rl_live.setVisibility(View.VISIBLE);
                    tv_live_state.setText(liveInfoList.get(0).getTips());
                    tv_live_doc.setText(liveInfoList.get(0).getLive_title());
                    rl_live.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(activity, LiveWebViewActivity.class);
                            intent.putExtra("url", liveInfoList.get(0).getUrl());
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });
                } else {
                    rl_live.setVisibility(View.GONE);
                }
                // An empty name or value hides its matching separator line; the text is set either
                // way.
                if (viewValue.getName().equals("")) {
                    ll_oil_line.setVisibility(View.GONE);
                } else {
                    ll_oil_line.setVisibility(View.VISIBLE);
                }
                if (viewValue.getValue().equals("")) {
                    ll_oil_line1.setVisibility(View.GONE);
                } else {
                    ll_oil_line1.setVisibility(View.VISIBLE);
                }
                tv_oil.setText(viewValue.getName());
                tv_oil_money.setText(viewValue.getValue());
                // The header style depends on the VR link. Without VR it uses white text and
                // icons; with VR it uses dark ones, dark toolbar icons and no bottom background.
                if (seriesInfo.getVr().equals("")) {
                    iv_vr.setVisibility(View.GONE);
                    tv_appearance.setTextColor(getResources().getColor(R.color.white));
                    pic_num.setTextColor(getResources().getColor(R.color.white));
                    tv_trim.setTextColor(getResources().getColor(R.color.white));
                    tv_appearance.setCompoundDrawablesWithIntrinsicBounds(whiteAppearanceIcon, null, null, null);
                    tv_trim.setCompoundDrawablesWithIntrinsicBounds(whiteTrimIcon, null, null, null);
                    pic_num.setCompoundDrawablesWithIntrinsicBounds(whitePictureIcon, null, null, null);
                } else {
                    iv_vr.setVisibility(View.VISIBLE);
                    ll_bottom_bg.setBackground(null);
                    ib_back.setImageDrawable(getResources().getDrawable(R.drawable.renturn));
                    iv_cars_share.setImageDrawable(getResources().getDrawable(R.drawable.car_share1));
                    iv_cars_shopping.setImageDrawable(getResources().getDrawable(R.drawable.cars_shopping));
                    tv_address.setTextColor(getResources().getColor(R.color.color_3A3A3A));
                    tv_address.setTextColor(getResources().getColor(R.color.color_3A3A3A));
                    tv_appearance.setTextColor(getResources().getColor(R.color.color_333333));
                    pic_num.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_trim.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_appearance.setCompoundDrawablesWithIntrinsicBounds(blackAppearanceIcon, null, null, null);
                    tv_trim.setCompoundDrawablesWithIntrinsicBounds(blackTrimIcon, null, null, null);
                    pic_num.setCompoundDrawablesWithIntrinsicBounds(blackPictureIcon, null, null, null);
                }
                tv.setText(seriesInfo.getPrice_title() + "：");
                if (allTagsList != null && allTagsList.size() > 0) {
                    flow_layout.setVisibility(View.VISIBLE);
                    // fontList is read from rank entry 0 whenever the rank list is present.
                    if (rankInfoList != null) {
                        fontList = rankInfoList.get(0).getFont();
                    }
                    tagLayoutManager = new LinearLayoutManager(activity);
                    tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    flow_layout.setLayoutManager(tagLayoutManager);
                    tagAdapter = new CarSpecificsTagAdapter(activity, R.layout.flow_car_tag_rank, allTagsList);
                    flow_layout.setAdapter(tagAdapter);
                    tagAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                            if (ButtonUtil.isRepeatClick()) {
                                return;
                            }
                            // Tags without a URL act by type: custom_tags opens recommendations,
                            // resale_vlaueshop opens the resale dialog with the tag's data, and
                            // manyidu parses its number as an int. Tags with a URL open hedge
                            // links in H5PageActivity and all others in StaticPageActivity.
                            if (allTagsList.get(position).getUrl().equals("")) {
                                if (allTagsList.get(position).getType().equals("custom_tags")) {
                                    intent = new Intent(activity, CarRecommendActivity.class);
                                    intent.putExtra("custom_tag", allTagsList.get(position).getNumber());
                                    activity.startActivity(intent);
                                    ((Activity) activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                } else if (allTagsList.get(position).getType().equals("resale_vlaueshop")) {
                                    showHedgeRatioDialog(allTagsList.get(position).getData());
                                } else if (allTagsList.get(position).getType().equals("manyidu")) {
                                    intent = new Intent(activity, NewEnergySatisfactionActivity.class);
                                    intent.putExtra("p", Integer.valueOf(allTagsList.get(position).getNumber()));
                                    activity.startActivity(intent);
                                    ((Activity) activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }
                            } else {
                                if (allTagsList.get(position).getType().equals("hedge")) {
                                    intent = new Intent(activity, H5PageActivity.class);
                                    intent.putExtra("url", allTagsList.get(position).getUrl());
                                    startActivity(intent);
                                    ((Activity) activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                } else {
                                    intent = new Intent(activity, StaticPageActivity.class);
                                    intent.putExtra("url", allTagsList.get(position).getUrl());
                                    activity.startActivity(intent);
                                    ((Activity) activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }
                            }
                        }
                    });
                } else {
                    flow_layout.setVisibility(View.GONE);
                }
                tv_title.setText(seriesInfo.getName());
                // A purchase-tax amount of 0 hides the row. Otherwise the row shows the series
                // name and the amount followed by "元".
                if (seriesInfo.getMoney() == 0) {
                    ll_purchase_tax.setVisibility(View.GONE);
                } else {
                    tv_purchase_tax_name.setText(seriesInfo.getName());
                    ll_purchase_tax.setVisibility(View.VISIBLE);
                    tv_purchase_tax.setText(seriesInfo.getMoney() + "元");
                }
                tv_model.setText(seriesInfo.getAuto_type_desc());
                updateCarBadge(pkList.size());//更新badge个数
                // Splits the price at the first "万". "10.98万起" shows "10.98" with unit "万起",
                // "10.98-20.98万" shows "10.98-20.98" with "万", and text without "万" is shown whole
                // with the unit hidden. The raw string stays in msrp for the enquiry sheet.
                msrp = seriesInfo.getMsrp();
                if (msrp.contains("万起")) {
                    tv_unit.setText("万起");
                    tv_msrp.setText(msrp.substring(0, msrp.indexOf("万")));
                } else if (msrp.contains("万")) {
                    tv_unit.setText("万");
                    tv_msrp.setText(msrp.substring(0, msrp.indexOf("万")));
                } else {
                    tv_unit.setVisibility(View.GONE);
                    tv_msrp.setText(msrp);
                }
                pic_num.setText(seriesInfo.getPicnum() + "图片");
                if (seriesInfo.getIs_focus() == 1) {
                    iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect11));
                } else {
                    iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect1));
                }
                // Title image URLs containing "product/1_1024" get the "!img.750x500" suffix
                // appended; other URLs load as given.
                titleImageUrl = seriesInfo.getTitleimg();
                if (titleImageUrl.contains("product/1_1024")) {
                    titleImageUrl = titleImageUrl + "!img.750x500";
                }
                // Glide refuses a destroyed activity, so the load is skipped once the activity is
                // finishing.
                if (!isFinishing()) {
                    Glide.with(CarSpecificsActivity.this).load(titleImageUrl).placeholder(R.drawable.banner2x).into(iv_titleimg);

                }

                if (semList.size() > 0) {
                    sem.setVisibility(View.VISIBLE);
                    // A reload after a city change replaces the rows of the previous load.
                    ll_sem.removeAllViews();
                    for (int i = 0; i < semList.size(); i++) {
                        View view = View.inflate(activity, R.layout.layout_child_car_apply, null);
                        TextView tv_apply_tag = view.findViewById(R.id.tv_apply_tag);
                        TextView tv_apply_content = view.findViewById(R.id.tv_apply_content);
                        if (semList.get(i).getCate().equals("")) {
                            tv_apply_tag.setVisibility(View.GONE);
                        } else {
                            tv_apply_tag.setVisibility(View.VISIBLE);
                            tv_apply_tag.setText(semList.get(i).getCate());
                        }
                        tv_apply_content.setText(semList.get(i).getTitle());
                        int position = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Appends the app channel as a from parameter joined with "&", and
                                // uses the row's title as the page title.
                                openWebPage(semList.get(position).getUrl() + "&from=" + appChannel, semList.get(position).getTitle());
                            }
                        });
                        ll_sem.addView(view);
                    }
                } else {
                    sem.setVisibility(View.GONE);
                }
                // New-energy series show the figures of nevList entry 0 on the nev background. The
                // test row, and the taller ll_electrocar height that goes with it, appear only
                // when test entries exist.
                if (nevList.size() > 0) {
                    rl_electrocar.setVisibility(View.VISIBLE);
                    bg.setBackground(getDrawable(R.drawable.bg_nev));
                    if (pingCeList.size() > 0) {
                        rl_cssc.setVisibility(View.VISIBLE);
                        String pingCe = pingCeList.get(0).getName() + pingCeList.get(0).getTitle();
                        tv_doc.setText(pingCe);
                        ViewGroup.LayoutParams layoutParams = ll_electrocar.getLayoutParams();
                        layoutParams.height = electrocarHeight;
                        ll_electrocar.setLayoutParams(layoutParams);
                    } else {
                        rl_cssc.setVisibility(View.GONE);
                    }
                    nevBean = nevList.get(0);
                    // A value of "0" means there is no figure: the companion label reads "暂无数据"
                    // and the value view is hidden. The same rule applies to all four figures.
                    if (!nevBean.getDiandongji_ml().equals("0")) {
                        tv_horsepower.setText(nevBean.getDiandongji_ml());
                    } else {
                        tv_horsepower1.setText("暂无数据");
                        tv_horsepower.setVisibility(View.GONE);
                    }
                    if (!nevBean.getXuhanglicheng().equals("0")) {
                        tv_endurance.setText(nevBean.getXuhanglicheng());
                    } else {
                        tv_endurance1.setText("暂无数据");
                        tv_endurance.setVisibility(View.GONE);
                    }
                    if (!nevBean.getK_chongdian().equals("0")) {
                        tv_fast_charge.setText(nevBean.getK_chongdian());
                    } else {
                        tv_fast_charge1.setText("暂无数据");
                        tv_fast_charge.setVisibility(View.GONE);
                    }
                    if (!nevBean.getM_chongdian().equals("0")) {
                        tv_trickle_charge.setText(nevBean.getM_chongdian());
                    } else {
                        tv_trickle_charge1.setText("暂无数据");
                        tv_trickle_charge.setVisibility(View.GONE);
                    }
                } else {
                    rl_electrocar.setVisibility(View.GONE);
                    bg.setBackground(getDrawable(R.drawable.bg_fv));
                }
                // Tool items act only when their status is 1, and the type picks the target.
                // "param" records is_sale before opening the parameters.
                toolList = carSpecifics.getData().getTool_list();
                toolAdapter = new CarSpecificsToolAdapter(activity, R.layout.layout_tool_car_specifics_item, toolList);
                rv_tool.setAdapter(toolAdapter);
                toolAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                        if (ButtonUtil.isRepeatClick()) {
                            return;
                        }
                        if (toolList.get(position).getStatus() == 1) {
                            switch (toolList.get(position).getType()) {
                                case "2sc":
                                    intent = new Intent(activity, H5PageActivity.class);
                                    intent.putExtra("url", toolList.get(position).getUrl());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    break;
                                case "param":
                                    saleType = toolList.get(position).getIs_sale();
                                    openParametersWithSale(saleType);
                                    break;
                                case "remark":
                                    intent = new Intent(activity, OwnersCommentsActivity1.class);
                                    intent.putExtra("id", seriesId);
                                    intent.putExtra("name", seriesName);
                                    intent.putExtra("oil", seriesInfo.getOil());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    break;
                                case "lowest_price":
                                    intent = new Intent(activity, CarsNakedPriceActivity.class);
                                    intent.putExtra("id", seriesId);
                                    intent.putExtra("name", seriesName);
                                    intent.putExtra("auto_status", seriesInfo.getAuto_status());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    break;
                                case "shopping_guide":
                                    intent = new Intent(activity, StaticPageActivity.class);
                                    intent.putExtra("url", toolList.get(position).getUrl());
                                    activity.startActivity(intent);
                                    ((Activity) activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    break;
                            }
                        }
                    }
                });
                // A non-null offer collapses the app bar without animation once the data is drawn.
                loading.setVisibility(View.GONE);
                if (offer != null) {
                    appBarLayout.setExpanded(false, false);
                }
                showComments();
                // Recorded only after a successful load, when seriesInfo carries the name.
                saveSeriesHistory();
            }

        });
    }

    /**
     * 打开小程序
     */
    private void openWeChatMiniProgram() {
        // Opens a WeChat mini-program page through the OpenSDK, with this series id in the page
        // path.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/user/customer/index?id="+seriesId;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Fetches whether the series is a favourite under task 160 and sets the star icon. Nothing is
     * sent without a session. Code 202 calls ReLogin and then runs the same check again; any other
     * code reads the status flag.
     */
    public void checkFocus(String t) {
        extras.clear();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (!sessionId.equals("")) {
            extras.put("act", "checkfocus");
            extras.put("session_id", sessionId);
            extras.put("id", seriesId);
            extras.put("type", t);
            HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", extras, Status.class, 160, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int taskId, RBResponse response) {
                    Status bean = (Status) response;
                    if (bean.getCode() != 202) {
                        if (bean.getData().getStatus()) {
                            iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect11));
                        } else {
                            iv_cars_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect1));
                        }
                    } else {
                        new ReLogin().relogin(activity);
                        checkFocus("series");
                    }

                }

                @Override
                public void onGetResponseError(int taskId, VolleyError error) {
                }
            }, false);
        }
    }

    private void loadDiscounts() {
        // Task 284 with no parameter map; the id is appended to the URL. Each discount becomes a
        // row added to ll_yh, and tapping a row opens the discount enquiry form. Rows are added to
        // whatever ll_yh already holds.
        HttpLoader.get(discountsUrl + seriesId, null, DiscountsBean.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int taskId, RBResponse response) {
                DiscountsBean bean = (DiscountsBean) response;
                List<DiscountsBean.DataData> discountsList = bean.getData();
                if (discountsList.size() > 0) {
                    ll_yh.setVisibility(View.VISIBLE);
                    for (int i = 0; i < discountsList.size(); i++) {
                        View view = View.inflate(activity, R.layout.layout_child_car_yh, null);
                        TextView tv_apply_tag = view.findViewById(R.id.tv_apply_tag);
                        TextView tv_apply_content = view.findViewById(R.id.tv_apply_content);
                        tv_apply_tag.setText(discountsList.get(i).getTitle());
                        tv_apply_content.setText(discountsList.get(i).getContent());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CollectionActionUtils.postHomeEvent(activity, "w_cx_inquiry", seriesId);
                                intent = new Intent(activity, YHEnquiryActivity.class);
                                intent.putExtra("channel", "w_cx_inquiry");
                                intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                                startActivity(intent);
                            }
                        });
                        ll_yh.addView(view);
                    }
                } else {
                    ll_yh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int taskId, VolleyError error) {
            }
        });
    }

    /**
     * Fetches the local price drop for the current province and city under task 391. A non-empty
     * value is shown as the value followed by "万", and an empty one hides the label. onResume
     * calls this again after a city change.
     */
    private void loadReducePrice() {
        priceParams.clear();
        priceParams.put("id", seriesId);
        priceParams.put("proid", provinceId);
        priceParams.put("cityid", cityId);
        HttpLoader.get("https://product.autoportal.example/new/?c=PrdBseries&a=GetJiangjia", priceParams, NewStatus1.class, 391, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int taskId, RBResponse response) {
                NewStatus1 bean = (NewStatus1) response;
                if (!bean.getData().equals("")) {
                    tv_reduce_price.setVisibility(View.VISIBLE);
                    tv_reduce_price.setText(bean.getData() + "万");
                } else {
                    tv_reduce_price.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int taskId, VolleyError error) {
            }
        });
    }

    /**
     * Fetches the cart list under task 385 with no parameters and shows its count on the cart-icon
     * badge. loadData and a successful addToCart call it.
     */
    private void refreshCartCount() {
        HttpLoader.get(cartListUrl, null, ShoppingCartListBean.class,
                385, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int taskId, RBResponse response) {
                        ShoppingCartListBean bean = (ShoppingCartListBean) response;
                        ShoppingCartListBean.DataBean dataBean = bean.getData();
                        bv_shopping_count.setBadgeCount(dataBean.getCount());
                    }

                    @Override
                    public void onGetResponseError(int taskId, VolleyError error) {

                    }
                });
    }

    /**
     * 打开车系参数
     */
    public void openParameters() {
        // Opens the parameter page with the series' parameter and description URLs. Unlike
        // openParametersWithSale, it sends no is_sale extra.
        intent = new Intent(activity, ParametersActivity.class);
        intent.putExtra("param_url", seriesInfo.getParam());
        intent.putExtra("param_desp_url", seriesInfo.getParam_desp_url());
        intent.putExtra("param_desp_url", seriesInfo.getParam_desp_url());
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * 打开车系参数
     */
    public void openParametersWithSale(int isSale) {
        // Same as openParameters, plus the is_sale value. The "param" tool item calls it with that
        // item's value.
        intent = new Intent(activity, ParametersActivity.class);
        intent.putExtra("param_url", seriesInfo.getParam());
        intent.putExtra("param_desp_url", seriesInfo.getParam_desp_url());
        intent.putExtra("is_sale", isSale);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

}
