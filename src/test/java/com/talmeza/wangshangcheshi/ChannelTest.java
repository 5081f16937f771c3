package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkAuthorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkRankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentAttentionContent;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.ChoicenessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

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
        View rank = next(main, CarMarkRankInfoActivity.class).getWindow().getDecorView();
        waitFor("the ranking", () -> has(rank, "汽车老司机"));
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
        waitFor("the space", () -> has(space, "老李说车"));
        click(R.id.but_attention);
        waitFor("followed", () -> "取消关注".equals(text(R.id.but_attention)));
    }
}
