/* Stand-in for ZXingLite 2.x (com.king.zxing): decode hint sets. */
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class DecodeFormatManager {

    /** QR-code decode hints */
    public static final Map<DecodeHintType, Object> c = new EnumMap<>(DecodeHintType.class);

    static {
        c.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        c.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        c.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    private DecodeFormatManager() {
    }
}
