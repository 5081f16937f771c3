/*
 * Robolectric tests of the privacy consent. One checks that agreeing on first launch shows five
 * bottom tabs and the home fragment. The other declines at launch, enters and then leaves basic
 * mode, and opens the policy through a link in the consent text shown again. tapLink finds links
 * by the exact text their ClickableSpan covers.
 */
package com.talmeza.wangshangcheshi;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.BaseAPPActivity;
import com.talmeza.wangshangcheshi.ui.activity.BasePatternActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.RecommendFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J01: consent to the privacy terms on the first launch; J02: again on leaving basic mode. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppTest {
    @Test
    public void agreeingShowsTheFiveTabsAndHome() throws Exception {
        MainActivity main = launchAndAgree();
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildCount());
        waitFor("the home page", () -> shown(main, RecommendFragment1.class));
    }

    /** J02: leaving basic mode asks for consent again; its 《隐私政策》 link opens the policy before any consent. */
    @Test
    public void leavingBasicModeShowsThePolicy() throws Exception {
        // Starts from a launch where consent was declined.
        MainActivity main = StartupTest.launchAndDecline();
        tapLink((TextView) view(R.id.tv_content), "【基础功能模式】");
        BasePatternActivity pattern = next(main, BasePatternActivity.class);
        click(R.id.iv_selected);
        BaseAPPActivity base = next(pattern, BaseAPPActivity.class);
        click(R.id.tv_exit_base_app);
        click(R.id.confirm_btn);
        settle(1000);
        tapLink((TextView) view(R.id.tv_content), "《隐私政策》");
        assertEquals("https://a.site.example/aboutus/ys.html", next(base, StaticPageActivity.class).getIntent().getStringExtra("url"));
    }

    private static void tapLink(TextView view, String words) {
        // The view's text must be a Spanned; plain text would fail this cast.
        Spanned text = (Spanned) view.getText();
        // Every span whose covered text equals the words exactly is clicked; with no match nothing
        // is clicked and no error is raised.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals(words)) {
                link.onClick(view);
            }
        }
        idle();
    }
}
