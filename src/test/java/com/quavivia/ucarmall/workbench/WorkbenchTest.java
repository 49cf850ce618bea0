/*
 * Drives the workbench tab of MainActivity for buyers, certified sellers, guests and an offline
 * user. shown reads a TextView's text, and startedScreen takes the next started activity's class
 * name, removing it from the shadow's queue. The offline test stops the server and restarts it in
 * finally, so a failure still leaves the server up for later tests.
 */
package com.quavivia.ucarmall.workbench;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.mymicroshop.MyMicroShopOpenUpActivity;
import com.quavivia.ucarmall.setting.SettingActivity;
import com.quavivia.ucarmall.user.activity.CompanyIdentifyActivity;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.activity.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quavivia.ucarmall.AppTestSupport.click;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.mainOnTab;
import static com.quavivia.ucarmall.AppTestSupport.orderSellersCar;
import static com.quavivia.ucarmall.AppTestSupport.restartServer;
import static com.quavivia.ucarmall.AppTestSupport.stopServer;
import static com.quavivia.ucarmall.AppTestSupport.text;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    private static String shown(MainActivity main, int id) {
        return text(main, id).getText().toString();
    }

    private static String startedScreen(MainActivity main) {
        // getNextStartedActivity consumes the Intent, so each call sees a different started
        // screen.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aNewBuyerSeesTheirPhoneAndOnePurchaseOrder() {
        orderSellersCar("13700000101");
        MainActivity main = mainOnTab(3);
        // The order count loads asynchronously, so this waits for "(1)" before the other fields
        // are read; an empty sales count shows as "".
        waitFor(() -> "(1)".equals(shown(main, R.id.purchase_order_num)));
        assertEquals("13700000101", shown(main, R.id.name));
        assertEquals("", shown(main, R.id.sales_order_num));
    }

    @Test
    public void aCertifiedSellerSeesTheirNameAndOffice() {
        login("13900000001");
        MainActivity main = mainOnTab(3);
        waitFor(() -> "王明".equals(shown(main, R.id.name)));
        assertEquals("销售经理", shown(main, R.id.title));
    }

    @Test
    public void offlineACertifiedUserWithNoCompanyRecordIsOfferedCompanyCertification() throws Exception {
        login("13900000001");
        // The company record is removed before the server stops, so the tab can only use the
        // stored user.
        UserManager.getInstance().saveCompany(null);
        stopServer();
        try {
            MainActivity main = mainOnTab(3);
            // The profile load fails while offline, so the name comes from the stored user.
            waitFor(() -> "王明".equals(shown(main, R.id.name))); // the stored user, the profile load having failed
            click(main, R.id.fl_company_certify_workbench);
            assertEquals(CompanyIdentifyActivity.class.getName(), startedScreen(main));
        } finally {
            // Runs even when an assertion fails, so the server is back for later tests.
            restartServer();
        }
    }

    @Test
    public void loggedOutTheWorkbenchShowsTheGuestViewAndSendsTapsToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().logout(app);
        MainActivity main = mainOnTab(3);
        // Logged out, the name field shows the guest label and the purchase count is blank.
        assertEquals("登录/注册", shown(main, R.id.name));
        assertEquals("", shown(main, R.id.purchase_order_num));
        click(main, R.id.ll_userinfo_workbench);
        assertEquals(UserLoginActivity.class.getName(), startedScreen(main));
    }

    @Test
    public void theMicroShopEntryOffersToOpenAShopToAUserWithoutOne() {
        login("13700000102");
        MainActivity main = mainOnTab(3);
        click(main, R.id.micro_shop);
        assertEquals(MyMicroShopOpenUpActivity.class.getName(), startedScreen(main));
    }

    @Test
    public void loggingOutInTheSettingsReturnsToTheHomeTab() {
        login("13700000103");
        MainActivity main = mainOnTab(3);
        click(main, R.id.setting);
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The settings screen is built from the Intent the workbench started, so its result can be
        // returned to the main screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        click(settings, R.id.btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click posts work to the main looper, and idling runs it before the
        // finishing state and result are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        // Result code 10 is what the main screen receives below.
        assertEquals(10, shadowOf(settings).getResultCode());
        assertFalse(UserManager.getInstance().isLoggedIn(settings));
        assertEquals("", UserManager.getInstance().getToken());

        shadowOf(main).receiveResult(opened, shadowOf(settings).getResultCode(), null);
        // The returned result switches the main screen back to the fragment tagged mHomeFragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("mHomeFragment").isVisible());
    }
}
