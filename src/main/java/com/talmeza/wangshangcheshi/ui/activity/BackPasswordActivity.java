/*
 * Runs the password-recovery screen, where the user types a phone number, an image captcha, an SMS
 * code and a new password. initView inflates the layout, binds the views, wires the click handlers
 * and loads a fresh captcha image keyed by channelName. Tapping get-code checks the phone and
 * captcha, starts the countdown and posts the SMS request. Confirm checks all four inputs, posts
 * the reset and closes the screen on any successful reply. The countdown button is shared state:
 * the phone text watcher and a non-200 SMS reply reset it, and onDestroy cancels it.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.CountDownButton;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.HashMap;

/**
 * 找回密码
 */
public class BackPasswordActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * ButterKnife.bind in initView fills these annotated fields, so they stay null until initView
	 * has run.
	 */
	@BindView(R.id.et_phone)
	EditText et_phone;

	@BindView(R.id.et_code)
	EditText et_code;

	@BindView(R.id.et_new_pw)
	EditText et_new_pw;

	@BindView(R.id.back_getcode)
	CountDownButton back_getcode;

	@BindView(R.id.back_confirm)
	Button back_confirm;

	@BindView(R.id.imgbtn_left)
	ImageButton imgbtn_left;

	@BindView(R.id.iv_graph_validate)
	ImageView iv_graph_validate;

	@BindView(R.id.et_graph_validate)
	EditText et_graph_validate;

	private int pendingFlag;
	private String pendingText;
	private String phoneNumber;
	/**
	 * Holds the last parsed reply from either the SMS request or the reset request, whichever
	 * answered last.
	 */
	private NewStatus newStatus;
	/**
	 * resetPassword reads these from the input fields at the moment confirm is tapped.
	 */
	private String mobile, newPassword, checkCode;
	private String graphCode;
	/**
	 * Created only when the reset request is sent, and closed by its callbacks and by onDestroy.
	 */
	private Dialog loadingDialog;

	/**
	 * 图形验证码
	 **/
	private ImageView captchaImageView;

	@BindView(R.id.txt_title)
	TextView txt_title;

	@Override
	public void initView() {
		// setContentView must come before ButterKnife.bind, because binding looks up views in the
		// inflated layout.
		setContentView(R.layout.acitivity_backpassword);
		ButterKnife.bind(this);
		txt_title.setText("");
		back_getcode.setOnClickListener(this);
		back_confirm.setOnClickListener(this);
		imgbtn_left.setOnClickListener(this);
		// Tapping the captcha image reloads it. The first load below skips both Glide caches, so
		// the image comes from the server and is not an earlier captcha.
		iv_graph_validate.setOnClickListener(this);

		// 刷新验证图形
		Glide.with(AutomakerApplication.getContext())
				.load("https://apis.carsite.example/c4/user-v1/get-captcha?device_id=" + channelName)
				.placeholder(R.drawable.graph).skipMemoryCache(true) // 不使用内存缓存
			    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
				.into(iv_graph_validate);
	}

	@Override
	protected void setStatusBar() {
		// Dark status-bar icons are needed because the bar is coloured white with zero alpha.
		Utils.setStatusBarLightMode(true, this);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}

	@Override
	public void onClick(View v) {
		// All four listeners set in initView route here and are told apart by view id.
		switch (v.getId()) {
		case R.id.back_getcode:
			requestSmsCode();
			break;
		case R.id.back_confirm:
			resetPassword();
			break;
		case R.id.imgbtn_left:
			// The keyboard is hidden before finishing, and overridePendingTransition is called
			// right after finish to replace the default exit animation.
			hideSoftInput();
			finish();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
			break;
		// With both caches skipped, each tap fetches a new captcha for the same device_id. The
		// case then drops into default, which only breaks.
		case R.id.iv_graph_validate:
			// 刷新验证图形
			Glide.with(BackPasswordActivity.this)
					.load("https://apis.carsite.example/c4/user-v1/get-captcha?device_id=" + channelName)
					.placeholder(R.drawable.graph).skipMemoryCache(true) // 不使用内存缓存
					.diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
					.into(iv_graph_validate);
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is cancelled only while it is still running, so no timer ticks after the
		// screen is destroyed.
		if (!back_getcode.isFinish()) {
			back_getcode.cancel();
		}
		LoadingDialogUtils.closeDialog(loadingDialog);
	}

	@Override
	public void loadData() {
		// When the phone number gets shorter than 11 characters, the countdown is reset. For
		// example, deleting one digit from an 11-digit number leaves 10, which lets the user
		// request a code for the corrected number right away.
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.length() < 11) {
					back_getcode.cancel();
					back_getcode.setText(getString(R.string.gain_check_code));
					back_getcode.setFinish(true);
				}
			}
		});
	}

	/**
	 * 请求发送短信验证码
	 */
	private void requestSmsCode() {
		// 获取手机号
		phoneNumber = et_phone.getText().toString().trim();
		// 获取验证码
		graphCode = et_graph_validate.getText().toString().trim();

		// Checks run in this order: network, phone format, non-empty captcha, idle countdown. Each
		// failure shows a toast and sends nothing.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			if (!NetWorkUtils.isMobileNumber(phoneNumber)) {
				MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
			} else {
				if (graphCode.isEmpty()) {
					MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_graph_validate));
				} else {
					// isFinish is false while the countdown runs, so repeated taps send no second
					// request. start() runs before the post, so the button locks at once.
					if (back_getcode.isFinish()) {
						back_getcode.start();
						// The phone number is kept in shared preferences under "str_phone_number"
						// before the request is made.
						SharedPreferencesUitl.putString2(activity, "str_phone_number", phoneNumber);
						HashMap<String, String> mParams = new HashMap<String, String>();
						mParams.put("act", "get-mobile-code");
						mParams.put("mobile", phoneNumber);
						mParams.put("device_id", channelName);
						mParams.put("type", "getPW");
						mParams.put("captcha", graphCode);
						HttpLoader.post("https://apis.carsite.example/c4/user-v1/execute", mParams, NewStatus.class, 253,
								new HttpLoader.ResponseListener() {
									@Override
									public void onGetResponseSuccess(int requestType, RBResponse response) {
										newStatus = (NewStatus) response;

										// With code 200, a true status shows the sent toast and a
										// false status shows the server message while the
										// countdown keeps going. Any other code resets the button,
										// shows the message and loads a new captcha so the user
										// can retry.
										if (newStatus.getCode() == 200) {
											if (newStatus.isStatus()) {
												MyToast.showShortToast(activity, "短信已发送，请注意查收");
											} else {
												// 短信发送失败
												MyToast.showShortToast(activity, newStatus.getMessage());
											}
										} else {
											back_getcode.cancel();
											back_getcode.setText(getString(R.string.gain_check_code));
											back_getcode.setFinish(true);
											MyToast.showShortToast(activity, newStatus.getMessage());
											// 刷新验证图形
											Glide.with(BackPasswordActivity.this)
													.load("https://apis.carsite.example/c4/user-v1/get-captcha?device_id=" + channelName)
													.placeholder(R.drawable.graph).skipMemoryCache(true) // 不使用内存缓存
													.diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
													.into(iv_graph_validate);
										}
									}

									@Override
									public void onGetResponseError(int requestType, VolleyError error) {
										// A network or parse error is only logged, and the
										// countdown keeps running.
										LogUtils.error("解析失败");
									}
								}, false);
					}
				}
			}
		} else {
			MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
		}
	}

	/**
	 * 隐藏系统键盘
	 */
	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and a view has focus with a
		// window token.
		if (imm.isActive() && null != getCurrentFocus()) {
			if (null != this.getCurrentFocus().getWindowToken()) {
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * One map is reused by checkAccountNode and resetPassword, and each clears it before filling
	 * it.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	/**
	 * 检查此帐号是否存在
	 */
	private void checkAccountNode() {
		// Sends phoneNumber, last set by requestSmsCode, and checkCode, last set by resetPassword.
		params.clear();
		params.put("act", "checknode");
		params.put("mobile", phoneNumber);
		params.put("source", "reg");
		params.put("device_id", channelName);
		params.put("code", checkCode);

		HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
				params, Status.class, 255,
				new HttpLoader.ResponseListener() {

					@Override
					public void onGetResponseSuccess(int requestType, RBResponse response) {
						Status status = (Status) response;
						// A toast appears only when the nested status is false. Errors are
						// ignored.
						if (!status.getData().getStatus()) {
							MyToast.showShortToast(activity, status.getMessage());
						}

					}

					@Override
					public void onGetResponseError(int requestType, VolleyError error) {

					}
				});
	}

	/**
	 * 重设密码
	 */
	private void resetPassword() {

		// 获取用户输入的新密码
		newPassword = et_new_pw.getText().toString().trim();
		// 获取用户输入的验证码
		checkCode = et_code.getText().toString().trim();
		// The phone is read again from the field and not from phoneNumber, so the reset uses
		// whatever number is typed now.
		mobile = et_phone.getText().toString().trim();
		graphCode = et_graph_validate.getText().toString().trim();

		// Checks run in order: network, phone, captcha, password rule, SMS code. The captcha only
		// gates the request; the params carry just mobile, password and code.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			if (!NetWorkUtils.isMobileNumber(mobile)) {
				MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
			} else {
				if (graphCode.isEmpty()) {
					MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_graph_validate));
				} else {
					if (!NetWorkUtils.isValidPassword(newPassword)) {
						MyToast.showShortToast(activity, UIUtils.getString2(R.string.password_error));
					} else {
						if (checkCode.isEmpty()) {
							MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_error));
						} else {
							// params is shared, so it is cleared to keep keys from an earlier
							// request out of this one.
							params.clear();
							params.put("act", "reset-password");
							params.put("mobile", mobile);
							params.put("password", newPassword);
							params.put("code", checkCode);
							// The dialog opens before the post, and both callbacks close it.
							loadingDialog = LoadingDialogUtils.createLoadingDialog(BackPasswordActivity.this, "加载中...");
							HttpLoader.post("https://apis.carsite.example/c4/user-v1/execute", params, NewStatus.class, 269,
									new HttpLoader.ResponseListener() {
										@Override
										public void onGetResponseSuccess(int requestType, RBResponse response) {
											// Any successful reply, whatever its code, shows the
											// server message and closes the screen.
											newStatus = (NewStatus) response;
											LoadingDialogUtils.closeDialog(loadingDialog);
											MyToast.showShortToast(activity, newStatus.getMessage());
											finish();
										}

										@Override
										public void onGetResponseError(int requestType, VolleyError error) {
											// On error the dialog closes and the screen stays open
											// with no message.
											LoadingDialogUtils.closeDialog(loadingDialog);
										}
									});
						}
					}
				}
			}
		} else {
			MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
		}
	}

}
