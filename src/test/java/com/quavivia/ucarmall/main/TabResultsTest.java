package com.quavivia.ucarmall.main;

import android.app.Activity;
import android.content.Intent;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.searchcarsource.acrivity.CityChooseActivity;
import com.quavivia.ucarmall.searchcarsource.carbrands.activity.CarBrandChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavivia.ucarmall.AppTestSupport.click;
import static com.quavivia.ucarmall.AppTestSupport.mainOnTab;
import static com.quavivia.ucarmall.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabResultsTest {

    @Test
    public void theChosenCityAndBrandReachTheCarSourceTab() {
        MainActivity main = mainOnTab(1);
        click(main, R.id.container_location_address_search);
        Intent city = shadowOf(main).getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), city.getComponent().getClassName());
        shadowOf(main).receiveResult(city, Activity.RESULT_OK, new Intent()
                .putExtra(CityChooseActivity.EXTRA_CITY_NAME, "上海").putExtra(CityChooseActivity.EXTRA_CITY_ID, "2"));
        assertEquals("上海", text(main, R.id.tv_search_city).getText().toString());

        click(main, R.id.tv_b_search);
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(CarBrandChooseActivity.class.getName(), brand.getComponent().getClassName());
        // the brand chooser answers with result code 0, as CarBrandChooseActivity does
        shadowOf(main).receiveResult(brand, 0, new Intent()
                .putExtra(CarBrandChooseActivity.EXTRA_BRAND_NAME, "宝马").putExtra(CarBrandChooseActivity.EXTRA_BRAND_ID, "2"));
        assertEquals("宝马", text(main, R.id.tv_b_search).getText().toString());
    }
}
