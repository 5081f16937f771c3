/*
 * Standalone screen for writing a comment on a story and posting it to the mobile API. initView
 * reads story_id, cid and level from the intent. loadData wires the cancel button and a text
 * watcher that turns publish on once text is typed. submitComment posts the trimmed text with the
 * stored session id. A 202 code triggers a relogin and a resubmit; a true data status shows a
 * reward toast and closes the screen half a second later; anything else shows a failure toast.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

public class News_Publish_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.et_comments)
    EditText et_comments;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private String storyId;
    private String cid;
    private String level;
    private String content;
    private String sessionId;
    /**
     * Holds the last parsed reply from the publish request.
     */
    private Status publishStatus;

    @Override
    public void loadData() {
        tv_cancel.setOnClickListener(this);
        et_comments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setOnClickListener also makes the view clickable again, undoing an earlier
                // setClickable(false); the listener is simply reattached on each change.
                if (s.length() > 0) {
                    tv_publish.setTextColor(getResources().getColor(R.color.color_1b6fb2));
                    tv_publish.setOnClickListener(News_Publish_Activity.this);
                } else {

                    // Only clickability is turned off; the listener stays attached, but a
                    // non-clickable view does not deliver taps.
                    tv_publish.setClickable(false);
                    tv_publish.setTextColor(getResources().getColor(R.color.color_666666));
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                submitComment();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.publish_news_comment);
        ButterKnife.bind(this);
        storyId = getIntent().getStringExtra("story_id");
        // Missing int extras default to 0, so cid and level are then sent as "0".
        cid = getIntent().getIntExtra("cid", 0) + "";
        level = getIntent().getIntExtra("level", 0) + "";
    }

    private void submitComment() {
        // Content and session id are read on every call, so a resubmission after relogin sends the
        // newly stored session.
        content = et_comments.getText().toString().trim();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        // extras is shared, so it is cleared to drop fields left by other requests.
        extras.clear();
        extras.put("act", "addcommentv2");
        extras.put("story_id", storyId);
        extras.put("level", level);
        extras.put("cid", cid);
        extras.put("session_id", sessionId);
        extras.put("content", content);
        // Request code 289 tags this post.
        HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, Status.class, 289, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showCustomToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                publishStatus = (Status) response;
                // Code 202 is handled by logging in again and calling submitComment once more.
                if (publishStatus.getCode() == 202) {
                    new ReLogin().relogin(activity);
                    submitComment();
                } else if (publishStatus.getData() != null && publishStatus.getData().getStatus() == true) {
                    // A true status shows the success toast with the returned score and exp.
                    MyToast.showSignToast("评论成功", ((Status) response).getData().getScore(), ((Status) response).getData().getExp());
                    if (((Status) response).getData().getStatus() == true) {
                        // Finishing after 500 ms leaves the success toast on screen briefly before
                        // the screen closes.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                } else {
                    // Covers both a missing data object and a false status.
                    MyToast.showCustomToast(activity, "评论失败");
                }

            }
        }, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event != null) {
            // Back on key down closes the screen and consumes the event; other keys go to the
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
