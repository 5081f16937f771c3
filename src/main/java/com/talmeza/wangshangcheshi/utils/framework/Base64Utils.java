/*
 * Encodes bytes to Base64 as a single line, with no line breaks inserted.
 */
package com.talmeza.wangshangcheshi.utils.framework;

import android.util.Base64;

/**
 * Base64编码，结果不换行（用于cookie等单行文本）
 */
public class Base64Utils {

    public static String encode(byte[] src) {
        return Base64.encodeToString(src, Base64.NO_WRAP);
    }
}
