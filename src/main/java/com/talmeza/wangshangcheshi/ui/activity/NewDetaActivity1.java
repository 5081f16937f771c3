/*
 * Shows one news article in a WebView, with native panels under it for a car series card or a
 * reservation enquiry, recommended models, related reading, the latest comments, and like, collect
 * and share controls. initView configures the WebView, copies login cookies to the site, loads the
 * page and then builds the title bar and header views, in that order. initView2 then starts three
 * requests: share metadata, and the article detail, whose success handler goes on to load the
 * comments. Every request refills the inherited extras map from empty. onClick ignores taps until
 * the detail response has set aboutData. Comment adapters talk back through EventBus events
 * handled in onEventMainThread.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsAboutInfo;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.PriceInquiry1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.WebNewsInfo;
import com.talmeza.wangshangcheshi.bean.ZanOrCollect;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.NewsAboutReadAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCarsRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsCraMarkCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsEnquiryCarAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent2;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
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
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.plattysoft.leonids.ParticleSystem;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * A single onClick switch and a single onItemClick switch serve every view, so each view must be
 * registered in bindClickListeners and have its id handled in the matching switch.
 */
public class NewDetaActivity1 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "NewDetaActivity1";
    /**
     * Taken from the "id" extra. It is used in request parameters, as the shared-preferences key
     * for the saved like status, and in the comment screens. When it is null the share and collect
     * buttons stay hidden.
     */
    public String newsId;
    /**
     * After initView this carries an added channel query parameter. onActivityResult re-syncs
     * cookies for this extended form before reloading.
     */
    private String url = "";// webview加载网页
    private String shareUrl = "";// 分享的链接
    private String sharePic = "";
    private String shareTitle = "";
    private String shareLogo = "";
    private String newsType = "";
    /**
     * These defaults serve ordinary news. initView replaces newsUrl, commentsUrl and type together
     * when a channel extra is present, so all three always refer to the same content kind.
     */
    public String newsUrl = "https://apis.autoportal.example/news/story/index";
    private String zanOrCollectUrl = "https://apis.autoportal.example/user/person/zan-or-collect";
    private String commentsUrl = "https://apis.autoportal.example/comments/index/story-list";
    private String type = "story";
    private String channel;
    private String zanStatus;
    private String uid;
    private String cheshiToken;
    private String mobile;
    private String userName;
    private String aliPayQueryUrl;
    private String provinceId;
    private String cityId;
    private String cityName;
    private int shareSource = 0;// 有channel时为3
    /**
     * Set from the comments response, then moved up or down by one on each successful like or
     * unlike, so the badge stays in step without a reload.
     */
    private int zanCount;
    /**
     * Total from the comments response. loadComments uses it to pick the badge margin and to
     * decide whether the participation text is shown.
     */
    private int commentCount;
    private int statusBarColor;
    private ImageButton rightButton;// 分享按钮：标题栏右上角
    private ImageButton shareButton;//分享按钮
    private ImageButton collectButton;//收藏按钮
    private ImageButton zanButton;//点赞按钮
    private ImageButton commentButton;//评论按钮
    private TextView commentCountText;// 评论数
    private WebView webView;
    private ListView listView;
    private NestListView nestListView;//相关阅读的listView
    private NewsCommentsAdapter commentsAdapter;
    private NewsCraMarkCommentsAdapter markCommentsAdapter;
    private NewsAboutReadAdapter readAdapter;
    private BadgeView zanBadge;// 点赞数角标
    private BadgeView commentBadge;// 评论数角标
    private TextView moreCommentsButton;
    private View loadingView;// 详情数据未加载出来，展示的loading页面
    private RelativeLayout carSeriesLayout;//车系布局
    private View orderLayout;// 预约询价布局
    private HorizontalRecyclerView seriesRecyclerView;// 水平滚动车系可选
    private NewsEnquiryCarAdapter enquiryAdapter;
    private View cardView;//车系卡片
    private View headerView;
    private ImageView carImage;//卡片上的车系图片
    private TextView titleText;//卡片上的车系名称
    private TextView msrpText;//卡片上车系价格
    private TextView qqText;//qq分享
    private TextView qzoneText;//qq空间分享
    private TextView weixinText;//微信分享
    private TextView weixinCircleText;//微信朋友圈分享
    private TextView sinaText;//新浪微博分享
    private TextView queryText;//询底价
    private TextView aliPayText;//支付宝支付
    private TextView reducePriceText;//降价金额
    private TextView publishButton;// 发布评论按钮
    private LinearLayout modelLayout;//车型推荐布局（gridview）
    private LinearLayout reducePriceLayout;//降价布局
    private NoScrollGridView recommendGrid;
    private NewsCarsRecommendAdapter recommendCarsAdapter;
    private RelativeLayout titleBar;
    private View bottomBar;
    private EditText nameEdit;// 留名
    private EditText phoneEdit;// 留电话
    private TextView cityText;// 省市区
    private TextView orderNumText;// 询价数量
    private TextView orderQueryText;// 提交询价按钮
    private ImageView deleteNameButton;// 留名后面的删除按钮
    private ImageView deletePhoneButton;// 留电话后面的删除按钮
    /**
     * Order matters: submitPriceInquiry sends the first id as the main series and the rest as
     * same_car. Ids are added and removed only in the enquiry item click handler, which flips each
     * item's state flag at the same time, so membership always matches the checked items.
     */
    public ArrayList<String> selectedIds = new ArrayList<>(); //存放选中车系的id集合
    private BottomDialog commentDialog;//评论对话框
    private EditText commentEdit;// 评论内容输入框
    private PublishCommentManger publishManager;

    private String pendingText = "";

    private String priceInquiryUrl = "https://apis.autoportal.example/inquery/inquery/price-inquiry-same";
    /**
     * An empty string means not logged in. It is read in initTitleBar and read again in onResume,
     * so a login finished on another screen is seen by the comment and collect checks.
     */
    public String sessionId;

    /**
     * Shared by several navigation paths, including the JavaScript bridge. Each path creates a new
     * Intent before putting extras on it, so no extras carry over from one navigation to the next.
     */
    private Intent intent;
    private NewsAboutInfo newsAboutInfo;
    private NewsAboutInfo.DataBean aboutData;
    private NewsAboutInfo.DataBean.RelatechexiBean relatedCar;

    private NewsComment1 commentData;
    private ShareUtil shareUtil;

    private long timeStamp;
    private View nestHeaderView;//相关阅读列表的容器

    private long delayMillis = 500;

    /**
     * Reads the imageload.js asset and passes its text to the WebView's loadUrl. Nothing happens
     * when the asset text is empty.
     */
    private void loadImageScript() {
        StringBuffer imageJs = AppInfoUtil.readAssetFile("imageload.js", this);
        if (!TextUtils.isEmpty(imageJs)) {
            webView.loadUrl(imageJs.toString());
        }
    }

    @Override
    public void loadData() {
        CollectionActionUtils.postHomeEvent(this, "news_load", newsId);
    }

    @Override
    public void initView() {
        setContentView(R.layout.act_news_detail1);
        EventBus.getDefault().register(this);
        commentButton = (ImageButton) findViewById(R.id.tv_ping);
        commentCountText = (TextView) findViewById(R.id.tv_pl);
        url = getIntent().getStringExtra("url");
        channel = getIntent().getStringExtra("channel");
        // The share link is copied before the channel parameter is appended below, so shared links
        // carry the URL as it arrived in the intent.
        shareUrl = url;
        newsId = getIntent().getStringExtra("id");
        // A channel extra switches the detail and comment endpoints, makes the comment type equal
        // to the channel, and sets share source 3. The comment adapter, the share info type and
        // the like/collect type all branch on the same null check.
        if (channel != null) {
            newsUrl = "https://apis.autoportal.example/news/media/index";
            commentsUrl = "https://apis.autoportal.example/comments/media/list";
            type = channel;
            shareSource = 3;
        }
        webView = (WebView) findViewById(R.id.web_content);
        loadingView = findViewById(R.id.loading_view);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        bottomBar = findViewById(R.id.bottom);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        listView = (ListView) findViewById(R.id.lv_list);
        WebSettings webSettings = webView.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        // The app version is appended to the stock user agent, for example " Cheshi/v" followed by
        // the version name, so pages can tell they run inside the app.
        webSettings.setUserAgentString(userAgentString + " Cheshi/v" + AppInfoUtil.getVersionName(this));
        webSettings.setJavaScriptEnabled(true);
        // Registers the bridge as window.bbs, which lets page scripts open the image viewer, open
        // the enquiry screen and toggle the bottom bar.
        webView.addJavascriptInterface(new JavascriptInterfaces(activity), "bbs");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 存储相关设置
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network, so reloads after login show the
        // current content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new MyWebChromeClient());
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, compatibility mode lets an https page load some http resources
            // such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 加载页面
        if (url != null) {
            if (url.indexOf("?") >= 0) {
                url += "&channel=" + AppInfoUtil.getChannel(this);
            } else {
                url += "?channel=" + AppInfoUtil.getChannel(this);
                LogUtils.error("channel" + url);
            }
            // Cookies are written before loadUrl so that the first page request already carries
            // the login cookies.
            syncCookies(url);
            webView.loadUrl(url);
            LogUtils.error(url);
        }

        // Every navigation goes through shouldOverrideUrlLoading, which returns true in every
        // case, so the app decides whether a link opens natively or loads in this same WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs after every finished page, so pages reached by in-page navigation also get
                // the script.
                loadImageScript();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The id is extracted for every URL, but only the two profile branches use it.
                String id = StringUtils.extractIdFromLink(url);
                LogUtils.error(url + "跳转");
                // tel: links go to the system dialer. If no app can handle the intent, the
                // exception is only printed and the WebView stays where it is.
                if (url.startsWith("tel:")) {// 拨打电话链接跳转
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if ((url.contains("bbs.autoportal.example/m/space/") && !url.contains("bbs.autoportal.example/m/space/sms/")) || url.contains("bbs.autoportal.example/community/?c=CommunityMobile&a=user&uid=") || url.contains("a.autoportal.example/user/")) {//用户个人中心的跳转
                    intent = new Intent(activity, HisPersonalCenterActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (url.contains("media.a.autoportal.example/author/")) {//作者个人中心的跳转
                    intent = new Intent(activity, CarMarkPersonalCenterActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (url.contains("callback")) {
                    Map<String, String> theRequest = StringUtils.parseQueryParams(url);
                    String value1 = theRequest.get("value1");
                    String value2 = theRequest.get("value2");
                    if ("news".equals(theRequest.get("type"))) {
                        intent = new Intent(activity, NewDetaActivity1.class);
                        // The new article's page URL is built from value1, and value1 is also
                        // passed as its id, so that screen fetches its own detail and comments.
                        intent.putExtra("url", "https://a.autoportal.example/app_news_" + value1 + "/?v=2");
                        intent.putExtra("id", value1);
                        startActivity(intent);
                    }
                } else {
                    // Any other link loads in this same WebView, so browsing stays inside the
                    // article screen.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Runs after the WebView setup. ShareUtil is created last, so a share tap is only handled
        // once initView has finished.
        initTitleBar();
        initView2();
        shareUtil = new ShareUtil(this);
    }

    @Override
    protected void setStatusBar() {
        // Light status bar mode gives dark status icons on the white title bar colour set next.
        Utils.setStatusBarLightMode(true, this);
        statusBarColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this,statusBarColor,0);
    }

    private void initView2() {
        // The saved like flag for this article defaults to "0". zanOrCollect writes "1" or "0"
        // after each successful toggle, so the icon is right at start before any network reply.
        zanStatus = SharedPreferencesUitl.getString(activity, newsId, "0");
        // The related-reading list is inflated on its own and attached later by loadComments as
        // the last footer of the main list.
        nestHeaderView = View.inflate(this, R.layout.nest_listview, null);
        nestListView = (NestListView) nestHeaderView.findViewById(R.id.nest_lv);
        if (zanStatus.equals("0")) {
            zanButton.setImageResource(R.drawable.new_zan);
        } else {
            zanButton.setImageResource(R.drawable.new_zan_1);
            zanButton.setSelected(true);
        }

        headerView = View.inflate(this, R.layout.news_car_series1, null);
        carSeriesLayout = (RelativeLayout) headerView.findViewById(R.id.rl_car_series);
        cardView = headerView.findViewById(R.id.cv);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        msrpText = (TextView) headerView.findViewById(R.id.tv_msrp);
        queryText = (TextView) headerView.findViewById(R.id.tv_query);
        aliPayText = (TextView) headerView.findViewById(R.id.tv_ali_pay);
        reducePriceText = (TextView) headerView.findViewById(R.id.tv_reduce_price);
        carImage = (ImageView) headerView.findViewById(R.id.iv_img);
        modelLayout = (LinearLayout) headerView.findViewById(R.id.ll_model);
        reducePriceLayout = (LinearLayout) headerView.findViewById(R.id.ll_reduce_price);
        recommendGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_recommend_car);
        qqText = (TextView) headerView.findViewById(R.id.tv_qq);
        qzoneText = (TextView) headerView.findViewById(R.id.tv_qq_zone);
        weixinCircleText = (TextView) headerView.findViewById(R.id.tv_weixin_circle);
        sinaText = (TextView) headerView.findViewById(R.id.tv_sina);
        weixinText = (TextView) headerView.findViewById(R.id.tv_weixin);
        orderLayout = headerView.findViewById(R.id.rl_order);
        seriesRecyclerView = (HorizontalRecyclerView) headerView.findViewById(R.id.rv_series);
        nameEdit = (EditText) headerView.findViewById(R.id.et_name11);
        phoneEdit = (EditText) headerView.findViewById(R.id.et_phone11);
        cityText = (TextView) headerView.findViewById(R.id.tv_city);
        orderNumText = (TextView) headerView.findViewById(R.id.tv_order_num);
        orderQueryText = (TextView) headerView.findViewById(R.id.tv_order_query);
        deleteNameButton = (ImageView) headerView.findViewById(R.id.iv_delete_name1);
        deletePhoneButton = (ImageView) headerView.findViewById(R.id.iv_delete_phone1);
        mobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        cityText.setText(cityName);
        // One span with horizontal orientation gives a single row of series chips that scrolls
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        seriesRecyclerView.setLayoutManager(gridLayoutManager);
        deleteNameButton.setVisibility(View.INVISIBLE);
        deletePhoneButton.setVisibility(View.INVISIBLE);
        // userName and mobile follow each edit, and the clear icon is shown only while the field
        // has text.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//将要改变
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//正在改变

            }

            @Override
            public void afterTextChanged(Editable s) {
                userName = s.toString();
                if (s.length() == 0) {
                    deleteNameButton.setVisibility(View.INVISIBLE);
                } else {
                    deleteNameButton.setVisibility(View.VISIBLE);
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//将要改变

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//正在改变
            }

            @Override
            public void afterTextChanged(Editable s) {
                mobile = s.toString();
                if (s.length() == 0) {
                    deletePhoneButton.setVisibility(View.INVISIBLE);
                } else {
                    deletePhoneButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // The clear icons appear only for the focused, non-empty field. The phone check reads the
        // mobile field, which the phone watcher keeps equal to the text.
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && nameEdit.length() > 0) {
                    deleteNameButton.setVisibility(View.VISIBLE);
                } else {
                    deleteNameButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mobile.length() > 0) {
                    deletePhoneButton.setVisibility(View.VISIBLE);
                } else {
                    deletePhoneButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The header is added before any adapter is set. On older Android versions ListView only
        // accepts header views added before setAdapter.
        listView.addHeaderView(headerView);

        //底部更多评论的布局
        moreCommentsButton = new TextView(activity);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreCommentsButton.setLayoutParams(layoutParams);
        moreCommentsButton.setPadding(0, 30, 0, 30);
        moreCommentsButton.setGravity(Gravity.CENTER);
        moreCommentsButton.setTextColor(getResources().getColor(R.color.color_84849E));
        moreCommentsButton.setTextSize(12);
        moreCommentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAllComments();
            }
        });
        // Detail and share info load side by side. The detail success handler then calls
        // loadComments, so comments always come after the car panels.
        loadNewsDetail();
        loadShareInfo();
        bindClickListeners();
    }

    /**
     * The channel extra is passed on only when set, so the comments screen uses the same content
     * kind as this article.
     */
    private void openAllComments() {
        Intent allCommentsIntent = new Intent(activity, NewsCommentsActivity.class);
        allCommentsIntent.putExtra("id", newsId);
        if (channel != null) {
            allCommentsIntent.putExtra("channel", channel);
        }
        startActivity(allCommentsIntent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * 如果登录了 就打开评论对话框
     */
    private void checkLoginAndComment(String parentCommentUserName, int parentCommentId, int parentCommentUserId) {
        // An empty sessionId sends the user to login, and no dialog opens. Otherwise the dialog
        // replies to the given parent; empty name and zero ids make a top-level comment.
        if (this.sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            showCommentDialog(parentCommentUserName, "" + newsId, "" + parentCommentId, "" + parentCommentUserId);
        }
    }

    /**绑定监听器
     */
    private void bindClickListeners() {
        // The share buttons, the comment controls and the enquiry form controls all route to this
        // activity's onClick. The list and the grid route to onItemClick.
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        carSeriesLayout.setOnClickListener(this);
        nestListView.setOnItemClickListener(this);// 相关阅读的listView点击
        recommendGrid.setOnItemClickListener(this);// 推荐车型的gridview点击
        qqText.setOnClickListener(this);
        qzoneText.setOnClickListener(this);
        weixinText.setOnClickListener(this);
        weixinCircleText.setOnClickListener(this);
        sinaText.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        queryText.setOnClickListener(this);
        aliPayText.setOnClickListener(this);
        zanButton.setOnClickListener(this);
        cityText.setOnClickListener(this);
        orderQueryText.setOnClickListener(this);
        deleteNameButton.setOnClickListener(this);
        deletePhoneButton.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
    }

    /**展示评论对话框
     */
    private void showCommentDialog(String parentCommentUserName, final String commentId, final String parentCommentId, final String parentCommentUserId) {
        // A new bottom dialog is created on each call. It is dimmed to 0.4, closes on an outside
        // tap, and its views are wired in initCommentInput once inflated.
        commentDialog = BottomDialog.create(getSupportFragmentManager());
        // The commentId argument carries the article id, as checkLoginAndComment passes newsId
        // here.
        commentDialog.setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initCommentInput(v, commentId, parentCommentId, parentCommentUserId, parentCommentUserName);
                    }
                })
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("comment")
                .show();
    }

    private void initCommentInput(View v, final String commentId, final String parentCommentId, final String parentCommentUserId, String parentCommentUserName) {
        commentEdit = (EditText) v.findViewById(R.id.et_comments);
        publishButton = (TextView) v.findViewById(R.id.tv_publish);
        // An empty parent name means a top-level comment with the default hint. Otherwise the hint
        // names the user being replied to.
        if ("".equals(parentCommentUserName)) {
            commentEdit.setHint(getString(R.string.edit_content));
        } else {
            commentEdit.setHint("回复 " + parentCommentUserName + "的评论：");
        }
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button stays disabled and grey while the box is empty, so blank
                // comments cannot be sent.
                if (TextUtils.isEmpty(s.toString())) {
                    publishButton.setBackground(NewDetaActivity1.this.getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);
                } else {
                    publishButton.setBackground(NewDetaActivity1.this.getResources().getDrawable(R.drawable.background_1590e3));
                    publishButton.setEnabled(true);
                }
            }
        });

        commentEdit.requestFocus();
        // The soft keyboard is requested in a posted Runnable, so it runs once the dialog's view
        // is attached and can take input.
        commentEdit.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) NewDetaActivity1.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(commentEdit, 0);    // 开启软键盘
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps on the same view id, as ButtonUtil.isRepeatClickId reports them,
                // are ignored, so one tap sends one comment.
                if (ButtonUtil.isRepeatClickId(view.getId())) {
                    return;
                }
                // The dialog is closed before sending, and the button stays unclickable until the
                // request ends. It is only made clickable again on failure.
                commentDialog.dismiss();
                publishButton.setClickable(false);
                publishManager = new PublishCommentManger(
                        activity,
                        commentEdit.getText().toString(),
                        commentId,
                        parentCommentUserId,
                        parentCommentId,
                        type
                );
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean success, int statusCode) {
                        if (success) {
                            // On success only the first page of comments is reloaded, which also
                            // refreshes both badges.
                            loadComments();//评论成功后刷新评论
                        } else {
                            publishButton.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    //打开车系详情页
    private void openCarSpecifics() {
        // Opens the first related series only. An empty list does nothing. aboutData must already
        // be loaded, which onClick checks.
        if (aboutData.getRelatechexi().size() > 0) {
            relatedCar = newsAboutInfo.getData().getRelatechexi().get(0);
            intent = new Intent(this, CarSpecificsActivity.class);
            intent.putExtra("name", relatedCar.getName());
            intent.putExtra("id", relatedCar.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }
    }

    /**打开单条评论详情
     */
    private void openCommentDetail(int commentId) {
        // The type extra is the channel when there is one and "story" otherwise, matching the type
        // used for publishing.
        intent = new Intent(activity, NewsCommentsParticularsActivity.class);
        if (channel != null) {
            intent.putExtra("type", channel);
        } else {
            intent.putExtra("type", "story");
        }
        intent.putExtra("id", newsId);
        intent.putExtra("comment_id", commentId);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**获取评论
     */
    private void loadComments() {
        // Requests page 1 with page size 3, so at most three comments show inline and the rest are
        // reached through the more button.
        extras.clear();
        extras.put("id", newsId);
        extras.put("page", "1");
        extras.put("pagesize", "3");
        HttpLoader.get(commentsUrl, extras, NewsComment1.class, 287, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                commentData = (NewsComment1) response;
                // Both footers are removed before being added again, so each refresh leaves
                // exactly one of each.
                listView.removeFooterView(moreCommentsButton);// 避免重复ListView加载了两个底部更多按钮
                listView.removeFooterView(nestHeaderView);
                // Code 202 makes the app log in again and then request the comments once more.
                if (commentData.getCode() == 202) {
                    new ReLogin().relogin(activity);
                    loadComments();
                } else {
                    commentCount = commentData.getData().getTotalNum();
                    zanCount = commentData.getData().getZan();
                    moreCommentsButton.setText("查看全部评论");
                    //设置点赞数
                    if (zanCount < 1) {
                        if (zanBadge != null) {
                            zanBadge.setVisibility(View.GONE);
                        }
                    } else {
                        zanBadge = new BadgeView(activity);
                        zanBadge.setBadgeCount(zanCount);
                        zanBadge.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                        if (zanCount >= 1000) {
                            if (zanCount >= 1000000) {
                                zanBadge.setBadgeMargin(7, 0, 0, 0);
                            } else if (zanCount >= 100000) {
                                zanBadge.setBadgeMargin(9, 0, 0, 0);
                            } else if (zanCount >= 10000) {
                                zanBadge.setBadgeMargin(14, 0, 0, 0);
                            } else {
                                zanBadge.setBadgeMargin(15, 0, 0, 0);
                            }
                        } else {
                            if (zanCount >= 100) {
                                zanBadge.setBadgeMargin(21, 0, 0, 0);
                            } else {
                                zanBadge.setBadgeMargin(22, 0, 0, 0);
                            }
                        }
                        zanBadge.setTargetView(zanButton);
                    }
                    //设置评论数
                    if (commentCount < 1) {
                        commentCountText.setVisibility(View.GONE);
                        if (commentBadge != null) {
                            commentBadge.setVisibility(View.GONE);
                        }
                    } else {
                        commentBadge = new BadgeView(activity);
                        commentBadge.setBadgeCount(commentCount);
                        commentBadge.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                        if (commentCount >= 1000) {
                            if (commentCount >= 1000000) {
                                commentBadge.setBadgeMargin(7, 0, 0, 0);
                            } else if (commentCount >= 100000) {
                                commentBadge.setBadgeMargin(9, 0, 0, 0);
                            } else if (commentCount >= 10000) {
                                commentBadge.setBadgeMargin(14, 0, 0, 0);
                            } else {
                                commentBadge.setBadgeMargin(15, 0, 0, 0);
                            }
                        } else {
                            if (commentCount >= 100) {
                                commentBadge.setBadgeMargin(20, 0, 0, 0);
                            } else {
                                commentBadge.setBadgeMargin(22, 0, 0, 0);
                            }
                        }
                        commentBadge.setTargetView(commentButton);
                        commentCountText.setVisibility(View.VISIBLE);
                        // The text reuses the badge's displayed text, so it shows the count
                        // exactly as the badge formats it.
                        commentCountText.setText(commentBadge.getText() + "人参与评论");
                    }
                    // Channel articles use the mark-comment adapter, and ordinary news uses the
                    // plain one. Each gets the first-page list and the total count.
                    if (channel != null) {
                        markCommentsAdapter = new NewsCraMarkCommentsAdapter(activity, commentData.getData().getList(), newsId, commentData.getData().getTotalNum());
                        listView.setAdapter(markCommentsAdapter);
                    } else {
                        commentsAdapter = new NewsCommentsAdapter(activity, commentData.getData().getList(), newsId, commentData.getData().getTotalNum());
                        listView.setAdapter(commentsAdapter);
                    }
                    // The more button appears only when the total is above the three shown inline.
                    // For example, 4 comments add it and 3 do not.
                    if (commentData.getData().getTotalNum() > 3) {
                        listView.addFooterView(moreCommentsButton);// 添加底部更多评论按钮
                    }
                    // The related-reading list is always added after the more button, so it sits
                    // at the very bottom.
                    listView.addFooterView(nestHeaderView);
                }
            }
        });
    }

    /**获取分享信息
     */
    private void loadShareInfo() {
        // The share type is "cheshihao_news" for channel articles and "news" otherwise, matching
        // zanOrCollect.
        extras.clear();
        extras.put("act", "get-appcallback");
        if (channel != null) {
            extras.put("type", "cheshihao_news");
        } else {
            extras.put("type", "news");
        }
        extras.put("id", newsId);

        HttpLoader.get("https://apis.autoportal.example/c4/data-v1/execute", extras, WebNewsInfo.class, 351, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                WebNewsInfo webNewsInfo = (WebNewsInfo) response;
                // Until this reply arrives, shares use the empty strings set at declaration. A
                // failed request leaves them empty.
                shareTitle = webNewsInfo.getData().getSharetitle();
                sharePic = webNewsInfo.getData().getSharePic();
                shareLogo = webNewsInfo.getData().getShare_logo();
            }
        });
    }

    /**获取相关内容,车系卡片,预约报价列表，车型推荐，相关阅读
     */
    private void loadNewsDetail() {
        // On failure nothing happens. aboutData stays null, so onClick keeps ignoring taps.
        extras.clear();
        extras.put("id", newsId);
        HttpLoader.get(newsUrl, extras, NewsAboutInfo.class, 298, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                newsAboutInfo = (NewsAboutInfo) response;
                aboutData = newsAboutInfo.getData();
                // 车系卡片、预约报价列表的页面显示处理
                if (aboutData.getRelatechexi() != null && aboutData.getRelatechexi().size() > 0 || (aboutData.getYuyue() != null && aboutData.getYuyue().getList().size() > 0)) {
                    cardView.setVisibility(View.VISIBLE);
                    // When a reservation list exists it takes priority: the multi-series enquiry
                    // form replaces the single series card.
                    if (aboutData.getYuyue() != null && aboutData.getYuyue().getList().size() > 0) {
                        carSeriesLayout.setVisibility(View.GONE);
                        orderLayout.setVisibility(View.VISIBLE);
                        orderNumText.setText(aboutData.getYuyue().getCount());
                        enquiryAdapter = new NewsEnquiryCarAdapter(activity, R.layout.layout_new_enquiry_car_item, aboutData.getYuyue().getList());
                        seriesRecyclerView.setAdapter(enquiryAdapter);
                        // Each tap flips the item's state and adds its id to selectedIds or
                        // removes it. Only that item is redrawn.
                        enquiryAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
                                NewsAboutInfo.DataBean.YuYueBean.ListBean listBean = enquiryAdapter.getItem(position);
                                if (listBean.isState()) {
                                    listBean.setState(false);
                                    selectedIds.remove(listBean.getId());
                                } else {
                                    listBean.setState(true);
                                    selectedIds.add(listBean.getId());
                                }
                                enquiryAdapter.notifyItemChanged(position);
                            }
                        });
                    } else {
                        orderLayout.setVisibility(View.GONE);
                        carSeriesLayout.setVisibility(View.VISIBLE);
                        // The card always shows the first related series, which is the same one
                        // openCarSpecifics and the enquiry button use.
                        relatedCar = aboutData.getRelatechexi().get(0);
                        titleText.setText(relatedCar.getName());
                        msrpText.setText(relatedCar.getMsrp());
                        // An empty reduce_price hides the price-drop row. Any other value is shown
                        // as it is.
                        if (relatedCar.getReduce_price().equals("")) {
                            reducePriceLayout.setVisibility(View.GONE);
                        } else {
                            reducePriceText.setText(relatedCar.getReduce_price());
                            reducePriceLayout.setVisibility(View.VISIBLE);
                        }
                        ImageLoader.getInstance().displayImage(relatedCar.getImgurl(), carImage);
                    }
                } else {
                    cardView.setVisibility(View.GONE);//隐藏车系卡片
                }

                // The recommendation grid's adapter is created on the first response. Later
                // responses only call notifyDataSetChanged on the existing adapter.
                if (aboutData.getContinueview() != null && aboutData.getContinueview().size() > 0) {
                    modelLayout.setVisibility(View.VISIBLE);
                    if (recommendCarsAdapter == null) {
                        recommendCarsAdapter = new NewsCarsRecommendAdapter(activity, R.layout.loyout_news_recommend_car_item, aboutData.getContinueview());
                        recommendGrid.setAdapter(recommendCarsAdapter);
                    } else {
                        recommendCarsAdapter.notifyDataSetChanged();
                    }
                } else {
                    modelLayout.setVisibility(View.GONE);
                }
                // isfavorite 0 shows the empty collect icon, and any other value shows the filled
                // one.
                if (aboutData.getIsfavorite() == 0) {
                    collectButton.setImageResource(R.drawable.new_collect);
                } else {
                    collectButton.setImageResource(R.drawable.new_collect_1);
                }

                if (readAdapter == null) {
                    readAdapter = new NewsAboutReadAdapter(activity, R.layout.layout_news_single_item, aboutData.getRelatenews());//相关阅读
                    nestListView.setAdapter(readAdapter);
                } else {
                    readAdapter.notifyDataSetChanged();
                }
                // Already-built comment adapters are refreshed here. loadComments then replaces
                // them with new ones.
                if (commentsAdapter != null) {
                    commentsAdapter.notifyDataSetChanged();
                }
                if (markCommentsAdapter != null) {
                    markCommentsAdapter.notifyDataSetChanged();
                }
                // Comments are loaded only after a successful detail response. The detail response
                // is what fills the page's native panels.
                loadComments();
            }
        });
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        if (shareUtil != null) {
            shareUtil.cancelDrawing();
        }
        EventBus.getDefault().unregister(this);
        UIUtils.fixWebViewWindowManager(null);
        commentDialog = null;
        // InspectionUtil keeps a context and a dialog in static fields. Setting them to null stops
        // them from holding this activity after it is destroyed.
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }
        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化标题栏的分享按钮
     */
    public void initTitleBar() {
        // sessionId is read here first, so the login checks work before the first onResume.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        ImageButton returnButton = (ImageButton) findViewById(R.id.imgbtn_left);
        rightButton = (ImageButton) findViewById(R.id.ib_right);
        returnButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.txt_title);
        textView.setVisibility(View.GONE);
        collectButton = (ImageButton) findViewById(R.id.imgbtn_text);
        shareButton = (ImageButton) findViewById(R.id.imgbtn_right);
        zanButton = (ImageButton) findViewById(R.id.ib_zan);
        zanButton.setVisibility(View.VISIBLE);
        collectButton.setVisibility(View.VISIBLE);
        // Without an article id there is nothing to share or collect, so both buttons are hidden.
        // The like button stays visible.
        if (newsId == null) {
            shareButton.setVisibility(View.GONE);
            collectButton.setVisibility(View.GONE);
        } else {
            newsType = "news";
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.new_share1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 re-syncs the cookies and reloads both the page and the detail. The detail
        // reload in turn refreshes the comments.
        if (requestCode == 1) {
            syncCookies(url);// 重新设置cookie
            webView.reload();// 重新加载web页面
            loadNewsDetail();// 重新加载文章
        }

        // Request code 326 is the address picker. It expects "provid" to be a decimal integer
        // string.
        if (requestCode == 326 && data != null) {// 地址
            provinceId = data.getStringExtra("provid");
            cityId = data.getStringExtra("cityid");
            String provinceName = data.getStringExtra("provincename");
            String cityName = data.getStringExtra("cityname");
            // Province ids above 4 show the city name, and 4 or below show the province name. For
            // example, provid "12" shows the city and "3" shows the province.
            if (Integer.parseInt(provinceId) > 4) {
                this.cityName = cityName;
            } else {
                this.cityName = provinceName;
            }
            cityText.setText(this.cityName);
        }
        // Every result is passed on to the share SDK, whatever the request code, so share
        // callbacks finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // 新闻内容未加载成功时aboutData为null
        if (aboutData != null) {
            switch (v.getId()) {
                case R.id.imgbtn_right://分享按钮
                    shareUtil.shareWebLinkWithThumb(SHARE_MEDIA.MORE, sharePic, shareUrl, shareTitle, shareSource, shareLogo);
                    break;
                case R.id.ib_zan://点赞按钮
                    // Vibration and the particle burst play only when liking. The server reply
                    // alone decides the final like state and count.
                    if (!v.isSelected()) {// 取消点赞时没有动画
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        ParticleSystem ps = new ParticleSystem(this, 50, BitmapProviderFactory.create(), 400); // 点赞动画设置
                        ps.setScaleRange(0.7f, 1.3f);
                        ps.setSpeedModuleAndAngleRange(1f, 1.5f, 180, 360);
                        ps.setAcceleration(0.0001f, 90);
                        ps.setRotationSpeedRange(45, 90);
                        ps.setFadeOut(100, new AccelerateInterpolator());
                        ps.oneShot(v, 8);
                    }
                    zanOrCollect("zan");
                    break;
                case R.id.ib_right:
                    shareUtil.shareWebLinkWithThumb(SHARE_MEDIA.MORE, sharePic, shareUrl, shareTitle, shareSource, shareLogo);
                    break;
                case R.id.imgbtn_text://收藏按钮
                    // Collecting needs a session, while liking does not.
                    if (sessionId.isEmpty()) {
                        InspectionUtil.showLogin(NewDetaActivity1.this);
                    } else {
                        zanOrCollect("collect");
                    }
                    break;
                case R.id.tv_qq://分享到QQ
                    shareUtil.shareWebLinkWithThumb(SHARE_MEDIA.QQ, sharePic, shareUrl, shareTitle, shareSource, shareLogo);
                    break;
                case R.id.tv_qq_zone://分享到QQ空间
                    shareUtil.shareWebLinkWithThumb(SHARE_MEDIA.QZONE, sharePic, shareUrl, shareTitle, shareSource, shareLogo);
                    break;
                case R.id.tv_weixin_circle://分享到微信朋友圈
                    shareUtil.shareWebLinkWithThumb(SHARE_MEDIA.WEIXIN_CIRCLE, sharePic, shareUrl, shareTitle, shareSource, shareLogo);
                    break;
                case R.id.tv_weixin://分享到微信好友
                    shareUtil.shareWebLinkWithThumb(SHARE_MEDIA.WEIXIN, sharePic, shareUrl, shareTitle, shareSource, shareLogo);
                    break;
                case R.id.tv_sina://分享到新浪微博
                    shareUtil.shareWebLinkWithThumb(SHARE_MEDIA.SINA, sharePic, shareUrl, shareTitle, shareSource, shareLogo);
                    break;
                case R.id.tv_query: // 询底价按钮
                    // The enquiry opens for the first related series. This button is on the series
                    // card, which loadNewsDetail shows only when the series list is non-empty.
                    String seriesId = aboutData.getRelatechexi().get(0).getId();
                    Intent queryIntent = new Intent(activity, EnquiryActivity1.class);
                    queryIntent.putExtra("bseries_id", seriesId);
                    activity.startActivity(queryIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.tv_ali_pay: // 支付宝支付
                    // The payment-query link of the first series opens in whatever app handles
                    // ACTION_VIEW. An empty link does nothing.
                    aliPayQueryUrl = aboutData.getRelatechexi().get(0).getAilpay_query();
                    if (aliPayQueryUrl.equals("")) {
                        return;
                    }
                    Uri uri = Uri.parse(aliPayQueryUrl);
                    Intent aliIntent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(aliIntent);
                    break;
                case R.id.rl_car_series: // 车系详情页面
                    openCarSpecifics();
                    break;
                case R.id.tv_city: // 地址
                    // Request code 326 is matched in onActivityResult to update the province, city
                    // and displayed name.
                    startActivityForResult(new Intent(activity, AddressActivity.class), 326);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.iv_delete_name1:
                    nameEdit.setText("");
                    break;
                case R.id.iv_delete_phone1:
                    phoneEdit.setText("");
                    break;
                case R.id.tv_order_query: // 询报价按钮
                    // At least one series must be checked. Name and phone are checked in
                    // submitPriceInquiry.
                    if (selectedIds.size() > 0) {
                        submitPriceInquiry();
                    } else {
                        MyToast.showToastMessage("请勾选车系");
                    }
                    break;
                // The comment icon and the participation text both open the full comment list.
                case R.id.tv_ping:
                case R.id.tv_pl:
                    openAllComments();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点赞或收藏
     *
     */
    private void zanOrCollect(final String zanOrCollect) {
        // The same endpoint serves both actions, told apart by "action". The type follows the
        // channel, the same way loadShareInfo does.
        extras.clear();
        if (channel != null) {
            extras.put("type", "cheshihao_news");
        } else {
            extras.put("type", "news");
        }
        extras.put("id", newsId);
        extras.put("action", zanOrCollect);
        // device_id is filled from channelName, which the base activity provides.
        extras.put("device_id", channelName);
        HttpLoader.post(zanOrCollectUrl, extras, ZanOrCollect.class, 303, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                ZanOrCollect zanOrCollect1 = (ZanOrCollect) response;
                // The icons and counts change only for code 200. The toast below runs for any
                // reply.
                if (zanOrCollect1.getCode() == 200) {
                    if (zanOrCollect.equals("zan")) {// 点赞
                        // Status 1 means the article is now liked. The count goes up by one, and
                        // the badge is created here if loadComments did not create one for a zero
                        // count.
                        if (zanOrCollect1.getData().getStatus() == 1) {
                            zanButton.setImageResource(R.drawable.new_zan_1);
                            zanButton.setSelected(true);
                            zanCount++;
                            if (zanBadge != null) {
                                zanBadge.setBadgeCount(zanCount);
                            } else {
                                zanBadge = new BadgeView(activity);
                                zanBadge.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                                // A badge created here always uses margin 22, the margin
                                // loadComments uses for counts below 100.
                                zanBadge.setBadgeMargin(22, 0, 0, 0);
                                zanBadge.setTargetView(zanButton);
                                zanBadge.setBadgeCount(zanCount);
                            }
                            // The new like state is saved under the article id, so initView2 shows
                            // the right icon next time.
                            SharedPreferencesUitl.putString2(activity, newsId, "1");
                        } else {
                            // Any other status means the like was removed. The count drops by one,
                            // and the saved flag returns to "0".
                            zanCount--;
                            zanBadge.setBadgeCount(zanCount);
                            zanButton.setImageResource(R.drawable.new_zan);
                            zanButton.setSelected(false);
                            SharedPreferencesUitl.putString2(activity, newsId, "0");
                        }
                    } else {// 收藏
                        // For collect, num 0 shows the empty icon, and any other value shows the
                        // filled one.
                        if (zanOrCollect1.getData().getNum() == 0) {
                            collectButton.setImageResource(R.drawable.new_collect);
                        } else {
                            collectButton.setImageResource(R.drawable.new_collect_1);
                        }
                    }

                }
                // When score or exp is present, the toast shows both, and a missing one shows as
                // "0".
                if ((zanOrCollect1.getData().getScore() != null) | (zanOrCollect1.getData().getExp() != null)) {
                    String score = "0";
                    String exp = "0";
                    if (zanOrCollect1.getData().getScore() != null) {
                        score = zanOrCollect1.getData().getScore();
                    }
                    if (zanOrCollect1.getData().getExp() != null) {
                        exp = zanOrCollect1.getData().getExp();
                    }
                    MyToast.showSignToast(zanOrCollect1.getMessage(), score, exp);// 提示分数、经验值
                } else if (channel != null || zanOrCollect != "zan") {
                    MyToast.showSignToast(zanOrCollect1.getMessage(), "0", "0");
                }
            }
        });
    }

    /**
     * Returns true only for http or https URLs whose host is the site domain or one of its
     * subdomains.
     */
    private boolean isSiteUrl(String link) {
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("autoportal.example") || host.endsWith(".autoportal.example");
    }

    /**
     * Login cookies are written only for URLs that isSiteUrl accepts, so other hosts never receive
     * them.
     */
    private void syncCookies(String url) {
        if (!isSiteUrl(url)) {
            return;
        }
        uid = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!uid.isEmpty()) {
            // A non-empty stored token has 32 characters removed from each end before it is used
            // as the uid.
            uid = uid.substring(32, uid.length() - 32);
        } else {
            uid = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {
            // CookieSyncManager is needed only before API 21. From API 21 on, CookieManager.flush
            // persists the cookies instead.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The uid cookie value is Base64 of the uid bytes. The token cookie is written as it
            // was stored.
            String uidCookie = "cheshi_uid=" + Base64Utils.encode((uid + "").getBytes());
            String tokenCookie = "cheshi_token=" + cheshiToken;
            cookieManager.setCookie(url, tokenCookie);
            cookieManager.setCookie(url, uidCookie);
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading cover is hidden once progress passes 80, before the page has fully loaded.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 80) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**提交预约报价
     */
    public void submitPriceInquiry() {
        // Name and phone are trimmed and read again from the fields. The name must not be blank,
        // and NetWorkUtils.isMobileNumber must accept the phone.
        mobile = phoneEdit.getText().toString().trim();
        userName = nameEdit.getText().toString().trim();
        if (StringUtils.isBlank(userName)) {
            MyToast.showCustomToast(activity, "请输入姓名");
        } else {
            if (NetWorkUtils.isMobileNumber(mobile)) {
                extras.clear();
                // The first selected id is the main series. For example, selectedIds [a, b, c]
                // sends seriesId a and passes [b, c] to StringUtils.joinWithComma for same_car.
                extras.put("seriesId", selectedIds.get(0));
                // The remaining ids are copied into a new list before removing the first, so
                // selectedIds itself keeps every checked id.
                ArrayList<String> sameIds = new ArrayList<>(selectedIds);
                sameIds.remove(0);
                String same_car = StringUtils.joinWithComma(sameIds);
                extras.put("mobile", mobile);
                extras.put("same_car", same_car);
                extras.put("name", userName);
                extras.put("provinceId", provinceId + "");
                extras.put("cityId", cityId + "");
                extras.put("type", "32");
                extras.put("wish", "1");
                HttpLoader.post(priceInquiryUrl, extras, PriceInquiry1.class, 327, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        PriceInquiry1 priceInquiry1 = (PriceInquiry1) response;
                        // Only code 200 shows the success toast. A failure or another code shows
                        // nothing.
                        if (priceInquiry1.getCode() == 200) {
                            MyToast.showShortToast(activity, "预约成功");
                        }
                    }
                });
            } else {
                MyToast.showCustomToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
    }

    /**
     * EventBus calls this on the main thread. A non-zero comment id opens that comment's detail,
     * and zero opens the reply dialog with the event's parent comment data.
     */
    public void onEventMainThread(CommentsEvent2 bus2) {
        if (bus2.getCommentId() != 0) { // 非0时打开评论详情
            openCommentDetail(bus2.getCommentId());
        } else {
            int parentCommentId = bus2.getParentCommentId();
            int parentCommentUserId = bus2.getParentCommentUserId();
            String parentCommentUserName = bus2.getParentCommentUserName();
            checkLoginAndComment(parentCommentUserName, parentCommentId, parentCommentUserId);
        }
    }

    /**
     * When AppInfoUtil.getActivityCount reports this as the only activity, MainActivity is started
     * after finishing, so leaving the article returns to the app home.
     */
    public void onFinish(View view) {
        if (AppInfoUtil.getActivityCount(activity) == 1) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
            startActivity(new Intent(activity, MainActivity.class));
        } else {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.nest_lv:
                NewsAboutInfo.DataBean.RelatenewsBean relatedRead = aboutData.getRelatenews().get(i);//相关阅读
                intent = new Intent(activity, NewDetaActivity1.class);
                // A media type of "cheshihao_news" passes the "cheshihao" channel, so the new
                // screen uses the media endpoints.
                if (relatedRead.getMedia_type() != null) {
                    if (relatedRead.getMedia_type().equals("cheshihao_news")) {
                        intent.putExtra("channel", "cheshihao");
                    }
                }
                intent.putExtra("url", relatedRead.getUrl());
                intent.putExtra("id", "" + relatedRead.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                // The current article is finished after starting the next one, so reading related
                // articles replaces this screen.
                finish();
                break;
            default:
                break;
        }
    }

    public class JavascriptInterfaces {

        private Context context;

        public JavascriptInterfaces(Context context) {
            this.context = context;
        }

        //在js中调用window.bbs.openImage(string,int)，便会触发此方法。
        @JavascriptInterface
        public void openImage(String list, int index) {
            Intent intent = new Intent(context, ShowWebImageActivity.class);
            intent.putExtra("image_urls", list);
            intent.putExtra("position", index);
            context.startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }

        //跳转到询价页面
        @JavascriptInterface
        public void openEnquiry(String seriesId, String sellerId) {
            intent = new Intent(context, EnquiryActivity1.class);
            intent.putExtra("bseries_id", Integer.valueOf(seriesId));
            intent.putExtra("seller_id", Integer.valueOf(sellerId));
            startActivity(intent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }

        // i==0 显示底部栏，其他值隐藏
        @JavascriptInterface
        public void openLocation(int i) {
            NewDetaActivity1.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (i == 0) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        bottomBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The bottom "publish" control always starts a top-level comment, with an empty parent name
     * and zero ids.
     */
    public void onPublish(View view) {
        checkLoginAndComment("", 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppInfoUtil.getActivityCount(activity) == 1) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                startActivity(new Intent(activity, MainActivity.class));
            } else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
