/*
 * Robolectric tests that open the buyer's car detail by tapping the BMW row on the main screen's
 * car-source tab. They check the fields the detail shows, and where its order and call actions
 * lead, for three users: nobody logged in, a logged-in buyer and the seller of that car. Each test
 * starts from the seeded logged-out state. A test that logs in does so before the screen is built,
 * so the detail loads with that user's rights. openFromSearchTab stores the intent that opened the
 * detail in a field, so a test can compare the car id it carried with the id passed on to the
 * purchase screen.
 */
package com.quavivia.ucarmall.searchcarsource;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.order.purchasing.CarPurchaseActivity;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceDetailsActivity;
import com.quavivia.ucarmall.user.activity.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quavivia.ucarmall.AppTestSupport.click;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.rowTexts;
import static com.quavivia.ucarmall.AppTestSupport.searchTab;
import static com.quavivia.ucarmall.AppTestSupport.seedStateLoggedOut;
import static com.quavivia.ucarmall.AppTestSupport.tapRow;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buyer's car detail, opened from a row of the car-source tab; the car is the seeded seller's used BMW. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CarSourceDetailsTest {
    /**
     * Exact name of the seeded car. The list row is picked by this text, and the detail counts as
     * ready only when its title equals it, so a changed seed name stalls both waits.
     */
    private static final String BMW = "宝马3系 2019款 320Li M运动套装";

    /**
     * Set by each openFromSearchTab call and null before it. It is read after the order tap to
     * check that car_id passes through unchanged.
     */
    private Intent opened;

    @Before
    public void start() throws ReflectiveOperationException {
        // Every test begins with no user. Tests that need one call login after this reset, and
        // before the screen is built.
        seedStateLoggedOut();
    }

    @Test
    public void showsTheCarWithTheWholesalePriceHiddenAndOrderingAsksForLogin() {
        CarSourceDetailsActivity detail = openFromSearchTab();
        // With nobody logged in, the wholesale price shows a placeholder and the first payment
        // shows "--", while the retail fields below are filled from the car's data.
        assertEquals("认证后可见", text(detail, R.id.tv_wholesale_price_car_source_details));
        assertEquals("--", text(detail, R.id.tv_first_payment_car_source_details));
        assertEquals("23.5万", text(detail, R.id.tv_sale_price_car_source_details));
        assertEquals("北京", text(detail, R.id.tv_car_no_city_car_source_details));
        assertEquals("3.5万公里", text(detail, R.id.tv_mileage_car_source_details));
        assertEquals("国五", text(detail, R.id.tv_env_standards_car_source_details));
        assertEquals("运营", text(detail, R.id.tv_used_type_car_source_details));
        assertEquals("2019-05-01", text(detail, R.id.tv_card_time_car_source_details));
        assertEquals("2天", text(detail, R.id.tv_sale_days_car_source_details));
        assertEquals("一手车，4S店保养。", text(detail, R.id.tv_desc_car_source_details));
        assertEquals("北京优车汽车贸易有限公司", text(detail, R.id.tv_company_name_car_source_details));

        // Ordering while logged out starts the login screen, not the purchase screen.
        // getNextStartedActivity returns the latest started intent.
        click(detail, R.id.tv_order_car_source_details);
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBuyerWithoutCompanyCertificateStillSeesNoWholesalePriceAndOrdersThisCar() {
        // The buyer logs in before the detail is built, yet the wholesale price stays hidden, as
        // it does for a logged-out user.
        login("13800000052");
        CarSourceDetailsActivity detail = openFromSearchTab();
        assertEquals("认证后可见", text(detail, R.id.tv_wholesale_price_car_source_details));

        click(detail, R.id.tv_order_car_source_details);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(CarPurchaseActivity.class.getName(), order.getComponent().getClassName());
        // The car_id extra that the list row put into the detail's intent is forwarded unchanged
        // to the purchase screen.
        assertEquals(opened.getStringExtra("car_id"), order.getStringExtra("car_id"));
    }

    @Test
    public void theCertifiedSellerSeesTheWholesalePriceAndCannotOrderTheOwnCar() {
        // The logged-in account is this car's seller: the wholesale price is shown and the whole
        // bottom order bar is GONE rather than disabled.
        login("13900000001");
        CarSourceDetailsActivity detail = openFromSearchTab();
        assertEquals("22万", text(detail, R.id.tv_wholesale_price_car_source_details));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_order_car_source_details).getVisibility());
    }

    @Test
    public void callingTheSellerDialsTheCarPhoneOnceCallPhoneIsGranted() {
        // The permission is granted before the detail is built. The call tap then opens a
        // confirmation dialog, and its positive button starts the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CarSourceDetailsActivity detail = openFromSearchTab();
        click(detail, R.id.tv_call_car_source_details);
        // performClick returns true only if a click listener ran, so this also proves the positive
        // button is wired.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick());
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }

    /** Taps the BMW's row on the car-source tab and opens the screen it starts, once it is filled. */
    private CarSourceDetailsActivity openFromSearchTab() {
        // A fresh MainActivity on every call. setup drives it through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = searchTab(main).findViewById(R.id.recycler_view_main_search);
        // The list is filled after setup returns, so the row is tapped only once the BMW name
        // appears in it.
        waitFor(() -> rowTexts(list, R.id.tv_latest_car_name_main_page).contains(BMW));
        tapRow(list, R.id.tv_latest_car_name_main_page, BMW);
        // The intent the row tap started is kept and reused to build the detail, so the detail
        // gets the same extras, including car_id.
        opened = shadowOf(main).getNextStartedActivity();
        CarSourceDetailsActivity detail = Robolectric.buildActivity(CarSourceDetailsActivity.class, opened).setup().get();
        // Waits until the title shows the BMW, which means the detail data is bound; the field
        // assertions in the tests rely on this.
        waitFor(() -> BMW.equals(text(detail, R.id.tv_car_name_car_source_details)));
        return detail;
    }

    private static String text(CarSourceDetailsActivity detail, int id) {
        // Assumes the id names a TextView in this activity. Any other view throws on the cast, and
        // an absent id gives a null.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
