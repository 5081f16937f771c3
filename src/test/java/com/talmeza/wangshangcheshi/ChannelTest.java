package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentAttentionContent;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.ChoicenessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J11-J14: columns, the follow feed, self-media and user spaces. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest extends ContentTest {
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
        NewDetaActivity article = next(main, NewDetaActivity.class);
        WebView web = find(article.getWindow().getDecorView(), WebView.class);
        assertEquals("https://m.autonews.example/app_news_1006/?v=2&channel=", shadowOf(web).getLastLoadedUrl());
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
        NewDetaActivity article = next(main, NewDetaActivity.class);
        WebView web = find(article.getWindow().getDecorView(), WebView.class);
        assertEquals("https://media.m.autonews.example/app/news/1005.html?channel=", shadowOf(web).getLastLoadedUrl());
    }
}
