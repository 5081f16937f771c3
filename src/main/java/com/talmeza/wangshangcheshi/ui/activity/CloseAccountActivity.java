/*
 * Lets the signed-in user close their account. Tapping the commit view opens a confirmation dialog
 * that shows the stored mobile number in masked form, and confirming posts to the log-off
 * endpoint. On code 200 the server message is toasted, a CloseAccountEvent is posted on the
 * default EventBus, and the shared Handler finishes the screen one second later. Any other code
 * only toasts the server message, and a network error only closes the loading dialog. loadData
 * attaches listeners to views that initView binds, so it needs initView to have run first.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CloseAccountEvent;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

public class CloseAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.tv_commit)
    TextView tv_commit;


    /**
     * Endpoint posted to when the user confirms; this class passes no parameters with it.
     */
    private String logOffUrl = "https://apis.autoportal.example/user/person/log-off";

    private CustomDialog.Builder dialogBuilder;
    /**
     * Kept in a field so the network callback, the cancel button and onDestroy all act on the same
     * dialog instance.
     */
    private CustomDialog confirmDialog;
    private int status;
    /**
     * Shown while the log-off request is in flight; it stays null if the activity was already
     * finishing when confirm was tapped.
     */
    private Dialog loadingDialog;

    private String sessionId;
    private String userMobile;
    /**
     * Runs the delayed finish after a successful log-off; onDestroy empties its queue so a pending
     * finish does not run against a destroyed activity.
     */
    private Handler handler = new Handler();

    /**
     * Builds a new builder and dialog on every call, replacing the previous references, and shows
     * the dialog at once.
     */
    private void showConfirmDialog() {
        dialogBuilder = new CustomDialog.Builder(this);
        dialogBuilder.setTitle("注销账号确认");
        // The number is passed through maskSensitiveInfo before it is put into the message, so the
        // full stored number is not shown.
        dialogBuilder.setMessage("确认注销" + StringUtils.maskSensitiveInfo(userMobile) + "的账号");
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A loading dialog is only created while the activity is not finishing, because a
                // dialog cannot be shown on a finishing window.
                if (!CloseAccountActivity.this.isFinishing()) {
                    loadingDialog = LoadingDialogUtils.createLoadingDialog(CloseAccountActivity.this, "加载中...");
                }
                // Request code 390 tags this call and comes back to the callbacks; the response is
                // parsed into NewStatus.
                HttpLoader.post(logOffUrl, null, NewStatus.class, 390, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        NewStatus status = (NewStatus) response;
                        // Both dialogs are closed before the code is checked, so they go away on
                        // success and on a rejected request alike.
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        if (status.getCode() == 200) {
                            MyToast.showShortToast(CloseAccountActivity.this.activity, status.getMessage());
                            // The event is posted before the delayed finish, so subscribers hear
                            // of the closed account while this screen is still open.
                            EventBus.getDefault().post(new CloseAccountEvent());
                            // The 1000 ms delay leaves the toast visible before the screen closes
                            // with the back animation.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CloseAccountActivity.this.finish();
                                    CloseAccountActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                }
                            }, 1000);
                        } else {
                            MyToast.showShortToast(CloseAccountActivity.this.activity, status.getMessage());
                        }
                    }

                    @Override
                    public void onGetResponseError(int i, VolleyError volleyError) {
                        // On a network error only the loading dialog is closed and no message is
                        // shown.
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                });
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog = dialogBuilder.create();
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Handles only the back button and the commit view, which are the two views that get this
        // listener in loadData.
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_commit:
                showConfirmDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the dialog if it is still present and removes any pending delayed finish before
        // the base class tears down.
        if (confirmDialog != null) {
            confirmDialog.cancel();
        }
        confirmDialog = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void loadData() {
        sessionId = SharedPreferencesUitl.getString(this.activity, "session_id", "");
        imgbtn_left.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_close_account);
        ButterKnife.bind(this);
        txt_title.setText("注销");
        // Read here so showConfirmDialog can put the masked number into its message.
        userMobile = SharedPreferencesUitl.getString(this.activity, "user_mobile", "");
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(CloseAccountActivity.this);
        Utils.setStatusBarLightMode(true, this);
    }
}
