/*
 * Walks through the app's start-up. The launch intent opens WelcomeActivity, which asks for
 * permissions and, once they are granted, finishes and starts MainActivity. The main screen then
 * swaps fragments, found by tag, as bottom-bar tabs are selected. A logged-out pick of the message
 * tab opens the login screen. A second test sends the running main screen a link with no tab index
 * and expects home.
 */
package com.quavivia.ucarmall.launcher;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.app.UcarApplication;
import com.quavivia.ucarmall.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksForPermissionsThenOpensTheMainScreenWhoseTabsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class the manifest declares, so this proves
        // UcarApplication is the one declared.
        assertTrue(app instanceof UcarApplication);
        // the module chain ran: preferences exist, so the first-launch flag can be read
        AppConfigProvider.getInstance().isFirstLaunch();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must be the welcome screen. Building that screen from this same
        // intent mirrors a tap on the app icon.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest prompt = shadowOf(welcome).getLastRequestedPermission();
        assertNotNull(prompt);
        // Both grant paths are needed: the shadow application holds the granted state, and the
        // result array passed in is all PERMISSION_GRANTED, which is 0, the default int.
        shadowOf(app).grantPermissions(prompt.requestedPermissions);
        welcome.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[prompt.requestedPermissions.length]);
        // waitFor keeps running the main looper, so any step the welcome screen posts before
        // finishing gets to run.
        waitFor(welcome::isFinishing);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the intent the welcome screen started, as the system would
        // build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("mHomeFragment").isVisible());

        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // Tab 1 shows mSearchFragment. mHomeFragment is only hidden, not removed, so it can still
        // be found by its tag.
        bar.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("mSearchFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("mHomeFragment").isHidden());

        // Tab 3 is the workbench tab.
        bar.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("mWorkbenchFragment").isVisible());

        // the message tab needs a login: logged out, it goes back to home and opens the login screen
        bar.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.quavivia.ucarmall.user.activity.UserLoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fragments.findFragmentByTag("mHomeFragment").isVisible());
    }

    @Test
    public void linkToTheMainScreenWithoutTabIndexOpensHome() {
        // Switching to tab 1 first means a return to home can be seen once the link arrives.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(1);

        // newIntent delivers the link to the screen that is already running instead of building a
        // new one. The link carries no tab index, so home must be shown again.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wache://shangcheng/main")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("mHomeFragment").isVisible());
    }
}
