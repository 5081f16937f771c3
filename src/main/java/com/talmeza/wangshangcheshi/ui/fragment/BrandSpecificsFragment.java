/*
 * Shows one page of a brand's detail screen: a brand header, then either an ad web page or a grid
 * of hot series, and below them a tab strip over a ViewPager of series groups. Its data comes from
 * the hosting BrandSpecificsActivity, which supplies the brand data, the series lists and a
 * loading overlay; the "position" argument picks which list this page shows. createView builds the
 * views and configures the WebView. initData adds a WebViewClient that sends each link tapped in
 * the ad page to a native activity. Page script calls back through JavascriptInterfaces under the
 * name "bbs", and ArListEvent posts flag hot series for 3D display.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.bean.LocationInfo;
import com.talmeza.wangshangcheshi.bean.RankInfoBean;
import com.talmeza.wangshangcheshi.bean.UserInfo;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.BrandPresentationActivity;
import com.talmeza.wangshangcheshi.ui.activity.BrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.H5PageActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.ui.activity.RankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.VRPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.adapter.BrandRecommendCarAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.BrandSpecificsPageAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.ArListEvent;
import com.talmeza.wangshangcheshi.ui.view.NestedScrollWebView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MapUtil;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Registers itself on EventBus in createView and unregisters in onDestroyView, so
 * onEventMainThread only receives events while the view exists.
 */
public class BrandSpecificsFragment extends BaseFragment {

    @BindView(R.id.iv_brand_icon)
    ImageView iv_brand_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.gv_series)
    NoScrollGridView gv_series;
    @BindView(R.id.wv_ad)
    NestedScrollWebView wv_ad;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.ll_ad)
    View ll_ad;
    @BindView(R.id.ll_brand)
    View ll_brand;
    @BindView(R.id.no_data)
    View no_data;

    /**
     * 意图
     */
    private Intent intent;
    /**
     * 广告链接
     */
    private String adUrl;
    /**
     * Copy of adUrl set in createView; the WebView reloads it after a payment link has been handed
     * to an external app.
     */
    private String webUrl;
    /**
     * 分享工具类
     */
    private ShareUtil shareUtil;
    private String title;
    /**
     * Series groups of the selected list; this list feeds both the pager adapter and the tab
     * count.
     */
    private List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX> seriesList;
    private BrandSpecificsPageAdapter pageAdapter;
    /**
     * Loading overlay owned by the host activity; it is hidden once the ad page reaches 80%
     * progress, or at once when no ad is shown.
     */
    private View loadingView;
    /**
     * Middle part of the stored token, set by syncCookies and sent Base64-encoded in a cookie.
     */
    private String token;
    private String cheshiToken;
    private String userMobile;
    private String userRealName;
    /**
     * Index into the host activity's seriesList, read from the arguments; only page 0 may show the
     * ad or jump to the new-energy tab.
     */
    private int position;
    private BrandSpecifics1.DataBean brandData;
    /**
     * Created from the coordinates that page script passes to openMap.
     */
    private MapUtil mapUtil;
    private boolean newEnergy;
    private BrandSpecifics1.DataBean.ListsBean listsBean;
    /**
     * Stays null when page 0 shows the ad or the brand has no hot series, and in those cases
     * onEventMainThread does nothing.
     */
    private BrandRecommendCarAdapter recommendAdapter;

    /**
     * The bundle should carry "position" and may carry "new_energy"; createView reads both and
     * then clears the bundle.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new BrandSpecificsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes two login cookies for the given URL into the WebView cookie store, so the next
     * request to that host carries them.
     */
    private void syncCookies(String adUrl) {
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(),"token","");
        // Removes 32 characters from each end of a non-empty stored value, so that value must be
        // at least 64 characters long; for example, a 100-character value keeps characters 32 to
        // 67, 36 in all.
        if(!token.isEmpty()){
            token = token.substring(32,token.length() - 32);
        }else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {
            int version = Build.VERSION.SDK_INT;
            // Below API 21 the CookieSyncManager must exist before it can sync; from API 21 on,
            // CookieManager.flush persists the cookies instead.
            if (version < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            // Appending "" means the Base64 is taken from an empty string when no token is stored.
            String tokenC = "cheshi_uid=" + Base64Utils.encode((token + "").getBytes());
            // Both cookies are set against the same URL, so they share that URL's host and path.
            manager.setCookie(adUrl, "cheshi_token=" + cheshiToken);
            manager.setCookie(adUrl, tokenC);
            if (version < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                manager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Opens the brand presentation for brandData's id, so brandData must already be set by
        // createView when the tap happens.
        ll_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, BrandPresentationActivity.class);
                intent.putExtra("id", brandData.getId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        wv_ad.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling makes the WebView abandon any page whose certificate check fails
                // instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                webView.getHitTestResult().getExtra();

                // Phone links go to the dialer through ACTION_VIEW; if no app handles them, the
                // exception is only printed.
                if (url.startsWith("tel:")) {
                    Intent inttel = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(inttel);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    LogUtils.error("我们截取" + url);
                    // The id is extracted once and reused by the branches below; they are tested
                    // in order, so the first substring that matches decides the screen.
                    String id = StringUtils.extractIdFromLink(url);
                    // News links are rebuilt into the app's own news URL from the extracted id
                    // instead of being loaded as given.
                    if (url.contains("a.cheshi.com/news/") || url.contains("a.cheshi.com/anews")) {
                        intent = new Intent(context, NewDetaActivity.class);
                        intent.putExtra("url", "https://a.cheshi.com/app_news_" + id + "/?v=2");
                        intent.putExtra("id", id);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (url.contains("app_video")) {
                        Intent intent = new Intent(context, WebVideoPlayActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (url.contains("http://mai.cheshi.com/pay.html?token=")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        syncCookies(url);
                        webView.loadUrl(webUrl);
                    } else if (url.contains("vr.cheshi.com/vr/")) {
                        intent = new Intent(context, VRPageActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (url.contains("a.cheshi.com/bseries_")) {
                        // A series parameter page opens the parameters screen with two URLs built
                        // from the id; any other series link opens the series details.
                        if (url.contains("param.html")) {
                            intent = new Intent(context, ParametersActivity.class);
                            intent.putExtra("param_url", "https://a.cheshi.com/protected/index.php?c=param/Index&id=" + id + "&f=app");
                            intent.putExtra("param_desp_url", "https://a.cheshi.com/bseries_" + id + "/sparam.html");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else {
                            intent = new Intent(context, CarSpecificsActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    }else if (url.contains("a.cheshi.com/model_")) {
                        // Model parameter pages use the same two URLs as series parameter pages,
                        // built from the same id.
                        if (url.contains("param.html")) {
                            intent = new Intent(context, ParametersActivity.class);
                            intent.putExtra("param_url", "https://a.cheshi.com/protected/index.php?c=param/Index&id=" + id + "&f=app");
                            intent.putExtra("param_desp_url", "https://a.cheshi.com/bseries_" + id + "/sparam.html");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else {
                            intent = new Intent(context, CarModelSpecifisActivity1.class);
                            intent.putExtra("id", id);
                            intent.putExtra("name","");
                            startActivity(intent);
                        }
                    } else if (url.contains("app_sign")) {
                        intent = new Intent(context, BrandPresentationActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (url.contains("a.cheshi.com/order/bseries_")) {
                        intent = new Intent(context, EnquiryActivity1.class);
                        // The id must be numeric here; Integer.valueOf throws
                        // NumberFormatException otherwise.
                        intent.putExtra("bseries_id", Integer.valueOf(id));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (url.contains("a.cheshi.com/rank/koubei/")) {
                        intent = new Intent(context, H5PageActivity.class);
                        intent.putExtra("url", "https://a.cheshi.com/rank/koubei/0-0/?from=app");
                        intent.putExtra("title", "排行");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else {
                        intent = new Intent(context, StaticPageActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                }

                // Returning true for every URL means the WebView never navigates by itself;
                // schemes other than tel, http and https are simply dropped.
                return true;
            }
        });

    }

    @Override
    public View createView() {
        // Inflates and binds first, because every later step uses the bound views.
        View view = View.inflate(context, R.layout.fragmnt_brand_specifics, null);
        ButterKnife.bind(this, view);
        userMobile = SharedPreferencesUitl.getString(context, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(context, "user_real_name", "");
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);
        newEnergy = bundle.getBoolean("new_energy");
        // The cast requires the host to be BrandSpecificsActivity, and position must be a valid
        // index into its seriesList.
        listsBean = ((BrandSpecificsActivity) getActivity()).seriesList.get(position);
        // After clearing, any later read of these arguments gets the defaults, position 0 and
        // newEnergy false.
        bundle.clear();
        tv_data.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.VISIBLE);
        tv_data.setText("空空如也...");
        brandData = ((BrandSpecificsActivity) getActivity()).brandSpecifics.getData();
        loadingView = ((BrandSpecificsActivity) getActivity()).loading;
        tv_name.setText(brandData.getName());
        Glide.with(context).load(brandData.getImg()).transform(new GlideRoundTransUtils(context, 0)).placeholder(R.drawable.one_small).error(R.drawable.one_small).into(iv_brand_icon);
        adUrl = brandData.getAd_url();
        // webUrl keeps the first ad URL so the payment branch can return to it.
        webUrl = adUrl;
        title = getActivity().getIntent().getStringExtra("title");
        // An exposure is reported for the ad URL each time the view is created, even when the ad
        // is not shown.
        ADExposureUrlUtils.reportExposure(getActivity(),adUrl);
        LogUtils.error(adUrl);
        shareUtil = new ShareUtil(getActivity());
        WebSettings webSettings = wv_ad.getSettings();
        wv_ad.setWebChromeClient(new MyWebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        // Exposes JavascriptInterfaces to page script as window.bbs; only methods marked
        // @JavascriptInterface can be called from the page.
        wv_ad.addJavascriptInterface(new JavascriptInterfaces(), "bbs");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setGeolocationEnabled(true);
        // The geolocation database sits in the app's private "database" directory, because 0 is
        // MODE_PRIVATE.
        webSettings.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir("database", 0).getPath());
        webSettings.setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());

        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // LOAD_NO_CACHE makes every load come from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Only the first page shows the ad, and only when the brand has an ad URL; the hot-series
        // grid is then hidden, and the overlay stays until progress reaches 80.
        if (position == 0 && !adUrl.equals("")) {
            ll_ad.setVisibility(View.VISIBLE);
            // createView runs on the main thread, so runOnUiThread runs the runnable at once; the
            // cookies are set before loadUrl so the first request carries them.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    syncCookies(adUrl);
                    wv_ad.loadUrl(adUrl);
                }
            });
            gv_series.setVisibility(View.GONE);
        } else {
            ll_ad.setVisibility(View.GONE);
            // Without the ad nothing is loading in this page, so the overlay is hidden straight
            // away.
            loadingView.setVisibility(View.GONE);
            if(brandData.getHot_bseries() != null && brandData.getHot_bseries().size() > 0){
                gv_series.setVisibility(View.VISIBLE);
                recommendAdapter = new BrandRecommendCarAdapter(context, R.layout.layout_brand_specifics_recommend, brandData.getHot_bseries());
                gv_series.setAdapter(recommendAdapter);
                gv_series.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    private BrandSpecifics1.DataBean.HostBean hostBean;

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Each grid item is a HostBean, and its id opens the series details.
                        hostBean = (BrandSpecifics1.DataBean.HostBean) recommendAdapter.getItem(i);
                        intent = new Intent(context, CarSpecificsActivity.class);
                        intent.putExtra("id", hostBean.getId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
            }else {
                gv_series.setVisibility(View.GONE);
            }

        }
        seriesList = listsBean.getList();

        // The adapter is built once with this list; later calls only notify the existing adapter.
        if (pageAdapter == null) {
            pageAdapter = new BrandSpecificsPageAdapter(getChildFragmentManager(), seriesList);
            pager.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A pivot of 0.35 keeps the selected tab at about 35% of the strip width while scrolling.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return seriesList == null ? 0 : seriesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each tab label is the group's name, and tapping a tab moves the pager to that
                // index.
                simplePagerTitleView.setText(seriesList.get(index).getName());
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator linePagerIndicator = new WrapPagerIndicator(context);
                linePagerIndicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the tabs
        // follow swipes.
        ViewPagerHelper.bind(magicIndicator, pager);
        // On page 0 with newEnergy set, the pager moves to the tab whose name matches the
        // new-energy literal; with groups [A, B, match] it moves to item 2, and if several match,
        // the last one wins.
        if (position == 0 && newEnergy) {
            for (int i = 0; i < seriesList.size(); i++) {
                if (seriesList.get(i).getName().equals("新能源")) {
                    pager.setCurrentItem(i);
                }
            }
        } else {
            pager.setCurrentItem(0);
        }
        // Keeps two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        // The empty-state view is shown only when the list has no groups.
        if(seriesList.size() == 0){
            no_data.setVisibility(View.VISIBLE);
        }else {
            no_data.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is torn down here, after onDestroyView, using the reference that the binding
        // left in the field.
        destroyWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends event delivery along with the view, so onEventMainThread stops touching the grid
        // adapter.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The page's JavaScript calls these methods through the "bbs" name; WebView runs them on its
     * own bridge thread, not on the main thread.
     */
    public class JavascriptInterfaces {


        @JavascriptInterface
        public void onShare(String title, String webLink, String content) {
            // Shares the link with the title through the share panel, adding a fixed suffix to the
            // content.
            shareUtil.shareWebLink(SHARE_MEDIA.MORE, webLink, title, content + "-网上车市社区", 4);
        }

        @JavascriptInterface
        public void openPage(String id, String extra, String title, String type) {
            // The type picks the screen: "word" opens the news detail from a URL built with the
            // id, "f_bseries" opens the series and "f_model" opens the model; any other type does
            // nothing.
            if (type.equals("word")) {
                openNewsDetail("https://a.cheshi.com/app_news_" + id + "/?v=2", id, extra, title, "");
            } else if (type.equals("f_bseries")) {
                intent = new Intent(context, CarSpecificsActivity.class);
                intent.putExtra("name", title);
                intent.putExtra("id", id);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (type.equals("f_model")) {
                intent = new Intent(context, CarModelSpecifisActivity1.class);
                intent.putExtra("id", id);
                intent.putExtra("name", title);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }

        @JavascriptInterface
        public void goCheShiHao(String json) {
            // An empty string is ignored; otherwise the whole string is passed on as the id.
            if (!json.isEmpty()) {
                intent = new Intent(context, CarMarkPersonalCenterActivity.class);
                intent.putExtra("id", json);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openVRActive(String json) {
            LogUtils.error(json);
            VRInfo vrInfo;
            if (!json.isEmpty()) {
                // The url from the JSON is opened with ACTION_VIEW, so whatever app handles that
                // URL takes over.
                vrInfo = GsonUtil.fromJson2(json, VRInfo.class);
                Uri uri = Uri.parse(vrInfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openVRShare(String json) {
            LogUtils.error(json);
            VRInfo vrInfo;
            if (!json.isEmpty()) {
                vrInfo = GsonUtil.fromJson2(json, VRInfo.class);
                // Shares to WeChat favorites using the type and id parsed from the JSON.
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE, vrInfo.getType(), vrInfo.getId(), 3);
            }
        }

        @JavascriptInterface
        public void openShare(String json) {
            // The whole string is passed as the id under the fixed type "active".
            shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "active", json, 3);
        }

        @JavascriptInterface
        public String addUserInfo() {
            UserInfo info = new UserInfo();
            info.setAppName(userRealName);
            info.setAppPhone(userMobile);
            return GsonUtil.toJson3(info);
        }

        /**
         * 打开地图
         */
        @JavascriptInterface
        public void openMap(String json) {
            if (!json.isEmpty()) {
                LocationInfo info = GsonUtil.fromJson2(json, LocationInfo.class);
                LogUtils.error("location" + info.toString());
                // The coordinates become strings by concatenation before they reach MapUtil.
                mapUtil = new MapUtil(getActivity(), "" + info.getLat(), "" + info.getLng());
            }
        }

        @JavascriptInterface
        public void openRank(String json) {
            LogUtils.error(json);
            RankInfoBean rankInfoBean;
            if (!json.isEmpty()) {
                // The four type and level fields from the JSON are passed to the ranking screen as
                // extras.
                rankInfoBean = GsonUtil.fromJson2(json, RankInfoBean.class);
                intent = new Intent(context, RankInfoActivity.class);
                intent.putExtra("type", rankInfoBean.getType());
                intent.putExtra("level", rankInfoBean.getLevel());
                intent.putExtra("type_name", rankInfoBean.getType_name());
                intent.putExtra("level_name", rankInfoBean.getLevel_name());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }
    }


    /**
     * 自定义WebChromeClient
     *
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Hides the shared overlay once progress reaches 80, before loading fully ends; lower
         * values leave it as it is.
         */
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (progress >= 80) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each ArListEvent. Each id in the event flags
     * every hot series with an equal id for 3D, then the grid redraws; for example, items ["12"]
     * set show_3d on each bean whose id is "12".
     */
    public void onEventMainThread(ArListEvent event) {
        if (recommendAdapter == null) {
            return;
        }
        for (String id : event.getItems()) {
            for (BrandSpecifics1.DataBean.HostBean bean : brandData.getHot_bseries()) {
                if (bean.getId().equals(id)) {
                    bean.setShow_3d(true);
                }
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }

    public void destroyWebView() {
        // A null field means the views were never bound, so there is nothing to release.
        if (wv_ad == null) {
            return;
        }
        ViewParent viewParent = wv_ad.getParent();
        // Detaching from the parent comes first, so the WebView is out of the view tree before it
        // is destroyed.
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(wv_ad);
        }

        // Loading is stopped and script turned off before destroy, so the page cannot keep running
        // or calling the bridge during teardown.
        wv_ad.stopLoading();
        wv_ad.getSettings().setJavaScriptEnabled(false);
        wv_ad.clearHistory();
        wv_ad.removeAllViews();
        wv_ad.destroy();
    }
}
