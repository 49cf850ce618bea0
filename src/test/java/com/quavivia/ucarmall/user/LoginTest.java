/*
 * Logs in with an SMS code through the login helper, then fetches the profile, and checks that the
 * token and phone stay consistent across both steps. The test starts from a logged-out state and
 * asserts that first.
 */
package com.quavivia.ucarmall.user;

import android.app.Application;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.user.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void smsCodeLogsInAndTheProfileIsReadBackUnderTheSamePhone() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance();
        // Logged out at the start, so every later true result comes from this login.
        assertFalse(users.isLoggedIn(app));

        login("13800000011");
        assertTrue(users.isLoggedIn(app));
        assertFalse(users.getToken().isEmpty());
        assertEquals("13800000011", users.getUser(app).getPhone());

        AtomicReference<UserInfoModel> profile = new AtomicReference<>();
        users.fetchUserInfo(new RequestOptions(), new RequestCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                profile.set(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                throw new AssertionError(code + " " + errorMsg);
            }
        });
        waitFor(() -> profile.get() != null);
        // The fetched profile carries the same token that login stored in UserManager.
        assertEquals(users.getToken(), profile.get().getUser().getToken());
        // the phone is carried over, so the saved profile is found again under it
        assertEquals("13800000011", users.getUser(app).getPhone());
        assertTrue(users.isLoggedIn(app));
    }
}
