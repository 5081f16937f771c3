/* Stand-in for ZXingLite 2.x (com.king.zxing): keeps the decode settings; nothing is decoded. */
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Keeps decode settings through chained setters, each storing its value and returning this.
 */
public class DecodeConfig {

    private Map<DecodeHintType, Object> hints;
    private boolean supportVerticalCode;
    private float areaRectRatio;
    private int areaRectVerticalOffset, areaRectHorizontalOffset;

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public DecodeConfig setSupportVerticalCode(boolean support) {
        supportVerticalCode = support;
        return this;
    }

    public DecodeConfig setAreaRectRatio(float ratio) {
        areaRectRatio = ratio;
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int offset) {
        areaRectVerticalOffset = offset;
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int offset) {
        areaRectHorizontalOffset = offset;
        return this;
    }
}
