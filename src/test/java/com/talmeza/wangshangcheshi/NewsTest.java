package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.ZanOrCollect;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkAuthorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkRankBrandActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkRankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewsCommentsParticularsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ShowWebImageActivity;
import com.talmeza.wangshangcheshi.ui.activity.VerticalVideoActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity1;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentAttentionContent;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentContent;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.ChoicenessFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.RecommendFragment1;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;

import java.time.Duration;
import java.util.Arrays;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J05-J14: the home news feed, articles, videos, columns, follows, self-media and user spaces. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ContentTest {
    /** J05: the "推荐" channel lists the newest article; tapping it opens the article page. */
    @Test
    public void homeFeedOpensArticle() throws Exception {
        MainActivity main = launchAndAgree();
        ViewPager channels = ((RecommendFragment1) fragment(main, RecommendFragment1.class)).pager;
        waitFor("Home on 推荐", () -> channels.getAdapter() != null && "new".equals(channels.getAdapter().getPageTitle(channels.getCurrentItem())));
        tap("朗逸深度评测：家用首选");
        assertEquals("https://m.autonews.example/app_news_1006/?v=2&channel=", loadedUrl(next(main, NewDetaActivity.class)));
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

    /** J07: share (stand-in), images (JS bridge), related car, like, favourite, and a reply that opens the thread. */
    @Test
    public void articleActionsAndReplyThread() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        NewDetaActivity article = openArticle(main, "比亚迪汉2024款上市");
        click(R.id.tv_weixin);
        waitFor("the share answer", () -> "失败share not available".equals(ShadowToast.getTextOfLatestToast()));
        ((NewDetaActivity.JavascriptInterfaces) shadowOf(web(article)).getJavascriptInterface("bbs"))
                .openImage(",https://a.autoportal.example/img/p1.jpg,https://a.autoportal.example/img/p2.jpg", 1);
        next(article, ShowWebImageActivity.class);
        assertEquals("2/2", text(R.id.text_page));
        click(R.id.imgbtn_right);
        click(R.id.ll_layout);
        assertEquals(CarSpecificsActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        click(R.id.ib_zan);
        waitFor("a like", () -> "1".equals(find((View) view(R.id.ib_zan).getParent(), BadgeView.class, null, false).getText().toString()));
        click(R.id.imgbtn_text);
        waitFor("the favourite mark", () -> shadowOf(((ImageView) view(R.id.imgbtn_text)).getDrawable()).getCreatedFromResId() == R.drawable.new_collect_1);
        waitFor("the comments", () -> scrolledTo(article.findViewById(R.id.recyclerView), "这车外观很大气"));
        ((ViewGroup) textView("这车外观很大气").getParent()).findViewById(R.id.tv_reply).performClick();
        idle();
        ((EditText) view(R.id.et_comments)).setText("我也觉得很大气");
        click(R.id.tv_publish);
        click(R.id.tv_all_level);
        View thread = next(article, NewsCommentsParticularsActivity.class).getWindow().getDecorView();
        waitFor("the reply thread", () -> has(thread, "这车外观很大气") && has(thread, "同感，尤其是尾灯") && has(thread, "我也觉得很大气"));
    }

    /** J07: publishing an empty comment is refused. */
    @Test
    public void emptyCommentIsRefused() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        openArticle(main, "比亚迪汉2024款上市");
        tap("写评论…");
        click(R.id.tv_publish);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    /** J07: a link in the article to another article opens it, also when one of the link's values is empty. */
    @Test
    public void linkWithAnEmptyValueOpensTheArticle() throws Exception {
        NewDetaActivity article = openArticle(launchAndAgree(), "比亚迪汉2024款上市");
        shadowOf(web(article)).getWebViewClient().shouldOverrideUrlLoading(web(article),
                "https://m.autonews.example/link?callback=1&type=news&value1=1006&value2=");
        assertEquals("https://m.autonews.example/app_news_1006/?v=2", next(article, NewDetaActivity.class).getIntent().getStringExtra("url"));
    }

    /** J08: the video channel opens a long video with its comments; a like counts on the video. */
    @Test
    public void videoWithCommentsAndLike() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        tap("视频");
        tap("汉EV长测：605km续航实测");
        WebVideoPlayActivity video = next(main, WebVideoPlayActivity.class);
        waitFor("the video's details", () -> String.valueOf(text(video, R.id.tv_pv)).endsWith(" · "));
        click(R.id.tv_zan);
        waitFor("one like", () -> "1".equals(text(R.id.tv_zan)));
        waitFor("the video's comment", () -> scrolledTo(video.findViewById(R.id.recyclerView), "续航实测很有参考价值"));
    }

    /** J08: a self-media video's comment count goes to the first comment on the first tap, back to the top on the next. */
    @Test
    public void selfMediaVideoCommentCountScrolls() throws Exception {
        serve(NewsTest::asSelfMediaVideo);
        MainActivity main = launchAndAgree();
        tap("车市号");
        tap("汉EV长测：605km续航实测");
        WebVideoPlayActivity video = next(main, WebVideoPlayActivity.class);
        RecyclerView list = find(video.findViewById(R.id.recyclerView), RecyclerView.class, null, false);
        waitFor("the page's answers", AppTest::answered);
        click(R.id.tv_ping1);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        click(R.id.tv_ping1);
        assertEquals(0, list.computeVerticalScrollOffset());
    }

    /** J08: a self-media video taken down after the list showed it: either video screen opens and stays, with nothing to play. */
    @Test
    public void selfMediaVideoTakenDownOpens() throws Exception {
        serve(NewsTest::asSelfMediaVideo);
        MainActivity main = launchAndAgree();
        tap("车市号");
        waitFor("the list", () -> shows("汉EV长测：605km续航实测") && answered());
        serve(data -> takenDown(asSelfMediaVideo(data)));
        tap("汉EV长测：605km续航实测");
        WebVideoPlayActivity video = next(main, WebVideoPlayActivity.class);
        waitFor("the page's answers", AppTest::answered);
        assertFalse(video.isFinishing());
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap("汉EV长测：605km续航实测"); // on Wi-Fi it opens in the other video screen
        WebVideoPlayActivity1 onWifi = next(main, WebVideoPlayActivity1.class);
        waitFor("the page's answers", AppTest::answered);
        assertFalse(onWifi.isFinishing());
    }

    /** J08: a self-media video liked before, its like taken back while its details have not come: either video screen stays. */
    @Test
    public void selfMediaVideoLikeTakenBackBeforeItsDetails() throws Exception {
        serve(NewsTest::asSelfMediaVideo);
        MainActivity main = launchAndAgree();
        logIn();
        tap("车市号");
        for (Class<? extends Activity> screen : Arrays.asList(WebVideoPlayActivity.class, WebVideoPlayActivity1.class)) {
            post("https://api.autoportal.example/user/person/zan-or-collect", ZanOrCollect.class, "type", "cheshihao_video", "id", "1003", "action", "zan");
            if (screen == WebVideoPlayActivity1.class) { // on Wi-Fi it opens in the other video screen
                shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            }
            DiscoverTest.tapRow(main, "汉EV长测：605km续航实测"); // the list's row, under the video screen opened before
            Activity video;
            synchronized (System.getProperties().get("backend.state")) { // the stand-in answers nothing meanwhile
                video = next(main, screen);
                HttpLoader.cancelRequest(399); // the video's details never come
            }
            click(R.id.ib_zan);
            waitFor("the like taken back", AppTest::answered);
            assertFalse(video.isFinishing());
            assertEquals(R.drawable.his_zan, shadowOf(((ImageView) video.findViewById(R.id.ib_zan)).getDrawable()).getCreatedFromResId());
        }
    }

    /** J08: a video of the video channel taken down after the list showed it: its screen opens and stays. */
    @Test
    public void videoTakenDownOpens() throws Exception {
        MainActivity main = launchAndAgree();
        tap("视频");
        waitFor("the list", () -> shows("汉EV长测：605km续航实测") && answered());
        serve(NewsTest::takenDown);
        tap("汉EV长测：605km续航实测");
        WebVideoPlayActivity video = next(main, WebVideoPlayActivity.class);
        waitFor("the page's answers", AppTest::answered);
        assertFalse(video.isFinishing());
    }

    /** The sample's long video taken down: the backend no longer has it. */
    private static String takenDown(String data) {
        return data.replaceFirst("(?m)^ \\{\"id\": 1003,.*\n", "");
    }

    /** The sample's long video served as a self-media video of the 车市号 channel. */
    private static String asSelfMediaVideo(String data) {
        return data.replace("\"media_type\": \"video\", \"channel\": [\"new\", \"video\"]",
                "\"media_type\": \"cheshihao_video\", \"channel\": [\"cheshihao\"]");
    }

    /** J09: a short video from the small-video channel: follow its author and like it. */
    @Test
    public void shortVideoFollowAndLike() throws Exception {
        openShortVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the video plays on
        assertTrue(((ProgressBar) view(R.id.bottom_progress)).getProgress() > 0);
        assertFalse(ShadowToast.showedToast("播放错误"));
        click(R.id.iv_add_attention);
        waitFor("followed", () -> shadowOf(((ImageView) view(R.id.iv_add_attention)).getDrawable()).getCreatedFromResId() == R.drawable.is_attention);
        click(R.id.ll_zan);
        waitFor("one like", () -> "1".equals(text(R.id.tv_zan)));
    }

    /** J09: a liked short video swiped past before its state has come: the next video's like still counts. */
    @Test
    public void shortVideoSwipedPastBeforeItsStateLikesTheNext() throws Exception {
        serve(data -> data.replace("\"news\": [", "\"news\": [{\"id\": 2001, \"media_type\": \"smallvideo\", \"channel\": [\"smallvideo\"], "
                + "\"title\": \"小视频1\", \"author\": \"小美说车\", \"author_id\": \"9002\", \"sid\": 12, \"story_date\": \"2024-04-01 12:00:00\", "
                + "\"piclist\": [\"https://a.autoportal.example/img/n1004.jpg\"], \"sourceurl\": \"https://a.autoportal.example/files/v1004.mp4\"},"));
        MainActivity main = launchAndAgree();
        logIn();
        post("https://api.carportal.example/user/person/zan-or-collect", ZanOrCollect.class, "type", "smallvideo", "id", "1004", "action", "zan"); // liked before
        tap("小视频");
        tap("宋PLUS一分钟看懂");
        ViewPager pager;
        synchronized (System.getProperties().get("backend.state")) { // the stand-in answers nothing meanwhile
            pager = next(main, VerticalVideoActivity.class).findViewById(R.id.verticalviewpager);
            pager.setCurrentItem(1, true); // the user swipes on to the next video
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.computeScroll(); // the frames that end the swipe, which a device draws
            pager.computeScroll();
            idle();
        }
        waitFor("the answers", AppTest::answered);
        View page = textView("小视频1");
        while (page.getParent() != pager) page = (View) page.getParent();
        tap(page, R.id.ll_zan);
        waitFor("the like's answer", AppTest::answered);
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals(2, Backend.records("likes").size());
    }

    /** J09: a short video's author followed: the next tap on the follow icon opens the author's page, and the follow stays. */
    @Test
    public void shortVideoFollowedIconOpensAuthorPage() throws Exception {
        VerticalVideoActivity video = openShortVideo();
        waitFor("the page's answers", AppTest::answered);
        click(R.id.iv_add_attention);
        waitFor("followed", () -> answered() && shadowOf(((ImageView) view(R.id.iv_add_attention)).getDrawable()).getCreatedFromResId() == R.drawable.is_attention);
        click(R.id.iv_add_attention);
        waitFor("the answers", AppTest::answered);
        assertEquals(1, Backend.records("follows").size());
        assertEquals(HisPersonalCenterActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    /** J09: a short video's like tapped twice before the answer counts once, and the server keeps it. */
    @Test
    public void shortVideoLikeTappedTwiceCountsOnce() throws Exception {
        openShortVideo();
        waitFor("the page's answers", AppTest::answered);
        view(R.id.ll_zan).performClick();
        view(R.id.ll_zan).performClick(); // before the first like's answer
        waitFor("the answers", AppTest::answered);
        assertEquals("1", text(R.id.tv_zan));
        assertEquals(1, Backend.records("likes").size());
    }

    /** J09: a comment sent on a short video, its sheet closed before the answer: the video page stays. */
    @Test
    public void shortVideoCommentSentAndSheetClosed() throws Exception {
        VerticalVideoActivity video = openShortVideo();
        click(R.id.tv_publish);
        ((EditText) view(R.id.et_comments)).setText("看完想去试驾");
        view(R.id.tv_publish).performClick();
        view(R.id.imgbtn_left).performClick();
        settle(1000);
        assertFalse(video.isFinishing());
    }

    /** J09: more short videos load while the last one plays: it plays on, and a like counts on it. */
    @Test
    public void shortVideoPlaysOnWhenMoreLoad() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        tap("小视频");
        waitFor("the list", () -> shows("宋PLUS一分钟看懂") && answered());
        StringBuilder older = new StringBuilder(); // older videos of the channel, which its list has not loaded
        for (int i = 1; i <= 25; i++) {
            older.append(String.format("{\"id\": %d, \"media_type\": \"smallvideo\", \"channel\": [\"smallvideo\"], \"title\": \"小视频%d\", "
                    + "\"author\": \"小美说车\", \"author_id\": \"9002\", \"sid\": 12, \"story_date\": \"2024-04-%02d 12:00:00\", "
                    + "\"piclist\": [\"https://a.autoportal.example/img/n1004.jpg\"], \"sourceurl\": \"https://a.autoportal.example/files/v1004.mp4\"},", 2000 + i, i, i));
        }
        serve(data -> data.replace("\"news\": [", "\"news\": [" + older));
        tap("宋PLUS一分钟看懂");
        ViewPager pager = next(main, VerticalVideoActivity.class).findViewById(R.id.verticalviewpager);
        waitFor("more videos", () -> pager.getAdapter().getCount() > 1 && answered());
        assertEquals(0, pager.getCurrentItem());
        click(R.id.ll_zan);
        waitFor("one like", () -> "1".equals(text(R.id.tv_zan)));
    }

    /** J09: the share board's download saves the short video. */
    @Test
    public void shortVideoDownload() throws Exception {
        VerticalVideoActivity video = openShortVideo();
        shadowOf(video.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.tv_share);
        waitFor("the share board", () -> view(R.id.tv_download) != null);
        click(R.id.tv_download);
        waitFor("the download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载"));
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
    }

    /** Logged in, opens the small-video channel's short video and waits for its like count. */
    private static VerticalVideoActivity openShortVideo() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        tap("小视频");
        tap("宋PLUS一分钟看懂");
        VerticalVideoActivity video = next(main, VerticalVideoActivity.class);
        waitFor("the like count", () -> "0".equals(text(R.id.tv_zan)));
        return video;
    }

    /** J10: the live channel opens a broadcast in the live web screen, with the JS bridge. */
    @Test
    public void liveChannelOpensBroadcast() throws Exception {
        MainActivity main = launchAndAgree();
        tap("直播");
        tap("周末直播：到店看新车");
        LiveWebViewActivity live = next(main, LiveWebViewActivity.class);
        assertEquals("https://m.autonews.example/app_live_1007/", loadedUrl(live));
        assertNotNull(shadowOf(web(live)).getJavascriptInterface("bbs"));
    }

    /** J11: the 精选 tab filters its grid by column; an item opens its article. */
    @Test
    public void columnsFilterAndOpenArticle() throws Exception {
        MainActivity main = launchAndAgree();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1).performClick();
        View grid = fragment(main, ChoicenessFragment.class).getView();
        waitFor("all columns", () -> has(grid, "周末直播：到店看新车"));
        waitFor("the column types", () -> scrolledTo(grid.findViewById(R.id.rv_item), "导购"));
        tap("导购");
        waitFor("the 导购 column", () -> has(grid, "朗逸深度评测：家用首选") && !has(grid, "周末直播：到店看新车"));
        tap("朗逸深度评测：家用首选");
        assertEquals("https://m.autonews.example/app_news_1006/?v=2&channel=", loadedUrl(next(main, NewDetaActivity.class)));
    }

    /** J12: the 关注 channel lists the news of a followed author; an item opens its self-media article page. */
    @Test
    public void followFeedShowsFollowedAuthor() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        post("https://apis.carportal.example/user/follow", Status.class, "id", "9001", "type", "1");
        tap("关注");
        View feed = fragment(main, FragmentAttentionContent.class).getView();
        waitFor("the followed author's news", () -> has(feed, "汽车老司机") && has(feed, "奔驰C级静态体验"));
        tap("奔驰C级静态体验");
        assertEquals("https://media.m.autonews.example/app/news/1005.html?channel=", loadedUrl(next(main, NewDetaActivity.class)));
    }

    /** J13: the 车市号 channel's ranking and author list; following an author on the author page. */
    @Test
    public void selfMediaRankingAuthorsAndFollow() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        tap("车市号");
        tap("排行榜");
        CarMarkRankInfoActivity ranking = next(main, CarMarkRankInfoActivity.class);
        View rank = ranking.getWindow().getDecorView();
        waitFor("the ranking", () -> has(rank, "汽车老司机"));
        click(R.id.tv_brand);
        Intent pick = shadowOf(ranking).peekNextStartedActivityForResult().intent;
        CarMarkRankBrandActivity brands = next(ranking, CarMarkRankBrandActivity.class);
        DiscoverTest.tapRow(brands, "大众");
        shadowOf(ranking).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        waitFor("the ranking for 大众", () -> "大众".equals(text(ranking, R.id.tv_brand)) && !has(rank, "汽车老司机"));
        tap("作者");
        CarMarkAuthorActivity authors = next(main, CarMarkAuthorActivity.class);
        tap("十年汽车媒体人");
        View author = next(authors, CarMarkPersonalCenterActivity.class).getWindow().getDecorView();
        waitFor("the author page", () -> has(author, "专注新能源车评测"));
        click(R.id.tv_attention);
        waitFor("followed", () -> "已关注".equals(text(R.id.tv_attention)));
    }

    /** J14: a commenter's avatar opens their space, where the user follows them. */
    @Test
    public void userSpaceAndFollow() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        NewDetaActivity article = openArticle(main, "比亚迪汉2024款上市");
        waitFor("the comments", () -> scrolledTo(article.findViewById(R.id.recyclerView), "这车外观很大气"));
        ((View) textView("这车外观很大气").getParent()).findViewById(R.id.iv_head).performClick();
        View space = next(article, HisPersonalCenterActivity.class).getWindow().getDecorView();
        waitFor("the space", () -> has(space, "老李说车") && answered()); // its follow state loaded too
        click(R.id.but_attention);
        waitFor("followed", () -> "取消关注".equals(text(R.id.but_attention)));
    }
}
