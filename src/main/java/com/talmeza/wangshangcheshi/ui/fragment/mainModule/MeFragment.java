/*
 * Builds the "me" tab screen, showing the signed-in user's profile counts, daily sign-in state,
 * garage banner and a paged two-column goods grid. createView inflates and binds the layout,
 * registers for login events and starts the first goods page. onResume and onHiddenChanged then
 * read the cached session values from SharedPreferences and pick one of two paths. When logged in
 * they fill the header from cache and refresh profile, garage and sign-in over the network; when
 * logged out they reset the header to placeholders. Clicks go to web pages or activities, or to
 * one-key login when no token is stored.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ms.banner.Banner;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.GoodsListBean;
import com.talmeza.wangshangcheshi.bean.MyGarage;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SignIn;
import com.talmeza.wangshangcheshi.bean.User;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ExternalPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.IntegralPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MePersonalActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyBrowsingHistoryActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.adapter.GoodsListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.MyGarageBannerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.GridAverageGapItemDecoration;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener, as the goods grid's load-more listener and as the swipe-refresh
 * listener, so all three callbacks share the page counter and login fields below.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener , RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rl_title)
    View rl_title;

    @BindView(R.id.iv_set)
    ImageView iv_set;

    @BindView(R.id.my_bt_login)
    TextView my_bt_login;

    @BindView(R.id.my_iv_pic)
    CircleImg my_iv_pic;

    @BindView(R.id.my_name)
    TextView my_name;

    @BindView(R.id.tv_profession)
    TextView tv_profession;

    @BindView(R.id.iv_sign_in)
    ImageView iv_sign_in;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;

    @BindView(R.id.ll_focus)
    LinearLayout ll_focus;

    @BindView(R.id.tv_fans)
    TextView tv_fans;

    @BindView(R.id.tv_focus)
    TextView tv_focus;

    @BindView(R.id.rl_message_center)
    View rl_message_center;

    @BindView(R.id.BadgeView)
    BadgeView BadgeView;

    @BindView(R.id.tv_club)
    TextView tv_club;

    @BindView(R.id.tv_publish)
    TextView tv_publish;

    @BindView(R.id.tv_history)
    TextView tv_history;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    @BindView(R.id.tv_garage)
    TextView tv_garage;

    @BindView(R.id.tv_add_oli)
    TextView tv_add_oli;

    @BindView(R.id.tv_car_wash)
    TextView tv_car_wash;

    @BindView(R.id.tv_pay_fine)
    TextView tv_pay_fine;

    @BindView(R.id.ll_score)
    View ll_score;

    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.tv_indent)
    TextView tv_indent;

    @BindView(R.id.tv_shopping_cart)
    TextView tv_shopping_cart;

    @BindView(R.id.car_banner)
    Banner car_banner;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.ns_sl)
    NestedScrollView ns_sl;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sr)
    SwipeRefreshLayout sr;

    private Intent intent;
    private byte[] bytes;
    /**
     * Red-dot tab in the host MainActivity's bottom bar; loadUserInfo shows or clears its dot, and
     * the logged-out paths always clear it.
     */
    private AlphaTabView tabView;
    private AlphaTabsIndicator tabsIndicator;
    private String headPhotoUrl;
    private String userName;
    /**
     * Login token read from preferences in onResume and onHiddenChanged; onClick treats an empty
     * value as logged out.
     */
    private String cheshiToken;
    private MyGarage myGarage;
    private MyGarageBannerAdapter bannerAdapter;
    private String garageUrl = "https://apis.autoportal.example/car/identify/car-list";
    private String goodsListUrl ="https://apis.autoportal.example/user/goods/list";
    private GoodsListAdapter goodsAdapter;

    /**
     * One-based goods page number: onLoadMore increments it, and loadGoodsList clears the grid
     * only when it is 1.
     */
    private int page = 1;
    public HashMap<String, String> params = new HashMap<>();
    /**
     * Banner pages, shared by loadMyGarage, which refills it, and setupBanner, which appends a
     * blank entry and hands it to the banner.
     */
    private List<MyGarage.DataDTO> garageList = new ArrayList<>();
    private String pushAliasUrl ="https://apis.autoportal.example/c4/user-v1/execute";

    /**
     * Fetches the user's cars and rebuilds the garage banner from them; errors are ignored, so the
     * banner keeps its previous pages.
     */
    private void loadMyGarage(){
        HttpLoader.post(garageUrl,null, MyGarage.class,395, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                myGarage = (MyGarage) response;
                // The list is cleared before refilling, so repeated resumes replace the cars
                // rather than stacking them; setupBanner then adds its blank entry on top.
                garageList.clear();
                garageList.addAll(myGarage.getData());
                setupBanner();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }


    private User userInfo;
    private String fansText;
    private String focusText;
    private String scoreText;
    private String userMobile;
    private String userRealName;
    private String placeholderText;
    /**
     * Fetches the profile, caches parts of it in preferences and fills the header counters, badge
     * and tab dot.
     */
    private void loadUserInfo() {
        // extras is the inherited request map shared with the sign-in, badge and push-alias calls,
        // so each of them clears it before filling it.
        extras.clear();
        extras.put("act","get-user-info");
        HttpLoader.get("https://apis.autoportal.example/c4/data-v1/execute", extras, User.class, 264, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                userInfo = (User) response;

                // 202: session expired, log in again and reload
                if (userInfo.getCode() == 202) {
                    // After re-login the same request is issued again; each further 202 reply
                    // repeats this step, since no retry count is kept.
                    new ReLogin().relogin(context);
                    loadUserInfo();
                }else {
                    // Nickname, photo and uid are overwritten on every load, and onResume and
                    // onHiddenChanged show these cached values before the network reply arrives.
                    SharedPreferencesUitl.putString2(context, "user_name", userInfo.getData().getNickname());
                    SharedPreferencesUitl.putString2(context, "user_head_phone", userInfo.getData().getPhotoUrl());
                    SharedPreferencesUitl.putString2(context, "uid", userInfo.getData().getUid());

                    userMobile = SharedPreferencesUitl.getString(context, "user_mobile", "");
                    userRealName = SharedPreferencesUitl.getString(context, "user_real_name", "");

                    // Mobile and real name are written only when nothing is stored yet, so an
                    // existing value is kept even if the server reports a different one.
                    if (userMobile.equals("")) {
                        SharedPreferencesUitl.putString2(context, "user_mobile", userInfo.getData().getMobile());
                    }
                    if (userRealName.equals("")) {
                        SharedPreferencesUitl.putString2(context, "user_real_name", userInfo.getData().getRealname());
                    }

                    my_name.setText(userInfo.getData().getNickname());
                    GlideUtils.loadImage(userInfo.getData().getPhotoUrl(), my_iv_pic);

                    // Counts above 999 are capped as text, for example 1500 becomes "999+", while
                    // 999 stays "999".
                    fansText = (userInfo.getData().getFanCount() > 999) ? ("999+") : ("" + userInfo.getData().getFanCount());
                    focusText = (userInfo.getData().getFocusUser() > 999) ? ("999+") : ("" + userInfo.getData().getFocusUser());
                    scoreText = (userInfo.getData().getScore() > 999) ? ("999+") : ("" + userInfo.getData().getScore());

                    tv_fans.setText(fansText);
                    tv_focus.setText(focusText);
                    tv_score.setText(scoreText);
                    tv_profession.setText(userInfo.getData().getLevel());

                    // The message-center badge shows the server's new-message count directly.
                    BadgeView.setBadgeCount(userInfo.getData().getNewMessageCount());

                    // Non-short-circuit OR evaluates both flags; the tab dot appears if either new
                    // messages or new focus messages are reported.
                    if (userInfo.getData().isNewMessage() | userInfo.getData().isFouceMessage()) {
                        tabView.showPoint();
                    } else {
                        tabView.removeShow();
                    }
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }

        });

    }

    /**
     * Posts a request that clears the message red mark for the current session; its reply and
     * errors are ignored. It is sent when the fans list is opened.
     */
    private void clearMessageBadge() {
        extras.clear();
        extras.put("act","delmessagered");
        extras.put("session_id", sessionId);

        HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",extras, NullData.class, 350,new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response)  {
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    /**
     * Requests the current page of goods and feeds it to the grid adapter; the load-more footer
     * calls it again with the next page.
     */
    private void loadGoodsList(){
        params.clear();
        params.put("page",""+page);
        HttpLoader.post(goodsListUrl, params, GoodsListBean.class, 396, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Stops the pull-to-refresh spinner on every successful reply, whatever page was
                // asked for.
                sr.setRefreshing(false);
                GoodsListBean goodsListBean = (GoodsListBean) response;
                // Page 1 replaces the grid contents; later pages append, so page 2 adds its items
                // after those of page 1.
                if (page == 1){
                    goodsAdapter.clear();
                }
                goodsAdapter.addAll(goodsListBean.getData());
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Asks the server whether today's sign-in is pending and sets the sign-in icon; with signInNow
     * it also acts on the answer.
     */
    private void checkSignIn(final boolean signInNow) {
        extras.clear();
        extras.put("act", "signin");
        extras.put("session_id", sessionId);
        extras.put("check", "yes");
        HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.integral",extras, SignIn.class, 311,new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // The reply arrives asynchronously, possibly after the fragment is detached, when
                // getActivity would be null; the guard drops such replies.
                if (!isAdded()) return;
                SignIn signInBean = (SignIn) response;
                if (signInBean.getCode() == 200) {
                    // With status true the icon is sign_01, and a user-triggered check goes on to
                    // post the actual sign-in.
                    if (signInBean.getData().isStatus()){
                        iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_01));
                        if (signInNow) {
                            signIn();
                        }
                    }else if (!signInBean.getData().isStatus()){
                        // With status false the icon is sign_02, the same icon signIn sets after
                        // success, and a user tap opens the sign-in web page instead.
                        iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_02));
                        if (signInNow) {
                            openWebPage("https://service.autoportal.example/user/integral/?c=index", "签到", 1, IntegralPageActivity.class);
                        }
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

    }

    /**
     * Posts the sign-in itself; only checkSignIn(true) calls it, after the check reported status
     * true.
     */
    private void signIn(){
        extras.clear();
        extras.put("act", "signin");
        extras.put("session_id", sessionId);
        HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.integral",extras, SignIn.class, 312,new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                if (!isAdded()) return;
                SignIn signInBean = (SignIn) response;
                if (signInBean.getCode() == 200) {
                    // The toast shows the score and experience returned with the sign-in; on
                    // failure the server message is shown with empty values.
                    MyToast.showSignToast("签到成功", signInBean.getData().getScore(), signInBean.getData().getExp());
                    iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_02));
                    // Reloads the profile so the score counter reflects the points just earned.
                    loadUserInfo();
                }else{
                    MyToast.showSignToast(signInBean.getMessage(),"","");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Builds a new adapter over garageList and restarts the banner on its first page, with
     * autoplay off.
     */
    private void setupBanner(){
        MyGarage.DataDTO defaultGarage = new MyGarage.DataDTO();
        // A blank entry is appended after the cars each time, so two cars give three pages and the
        // logged-out path, which clears the list first, gives one.
        garageList.add(defaultGarage);
        bannerAdapter = new MyGarageBannerAdapter(garageList,true,getActivity());
        // setPages receives the same list object the adapter was built with, so both see the
        // appended blank entry.
        car_banner
                .setPages(garageList,bannerAdapter)
                .setAutoPlay(false)
                .start();
        car_banner.setIndicatorRes(R.drawable.indicator1,R.drawable.gray_radius);
        car_banner.setIndicatorGravity(6);
        car_banner.setCurrentPage(0);
    }


    /**
     * Sends the device's push registration ID to the server so pushes can be aimed at this user;
     * nothing is sent while the ID is empty.
     */
    private void registerPushAlias(){
        String pushId = JPushInterface.getRegistrationID(context);
        if (!pushId.equals("")){
            extras.clear();
            extras.put("act","pushalias");
            extras.put("type","set");
            extras.put("reg_id",pushId);

            HttpLoader.post(pushAliasUrl, extras, NullData.class, 348, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                }
                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                }
            });
        }
    }



    /**
     * Opens the given activity class with url, title and type extras, and plays the shared open
     * animation; onClick and checkSignIn use it.
     */
    public void openWebPage(String url, String title, int type, Class<?> cla){
        Intent intent = new Intent(context,cla);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        // responseBack is always false for pages opened through this helper.
        intent.putExtra("responseBack",false);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
    }

    /**
     * Attaches this fragment as the click handler for the header and menu views and sets the goods
     * item click.
     */
    @Override
    public void initData() {
        rl_title.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        my_bt_login.setOnClickListener(this);
        my_iv_pic.setOnClickListener(this);
        my_name.setOnClickListener(this);
        tv_profession.setOnClickListener(this);
        iv_sign_in.setOnClickListener(this);
        rl_message_center.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_focus.setOnClickListener(this);
        tv_club.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);
        tv_garage.setOnClickListener(this);
        tv_add_oli.setOnClickListener(this);
        tv_car_wash.setOnClickListener(this);
        tv_add_oli.setOnClickListener(this);
        tv_pay_fine.setOnClickListener(this);
        ll_score.setOnClickListener(this);
        tv_indent.setOnClickListener(this);
        tv_shopping_cart.setOnClickListener(this);
        // goodsAdapter is created in createView, so this wiring must run after createView or it
        // meets a null adapter.
        goodsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GoodsListBean.DataDTO birdBean = goodsAdapter.getItem(position);
                Intent GoodMallIntent = new Intent(context, MallDetailsActivity.class);
                GoodMallIntent.putExtra("url",birdBean.getBuy_url());
                GoodMallIntent.putExtra("title",birdBean.getGoods_name());
                startActivity(GoodMallIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);

            }
        });
    }


    /**
     * Inflates and binds the layout, hooks up events and the collapsing-header fade, sets up the
     * goods grid and requests its first page.
     */
    @Override
    public View createView() {

        rootView = View.inflate(context, R.layout.me_layout,null);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy, so LoginEvent delivery lasts for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);

        // The cast requires the host activity to be MainActivity; the tab reference is kept for
        // the dot updates.
        tabView = ((MainActivity)getActivity()).meTab;
        sr.setOnRefreshListener(this);

        // Fades the toolbar from transparent to opaque white while the app bar collapses and
        // switches the title and status-bar mode at half opacity.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A new Rect has all edges at 0, so statusBarHeight is 0 and the fade distance is
                // half of title bar plus toolbar height.
                Rect rectgle= new Rect();
                int statusBarHeight= rectgle.top;
                // For example, a 100 px title bar and a 140 px toolbar give (0 + 100 + 140) / 2 =
                // 120 px of fade distance.
                int statusBarHeightAndTabLayoutHeight = (statusBarHeight + rl_title.getHeight()+toolbar.getHeight())/2;
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so the absolute value is the collapsed distance.
                verticalOffset = Math.abs(verticalOffset);
                // Only an offset of exactly 0 reaches this branch: fully expanded, with a
                // transparent toolbar.
                if (verticalOffset <= 0){
                    sr.setEnabled(false);
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (verticalOffset > 0 && verticalOffset < statusBarHeightAndTabLayoutHeight){
                    // Swipe-refresh is disabled in every branch of this listener, so the refresh
                    // gesture stays off whatever the offset.
                    sr.setEnabled(false);
                    // toolbar fades in proportionally to the scroll offset
                    int alpha = Math.round((float) (verticalOffset - 0) / statusBarHeightAndTabLayoutHeight * 255.0F);
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // With the 120 px distance, offset 30 gives alpha round(63.75) = 64, so the
                    // title stays hidden; offset 60 gives round(127.5) = 128, so the title shows
                    // with a light status bar.
                    if (alpha <= 126){
                        tv_title.setVisibility(View.GONE);
                        Utils.setStatusBarLightMode(false,getActivity());
                    }else {
                        tv_title.setVisibility(View.VISIBLE);
                        Utils.setStatusBarLightMode(true,getActivity());

                    }
                } else if (verticalOffset >= statusBarHeightAndTabLayoutHeight){
                    // Past the fade distance the toolbar is fully opaque and the title shown; the
                    // status-bar mode keeps whatever the middle branch last set.
                    sr.setEnabled(false);
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tv_title.setVisibility(View.VISIBLE);
                }
            }
        });
        // Two-column grid; the decoration supplies the gaps between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        GridAverageGapItemDecoration mGridBaseItemDecoration = new GridAverageGapItemDecoration(13,10,0);
        recyclerView.addItemDecoration(mGridBaseItemDecoration);
        goodsAdapter = new GoodsListAdapter(getActivity());
        recyclerView.setAdapterWithProgress(goodsAdapter);
        // Scrolling to the load-more footer calls onLoadMore on this fragment, which advances the
        // page.
        goodsAdapter.setMore(R.layout.load_progress_foot, MeFragment.this);
        // Passing null gives no footer view for the end-of-list state.
        goodsAdapter.setNoMore(null);
        recyclerView.setEnabled(false);
        // Only the first goods page is requested here; onResume and onHiddenChanged do not reload
        // goods.
        loadGoodsList();
        return rootView;
    }

    /**
     * Routes header and menu clicks; the settings icon always opens the personal page, and every
     * other view needs a stored token or starts one-key login.
     */
    @Override
    public void onClick(View v) {
        // Clicks that ButtonUtil reports as repeats are dropped, so a fast double tap does not
        // open the same page twice.
        if (ButtonUtil.isRepeatClick()) {
            return;
        }
        if(v.getId() == R.id.iv_set){
            intent = new Intent(context, MePersonalActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
        }  else if (!cheshiToken.isEmpty()) {
            switch (v.getId()) {
                case R.id.iv_sign_in:
                    checkSignIn(true);
                    break;
                case R.id.my_name:
                case R.id.my_iv_pic:
                case R.id.rl_title:
                    intent = new Intent(context, MePersonalActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    break;
                case R.id.tv_profession:
                    openWebPage("https://service.autoportal.example/user/integral/?c=index&a=level", "等级",1,IntegralPageActivity.class);
                    break;
                case R.id.rl_message_center:
                    openWebPage("https://a.autoportal.example/protected/?c=user/user&a=message", "消息中心",1,CommunityDetailsActivity.class);
                    break;
                case R.id.ll_fans:
                    openWebPage("https://a.autoportal.example/protected/?c=user/user&a=fan", "我的粉丝",1,CommunityDetailsActivity.class);
                    // Opening the fans list also clears the server-side message red mark; the
                    // local badge count is updated on the next loadUserInfo.
                    clearMessageBadge();
                    break;
                case R.id.ll_focus:
                    openWebPage("https://a.autoportal.example/protected/?c=user/user&a=focus", "我的关注",1,CommunityDetailsActivity.class);
                    break;
                case R.id.tv_club:
                    openWebPage("https://a.autoportal.example/protected/?c=user/user&a=forum", "我的圈子",1,CommunityDetailsActivity.class);
                    break;
                case R.id.tv_publish:
                    intent = new Intent(context, MyPublishActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    break;
                case R.id.tv_history:
                    intent = new Intent(context, MyBrowsingHistoryActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    break;

                case R.id.tv_collect:
                    openWebPage("https://a.autoportal.example/protected/?c=user/user&a=collection", "我的收藏",1,CommunityDetailsActivity.class);
                    break;
                case R.id.tv_coupon:
                    openWebPage("https://a.autoportal.example/coupon/my.html", "我的卡券",1,StaticPageActivity.class);
                    break;
                case R.id.tv_garage:
                    openWebPage("https://a.autoportal.example/protected/?c=user/user&a=mycars", "我的车库",1,CommunityDetailsActivity.class);
                    break;
                case R.id.tv_add_oli:
                    // The gas-discount page needs fine location; the page opens only once the
                    // permission is granted.
                    XXPermissions.with(getActivity())
                            .permission("android.permission.ACCESS_FINE_LOCATION")
                            .request(new OnPermissionCallback()  {
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // The toast appears only when the denial is permanent; an
                                    // ordinary denial just leaves the user on this screen.
                                    if (never) {
                                        Toast.makeText(context, "请开启定位权限，以保证正常使用", Toast.LENGTH_LONG).show();
                                    }
                                }
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent intent = new Intent(context, CommunityDetailsActivity.class);
                                    intent.putExtra("url","https://a.autoportal.example/gas");
                                    intent.putExtra("title","加油优惠");
                                    intent.putExtra("type",1);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                                }
                            });
                    break;
                case R.id.tv_car_wash:
                    intent = new Intent(context, ExternalPageActivity.class);
                    intent.putExtra("url","https://a.autoportal.example/wash/#/");
                    intent.putExtra("title","特惠洗车");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    break;
                case R.id.tv_pay_fine:
                    intent = new Intent(context, ExternalPageActivity.class);
                    intent.putExtra("url","https://a.autoportal.example/tools/traffic");
                    intent.putExtra("title","罚款代缴");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    break;
                case R.id.ll_score:
                    openWebPage("https://service.autoportal.example/user/integral/?c=index&a=scoreLog", "我的积分",1,IntegralPageActivity.class);
                    break;
                case R.id.tv_indent:
                    openWebPage("https://service.autoportal.example/user/integral/?c=goods&a=UserOrderList", "我的订单",1,MallDetailsActivity.class);
                    break;
                case R.id.tv_shopping_cart:
                    openWebPage("https://service.autoportal.example/user/integral/?c=index&a=task", "积分任务",1,IntegralPageActivity.class);
                    break;
                default:
                    break;
            }
        }else {
            // Any view other than the settings icon, tapped while no token is stored, leads here.
            LoginAuthUtils.startOneKeyLogin(getActivity(), false);
        }

    }

    /**
     * Balances the EventBus registration from createView so the bus no longer delivers events to
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted LoginEvent, once the fragment is
     * registered in createView.
     */
    public void onEventMainThread(LoginEvent event) {
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
        // An empty session means no login completed, so nothing is loaded; otherwise profile,
        // sign-in state (without signing in) and the push alias are refreshed.
        if (sessionId.equals("")) {

        } else {
            loadUserInfo();
            checkSignIn(false);
            registerPushAlias();
        }
    }

    /**
     * Used when the host switches tabs by hiding and showing fragments, where onResume does not
     * fire; on becoming visible it mirrors onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
        } else {
            // The isAdded check avoids preference and view access while the fragment is not
            // attached to an activity.
            if (isAdded()) {
                sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
                cheshiToken = SharedPreferencesUitl.getString(context, "cheshi_token", "");
                userName = SharedPreferencesUitl.getString(context, "user_name", "");
                headPhotoUrl = SharedPreferencesUitl.getString(context, "user_head_phone", "");
                // Logged in: the header first shows the cached name and photo, then loadUserInfo,
                // loadMyGarage and checkSignIn refresh it from the network.
                if (!cheshiToken.isEmpty()) {
                    my_bt_login.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    my_name.setText(userName);
                    // Volley's image listener shows the default portrait while loading and also on
                    // failure.
                    HttpLoader.getImageLoader().get(headPhotoUrl, ImageLoader.getImageListener(my_iv_pic, R.drawable.me_head_portrait, R.drawable.me_head_portrait));
                    loadUserInfo();
                    loadMyGarage();
                    checkSignIn(false);
                } else {
                    // Logged out: counters show "-", the badge and tab dot are cleared and the
                    // banner is rebuilt with only its blank entry.
                    my_bt_login.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.GONE);
                    my_iv_pic.setImageResource(R.drawable.me_head_portrait);
                    tv_fans.setText("-");
                    tv_focus.setText("-");
                    tv_score.setText("-");
                    iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_01));
                    BadgeView.setBadgeCount(0);
                    garageList.clear();
                    setupBanner();
                    tabView.removeShow();
                }
            }
        }
    }

    /**
     * Re-reads the cached session values on every resume and refreshes the screen only when the
     * fragment is visible and attached; hidden fragments wait for onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
        headPhotoUrl = SharedPreferencesUitl.getString(context, "user_head_phone", "");
        cheshiToken = SharedPreferencesUitl.getString(context,"cheshi_token","");
        userName = SharedPreferencesUitl.getString(context,"user_name","");
        // The same two paths as onHiddenChanged, except the logged-out path here clears the tab
        // dot before rebuilding the banner.
        if(!isHidden() && isAdded()) {
            if (!cheshiToken.isEmpty()) {
                my_bt_login.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                my_name.setText(userName);
                HttpLoader.getImageLoader().get(headPhotoUrl,ImageLoader.getImageListener(my_iv_pic, R.drawable.me_head_portrait, R.drawable.me_head_portrait));
                loadUserInfo();
                loadMyGarage();
                checkSignIn(false);
            }else {
                my_bt_login.setVisibility(View.VISIBLE);
                rl.setVisibility(View.GONE);
                my_iv_pic.setImageResource(R.drawable.me_head_portrait);
                tv_fans.setText("-");
                tv_focus.setText("-");
                tv_score.setText("-");
                iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_01));
                BadgeView.setBadgeCount(0);
                tabView.removeShow();
                garageList.clear();
                setupBanner();
            }
        }
    }

    /**
     * Triggered by the grid's load-more footer; the page is incremented before the request, so the
     * first call asks for page 2.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadGoodsList();
    }

    /**
     * Pull-to-refresh calls this, and it does nothing, so the grid's page and contents stay as
     * they are.
     */
    @Override
    public void onRefresh() {

    }
}
