package com.talmeza.wangshangcheshi;

import android.view.View;
import android.webkit.WebView;

import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J05-J10: the home news feed, articles and videos. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ContentTest {
    /** J05: the "推荐" channel lists the newest article; tapping it opens the article page. */
    @Test
    public void homeFeedOpensArticle() throws Exception {
        MainActivity main = launchAndAgree();
        tap("朗逸深度评测：家用首选");
        NewDetaActivity article = next(main, NewDetaActivity.class);
        WebView web = find(article.getWindow().getDecorView(), WebView.class);
        assertEquals("https://m.autonews.example/app_news_1006/?v=2&channel=", shadowOf(web).getLastLoadedUrl());
        waitFor("related reading", () -> shows("广州朗逸限时优惠1.5万"));
    }

    /** J06: the market channel (named after the stored province) switches to the province picked. */
    @Test
    public void marketNewsForChosenProvince() throws Exception {
        MainActivity main = launchAndAgree();
        tap("北京");
        View market = fragment(main, FragmentContent.class).getView();
        click(R.id.tv_address);
        next(main, AddressActivity.class);
        tap("广东");
        waitFor("Guangdong market news", () -> scrolledTo(market, "广州朗逸限时优惠1.5万"));
        assertTrue(has(main.findViewById(R.id.tabs), "广东"));
    }
}
