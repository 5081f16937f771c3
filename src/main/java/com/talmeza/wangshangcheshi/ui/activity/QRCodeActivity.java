/*
 * Runs the library's camera capture screen set up to read QR codes only, with a white light status
 * bar and a back button. The layout id getter also styles the status bar as a side effect.
 * initCameraScan lets the base class set up scanning first, then sets beep, vibration and an
 * analyzer using a QR-only decode configuration.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

public class QRCodeActivity extends CaptureActivity {

    private int statusBarColor;

    @Override
    public boolean onScanResultCallback(Result result) {
        // Results go to the base handling unchanged.
        return super.onScanResultCallback(result);
    }

    public void onFinish(View view) {
        int id = view.getId();
        // Only the left image button closes the screen; other views are ignored.
        if (id == R.id.imgbtn_left) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        Utils.setStatusBarLightMode(true, this);
        statusBarColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this, statusBarColor, 0);
        return R.layout.qr_code_activity;
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        DecodeConfig config = new DecodeConfig();
        // Decoding uses QR hints only, skips vertical codes, and limits analysis to an area sized
        // by the 0.8 ratio with no vertical or horizontal offset.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setSupportVerticalCode(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        // Beep and vibration are turned on for scan results, and the analyzer is replaced with one
        // built from the configuration above.
        getCameraScan().setPlayBeep(true).setVibrate(true).setAnalyzer(new MultiFormatAnalyzer(config));
    }
}
