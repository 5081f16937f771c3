/*
 * notNull throws IllegalArgumentException with the given message when the object is null.
 */
package com.talmeza.wangshangcheshi.utils.framework;

/**
 * 参数校验
 */
public class Assert {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
