package com.talmeza.wangshangcheshi;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.ui.activity.IntegralPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallDetailsActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.MeFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J45-J48: points, my activity, the account pages and the car-life services of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeServicesTest extends AccountTest {

    static String score() {
        return ((TextView) main.findViewById(R.id.tv_score)).getText().toString();
    }

    @Test
    public void signsInDailyAndOpensThePointsPages() throws Exception {
        meTab("13800000001", "abc12345");
        waitFor("the score", () -> score().equals("0"));
        click(R.id.iv_sign_in);
        waitFor("the sign-in", () -> toasted("签到成功") && toasted("+5"));
        waitFor("the new score", () -> score().equals("5"));
        pause();
        click(R.id.iv_sign_in);
        assertEquals("https://service.autoportal.example/user/integral/?c=index&uid=1", loadedUrl(awaitNext(main, IntegralPageActivity.class)));
        pause();
        click(R.id.ll_score);
        assertEquals("https://service.autoportal.example/user/integral/?c=index&a=scoreLog&uid=1", loadedUrl(next(main, IntegralPageActivity.class)));
        tapRow(page(main, MeFragment.class), "车载手机支架");
        assertEquals("https://service.autoportal.example/user/integral/?c=goods&id=1&uid=1", loadedUrl(next(main, MallDetailsActivity.class)));
    }

    @Test
    public void opensThePointsMallFromHome() throws Exception {
        MainActivity home = launchAndAgree();
        logIn("13800000001", "abc12345");
        SharedPreferencesUitl.putString2(home, "uid", "1");
        RecyclerView tools = home.findViewById(R.id.rv_tool);
        waitFor("the tools", () -> tools.getAdapter() != null && tools.getAdapter().getItemCount() == 4);
        tools.scrollToPosition(3);
        tapRow(tools, "积分商城");
        assertEquals("https://service.autoportal.example/user/integral/?c=goods&uid=1", loadedUrl(next(home, MallActivity.class)));
    }
}
