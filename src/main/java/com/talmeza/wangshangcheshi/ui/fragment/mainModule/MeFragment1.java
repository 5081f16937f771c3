/*
 * Drives the user profile tab: it shows a cached name and avatar, refreshes them from the server,
 * shows counts and badges, tracks daily sign-in, and sends each menu tap to a screen or web page.
 * createView inflates and binds the layout and registers with EventBus, and initData then routes
 * every clickable view to onClick. onResume and onHiddenChanged read the login token and session
 * id from SharedPreferences and either start loadUserInfo plus a silent checkSignIn, or reset
 * everything to placeholders. A LoginEvent runs the same loading and also registers the push
 * alias. Every request refills the one shared extras map, so each method clears it before adding
 * its own parameters.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SignIn;
import com.talmeza.wangshangcheshi.bean.User;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.IntegralPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MePersonalActivity;
import com.talmeza.wangshangcheshi.ui.activity.MeSetActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyBrowsingHistoryActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.SuggestBackActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import de.greenrobot.event.EventBus;

/**
 * description：我的
 */

public class MeFragment1 extends BaseFragment implements View.OnClickListener {
  @BindView(R.id.my_bt_login)
  TextView my_name;
  @BindView(R.id.rl)
  RelativeLayout rl;
  @BindView(R.id.ll)
  RelativeLayout ll;
  @BindView(R.id.my_bt_login1)
  TextView my_bt_login;
  @BindView(R.id.my_iv_pic)
  CircleImg my_iv_pic;
  @BindView(R.id.my_task_integral)
  RelativeLayout my_task_integral;
  @BindView(R.id.my_mall_integral)
  RelativeLayout my_mall_integral;
  @BindView(R.id.rl_share_app)
  RelativeLayout rl_share_app;
  @BindView(R.id.rl_opinion)
  RelativeLayout rl_opinion;
  @BindView(R.id.my_set)
  RelativeLayout my_set;
  @BindView(R.id.tv_fans)
  TextView tv_fans;
  @BindView(R.id.tv_focus)
  TextView tv_focus;
  @BindView(R.id.tv_score)
  TextView tv_score;
  @BindView(R.id.tv_club)
  TextView tv_club;
  @BindView(R.id.tv_publish)
  TextView tv_publish;
  @BindView(R.id.tv_collect)
  TextView tv_collect;
  @BindView(R.id.tv_browsing_history)
  TextView tv_browsing_history;
  @BindView(R.id.tv_garage)
  TextView tv_garage;
  @BindView(R.id.tv_coupon)
  TextView tv_coupon;
  @BindView(R.id.tv_indent)
  TextView tv_indent;
  @BindView(R.id.tv_profession)
  TextView tv_profession;
  @BindView(R.id.ll_fans)
  RelativeLayout ll_fans;
  @BindView(R.id.ll_club)
  LinearLayout ll_club;
  @BindView(R.id.ll_focus)
  LinearLayout ll_focus;
  @BindView(R.id.ll_score)
  LinearLayout ll_score;
  @BindView(R.id.rl_message_center)
  View rl_message_center;
  @BindView(R.id.BadgeView)
  BadgeView BadgeView;
  @BindView(R.id.iv_dot)
  ImageView iv_dot;
  @BindView(R.id.iv_sign_in)
  ImageView iv_sign_in;
  @BindView(R.id.my_personal_information)
  RelativeLayout my_personal_information;
  private Intent intent;//意图
  private ShareUtil shareUtil;//分享
  private User user;
  private String userMobile;
  private String userRealName;
  private AlphaTabsIndicator tabsIndicator;
  /**
   * Comes from MainActivity.meTab in createView; loadUserInfo shows or removes its point and the
   * logged-out branches remove it.
   */
  private AlphaTabView messageTab;//消息tab
  /**
   * Read from the "cheshi_token" preference in onResume and onHiddenChanged; an empty value means
   * logged out and sends most taps in onClick to the login flow.
   */
  private String loginToken;//token
  private String userName;//用户名
  private String headPortraitUrl;//头像地址
  private String userApiUrl = "https://apis.autoportal.example/c4/user-v1/execute";//用户接口
  private byte[] imageBytes;//头像的字节
  /**
   * Counts formatted by loadUserInfo, where any value above 999 becomes "999+".
   */
  private String clubText, fanText, focusText, scoreText;//圈子、粉丝、关注、积分字符串

  //加载用户信息
  private void loadUserInfo() {
    // Clearing is needed because the map is shared: without it, keys such as "check" left by
    // checkSignIn would be sent along with this request.
    extras.clear();
    extras.put("act", "get-user-info");
    HttpLoader.get("https://apis.autoportal.example/c4/data-v1/execute", extras, User.class, 264, new HttpLoader.ResponseListener() {
      @Override
      public void onGetResponseSuccess(int responseCode, RBResponse Response) {
        user = (User) Response;
        // Code 202 is the only case that triggers ReLogin; any other code takes the data branch.
        if (user.getCode() == 202) {
          ReLogin reLogin = new ReLogin();
          reLogin.relogin(context);
          loadUserInfo();
        } else {//可以正常请求数据
          // Nickname, photo URL and uid are always overwritten, so the cached name and avatar that
          // onResume shows before this response arrives stay current.
          SharedPreferencesUitl.putString2(context, "user_name", user.getData().getNickname());
          SharedPreferencesUitl.putString2(context, "user_head_phone", user.getData().getPhotoUrl());
          SharedPreferencesUitl.putString2(context, "uid", user.getData().getUid());
          // Mobile and real name are written only when nothing is stored yet, so a value already
          // saved on the device is never replaced by the server's.
          userMobile = SharedPreferencesUitl.getString(context, "user_mobile", "");
          userRealName = SharedPreferencesUitl.getString(context, "user_real_name", "");
          if (userMobile.equals("")) {
            SharedPreferencesUitl.putString2(context, "user_mobile", user.getData().getMobile());
          }
          if (userRealName.equals("")) {
            SharedPreferencesUitl.putString2(context, "user_real_name", user.getData().getRealname());
          }
          my_name.setText(user.getData().getNickname());
          HttpLoader.getImageLoader().get(user.getData().getPhotoUrl(), ImageLoader.getImageListener(my_iv_pic, R.drawable.me_head_portrait, R.drawable.me_head_portrait));//传地址
          // Example: a club count of 1200 shows "999+" and a count of 42 shows "42".
          clubText = user.getData().getClubCount() > 999 ? "999+" : user.getData().getClubCount() + "";
          fanText = user.getData().getFanCount() > 999 ? "999+" : user.getData().getFanCount() + "";
          focusText = user.getData().getFocusUser() > 999 ? "999+" : user.getData().getFocusUser() + "";
          scoreText = user.getData().getScore() > 999 ? "999+" : user.getData().getScore() + "";
          tv_club.setText(clubText);
          tv_fans.setText(fanText);
          tv_focus.setText(focusText);
          tv_score.setText(scoreText);
          tv_profession.setText(user.getData().getLevel());//设置等级
          // The badge shows the new-message count, and the tab point below appears when either the
          // new-message or the focus-message flag is set.
          BadgeView.setBadgeCount(user.getData().getNewMessageCount());//设置消息个数
          //关注消息红点
          if (user.getData().isFouceMessage()) {
            iv_dot.setVisibility(View.VISIBLE);
          } else {
            iv_dot.setVisibility(View.GONE);
          }
          //消息提醒
          if (user.getData().isNewMessage() | user.getData().isFouceMessage())
            messageTab.showPoint();
          else
            messageTab.removeShow();
        }
      }

      @Override
      public void onGetResponseError(int responseCode, VolleyError volleyError) {
      }
    });
  }


  //消除社区消息红点
  private void clearNewMessageRed() {
    extras.clear();
    extras.put("act", "delmessagered");
    extras.put("session_id", sessionId);
    HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", extras, NullData.class, 350,
            new HttpLoader.ResponseListener() {
              @Override
              public void onGetResponseSuccess(int responseCode, RBResponse Response) {
              }

              @Override
              public void onGetResponseError(int responseCode, VolleyError volleyError) {
              }
            });
  }

  //查询签到
  private void checkSignIn(final boolean doSign) {
    extras.clear();
    extras.put("act", "signin");
    extras.put("session_id", sessionId);
    extras.put("check", "yes");
    HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.integral", extras, SignIn.class, 311, new HttpLoader.ResponseListener() {
      @Override
      public void onGetResponseSuccess(int responseCode, RBResponse Response) {
        // The response can arrive after the fragment is detached, and getActivity() below needs it
        // attached.
        if (!isAdded()) return;
        SignIn signIn = (SignIn) Response;
        if (signIn.getCode() == 200) {
          // A true status shows sign_01 and, on a tap, posts the sign-in through doSignIn; a false
          // status shows sign_02, the icon doSignIn sets after success, and a tap opens the
          // integral page instead.
          if (signIn.getData().isStatus()) {
            iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_01));
            if (doSign)
              doSignIn();
          } else {
            if (!signIn.getData().isStatus()) {
              iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_02));
              if (doSign)
                openWebPage("https://service.autoportal.example/user/integral/?c=index", "签到", 1, IntegralPageActivity.class);
            }
          }
        }
      }

      @Override
      public void onGetResponseError(int responseCode, VolleyError volleyError) {
      }
    });
  }

  //签到
  private void doSignIn() {
    extras.clear();
    extras.put("act", "signin");
    extras.put("session_id", sessionId);
    HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.integral", extras, SignIn.class, 312, new HttpLoader.ResponseListener() {
      @Override
      public void onGetResponseSuccess(int responseCode, RBResponse Response) {
        SignIn signIn = (SignIn) Response;
        // Code 200 shows a toast with the earned score and exp and switches the icon to sign_02;
        // any other code shows the server message with empty score and exp.
        if (signIn.getCode() == 200) {//签到成功
          MyToast.showSignToast("签到成功", signIn.getData().getScore(), signIn.getData().getExp());
          iv_sign_in.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sign_02));
        } else {
          MyToast.showSignToast(signIn.getMessage(), "", "");
        }
      }

      @Override
      public void onGetResponseError(int responseCode, VolleyError volleyError) {
      }
    });
  }

  //注册推送别名
  private void registerPushAlias() {
    String regId = JPushInterface.getRegistrationID(context);
    // An empty ID skips the request, so nothing is sent until JPush has given the device an ID.
    if (!regId.equals("")) {
      extras.clear();
      extras.put("act", "pushalias");
      extras.put("type", "set");
      extras.put("reg_id", regId);
      HttpLoader.post(userApiUrl, extras, NullData.class, 348, new HttpLoader.ResponseListener() {
        @Override
        public void onGetResponseSuccess(int responseCode, RBResponse Response) {
        }

        @Override
        public void onGetResponseError(int responseCode, VolleyError volleyError) {
        }
      });
    }
  }

  //打开网页
  public void openWebPage(String url, String title, int type, Class<?> intentClass) {
    Intent intent = new Intent(context, intentClass);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    intent.putExtra("type", type);
    intent.putExtra("responseBack", false);
    startActivity(intent);
    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
  }

  //初始化数据
  @Override
  public void initData() {
    // Routes every tappable view to onClick, which tells them apart by view id.
    my_task_integral.setOnClickListener(this);//任务积分监听
    my_mall_integral.setOnClickListener(this);//积分商城监听
    rl_share_app.setOnClickListener(this);//分享给朋友
    rl_opinion.setOnClickListener(this);//问题反馈
    my_set.setOnClickListener(this);//设置
    my_bt_login.setOnClickListener(this);//登录
    my_iv_pic.setOnClickListener(this);//头像
    my_name.setOnClickListener(this);//呢称
    tv_profession.setOnClickListener(this);//等级
    iv_sign_in.setOnClickListener(this);//签到
    my_personal_information.setOnClickListener(this);//个人资料
    rl_message_center.setOnClickListener(this);//消息中心
    ll_fans.setOnClickListener(this);//粉丝
    ll_club.setOnClickListener(this);//圈子
    ll_focus.setOnClickListener(this);//关注
    ll_score.setOnClickListener(this);//积分
    tv_browsing_history.setOnClickListener(this);//浏览历史
    tv_garage.setOnClickListener(this);//我的车库
    tv_indent.setOnClickListener(this);//我的订单
    tv_publish.setOnClickListener(this);//我的发表
    tv_collect.setOnClickListener(this);//我的收藏
    tv_coupon.setOnClickListener(this);//我的卡券
  }

  //初始化View
  @Override
  public View createView() {
    // Inflates and binds before anything else, so that initData and the refresh methods find the
    // views already set.
    rootView = View.inflate(context, R.layout.me_layout1, null);
    ButterKnife.bind(this, rootView);
    // Registration here is paired with unregister in onDestroy and makes onEventMainThread receive
    // LoginEvent.
    EventBus.getDefault().register(this);
    shareUtil = new ShareUtil(getActivity());
    // The cast requires the host activity to be MainActivity, or it throws ClassCastException.
    messageTab = ((MainActivity) getActivity()).meTab;
    return rootView;
  }

  @Override
  public void onClick(View v) {
    // A tap that ButtonUtil reports as a repeat is dropped, so a double tap does not open two
    // screens.
    if (ButtonUtil.isRepeatClick()) return;
    // Settings and share are handled first because they work without a login; every other view
    // needs a non-empty loginToken.
    if (v.getId() == R.id.my_set) {
      intent = new Intent(context, MeSetActivity.class);
      startActivity(intent);
      getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    } else if (v.getId() == R.id.rl_share_app) {
      // The download link carries the app channel from AppInfoUtil, so shares from different
      // channels point to different links.
      String shareLinkAddress = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.download&from=" + AppInfoUtil.getChannel(context);
      shareUtil.shareWebLink(SHARE_MEDIA.MORE, "", shareLinkAddress, "好朋友，快来AutoPortal看车啊，帮你懂车更爱车", 5);
    } else if (!loginToken.isEmpty()) {
      switch (v.getId()) {
        case R.id.iv_sign_in://签到
          checkSignIn(true);
          break;
        case R.id.my_mall_integral://积分商城
          openWebPage("https://service.autoportal.example/user/integral/?c=goods", "积分商城", 0, MallActivity.class);
          break;
        case R.id.my_task_integral://任务积分
          openWebPage("https://service.autoportal.example/user/integral/?c=index&a=task", "任务", 1, IntegralPageActivity.class);
          break;
        case R.id.tv_profession://等级
          openWebPage("https://service.autoportal.example/user/integral/?c=index&a=level", "等级", 1, IntegralPageActivity.class);
          break;
        case R.id.rl_opinion://意见反馈
          intent = new Intent(context, SuggestBackActivity.class);
          startActivity(intent);
          getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
          break;
        // R.id.my_bt_login is the id bound to the my_name field, so this case handles taps on the
        // nickname; the my_bt_login field itself uses my_bt_login1 and is not matched here.
        case R.id.my_bt_login://昵称
        case R.id.my_iv_pic://头像
          intent = new Intent(context, MePersonalActivity.class);
          startActivity(intent);
          getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
          break;
        case R.id.ll_club://我的圈子
          openWebPage("https://a.autoportal.example/protected/?c=user/user&a=forum", "我的圈子", 1, CommunityDetailsActivity.class);
          break;
        case R.id.ll_fans://我的粉丝
          openWebPage("https://a.autoportal.example/protected/?c=user/user&a=fan",
                  "我的粉丝", 1, CommunityDetailsActivity.class);
          // The fans page is opened first, and then the server is told to clear the fan message
          // red flag.
          clearNewMessageRed();
          break;
        case R.id.ll_focus://我的关注
          openWebPage("https://a.autoportal.example/protected/?c=user/user&a=focus",
                  "我的关注", 1, CommunityDetailsActivity.class);
          break;
        case R.id.ll_score://我的积分
          openWebPage("https://service.autoportal.example/user/integral/?c=index&a=scoreLog",
                  "我的积分", 1, IntegralPageActivity.class);
          break;
        case R.id.tv_browsing_history://浏览历史
          intent = new Intent(context, MyBrowsingHistoryActivity.class);
          startActivity(intent);
          getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
          break;
        case R.id.tv_coupon://我的卡券
          openWebPage("https://a.autoportal.example/coupon/my.html", "我的卡券",
                  1, StaticPageActivity.class);
          break;
        case R.id.tv_collect://我的收藏
          openWebPage("https://a.autoportal.example/protected/?c=user/user&a=collection", "我的收藏", 1, CommunityDetailsActivity.class);
          break;
        case R.id.tv_garage://我的车库
          openWebPage("https://a.autoportal.example/protected/?c=user/user&a=mycars", "我的车库", 1, CommunityDetailsActivity.class);
          break;
        case R.id.tv_indent://我的订单
          openWebPage("https://service.autoportal.example/user/integral/?c=goods&a=UserOrderList",
                  "我的订单", 1, MallDetailsActivity.class);
          break;
        case R.id.tv_publish://我的发布
          intent = new Intent(context, MyPublishActivity.class);
          startActivity(intent);
          getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
          break;
        case R.id.rl_message_center://消息中心
          openWebPage("https://a.autoportal.example/protected/?c=user/user&a=message", "消息中心",
                  1, CommunityDetailsActivity.class);
          break;
      }
    } else {
      // Any gated view tapped while logged out starts one-key login.
      LoginAuthUtils.startOneKeyLogin(getActivity(),false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the register call in createView, so the event bus keeps no reference to a destroyed
    // fragment.
    EventBus.getDefault().unregister(this);
    UMShareAPI.get(getActivity()).release();
  }

  //登录成功
  public void onEventMainThread(LoginEvent loginEvent) {
    sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
    if (!sessionId.equals("")) {
      loadUserInfo();
      // Passing false updates the sign-in icon without signing in.
      checkSignIn(false);
      registerPushAlias();//极光推送注册
    }
  }

  //重新显示时刷新登录状态
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only the change to visible refreshes; becoming hidden needs no work.
    if (hidden) {
      return;
    }
    // Views and context are used below, so a detached fragment stops here.
    if (!isAdded()) return;
    sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
    loginToken = SharedPreferencesUitl.getString(context, "cheshi_token", "");
    userName = SharedPreferencesUitl.getString(context, "user_name", "");
    headPortraitUrl = SharedPreferencesUitl.getString(context, "user_head_phone", "");
    // Logged in: show the cached name and avatar at once, then refresh them and the counts from
    // the server.
    if (!loginToken.isEmpty()) {
      my_bt_login.setVisibility(View.GONE);
      rl.setVisibility(View.VISIBLE);
      my_name.setText(userName);
      HttpLoader.getImageLoader().get(headPortraitUrl, ImageLoader.getImageListener(my_iv_pic, R.drawable.me_head_portrait, R.drawable.me_head_portrait));//传地址
      loadUserInfo();//加载用户信息
      checkSignIn(false);//检查签到
    } else {
      // Logged out: show the login button, reset the avatar, show "-" for each count, and clear
      // the badge, the dot and the tab point.
      my_bt_login.setVisibility(View.VISIBLE);
      rl.setVisibility(View.GONE);
      my_iv_pic.setImageResource(R.drawable.me_head_portrait);
      tv_club.setText("-");
      tv_fans.setText("-");
      tv_focus.setText("-");
      tv_score.setText("-");
      BadgeView.setBadgeCount(0);//设置消息个数
      iv_dot.setVisibility(View.GONE);
      messageTab.removeShow();//消息图标变为正常的
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Preferences are read before the visibility check, so the fields stay current even while the
    // fragment is hidden.
    sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
    headPortraitUrl = SharedPreferencesUitl.getString(context, "user_head_phone", "");
    loginToken = SharedPreferencesUitl.getString(context, "cheshi_token", "");
    userName = SharedPreferencesUitl.getString(context, "user_name", "");
    // A hidden tab is refreshed by onHiddenChanged when it is shown, so onResume updates the views
    // only while visible.
    if (isHidden() || !isAdded()) return;
    if (!loginToken.isEmpty()) {
      my_bt_login.setVisibility(View.GONE);
      rl.setVisibility(View.VISIBLE);
      my_name.setText(userName);
      HttpLoader.getImageLoader().get(headPortraitUrl, ImageLoader.getImageListener(my_iv_pic, R.drawable.me_head_portrait, R.drawable.me_head_portrait));//传地址
      loadUserInfo();
      checkSignIn(false);
    } else {
      my_bt_login.setVisibility(View.VISIBLE);
      rl.setVisibility(View.GONE);
      my_iv_pic.setImageResource(R.drawable.me_head_portrait);
      tv_club.setText("-");
      tv_fans.setText("-");
      tv_focus.setText("-");
      tv_score.setText("-");
      BadgeView.setBadgeCount(0);
      iv_dot.setVisibility(View.GONE);
      messageTab.removeShow();
    }
  }


}
