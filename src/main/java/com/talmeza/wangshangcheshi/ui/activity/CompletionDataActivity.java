/*
 * Lets a user who signed in through a weibo, qq or weixin account bind a mobile number to it.
 * initView reads the account details from the launching Intent and any cached ad JSON, and
 * loadData routes every button to onClick. The code button runs requestSmsCode, which starts a
 * 60-second lockout and asks the server for an SMS code. Submit, allowed only once the agreement
 * box is ticked, runs submitBinding, which stores the returned tokens. It then shows a result
 * dialog chosen from accountExists and accountStatus, or calls openAdPage when ad JSON was cached.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.SelfDialog;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CompletionDataActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = "CompletionDataActivity";
	private CircleImg headView;
	/**
	 * Index of the nickname inside the greeting, used as the start of the colour span.
	 */
	private int nameIndex;
	private EditText nameEdit;
	/**
	 * Display label for the login type, set only for the three types matched in initView.
	 */
	private String sourceName;
	private String openId, sex, nickname, avatarUrl;
	private ImageView backView;
	protected LinearLayout phoneLayout;
	protected TextView titleView;
	protected EditText phoneEdit, codeEdit;
	protected Button submitButton;
	private Button getCodeButton;
	private CheckBox agreeCheck;
	private TextView comeFromView, protocolView;
	private String loginType;
	/**
	 * Becomes true or false only when a checkAccountExists response arrives; submitBinding reads
	 * it to pick the dialog text.
	 */
	private boolean accountExists;
	/**
	 * Read from shared preferences with "" as the default. A non-empty value makes a successful
	 * bind end in openAdPage instead of a dialog.
	 */
	private String adJson;
	/**
	 * Parsed from adJson only when adJson is non-empty; openAdPage reads its cate and url.
	 */
	private AdPager.DataBean adData;
	/**
	 * Loading对话框
	 */
	private Dialog loadingDialog;
	/**
	 * Last response from checkAccountExists. submitBinding reads its nickname and photo only when
	 * accountExists is true.
	 */
	private Status accountStatus;
	private SelfDialog dialog;
	/**
	 * Re-read from the input box, trimmed, at the start of each request method.
	 */
	private String phone;

	/**
	 * Runs 60000 ms with a tick each 1000 ms. milli / 1000 truncates, so 42500 ms left shows "42
	 * s".
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long milli) {
			getCodeButton.setText(milli / 1000 + " s");
			getCodeButton.setEnabled(false);
			getCodeButton.setTextColor(getResources().getColor(R.color.color_b0b0b0));
			getCodeButton.setBackground(getResources().getDrawable(R.drawable.contrast_shape1));
		}

		@Override
		public void onFinish() {
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
			getCodeButton.setTextColor(getResources().getColor(R.color.white));
			getCodeButton.setBackground(getResources().getDrawable(R.drawable.contrast_shape));
		}
	};

	/**
	 * 请求手机验证码
	 */
	private void requestSmsCode() {
		phone = phoneEdit.getText().toString().trim();
		if (NetWorkUtils.isNetworkAvailable(this)) {
			// 判断手机号码输入是否正确
			if (!NetWorkUtils.isMobileNumber(phone)) {
				MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
				return;
			}else {
				// The countdown starts before the request is sent, so the button stays locked for
				// the full minute whatever the server replies.
				countDownTimer.start();
				getCodeButton.setEnabled(false);
			}
		}else {
			MyToast.showShortToast(activity,UIUtils.getString2(R.string.no_network));
			return;
		}
		Map<String,String>maps = new HashMap<>();
		maps.put("act","get-mobile-code");
		maps.put("mobile",phone);
		maps.put("device_id",channelName);
		maps.put("type","openbind");
		HttpLoader.post("https://apis.carsite.example/c4/user-v1/execute", maps,NewStatus.class, 253, new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int id, RBResponse response) {
				NewStatus status= (NewStatus) response;
				// The server's message is shown for every reply that parses; there is no branch on
				// success.
				MyToast.showShortToast(activity, status.getMessage());

			}

			@Override
			public void onGetResponseError(int id, VolleyError error) {
				LogUtils.error("解析失败");
			}
		},false);
	}
	/**
	 * 请求验证手机号码

	 */
	private void checkAccountExists(){
		phone = phoneEdit.getText().toString().trim();
		//验证手机号是否合法
		if(!NetWorkUtils.isMobileNumber(phone)){
			MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
			return;
		}
		Map < String, String> maps = new HashMap< String, String>();
		maps.put("act", "getAccountByMobile");
		maps.put("mobile",phone);
		HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", maps,Status.class, 256, new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int id, RBResponse response) {
				accountStatus= (Status) response;
				// The status flag in the response data decides accountExists: true means the
				// number already has an account.
				if(accountStatus.getData().getStatus()){
					accountExists=true;
				}else{
					accountExists=false;
				}
			}

			@Override
			public void onGetResponseError(int id, VolleyError error) {

			}
		});
	}


	/**
	 * All five views share this activity's onClick. agreeCheck has no case there, so its click
	 * only toggles the state that the submit branch reads.
	 */
	private void bindClickListeners() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		agreeCheck.setOnClickListener(this);
		protocolView.setOnClickListener(this);
	}

	/**
	 * 提交绑定信息，成功后本地缓存token值等用户信息
	 */
	public void submitBinding() {
		// 验证手机号是否合法
		phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (NetWorkUtils.isNetworkAvailable(this)) {
			// 判断手机号码输入是否正确
			if (!NetWorkUtils.isMobileNumber(phone)) {
				MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
				return;
			}
		}else {
			MyToast.showShortToast(activity,UIUtils.getString2(R.string.no_network));
			return;
		}
		if(!isFinishing()){
			loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
		}
		// extras is a shared map, so it is emptied first to keep keys from any earlier request out
		// of this post.
		extras.clear();
		extras.put("act", "oauth");
		extras.put("device_id", channelName);
		extras.put("type", loginType);
		extras.put("openid", openId);
		extras.put("nickname", nickname);
		extras.put("sex", sex);
		extras.put("avatarurl", avatarUrl);
		extras.put("mobile", phone);
		extras.put("code",code);
		HttpLoader.post("https://apis.carsite.example/c4/user-v1/execute", extras,Register.class, 276, new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int id, RBResponse response) {
				LoadingDialogUtils.closeDialog(loadingDialog);
				Register register= (Register) response;
				// Only code 200 counts as success; any other code shows the server's message and
				// leaves the screen open.
				if (register.getCode()==200) {
					// The token, session id, cheshi_token and user name are stored before the
					// events below are posted, so anything reacting to those events can already
					// read them.
					SharedPreferencesUitl.putString2(activity, "token",register.getData().getToken());
					SharedPreferencesUitl.putString2(activity,"session_id",register.getData().getSession_id());
					SharedPreferencesUitl.putString2(activity, "cheshi_token",register.getData().getCheshi_token());
					SharedPreferencesUitl.putString2(activity, "user_name",register.getData().getUsername());
					// Closes the JVerification login authorization page, if one is still open, now
					// that the user is signed in.
					JVerificationInterface.dismissLoginAuthActivity();
					EventBus.getDefault().post(new LoginEvent("更新"));
					EventBus.getDefault().post(new HomeRefreshEvent(4,-1,false,""));
					dialog = new SelfDialog(CompletionDataActivity.this);
					// With no cached ad, a dialog whose text depends on the account state closes
					// the screen when confirmed; with an ad, openAdPage takes over.
					if (adJson.equals("")) {
						if (accountExists){
							// For an existing account with both nickname and photo URL equal to
							// "", the short success text is shown; any other existing account gets
							// completion_data_string.
							if (StringUtils.equalsNullSafe(accountStatus.getData().getNickname(),
									"")&& StringUtils.equalsNullSafe(accountStatus.getData().getPhotoUrl(),
									"")) {
								dialog.setMessage("绑定成功");
								dialog.setButton("知道了",new SelfDialog.onYesOnclickListener() {
									@Override
									public void onYes() {
										dialog.dismiss();
										finish();
										overridePendingTransition(R.anim.back_in, R.anim.back_out);
									}
								});
								// Showing a dialog on an activity that is already finishing is
								// skipped, so the result is then silent.
								if(!isFinishing()){
									dialog.show();
								}
							}else{
								dialog.setMessage(getString(R.string.completion_data_string));
								dialog.setButton("知道了",new SelfDialog.onYesOnclickListener() {
									@Override
									public void onYes() {
										dialog.dismiss();
										finish();
										overridePendingTransition(R.anim.back_in, R.anim.back_out);
									}
								});
								if(!isFinishing()){
									dialog.show();
								}
							}
						}else{
							// accountExists false means the number had no account, so the message
							// reports registration as well as binding.
							dialog.setMessage("注册绑定成功");
							dialog.setButton("知道了",new SelfDialog.onYesOnclickListener() {
								@Override
								public void onYes() {
									dialog.dismiss();
									finish();
									overridePendingTransition(R.anim.back_in, R.anim.back_out);
								}
							});
							if(!isFinishing()){
								dialog.show();
							}
						}
					}else {
						openAdPage();
					}
				}else{
					MyToast.showShortToast(activity, register.getMessage());
				}
			}

			@Override
			public void onGetResponseError(int id, VolleyError error) {
				LoadingDialogUtils.closeDialog(loadingDialog);
			}
		});
	}

	public void openAdPage() {
		// Posts to the address in the ad's cate field with no parameters. On any parsed reply it
		// toasts the outcome, finishes this screen and opens the ad's url with the "ad" flag. On a
		// network error nothing happens and the screen stays.
		HttpLoader.post(adData.getCate(), null,NewStatus.class, 372, new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int id, RBResponse response) {
				NewStatus status= (NewStatus) response;
				if (status.getCode() == 200) {
					MyToast.showShortToast(CompletionDataActivity.this, "恭喜您存入成功");
				} else {
					MyToast.showShortToast(CompletionDataActivity.this, status.getMessage());
				}
				// finish is called before startActivity, so the ad page replaces this screen in
				// the back stack.
				finish();
				Intent intent = new Intent(CompletionDataActivity.this, CommunityDetailsActivity.class);
				intent.putExtra("url", adData.getUrl());
				intent.putExtra("ad", true);
				startActivity(intent);
				overridePendingTransition(R.anim.open_in, R.anim.open_out);

			}

			@Override
			public void onGetResponseError(int id, VolleyError error) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.getcode://获取验证码
				requestSmsCode();
				break;
			case R.id.btn_submit:
				// Submission is blocked until the agreement box is ticked; the box itself needs no
				// handler.
				if (agreeCheck.isChecked()) {
					submitBinding();
				}else {
					MyToast.showShortToast(activity,"请阅读协议，并确认勾选");
				}
				break;
			case R.id.iv_back:
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
				break;
			case R.id.tv_protocol:
				openWebPage("http://app.carsite.example/service.html", "服务协议");
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls the timer's finish callback to reset the code button to its idle look.
		countDownTimer.onFinish();
	}

	@Override
	public void loadData() {
		bindClickListeners();

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_completion_data);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.color_0096FF), 0);
		titleView = (TextView) findViewById(R.id.tv_title_content);
		backView = (ImageView) findViewById(R.id.iv_back);
		comeFromView = (TextView) findViewById(R.id.tv_come_from);
		protocolView = (TextView) findViewById(R.id.tv_protocol);
		headView = (CircleImg) findViewById(R.id.iv_head);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone_number);
		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		codeEdit = (EditText) findViewById(R.id.et_security_code);
		nameEdit = (EditText) findViewById(R.id.et_name);
		submitButton = (Button) findViewById(R.id.btn_submit);
		getCodeButton = (Button) findViewById(R.id.getcode);
		agreeCheck = (CheckBox) findViewById(R.id.ib_check);

		backView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);

		// 接收传递参数
		Intent intent = getIntent();
		// Lowercased so that, for example, "QQ" still matches the "qq" case below. A missing type
		// extra makes toLowerCase throw.
		loginType = intent.getStringExtra("type").toLowerCase();
		nickname = intent.getStringExtra("nickname");
		avatarUrl = intent.getStringExtra("avatarurl");
		sex = intent.getStringExtra("sex");
		openId = intent.getStringExtra("openid");
		// The "" default keeps adJson non-null for the equals checks here and in submitBinding.
		adJson = SharedPreferencesUitl.getString(CompletionDataActivity.this, "ad", "");
		LogUtils.error(adJson);
		if (!adJson.equals("")) {
			adData = GsonUtil.fromJson2(adJson, AdPager.DataBean.class);
		}

		nameEdit.setText(nickname);
		switch (loginType) {
			case "weibo":
				sourceName = "微博";
				break;
			case "qq":
				sourceName = "QQ";
				break;
			case "weixin":
				sourceName = "微信";
				break;
		}
		String phrase = "来自" + sourceName + "的用户" + nickname + "，您好！";
		ForegroundColorSpan colorNo = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
		SpannableStringBuilder ssb = new SpannableStringBuilder(phrase);
		// For "来自QQ的用户Tom，您好！" nameIndex is 7, so the span below colours characters 7 to 10.
		nameIndex = phrase.indexOf(nickname);
		if (nameIndex != -1) {
			//将字体设置成此颜色
			ssb.setSpan(colorNo, nameIndex, nameIndex + nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			comeFromView.setText(ssb);
		}
		//设置标题
		titleView.setText(getString(R.string.completion_data));
		//设置用户头像
		ImageLoader.getInstance().displayImage(avatarUrl,headView,ImageLoaderUtils.buildDefaultOptions());
	}
}
