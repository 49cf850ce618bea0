/*
 * Checks that the back key closes WebViewActivity when its page has no history to go back to. The
 * page is reached as a user reaches it: by tapping the user-protocol link on the login screen,
 * then building the started intent with openStarted. closeScreens ends every screen after each
 * test.
 */
package com.quavivia.ucarmall.framework.uibase.webview;

import android.view.KeyEvent;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.user.activity.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavivia.ucarmall.AppTestSupport.closeScreens;
import static com.quavivia.ucarmall.AppTestSupport.openStarted;
import static com.quavivia.ucarmall.AppTestSupport.screen;
import static com.quavivia.ucarmall.AppTestSupport.tap;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebViewBackTest {

    @After
    public void close() {
        closeScreens();
    }

    @Test
    public void backOnAPageWithNoHistoryClosesIt() {
        UserLoginActivity login = screen(UserLoginActivity.class, null);
        tap(login, R.id.tv_user_protocol);
        WebViewActivity protocol = openStarted(login, WebViewActivity.class);

        // The test sends a full press, down then up, as the system delivers it. Afterwards the
        // screen must be finishing rather than staying open on its page.
        protocol.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        protocol.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(protocol.isFinishing());
    }
}
