package com.talmeza.wangshangcheshi;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J52 push: the in-app message broadcast (as the JPush receiver would send it) and a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    @Before
    public void startFresh() throws Exception {
        SharedPreferencesUitl.preferences = null; // the app keeps its prefs file in a static field
        settle(1000); // the app's fast-tap guard drops a tap within a second of the last one, an earlier test's too
    }

    @After
    public void serveSampleData() throws Exception {
        Backend.start("stubs/backend/data.json");
    }

    @Test
    public void inAppMessageShowsTheBannerAndTheBadge() throws Exception {
        // user 1 of the sample data (who has an unread message) is logged in
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8");
        Path file = Paths.get("target", "push.json");
        Files.write(file, data.replace("\"sessions\": []", "\"sessions\": [{\"uid\": 1, \"session_id\": \"s1\", \"token\": \"t1\", \"cheshi_token\": \"c1\"}]").getBytes("UTF-8"));
        Backend.start(file.toString());
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUitl.putString2(app, "session_id", "s1");
        SharedPreferencesUitl.putString2(app, "token", "t1");
        SharedPreferencesUitl.putString2(app, "cheshi_token", "c1");
        MainActivity main = launchAndAgree();
        Intent message = new Intent(MainActivity.MESSAGE_ACTION).putExtra(MainActivity.NOTIFICATION_ID_KEY, 7)
                .putExtra(MainActivity.EXTRAS_KEY, "{\"is_global\": \"0\", \"type\": \"news_comment\", \"to_user\": \"老李说车\","
                        + " \"alert\": \"评论了你的文章\", \"content\": \"写得真好\"}");
        LocalBroadcastManager.getInstance(main).sendBroadcast(message);
        idle();
        waitFor("the badge on the Me tab", () -> {
            Canvas canvas = new Canvas();
            main.meTab.draw(canvas);
            return shadowOf(canvas).getCirclePaintHistoryCount() > 0;
        });
        View banner = ShadowToast.getLatestToast().getView();
        assertEquals("评论了你的文章", ((TextView) banner.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("写得真好", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void notificationOpensTheArticleItNames() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("JMessageExtra",
                "{\"msg_id\": \"88\", \"rom_type\": 0, \"n_title\": \"车市早报\", \"n_content\": \"比亚迪汉上市\", \"n_extras\":"
                        + " {\"is_global\": \"1\", \"id\": \"1001\", \"url\": \"https://m.autonews.example/app_news_1001/?v=2\","
                        + " \"title\": \"比亚迪汉2024款上市 售16.98万起\", \"small\": \"\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        click(R.id.confirm_btn);
        waitFor("the article", () -> shadowOf(main).peekNextStartedActivity() != null);
        NewDetaActivity article = next(main, NewDetaActivity.class);
        assertEquals("1001", article.getIntent().getStringExtra("id"));
    }
}
