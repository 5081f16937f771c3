package com.talmeza.wangshangcheshi;

import android.app.Application;
import android.os.Process;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmeza.wangshangcheshi.Tinker.util.SampleApplicationContext;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** J56 the manifest's Application and what its start hands on; J55 the crash handler it installs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {
    @Test
    public void applicationStartsTheSharedServices() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AutomakerApplication);
        assertSame(app, AutomakerApplication.getContext());
        assertSame(app, SampleApplicationContext.application);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Tinker.isTinkerInstalled());
    }

    @Test
    public void crashOnAThreadIsShownAndEndsTheProcess() throws Exception {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("测试崩溃");
            }
        });
        worker.start();
        worker.join();
        waitFor("the crash toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("测试崩溃\n"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("AppStartTest"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
