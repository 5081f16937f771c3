/*
 * Walks from a series page to its owner reviews and checks the single review's count, text,
 * author, date and model. It then likes the review, checks that a second like is refused with a
 * toast, and opens the review's details, where the like made in the list shows as its count. Each
 * wait is for text that fills in once data arrives, and the plain asserts after it read fields
 * that come with that same data.
 */
package com.talmeza.wangshangcheshi;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsActivity1;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J29: owner reviews of a series, and liking one. */
@RunWith(RobolectricTestRunner.class)
public class OwnerReviewsTest extends AppTest {
    @Test
    public void aReviewIsShownAndLikedOnce() throws Exception {
        CarSpecificsActivity car = DiscoverTest.series();
        waitFor("the series", () -> "汉".equals(text(car, R.id.tv_car_name)));
        car.findViewById(R.id.rl_comment).performClick();
        OwnersCommentsActivity1 reviews = next(car, OwnersCommentsActivity1.class);
        waitFor("the count", () -> "共1人点评".equals(text(reviews, R.id.tv_dianp_count)));
        waitFor("the review", () -> "加速快，安静".equals(text(reviews, R.id.tv_good)));
        assertEquals("老李说车", text(reviews, R.id.tv_username));
        assertEquals("2024-04-20", text(reviews, R.id.tv_date));
        assertEquals("2024款 EV 冠军版 605km 尊贵型", text(reviews, R.id.tv_model));
        // The first tap likes the review, and the wait holds until the button's text shows the
        // count of one.
        reviews.findViewById(R.id.zan).performClick();
        waitFor("the like", () -> "1".equals(text(reviews, R.id.zan)));
        reviews.findViewById(R.id.zan).performClick();
        // Runs the main looper's pending work so the refusal toast is posted before the latest
        // toast's text is read.
        idle();
        assertEquals("亲，您已赞过此条评论", ShadowToast.getTextOfLatestToast());

        reviews.findViewById(R.id.ll_comments).performClick();
        OwnersCommentsDetailsActivity review = next(reviews, OwnersCommentsDetailsActivity.class);
        waitFor("the details", () -> "2024款 EV 冠军版 605km 尊贵型".equals(text(review, R.id.tv_car_model)));
        assertEquals("后排宽敞", text(review, R.id.tv_space_describe));
        // The details page shows the like given in the list above, so this count depends on the
        // earlier tap.
        assertEquals("1个赞", text(review, R.id.tv_zan));
    }
}
