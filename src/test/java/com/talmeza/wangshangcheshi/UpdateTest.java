/*
 * Checks the version handling at start-up: the app update dialog and its hand-off to the
 * installer, the hot-fix patch download passed to Tinker's patch service, and the remote tab icon
 * pack. Each test rewrites the app and patch lines of the served data through serve before
 * launchAndAgree. Storage permissions are granted before every test. drawn reads which bitmap a
 * tab draws from Robolectric's canvas description, so icons are compared by their source path.
 */
package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;

import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.tencent.tinker.lib.service.TinkerPatchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J49 the update check, J50 the hot-fix patch, J51 the remote tab icons: the stand-in's version data decides. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {
    private static final String FILES = "https://a.autoportal.example/files/";

    @Before
    public void startFresh() throws Exception {
        // Both storage permissions are granted before each test; the patch test reads its download
        // back from a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The sample data with the app's version data (version, icon version, update type) and patch data given. */
    private static void serve(String version, String iconVersion, String patch) throws Exception {
        // With the (?m) flag, ^ and $ match at each line, so each regex replaces the whole line
        // that starts with "app": or "patch": and writes the trailing comma back.
        serve(data -> data.replaceFirst("(?m)^\"app\":.*$", "\"app\": {\"version\": \"" + version + "\", \"appurl\": \"" + FILES
                + "app-5.3.0.apk\", \"icon_url\": \"" + FILES + "icon.zip\", \"icon_version\": \"" + iconVersion + "\", \"title\": \"发现新版本5.3.0\", \"desc\": \"修复已知问题\", \"update_type\": \"0\"},")
                .replaceFirst("(?m)^\"patch\":.*$", "\"patch\": " + patch + ","));
    }

    /**
     * NO_PATCH reports update 0; PATCH offers version 3.1.1 and a file to download.
     */
    private static final String NO_PATCH = "{\"update\": 0, \"version\": \"0\", \"wgtUrl\": \"\"}";
    private static final String PATCH = "{\"update\": 1, \"version\": \"3.1.1\", \"wgtUrl\": \"" + FILES + "patch_signed_7zip.apk\"}";

    @Test
    public void newerVersionOffersTheUpdateAndInstallsIt() throws Exception {
        // Version 158 counts as newer, since 157 brings no dialog in sameVersionOffersNoUpdate.
        serve("158", "0", NO_PATCH);
        launchAndAgree();
        waitFor("the update dialog", () -> shows("发现新版本5.3.0") && shows("修复已知问题"));
        click(R.id.versionchecklib_version_dialog_commit);
        Application app = RuntimeEnvironment.getApplication();
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer intent is recognised by the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        // The stored Tinker_version equals PATCH's 3.1.1, so the patch file must not appear in the
        // external files folder.
        SharedPreferencesUitl.putString2(RuntimeEnvironment.getApplication(), "Tinker_version", "3.1.1"); // J50: the patch applied before
        serve("157", "0", PATCH);
        MainActivity main = launchAndAgree();
        settle(3000);
        assertFalse(shows("发现新版本5.3.0"));
        assertFalse("the applied patch fetched again", new File(main.getExternalFilesDir(null), "悦行/patch_signed_7zip.apk").exists());
    }

    @Test
    public void newerPatchIsDownloadedAndHandedToTinker() throws Exception {
        serve("157", "0", PATCH);
        launchAndAgree();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] patch = new Intent[1];
        waitFor("the patch service", () -> {
            // Drains every started service intent and keeps the one for TinkerPatchService; all
            // others are skipped.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(TinkerPatchService.class.getName())) patch[0] = i;
            }
            return patch[0] != null;
        });
        Path file = Paths.get(TinkerPatchService.getPatchPathExtra(patch[0]));
        // The downloaded bytes must equal the served text, and the patch version must be stored as
        // Tinker_version.
        assertEquals("stand-in patch", new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        assertEquals("3.1.1", SharedPreferencesUitl.getString(app, "Tinker_version", ""));
    }

    /** What the tab draws: its icon bitmap's origin (a file or a resource) among the drawing steps. */
    private static String drawn(MainActivity main, int tab) {
        // A bare Canvas is enough: Robolectric's shadow records each draw call as text, including
        // the bitmap's origin.
        Canvas canvas = new Canvas();
        main.tabIndicator.getTabView(tab).draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    @Test
    public void newIconPackReplacesTheTabIcons() throws Exception {
        serve("157", "1", NO_PATCH);
        MainActivity main = launchAndAgree();
        // Tab 0 in its selected state and tab 4 in its normal state must both draw from the
        // unpacked icon folder.
        waitFor("the downloaded icons", () -> drawn(main, 0).contains("/icon/Home_Selected@3x.png")
                && drawn(main, 4).contains("/icon/Me_Normal@3x.png"));
        assertEquals("1", SharedPreferencesUitl.getString(main, "Icon_version", ""));
    }

    @Test
    public void iconVersionZeroRestoresTheBuiltInIcons() throws Exception {
        SharedPreferencesUitl.putString2(RuntimeEnvironment.getApplication(), "Icon_version", "1"); // an icon pack was in use
        serve("157", "0", NO_PATCH);
        MainActivity main = launchAndAgree();
        // Icon version 0 makes tab 0 draw its built-in drawable again and resets the stored
        // version to 0.
        waitFor("the built-in icons", () -> drawn(main, 0).contains("drawable/tab_ber_recommend_selected"));
        assertEquals("0", SharedPreferencesUitl.getString(main, "Icon_version", ""));
    }
}
