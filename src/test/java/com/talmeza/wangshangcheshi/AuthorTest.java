package com.talmeza.wangshangcheshi;

import android.view.View;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.CarMarkAuthorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkRankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;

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
}
