/*
 * Runs a limited mode of the app that shows a paged news feed while the map, statistics,
 * collection and push libraries are held off. initView builds the list, marks the mode in shared
 * preferences, reports privacy as not agreed and loads page 1. Pull-to-refresh and the list's
 * load-more footer both drive the shared page counter through loadNews. Tapping the exit text
 * opens a confirm dialog, and its confirm button opens the privacy dialog. Agreeing there enables
 * those libraries, rewrites the preference flags, starts MainActivity and finishes this screen.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.BaseNewsListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.dialog.CenterDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the exit text, its own load-more listener for the
 * adapter footer and its own refresh listener for the list.
 */
public class BaseAPPActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_list)
    EasyRecyclerView rl_list;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.tv_exit_base_app)
    TextView tv_exit_base_app;
    private LinearLayoutManager layoutManager;
    private BaseNewsListAdapter newsAdapter;
    /**
     * 1-based page number sent with each news request: onRefresh resets it to 1, onLoadMore raises
     * it by one, and a failed request for a page above 1 lowers it back.
     */
    private int page = 1;
    private Intent staticPageIntent;
    /**
     * Read once in initView and written to the "code" preference both there and again when the
     * user agrees to the privacy terms.
     */
    private int versionCode;
    /**
     * privacyDialog is built on first use and reused afterwards, while backDialog is rebuilt on
     * every showBackDialog call and cleared in onDestroy.
     */
    private CenterDialog privacyDialog,backDialog;
    private String newsUrl = "https://apis.site.example/news/story/news-index";
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 puts the first press
     * far more than 2000 ms after it, so the first press shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Both titles are searched for in the privacy_hint string to place the clickable spans, so
     * they must match that text exactly, brackets included.
     */
    private String privacyPolicyTitle = "《隐私政策》",userAgreementTitle = "《用户协议》";

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_app);
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this);
        rl_list.setLayoutManager(layoutManager);
        newsAdapter = new BaseNewsListAdapter(activity);
        rl_list.setAdapter(newsAdapter);
        rl_list.setRefreshListener(this);
        // setMore registers this activity as the load-more listener with a progress footer, and
        // setNoMore sets the footer used for the end of the list.
        newsAdapter.setMore(R.layout.load_progress_foot, this);
        newsAdapter.setNoMore(R.layout.view_nomore);
        versionCode = AppInfoUtil.getVersionCode(getApplicationContext());
        // The current version code and isBaseAPP=true are saved so stored state reflects this
        // limited mode; the consent handler later writes isBaseAPP=false.
        SharedPreferencesUitl.putInt2(getApplicationContext(), "code", versionCode);
        SharedPreferencesUitl.putBoolean2(getApplicationContext(), "isBaseAPP", true);
        // Privacy is reported as not agreed to the map, statistics and collection libraries, so
        // they stay off until the confirm button in showPrivacyDialog repeats these calls with
        // true.
        MapsInitializer.updatePrivacyShow(activity, true, false);
        MapsInitializer.updatePrivacyAgree(activity, false);
        StatService.setAuthorizedState(activity, false);
        JCollectionAuth.setAuth(activity, false);
        // Loads the first page right away, with page set to 1.
        onRefresh();
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void loadData() {
        tv_exit_base_app.setOnClickListener(this);

        newsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The clicked item's url and title become the "url" and "title" extras that
                // BaseStaticPageActivity reads in its initView.
                staticPageIntent = new Intent(activity, BaseStaticPageActivity.class);
                staticPageIntent.putExtra("url", newsAdapter.getItem(position).getUrl());
                staticPageIntent.putExtra("title", newsAdapter.getItem(position).getTitle());
                startActivity(staticPageIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    /**
     * Builds a fresh confirm dialog on each call. Close and cancel only dismiss it, while confirm
     * dismisses it and opens the privacy dialog.
     */
    private void showBackDialog() {
        backDialog = CenterDialog.newInstance(getSupportFragmentManager());
        backDialog.setLayoutRes(R.layout.layout_back_base_app)
                .setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        Button cancel_btn = v.findViewById(R.id.cancel_btn);
                        Button confirm_btn = v.findViewById(R.id.confirm_btn);
                        ImageView close = v.findViewById(R.id.close);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                backDialog.dismiss();
                            }
                        });
                        confirm_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                backDialog.dismiss();
                                showPrivacyDialog();
                            }
                        });
                        cancel_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                backDialog.dismiss();
                            }
                        });
                    }
                })
                .setDim(0.4f)
                .setCancelOutside(false)
                .showDialog();
        // Made non-cancelable in addition to setCancelOutside(false), which leaves its three
        // buttons as the way to close it.
        backDialog.setCancelable(false);
    }

    private void showPrivacyDialog() {
        // The dialog and its listeners are set up once; later calls go to the else branch and show
        // the same instance again.
        if (privacyDialog == null) {
            privacyDialog = CenterDialog.newInstance(getSupportFragmentManager());
            privacyDialog.setLayoutRes(R.layout.privacy_dialog_layout)
                    .setViewListener(new CenterDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            Button cancel_btn = v.findViewById(R.id.cancel_btn);
                            Button confirm_btn = v.findViewById(R.id.confirm_btn);
                            confirm_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isRepeatClick returns early on a tap it treats as a repeat,
                                    // so the consent steps below don't run twice from one double
                                    // tap.
                                    if (ButtonUtil.isRepeatClick()) {
                                        return;
                                    }
                                    privacyDialog.dismiss();
                                    // Consent turns on what initView held back. The verification
                                    // SDK is initialised and pre-login is started with a 5000 ms
                                    // timeout whose result is ignored. Collection, push, map
                                    // privacy, statistics, Umeng and the Tencent permission flag
                                    // follow.
                                    JVerificationInterface.init(activity);
                                    JVerificationInterface.preLogin(activity, 5000, new PreLoginListener() {
                                        @Override
                                        public void onResult(int i, String s, JSONObject jsonObject) {

                                        }
                                    });
                                    JCollectionAuth.setAuth(activity, true);
                                    JPushInterface.init(activity);
                                    MapsInitializer.updatePrivacyShow(activity, true, true);
                                    MapsInitializer.updatePrivacyAgree(activity, true);
                                    StatService.setAuthorizedState(activity, true);
                                    StatService.start(activity);
                                    UMConfigure.init(activity, UMConfigure.DEVICE_TYPE_PHONE, null);
                                    Tencent.setIsPermissionGranted(true);
                                    // The preference flags record that consent was given and that
                                    // the limited mode is over, undoing the isBaseAPP=true written
                                    // in initView.
                                    SharedPreferencesUitl.putBoolean2(getApplicationContext(), "is_First", false);
                                    SharedPreferencesUitl.putInt2(getApplicationContext(), "code", versionCode);
                                    SharedPreferencesUitl.putBoolean2(getApplicationContext(), "privacy_status", true);
                                    SharedPreferencesUitl.putBoolean2(getApplicationContext(), "isBaseAPP", false);
                                    Intent mainIntent = new Intent(BaseAPPActivity.this, MainActivity.class);
                                    startActivity(mainIntent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    // Finishing after starting MainActivity removes this screen
                                    // from the back stack.
                                    finish();
                                }
                            });
                            cancel_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Declining only closes the dialog. The user stays in the
                                    // limited mode and can reopen the dialog from the exit text.
                                    if (ButtonUtil.isRepeatClick()) {
                                        return;
                                    }
                                    privacyDialog.dismiss();
                                }
                            });
                            String allText = getString(R.string.privacy_hint);
                            SpannableStringBuilder builder = new SpannableStringBuilder(allText);

                            // lastIndexOf takes the last occurrence of the title, so if
                            // privacy_hint mentions it more than once only the final mention
                            // becomes a link.
                            int privacyPolicyIndex = allText.lastIndexOf(privacyPolicyTitle);
                            ClickableSpan privacyPolicyClickable = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (ButtonUtil.isRepeatClick()) {
                                        return;
                                    }
                                    // Opens the privacy policy page in StaticPageActivity with an
                                    // empty title.
                                    Intent intent = new Intent(activity, StaticPageActivity.class);
                                    intent.putExtra("url", "https://a.site.example/aboutus/ys.html");
                                    intent.putExtra("title", "");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    // Draws the link text without an underline and in the link
                                    // colour.
                                    ds.setUnderlineText(false);
                                    ds.setColor(getResources().getColor(R.color.color_1590e3));
                                }
                            };
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the
                            // title outside the span.
                            builder.setSpan(privacyPolicyClickable, privacyPolicyIndex, privacyPolicyIndex + privacyPolicyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int userAgreementIndex = allText.lastIndexOf(userAgreementTitle);
                            ClickableSpan userAgreementClickable = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (ButtonUtil.isRepeatClick()) {
                                        return;
                                    }
                                    // Opens the user agreement page the same way the privacy
                                    // policy span does.
                                    Intent intent = new Intent(activity, StaticPageActivity.class);
                                    intent.putExtra("url", "https://a.site.example/aboutus/fw.html");
                                    intent.putExtra("title", "");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    //去掉下划线
                                    ds.setUnderlineText(false);
                                    ds.setColor(getResources().getColor(R.color.color_1590e3));
                                }
                            };
                            builder.setSpan(userAgreementClickable, userAgreementIndex, userAgreementIndex + userAgreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // A ClickableSpan receives taps only when the TextView uses
                            // LinkMovementMethod. The press highlight colour is set to white.
                            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_content.setHighlightColor(getResources().getColor(R.color.white));
                            tv_content.setText(builder);
                        }
                    })
                    .setDim(0.4f)
                    .setCancelOutside(false)
                    .showDialog();
            privacyDialog.setCancelable(false);
        } else {
            // Re-shows the dialog that was built on the first call.
            privacyDialog.showDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // The exit text is the one id handled here; any other id does nothing.
        switch (v.getId()){
            case R.id.tv_exit_base_app:
                showBackDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Press back twice to exit. A press more than 2000 ms after the last hint shows the hint
        // again and is consumed, while a press within 2000 ms finishes and calls
        // AutomakerApplication.exit(). Example: presses at 10000 and 11500 ms exit the app,
        // while presses at 10000 and 12500 ms only show the hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                String hint = UIUtils.getString2(R.string.exit_hint);
                UIUtils.showToast(hint);
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                AutomakerApplication.exit();
                return true;
            }
        }
        // Any other key, and the back key's ACTION_UP, goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page; onGetResponseError steps page back if the request fails.
        page++;
        loadNews();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page. The adapter is cleared only when that page's response arrives,
        // so the old list stays visible meanwhile.
        page = 1;
        loadNews();
    }

    private void loadNews() {
        // extras is a map reused across requests, so it is cleared before the name and page
        // parameters are set. page is sent as a string, e.g. "2".
        extras.clear();
        extras.put("name", "new");
        extras.put("page", "" + page);
        // The response is parsed into NewsItem, and request code 402 is passed back to both
        // callbacks.
        HttpLoader.get(newsUrl, extras, NewsItem.class, 402,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        NewsItem news = (NewsItem) response;
                        // With no data the list is left as it was, and only the loading view is
                        // hidden.
                        if (news.getData() != null) {
                            // Page 1 replaces the list contents, and later pages are appended.
                            if (page == 1) {
                                newsAdapter.clear();
                            }
                            List<NewsItem.DataEntity.Data1Entity> list = new ArrayList<>();
                            // Keeps only entries whose media_type is "news", with plnum set to 0
                            // and detail cleared. Entries typed news, video, news add two items.
                            for (NewsItem.DataEntity.Data1Entity d1 : news.getData().getData1()) {
                                if (d1.getMedia_type().equals("news")) {
                                    d1.setPlnum(0);
                                    d1.setDetail(null);
                                    list.add(d1);
                                }
                            }
                            newsAdapter.addAll(list);
                        }
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // A failed load-more page is requested again on the next attempt.
                        if (page > 1) {
                            page--;
                            newsAdapter.pauseMore();
                        }
                        // Stops the pull-to-refresh spinner and hides the loading view, whichever
                        // page failed.
                        rl_list.setRefreshing(false);
                        loading.setVisibility(View.GONE);
                    }
                });
    }

}
