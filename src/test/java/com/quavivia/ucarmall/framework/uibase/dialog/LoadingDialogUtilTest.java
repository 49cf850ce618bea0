/*
 * Checks that calling LoadingDialogUtil.dismiss straight after show, before the main looper has
 * run, leaves no loading dialog once the pending work has run.
 */
package com.quavivia.ucarmall.framework.uibase.dialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogUtilTest {

    @Test
    public void dismissRightAfterShowClosesTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LoadingDialogUtil.show(activity, null, "login", "");
        LoadingDialogUtil.dismiss(activity);
        // Idling runs what show and dismiss posted. A dialog added late would only appear under
        // the LoadingDlg tag after this point.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDlg"));
    }
}
