/*
 * Lets the user edit a nickname, post it to the server, and hand the accepted name back to the
 * caller as an activity result. initView fills the field from the "nickName" extra and wires the
 * clear icon, the back button and the commit button. A commit click trims the text and passes it
 * to submitNickname, which validates it and posts it. On a successful reply the shared handler
 * runs returnResult after 800 ms. onDestroy empties that handler so a pending return cannot run
 * after the screen is gone.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

public class SettingNickNnameActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton leftButton;
    private TextView titleView;
    private TextView commitView;
    private EditText nickNameEdit;
    private ImageView clearIcon;
    private String sessionId;
    /**
     * Created when the activity is constructed. It carries the delayed returnResult call and is
     * emptied in onDestroy.
     */
    private Handler handler = new Handler();
    private int resultCode;

    @Override
    public void initView() {
        setContentView(R.layout.acitivity_nickname);
        leftButton = findViewById(R.id.imgbtn_left);
        commitView = findViewById(R.id.tv_commit);
        nickNameEdit = findViewById(R.id.edt_nick_name);
        // The field is filled before the text watcher is attached, so this initial text does not
        // trigger afterTextChanged. The clear icon is hidden explicitly further down instead.
        nickNameEdit.setText(getIntent().getStringExtra("nickName"));
        // With select-all on focus, typing after the first tap replaces the whole old nickname.
        nickNameEdit.setSelectAllOnFocus(true);
        clearIcon = findViewById(R.id.ivDeleteText);

        titleView = findViewById(R.id.txt_title);
        titleView.setText("昵称");
        commitView.setText("完成");
        clearIcon.setVisibility(View.GONE);

        // Read here but not added to the nickname request below.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        bindClickListeners();

        nickNameEdit.addTextChangedListener(nickNameWatcher);
        // Both focus and text drive the clear icon. Gaining focus shows it even when the field is
        // empty, and the watcher hides it again once the text becomes empty.
        nickNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Keeps the clear icon in step with the content: empty text hides it, and any character shows
     * it.
     */
    TextWatcher nickNameWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            //用户输入昵称时的触发
            if(s.length() == 0){
                //隐藏删除位
                clearIcon.setVisibility(View.GONE);
            }else{
                //出现删除位
                clearIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };

    /**
     * 提交昵称
     */
    private void submitNickname(final String nickname) {
        // Both guards run before any request data is built. An empty name or no network shows a
        // toast and returns without touching extras.
        if (StringUtils.isEmpty(nickname)) {
            UIUtils.showToast( "名称不能为空");
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            UIUtils.showToast( "当前没有可用的网络,请稍后重试");
            return;
        }
        // extras is a map inherited from the base activity, so clearing it keeps keys from an
        // earlier request out of this one.
        extras.clear();
        extras.put("act","modify-user-info");
        extras.put("username",nickname);
        HttpLoader.post("https://apis.autoportal.example/c4/user-v1/execute", extras, NewStatus.class,
                265,new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        NewStatus status = (NewStatus) response;
                        MyToast.showShortToast(activity,status.getMessage());
                        // The server message is toasted on both outcomes. Only a true status
                        // schedules the return, 800 ms later, so the toast can be seen first.
                        if (status.isStatus()) {
                        handler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        returnResult();
                                    }
                                },800);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
    }

    /**
     * 设置监听函数
     */
    private void bindClickListeners() {
        clearIcon.setOnClickListener(this);//删除文本
        leftButton.setOnClickListener(this);//返回
        commitView.setOnClickListener(this);//提交
    }

    /**
     * 成功之后，返回结果
     */
    private void returnResult() {
        // Reads the field when the delayed task runs, untrimmed. The name is returned under the
        // key "NickName", which differs in case from the "nickName" key read on entry.
        Intent intent = new Intent();
        intent.putExtra("NickName", nickNameEdit.getText().toString());
        setResult(RESULT_OK ,intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                this.finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.ivDeleteText:
                // Clearing the text fires the watcher, which hides the clear icon because the
                // length drops to zero.
                nickNameEdit.setText("");
                break;
            case R.id.tv_commit:
                String nickname = nickNameEdit.getText().toString().trim();
                submitNickname(nickname);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nickNameWatcher = null ;
        if (handler != null){
            // Passing null removes every pending callback and message, including the delayed
            // returnResult.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void loadData() {
    }
}
