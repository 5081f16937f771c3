/*
 * Adds nothing to Tinker's DefaultPatchReporter. It passes the Application to the parent, so patch
 * results are reported as the parent does.
 */
package com.talmeza.wangshangcheshi.Tinker.reporter;

import android.app.Application;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * 补丁合成过程的上报，沿用Tinker的默认处理
 */
public class SamplePatchReporter extends DefaultPatchReporter {

    public SamplePatchReporter(Application application) {
        super(application);
    }
}
