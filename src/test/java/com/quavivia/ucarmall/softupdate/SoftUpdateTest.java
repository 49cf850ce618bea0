/*
 * Sets the version the stub server offers through the stubserver.* system properties, then opens
 * SettingActivity and taps the version-check row. Each test then waits for one of two outcomes: an
 * AlertDialog offering the update, or the toast saying the app is current. The @After method
 * clears both properties and closes the screens, so any test that sets none sees no offer.
 */
package com.quavivia.ucarmall.softupdate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.quavivia.ucarmall.AppTestSupport.closeScreens;
import static com.quavivia.ucarmall.AppTestSupport.screen;
import static com.quavivia.ucarmall.AppTestSupport.tap;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTest {

    @After
    public void offerNoUpdate() {
        // Both properties are cleared after every test; a leftover minimum version would turn a
        // later test's ordinary offer into a forced one.
        System.clearProperty("stubserver.version_code");
        System.clearProperty("stubserver.min_version_code");
        closeScreens();
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        System.setProperty("stubserver.version_code", "2");
        SettingActivity settings = screen(SettingActivity.class, null);
        tap(settings, R.id.layout_version_check);
        // The offer appears only after the check's answer comes back, so this waits for an
        // AlertDialog that is actually showing, not just for any latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.0.0: first release.", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Accepting starts the download, and the install Intent is started only once the file is
        // written, hence the wait on the next started activity.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK must be the only .apk file directly under external storage, and byte-for-byte
        // equal to the stub server's download file, read relative to the working directory.
        File[] downloaded = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(1, downloaded.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/download/ucarmall.apk")),
                Files.readAllBytes(downloaded[0].toPath()));
    }

    @Test
    public void aForcedUpdateStaysOnBack() {
        System.setProperty("stubserver.version_code", "2");
        // With the minimum version equal to the offered version 2, the update is forced, so back
        // on the dialog must leave it showing.
        System.setProperty("stubserver.min_version_code", "2");
        SettingActivity settings = screen(SettingActivity.class, null);
        tap(settings, R.id.layout_version_check);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCheckSendsTheInstalledVersion() {
        System.setProperty("stubserver.version_code", "2");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The installed versionCode becomes 2, the same as the offered 2, so nothing newer exists
        // and the up-to-date toast is expected; this passes only if the check uses the installed
        // version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionCode = 2;
        SettingActivity settings = screen(SettingActivity.class, null);
        tap(settings, R.id.layout_version_check);
        waitFor(() -> "您当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoUpdateOfferedTheSettingsSayTheAppIsCurrent() {
        // With no properties set, the check finds no offer and shows the same up-to-date toast.
        SettingActivity settings = screen(SettingActivity.class, null);
        tap(settings, R.id.layout_version_check);
        waitFor(() -> "您当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
