/*
 * Adds nothing to Tinker's DefaultLoadReporter. It passes the Application to the parent, so load
 * results are reported as the parent does.
 */
package com.talmeza.wangshangcheshi.Tinker.reporter;

import android.app.Application;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * 补丁加载结果的上报，沿用Tinker的默认处理
 */
public class SampleLoadReporter extends DefaultLoadReporter {

    public SampleLoadReporter(Application application) {
        super(application);
    }
}
