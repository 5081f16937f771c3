/* Stand-in for ZXingLite 2.x (com.king.zxing): no camera; shows the screen's layout and never decodes a frame. */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;

public class CaptureActivity extends AppCompatActivity {

    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
    }

    public int getLayoutId() {
        return 0;
    }

    /** The scan keeps its settings; there is no camera to hand them to. */
    public void initCameraScan() {
        cameraScan = new Scan();
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** Never called here, since no frame is decoded; false leaves a result to the default handling. */
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    private static class Scan extends CameraScan {
        private boolean playBeep, vibrate;
        private Analyzer analyzer;

        @Override
        public CameraScan setPlayBeep(boolean playBeep) {
            this.playBeep = playBeep;
            return this;
        }

        @Override
        public CameraScan setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        @Override
        public CameraScan setAnalyzer(Analyzer analyzer) {
            this.analyzer = analyzer;
            return this;
        }
    }
}
