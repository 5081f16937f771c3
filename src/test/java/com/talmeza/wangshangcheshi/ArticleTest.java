package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewsCommentsParticularsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ShowWebImageActivity;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J07: reacting to an article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends ContentTest {
    @Test
    public void likeFavouriteAndReplyThread() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        NewDetaActivity article = openArticle(main, "比亚迪汉2024款上市");
        waitFor("the comments", () -> scrolledTo(article.findViewById(R.id.recyclerView), "这车外观很大气"));
        click(R.id.ib_zan);
        waitFor("a like", () -> {
            BadgeView likes = find((View) view(R.id.ib_zan).getParent(), BadgeView.class);
            return likes != null && "1".equals(likes.getText().toString());
        });
        click(R.id.imgbtn_text);
        waitFor("the favourite mark", () -> shadowOf(((ImageButton) view(R.id.imgbtn_text)).getDrawable()).getCreatedFromResId() == R.drawable.new_collect_1);
        View comment = (View) textView("这车外观很大气").getParent();
        ((ViewGroup) comment).findViewById(R.id.tv_reply).performClick();
        idle();
        ((EditText) view(R.id.et_comments)).setText("我也觉得很大气");
        click(R.id.tv_publish);
        click(R.id.tv_all_level);
        View thread = next(article, NewsCommentsParticularsActivity.class).getWindow().getDecorView();
        waitFor("the reply thread", () -> has(thread, "这车外观很大气") && has(thread, "同感，尤其是尾灯") && has(thread, "我也觉得很大气"));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        openArticle(main, "比亚迪汉2024款上市");
        waitFor("the article", () -> view(R.id.tv_weixin) != null);
        tap("写评论…");
        click(R.id.tv_publish);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareImagesAndRelatedCar() throws Exception {
        MainActivity main = launchAndAgree();
        NewDetaActivity article = openArticle(main, "比亚迪汉2024款上市");
        click(R.id.tv_weixin);
        waitFor("the share answer", () -> "失败share not available".equals(ShadowToast.getTextOfLatestToast()));
        WebView web = find(article.getWindow().getDecorView(), WebView.class);
        ((NewDetaActivity.JavascriptInterfaces) shadowOf(web).getJavascriptInterface("bbs")).openImage(",https://a.autoportal.example/img/p1.jpg,https://a.autoportal.example/img/p2.jpg", 1);
        next(article, ShowWebImageActivity.class);
        assertEquals("2/2", ((TextView) view(R.id.text_page)).getText().toString());
        click(R.id.imgbtn_right);
        click(R.id.ll_layout);
        assertEquals(CarSpecificsActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }
}
