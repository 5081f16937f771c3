/*
 * Shows a news article in a WebView that sits in the header of a paged comment list, with native
 * cards around it for a related series or price-enquiry form, recommended models, related reading,
 * share buttons and a mini-program tip. initView reads the optional channel extra to choose the
 * endpoints and page address, then builds the WebView, then the header, which starts the
 * related-data request. Only when that request succeeds does the first comment page load, and
 * onClick ignores taps until then. Likes, favourites, comments and enquiries post through
 * HttpLoader using the inherited extras map, which each request clears first. The page calls back
 * through a bridge named bbs, and link taps are sent to native screens or to other apps.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsAboutInfo;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.PriceInquiry1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.WebNewsInfo;
import com.talmeza.wangshangcheshi.bean.WechatInfoBean;
import com.talmeza.wangshangcheshi.bean.ZanOrCollect;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.NewSeeCarAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsAboutReadAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsAllCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCarsRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCraMarkCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsEnquiryCarAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.BitmapProviderFactory;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.plattysoft.leonids.ParticleSystem;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新闻详情页
 */
public class NewDetaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private static final String TAG = "NewDetaActivity";
    private EasyRecyclerView recyclerView;
    private WebView webView;
    /**
     * Default story endpoint. initView swaps this and commentListUrl for the media variants when a
     * channel extra is present, so both are chosen before loadNewsAbout and loadComments first
     * run.
     */
    private String newsApiUrl = "https://api.autonews.example/news/story/index";
    private String zanUrl = "https://api.autonews.example/user/person/zan-or-collect";
    private String commentListUrl = "https://api.autonews.example/comments/index/story-list";
    /**
     * An empty string means not logged in. It is refreshed from preferences in initTitleBarButtons
     * and onResume, and checked before favouriting or commenting.
     */
    public String sessionId;
    public String deviceId;
    private ImageButton zanButton;
    private ImageButton collectButton;
    private ImageButton shareButton;
    private ImageButton rightButton;
    /**
     * Also the preference key under which this device stores the like state as "0" or "1".
     */
    public String newsId; // 从上一个页路过来的id
    String userId;
    String userName;
    private String cheshiToken;
    private NewsAboutInfo newsAboutInfoData;
    /**
     * Like total shown on the badge. The first comment page sets it, and each like reply from the
     * server moves it by one.
     */
    private int zanCount;
    private String userRealName;
    private String userMobile;
    private BadgeView zanBadge;
    private BadgeView commentBadge;
    private BadgeView seeCarBadge;

    /**
     * Comment total from the first comment page; scrollToComments does nothing while it is zero.
     */
    private int commentTotal;
    /**
     * Series list from the related-data response. When it is non-empty, the right title button
     * opens a car sheet instead of sharing.
     */
    private List<NewsAboutInfo.DataBean.RelatechexiBean> relatedCars;
    private BottomDialog carDialog;
    private View headerView;
    private HorizontalRecyclerView seriesList;
    private NestListView relatedNewsList;
    private EditText nameInput;
    private EditText phoneInput;
    private ImageView deleteNameButton;
    private ImageView deletePhoneButton;
    private TextView cityView;
    private TextView orderCountView;
    private RelativeLayout carSeriesLayout;
    private TextView titleView1;
    private TextView msrpView;
    private TextView queryView;
    private TextView aliPayView;
    private TextView reducePriceView;
    private LinearLayout modelLayout;
    private LinearLayout reducePriceLayout;// 降价布局
    private ImageView carImage;
    private NoScrollGridView recommendGrid;
    private TextView qqView;
    private TextView qqZoneView;
    private TextView weixinCircleView;
    private TextView sinaView;
    private TextView weixinView;
    private FrameLayout webContainer;
    /**
     * Null until loadNewsAbout succeeds; onClick ignores every tap while it is null.
     */
    private NewsAboutInfo.DataBean newsData;
    private TextView orderQueryView;
    /**
     * Comment page to fetch, starting at 1. onLoadMore increments it and a successful top-level
     * comment resets it to 1.
     */
    int pageIndex = 1;
    private String type;
    private View cardView;
    private LinearLayoutManager layoutManager;
    /**
     * Toggle state for scrollToComments: 0 means the next tap jumps to the comments, and any other
     * value is the header offset to return to.
     */
    private int scrollOffset;
    private View bottomBar;
    private String priceInquiryUrl = "https://api.autonews.example/inquery/inquery/price-inquiry-same"; // 询价api
    private NewsEnquiryCarAdapter enquiryAdapter;
    private View orderLayout;
    private NewsComment1 commentData;
    private String provinceId;
    private String cityId;
    private String cityName;
    private RelativeLayout titleBar;
    private String sharePic = "";
    private String shareTitle = "";
    String commentText;
    private NewsAboutReadAdapter readAdapter;
    private ProgressBar progressBar;
    private int unusedFlag = 0;
    private String shareUrl = "";
    private View centerView;
    private String zanState;
    private NewsCarsRecommendAdapter recommendAdapter;
    private TextView countView;
    private ShareUtil shareHelper;
    /**
     * Passed to every share call; initView sets it to 9 for channel articles.
     */
    private int shareType = 0;
    private View loadingView;
    NewsAllCommentsAdapter allCommentsAdapter;
    private NewsCommentsAdapter singleCommentsAdapter;
    private Intent intent;
    private TextView plView;
    private ImageButton pingButton;
    private String sharePath = "";
    private int unusedCount;
    /**
     * Sent with each published comment and replaced by the channel extra when one is given.
     */
    public String contentType = "story";
    private NewsCraMarkCommentsAdapter markCommentsAdapter;
    BottomDialog commentDialog;
    private long currentTime;
    private long delayMillis = 500;
    private int statusBarColor;
    private String shareLogo = "";
    private TextView wechatTitleView;
    private View wechatLayout;
    private String wechatLink;
    private String unusedText;
    private String activityTipsUrl = "https://api.autonews.example/active/ad/news-tips?id=";
    private String channel;
    /**
     * Page loaded in the WebView. initWebView appends the channel query to it, and syncCookies and
     * reloads after login reuse that result.
     */
    private String webUrl = "";
    String storageDir = Environment.getExternalStorageDirectory().getPath() + "/汽车资讯/";
    String apkPath = storageDir + "patch_signed_7zip.apk";
    private NewSeeCarAdapter seeCarBadgeAdapterHolder;
    private ViewGroup.LayoutParams webLayoutParams;
    TextView publishView;
    EditText commentInput;
    PublishCommentManger commentPublisher;
    private NewsAboutInfo.DataBean.RelatechexiBean relatedCar;
    private String aliPayUrl;
    /**
     * Ids of the enquiry items the user ticked, in tick order. submitEnquiry needs at least one
     * and sends the first one apart from the rest.
     */
    public ArrayList<String> selectedSeriesIds = new ArrayList<>();

    @Override
    public void loadData() {
        // Records a load event for this article. It uses newsId, which initView reads from the
        // intent.
        CollectionActionUtils.postHomeEvent(this, "news_load", newsId);
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById below. The extras are read next because
        // every endpoint and address choice depends on them.
        setContentView(R.layout.act_news_detail11);
        deviceId = AppInfoUtil.getDeviceId(this);
        // Registers for CommentsEvent delivery to onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        channel = getIntent().getStringExtra("channel");
        newsId = getIntent().getStringExtra("id");
        // A channel extra marks a media article. It switches the story and comment endpoints, the
        // comment content type and the share type, and builds the page address on the media host.
        if (channel != null) {
            newsApiUrl = "https://api.autonews.example/news/media/index";
            commentListUrl = "https://api.autonews.example/comments/media/list";
            contentType = channel;
            shareType = 9;
            webUrl = "https://media.m.autonews.example/app/news/" + newsId + ".html";
        } else {
            // Plain news addresses already carry a v=2 query, which decides how initWebView
            // appends the channel parameter.
            webUrl = "https://m.autonews.example/app_news_" + newsId + "/?v=2";
        }
        // The share link starts as the page address until loadWebNewsInfo replaces it with the
        // server's share URL.
        shareUrl = webUrl;
        progressBar = (ProgressBar) findViewById(R.id.pb);
        pingButton = (ImageButton) findViewById(R.id.tv_ping);
        plView = (TextView) findViewById(R.id.tv_pl);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.loading_view);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        bottomBar = findViewById(R.id.bottom);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before initHeaderView runs, because that method attaches the
        // header view to it.
        allCommentsAdapter = new NewsAllCommentsAdapter(activity, newsId);
        recyclerView.setAdapter(allCommentsAdapter);
        // Installs the load-more footer; reaching it calls onLoadMore on this activity.
        allCommentsAdapter.setMore(R.layout.load_progress_foot, this);
        allCommentsAdapter.setNoMore(null);
        initWebView();// 初始化webView
        // Order matters here: initWebView has just created webView, and initHeaderView places it
        // inside the header container.
        initHeaderView();
        // Fetches the share title, picture, logo and URL separately from the header requests.
        loadWebNewsInfo();
        shareHelper = new ShareUtil(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a scroll settles, the comment toggle resets, so the next comment tap jumps
                // to the comments again instead of returning to a stored header offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollOffset = 0;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Binds the title bar buttons and restores the like icon from the per-article preference.
     * initHeaderView calls it before setClickListeners and loadNewsAbout, and both of those use
     * these fields.
     */
    public void initTitleBarButtons() {
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        ImageButton returnButton = (ImageButton) findViewById(R.id.imgbtn_left);
        shareButton = (ImageButton) findViewById(R.id.ib_right);
        returnButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txt_title)).setVisibility(View.GONE);
        collectButton = (ImageButton) findViewById(R.id.imgbtn_text);
        rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
        zanButton = (ImageButton) findViewById(R.id.ib_zan);
        zanButton.setVisibility(View.VISIBLE);
        collectButton.setVisibility(View.VISIBLE);
        // Without an article id there is nothing to favourite, so the favourite button and the
        // right button are hidden.
        if (newsId == null) {
            rightButton.setVisibility(View.GONE);
            collectButton.setVisibility(View.GONE);
        } else {
            type = "news";
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.new_share1);
        }
        // 点赞
        zanState = SharedPreferencesUitl.getString(activity, newsId, "0");
        // A stored "1" means this device liked the article before. The selected state also decides
        // in onClick whether the like animation plays.
        if (zanState.equals("0")) {
            zanButton.setImageResource(R.drawable.new_zan);
        } else {
            zanButton.setImageResource(R.drawable.new_zan_1);
            zanButton.setSelected(true);
        }
    }

    // 注入点赞和收藏数据
    private void postZanOrCollect(final String actionType) {
        // Builds one request for both actions. actionType is "zan" for a like and "collect" for a
        // favourite, and channel articles send the media content type.
        extras.clear();
        if (channel != null) {
            extras.put("type", "cheshihao_news");
        } else {
            extras.put("type", "news");
        }
        extras.put("id", newsId);
        extras.put("action", actionType);
        extras.put("device_id", channelName);
        HttpLoader.post(zanUrl, extras, ZanOrCollect.class, 303, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse rbResponse) {
                ZanOrCollect zanOrCollect = (ZanOrCollect) rbResponse;
                if (zanOrCollect.getCode() == 200) {
                    // 判断当前用户点赞和收藏之后的操作
                    if (actionType.equals("zan")) {
                        // Status 1 means the server now records a like. The count goes up, and on
                        // first use the badge is created with the small-count margin. Any other
                        // status undoes the like. Either way the new state is saved under newsId
                        // so that initTitleBarButtons restores it next time.
                        if (zanOrCollect.getData().getStatus() == 1) {
                            zanButton.setImageResource(R.drawable.new_zan_1);
                            zanButton.setSelected(true);
                            zanCount = zanCount + 1;
                            if (zanBadge != null) {
                                zanBadge.setBadgeCount(zanCount);
                            } else {
                                zanBadge = new BadgeView(activity);
                                zanBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                                zanBadge.setBadgeMargin(22, 0, 0, 0);
                                zanBadge.setTargetView(zanButton);
                                zanBadge.setBadgeCount(zanCount);
                            }
                            SharedPreferencesUitl.putString2(activity, newsId, "1");
                        } else {
                            zanCount = zanCount - 1;
                            zanBadge.setBadgeCount(zanCount);
                            zanButton.setImageResource(R.drawable.new_zan);
                            zanButton.setSelected(false);
                            SharedPreferencesUitl.putString2(activity, newsId, "0");
                        }

                    } else {
                        // For favourites the server's num picks the icon: 0 shows the empty one,
                        // any other value the filled one.
                        if (zanOrCollect.getData().getNum() == 0) {
                            collectButton.setImageResource(R.drawable.new_collect);
                        } else {
                            collectButton.setImageResource(R.drawable.new_collect_1);
                        }

                    }
                }
                // Score and exp default to "0", so the toast receives two strings even when the
                // response leaves one of them out.
                String score = "0", exp = "0";
                if (zanOrCollect.getData().getScore() != null | zanOrCollect.getData().getExp() != null) {
                    score = zanOrCollect.getData().getScore() != null ? zanOrCollect.getData().getScore() : "0";
                    exp = zanOrCollect.getData().getExp() != null ? zanOrCollect.getData().getExp() : "0";
                    MyToast.showSignToast(zanOrCollect.getMessage(), score, exp);
                } else if (channel != null || actionType != "zan") {
                    MyToast.showSignToast(zanOrCollect.getMessage(), score, exp);
                }


            }

            @Override
            public void onGetResponseError(int tag, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Light status-bar mode with a white bar, matching the white title bar set in initView.
        Utils.setStatusBarLightMode(true, this);
        statusBarColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this, statusBarColor, 0);
    }

    @Override
    public void onResume() {
        // Re-reads login state each time the page comes to the front, so a login finished on
        // another screen is seen before the next favourite or comment.
        super.onResume();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        userId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        // Keeps the middle of the stored token as the user id by dropping 32 characters from each
        // end, so the token must be at least 64 characters long. For example, a 70-character token
        // gives a 6-character id.
        if (!userId.isEmpty()) {
            userId = userId.substring(32, userId.length() - 32);
        }
        userName = SharedPreferencesUitl.getString(activity, "user_name", "");
    }

    // 对webView进行初始化设置
    private void initWebView() {
        // The WebView is built in code, and initHeaderView later adds it to the header's frame.
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        // Pages get the stock user agent plus an app marker and the version name. JavaScript and
        // the bbs bridge to JavascriptInterfaces are enabled just below.
        settings.setUserAgentString(ua + " Cheshi/v" + AppInfoUtil.getVersionName(this));
        //设置可以运行js
        settings.setJavaScriptEnabled(true);
        // 设置方法是web页面运行android代码
        webView.addJavascriptInterface(new JavascriptInterfaces(activity), "bbs");
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        // Every load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new MyWebChromeClient());
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, mixed content is blocked by default; compatibility mode lets the secure
            // page load some insecure subresources such as images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (webUrl != null) {
            // Adds the channel with & when a query already exists, else with ?. The news address
            // ending in ?v=2 gains &channel=..., while the media .html address gains ?channel=....
            if (webUrl.indexOf("?") >= 0) {
                webUrl = webUrl + "&channel=" + AppInfoUtil.getChannel(this);
            } else {
                webUrl = webUrl + "?channel=" + AppInfoUtil.getChannel(this);
                LogUtils.error("channel" + webUrl);
            }
            // Cookies are set for the final address before loading, so the first page request
            // already carries them.
            syncCookies(webUrl);
            webView.loadUrl(webUrl);
            LogUtils.error(webUrl);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs the bundled image script after every finished page, including in-site pages
                // loaded later in this same WebView.
                loadImageScript();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The id is extracted once for whichever branch needs it. Branches are tried in
                // order, so the profile, enquiry, author and callback patterns win over the
                // general same-site check further down.
                String id = StringUtils.extractIdFromLink(url);
                LogUtils.error(url + "跳转");
                // Dial links go to the phone app; if no app can handle them, the exception is only
                // printed.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if ((url.contains("forum.autonews.example/m/space/") && !url.contains("forum.autonews.example/m/space/sms/")) || url.contains("forum.autonews.example/community/?c=CommunityMobile&a=user&uid=") || url.contains("m.autonews.example/user/")) {
                    // Forum space and user profile links, except the space/sms path, open the
                    // native profile screen with the extracted id.
                    intent = new Intent(activity, HisPersonalCenterActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (url.contains("m.autonews.example/order/bseries_")) {
                    CollectionActionUtils.postHomeEvent(activity, "w_wzy_wenzhong_inquiry", id);
                    intent = new Intent(activity, EnquiryActivity1.class);
                    intent.putExtra("channel", "w_wzy_wenzhong_inquiry");
                    // Integer.valueOf needs the extracted id to be numeric; a non-numeric id
                    // throws NumberFormatException here.
                    intent.putExtra("bseries_id", Integer.valueOf(id));
                    startActivity(intent);
                } else if (url.contains("m.autonews.example/order/model_")) {
                    CollectionActionUtils.postHomeEvent(activity, "w_wzy_wenzhong_inquiry", id);
                    intent = new Intent(activity, EnquiryActivity1.class);
                    intent.putExtra("channel", "w_wzy_wenzhong_inquiry");
                    intent.putExtra("product_id", Integer.valueOf(id));
                    startActivity(intent);
                } else if (url.contains("media.m.autonews.example/author/")) {
                    intent = new Intent(activity, CarMarkPersonalCenterActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (url.contains("callback")) {
                    // Callback links carry their target in the query. Only type news is acted on,
                    // opening another detail page whose id is value1.
                    Map<String, String> params = StringUtils.parseQueryParams(url);
                    String newsId = params.get("value1");
                    String source = params.get("value2");
                    if ("news".equals(params.get("type"))) {
                        intent = new Intent(activity, NewDetaActivity.class);
                        intent.putExtra("url", "https://m.autonews.example/app_news_" + newsId + "/?v=2");
                        intent.putExtra("id", newsId);
                        startActivity(intent);
                    }

                } else if (isAppHost(url)) {
                    // Same-site pages stay in this WebView; the branch below offers every other
                    // link to outside apps.
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Always true, so the WebView never follows a link by itself; in-site pages load
                // only through the explicit loadUrl above.
                return true;
            }
        });
    }

    // 判断链接是否属于本站页面
    private boolean isAppHost(String url) {
        // Accepts only http or https links whose host is the site's own domain or a subdomain of
        // it, compared in lower case. Requiring a dot before the suffix rejects a host that merely
        // ends with the same letters. A missing host or another scheme returns false.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("autonews.example") || host.endsWith(".autonews.example");
    }

    // 进行本地图片资源处理
    private void loadImageScript() {
        // Reads the imageload.js asset and passes its text to loadUrl. A null or empty read is
        // skipped.
        StringBuffer stringBuffer = AppInfoUtil.readAssetFile("imageload.js", this);
        if (!TextUtils.isEmpty(stringBuffer)) {
            webView.loadUrl(stringBuffer.toString());
        }
    }

    /**
     * Inflates the header above the comments: the web container, the series or enquiry card,
     * recommendations, related reading, the share row and the mini-program tip. It then wires the
     * form fields, attaches the header to the comment adapter, and starts loadNewsAbout and, for
     * non-channel articles, loadWechatInfo.
     */
    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.news_car_series1, null);
        centerView = headerView.findViewById(R.id.ll_center);
        // The centre block stays hidden until loadNewsAbout has filled it.
        centerView.setVisibility(View.GONE);
        relatedNewsList = (NestListView) headerView.findViewById(R.id.nest_lv);
        wechatLayout = headerView.findViewById(R.id.ll_wechat);
        wechatTitleView = (TextView) headerView.findViewById(R.id.tv_wechat_title);

        carSeriesLayout = (RelativeLayout) headerView.findViewById(R.id.rl_car_series);
        webContainer = (FrameLayout) headerView.findViewById(R.id.fl_web);
        // WRAP_CONTENT height lets the WebView take the article's full height inside the header.
        webLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(webLayoutParams);
        webContainer.addView(webView);
        cardView = headerView.findViewById(R.id.cv);
        titleView1 = (TextView) headerView.findViewById(R.id.tv_title);
        msrpView = (TextView) headerView.findViewById(R.id.tv_msrp);
        queryView = (TextView) headerView.findViewById(R.id.tv_query);
        aliPayView = (TextView) headerView.findViewById(R.id.tv_ali_pay);
        reducePriceView = (TextView) headerView.findViewById(R.id.tv_reduce_price);
        carImage = (ImageView) headerView.findViewById(R.id.iv_img);
        modelLayout = (LinearLayout) headerView.findViewById(R.id.ll_model);
        reducePriceLayout = (LinearLayout) headerView.findViewById(R.id.ll_reduce_price);
        recommendGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_recommend_car);
        qqView = (TextView) headerView.findViewById(R.id.tv_qq);
        qqZoneView = (TextView) headerView.findViewById(R.id.tv_qq_zone);
        weixinCircleView = (TextView) headerView.findViewById(R.id.tv_weixin_circle);
        sinaView = (TextView) headerView.findViewById(R.id.tv_sina);
        weixinView = (TextView) headerView.findViewById(R.id.tv_weixin);
        // 询价模块
        orderLayout = headerView.findViewById(R.id.rl_order);
        seriesList = (HorizontalRecyclerView) headerView.findViewById(R.id.rv_series);
        nameInput = (EditText) headerView.findViewById(R.id.et_name11);
        phoneInput = (EditText) headerView.findViewById(R.id.et_phone11);
        cityView = (TextView) headerView.findViewById(R.id.tv_city);
        orderCountView = (TextView) headerView.findViewById(R.id.tv_order_num);
        orderQueryView = (TextView) headerView.findViewById(R.id.tv_order_query);
        deleteNameButton = (ImageView) headerView.findViewById(R.id.iv_delete_name1);
        deletePhoneButton = (ImageView) headerView.findViewById(R.id.iv_delete_phone1);
        // Loads the stored name, mobile and location. Only the city name is put on screen; the
        // other values seed fields that the text watchers below overwrite on each edit.
        userMobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        cityView.setText(cityName);
        // Single-row horizontal grid for the enquiry items.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        seriesList.setLayoutManager(manager);//通过manager来设置RecyclerView的方向
        // Both clear buttons start hidden and appear only while their field has text.
        deleteNameButton.setVisibility(View.INVISIBLE);
        deletePhoneButton.setVisibility(View.INVISIBLE);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps userRealName in step with the field; submitEnquiry re-reads and trims it
                // before sending.
                userRealName = s.toString();
                if (s.length() == 0) {
                    deleteNameButton.setVisibility(View.INVISIBLE);
                } else {
                    deleteNameButton.setVisibility(View.VISIBLE);
                }
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userMobile = s.toString();
                if (s.length() == 0) {
                    deletePhoneButton.setVisibility(View.INVISIBLE);
                } else {
                    deletePhoneButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // With focus, the name clear button follows the field's own length; losing focus hides it.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (nameInput.length() > 0) {
                        deleteNameButton.setVisibility(View.VISIBLE);
                    } else {
                        deleteNameButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    deleteNameButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The phone clear button shows only while the field has focus and userMobile is
                // non-empty.
                if (hasFocus && userMobile.length() > 0) {
                    deletePhoneButton.setVisibility(View.VISIBLE);
                } else {
                    deletePhoneButton.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Removing headers first keeps a single header if this runs again. The header returns the
        // same inflated view each time and needs no binding.
        allCommentsAdapter.removeAllHeader();
        allCommentsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Starts at the top, so the article shows first.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // Title buttons must be bound before setClickListeners uses them and before the
        // loadNewsAbout callback changes their icons.
        initTitleBarButtons();
        loadNewsAbout();
        setClickListeners();
        // The mini-program tip is fetched only for non-channel articles.
        if (channel == null) {
            loadWechatInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until loadNewsAbout has filled newsData, because several branches
        // read from it.
        if (newsData != null) {
            switch (v.getId()) {
                case R.id.imgbtn_text:
                    // Favouriting needs a session; without one the login prompt opens instead.
                    if (!sessionId.isEmpty()) {
                        postZanOrCollect("collect");
                    } else {
                        InspectionUtil.showLogin(this);
                    }
                    break;
                case R.id.tv_ping:
                case R.id.tv_pl:
                    // Both the comment button and the "people commented" text toggle between the
                    // comments and the article.
                    scrollToComments();
                    break;
                // 分享
                case R.id.ib_right:
                    shareHelper.shareWebLinkWithThumb(SHARE_MEDIA.MORE, sharePic, shareUrl, shareTitle, shareType, shareLogo);
                    break;
                case R.id.iv_delete_name1:
                    nameInput.setText("");
                    break;
                case R.id.iv_delete_phone1:
                    phoneInput.setText("");
                    break;
                case R.id.tv_order_query: // 点击预约
                    if (selectedSeriesIds.size() > 0) {
                        submitEnquiry();
                    } else {
                        MyToast.showToastMessage("请勾选车系");
                    }
                    break;
                case R.id.tv_city:
                    Intent addressIntent = new Intent(activity, AddressActivity.class);
                    // Request code 326 brings the chosen province and city back to
                    // onActivityResult.
                    startActivityForResult(addressIntent, 326);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                // 点赞
                case R.id.ib_zan:
                    // The vibration and the particle burst play only when liking, not when
                    // unliking. The request goes out in both cases, and the server's reply decides
                    // the new state.
                    if (!v.isSelected()) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        ParticleSystem system = new ParticleSystem(this, 50, BitmapProviderFactory.create(), 400);
                        system.setScaleRange(0.7f, 1.3f);
                        system.setSpeedModuleAndAngleRange(1f, 1.5f, 180, 360);
                        system.setAcceleration(0.0001f, 90);
                        system.setRotationSpeedRange(45f, 90f);
                        system.setFadeOut(100, new AccelerateInterpolator());
                        system.oneShot(v, 8);

                    }
                    postZanOrCollect("zan");
                    break;
                case R.id.ll_wechat:
                    launchMiniProgram();
                    break;
                case R.id.rl_car_series:
                    openRelatedCarSpecifics();
                    break;
                case R.id.imgbtn_right:
                    //分享
                    if (relatedCars != null && relatedCars.size() > 0) {
                        // With related series, the right button opens the car sheet, and sharing
                        // moves to the other title button.
                        showCarDialog();
                    } else {
                        shareHelper.shareWebLinkWithThumb(SHARE_MEDIA.MORE, sharePic, shareUrl, shareTitle, shareType, shareLogo);
                    }
                    break;
                case R.id.tv_query:
                    // Enquiry for the first related series; its id must be numeric for
                    // Integer.valueOf.
                    String seriesId = newsData.getRelatechexi().get(0).getId();
                    CollectionActionUtils.postHomeEvent(activity, "w_wzy_chexi_inquiry", seriesId);
                    Intent intent = new Intent(activity, EnquiryActivity1.class);
                    intent.putExtra("channel", "w_wzy_chexi_inquiry");
                    intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                    activity.startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.tv_ali_pay:
                    // Opens the first series' payment query link in an outside app, only when the
                    // link is non-empty.
                    aliPayUrl = newsData.getRelatechexi().get(0).getAilpay_query();
                    if (!aliPayUrl.equals("")) {
                        Uri uri = Uri.parse(aliPayUrl);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    }
                    break;
                case R.id.tv_qq:
                    // Every share target uses the same title, picture, link and logo from
                    // loadWebNewsInfo; only the platform changes.
                    shareHelper.shareWebLinkWithThumb(SHARE_MEDIA.QQ, sharePic, shareUrl, shareTitle, shareType, shareLogo);
                    break;
                case R.id.tv_qq_zone:
                    shareHelper.shareWebLinkWithThumb(SHARE_MEDIA.QZONE, sharePic, shareUrl, shareTitle, shareType, shareLogo);
                    break;
                case R.id.tv_sina:
                    shareHelper.shareWebLinkWithThumb(SHARE_MEDIA.SINA, sharePic, shareUrl, shareTitle, shareType, shareLogo);
                    break;
                case R.id.tv_weixin:
                    shareHelper.shareWebLinkWithThumb(SHARE_MEDIA.WEIXIN, sharePic, shareUrl, shareTitle, shareType, shareLogo);
                    break;
                case R.id.tv_weixin_circle:
                    shareHelper.shareWebLinkWithThumb(SHARE_MEDIA.WEIXIN_CIRCLE, sharePic, shareUrl, shareTitle, shareType, shareLogo);
                    break;
                default:
                    break;
            }
        }
    }

    // 获取页面里的详细ID
    private void loadWebNewsInfo() {
        // Asks the data service for the article's share details. Title, picture, logo and URL all
        // overwrite the defaults set in initView.
        extras.clear();
        extras.put("act", "get-appcallback");
        if (channel != null) {
            extras.put("type", "cheshihao_news");
        } else {
            extras.put("type", "news");
        }
        extras.put("id", newsId);
        HttpLoader.get("https://api.autonews.example/c4/data-v1/execute", extras, WebNewsInfo.class, 351, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse rbResponse) {
                WebNewsInfo webNewsInfo = (WebNewsInfo) rbResponse;
                shareTitle = webNewsInfo.getData().getSharetitle();
                sharePic = webNewsInfo.getData().getSharePic();
                shareLogo = webNewsInfo.getData().getShare_logo();
                shareUrl = webNewsInfo.getData().getUrl();
                // Only a non-channel article that has no page address yet takes its address from
                // this response. It appends the channel with the same ? or & rule as initWebView,
                // then sets cookies and loads the page.
                if (channel == null && (webUrl == null || webUrl.isEmpty())) {
                    webUrl = webNewsInfo.getData().getUrl();
                    if (webUrl.indexOf("?") >= 0) {
                        webUrl = webUrl + "&channel=" + AppInfoUtil.getChannel(NewDetaActivity.this);
                    } else {
                        webUrl = webUrl + "?channel=" + AppInfoUtil.getChannel(NewDetaActivity.this);
                    }
                    syncCookies(webUrl);
                    webView.loadUrl(webUrl);
                }
            }

            @Override
            public void onGetResponseError(int tag, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }
        });
    }

    // 新闻页里的车系获取
    private void loadNewsAbout() {
        // Fetches the article's related data: series, enquiry list, models to keep viewing, the
        // favourite flag and related reading. Success fills the header and then starts the first
        // comment page, so the comments wait for this call.
        extras.clear();
        extras.put("id", newsId);
        HttpLoader.get(newsApiUrl, extras, NewsAboutInfo.class, 298, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse rbResponse) {
                newsAboutInfoData = (NewsAboutInfo) rbResponse;
                newsData = newsAboutInfoData.getData();
                // 判断是不是车系或者是询价模块
                if ((newsData.getRelatechexi() != null && newsData.getRelatechexi().size() > 0) || (newsData.getYuyue() != null && newsData.getYuyue().getList().size() > 0)) {

                    cardView.setVisibility(View.VISIBLE);
                    // An enquiry list takes precedence over the series card: when both are
                    // present, only the enquiry form shows.
                    if (newsData.getYuyue() != null && newsData.getYuyue().getList().size() > 0) {
                        carSeriesLayout.setVisibility(View.GONE);
                        orderLayout.setVisibility(View.VISIBLE);

                        orderCountView.setText(newsData.getYuyue().getCount());
                        enquiryAdapter = new NewsEnquiryCarAdapter(activity, R.layout.layout_new_enquiry_car_item, newsData.getYuyue().getList());
                        seriesList.setAdapter(enquiryAdapter);
                        enquiryAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                                // A tap flips the item's ticked state and adds or removes its id
                                // in selectedSeriesIds, so the list order matches tick order. The
                                // item is then redrawn to show the change.
                                NewsAboutInfo.DataBean.YuYueBean.ListBean listBean = enquiryAdapter.getItem(position);
                                if (listBean.isState()) {
                                    listBean.setState(false);
                                    selectedSeriesIds.remove(listBean.getId());
                                } else {
                                    listBean.setState(true);
                                    selectedSeriesIds.add(listBean.getId());
                                }
                                enquiryAdapter.notifyItemChanged(position);
                            }
                        });

                    } else {
                        orderLayout.setVisibility(View.GONE);
                        carSeriesLayout.setVisibility(View.VISIBLE);
                        // The card shows only the first related series.
                        relatedCar = newsData.getRelatechexi().get(0);
                        titleView1.setText(relatedCar.getName());
                        msrpView.setText(relatedCar.getMsrp());
                        // An empty reduce_price hides the price-cut row.
                        if (relatedCar.getReduce_price().equals("")) {
                            reducePriceLayout.setVisibility(View.GONE);
                        } else {
                            reducePriceView.setText(relatedCar.getReduce_price());
                            reducePriceLayout.setVisibility(View.VISIBLE);
                        }
                        ImageLoader.getInstance().displayImage(relatedCar.getImgurl(), carImage);

                    }
                } else {
                    cardView.setVisibility(View.GONE);
                }
                // The two title buttons swap roles. With related cars, shareButton shows the share
                // icon and rightButton shows the car icon with a badge. Without them, shareButton
                // shows a dot and rightButton shares.
                relatedCars = newsData.getRelatechexi_new();
                if (relatedCars != null && relatedCars.size() > 0) {
                    shareButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_share1));
                    rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.n_car));
                    seeCarBadge = new BadgeView(activity);
                    seeCarBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                    seeCarBadge.setBadgeMargin(10, 6, 0, 0);
                    seeCarBadge.setTargetView(rightButton);
                    seeCarBadge.setText("看车");
                } else {
                    shareButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                    rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_share1));
                }

                // 推荐车系加载
                if (newsData.getContinueview() != null && newsData.getContinueview().size() > 0) {
                    modelLayout.setVisibility(View.VISIBLE);
                    // The adapter is created on the first success only; later successes, such as
                    // the reload after login, only notify it.
                    if (recommendAdapter == null) {
                        recommendAdapter = new NewsCarsRecommendAdapter(activity, R.layout.loyout_news_recommend_car_item, newsData.getContinueview());
                        recommendGrid.setAdapter(recommendAdapter);
                    } else {
                        recommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    modelLayout.setVisibility(View.GONE);
                }
                // Favourite icon from the server flag: 0 shows the empty icon, any other value the
                // filled one.
                if (newsData.getIsfavorite() == 0) {
                    collectButton.setImageResource(R.drawable.new_collect);
                } else {
                    collectButton.setImageResource(R.drawable.new_collect_1);
                }
                if (readAdapter == null) {
                    readAdapter = new NewsAboutReadAdapter(activity, R.layout.layout_news_single_item, newsData.getRelatenews());
                    relatedNewsList.setAdapter(readAdapter);
                } else {
                    readAdapter.notifyDataSetChanged();
                }
                // 按各项高度之和撑开列表
                int totalHeight = 0;
                // Measures each row with no constraint and adds a divider between each pair of
                // rows. For example, three 120-pixel rows with a 2-pixel divider give 360 + 2 × 2
                // = 364 pixels.
                int count = readAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    View view = readAdapter.getView(i, null, relatedNewsList);
                    view.measure(0, 0);
                    totalHeight += view.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = relatedNewsList.getLayoutParams();
                params.height = totalHeight + (relatedNewsList.getDividerHeight() * (relatedNewsList.getCount() - 1));
                relatedNewsList.setLayoutParams(params);
                // The centre block is shown only now, after its lists are filled.
                centerView.setVisibility(View.VISIBLE);
                loadComments(true);// 获取评论相关的内容
            }

            @Override
            public void onGetResponseError(int tag, VolleyError error) {
            }
        });
    }

    // 车系列表显示
    private void showCarDialog() {
        // Builds a new bottom sheet on each tap, listing relatedCars. The close icon and a tap
        // outside both dismiss it, and onDestroy drops the reference.
        carDialog = BottomDialog.create(getSupportFragmentManager());
        carDialog.setLayoutRes(R.layout.layout_news_car).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
                ImageView close = (ImageView) view.findViewById(R.id.iv_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carDialog.dismiss();

                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                seeCarBadgeAdapterHolder = new NewSeeCarAdapter(activity, R.layout.layout_new_see_car_item, relatedCars);
                recyclerView.setAdapter(seeCarBadgeAdapterHolder);
            }
        }).setDimAmount(0.4f).setCancelOutside(true).setTag("car").show();
    }

    // 评论相关内容
    final void loadComments(final boolean isHeader) {
        // Fetches page pageIndex of this article's comments. isHeader is true only for the call
        // from loadNewsAbout, which keeps the article in view. Other callers on page 1 jump to the
        // first comment, and later pages leave the scroll where it is.
        extras.clear();
        extras.put("id", newsId);
        extras.put("page", String.valueOf(pageIndex));
        HttpLoader.get(commentListUrl, extras, NewsComment1.class, 287, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse rbResponse) {
                commentData = (NewsComment1) rbResponse;
                // Page 1 replaces the list and refreshes both totals and their badges; later pages
                // only append.
                if (pageIndex == 1) {
                    allCommentsAdapter.clear();
                    commentTotal = commentData.getData().getTotalNum();
                    zanCount = commentData.getData().getZan();
                    // A like count below 1 hides any existing badge; otherwise a new badge is
                    // attached each time page 1 loads.
                    if (zanCount < 1) {
                        if (zanBadge != null) {
                            zanBadge.setVisibility(View.GONE);
                        }
                    } else {
                        zanBadge = new BadgeView(activity);
                        zanBadge.setBadgeCount(zanCount);
                        zanBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                        // The left margin shrinks as the count gains digits: 7 from a million, 9
                        // from 100000, 11 from 10000, 13 from 1000, 18 from 100 and 22 below that.
                        // For example, 2500 likes give 13.
                        if (zanCount >= 1000) {
                            if (zanCount >= 1000000) {
                                zanBadge.setBadgeMargin(7, 0, 0, 0);
                            } else if (zanCount >= 100000) {
                                zanBadge.setBadgeMargin(9, 0, 0, 0);
                            } else if (zanCount >= 10000) {
                                zanBadge.setBadgeMargin(11, 0, 0, 0);
                            } else {
                                zanBadge.setBadgeMargin(13, 0, 0, 0);
                            }
                        } else {
                            if (zanCount >= 100) {
                                zanBadge.setBadgeMargin(18, 0, 0, 0);
                            } else {
                                zanBadge.setBadgeMargin(22, 0, 0, 0);
                            }

                        }
                        zanBadge.setTargetView(zanButton);
                    }
                    // With no comments, the count text and any comment badge are hidden.
                    if (commentTotal < 1) {
                        plView.setVisibility(View.GONE);
                        if (commentBadge != null) {
                            commentBadge.setVisibility(View.GONE);
                        }
                    } else {
                        commentBadge = new BadgeView(activity);
                        commentBadge.setBadgeCount(commentTotal);
                        commentBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                        // Uses the same digit-based margins as the like badge; for example, 150
                        // comments give 18.
                        if (commentTotal >= 1000) {
                            if (commentTotal >= 1000000) {
                                commentBadge.setBadgeMargin(7, 0, 0, 0);
                            } else if (commentTotal >= 100000) {
                                commentBadge.setBadgeMargin(9, 0, 0, 0);
                            } else if (commentTotal >= 10000) {
                                commentBadge.setBadgeMargin(11, 0, 0, 0);
                            } else {
                                commentBadge.setBadgeMargin(13, 0, 0, 0);
                            }
                        } else {
                            if (commentTotal >= 100) {
                                commentBadge.setBadgeMargin(18, 0, 0, 0);
                            } else {
                                commentBadge.setBadgeMargin(22, 0, 0, 0);
                            }

                        }
                        commentBadge.setTargetView(pingButton);
                        plView.setVisibility(View.VISIBLE);
                        // The text reuses the badge's own label, so it matches however the badge
                        // formats the number.
                        plView.setText(commentBadge.getText() + "人参与评论");

                    }
                }
                // Appends after the optional clear, so page 2 onward extends the same list.
                allCommentsAdapter.addAll(commentData.getData().getList());
                if (isHeader) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else if (pageIndex == 1) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                }

            }

            @Override
            public void onGetResponseError(int tag, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading; loadComments(false) on a page above 1 appends
        // without scrolling.
        pageIndex++;
        loadComments(false);
    }

    /**
     * Writes the login cookies for url before the WebView requests it: the user id, taken from the
     * middle of the stored token and Base64-encoded, and the raw site token. Any exception while
     * setting them is only printed.
     */
    private void syncCookies(String url) {
        String token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!token.isEmpty()) {
            // Also updates the userId field, which reply items read later; an empty token leaves
            // it empty.
            userId = token.substring(32, token.length() - 32);
            LogUtils.error(userId);

        } else {
            userId = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {

            // Cookies must be accepted for the WebView to send them, and flush writes them to
            // persistent storage.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookie1 = "cheshi_uid=" + Base64Utils.encode(("" + userId).getBytes()); // uid为cookie名字
            String cookie2 = "cheshi_token=" + cheshiToken;
            cookieManager.setCookie(url, cookie2);
            cookieManager.setCookie(url, cookie1);
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void loadWechatInfo() {
        // Fetches the activity tip for this article. Only the first entry's title and link are
        // used, and an empty list hides the tip row. The link becomes the mini-program path in
        // launchMiniProgram.
        HttpLoader.get(activityTipsUrl + newsId, null, WechatInfoBean.class, 411, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse rbResponse) {
                WechatInfoBean wechatInfoBean = (WechatInfoBean) rbResponse;
                if (wechatInfoBean.getData().size() > 0) {
                    wechatLayout.setVisibility(View.VISIBLE);
                    wechatTitleView.setText(wechatInfoBean.getData().get(0).getTitle());
                    wechatLink = wechatInfoBean.getData().get(0).getLink();
                } else {
                    wechatLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onGetResponseError(int tag, VolleyError error) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AppInfoUtil reports a single activity, back finishes this page and opens
        // MainActivity, so leaving the article lands on the home screen. Otherwise it only
        // finishes with the back animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppInfoUtil.getActivityCount(activity) == 1) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            } else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases share resources and the EventBus registration, clears the dialog references and
        // the static InspectionUtil fields, and cancels the requests tagged 298 and 287, which are
        // loadNewsAbout and loadComments.
        UMShareAPI.get(this).release();
        if (shareHelper != null) {
            shareHelper.cancelDrawing();
        }
        EventBus.getDefault().unregister(this);
        commentDialog = null;
        carDialog = null;
        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog = null;
        }
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }
        HttpLoader.cancelRequest(298);
        HttpLoader.cancelRequest(287);
        super.onDestroy();
    }

    /**
     * EventBus delivers CommentsEvent here on the main thread. A non-zero comment id opens that
     * comment's detail page. Zero means a reply, and the parent comment id, reply user id, list
     * position and reply name go on to the login check.
     */
    public void onEventMainThread(CommentsEvent event) {
        if (event.getCommentId() != 0) {
            openCommentDetail(event.getCommentId());
        } else {
            int idTag = event.getParentCommentId();
            int typeTag = event.getReplyUserId();
            int position = event.getPosition();
            String name = event.getReplyUserName();
            checkLoginAndComment(name, idTag, typeTag, position);
        }
    }

    private void checkLoginAndComment(String name, int idTag, int typeTag, int position) {
        // An empty session opens the login prompt instead of the dialog. The ids become strings,
        // so 0 becomes "0", which setupCommentInput compares against.
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            showCommentDialog(name, newsId + "", idTag + "", typeTag + "", position);
        }
    }

    private void launchMiniProgram() {
        // Sends a launch request through the WeChat SDK for the mini program, using as its path
        // the link that loadWechatInfo stored.
        final String wechatId = "WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wechatId);//微信AppId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID";//微信小程序的原始id
        req.path = wechatLink;//要跳转的详情页面路径
        req.miniprogramType = 0;//要打开的小程序版本
        api.sendReq(req);
    }

    private void setClickListeners() {
        // Sends every header and title-bar tap to onClick and both lists to onItemClick. It needs
        // initTitleBarButtons and the header lookups to have run first.
        pingButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        carSeriesLayout.setOnClickListener(this);
        relatedNewsList.setOnItemClickListener(this);
        recommendGrid.setOnItemClickListener(this);
        qqView.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        qqZoneView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        weixinCircleView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        queryView.setOnClickListener(this);
        aliPayView.setOnClickListener(this);
        zanButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        orderQueryView.setOnClickListener(this);
        deleteNameButton.setOnClickListener(this);
        deletePhoneButton.setOnClickListener(this);
        plView.setOnClickListener(this);
    }

    public void onPublish(View v) {
        // Handler for the layout's publish control. A top-level comment has an empty name, both
        // ids 0, and position -1, which tells the success path to reload page 1.
        checkLoginAndComment("", 0, 0, -1);
    }

    private void showCommentDialog(final String name, final String newsIdText, final String tagId, final String typeId, final int position) {
        // Opens a new bottom sheet with the comment editor. Argument order matters: tagId becomes
        // setupCommentInput's targetId, and typeId becomes its parentId.
        commentDialog = BottomDialog.create(getSupportFragmentManager());
        commentDialog.setLayoutRes(R.layout.publish_news_comment).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                setupCommentInput(view, newsIdText, tagId, typeId, name, position);
            }
        }).setDimAmount(0.4f).setCancelOutside(true).setTag("comment").show();
    }

    private void setupCommentInput(View view, final String newsId, final String targetId, final String parentId, final String replyToName, final int position) {
        // Fills the sheet's editor. The hint names the person being replied to, the publish button
        // stays grey and disabled while the text is empty, and the keyboard is requested once the
        // editor is attached.
        commentInput = (EditText) view.findViewById(R.id.et_comments);
        publishView = (TextView) view.findViewById(R.id.tv_publish);
        // An empty replyToName means a new top-level comment.
        if ("".equals(replyToName)) {
            commentInput.setHint(getString(R.string.edit_content));
        } else {
            commentInput.setHint("回复 " + replyToName + "的评论：");
        }
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Publish is enabled only when there is text; spaces alone still count as text
                // here.
                if (TextUtils.isEmpty(s.toString())) {
                    publishView.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishView.setEnabled(false);
                } else {
                    publishView.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishView.setEnabled(true);
                }
            }
        });
        commentInput.requestFocus();
        // The keyboard request is posted to run after the editor is attached, because
        // showSoftInput can be ignored for a view that has no window yet.
        commentInput.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) NewDetaActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentInput, 0);
            }
        });
        // 发布评论
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil reports as repeats are ignored.
                if (!ButtonUtil.isRepeatClickId(v.getId())) {
                    commentDialog.dismiss();
                    // Publishing stays disabled until the result arrives; a failure re-enables it.
                    publishView.setClickable(false);
                    commentText = commentInput.getText().toString();
                    // PublishCommentManger posts the text with the article id, both reply ids and
                    // contentType, then reports success and the new comment id.
                    commentPublisher = new PublishCommentManger(activity, commentText, newsId, parentId, targetId, contentType);
                    commentPublisher.publishComment(new PublishCommentManger.OnFinishListener() {
                        @Override
                        public void onPublishFinished(boolean success, final int commentId) {
                            if (success) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Position -1 is a top-level comment: page 1 reloads and
                                        // the list jumps to the first comment. Otherwise a reply
                                        // item is added under the comment at that position without
                                        // a reload.
                                        if (position == -1) {
                                            pageIndex = 1;
                                            loadComments(false);
                                        } else {
                                            // Both ids non-zero means a reply to a reply, naming
                                            // the person answered. parentId "0" with a non-zero
                                            // targetId means a reply to the comment itself, with
                                            // no name. userId must hold a number for parseInt.
                                            if (!parentId.equals("0") && !targetId.equals("0")) {
                                                NewsComment1.DataBean.ListBean.ReplysBean item = new NewsComment1.DataBean.ListBean.ReplysBean();
                                                item.setComments(commentText);
                                                // The new reply shows a local "just now" label until
                                                // the list next reloads.
                                                item.setDt("刚刚");
                                                item.setId(commentId);
                                                item.setUserid(Integer.parseInt(userId));
                                                item.setTo_username(replyToName);
                                                LogUtils.error(replyToName);
                                                item.setUsername(userName);
                                                allCommentsAdapter.getItem(position).getReplys().add(item);
                                                allCommentsAdapter.notifyDataSetChanged();
                                            } else if (parentId.equals("0") && !targetId.equals("0")) {
                                                NewsComment1.DataBean.ListBean.ReplysBean item = new NewsComment1.DataBean.ListBean.ReplysBean();
                                                item.setComments(commentText);
                                                item.setDt("刚刚");
                                                item.setId(commentId);
                                                item.setTo_username("");
                                                item.setUserid(Integer.parseInt(userId));
                                                item.setUsername(userName);
                                                allCommentsAdapter.getItem(position).getReplys().add(item);
                                                allCommentsAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }, 0);

                            } else {
                                publishView.setClickable(true);
                            }
                        }


                    });
                }
            }


        });
    }

    private void scrollToComments() {
        // Toggles between the first comment and the article. The first tap saves the header's top
        // and jumps to position 1. The next tap returns to position 0 at that offset and resets.
        // For example, a header top of -300 jumps to the comments, and the next tap restores -300.
        if (commentTotal > 0) {
            View firstChild = layoutManager.getChildAt(0);
            if (scrollOffset == 0) {   //滑到第一个
                scrollOffset = firstChild.getTop();
                if (scrollOffset == 0) {
                    // A top of exactly 0 is stored as -1, so the toggle still reads as "jumped".
                    scrollOffset = -1;
                }
                layoutManager.scrollToPositionWithOffset(1, 0);
            } else {
                layoutManager.scrollToPositionWithOffset(0, scrollOffset);
                scrollOffset = 0;
            }

        }
    }

    private void openCommentDetail(int position) {
        // The argument is the comment id, sent as comment_id together with the article id and the
        // content type: the channel for media articles, story otherwise.
        Intent intent = new Intent(activity, NewsCommentsParticularsActivity.class);
        this.intent = intent;
        if (channel != null) {
            intent.putExtra("type", channel);
        } else {
            intent.putExtra("type", "story");
        }
        intent.putExtra("id", newsId);
        intent.putExtra("comment_id", position);

        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);

    }

    private void openRelatedCarSpecifics() {
        // Opens the first related series by name and id; an empty list does nothing.
        if (newsData.getRelatechexi().size() > 0) {
            relatedCar = newsAboutInfoData.getData().getRelatechexi().get(0);
            intent = new Intent(this, CarSpecificsActivity.class);
            intent.putExtra("name", relatedCar.getName());
            intent.putExtra("id", relatedCar.getId());
            this.startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the related-reading list is handled here. Its item opens a new detail page, as a
        // media article when its media type says so, and this page finishes, so articles replace
        // each other instead of stacking.
        if (parent.getId() == R.id.nest_lv) {
            NewsAboutInfo.DataBean.RelatenewsBean data = newsData.getRelatenews().get(position);
            intent = new Intent(activity, NewDetaActivity.class);
            if (data.getMedia_type() != null && data.getMedia_type().equals("cheshihao_news")) {
                intent.putExtra("channel", "cheshihao");
            }
            intent.putExtra("url", data.getUrl());
            intent.putExtra("id", data.getId() + "");
            this.startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
            finish();
        }
    }

    // 询价
    public void submitEnquiry() {
        // Checks run in order: a blank name, then a mobile number that NetWorkUtils rejects.
        // Either one stops with a toast, and only a valid pair builds the request.
        userMobile = phoneInput.getText().toString().trim();
        userRealName = nameInput.getText().toString().trim();
        if (StringUtils.isBlank(userRealName)) {
            MyToast.showCustomToast(activity, "请输入姓名");
        } else {
            if (!NetWorkUtils.isMobileNumber(userMobile)) {
                MyToast.showCustomToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
            } else {
                extras.clear();
                // The first selected id goes out as seriesId and the rest are joined as same_car;
                // selectedSeriesIds keeps every ticked id. For example, ["12","34","56"] sends
                // seriesId 12 and same_car "34,56".
                extras.put("seriesId", selectedSeriesIds.get(0));
                ArrayList<String> otherSeriesIds = new ArrayList<>(selectedSeriesIds);
                otherSeriesIds.remove(0);
                String sameSeries = StringUtils.joinWithComma(otherSeriesIds);
                extras.put("mobile", userMobile);
                extras.put("same_car", sameSeries);
                extras.put("name", userRealName);
                // Province and city come from preferences or from the city picker's result.
                extras.put("provinceId", provinceId + "");
                extras.put("cityId", cityId + "");
                extras.put("type", "32");
                extras.put("wish", "1");
                HttpLoader.post(priceInquiryUrl, extras, PriceInquiry1.class, 327, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int tag, RBResponse rbResponse) {
                        // Only code 200 shows a message; other codes and network errors stay
                        // silent.
                        if (((PriceInquiry1) rbResponse).getCode() == 200) {
                            MyToast.showShortToast(activity, "预约成功");
                        }
                    }

                    @Override
                    public void onGetResponseError(int tag, VolleyError error) {

                    }
                });
            }
        }
    }

    public int getScrollOffset() {
        // Estimates the scrolled distance by assuming every row is as tall as the first visible
        // one. For example, first visible position 3, height 200 and top -50 give 3 × 200 + 50 =
        // 650.
        int scrollYDistance = 0;
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        scrollYDistance = position * itemHeight - firstVisiableChildView.getTop();
        return scrollYDistance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 follows a login: cookies are rewritten, the page reloads, and the related
        // data, favourite flag and first comment page load again.
        switch (requestCode) {
            case 1:  //登陆后的修改
                syncCookies(webUrl);
                webView.reload();
                loadNewsAbout();
                break;
            case 326:
                if (data != null) {
                    provinceId = data.getStringExtra("provid");
                    cityId = data.getStringExtra("cityid");
                    String provinceName = data.getStringExtra("provincename");
                    String cityN = data.getStringExtra("cityname");
                    // provid must be numeric. Ids above 4 show the city name, and 4 or below show
                    // the province name; for example, provid 3 shows the province.
                    if (Integer.parseInt(provinceId) > 4) {
                        cityName = cityN;
                    } else {
                        cityName = provinceName;
                    }
                    cityView.setText(cityName);
                }
                break;
        }
        // Always forwarded to the share SDK, so share results reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onFinish(View view) {
        // Layout back-button handler that follows the same single-activity rule as onKeyDown.
        if (AppInfoUtil.getActivityCount(activity) == 1) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
        } else {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    /**
     * Bridge exposed to the article page as bbs. Its annotated methods run on a WebView background
     * thread, so openLocation posts its view change to the UI thread.
     */
    public class JavascriptInterfaces {
        private Context context;

        public JavascriptInterfaces(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openLocation(final int state) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // state 0 shows the bottom bar; any other value hides it.
                    if (state == 0) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        bottomBar.setVisibility(View.GONE);
                    }

                }
            });

        }

        @JavascriptInterface
        public void openEnquiry(String brandId, String sellerId) {
            intent = new Intent(context, EnquiryActivity1.class);
            // Both ids arrive from the page as strings and must be numeric for Integer.valueOf.
            intent.putExtra("bseries_id", Integer.valueOf(brandId));
            intent.putExtra("seller_id", Integer.valueOf(sellerId));
            startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }

        /**
         * The urls string is passed on exactly as the page sent it, together with the tapped
         * position, to the image viewer.
         */
        @JavascriptInterface
        public void openImage(String urls, int position) {
            Intent intent = new Intent(context, ShowWebImageActivity.class);
            intent.putExtra("image_urls", urls);
            intent.putExtra("position", position);
            context.startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }

    }

    /**
     * Shows page load progress on the bar. At 100 the loading overlay is hidden, and nothing here
     * shows it again for later loads.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }


}
