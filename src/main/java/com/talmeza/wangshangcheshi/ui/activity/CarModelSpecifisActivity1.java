/*
 * Shows the detail page of one car model and lets the user follow, share, compare, price and
 * enquire about it. initView reads the model id, series id and clickable flag from the intent,
 * then starts four independent HTTP requests: pictures, hedge ratio, model info and owner prices.
 * Each callback fills its own section, and the responses may arrive in any order. The model-info
 * response sets prdInfo, rebuilds the dealer tabs and runs bindCarInfo; until then onClick ignores
 * everything but back. The comparison list is stored through ListDataSave under "ModelList", and
 * adding a model posts a handler message that flies a "+1" label to the bottom comparison button
 * before the badge is updated.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarHedgeRatioBean;
import com.talmeza.wangshangcheshi.bean.CarOwnersPriceBean;
import com.talmeza.wangshangcheshi.bean.DealerList;
import com.talmeza.wangshangcheshi.bean.HedgeRatioBean;
import com.talmeza.wangshangcheshi.bean.NewCarModelSpecifis;
import com.talmeza.wangshangcheshi.bean.NewDealerList;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.PhotoData1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CMDealerListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarDealersAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarHedgeRatioAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarModelPicAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarOwnersPriceBannerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.ui.view.stickyscrollview.StickyScrollViewCallbacks;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 车型详情页面
 */

public class CarModelSpecifisActivity1 extends BaseActivity implements View.OnClickListener {

    // Tab标题
    String[] tabTitles = new String[]{"推荐", "距离最近"};

    // 页码
    private int page = 1;

    // 经销商列表，供地图页面使用
    private ArrayList<NewDealerList.DataBean> dealerBeans;

    // 请求参数
    private HashMap<String, String> params = new HashMap<>();
    private String extra = "";

    // 经销商列表
    private DealerList dealerList;

    // 经销商数据
    private ArrayList<DealerList.DataEntity> dealerEntities = new ArrayList<>();

    private CMDealerListAdapter dealerListAdapter;
    private StickyScrollViewCallbacks scrollCallbacks;
    private StickyScrollViewCallbacks stickyCallbacks;
    private String dealerType = "4s";

    //省份id
    private String provinceId = "";
    //城市id
    private String cityId = "";

    /***
     * 保值率相关
     */
    private CarHedgeRatioAdapter hedgeRatioAdapter;
    private BottomDialog hedgeDialog;
    /**
     * One Intent field shared by every navigation branch and dialog button; each branch assigns a
     * new Intent before starting it, so no extras carry over.
     */
    private Intent intent;
    /**
     * Takes no parameter map: loadHedgeRatio appends the product_id query parameter to this base
     * itself.
     */
    private String hedgeRatioUrl = "https://apis.carsite.example/product/product/hedgeratio";

    /**
     * PK相关
     */
    private List<PK.DataBean> pkList;
    private Drawable pkDrawable;
    public static final int REQUEST_CODE = 101;

    /**
     * 车主价购车的数据
     */
    private CarOwnersPriceBannerAdapter ownersPriceAdapter;
    /**
     * Reused across calls; loadOwnersPrice clears it and refills all five keys each time, so old
     * values never linger.
     */
    private HashMap<String, String> ownersPriceParams = new HashMap<>();
    private String ownersPriceUrl = "https://apis.carsite.example/inquery/chezhu/chezhu-price";

    // 动画终点X偏移
    private int flyOffsetX;
    /**
     * Created on the thread that builds the activity, so messages run on the main looper. The
     * tv_pk branch posts what 0 from a worker thread, and this switch turns it into a UI-thread
     * call to flyToPk.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //开始执行动画
            switch (msg.what) {
                case 0:
                    // Reads plusOneView and pkLocation when the message is handled, so the tv_pk
                    // branch must assign both fields before it sends the message, and it does.
                    flyToPk(plusOneView, pkLocation);
            }
        }
    };
    // 动画开始位置
    private int[] pkLocation;
    /**
     * A new TextView is made for each add, so overlapping animations do not share one label.
     */
    private TextView plusOneView;
    // 动画承载点
    private ViewGroup overlayLayout;

    /**
     * 图片相关
     */
    private String picListUrl = "https://apis.carsite.example/pic/index/getcate-piclist?picclassid=1&pagesize=3&page=1&cid=0";
    /**
     * Only prdid is added here; the paging and category parameters are already part of picListUrl.
     */
    public HashMap<String, String> picParams = new HashMap<>();
    private CarModelPicAdapter picAdapter;
    private LinearLayoutManager picLayoutManager;

    /**
     * Every field below is bound by ButterKnife.bind in initView after setContentView, and each
     * stays null before that call.
     */
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.car_owners_price_banner)
    Banner car_owners_price_banner;

    @BindView(R.id.iv_follow)
    ImageView iv_follow;

    @BindView(R.id.iv_map)
    ImageView iv_map;

    @BindView(R.id.tv_ratio_value)
    TextView tv_ratio_value;

    @BindView(R.id.tv_bottom_pk)
    TextView tv_bottom_pk;

    @BindView(R.id.tv_type1)
    TextView tv_type1;

    @BindView(R.id.tv_type2)
    TextView tv_type2;

    @BindView(R.id.tv_type3)
    TextView tv_type3;

    @BindView(R.id.tv_yuegong)
    TextView tv_yuegong;

    @BindView(R.id.tv_down_payment)
    TextView tv_down_payment;

    @BindView(R.id.tv_full_payment)
    TextView tv_full_payment;

    @BindView(R.id.tabs)
    MagicIndicator tabs;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.rl_pk)
    RelativeLayout rl_pk;
    @BindView(R.id.car_badge)
    TextView car_badge;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_min_price)
    TextView tv_min_price;
    @BindView(R.id.ll_full_payment)
    LinearLayout ll_full_payment;
    @BindView(R.id.ll_loans)
    LinearLayout ll_loans;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type11)
    TextView tv_type11;
    @BindView(R.id.tv_type22)
    TextView tv_type22;
    @BindView(R.id.tv_type33)
    TextView tv_type33;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    @BindView(R.id.tv_wan)
    TextView tv_wan;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_pk)
    TextView tv_pk;
    @BindView(R.id.ll_car_owners_price)
    LinearLayout ll_car_owners_price;
    @BindView(R.id.tv_owners_more)
    TextView tv_owners_more;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.ll_purchase_tax)
    LinearLayout ll_purchase_tax;
    @BindView(R.id.ll_hedge_ratio)
    LinearLayout ll_hedge_ratio;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.tv_purchase_tax_rate)
    TextView tv_purchase_tax_rate;
    @BindView(R.id.tv_purchase_tax_money)
    TextView tv_purchase_tax_money;
    @BindView(R.id.tv_purchase_tax_time)
    TextView tv_purchase_tax_time;
    @BindView(R.id.tv_parameter)
    TextView tv_parameter;
    @BindView(R.id.tv_more_pic)
    TextView tv_more_pic;
    @BindView(R.id.rl_pic)
    RelativeLayout rl_pic;

    /**
     * Created in initView; onDestroy calls cancelDrawing on it, guarded against null.
     */
    private ShareUtil shareUtil;

    private String modelId;
    private String seriesId;
    private String sessionId;
    private String minPrice;
    /**
     * Defaults to true when the intent lacks the extra; false makes loadData disable and grey out
     * the enquiry button.
     */
    private boolean clickable;

    // 车型数据集合
    private List<NewCarModelSpecifis.DataBean.ParamInfoBean> paramInfoList;
    private NewCarModelSpecifis.DataBean.LoanPriceBean loanPrice;
    private String categoryName;
    private String modelTitle;
    /**
     * Copied from prdInfo in bindCarInfo; 0 selects the unfollowed icon, and any other value
     * selects the followed one.
     */
    private int isFocus;
    /**
     * Stays null until the hedge request succeeds, so a tap on the hedge-ratio row does nothing
     * before then.
     */
    private HedgeRatioBean hedgeRatioBean;

    // 车型数据
    private NewCarModelSpecifis modelData;
    /**
     * Null until a model-info response with data arrives. The onClick guard and the picture click
     * listener both check it.
     */
    private NewCarModelSpecifis.DataBean.PrdinfoBean prdInfo;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

    /**
     * Only request code 266, used by the address picker, is handled. Both reloads run again
     * because loadOwnersPrice reads province and city from preferences at call time. By the time
     * the model-info callback calls setupDealerTabs, those fields already hold the newly chosen
     * location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 266:
                loadModelInfo();
                loadOwnersPrice();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early when ButtonUtil reports a repeat click, before any branch runs.
        if (ButtonUtil.isRepeatClick()) {
            return;
        }
        // Every click except back is ignored until loadModelInfo has set prdInfo.
        if (prdInfo != null || view.getId() == R.id.imgbtn_left) {
            switch (view.getId()) {

                // The three ids share one branch that opens the image gallery. It passes the
                // series id, the model id as a string, the title, the MSRP and the query URL, the
                // same extras as the picture item click in loadPictures, so the two places must be
                // changed together.
                case R.id.tv_more_pic:
                case R.id.iv_title:
                case R.id.tv_name:
                    intent = new Intent(activity, ImageTypesActivity.class);
                    intent.putExtra("id", prdInfo.getCatesubclass());
                    intent.putExtra("prdid", "" + prdInfo.getId());
                    intent.putExtra("name", prdInfo.getTitle());
                    intent.putExtra("price", prdInfo.getMsrp());
                    intent.putExtra("queryUrl", prdInfo.getQueryurl());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.imgbtn_left:
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    break;
                // Following needs a session: an empty session_id opens the login prompt. Otherwise
                // the model id, the "model" type and iv_follow are handed to
                // InspectionUtil.checkFocus.
                case R.id.ll_collect:
                    sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
                    if (sessionId.equals("")) {
                        InspectionUtil.showLogin(this);
                    } else {
                        InspectionUtil.checkFocus(activity, iv_follow, modelId, "model");
                    }
                    break;
                // Integer.valueOf needs modelId to be a decimal integer string; any other value
                // throws NumberFormatException. The channel extra repeats the event name so the
                // enquiry is tagged with its source.
                case R.id.tv_query:
                    CollectionActionUtils.postHomeEvent(activity, "w_cxy_daohang_inquiry", modelId);
                    intent = new Intent(this, EnquiryActivity.class);
                    intent.putExtra("product_id", Integer.valueOf(modelId));
                    intent.putExtra("channel", "w_cxy_daohang_inquiry");
                    startActivity(intent);
                    break;
                case R.id.iv_share:
                    // Shares the model's share picture, share URL and title through the MORE share
                    // panel.
                    shareUtil.shareWebLink(SHARE_MEDIA.MORE, prdInfo.getSharePic(), prdInfo.getShareUrl(), prdInfo.getTitle(), 7);
                    break;
                // dealerBeans is null until updateDealers supplies a list, and until then a tap on
                // the map button does nothing.
                case R.id.iv_map:
                    if (dealerBeans != null) {
                        intent = new Intent(activity, DealersMapActivity.class);
                        intent.putParcelableArrayListExtra("list", dealerBeans);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    break;
                // Request code 266 is the one onActivityResult matches to reload data for the
                // newly chosen city.
                case R.id.tv_address:
                    intent = new Intent(activity, AddressActivity.class);
                    startActivityForResult(intent, 266);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.ll_full_payment:
                    // The no-quote placeholder text blocks the calculator. The same check guards
                    // the loans row. (Not the custom toast: its repeat guard would take this very
                    // tap, which onClick has just passed, for a second one and show nothing.)
                    if (prdInfo.getMsrp().equals("暂无报价")) {
                        MyToast.showShortToast(activity, "该车型暂无报价");
                        return;
                    }
                    intent = new Intent(activity, CalculatorActivity.class);
                    intent.putExtra("id", "" + prdInfo.getId());
                    intent.putExtra("pos", 0);
                    activity.startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;

                // Differs from the full-payment branch only in the pos extra, 1 instead of 0.
                case R.id.ll_loans:
                    if (prdInfo.getMsrp().equals("暂无报价")) {
                        MyToast.showShortToast(activity, "该车型暂无报价");
                        return;
                    }
                    intent = new Intent(activity, CalculatorActivity.class);
                    intent.putExtra("id", "" + prdInfo.getId());
                    intent.putExtra("pos", 1);
                    activity.startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;

                case R.id.tv_pk:
                    //判断当前车型是否已在pk列表
                    if (prdInfo.isSelect()) {
                        prdInfo.setSelect(false);
                        tv_pk.setText("加对比");
                        tv_pk.setTextColor(getResources().getColor(R.color.color_0075f2));
                        pkDrawable = getResources().getDrawable(R.drawable.add_comparison);
                        tv_pk.setCompoundDrawablesWithIntrinsicBounds(null, pkDrawable, null, null);
                        for (final PK.DataBean model : pkList) {
                            if (model.getId() == prdInfo.getId()) {
                                pkList.remove(model);
                                updateBadge(pkList.size());
                                ListDataSave.saveList("ModelList", pkList);
                                return;
                            }
                        }
                        return;
                    }

                    //添加到列表里
                    final PK.DataBean model = new PK.DataBean();
                    model.setTitle(prdInfo.getCatesubclass_name() + " " + prdInfo.getTitle());
                    model.setId(prdInfo.getId());
                    model.setMsrp(prdInfo.getMsrp());
                    pkList.add(0, model);
                    prdInfo.setSelect(true);
                    tv_pk.setText("取消对比".toString());
                    tv_pk.setTextColor(getResources().getColor(R.color.color_8E8E93));
                    pkDrawable = getResources().getDrawable(R.drawable.cancel_comparison);
                    tv_pk.setCompoundDrawablesWithIntrinsicBounds(null, pkDrawable, null, null);
                    //获取view位置
                    pkLocation = new int[2];
                    view.getLocationInWindow(pkLocation);
                    plusOneView = new TextView(activity);
                    plusOneView.setText("+1");
                    plusOneView.setTextColor(getResources().getColor(R.color.color_f2382e));
                    plusOneView.setTextSize(12);
                    // The worker thread only posts message 0, so flyToPk runs on the main thread
                    // after this click has returned. The badge is not updated here; onAnimationEnd
                    // does it once the label lands.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(0);
                        }
                    }).start();
                    // Saved at once, so the stored list matches pkList even if the page is left
                    // before the animation ends.
                    ListDataSave.saveList("ModelList", pkList);
                    CollectionActionUtils.postHomeEvent(activity, "pk", "" + prdInfo.getId());
                    break;
                case R.id.ll_purchase_tax:
                    intent = new Intent(activity, PurchaseTaxActivity.class);
                    intent.putExtra("id", prdInfo.getCatesubclass());
                    intent.putExtra("name", prdInfo.getCatesubclass_name());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.tv_parameter:
                    openWebPage(prdInfo.getParamurl(), "参数");
                    break;
                // Saves pkList first so the stored list is current when the comparison screen
                // opens with request code 335.
                case R.id.rl_pk:
                    ListDataSave.saveList("ModelList", pkList);
                    intent = new Intent(this, PKActivity.class);
                    intent.putExtra("product_id", Integer.valueOf(modelId));
                    startActivityForResult(intent, 335);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                // categoryName and modelTitle are set in bindCarInfo; seriesId is the server value
                // when model info has loaded.
                case R.id.tv_owners_more:
                    intent = new Intent(activity, CarsNakedPriceActivity.class);
                    intent.putExtra("id", seriesId);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("auto_status", prdInfo.getAuto_status());
                    intent.putExtra("name", categoryName);
                    intent.putExtra("modelName", modelTitle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                // The dialog opens only when the hedge response has arrived and its inner list is
                // non-empty. An empty list produces no dialog, while the row still shows its
                // placeholder text.
                case R.id.ll_hedge_ratio:
                    if (hedgeRatioBean != null) {
                        if ((hedgeRatioBean.getData().getData() != null) && (hedgeRatioBean.getData().getData().size() > 0)) {
                            showHedgeRatioDialog(hedgeRatioBean.getData().getData());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.carmodel_specifis_activity);
        ButterKnife.bind(this);
        Drawable nav_up = getResources().getDrawable(R.drawable.new_location);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        modelId = getIntent().getStringExtra("id");
        seriesId = getIntent().getStringExtra("seriesId");
        clickable = getIntent().getBooleanExtra("clickable", true);
        // Horizontal scrolling is turned off, so the picture strip shows only the items that fit
        // and ignores swipes.
        picLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_img.setLayoutManager(picLayoutManager);
        shareUtil = new ShareUtil(this);
        // The X position, in pixels, where the "+1" label ends its flight in flyToPk.
        flyOffsetX = (int) getResources().getDimension(R.dimen.base45dp);
        CollectionActionUtils.postHomeEvent(this, "model_load", modelId);
        // The four requests run independently, and their callbacks can finish in any order. That
        // is why the picture click listener checks prdInfo itself.
        loadPictures();
        loadHedgeRatio();
        loadModelInfo();
        loadOwnersPrice();
    }


    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        ll_full_payment.setOnClickListener(this);
        ll_loans.setOnClickListener(this);
        tv_pk.setOnClickListener(this);
        tv_parameter.setOnClickListener(this);
        rl_pk.setOnClickListener(this);
        iv_map.setOnClickListener(this);
        tv_owners_more.setOnClickListener(this);
        ll_purchase_tax.setOnClickListener(this);
        ll_hedge_ratio.setOnClickListener(this);
        tv_more_pic.setOnClickListener(this);
        page = 1;
        // When clickable is false the enquiry button is disabled and restyled grey. When it is
        // true only clickability is set, and the layout's own colours stay.
        if (!clickable) {
            tv_query.setClickable(false);
            tv_query.setEnabled(false);
            tv_query.setTextColor(activity.getResources().getColor(R.color.color_8E8E93));
            tv_query.setBackground(activity.getResources().getDrawable(R.drawable.bottom_background_efeff4));
        } else
            tv_query.setClickable(true);
    }

    /**
     * Reads the session and location from preferences on every resume; an empty city name leaves
     * the address label's current text unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        String cityname = SharedPreferencesUitl.getString(activity, "cityname", "");
        if (!cityname.equals("")) {
            tv_address.setText(cityname);
        }
    }

    // 更新PK数量小红点
    public void updateBadge(int count) {
        if (count > 0) {
            car_badge.setVisibility(View.VISIBLE);
            car_badge.setText(count + "");
        } else {
            car_badge.setVisibility(View.INVISIBLE);
        }
    }

    // 更新经销商列表，无经销商时隐藏地图按钮
    public void updateDealers(ArrayList<NewDealerList.DataBean> dealerBeans) {
        this.dealerBeans = dealerBeans;
        if (dealerBeans.size() == 0) {
            iv_map.setVisibility(View.GONE);
        } else
            iv_map.setVisibility(View.VISIBLE);
    }


    /**
     * 获取车型信息
     */
    private void loadModelInfo() {
        // The session id is re-read on every call, including the retry after ReLogin, so each
        // request sends whatever session is stored at that moment.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        extras.clear();
        extras.put("act", "getmodelinfo");
        extras.put("id", modelId);
        extras.put("session_id", sessionId);
        HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.app_v5.data",
                extras, NewCarModelSpecifis.class, 266, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        modelData = (NewCarModelSpecifis) response;
                        // Code 202 calls ReLogin and then at once requests again; the loading view
                        // stays visible on this path until a later response.
                        if (modelData.getCode() == 202) {
                            // 重新登陆
                            new ReLogin().relogin(activity);
                            loadModelInfo();
                        } else {
                            // Without data, prdInfo keeps its old value, which is null on the
                            // first load, so clicks stay blocked while the loader is still hidden
                            // below.
                            if (modelData.getData() != null) {
                                prdInfo = modelData.getData().getPrdinfo();
                                // The server's series id replaces the intent extra before
                                // setupDealerTabs, so the dealer tabs and later navigation use the
                                // server value.
                                seriesId = prdInfo.getCatesubclass();
                                setupDealerTabs(provinceId, cityId);
                                bindCarInfo();
                            }
                            // The loader is hidden after any response, even one with no data.
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // On a network error only the loader is hidden; prdInfo stays null and the
                        // page stays inert apart from back.
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 保值率
     */
    private void loadHedgeRatio() {

        // The response is stored even when its list is empty; the hedge-row click checks the size
        // again before it opens the dialog.
        HttpLoader.get(hedgeRatioUrl + "?product_id=" + modelId,
                null, HedgeRatioBean.class, 398, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        hedgeRatioBean = (HedgeRatioBean) response;

                        // A non-empty list shows the server's number; an empty one shows the
                        // placeholder text.
                        if (hedgeRatioBean.getData().getData().size() > 0) {
                            tv_ratio_value.setText(hedgeRatioBean.getData().getNumber());
                        } else {
                            tv_ratio_value.setText("暂无");
                        }

                        // The year label is set only for a non-null, non-empty year, and a
                        // full-width colon is appended; otherwise the layout text stays.
                        if ((hedgeRatioBean.getData().getYear() != null) && (!hedgeRatioBean.getData().getYear().equals("")))
                            tv_year.setText(hedgeRatioBean.getData().getYear() + "：");
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    /**
     * 获取车主价
     */
    private void loadOwnersPrice() {

        // Defaults here are "0", while onResume defaults to "". These assignments also overwrite
        // the fields that the model-info callback later passes to setupDealerTabs.
        provinceId = SharedPreferencesUitl.getString(activity, "province", "0");
        cityId = SharedPreferencesUitl.getString(activity, "city", "0");
        ownersPriceParams.clear();
        ownersPriceParams.put("modelId", modelId);
        ownersPriceParams.put("provinceId", provinceId);
        ownersPriceParams.put("cityId", cityId);
        // Always the first page, with at most five entries for the banner.
        ownersPriceParams.put("page", "1");
        ownersPriceParams.put("size", "5");
        HttpLoader.post(ownersPriceUrl, ownersPriceParams, CarOwnersPriceBean.class
                , 410, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        CarOwnersPriceBean carOwnersPriceBean = (CarOwnersPriceBean) response;
                        // The section is shown only when at least one owner price is returned.
                        // Autoplay is off, and banner clicks do nothing.
                        if (carOwnersPriceBean.getData().getData().size() > 0) {
                            ll_car_owners_price.setVisibility(View.VISIBLE);
                            ownersPriceAdapter = new CarOwnersPriceBannerAdapter();
                            car_owners_price_banner.setAutoPlay(false).setPages(carOwnersPriceBean.getData().getData(), ownersPriceAdapter).setOnBannerClickListener(new OnBannerClickListener() {
                                @Override
                                public void onBannerClick(List list, int position) {

                                }
                            }).start();
                            car_owners_price_banner.setIndicatorRes(R.drawable.indicator1, R.drawable.gray_radius);
                            car_owners_price_banner.setIndicatorGravity(6);

                        } else {
                            ll_car_owners_price.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    /**
     * 获取车型图片信息
     */
    private void loadPictures() {

        picParams.clear();
        picParams.put("prdid", modelId);
        HttpLoader.get(picListUrl, picParams, PhotoData1.class,
                416, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {

                        PhotoData1 photoData1 = (PhotoData1) response;
                        // Fewer than three pictures hides the whole section: two pictures give
                        // GONE, while three or more build the adapter.
                        if (photoData1.getData().getPiclist().size() >= 3) {
                            rl_pic.setVisibility(View.VISIBLE);
                            picAdapter = new CarModelPicAdapter(activity, R.layout.layout_car_model_pic_item, photoData1.getData().getPiclist());
                            rv_img.setAdapter(picAdapter);
                            picAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {

                                    // Pictures may arrive before model info, so a tap is ignored
                                    // until prdInfo is set.
                                    if (prdInfo == null) {
                                        return;
                                    }
                                    intent = new Intent(activity, ImageTypesActivity.class);
                                    intent.putExtra("id", prdInfo.getCatesubclass());
                                    intent.putExtra("prdid", "" + prdInfo.getId());
                                    intent.putExtra("name", prdInfo.getTitle());
                                    intent.putExtra("price", prdInfo.getMsrp());
                                    intent.putExtra("queryUrl", prdInfo.getQueryurl());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);

                                }
                            });
                        } else {
                            rl_pic.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }


    /**
     * 绑定车型信息
     */
    private void bindCarInfo() {
        // The stored list is reloaded on every bind, so changes made on other screens, such as the
        // comparison page, are picked up after a reload.
        pkList = ListDataSave.getList("ModelList", PK.DataBean.class);
        //减购置税
        if ((prdInfo.getReduce_money().size() > 0) && (!prdInfo.getReduce_money().get(0).getMoney().equals("0"))) {
            ll_purchase_tax.setVisibility(View.VISIBLE);
            tv_purchase_tax_rate.setText(prdInfo.getReduce_money().get(0).getRate());
            tv_purchase_tax_money.setText(prdInfo.getReduce_money().get(0).getMoney() + "元");
            tv_purchase_tax_time.setText(prdInfo.getReduce_money().get(0).getTime());
        } else
            ll_purchase_tax.setVisibility(View.GONE);

        tv_min_price.setText(prdInfo.getMsrp());
        // The MSRP is drawn struck through, and the minimum price beside it is the prominent
        // figure.
        tv_min_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        minPrice = prdInfo.getMinprice();
        // Splits the number from its unit. For example, "12.5万起" gives tv_msrp "12.5" and tv_wan
        // "万起", and "12.5万" gives "12.5" and "万". A string without 万 is shown whole and the unit
        // view is hidden.
        if (minPrice.contains("万起")) {
            tv_wan.setText("万起");
            tv_msrp.setText(minPrice.substring(0, minPrice.indexOf("万")));
        } else if (minPrice.contains("万")) {
            tv_wan.setText("万");
            tv_msrp.setText(minPrice.substring(0, minPrice.indexOf("万")));
        } else {
            tv_wan.setVisibility(View.GONE);
            tv_msrp.setText(minPrice);
        }
        categoryName = prdInfo.getCatesubclass_name();
        tv_title.setText(categoryName);
        modelTitle = prdInfo.getTitle();
        tv_name.setText(modelTitle);

        // param_info needs at least four entries. Entries 0, 1 and 3 fill the three value/key slot
        // pairs, and entry 2 supplies only the cost value; a shorter list throws
        // IndexOutOfBoundsException.
        paramInfoList = modelData.getData().getParam_info();
        loanPrice = modelData.getData().getLoan_price();
        tv_type1.setText(paramInfoList.get(0).getValue());
        tv_type11.setText(paramInfoList.get(0).getKey());
        tv_type2.setText(paramInfoList.get(1).getValue());
        tv_type22.setText(paramInfoList.get(1).getKey());
        tv_type3.setText(paramInfoList.get(3).getValue());
        tv_type33.setText(paramInfoList.get(3).getKey());
        tv_cost.setText(paramInfoList.get(2).getValue());
        // A monthly payment of "0" means no loan figures: all three show the placeholder, and both
        // calculator rows are made unclickable.
        if (loanPrice.getYuegong().equals("0")) {
            tv_full_payment.setText("暂无");
            tv_down_payment.setText("暂无");
            tv_yuegong.setText("暂无");
            ll_full_payment.setClickable(false);
            ll_loans.setClickable(false);
        } else {
            tv_full_payment.setText(loanPrice.getQuankuan());
            tv_down_payment.setText(loanPrice.getShoufu());
            tv_yuegong.setText(loanPrice.getYuegong());
        }

        isFocus = prdInfo.getIs_focus();
        if (isFocus == 0) {
            iv_follow.setImageResource(R.drawable.collect1);
        } else iv_follow.setImageResource(R.drawable.collect11);

        // The badge is set from the freshly loaded list before the comparison state is worked out.
        updateBadge(pkList.size());
        //判断车型是否加入pk
        for (final PK.DataBean model : pkList) {
            if (model.getId() == prdInfo.getId()) {
                prdInfo.setSelect(true);
                tv_pk.setText("取消对比");
                tv_pk.setTextColor(getResources().getColor(R.color.color_8E8E93));
                pkDrawable = getResources().getDrawable(R.drawable.cancel_comparison);
                tv_pk.setCompoundDrawablesWithIntrinsicBounds(null, pkDrawable, null, null);
                return;
            } else {
                prdInfo.setSelect(false);
                tv_pk.setText("加对比");
                tv_pk.setTextColor(getResources().getColor(R.color.color_0075f2));
                pkDrawable = getResources().getDrawable(R.drawable.add_comparison);
                tv_pk.setCompoundDrawablesWithIntrinsicBounds(null, pkDrawable, null, null);
            }
        }
        // An empty list never enters the loop, so the unselected state has to be set here.
        if (pkList.size() == 0) {
            prdInfo.setSelect(false);
            tv_pk.setText("加对比");
            tv_pk.setTextColor(getResources().getColor(R.color.color_0075f2));
            pkDrawable = getResources().getDrawable(R.drawable.add_comparison);
            tv_pk.setCompoundDrawablesWithIntrinsicBounds(null, pkDrawable, null, null);
        }

    }


    /**
     * 配置经销商tab切换主题
     */
    private CarDealersAdapter carDealersAdapter;

    private void setupDealerTabs(String province, String city) {
        // A new adapter is built on every model-info load. It receives the model and series ids,
        // the location and the enquiry channel tag for the dealer pages.
        carDealersAdapter = new CarDealersAdapter(getSupportFragmentManager(), modelId, seriesId, province, city, true, "w_cxy_jingxiaoshang_inquiry");
        pager.setAdapter(carDealersAdapter);
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        // Built with the application context, while each title and indicator is created with the
        // context the navigator passes in.
        final CommonNavigator commonNavigator =
                new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two tabs, one for each entry of tabTitles.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return (indicator);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitles[position]);
                titleView.setTextSize(14);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes instead.
                        pager.setCurrentItem(position);
                    }
                });
                return (titleView);
            }
        });
        tabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs, pager);
        pager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither dealer page is destroyed while the user
        // switches tabs.
        pager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onDestroy() {
        // Releases the share API, drops the static context and dialog held by InspectionUtil so
        // they no longer point at this page, stops share drawing and clears the dialog field.
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (InspectionUtil.context != null) InspectionUtil.context = null;
        if (InspectionUtil.dialog != null) InspectionUtil.dialog = null;
        if (shareUtil != null) shareUtil.cancelDrawing();
        hedgeDialog = null;

    }

    /**
     * "+1"飞入对比按钮的动画
     */
    private void flyToPk(final View targeView, final int[] start) {
        // Each call adds a new full-window overlay to the decor view and places the label at the
        // start point.
        overlayLayout = null;
        overlayLayout = createOverlay();
        overlayLayout.addView(targeView);
        final View flyView = applyOffset(overlayLayout, targeView, start);
        //获取view位置
        int[] end_loc = new int[2];
        tv_bottom_pk.getLocationInWindow(end_loc);
        //end position
        int toXDelta = 0 - start[0] + flyOffsetX;
        int toYDelta = end_loc[1] - start[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, toXDelta, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // X moves linearly while Y accelerates, so the label follows a curve rather than a
        // straight line.
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, toYDelta);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        final AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The duration is set on the set, which applies 800 ms to both translations.
        set.setDuration(800);
        flyView.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                targeView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Hides the label and only then updates the badge, so the new count appears when the
            // "+1" lands.
            @Override
            public void onAnimationEnd(Animation animation) {
                targeView.setVisibility(View.GONE);
                set.cancel();
                animation.cancel();
                updateBadge(pkList.size());
            }
        });

    }

    /**
     * The margins place the view's top-left corner at the given window coordinates. This works
     * because the overlay fills the decor view from its origin. The container must accept
     * LinearLayout parameters, and the same view is returned.
     */
    private View applyOffset(ViewGroup container, View view, int[] offset) {
        int offsetX = offset[0];
        int offsetY = offset[1];

        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) lp).leftMargin = offsetX;
        ((LinearLayout.LayoutParams) lp).topMargin = offsetY;
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * A transparent LinearLayout that fills the window, added as the decor view's last child so it
     * draws above the page content.
     */
    private ViewGroup createOverlay() {
        ViewGroup result;
        ViewGroup curr = (ViewGroup) getWindow().getDecorView();
        result = new LinearLayout(this);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        result.setLayoutParams(lp);
        result.setId(Integer.MAX_VALUE);
        result.setBackgroundResource(android.R.color.transparent);
        curr.addView(result);

        return result;

    }

    /**
     * dialog，保值率
     */
    private void showHedgeRatioDialog(List<CarHedgeRatioBean> list) {

        // A new bottom dialog is created on each call. Outside taps and back do not close it; only
        // its three buttons dismiss it.
        hedgeDialog = BottomDialog.create(getSupportFragmentManager());
        hedgeDialog.setLayoutRes(R.layout.layout_dialog_hedge_ratio)
                .setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        ImageView close = v.findViewById(R.id.close);
                        TextView query = v.findViewById(R.id.tv_query);
                        TextView esc = v.findViewById(R.id.tv_esc);
                        TextView title = v.findViewById(R.id.title);
                        ListView lv_list = v.findViewById(R.id.lv_list);
                        // prdInfo is non-null here because onClick only reaches this path once
                        // model info has loaded.
                        title.setText(prdInfo.getTitle() + " 保值率");
                        hedgeRatioAdapter = new CarHedgeRatioAdapter(activity, R.layout.car_hedge_ratio_item, list);
                        lv_list.setAdapter(hedgeRatioAdapter);
                        close.setOnClickListener(view -> {
                            hedgeDialog.dismiss();
                        });
                        // Opens the enquiry screen without the channel extra that the bottom
                        // enquiry button adds.
                        query.setOnClickListener(view -> {
                            intent = new Intent(activity, EnquiryActivity.class);
                            intent.putExtra("product_id", Integer.valueOf(modelId));
                            startActivity(intent);
                            hedgeDialog.dismiss();
                        });
                        esc.setOnClickListener(view -> {
                            // Opens a web page whose URL carries the current series id, then
                            // dismisses the dialog.
                            intent = new Intent(activity, H5PageActivity.class);
                            intent.putExtra("url", "https://a.carsite.example/2sc/?from=app&b_id=" + seriesId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            hedgeDialog.dismiss();
                        });
                    }
                })
                .setDimAmount(0.4f)
                .setCancelOutside(false)
                .show();
        hedgeDialog.setCancelable(false);
    }

}
