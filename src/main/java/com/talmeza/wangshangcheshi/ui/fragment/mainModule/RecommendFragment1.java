/*
 * Builds the home recommend screen: a collapsing header with a search bar, ad slots, focus cards
 * and a tool menu above a tabbed ViewPager of news channels. createView inflates the views, builds
 * videoView and starts the channel and news requests. initData uses videoView at once, so it must
 * follow createView; it attaches listeners and starts the hot-search, location and ad requests.
 * Response callbacks write straight into the views, and channels and navigator stay null until the
 * channel list arrives, hence the null checks. Refresh paths post a HomeRefreshEvent naming the
 * current channel, while location results and CityEvent rename the regional tab.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.classic.adapter.CommonRecyclerAdapter;
import com.dueeeke.videoplayer.listener.VideoListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.ms.banner.Banner;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.bean.HotSearchBrand;
import com.talmeza.wangshangcheshi.bean.Location;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarAD;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.db.ChannelManage;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.snaphelper.GallerySnapHelper;
import com.talmeza.wangshangcheshi.snaphelper.GridPagerSnapHelper;
import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.ChoicenessActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonBrandActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ConditionResultActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.ExternalPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.H5PageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewEnergySatisfactionActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewVehicleActivity;
import com.talmeza.wangshangcheshi.ui.activity.PKActivity;
import com.talmeza.wangshangcheshi.ui.activity.QRCodeActivity;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.adapter.HomeBannerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.MyPagerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.RecommendFocusAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ToolsHomeAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TowToolsHomeAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.behavior.HeaderPagerBehavior;
import com.talmeza.wangshangcheshi.ui.behavior.NoScrollBehavior;
import com.talmeza.wangshangcheshi.ui.eventbus.CityEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.ui.view.HomePagerTitleView;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.ListPlayer;
import com.talmeza.wangshangcheshi.ui.view.VpSwipeRefreshLayout;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.ItemDecoration;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.PermissionInterceptor;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RecommendFragment1 extends BaseFragment implements View.OnClickListener, AMapLocationListener {
    private static final String TAG6 = "RecommendFragment";
    /**
     * Top ad slot filled by loadTopAd, whose successful response also expands the app bar.
     */
    @BindView(R.id.top_ad)
    ADImageView top_ad;
    /**
     * Select-car side ad image; SelectCarAdResponseListener loads pic1 into it, and a tap opens
     * selectCarUrl.
     */
    @BindView(R.id.ad_im)
    ImageView ad_im;
    /**
     * Tapping this hides rl_ad.
     */
    @BindView(R.id.im_delete)
    ImageView im_delete;
    /**
     * Side ad strip, made visible by SelectCarAdResponseListener or by the select-car dialog's
     * close listener.
     */
    @BindView(R.id.rl_ad)
    View rl_ad;
    /**
     * The app bar offset listener hides this button near full expansion and shows it further down;
     * a tap expands the header and refreshes the current channel.
     */
    @BindView(R.id.iv_menu)
    public ImageView iv_menu;
    @BindView(R.id.ll_video)
    public View ll_video;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    /**
     * bg and rl take the ad channel's colour while that tab is current; otherwise rl is reset to
     * white and bg to the home_page_bg drawable.
     */
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Pull-to-refresh is enabled only while the app bar offset ratio is exactly 0, that is, fully
     * expanded.
     */
    @BindView(R.id.swipeRefreshLayout)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl)
    View rl;
    @BindView(R.id.iv_rich_scan)
    ImageView iv_rich_scan;
    /**
     * Swapped between four card indicator images as rv_focus_list settles.
     */
    @BindView(R.id.iv_card_indicator)
    ImageView iv_card_indicator;
    @BindView(R.id.sbar_indicator)
    SeekBar sbar_indicator;
    /**
     * Shows indicator 1 or 2 for the tool strip's first or later page.
     */
    @BindView(R.id.iv_menu_indicator)
    ImageView iv_menu_indicator;
    /**
     * Its left margin slides from searchMinLeftMargin toward searchMaxLeftMargin as the header
     * collapses.
     */
    @BindView(R.id.search)
    RelativeLayout search;
    /**
     * Autoplay stops when videoView is prepared or the fragment is hidden, and restarts from the
     * countdown task, the menu button or showing the fragment.
     */
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_focus_list)
    HorizontalRecyclerView rv_focus_list;
    @BindView(R.id.tow_tool)
    HorizontalRecyclerView tow_tool;
    @BindView(R.id.rv_tool)
    HorizontalRecyclerView rv_tool;
    /**
     * Hidden in createView.
     */
    @BindView(R.id.iv_nav_add)
    ImageButton iv_nav_add;
    /**
     * Home ad slot filled by loadHomeAd.
     */
    @BindView(R.id.iv_ad)
    ADImageView ad;
    /**
     * Bottom ad slot; package-visible so BottomAdResponseListener can fill it.
     */
    @BindView(R.id.iv_ad1)
    ADImageView ad1;

    /**
     * Request body for loadSelectCarAd, cleared on each call so that only device_id and act are
     * sent.
     */
    public HashMap<String, String> selectCarParams = new HashMap<>();
    /**
     * Channel list from loadChannels; null until a response arrives, and the pager and tab bar are
     * built only once it is set.
     */
    private ArrayList<ChannelItem.DataEntity> channels;
    /**
     * Index of the channel named "ad", or -1. No pager position is negative, so -1 disables the
     * ad-channel colouring in onPageSelected, updateTabColor and the collapse branch.
     */
    private int adChannelIndex = -1;
    /**
     * Shared by several click paths, each of which builds a new Intent before starting it.
     */
    private Intent intent;
    /**
     * Created when the navigator asks for its indicator, so it is null before setupChannelPager;
     * updateTabColor returns early on null.
     */
    private LinePagerIndicator pagerIndicator;
    /**
     * Asset font set bold on the ad channel's tab title when that tab is selected.
     */
    private Typeface typeface;

    /**
     * Set by SelectCarAdResponseListener and opened when ad_im is tapped; null before that.
     */
    String selectCarUrl;
    private String videoUrl;
    public boolean isVideoPlaying;
    private boolean isLoaded;
    /**
     * Countdown task built in createView and scheduled on refreshTimer from the video listener's
     * onInfo.
     */
    private TimerTask bannerTimerTask;
    /**
     * Single timer for the banner countdown; cancelled by the countdown itself and by onDestroy.
     */
    private Timer refreshTimer = new Timer();
    /**
     * Number of one-second ticks bannerTimerTask counts down before calling mBanner.startAutoPlay(); reset to
     * 10 after each run.
     */
    private int bannerCountdown = 10;


    public HomeBannerAdapter homeBannerAdapter;
    /**
     * Tab navigator built in setupChannelPager; its title views are looked up by index to rename
     * the "hangqing" tab or restyle the selected title.
     */
    private CommonNavigator navigator;

    private String appVersion;
    /**
     * Focus entries from the last news response; playVideoInBanner compares the banner's real page
     * with its last index.
     */
    private List<NewsItem.DataEntity.FocusEntity> focusList;
    /**
     * Home ad response and its list, kept in fields by loadHomeAd.
     */
    private List<AdPager.DataBean> adItems;
    private NewsItem newsItem;


    /**
     * Built in createView; playVideoInBanner moves it into the banner's current card, and its
     * listener stops banner autoplay once it is prepared.
     */
    public IjkVideoView videoView;
    private RelativeLayout.LayoutParams searchLayoutParams;
    /**
     * Search bar margins in pixels: the max is set in createView from iv_menu's width plus
     * base53dp, and the min from base16dp.
     */
    private int searchMaxLeftMargin;
    private int searchMinLeftMargin;
    /**
     * Id of the last item in the news response, "0" before any response.
     */
    private String lastDataId = "0";
    private AdPager adPager;
    /**
     * Url of the home dialog ad, set when the dialog binds and opened when its image is tapped.
     */
    private String dialogAdUrl;
    /**
     * Behavior of appBarLayout, fetched in createView. Every setNoScroll call in this class passes
     * false, and tab switches collapse the header only while getNoScroll is false.
     */
    private NoScrollBehavior noScrollBehavior;
    private PopupWindow popupWindow;
    private ToolsHomeAdapter toolsAdapter;
    private TowToolsHomeAdapter towToolsAdapter;
    private HeaderPagerBehavior headerBehavior;

    /**
     * Request code given to startActivityForResult for QRCodeActivity and matched in
     * onActivityResult.
     */
    private int scanRequestCode = 111;
    /**
     * Last hot-search response; a search tap passes its first word as search_hint.
     */
    private HotSearchBrand hotSearchBrand;
    /**
     * Device id from AppInfoUtil, sent by loadSelectCarAd and loadHomeAdDialog.
     */
    private String deviceId;
    public String searchUrl = "https://apis.cheshi.com/c4/search-common/index";
    public String cityUrl = "https://apis.cheshi.com/user/person/get-city";
    /**
     * Filled by a successful onLocationChanged; both stay empty strings until then and are sent as
     * such by loadCityInfo.
     */
    private String province = "";
    private String city = "";
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Request body for loadHomeAdDialog, cleared on each call.
     */
    public HashMap<String, String> homeAdDialogParams = new HashMap<>();
    /**
     * Read from preferences in loadHomeAdDialog, "1" when nothing is saved.
     */
    private String provinceId = "";
    private String cityId = "";
    private View popupView;
    private String colorUrl = "https://apis.cheshi.com/c4/data-v1/get-home-color";
    /**
     * Query parameters for loadTopAd, cleared on each call.
     */
    public HashMap<String, String> topAdParams = new HashMap<>();
    private ChannelItem channelItem;
    private ChannelManage channelManage;
    private String newsUrl = "https://apis.cheshi.com/news/story/news-index";
    /**
     * Requests the home ad slot and fills ad from the first item. Null or empty data hides the
     * view; otherwise the picture, the ad tag, a click handler and an optional exposure report are
     * set. An error changes nothing.
     */
    private void loadHomeAd() {
        HttpLoader.get("https://apis.cheshi.com/c4/data-v1/execute?act=get-ad&pos=home", null, AdPager.class, 291, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Kept in the fields adPager and adItems, unlike loadTopAd, which keeps its
                // response local.
                adPager = (AdPager) response;
                adItems = adPager.getData();
                // getData() is checked for null before size() is called.
                if ((adPager.getData() != null) && (adItems.size() > 0)) {
                    //广告显示处理
                    ad.setVisibility(View.VISIBLE);
                    AdPager.DataBean dataBean = adItems.get(0);
                    if (dataBean.getIs_show_icon().equals("1")) {
                        ad.setAdTagVisibility(View.VISIBLE);
                    } else {
                        ad.setAdTagVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(dataBean.getPic(), ad.getAd_image());
                    // The handler captures dataBean, so a tap opens the item from the response
                    // that set it, even after the fields are replaced.
                    ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String memo = dataBean.getMemo();
                            // A memo with the deep-link prefix goes to openJdApp; an empty memo or
                            // any other text opens the ad's url in a static page with its picture
                            // and title.
                            if (!memo.equals("") && dataBean.getMemo().contains("openApp.jdMobile:")) {
                                if (memo.contains("&quot;")) {
                                    // Only the backslash-escaped form \&quot; becomes a double
                                    // quote; a bare &quot; is passed on unchanged.
                                    memo = memo.replace("\\&quot;", "\"");
                                }
                                openJdApp(memo);
                            } else {
                                openStaticPageWithImage(dataBean.getUrl(), dataBean.getPic(), dataBean.getTitle());
                            }
                        }
                    });
                    //曝光统计
                    if (dataBean.isIs_exposure()) {
                        // Only items flagged is_exposure report their pvurl.
                        ADExposureUrlUtils.reportExposure(context, dataBean.getPvurl());
                    }
                } else {
                    ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Bottom ad slot, handled by BottomAdResponseListener with the same display and click rules as
     * loadHomeAd.
     */
    private void loadBottomAd() {
        HttpLoader.get("https://apis.cheshi.com/c4/data-v1/execute?act=get-ad&pos=home_bottom", null, AdPager.class, 388, new BottomAdResponseListener(this));
    }
    /**
     * Joins every hot word with the separator string into the search hint. For example, words A, B
     * and C give A, separator, B, separator, C. An empty list sets an empty hint, and an error
     * keeps the previous one.
     */
    private void loadHotSearch() {
        HttpLoader.get(searchUrl, null, HotSearchBrand.class, 296, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Kept so a search tap can pass the first hot word as the hint.
                hotSearchBrand = (HotSearchBrand) response;
                List<HotSearchBrand.DataBean> hotWord = hotSearchBrand.getData();
                String searchHint = "";
                for (int i = 0; i < hotWord.size(); i++) {
                    if (i == 0) {
                        searchHint = hotWord.get(i).getWord();
                    } else {
                        searchHint = searchHint + context.getString(R.string.separator) + hotWord.get(i).getWord();
                    }
                }
                tv_search.setText(searchHint);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    //定位城市信息
    private void loadCityInfo() {
        // extras is also filled by loadNewsList, so it is cleared before city and province are
        // added; both are empty until onLocationChanged fills them.
        extras.clear();
        extras.put("city", city);
        extras.put("province", province);
        // Runs from setupChannelPager and from every non-null location callback, so it can be
        // answered more than once.
        HttpLoader.post(cityUrl, extras, Location.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                Location location = (Location) response;
                // Server values are saved only while provincename in preferences is empty, so the
                // first answer wins and later ones leave the saved location alone.
                String provincename = SharedPreferencesUitl.getString(context, "provincename", "");
                if (provincename.equals("")) {
                    SharedPreferencesUitl.putString2(context, "provincename", location.getData().getProvincename());
                    // Numeric ids are stored as strings by joining them to an empty string.
                    SharedPreferencesUitl.putString2(context, "province", location.getData().getProvince() + "");
                    // Province ids above 4 save the city name as cityname; ids of 4 and below save
                    // the province name in its place.
                    if (location.getData().getProvince() > 4) {
                        SharedPreferencesUitl.putString2(context, "cityname", location.getData().getCityname());
                    } else {
                        SharedPreferencesUitl.putString2(context, "cityname", location.getData().getProvincename());
                    }
                    SharedPreferencesUitl.putString2(context, "city", location.getData().getCity() + "");
                }
                // Renames the "hangqing" tab to the saved province name, or to the server's name
                // on first run. An answer before the channels renames nothing: setupChannelPager asks again.
                for (int i = 0; channels != null && i < channels.size(); i++) {
                    if (channels.get(i).getName().equals("hangqing")) {
                        HomePagerTitleView titleView = (HomePagerTitleView) navigator.getPagerTitleView(i);
                        if (provincename.equals("")) {
                            titleView.setText(location.getData().getProvincename());
                        } else {
                            titleView.setText(provincename);
                        }
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    //服务端开启时整页置灰
    private void applyGrayscaleIfNeeded() {
        // When the server status is true, rootView is drawn through a hardware layer whose paint
        // has saturation 0, turning the whole page grey; false or an error leaves the colours as
        // they are. The callback needs rootView, so createView calls this after inflating.
        HttpLoader.post(colorUrl, null, Status.class, 408, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                if (((Status) response).getData().getStatus()) {
                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    rootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Sets the AMap privacy flags first, then builds a high-accuracy, single-shot client with
     * address lookup that reports to onLocationChanged. If any step throws, the exception is
     * printed and the steps after it, including startLocation, are skipped.
     */
    private void initLocation() {
        AMapLocationClient.updatePrivacyShow(AutomakerApplication.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(AutomakerApplication.getContext(), true);
        //初始化高德安卓定位sdk
        try {
            // The client gets the application context rather than the activity itself.
            locationClient = new AMapLocationClient(this.getActivity().getApplicationContext());
            locationClient.setLocationListener(RecommendFragment1.this);
            locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //返回逆地理地址信息
            locationOption.setNeedAddress(true);
            //单次定位
            locationOption.setOnceLocation(true);
            //开启wifi主动扫描
            locationOption.setWifiActiveScan(true);
            //不允许模拟位置
            locationOption.setMockEnable(false);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    /**
     * Builds the channel pager and tab bar once channels exist. loadChannels calls this on both
     * success and error, so after an error with channels still null only the city request is sent.
     */
    private void setupChannelPager() {
        // The city request goes out before the tabs exist; its loop renames nothing unless
        // channels and navigator are set by the time the answer arrives.
        loadCityInfo();
        // getChildFragmentManager and getResources need the fragment attached, so a detached
        // fragment skips the build.
        if (!isAdded()) return;
        if (channels != null) {
            MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), channels);
            pager.setAdapter(adapter);
            tabs.setBackgroundColor(getResources().getColor(R.color.transparent));
            navigator = new CommonNavigator(AutomakerApplication.getContext());
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // A null list yields zero tabs.
                    return channels == null ? 0 : channels.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Kept in pagerIndicator so updateTabColor can recolour it.
                    pagerIndicator = new LinePagerIndicator(context);
                    pagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    pagerIndicator.setRoundRadius(8);
                    pagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                    pagerIndicator.setLineWidth(UIUtil.dip2px(context, 16));
                    pagerIndicator.setColors(getResources().getColor(R.color.color_1590e3));

                    return pagerIndicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // Normal and selected colours match, so a selected title differs only by size:
                    // 21 against 16.
                    HomePagerTitleView titleView = new HomePagerTitleView(context);
                    titleView.setText(channels.get(index).getTxt());
                    titleView.setNormalColor(Color.parseColor("#050B25"));
                    titleView.setSelectedColor(Color.parseColor("#050B25"));
                    titleView.setmSelectedSize(21);
                    titleView.setmNormalSize(16);
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a title jumps the pager to that title's index.
                            pager.setCurrentItem(index);
                            //头布局自动回弹
                            if (!noScrollBehavior.getNoScroll()) {
                                appBarLayout.setExpanded(false, false);
                            }
                        }
                    });
                    return titleView;
                }
            });
            tabs.setNavigator(navigator);
            ViewPagerHelper.bind(tabs, pager);
            // Opens on the second tab; with only one channel, ViewPager clamps this to 0.
            pager.setCurrentItem(1);
            // The limit counts pages kept on each side; for example, 6 channels give 18, so every
            // channel page stays alive once created.
            pager.setOffscreenPageLimit(channels.size() * 3);
        }
    }

    /**
     * Recolours the tab indicator only while the ad channel is current. A ratio of exactly 1.0
     * sets red unless the first colour is white; any other ratio sets color_1590e3 unless it is
     * already that colour.
     */
    private void updateTabColor(float ratio) {
        if (pagerIndicator == null) {
            return;
        }
        if ((pager.getCurrentItem() == adChannelIndex)) {
            List<Integer> colors = pagerIndicator.getColors();
            // Posted with runOnUiThread so the method can be called from any thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ratio == 1.0f) {
                        if (colors.get(0) == getResources().getColor(R.color.white)) {
                            return;
                        }

                        pagerIndicator.setColors(getResources().getColor(R.color.red));
                        // notifyDataSetChanged makes the navigator redraw with the new colours.
                        navigator.getAdapter().notifyDataSetChanged();
                    } else {
                        if (colors.get(0) == getResources().getColor(R.color.color_1590e3)) {
                            return;
                        }

                        pagerIndicator.setColors(getResources().getColor(R.color.color_1590e3));
                        navigator.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    //获取配置信息
    public void loadSelectCarAd() {
        // The map is a reused field, so it is cleared before the two entries are added.
        selectCarParams.clear();
        selectCarParams.put("device_id", deviceId);
        selectCarParams.put("act", "getactive");
        // The response goes to SelectCarAdResponseListener, which may show a dialog and the side ad
        // strip.
        HttpLoader.post("https://api.cheshi.com/services/mobile/api.php?api=mobile.wscs_v4.active", selectCarParams, SelectCarAD.class, 383, new SelectCarAdResponseListener(this));
    }

    //获取首页弹窗广告
    public void loadHomeAdDialog() {
        // Ids come from preferences written by loadCityInfo, defaulting to "1" before any city
        // answer is saved.
        provinceId = SharedPreferencesUitl.getString(context, "province", "1");
        cityId = SharedPreferencesUitl.getString(context, "city", "1");
        homeAdDialogParams.clear();
        homeAdDialogParams.put("provinceid", provinceId);
        homeAdDialogParams.put("device_id", deviceId);
        homeAdDialogParams.put("cityid", cityId);
        HttpLoader.post("https://apis.cheshi.com/index.php/product/paihang/index-screen-car/", homeAdDialogParams, AdPager.class, 389, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                List<AdPager.DataBean> dataBeans = ((AdPager) response).getData();
                // Only a non-empty list opens the dialog, and only its first item is used.
                if (dataBeans.size() > 0) {
                    // Needs an attached activity to get its support fragment manager.
                    BottomDialog dialog = BottomDialog.create(getActivity().getSupportFragmentManager());
                    dialog.setLayoutRes(R.layout.home_ad_dialog_layout)                                                            //设置dialog布局文件
                            .setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    ImageView iv_ad = v.findViewById(R.id.iv_ad);
                                    ImageView close = v.findViewById(R.id.close);
                                    // Set when the dialog binds its view, so the tap handler reads
                                    // the url of the dialog on screen.
                                    dialogAdUrl = dataBeans.get(0).getUrl();
                                    // Glide skips its memory cache for this image.
                                    Glide.with(getActivity()).load(dataBeans.get(0).getPic()).skipMemoryCache(true).into(iv_ad);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    iv_ad.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(getActivity(), StaticPageActivity.class);
                                            intent.putExtra("url", dialogAdUrl);
                                            intent.putExtra("responseBack", false);
                                            intent.putExtra("title", dataBeans.get(0).getTitle());
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                            // The dialog is dismissed after the page is started.
                                            dialog.dismiss();
                                        }
                                    });

                                }
                            })
                            .setDimAmount(0.4f)
                            .setCancelOutside(false)                                                              //点击外部不关闭
                            .show();
                    // The exposure is reported as soon as show() is called, not when the picture
                    // finishes loading.
                    if (dataBeans.get(0).isIs_exposure()) {
                        ADExposureUrlUtils.reportExposure(getActivity(), dataBeans.get(0).getPvurl());
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Posts name "new" to the news index and fills the focus cards and the tool menu from the
     * answer. Both success and error stop the swipe-refresh spinner.
     */
    public void loadNewsList() {
        // extras is shared with loadCityInfo, so it is cleared first.
        extras.clear();
        extras.put("name", "new");
        HttpLoader.post(newsUrl, extras, NewsItem.class, 321, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                newsItem = ((NewsItem) response);
                // lastDataId records the id of the last item returned.
                lastDataId = newsItem.getData().getData_last_id();
                focusList = newsItem.getData().getFocus();
                newsItem.getData().getFocusad();
                // A null focus list hides the cards and their indicator; an empty list still shows
                // them with an empty adapter.
                if (focusList != null) {
                    rv_focus_list.setVisibility(View.VISIBLE);
                    iv_card_indicator.setVisibility(View.VISIBLE);
                    // requireActivity throws IllegalStateException if the fragment is detached
                    // when the answer arrives.
                    RecommendFocusAdapter recommendFocusAdapter = new RecommendFocusAdapter(requireActivity(), focusList);
                    rv_focus_list.setAdapter(recommendFocusAdapter);
                } else {
                    rv_focus_list.setVisibility(View.GONE);
                    iv_card_indicator.setVisibility(View.GONE);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // A null tool menu hides the tool strip and its indicator.
                if (newsItem.getData().getToolmenu() != null) {
                    rv_tool.setVisibility(View.VISIBLE);
                    iv_menu_indicator.setVisibility(View.VISIBLE);
                    //车型功能
                    toolsAdapter = new ToolsHomeAdapter(context, R.layout.layout_tools_item, newsItem.getData().getToolmenu());
                    rv_tool.setAdapter(toolsAdapter);
                    // Each new adapter gets its own listener, which reads the tapped item from
                    // toolsAdapter at click time.
                    toolsAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, View view, int pos) {
                            NewsItem.DataEntity.ToolMenu toolMenu = (NewsItem.DataEntity.ToolMenu) toolsAdapter.getItem(pos);
                            String adcode = toolMenu.getType();
                            // Routes on the item's type; a type that matches no case does nothing.
                            switch (adcode) {
                                case "new_car":
                                    startActivityByClass(NewVehicleActivity.class);
                                    break;
                                case "vs":
                                    startActivityByClass(PKActivity.class);
                                    break;
                                // The condition screen is opened with type "new".
                                case "select_car":
                                    intent = new Intent(context, ConditionResultActivity.class);
                                    intent.putExtra("type", "new");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    break;
                                case "bbs":
                                    startActivityByClass(CommunityActivity.class);
                                    break;
                                case "seller":
                                    startActivityByClass(CommonBrandActivity.class);
                                    break;
                                case "jx":
                                    startActivityByClass(ChoicenessActivity.class);
                                    break;
                                case "manyidu":
                                    startActivityByClass(NewEnergySatisfactionActivity.class);
                                    break;
                                // h5 items are matched in this order, and the first match wins:
                                // the 积分商城 title, a url containing rank/koubei, a url containing
                                // wash or tools/traffic, a title containing 计算器 or 贷款, the 加油优惠
                                // title, the 底价查询 title, a url containing 2sc, and otherwise a
                                // community detail page with type 1.
                                case "h5":
                                    if (toolMenu.getTitle().equals("积分商城")) {
                                        intent = new Intent(context, MallActivity.class);
                                        intent.putExtra("url", toolMenu.getUrl());
                                        intent.putExtra("title", "积分商城");
                                        intent.putExtra("type", 0);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    } else {
                                        if (toolMenu.getUrl().contains("rank/koubei")) {
                                            intent = new Intent(context, H5PageActivity.class);
                                            intent.putExtra("url", toolMenu.getUrl());
                                            intent.putExtra("title", "排行");
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        } else if (toolMenu.getUrl().contains("wash") | toolMenu.getUrl().contains("tools/traffic")) {
                                            intent = new Intent(context, ExternalPageActivity.class);
                                            intent.putExtra("url", toolMenu.getUrl());
                                            intent.putExtra("title", toolMenu.getTitle());
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        } else if (toolMenu.getTitle().contains("计算器") | toolMenu.getTitle().contains("贷款")) {
                                            intent = new Intent(context, CalculatorActivity.class);
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        } else if (toolMenu.getTitle().equals("加油优惠")) {
                                            // This page opens only once fine location is granted.
                                            // A permanent denial shows a toast asking the user to
                                            // enable it; a plain denial does nothing.
                                            XXPermissions.with(getActivity())
                                                    .permission(Permission.ACCESS_FINE_LOCATION)
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                            if (doNotAskAgain) {
                                                                Toast.makeText(context, "请开启定位权限，以保证正常使用", Toast.LENGTH_LONG).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onGranted(List<String> granted, boolean allGranted) {
                                                            Intent intent = new Intent(context, CommunityDetailsActivity.class);
                                                            intent.putExtra("url", toolMenu.getUrl());
                                                            intent.putExtra("title", toolMenu.getTitle());
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                                        }
                                                    });
                                        } else if (toolMenu.getTitle().equals("底价查询")) {
                                            // A home event with channel w_xdj_inquiry is logged
                                            // before the enquiry screen opens with the same
                                            // channel.
                                            CollectionActionUtils.postHomeEvent(context, "w_xdj_inquiry", "");
                                            Intent intent = new Intent(context, EnquiryActivity1.class);
                                            intent.putExtra("channel", "w_xdj_inquiry");
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        } else if (toolMenu.getUrl().contains("2sc")) {
                                            Intent intent = new Intent(context, H5PageActivity.class);
                                            intent.putExtra("url", toolMenu.getUrl());
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        } else {
                                            Intent intent = new Intent(context, CommunityDetailsActivity.class);
                                            intent.putExtra("url", toolMenu.getUrl());
                                            intent.putExtra("title", toolMenu.getTitle());
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        }
                                    }
                                    break;
                            }
                        }
                    });
                } else {
                    rv_tool.setVisibility(View.GONE);
                    iv_menu_indicator.setVisibility(View.GONE);
                }
            }
        }, true);

    }

    /**
     * Fetches the channel list. On success, each channel named video or cheshihao is saved to
     * preferences (video, for example, under keys video_f and video_v), and the index of the one
     * named ad is recorded before the pager is built. An error builds the pager from whatever
     * channels already held.
     */
    public void loadChannels() {
        HttpLoader.get("https://apis.cheshi.com/c4/data-v1/execute?act=news-type", null, ChannelItem.class, 102, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                setupChannelPager();
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                channelItem = (ChannelItem) response;
                channels = channelItem.getData();

                // If several channels are named ad, the last one's index is kept.
                for (int i = 0; i < channelItem.getData().size(); i++) {
                    List<ChannelItem.DataEntity> item = channelItem.getData();
                    if (item.get(i).getName().equals("video")) {
                        SharedPreferencesUitl.putObject(AutomakerApplication.getContext(),
                                channelItem.getData().get(i).getName() + "_f",
                                channelItem.getData().get(i).getName() + "_v",
                                item.get(i));
                    }
                    if (item.get(i).getName().equals("cheshihao")) {
                        SharedPreferencesUitl.putObject(AutomakerApplication.getContext(),
                                channelItem.getData().get(i).getName() + "_f",
                                channelItem.getData().get(i).getName() + "_v",
                                item.get(i));
                    }
                    if (item.get(i).getName().equals("ad")) {
                        adChannelIndex = i;
                    }

                }
                setupChannelPager();
            }
        }, true);
    }


    /**
     * Attaches click, refresh, page, app bar and video listeners, starts the hot-search, location
     * and three ad requests, and configures the progress bar. It calls videoView.setVideoListener
     * at once, so createView must have run first.
     */
    @Override
    public void initData() {
        search.setOnClickListener(this);
        iv_nav_add.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        iv_rich_scan.setOnClickListener(this);
        ad_im.setOnClickListener(this);
        im_delete.setOnClickListener(this);
        loadHotSearch();
        initLocation();
        loadHomeAd();
        loadBottomAd();
        loadTopAd();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // ButtonUtil.isRepeatClick rejects a refresh that comes too soon after the last
                // one; the spinner is then stopped with a toast.
                if (ButtonUtil.isRepeatClick()) {
                    MyToast.showToastMessage("刷新的太快了，请慢点");
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadNewsList();
                    if (channels != null && channels.size()>0) {
                        // Asks the current channel's page, by name, to refresh through EventBus;
                        // skipped until channels are loaded.
                        EventBus.getDefault().post(new HomeRefreshEvent(0,channels.get(pager.getCurrentItem()).getName()));
                    }
                    loadHomeAd();
                    loadTopAd();
                    loadBottomAd();
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //头布局自动回弹
                if (!noScrollBehavior.getNoScroll()) {
                    appBarLayout.setExpanded(false, false);
                }
                // navigator is null until setupChannelPager runs.
                if (navigator != null) {
                    HomePagerTitleView titleView = (HomePagerTitleView) navigator.getPagerTitleView(position);
                    // The ad tab paints rl and bg with the channel's colour string, which
                    // Color.parseColor must accept, and gives its title the asset font in bold.
                    // Other tabs restore white and the home_page_bg drawable.
                    if (position == adChannelIndex) {
                        rl.setBackgroundColor(Color.parseColor(channels.get(adChannelIndex).getColor()));
                        bg.setBackground(null);
                        bg.setBackgroundColor(Color.parseColor(channels.get(adChannelIndex).getColor()));
                        titleView.setTypeface(typeface, Typeface.BOLD);

                    } else {
                        rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        bg.setBackground(getResources().getDrawable(R.drawable.home_page_bg));
                        titleView.setTypeface(null, Typeface.BOLD);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Collapse distance in pixels that drives the search bar slide and the menu visibility
        // below.
        float chooseHeight = this.context.getResources().getDimension(R.dimen.base54dp);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                float alpha = 0.0f;
                // The ratio is the offset over the total scroll range: 0 is fully expanded and 1
                // fully collapsed. For example, range 300 and i = -150 give 0.5 and the last
                // branch. A zero range gives 0/0, which is NaN, matches neither check and also
                // falls to the last branch.
                if (Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange()) == 0) {
                    noScrollBehavior.setNoScroll(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    bg.setBackground(getResources().getDrawable(R.drawable.home_page_bg));
                } else if (Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange()) == 1) {
                    noScrollBehavior.setNoScroll(false);
                    mSwipeRefreshLayout.setEnabled(false);
                    if (mBanner != null) {
                        if (!mBanner.isAutoPlayRunning()) {
                            if (mBanner.isAutoPlay()) {
                                mBanner.stopAutoPlay();
                            }
                        }
                    }
                    // On the ad channel a fully collapsed header takes the channel colour; on
                    // other channels the last background set stays.
                    if (pager.getCurrentItem() == adChannelIndex) {
                        rl.setBackgroundColor(Color.parseColor(channels.get(adChannelIndex).getColor()));
                        bg.setBackground(null);
                        bg.setBackgroundColor(Color.parseColor(channels.get(adChannelIndex).getColor()));
                    }
                } else {
                    noScrollBehavior.setNoScroll(false);
                    mSwipeRefreshLayout.setEnabled(false);
                    rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    bg.setBackground(getResources().getDrawable(R.drawable.home_page_bg));
                }
                searchLayoutParams = (RelativeLayout.LayoutParams) search.getLayoutParams();
                int oldLeftMargin = searchLayoutParams.leftMargin;

                // Below one chooseHeight the bar sits at the min margin, and beyond three it sits
                // at the max. Between one and three it moves in proportion: for example,
                // chooseHeight 150, max 200 and offset -300 give 300 / 450 * 200 = 133. A
                // proportional value not above the min keeps the previous margin.
                if ((-i >= 0) && (-i < chooseHeight)) {
                    searchLayoutParams.leftMargin = searchMinLeftMargin;
                } else if ((-i >= chooseHeight) && (-i <= 3 * chooseHeight)) {
                    int leftMargin = (int) (((double) -i / (3 * chooseHeight)) * searchMaxLeftMargin);
                    if (leftMargin > searchMinLeftMargin) {
                        searchLayoutParams.leftMargin = leftMargin;
                    }
                } else {
                    searchLayoutParams.leftMargin = searchMaxLeftMargin;
                }
                // Only a changed margin asks for a new layout: this listener runs on every layout pass.
                if (searchLayoutParams.leftMargin != oldLeftMargin) search.setLayoutParams(searchLayoutParams);

                // The menu stays hidden for offsets from 0 up to chooseHeight - 20, for example
                // below 130 px when chooseHeight is 150, and shows beyond that.
                if (-i >= 0 && -i < (chooseHeight - 20)) {
                    //隐藏右上角菜单
                    alpha = -i / (chooseHeight - 20);
                    String wrong = "alpha=" + (255 * (alpha > 1 ? 1 : alpha));
                    iv_menu.setVisibility(View.GONE);
                } else {
                    //显示右上角菜单
                    iv_menu.setVisibility(View.VISIBLE);
                }
            }
        });
        final float margin4 = this.context.getResources().getDimension(R.dimen.base4dp);
        // The progress bar is display-only: padding and thumb offset are zeroed and touch input is
        // disabled.
        sbar_indicator.setPadding(0, 0, 0, 0);
        sbar_indicator.setThumbOffset(0);
        sbar_indicator.setEnabled(false);
        // Video events drive the banner: autoplay stops when the video is prepared, and info code
        // 3 starts bannerTimerTask, which restarts autoplay when its countdown ends.
        videoView.setVideoListener(new VideoListener() {
            @Override
            public void onPrepared() {
                mBanner.stopAutoPlay();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    try {
                        // Any exception from schedule is swallowed, leaving the countdown
                        // unstarted.
                        refreshTimer.schedule(bannerTimerTask, 0, 1000);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Inflates and binds the layout; sets the status bar, font, device id and search margins;
     * configures the tool, focus and second tool strips; and builds videoView and the banner
     * countdown task. It also starts the grayscale, channel and news requests and registers with
     * EventBus, which delivers CityEvent to onEventMainThread until onDestroy unregisters.
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_recommend_layout1, null);
        // ButterKnife must bind before any bound field is read below.
        ButterKnife.bind(this, rootView);
        // Runs after rootView is set, since the callback applies its layer to rootView.
        applyGrayscaleIfNeeded();
        StatusBarUtil.setStatusBarPadding(getActivity(), ll);
        Utils.setStatusBarLightMode(true,getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FZZZHUNHJW.TTF");
        deviceId = AppInfoUtil.getDeviceId(getActivity());
        iv_nav_add.setVisibility(View.GONE);

        search.setVisibility(View.VISIBLE);
        appVersion = AppInfoUtil.getVersionName(context);

        searchMaxLeftMargin = iv_menu.getWidth() + (int) context.getResources().getDimension(R.dimen.base53dp);
        loadChannels();
        loadNewsList();
        // greenrobot EventBus finds onEventMainThread by its name and calls it on the main thread.
        EventBus.getDefault().register(this);
        searchMinLeftMargin = (int) context.getResources().getDimension(R.dimen.base16dp);
        popupView = View.inflate(this.context, R.layout.click_unfold_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The layout must give appBarLayout a NoScrollBehavior, or this cast throws
        // ClassCastException.
        noScrollBehavior = (NoScrollBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();

        //功能入口
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        rv_tool.setLayoutManager(manager);
        GridPagerSnapHelper snapHelper = new GridPagerSnapHelper();
        // Snaps the one-row tool strip one page of 5 items at a time.
        snapHelper.setRow(1)
                .setColumn(5);
        snapHelper.attachToRecyclerView(rv_tool);
        rv_tool.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(manager);
                    if (view != null) {
                        int pos = recyclerView.getChildLayoutPosition(view);
                        // Positions 0 to 4 are the first page, and any later position shows the
                        // second indicator, so only two pages are marked.
                        if (pos < 5) {
                            iv_menu_indicator.setImageResource(R.mipmap.new_icon_menu_indicator_1);
                        } else {
                            iv_menu_indicator.setImageResource(R.mipmap.new_icon_menu_indicator_2);
                        }
                    }
                }
            }
        });

        //焦点广告
        final LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_focus_list.addItemDecoration(new ItemDecoration(this.context, 0, 7, 0));
        rv_focus_list.setLayoutManager(manager1);
        GallerySnapHelper gallerySnapHelper = new GallerySnapHelper();
        gallerySnapHelper.attachToRecyclerView(rv_focus_list);
        rv_focus_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The position is taken modulo adapter.getRealCount(); for example, real count
                    // 8 and position 13 give 5 and the third indicator. With more than eight
                    // cards, wrapped positions of 8 and above leave the indicator unchanged.
                    int pos = manager1.findFirstVisibleItemPosition();
                    RecommendFocusAdapter adapter = (RecommendFocusAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        int total = adapter.getRealCount();
                        pos = pos % total;
                        String logText = "pos:" + pos + "\ttotal:" + total;
                        switch (pos) {
                            case 0:
                            case 1:
                                iv_card_indicator.setImageResource(R.mipmap.new_icon_card_indicator_1);
                                break;
                            case 2:
                            case 3:
                                iv_card_indicator.setImageResource(R.mipmap.new_icon_card_indicator_2);
                                break;
                            case 4:
                            case 5:
                                iv_card_indicator.setImageResource(R.mipmap.new_icon_card_indicator_3);
                                break;
                            case 6:
                            case 7:
                                iv_card_indicator.setImageResource(R.mipmap.new_icon_card_indicator_4);
                                break;
                        }
                    }
                }
            }
        });
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        tow_tool.setLayoutManager(manager2);

        videoView = new IjkVideoView(this.context);
        videoView.setBooleanOption(false);
        PlayerConfig config = new PlayerConfig.Builder()
                .setLooping()
                .enableCache()
                .build();
        // Looping playback with caching enabled.
        videoView.setPlayerConfig(config);
        // Each tick hops to the UI thread. The first tick fires at once, so the count reaches 0 on
        // the tenth tick, about 9 s after start. It then calls mBanner.startAutoPlay(), cancels both the task
        // and the timer, and resets the count to 10.
        bannerTimerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count is changed only on the UI thread, since each timer tick posts
                        // this runnable there.
                        bannerCountdown--;
                        if (bannerCountdown == 0) {
                            mBanner.startAutoPlay();
                            bannerTimerTask.cancel();
                            refreshTimer.cancel();
                            bannerCountdown = 10;
                        }
                    }
                });
            }
        };


        return rootView;
    }


    /**
     * Applies the same display, click and exposure rules as loadHomeAd to the top slot, but rounds
     * the picture through GlideUtils. Any success, even with no data, expands the app bar without
     * animation; an error neither hides the slot nor expands the bar.
     */
    public void loadTopAd() {
        // Sent as the query parameters act and pos; the map is cleared first because it is a
        // reused field.
        topAdParams.clear();
        topAdParams.put("act", "get-ad");
        topAdParams.put("pos", "home_top");
        HttpLoader.get("https://apis.cheshi.com/c4/data-v1/execute", topAdParams, AdPager.class, 394, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Kept local, so the fields filled by loadHomeAd are untouched.
                AdPager adPager = (AdPager) response;
                List<AdPager.DataBean> data = adPager.getData();
                if ((adPager.getData() != null) && (data.size() > 0)) {
                    //广告显示处理
                    top_ad.setVisibility(View.VISIBLE);
                    AdPager.DataBean dataBean = data.get(0);
                    if (dataBean.getIs_show_icon().equals("1")) {
                        top_ad.setAdTagVisibility(View.VISIBLE);
                    } else {
                        top_ad.setAdTagVisibility(View.GONE);
                    }
                    GlideUtils.loadRoundImage(dataBean.getPic(), top_ad.getAd_image());
                    top_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String memo = dataBean.getMemo();
                            // Same memo routing as in loadHomeAd.
                            if (!memo.equals("") && dataBean.getMemo().contains("openApp.jdMobile:")) {
                                if (memo.contains("&quot;")) {
                                    memo = memo.replace("\\&quot;", "\"");
                                }
                                openJdApp(memo);
                            } else {
                                openStaticPageWithImage(dataBean.getUrl(), dataBean.getPic(), dataBean.getTitle());
                            }
                        }
                    });
                    //曝光统计
                    if (dataBean.isIs_exposure()) {
                        ADExposureUrlUtils.reportExposure(context, dataBean.getPvurl());
                    }
                } else {
                    top_ad.setVisibility(View.GONE);
                }
                appBarLayout.setExpanded(true, false);

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Opens link with an ACTION_VIEW intent only when AppInfoUtil reports the target package
     * installed; otherwise it shows a short toast. A link that no activity can handle throws
     * ActivityNotFoundException, which the empty catch swallows.
     */
    public void openJdApp(String link) {
        if (!AppInfoUtil.isAppInstalled(context, "com.jingdong.app.mall")) {
            MyToast.showShortToast(context, "请先安装京东客户端");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(link);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until channels are loaded. Then it shows the spinner, clears the no-scroll
     * flag, expands the header with animation, and reloads news, the current channel and the three
     * ad slots, like swipe refresh but without its repeat check.
     */
    public void refreshAll() {
        if (channels != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            noScrollBehavior.setNoScroll(false);
            appBarLayout.setExpanded(true, true);
            loadNewsList();
            if (channels.size()>0) {
                EventBus.getDefault().post(new HomeRefreshEvent(0,channels.get(pager.getCurrentItem()).getName()));
            }
            loadHomeAd();
            loadTopAd();
            loadBottomAd();

        }
    }

    /**
     * Acts only when mBanner.toRealPosition of the current page equals the last focus index; needs focusList
     * and videoUrl set.
     */
    public void playVideoInBanner(int currentItem) {
        int currentPage = mBanner.getCurrentPage();
        int realPage = mBanner.toRealPosition(currentPage);
        // An empty focusList gives a target of -1, which no real page matches.
        if (realPage == focusList.size() - 1) {
            CardView card = mBanner.getPageView(currentPage).findViewById(R.id.group);
            // A view can have only one parent, so videoView is removed from its last card before
            // being added to this one.
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            card.addView(videoView);
            // currentItem is passed to the video view as its position.
            videoView.setUrlAndPosition(videoUrl, currentItem);
            videoView.start();
            videoView.setMute(false);
        }
    }

    /**
     * Handles only the QR scan result: an accepted url opens in StaticPageActivity with an empty
     * title, and anything else shows an invalid-address toast. A cancelled or null result is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String scanResult = CameraScan.parseScanResult(data);
                    // Either check is enough; Patterns.WEB_URL also matches text without a scheme,
                    // which URLUtil.isValidUrl rejects.
                    if (Patterns.WEB_URL.matcher(scanResult).matches() || URLUtil.isValidUrl(scanResult)) {
                        //当前网址有效
                        intent = new Intent(context, StaticPageActivity.class);
                        intent.putExtra("url", scanResult);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else {
                        //当前网址无效
                        MyToast.showShortToast(context, "对不起是无效地址");
                    }
                }
            }
        }
    }

    /**
     * Routes taps from the header views; a tap rejected by ButtonUtil.checkRepeatClick is dropped
     * before any case runs.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtil.checkRepeatClick(-1, 1000)) return;
        switch (v.getId()) {
            case R.id.ad_im:
                // selectCarUrl is null until SelectCarAdResponseListener sets it; the title passed
                // is empty.
                openStaticPage(selectCarUrl,"");
                break;
            case R.id.im_delete:
                rl_ad.setVisibility(View.GONE);
                break;
            case R.id.search:
                intent = new Intent(context, SearchActivity.class);
                if (hotSearchBrand != null) {
                    // The first hot word becomes the search screen's hint when the last hot-search
                    // answer had any.
                    if (hotSearchBrand.getData().size() > 0) {
                        intent.putExtra("search_hint", hotSearchBrand.getData().get(0).getWord());
                    }
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.iv_menu:
                noScrollBehavior.setNoScroll(false);
                appBarLayout.setExpanded(true, true);
                // The refresh event is posted 500 ms after the header starts expanding, on the
                // main looper, since clicks arrive there.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (channels != null && channels.size() > 0)
                        EventBus.getDefault().post(new HomeRefreshEvent(0,channels.get(pager.getCurrentItem()).getName()));
                    }
                }, 500);
                if (mBanner != null) {
                    // Autoplay restarts only when it is configured and not already running.
                    if (!mBanner.isAutoPlayRunning()) {
                        if (mBanner.isAutoPlay()) {
                            mBanner.startAutoPlay();
                        }
                    }
                }
                break;
            case R.id.iv_rich_scan:
                // The camera request shows the interceptor's explanation first. The scanner opens
                // only when all requested permissions are granted, and a permanent denial points
                // the user to system settings.
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .interceptor(new PermissionInterceptor("相机权限说明：\n用于扫描二维码"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                                if (doNotAskAgain) {
                                    Toast.makeText(context, "没有权限无法扫描，请去系统设置页面打开相机权限", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onGranted(List<String> granted, boolean allGranted) {
                                if (allGranted) {
                                    intent = new Intent(context, QRCodeActivity.class);
                                    startActivityForResult(intent, scanRequestCode);
                                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }
                            }
                        });
                break;
        }

    }

    /**
     * Unregisters from EventBus, cancels the timer and the countdown task, then drops both
     * references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (refreshTimer != null) refreshTimer.cancel();
        if (bannerTimerTask != null) bannerTimerTask.cancel();
        refreshTimer = null;
        bannerTimerTask = null;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * For an unselected CityEvent, the value 小视频 switches to the tab whose text matches, with the
     * last match winning if several match; any other value renames the "hangqing" tab. Every
     * event, selected or not, then collapses the header without animation.
     */
    public void onEventMainThread(CityEvent cityEvent) {
        if (!cityEvent.isSelected()) {
            String city = cityEvent.getCity();
            if (city.equals("小视频")) {
                for (int i = 0; channels != null && i < channels.size(); i++) {
                    if (channels.get(i).getTxt().equals(city)) {
                        pager.setCurrentItem(i);
                    }
                }
            } else {
                for (int i = 0; channels != null && i < channels.size(); i++) {
                    // navigator is checked because the event can arrive before the tab bar is
                    // built.
                    if (navigator != null && channels.get(i).getName().equals("hangqing")) {
                        HomePagerTitleView titleView = (HomePagerTitleView) navigator.getPagerTitleView(i);
                        titleView.setText(city);
                    }
                }
            }
        }
        appBarLayout.setExpanded(false, false);
    }

    /**
     * When shown, banner autoplay resumes if it is configured and not running, ListPlayer resumes
     * and HomeListPlayer stops. When hidden, a running autoplay stops and both players pause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mBanner != null) {
                if (!mBanner.isAutoPlayRunning()) {
                    if (mBanner.isAutoPlay()) {
                        mBanner.startAutoPlay();
                    }
                }
            }
            ListPlayer.getInstance().resume();
            HomeListPlayer.getInstance().stop();
        } else {
            if (mBanner != null) {
                if (mBanner.isAutoPlayRunning()) {
                    if (mBanner.isAutoPlay()) {
                        mBanner.stopAutoPlay();
                    }
                }
            }
            ListPlayer.getInstance().pause();
            HomeListPlayer.getInstance().pause();
        }
    }

    /**
     * A null result does nothing. A successful fix stores province and city in the fields sent by
     * loadCityInfo and saves province, city and district to preferences; error code 12 shows a
     * toast asking the user to enable location permission. Any non-null result, success or not,
     * then calls loadCityInfo.
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (null != loc) {
            if (loc.getErrorCode() == 0) {
                province = loc.getProvince();
                city = loc.getCity();
                //保存省市区信息
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "sp_prov", loc.getProvince());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "sp_city", loc.getCity());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "sp_Dist", loc.getDistrict());

            } else if (loc.getErrorCode() == 12) {
                Toast.makeText(context, "定位失败,请在设置中打开应用定位权限", Toast.LENGTH_LONG).show();
            }
            loadCityInfo();
        }
    }

}
