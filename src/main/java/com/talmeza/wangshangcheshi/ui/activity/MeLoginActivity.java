/*
 * Sign-in screen with two ways to get a session: a username and password form, and third-party
 * authorization through UMShareAPI. Both ways fill the shared params map and post it with
 * HttpLoader to the same user endpoint. On a code of 200 the screen stores token, session_id and
 * cheshi_token through SharedPreferencesUitl, posts a LoginEvent on the EventBus and finishes. A
 * third-party account that the server marks as a first login goes to CompletionDataActivity with
 * its profile fields instead. initView must run before loadData and before any click, because both
 * use the views it looks up.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MeLoginActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "MeLoginActivity";
	/**
	 * Request body shared by both login routes. Each route clears it before filling it, so keys
	 * from an earlier attempt, such as openid after a password login, are not sent with the next
	 * post.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private TextView registerText;
	private Button loginButton;// 密码登录
	private ImageButton backButton;// 返回
	private EditText usernameEdit;// 用户名
	private EditText passwordEdit;// 密码
	private ImageButton weixinButton, microblogButton, qqButton;// 登录
	private String username;
	private String password;
	private Intent intent;
	private Button registerNewButton, getPasswordButton;//找回密码

	/**
	 * Holds the last parsed server response and is overwritten by each success callback.
	 */
	private Register register;
	/**
	 * Created only when third-party authorization starts on an activity that is not finishing. It
	 * can still be null when onCancel, onError or onDestroy pass it to
	 * LoadingDialogUtils.closeDialog.
	 */
	private Dialog loadingDialog;


	@Override
	public void initView() {

		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.me_login_activity);

		registerText = (TextView) findViewById(R.id.me_login_tv_register);
		loginButton = (Button) findViewById(R.id.me_ib_login);
		backButton = (ImageButton) findViewById(R.id.me_login_ib_back);
		usernameEdit = (EditText) findViewById(R.id.me_et_username);
		passwordEdit = (EditText) findViewById(R.id.me_et_password);
		weixinButton = (ImageButton) findViewById(R.id.me_login_ib_weixin);
		microblogButton = (ImageButton) findViewById(R.id.me_login_ib_microblog);
		qqButton = (ImageButton) findViewById(R.id.me_login_ib_qq);

		registerNewButton = (Button) findViewById(R.id.me_login_tv_register_new);
		getPasswordButton = (Button) findViewById(R.id.login_me_getPassword);

		//键盘可点击“发送”
		passwordEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);

		// Runs after every view field is assigned, because it registers this activity as the
		// listener on each of them.
		bindClickListeners();

	}

	@Override
	public void loadData() {
		//设置键盘完成事件
		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Three signals submit the form: the send action configured in initView, a done
				// action, or a hardware Enter key. Only ACTION_DOWN is accepted, so one Enter
				// press, which also sends ACTION_UP, calls login once.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
					login();
				}
				// Returning false leaves the event unconsumed, so the editor's default handling of
				// the action still runs after login.
				return false;
			}
		});
	}


	/**
	 * The two edit texts are registered too, but onClick has no case for their ids, so tapping
	 * them does nothing beyond normal editing.
	 */
	private void bindClickListeners() {

		registerText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		usernameEdit.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		microblogButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		registerNewButton.setOnClickListener(this);
		getPasswordButton.setOnClickListener(this);

	}


	/**
	 * 第三方独立登录
	 */
	private void authorizeThirdParty(final SHARE_MEDIA share_media) {
		// Receives the platform profile from UMShareAPI, turns it into an oauthv2 request, and
		// sends the server's answer either to profile completion or to direct sign-in.
		UMAuthListener umAuthListener = new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA media) {
				// Skips the dialog when the activity is already finishing, so no window is
				// attached to a closing screen.
				if (!isFinishing()) {
					loadingDialog = LoadingDialogUtils.createLoadingDialog(MeLoginActivity.this, "加载中...");
				}
			}

			@Override
			public void onComplete(SHARE_MEDIA media, int actionType, Map<String, String> map) {
				LogUtils.error(map.toString() + TAG);
				String type;
				// SINA is sent to the server as weibo. Every other platform sends media.toString()
				// unchanged.
				if (media.toString().toUpperCase().equals("SINA")) {
					type = "weibo";
					LogUtils.error("1");
				} else {
					type = media.toString();
					LogUtils.error("2");
				}
				LogUtils.error(type);

				String openid;
				String unionid = "";
				// For WEIXIN, the map's uid becomes unionid and its openid entry becomes openid.
				// Other platforms use uid as openid and send an empty unionid.
				if (media.toString().toUpperCase().equals("WEIXIN")) {
					unionid = map.get("uid").toString();
					openid = map.get("openid").toString();
				} else {
					openid = map.get("uid").toString();
				}

				// Each key read here must be present in the map. A missing one makes get return
				// null, and the toString call then throws inside this callback.
				String nickname = map.get("name").toString();
				String gender = map.get("gender").toString();
				final String avatarurl = map.get("iconurl").toString();

				LogUtils.error(nickname + TAG + share_media.toString().toUpperCase() + AppInfoUtil.getAppInfo(MeLoginActivity.this));

				params.clear();
				params.put("act", "oauthv2");//第三方登录接口
				params.put("device_id", channelName);
				params.put("type", type);//所属第三方
				params.put("openid", openid);//String类型
				params.put("nickname", nickname);//String类型
				params.put("sex", gender);// 性别：String类型
				params.put("avatarurl", avatarurl);//头像地址
				params.put("unionid", unionid);//String类型
				// type and openid are assigned in branches, so they are not effectively final.
				// These final copies let the anonymous response listener capture them.
				final String finalType = type;
				final String finalOpenid = openid;
				HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", params, Register.class, 275, new HttpLoader.ResponseListener() {
					@Override
					public void onGetResponseSuccess(int tag, RBResponse response) {

						register = (Register) response;
						// The dialog is closed before the code check, so it goes away on success
						// and on a server rejection alike.
						LoadingDialogUtils.closeDialog(loadingDialog);
						if (register.getCode() == 200) {
							// A first login opens CompletionDataActivity with the platform profile
							// instead of storing tokens.
							if (register.getData().isfirstlogin()) {
//新用户
								finish();
								intent = new Intent(MeLoginActivity.this, CompletionDataActivity.class);
								intent.putExtra("type", finalType);
								intent.putExtra("nickname", nickname);
								intent.putExtra("avatarurl", avatarurl);
								intent.putExtra("sex", gender);
								intent.putExtra("openid", finalOpenid);
								startActivityForResult(intent, 200);
								overridePendingTransition(R.anim.open_in, R.anim.open_out);
							} else {
//老用户
								SharedPreferencesUitl.putString2(activity, "token", register.getData().getToken());// token
								SharedPreferencesUitl.putString2(activity, "session_id", register.getData().getSession_id());// sessionid
								SharedPreferencesUitl.putString2(activity, "cheshi_token", register.getData().getCheshi_token()); //cheshitoken
								MyToast.showShortToast(AutomakerApplication.getContext(), "登录成功");
								// Tells subscribers on the default EventBus that the login state
								// changed before this screen closes.
								EventBus.getDefault().post(new LoginEvent("更新"));
								finish();
								overridePendingTransition(R.anim.back_in, R.anim.back_out);
							}
						} else {
							// Any code other than 200 shows the server's message and keeps the
							// screen open for another attempt.
							MyToast.showShortToast(AutomakerApplication.getContext(), register.getMessage());

						}
					}

					@Override
					public void onGetResponseError(int tag, VolleyError volleyError) {
						LoadingDialogUtils.closeDialog(loadingDialog);
						MyToast.showShortToast(AutomakerApplication.getContext(), "登录失败");
					}
				});
			}

			@Override
			public void onCancel(SHARE_MEDIA media, int actionType) {
				LoadingDialogUtils.closeDialog(loadingDialog);
			}

			@Override
			public void onError(SHARE_MEDIA media, int actionType, Throwable t) {
				LoadingDialogUtils.closeDialog(loadingDialog);
				MyToast.showShortToast(AutomakerApplication.getContext(), "授权失败");
			}
		};

		// Starts the platform authorization. Its result comes back through onActivityResult, which
		// forwards it to UMShareAPI.
		UMShareAPI.get(MeLoginActivity.this).getPlatformInfo(MeLoginActivity.this, share_media, umAuthListener);
	}

	/**
	 * 密码登录
	 */
	private void login() {
		// Both values are trimmed, so input made only of spaces counts as empty.
		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// Checks run in order: network first, then username, then password. Only the first failing
		// check shows a toast, and nothing is posted.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			if (username.isEmpty()) {
				MyToast.showShortToast(activity, UIUtils.getString2(R.string.username_error));
			} else {
				if (password.isEmpty()) {
					MyToast.showShortToast(activity, UIUtils.getString2(R.string.password_error));
				} else {//登录
					params.clear();
					params.put("act", "login");//登录接口
					params.put("device_id", channelName);
					params.put("username", username);//String 登录用户名
					params.put("password", password);//String 登录密码
					// Same endpoint as the third-party route. The act value of login selects
					// password authentication.
					HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", params, Register.class, 257, new HttpLoader.ResponseListener() {
						@Override
						public void onGetResponseSuccess(int tag, RBResponse response) {
							register = (Register) response;
							// A code of 200 stores the session values and announces the login
							// before finishing. Any other code only shows the server message.
							if (register.getCode() == 200) {
								SharedPreferencesUitl.putString2(activity, "token", register.getData().getToken());// token
								SharedPreferencesUitl.putString2(activity, "session_id", register.getData().getSession_id());// sessionid
								SharedPreferencesUitl.putString2(activity, "user_name", register.getData().getSession_id());//用户名
								SharedPreferencesUitl.putString2(activity, "cheshi_token", register.getData().getCheshi_token()); //cheshitoken
								MyToast.showShortToast(activity, "登录成功");
								EventBus.getDefault().post(new LoginEvent("更新"));
								finish();
								overridePendingTransition(R.anim.back_in, R.anim.back_out);
							} else {
								MyToast.showShortToast(activity, register.getMessage());
							}
						}

						@Override
						public void onGetResponseError(int tag, VolleyError volleyError) {

						}
					});
				}
			}
		} else {
			MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to UMShareAPI so it can complete the authorization started in
		// authorizeThirdParty and call that listener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.me_ib_login:
				login();
				break;
			// Both register controls fall through to the same case and open MeRegisterActivity.
			case R.id.me_login_tv_register_new://注册
			case R.id.me_login_tv_register:
				intent = new Intent(MeLoginActivity.this, MeRegisterActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.open_in, R.anim.open_out);
				break;
			case R.id.me_login_ib_back:
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
				break;
			case R.id.login_me_getPassword://找回密码
				intent = new Intent(MeLoginActivity.this, BackPasswordActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.open_in, R.anim.open_out);
				break;
			case R.id.me_login_ib_weixin://第三方登录
				// WEIXIN and QQ are checked for installation before authorizing. SINA is
				// authorized without a check.
				if (AppInfoUtil.isWeixinInstalled(MeLoginActivity.this)) {
					authorizeThirdParty(SHARE_MEDIA.WEIXIN);
				} else {
					MyToast.showShortToast(activity, "您未安装微信");
				}
				break;
			case R.id.me_login_ib_microblog:
				authorizeThirdParty(SHARE_MEDIA.SINA);
				break;
			case R.id.me_login_ib_qq:
				if (AppInfoUtil.isQQInstalled(MeLoginActivity.this)) {
					authorizeThirdParty(SHARE_MEDIA.QQ);
				} else {
					MyToast.showShortToast(activity, "您未安装QQ");
				}
				break;
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still showing and releases UMShareAPI's hold on this activity.
		LoadingDialogUtils.closeDialog(loadingDialog);
		UMShareAPI.get(this).release();
	}

	@Override
	protected void setStatusBar() {
		StatusBarUtil.setTransparent(this);
		Utils.setStatusBarLightMode(true, this);
	}
}
