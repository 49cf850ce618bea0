package com.quavivia.ucarmall.searchcarsource;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.searchcarsource.acrivity.CityChooseActivity;
import com.quavivia.ucarmall.searchcarsource.carbrands.activity.CarBrandChooseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.quavivia.ucarmall.AppTestSupport.restartServer;
import static com.quavivia.ucarmall.AppTestSupport.rowTexts;
import static com.quavivia.ucarmall.AppTestSupport.seedStateLoggedOut;
import static com.quavivia.ucarmall.AppTestSupport.stopServer;
import static com.quavivia.ucarmall.AppTestSupport.tapRow;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city and brand pickers: the first open downloads the list and caches it (greenDAO) with the
 * server's version and hot ids (SearchDataPrefs); once the app starts again with that version, the
 * server answers "unchanged" with empty lists and the picker shows the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchPickersTest {
    /**
     * A single instance for the process. Its loaded flags and versions carry over between tests
     * unless reset.
     */
    private final CarSourceSearchManager manager = CarSourceSearchManager.getInstance();

    @Before
    public void start() throws ReflectiveOperationException {
        seedStateLoggedOut();
        // nothing loaded yet in this process (the manager outlives the tests of a sandbox)
        manager.setCitiesLoaded(false);
        manager.setBrandsLoaded(false);
    }

    @Test
    public void cityPickerShowsTheCachedCitiesAndStoredHotCitiesWhenTheVersionIsUnchanged() {
        List<String> cities = cityRows(openCities());
        // These 18 rows come from the first download. The same list must come back from the cache
        // after the restart.
        assertEquals(18, cities.size());
        // The version can be stored after the rows appear. Restarting before it is stored would
        // read back an older version.
        waitFor(() -> manager.getCitiesDataVersion() == 1);

        restartApp();
        // install reads the stored version back. A value of 1 shows it survived the restart.
        assertEquals(1, manager.getCitiesDataVersion());
        CityChooseActivity cached = openCities();
        assertEquals(cities, cityRows(cached));
        // Child 2 of the list holds the hot-city grid, filled from the hot ids stored with the
        // cache.
        assertEquals(asList("北京", "上海", "广州", "深圳", "杭州", "成都"), header(cached, 2, R.id.tvName));
    }

    /** A hot city of the header is picked as a city of the list is: with RESULT_OK. */
    @Test
    public void aHotCityIsPickedWithResultOk() {
        CityChooseActivity picker = openCities();
        waitFor(() -> header(picker, 2, R.id.tvName).contains("杭州"));
        // The tap goes to the nested grid inside row 2, not to a row of the main list.
        tapRow(picker.<RecyclerView>findViewById(R.id.rcyclerViewCity).getChildAt(2).findViewById(R.id.rvCity), R.id.tvName, "杭州");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The key is spelled "city_nam". The search tab reads the same key.
        assertEquals("杭州", shadowOf(picker).getResultIntent().getStringExtra("city_nam"));
    }

    /** No server on the first open: the picker falls back to the cache, with no hot ids stored yet. */
    @Test
    public void offlineCityPickerShowsTheNationwideChoiceWithoutHotCities() throws ReflectiveOperationException {
        stopServer();
        try {
            CityChooseActivity offline = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
            // Row 1 holds the nationwide entry, which shows even without a download.
            waitFor(() -> header(offline, 1, R.id.tvName).equals(asList("全国")));
            assertEquals(Collections.emptyList(), header(offline, 2, R.id.tvName));
        } finally {
            // The restart is in finally so that a failed assertion does not leave the server down
            // for later tests.
            restartServer();
        }
    }

    @Test
    public void brandPickerReplacesTheCacheOnANewVersionAndReadsItWhenUnchanged() {
        List<String> brands = brandRows(openBrands());
        assertEquals(asList("奥迪", "宝马", "本田", "大众", "丰田", "吉利"), brands);
        waitFor(() -> manager.getBrandsDataVersion() == 1);
        // the server has moved on since version 0: the list is downloaded again and replaces the cache
        manager.setBrandsDataVersion(0);
        manager.setBrandsLoaded(false);
        openBrands();
        // The version returns to 1 only after the new download has replaced the cache.
        waitFor(() -> manager.getBrandsDataVersion() == 1);

        restartApp();
        assertEquals(1, manager.getBrandsDataVersion());
        CarBrandChooseActivity cached = openBrands();
        assertEquals(brands, brandRows(cached));
        // The brand header is row 0, not row 2 as for cities. Four of the six brands are hot.
        assertEquals(asList("奥迪", "宝马", "大众", "丰田"), header(cached, 0, R.id.tv_car_brand_header_item));
    }

    /** The "不限品牌" row shows before (or without) the brand list: picking it answers brand 0. */
    @Test
    public void noBrandLimitRowAnswersBrandZeroWithoutTheBrandList() throws ReflectiveOperationException {
        stopServer();
        try {
            CarBrandChooseActivity offline = Robolectric.buildActivity(CarBrandChooseActivity.class).setup().get();
            // Offline, no list ever arrives, so waiting for one would time out. One idle is enough
            // for the fixed row.
            shadowOf(getMainLooper()).idle();
            tapRow(offline.findViewById(R.id.rcyclerViewCarBrand), R.id.tvCity, "不限品牌");
            assertEquals(Activity.RESULT_OK, shadowOf(offline).getResultCode());
            // The brand id comes back as the string "0", not as an int extra.
            assertEquals("0", shadowOf(offline).getResultIntent().getStringExtra("brand_id"));
            assertEquals("不限品牌", shadowOf(offline).getResultIntent().getStringExtra("brand_name"));
        } finally {
            restartServer();
        }
    }

    /** The process ends and the app starts again: the loaded flags are gone, the versions are read back. */
    private void restartApp() {
        manager.install(RuntimeEnvironment.getApplication());
        manager.setCitiesLoaded(false);
        // The loaded flags are cleared after install, because install alone leaves the in-memory
        // flags as they were.
        manager.setBrandsLoaded(false);
    }

    private static CityChooseActivity openCities() {
        CityChooseActivity picker = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        waitFor(() -> cityRows(picker).contains("北京"));
        return picker;
    }

    private static CarBrandChooseActivity openBrands() {
        CarBrandChooseActivity picker = Robolectric.buildActivity(CarBrandChooseActivity.class).setup().get();
        waitFor(() -> brandRows(picker).contains("奥迪"));
        return picker;
    }

    private static List<String> cityRows(CityChooseActivity picker) {
        return rowTexts(picker.findViewById(R.id.rcyclerViewCity), R.id.tvCity);
    }

    private static List<String> brandRows(CarBrandChooseActivity picker) {
        return rowTexts(picker.findViewById(R.id.rcyclerViewCarBrand), R.id.tv_car_brand_list_item_body);
    }

    /** The names in the grid of the picker's header row. */
    private static List<String> header(Activity picker, int row, int nameId) {
        // Both pickers nest an rvCity grid in their header rows. Only the outer list id differs.
        RecyclerView list = picker.findViewById(picker instanceof CityChooseActivity ? R.id.rcyclerViewCity : R.id.rcyclerViewCarBrand);
        return rowTexts(list.getChildAt(row).findViewById(R.id.rvCity), nameId);
    }
}
