package com.talmeza.wangshangcheshi;

import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.RecommendFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J01: consent to the privacy terms on the first launch. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppTest {
    @Test
    public void agreeingShowsTheFiveTabsAndHome() throws Exception {
        MainActivity main = launchAndAgree();
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildCount());
        waitFor("the home page", () -> shown(main, RecommendFragment1.class));
    }
}
