/*
 * Feedback form: the user types a message, a counter tracks its length against 200, and the commit
 * button posts the text with device details to the server. initView sets up the views and reads
 * the session id. loadData wires the clicks and the counter, so it relies on the views found in
 * initView. On a successful reply the shared handler finishes the activity after 2 seconds, and
 * onDestroy drops that pending finish.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.SimpleHUD;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

/**
 * 意见反馈
 */

public class SuggestBackActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = "SuggestBackActivity";
    protected EditText feedbackEdit;
    protected TextView commitView;
    protected TextView subtitleView;
    private TextView titleView;
    private String sessionId;
    private ImageButton backButton;
    private int wordLimit;
    private TextView indicatorView;
    Handler handler = new Handler();

    @Override
    public void initView() {
        setContentView(R.layout.activity_suggestback);
        feedbackEdit = findViewById(R.id.et_suggest);
        commitView = findViewById(R.id.tv_commit);
        titleView = findViewById(R.id.txt_title);
        indicatorView = findViewById(R.id.sat_indicator);
        backButton = findViewById(R.id.imgbtn_left);
        // Starts the counter at zero out of 200 before any text is typed.
        String indicatorText = getString(R.string.viewpager_indicator, 0, 200);
        indicatorView.setText(indicatorText);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(UIUtils.getString2(R.string.user_suggestback));

        // Stored on the field and sent as "session_id" with each submission.
        String sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        this.sessionId = sessionId;

    }

    @Override
    public void loadData() {
        commitView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        feedbackEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit from the full current length, so pasting or deleting
                // several characters at once still gives the right count.
                String indicatorText = getString(R.string.viewpager_indicator, s.length(), 200);
                indicatorView.setText(indicatorText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                this.finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_commit:
                String text = feedbackEdit.getText().toString();
                // Ten characters or fewer are rejected, so a ten-character message is refused and
                // an eleven-character one is sent. The text is not trimmed, so spaces count
                // towards the length.
                if (text.length() <= 10) {
                    SimpleHUD.showInfo(this, "抱歉，反馈内容需在10个字以上!");
                    return;
                }
                // The inherited extras map is cleared so keys from an earlier request are not sent
                // again.
                extras.clear();
                extras.put("act", "feedback");
                extras.put("session_id", sessionId);
                // The inherited channelName value is sent under the "device_id" key.
                extras.put("device_id", channelName);
                extras.put("content", feedbackEdit.getText().toString());
                extras.put("device_os", "Android");
                extras.put("device_type", AppInfoUtil.getDeviceModel(activity));
                extras.put("version", AppInfoUtil.getVersionName(activity));
                HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.app_v4.user&app_version=5.3.0", extras, Status.class,
                        276, new HttpLoader.ResponseListener() {

                            @Override
                            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                Status status = (Status) response;
                                // Success is judged by the status inside the data object. A false
                                // status toasts the server message and keeps the screen open.
                                if (status.getData().getStatus()) {
                                    MyToast.showShortToast(activity, "提交成功");
                                    // The 2-second delay leaves the success toast visible before
                                    // the screen closes.
                                    handler.postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    finish();
                                                }
                                            },2000);
                                } else {
                                    MyToast.showShortToast(activity, status.getMessage());
                                }
                            }

                            @Override
                            public void onGetResponseError(int requestCode, VolleyError error) {

                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            // Removes the pending delayed finish so it cannot run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }


}
