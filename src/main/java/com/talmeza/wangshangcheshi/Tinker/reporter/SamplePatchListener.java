/*
 * Adds nothing to Tinker's DefaultPatchListener. It passes the Application to the parent, so
 * incoming patches are checked as the parent does.
 */
package com.talmeza.wangshangcheshi.Tinker.reporter;

import android.app.Application;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * 收到补丁时的检查，沿用Tinker的默认处理
 */
public class SamplePatchListener extends DefaultPatchListener {

    public SamplePatchListener(Application application) {
        super(application);
    }
}
