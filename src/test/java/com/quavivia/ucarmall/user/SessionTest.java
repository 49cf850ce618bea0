/*
 * Checks that a restart through install restores a logged-in user from the saved phone and token,
 * and that logout clears the session so a later install restores nothing.
 */
package com.quavivia.ucarmall.user;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quavivia.ucarmall.AppTestSupport.fetchProfile;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void aStartRestoresTheSavedUserByPhoneAndALogoutBlanksTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance();
        login("13700000501");
        fetchProfile();
        String token = users.getToken();

        // Running install again simulates a cold start; the user must come back with the same
        // phone and token.
        users.install(app); // as the app's start does
        assertTrue(users.isLoggedIn(app));
        assertEquals("13700000501", users.getUser(app).getPhone());
        assertEquals(token, users.getToken());

        users.logout(app);
        assertFalse(users.isLoggedIn(app));
        // Logout leaves an empty token, not null.
        assertEquals("", users.getToken());
        // After logout, a new start must not bring back the old session.
        users.install(app);
        assertFalse(users.isLoggedIn(app));
        assertEquals("", users.getToken());
    }
}
