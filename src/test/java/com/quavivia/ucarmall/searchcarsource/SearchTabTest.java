package com.quavivia.ucarmall.searchcarsource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.publishcarsource.activity.PublishCarSourceActivity;
import com.quavivia.ucarmall.searchcarsource.acrivity.CityChooseActivity;
import com.quavivia.ucarmall.searchcarsource.carbrands.activity.CarBrandChooseActivity;
import com.quavivia.ucarmall.user.activity.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.restartServer;
import static com.quavivia.ucarmall.AppTestSupport.rowTexts;
import static com.quavivia.ucarmall.AppTestSupport.searchTab;
import static com.quavivia.ucarmall.AppTestSupport.seedStateLoggedOut;
import static com.quavivia.ucarmall.AppTestSupport.stopServer;
import static com.quavivia.ucarmall.AppTestSupport.tapRow;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car-source tab of the main screen (SearchFragment) against the stand-in's four seeded cars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SearchTabTest {
    private static final String ACCORD = "雅阁 2018款 230TURBO 舒适版";
    private static final String LAVIDA = "朗逸 2019款 1.5L 自动舒适版";
    private static final String BMW = "宝马3系 2019款 320Li M运动套装";
    private static final String AUDI = "奥迪A4L 2019款 40 TFSI 进取型";

    private MainActivity main;
    private View search;
    private RecyclerView list;

    @Before
    public void start() throws ReflectiveOperationException {
        seedStateLoggedOut();
    }

    @Test
    public void listsTheCarsOnSaleNewestFirst() {
        openSearchTab();
        assertEquals(asList(ACCORD, LAVIDA, BMW, AUDI), names());
        View accord = list.getChildAt(0);
        assertEquals("杭州", text(accord, R.id.tv_city_name_main_page));
        assertEquals("5.2万公里", text(accord, R.id.tv_miles_main_page));
        assertEquals("北京优车汽车贸易有限公司", text(accord, R.id.tv_latest_car_company_main_page));
        assertEquals("认证后可见", text(accord, R.id.tv_latest_trade_price_main_page));
        assertEquals("14.8万元", text(accord, R.id.tv_latest_retail_price_main_page));
        assertEquals(View.GONE, accord.findViewById(R.id.tv_latest_no_have_firstpay).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.tv_latest_no_have_firstpay).getVisibility());
    }

    @Test
    public void carTypeFilterReloadsWithThatTypeOnly() {
        openSearchTab();
        assertEquals(asList(LAVIDA, AUDI), reloadAfter(() -> check(R.id.radioBtn_search_new_car_source)));
        assertEquals(asList(ACCORD, BMW), reloadAfter(() -> check(R.id.radioBtn_search_second_car_source)));
    }

    @Test
    public void priceSortReordersTheList() {
        openSearchTab();
        RecyclerView sorts = search.findViewById(R.id.recycler_popwindow);
        tap(R.id.tv_price_sort_search);
        shadowOf(getMainLooper()).idle();
        assertEquals(asList(LAVIDA, ACCORD, BMW, AUDI),
                reloadAfter(() -> tapRow(sorts, R.id.tv_sort_price_item, "价格从低到高")));
        assertEquals("价格从低到高", text(search, R.id.tv_price_sort_search));
        assertEquals(View.GONE, search.findViewById(R.id.ll_popwindow_price).getVisibility());

        tap(R.id.tv_price_sort_search);
        shadowOf(getMainLooper()).idle();
        assertEquals(asList(AUDI, BMW, ACCORD, LAVIDA),
                reloadAfter(() -> tapRow(sorts, R.id.tv_sort_price_item, "价格从高到低")));
    }

    @Test
    public void pickedCityFiltersTheList() {
        openSearchTab();
        tap(R.id.container_location_address_search);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1010, pick.requestCode);
        CityChooseActivity picker = Robolectric.buildActivity(CityChooseActivity.class, pick.intent).setup().get();
        RecyclerView cities = picker.findViewById(R.id.rcyclerViewCity);
        waitFor(() -> rowTexts(cities, R.id.tvCity).contains("杭州"));
        tapRow(cities, R.id.tvCity, "杭州");
        assertTrue(picker.isFinishing());

        assertEquals(asList(ACCORD), reloadAfter(() -> shadowOf(main).receiveResult(pick.intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent())));
        assertEquals("杭州", text(search, R.id.tv_search_city));
    }

    @Test
    public void pickedBrandFiltersTheList() {
        openSearchTab();
        tap(R.id.tv_b_search);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1012, pick.requestCode);
        CarBrandChooseActivity picker = Robolectric.buildActivity(CarBrandChooseActivity.class, pick.intent).setup().get();
        RecyclerView brands = picker.findViewById(R.id.rcyclerViewCarBrand);
        waitFor(() -> rowTexts(brands, R.id.tv_car_brand_list_item_body).contains("宝马"));
        tapRow(brands, R.id.tv_car_brand_list_item_body, "宝马");
        assertTrue(picker.isFinishing());

        assertEquals(asList(BMW), reloadAfter(() -> shadowOf(main).receiveResult(pick.intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent())));
        assertEquals("宝马", text(search, R.id.tv_b_search));
    }

    @Test
    public void publishEntryAsksForLoginThenOffersNewAndSecondHand() {
        openSearchTab();
        tap(R.id.publish_car_source);
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13800000031");
        tap(R.id.publish_car_source);
        shadowOf(getMainLooper()).idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        RecyclerView types = windows.get(windows.size() - 1).findViewById(R.id.recycler_popwindow);
        assertEquals(asList("新车", "二手车"), rowTexts(types, R.id.tv_sort_price_item));
        tapRow(types, R.id.tv_sort_price_item, "二手车");
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishCarSourceActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2", publish.getStringExtra("tag"));
    }

    /** Codes 991-998 with nothing loaded show the net-error view; a tap on it loads again. */
    @Test
    public void netErrorViewShowsWhenTheServerIsDownAndRetriesOnTap() throws ReflectiveOperationException {
        stopServer();
        try {
            showSearchTab();
            waitFor(() -> search.findViewById(R.id.ll_common_net_error).getVisibility() == View.VISIBLE);
        } finally {
            restartServer();
        }
        View netError = search.findViewById(R.id.ll_common_net_error);
        assertTrue(netError.performClick());
        waitFor(() -> list.getChildCount() == 4);
        assertEquals(View.GONE, netError.getVisibility());
    }

    private void openSearchTab() {
        showSearchTab();
        waitFor(() -> list.getChildCount() > 0);
    }

    private void showSearchTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        search = searchTab(main);
        list = search.findViewById(R.id.recycler_view_main_search);
    }

    private List<String> names() {
        return rowTexts(list, R.id.tv_latest_car_name_main_page);
    }

    /** Does what the user does, then waits until the list shows other rows and returns their names. */
    private List<String> reloadAfter(Runnable action) {
        List<String> before = names();
        action.run();
        waitFor(() -> !names().equals(before));
        return names();
    }

    private void tap(int id) {
        shadowOf(getMainLooper()).idle();
        assertTrue(search.findViewById(id).performClick());
    }

    /** A radio button has no click listener of its own: its group reports the check. */
    private void check(int id) {
        search.findViewById(id).performClick();
        assertTrue(((RadioButton) search.findViewById(id)).isChecked());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
