/* Stand-in for ZXingLite 2.x (com.king.zxing.analyze): keeps its decode settings; no frames arrive. */
package com.king.zxing.analyze;

import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer {

    private final DecodeConfig config;

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
    }
}
