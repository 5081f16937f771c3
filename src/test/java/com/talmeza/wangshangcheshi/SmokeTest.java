package com.talmeza.wangshangcheshi;

import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        System.out.println("APP " + RuntimeEnvironment.getApplication().getClass());
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("STARTED " + a);
    }
}
