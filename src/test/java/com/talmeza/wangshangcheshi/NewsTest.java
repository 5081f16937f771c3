package com.talmeza.wangshangcheshi;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.VerticalVideoActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** J08: the video channel opens a long video with its comments; a like counts on the video. */
    @Test
    public void videoWithCommentsAndLike() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        tap("汉EV长测：605km续航实测");
        WebVideoPlayActivity video = next(main, WebVideoPlayActivity.class);
        click(R.id.tv_zan);
        waitFor("one like", () -> "1".equals(((TextView) view(R.id.tv_zan)).getText().toString()));
        waitFor("the video's comment", () -> scrolledTo(video.findViewById(R.id.recyclerView), "续航实测很有参考价值"));
    }

    /** J09: a short video from the small-video channel: follow its author and like it. */
    @Test
    public void shortVideoFollowAndLike() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        tap("小视频");
        tap("宋PLUS一分钟看懂");
        next(main, VerticalVideoActivity.class);
        waitFor("the like count", () -> "0".equals(((TextView) view(R.id.tv_zan)).getText().toString()));
        click(R.id.iv_add_attention);
        waitFor("followed", () -> shadowOf(((ImageView) view(R.id.iv_add_attention)).getDrawable()).getCreatedFromResId() == R.drawable.is_attention);
        click(R.id.ll_zan);
        waitFor("one like", () -> "1".equals(((TextView) view(R.id.tv_zan)).getText().toString()));
    }

    /** J10: the live channel opens a broadcast in the live web screen. */
    @Test
    public void liveChannelOpensBroadcast() throws Exception {
        MainActivity main = launchAndAgree();
        tap("直播");
        tap("周末直播：到店看新车");
        LiveWebViewActivity live = next(main, LiveWebViewActivity.class);
        WebView web = live.findViewById(R.id.news_detail_wv);
        assertEquals("https://m.autonews.example/app_live_1007/", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("bbs"));
    }
}
