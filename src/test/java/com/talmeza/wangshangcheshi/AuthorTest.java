package com.talmeza.wangshangcheshi;

import android.view.View;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.CarMarkAuthorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkRankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13, J14: self-media authors and user spaces. */
@RunWith(RobolectricTestRunner.class)
public class AuthorTest extends ContentTest {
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
        waitFor("followed", () -> "已关注".equals(((TextView) view(R.id.tv_attention)).getText().toString()));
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
        waitFor("followed", () -> "取消关注".equals(((TextView) view(R.id.but_attention)).getText().toString()));
    }
}
