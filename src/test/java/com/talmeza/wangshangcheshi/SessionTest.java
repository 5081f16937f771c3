package com.talmeza.wangshangcheshi;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;

import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J54 event reporting and session renewal. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTest {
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
    public void firstLaunchReportsTheNewUser() throws Exception {
        launch();
        waitFor("the add_user event", () -> !Backend.records("events").isEmpty());
        Map event = Backend.records("events").get(0);
        assertEquals("add_user", event.get("type"));
        assertTrue(String.valueOf(event.get("data")).contains("agent"));
    }

    @Test
    public void expiredSessionIsRenewedAndTheCallRetried() throws Exception {
        // user 1 (with an unread message) still holds a valid re-login token, but the session sent is unknown
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8");
        Path file = Paths.get("target", "session.json");
        Files.write(file, data.replace("\"sessions\": []", "\"sessions\": [{\"uid\": 1, \"session_id\": \"s1\", \"token\": \"t1\","
                + " \"cheshi_token\": \"c1\"}]").getBytes("UTF-8"));
        Backend.start(file.toString());
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUitl.putString2(app, "session_id", "s0");
        SharedPreferencesUitl.putString2(app, "token", "t1");
        SharedPreferencesUitl.putString2(app, "cheshi_token", "c0");
        MainActivity main = launchAndAgree();
        // a push message makes the tabs reload the user's data (straight to this start's receiver: the
        // broadcast manager is a process-wide singleton that still holds the receivers of earlier tests)
        main.new MessageReceiver().onReceive(main, new Intent(MainActivity.MESSAGE_ACTION)
                .putExtra(MainActivity.EXTRAS_KEY, "{\"is_global\": \"1\", \"type\": \"news_comment\"}"));
        waitFor("the Me badge from the retried call", () -> {
            Canvas canvas = new Canvas();
            main.meTab.draw(canvas);
            return shadowOf(canvas).getCirclePaintHistoryCount() > 0;
        });
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
        String renewed = SharedPreferencesUitl.getString(main, "session_id", "");
        assertTrue(Backend.records("sessions").stream().anyMatch(s -> renewed.equals(s.get("session_id")) && !"s1".equals(renewed)));
    }
}
