/*
 * Builds a dialog fragment that is centred on screen and configured through chained setters, then
 * shown with showDialog through the stored FragmentManager. onSaveInstanceState saves the layout,
 * dim, outside-cancel flag and countdown, and onCreate restores them, so a recreated fragment
 * keeps them. When a countdown is set, showDialog starts a background thread that lowers the
 * remaining seconds once a second. At zero the thread posts a message to the handler, which
 * dismisses the dialog. onDismiss sets the count to -1 and interrupts the thread, so the loop ends
 * without sending a message.
 */
package com.talmeza.wangshangcheshi.ui.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.talmeza.wangshangcheshi.R;

/**
 * 描述: 中心dialog
 */
public class CenterDialog extends BaseDialog {
    private String dialogTag = "comment_dialog";
    //倒计时秒数, -1 表示不自动关闭
    private long cutDownSeconds = -1L;
    private float dim = 0.2f;
    @LayoutRes
    private int layoutRes;

    private boolean cancelOutside = true;
    private ViewListener viewListener;
    private FragmentManager fragmentManager;
    private CutDownTime cutDownThread;
    private static final String KEY_LAYOUT_RES = "comment_layout_res";
    private static final String KEY_DIM = "comment_dim";
    private static final String KEY_CANCEL_OUTSIDE = "comment_cancel_outside";
    private static final String KEY_CANCEL_CUTDOWN = "comment_cancel_cutdown";

    private static final int DISMISS_MESSAGE = 100;
    /**
     * showDialog calls show with the stored manager, so the manager must be set here or through
     * setFragmentManager first.
     */
    public static CenterDialog newInstance(FragmentManager fragmentManager) {
        CenterDialog fragment = new CenterDialog();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void bindView2(View v) {
        if (viewListener != null)
            viewListener.bindView(v);
    }

    @Override
    public boolean isCancelOutside() {
        return cancelOutside;
    }

    @Override
    public float getDim() {
        return dim;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getStyle() {
        return R.style.BaseDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES);
            dim = savedInstanceState.getFloat(KEY_DIM);
            cancelOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE);
            // When the key is missing, the default of -1 keeps the dialog from closing by itself.
            cutDownSeconds = savedInstanceState.getLong(KEY_CANCEL_CUTDOWN,-1);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The -1 ends the countdown loop even if the interrupt lands outside sleep, and it fails
        // the zero check, so a dismissed dialog is not dismissed again.
        cutDownSeconds = -1;
        if(cutDownThread !=null){
            cutDownThread.interrupt();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LAYOUT_RES, layoutRes);
        outState.putFloat(KEY_DIM, dim);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, cancelOutside);
        outState.putLong(KEY_CANCEL_CUTDOWN, cutDownSeconds);
        super.onSaveInstanceState(outState);
    }

    public long getCutDownSeconds(){
        return this.cutDownSeconds;
    }

    public CenterDialog setCancelOutside(boolean cancel) {
        cancelOutside = cancel;
        return this;
    }

    /**
     * Takes milliseconds and keeps whole seconds by integer division: 3500 becomes 3, and any
     * value from 0 to 999 becomes 0, which makes showDialog dismiss at once.
     */
    public CenterDialog setCutDownSeconds(long minillis) {
        this.cutDownSeconds = minillis/1000;
        return this;
    }

    public CenterDialog setDim(float dim) {
        this.dim = dim;
        return this;
    }

    public CenterDialog setFragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
        return this;
    }

    public CenterDialog setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }


    public CenterDialog setDialogTag(String dialogTag) {
        this.dialogTag = dialogTag;
        return this;
    }

    public CenterDialog setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    public CenterDialog showDialog() {
        setDialogTag(dialogTag);
        show(fragmentManager);
        if(cutDownSeconds != -1){
            // A pending dismiss from an earlier countdown would otherwise close the dialog that
            // was just shown.
            if (null != handler && handler.hasMessages(DISMISS_MESSAGE)) {
                handler.removeMessages(DISMISS_MESSAGE);
            }
            cutDownSeconds = getCutDownSeconds();
            cutDownThread = new CutDownTime();
            cutDownThread.start();
        }
        return this;
    }

    public interface ViewListener {
        void bindView(View v);
    }

    private class CutDownTime extends Thread{
        @Override
        public void run() {
            super.run();
            // The count is read again after each sleep, so a reset to -1 from onDismiss stops the
            // loop.
            while(cutDownSeconds > 0){
                try {
                    Thread.sleep(1000);
                    cutDownSeconds--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Only a countdown that reaches zero sends the dismiss message; a count reset to -1
            // sends nothing.
            if(cutDownSeconds == 0){
                handler.sendEmptyMessage(DISMISS_MESSAGE);
            }
        }
    }

    /**
     * dismiss runs on the thread whose looper this handler was created on, not on the countdown
     * thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISMISS_MESSAGE) {
                dismiss();
            }
        }
    };
}
