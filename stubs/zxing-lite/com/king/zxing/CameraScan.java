/* Stand-in for ZXingLite 2.x (com.king.zxing): camera scan settings; no camera. */
package com.king.zxing;

import android.content.Intent;

import com.king.zxing.analyze.Analyzer;

public abstract class CameraScan {

    /** Reads the scan text from the Intent a scan screen returned. */
    public static String parseScanResult(Intent data) {
        return data.getStringExtra("SCAN_RESULT");
    }

    public abstract CameraScan setPlayBeep(boolean playBeep);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setAnalyzer(Analyzer analyzer);
}
