/*
 * Shares an Application and a Context through static fields, both null until some code assigns
 * them.
 */
package com.talmeza.wangshangcheshi.Tinker.util;

import android.app.Application;
import android.content.Context;

public class SampleApplicationContext {
    public static Application application;
    public static Context context;
}
