/*
 * Base for tab pages; the view is built in the constructor, and initData is left to callers.
 */
package com.talmeza.wangshangcheshi.ui.base;

import android.content.Context;
import android.view.View;

/**
 * 页签基类
 */
public abstract class BasePager {
    public String title;
    public Context context;
    public View rootView;

    public BasePager(Context context, String title) {
        this.context = context;
        this.title = title;
        // Runs inside the constructor, before subclass field initializers, so createView can rely
        // only on context and title.
        rootView = createView();
    }

    public abstract View createView();

    public abstract void initData();

    public View getRootView() {
        return rootView;
    }
}
