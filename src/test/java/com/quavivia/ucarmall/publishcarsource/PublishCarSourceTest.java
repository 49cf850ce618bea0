/*
 * Robolectric tests of the car-source publish form and its pickers against the test server.
 * openForm logs in a seller unused elsewhere and opens the form through PublishTypeNavigator with
 * a tag, so the seeded cars stay untouched. Pickers are exercised either for real, by opening them
 * and returning with handBack, or skipped by pick, which feeds a ready result to the form. Other
 * tests cover the input filters, the new/used row switching and the required-field order. The
 * remaining tests save and read the car back through the API or the seller's management list.
 */
package com.quavivia.ucarmall.publishcarsource;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.order.model.Image;
import com.quavivia.ucarmall.publishcarsource.activity.CarBrandSelectActivity;
import com.quavivia.ucarmall.publishcarsource.activity.CarColorActivity;
import com.quavivia.ucarmall.publishcarsource.activity.ImageManagerActivity;
import com.quavivia.ucarmall.publishcarsource.activity.PublishCarSourceActivity;
import com.quavivia.ucarmall.publishcarsource.timepicker.dialog.TimePickerDialog;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceManageActivity;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceManagerDetailActivity;
import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.quavivia.ucarmall.AppTestSupport.tap;
import static com.quavivia.ucarmall.AppTestSupport.call;
import static com.quavivia.ucarmall.AppTestSupport.closeScreens;
import static com.quavivia.ucarmall.AppTestSupport.handBack;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.openStarted;
import static com.quavivia.ucarmall.AppTestSupport.screen;
import static com.quavivia.ucarmall.AppTestSupport.tapRowShowing;
import static com.quavivia.ucarmall.AppTestSupport.text;
import static com.quavivia.ucarmall.AppTestSupport.type;
import static com.quavivia.ucarmall.AppTestSupport.uploadFromAlbum;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishCarSourceTest {

    @After
    public void closeTheScreens() {
        // Runs after every test so the form and picker screens are not left open for the next
        // test.
        closeScreens();
    }

    /** The publish form as the navigator opens it, for a seller of our own (the seeded cars stay untouched). */
    private static PublishCarSourceActivity openForm(String seller, String tag) {
        // Logs in first so the form prefills this seller's phone, then starts the form from a
        // blank host and returns the started form.
        login(seller);
        Activity host = screen(Activity.class, null);
        PublishTypeNavigator.getInstance().openPublishCarSource(host, tag);
        return openStarted(host, PublishCarSourceActivity.class);
    }

    private static String shown(Activity activity, int id) {
        return text(activity, id).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row and hands back the result the picker it opens would give. */
    private static void pick(PublishCarSourceActivity form, int row, Intent result) {
        tap(form, row);
        // Returns the result for the started picker intent without building the picker, as if it
        // had finished with RESULT_OK.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private static boolean checked(Activity activity, int id) {
        // The checked state is read from the left compound drawable (index 0), compared by the
        // drawable resource it was created from.
        return shadowOf(text(activity, id).getCompoundDrawables()[0]).getCreatedFromResId()
                == R.drawable.ucar_selling_pick_up_checked;
    }

    @Test
    public void theTagOpensTheFormForAUsedOrANewCarWithThePhoneFilledInAndOnSale() {
        // Tag "2" opens the used-car form with the login's phone filled in, used and on-sale
        // checked, and the plate row shown.
        PublishCarSourceActivity used = openForm("13600000001", "2");
        assertEquals("发布车源", shown(used, R.id.title_bar_text));
        assertEquals("13600000001", shown(used, R.id.phone));
        assertTrue(checked(used, R.id.car_type_second_hand));
        assertEquals(View.VISIBLE, visibility(used, R.id.number_plate_layout));
        assertTrue(checked(used, R.id.is_sale));
        assertFalse(checked(used, R.id.is_not_sale));

        // the publish entry of the app (AppConfigProvider.openPublish) passes "0": a new car
        PublishCarSourceActivity fresh = openForm("13600000001", "0");
        assertTrue(checked(fresh, R.id.car_type_new));
        assertEquals(View.GONE, visibility(fresh, R.id.number_plate_layout));
    }

    @Test
    public void switchingNewAndUsedShowsTheRowsOfThatKind() {
        PublishCarSourceActivity form = openForm("13600000002", "1");
        // Rows shown only for used cars; newRows lists the rows shown only for new cars.
        int[] usedRows = {R.id.initial_license_date_layout, R.id.number_plate_layout, R.id.use_type_layout,
                R.id.high_insurance_date_layout, R.id.license_plate_address_layout, R.id.environmental_standards_layout};
        int[] newRows = {R.id.engine_no_layout, R.id.car_level_layout, R.id.inner_color_layout, R.id.first_payment_layout};

        tap(form, R.id.car_type_second_hand);
        for (int row : usedRows) {
            assertEquals(View.VISIBLE, visibility(form, row));
        }
        for (int row : newRows) {
            assertEquals(View.GONE, visibility(form, row));
        }
        // Mileage is required for used cars and its hint says so; for new cars the hint is empty.
        assertEquals("必填", ((TextView) form.findViewById(R.id.mileage)).getHint().toString());
        assertTrue(checked(form, R.id.car_type_second_hand));

        tap(form, R.id.car_type_new);
        for (int row : usedRows) {
            assertEquals(View.GONE, visibility(form, row));
        }
        for (int row : newRows) {
            assertEquals(View.VISIBLE, visibility(form, row));
        }
        assertEquals("", ((TextView) form.findViewById(R.id.mileage)).getHint().toString());
        assertTrue(checked(form, R.id.car_type_new));
    }

    @Test
    public void brandThenSeriesThenModelFillsTheBrandField() {
        PublishCarSourceActivity form = openForm("13600000006", "1");
        tap(form, R.id.brand_layout);
        CarBrandSelectActivity picker = openStarted(form, CarBrandSelectActivity.class);
        assertEquals("选择品牌车型", shown(picker, R.id.title_bar_text));
        // Each tap fills the next column: the brand tap loads the series, and the series tap loads
        // the models. The model tap sets the picker's result.
        tapRowShowing(picker.findViewById(R.id.cp_city_recyclerview), "奥迪");
        tapRowShowing(picker.findViewById(R.id.second_recycler_view), "奥迪Q5L");
        tapRowShowing(picker.findViewById(R.id.third_recycler_view), "奥迪Q5L 2018款 40 TFSI 荣享进取型");

        // The result carries a CarModelBean under "car_brand" with the brand and series ids of the
        // picked model.
        CarModelBean model = (CarModelBean) shadowOf(picker).getResultIntent().getSerializableExtra("car_brand");
        assertEquals(1, model.getBrand_id());
        assertEquals(102, model.getSeries_id());
        handBack(form, picker);
        assertEquals("奥迪Q5L 2018款 40 TFSI 荣享进取型", shown(form, R.id.brand));
    }

    @Test
    public void photosAreAddedAndRemovedByKindAndTheWholeListComesBack() throws IOException {
        PublishCarSourceActivity form = openForm("13600000007", "1");
        tap(form, R.id.assess_icon);
        ImageManagerActivity assess = openStarted(form, ImageManagerActivity.class);
        assertEquals("评估照片", shown(assess, R.id.title_bar_text));
        RecyclerView grid = assess.findViewById(R.id.recycler_view);
        // A fresh grid holds only the add tile. After an album upload it holds the photo plus the
        // tile.
        waitFor(() -> grid.getChildCount() == 1); // the add tile
        assertTrue(grid.getChildAt(0).performClick());
        uploadFromAlbum(assess);
        waitFor(() -> grid.getChildCount() == 2);
        // The right title-bar text returns the photos, and the form shows the count for that kind.
        tap(assess, R.id.title_bar_right_text);
        handBack(form, assess);
        assertEquals("(1张)", shown(form, R.id.assess_number));

        // the document photos show none of the assessment photos; one is added, then removed
        tap(form, R.id.document_icon);
        ImageManagerActivity documents = openStarted(form, ImageManagerActivity.class);
        RecyclerView documentGrid = documents.findViewById(R.id.recycler_view);
        waitFor(() -> documentGrid.getChildCount() == 1);
        assertTrue(documentGrid.getChildAt(0).performClick());
        uploadFromAlbum(documents);
        waitFor(() -> documentGrid.getChildCount() == 2);
        // Tapping the photo in row 0 asks to delete it; the positive button removes it, leaving
        // only the add tile.
        assertTrue(documentGrid.getChildAt(0).performClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> documentGrid.getChildCount() == 1);
        documents.onBackPressed();

        // Going back still returns the whole list, including the assessment photo of type "1" that
        // the document grid never showed. The form then counts 1 assessment photo and 0 document
        // photos.
        List<Image> images = JSON.parseArray(shadowOf(documents).getResultIntent().getStringExtra("images"), Image.class);
        assertEquals(1, images.size());
        assertEquals("1", images.get(0).getType());
        handBack(form, documents);
        assertEquals("(1张)", shown(form, R.id.assess_number));
        assertEquals("(0张)", shown(form, R.id.document_number));
    }

    @Test
    public void submittingCreatesTheCarWhichTheSellersListThenShows() {
        PublishCarSourceActivity form = openForm("13600000008", "2");
        text(form, R.id.serial_number).setText("2");
        text(form, R.id.mileage).setText("3.5");
        text(form, R.id.wholesale_price).setText("12.5");
        // The brand, colour and city are handed back as picker results without opening the
        // pickers.
        pick(form, R.id.brand_layout, new Intent().putExtra("car_brand", new CarModelBean(null, 40201, 4, 402, "思域 2019款 220TURBO CVT 劲动版")));
        pick(form, R.id.color_layout, new Intent().putExtra("color_name", "白色"));
        pick(form, R.id.address_layout, new Intent().putExtra("city_nam", "上海").putExtra("city_id", "2"));
        tap(form, R.id.is_not_sale); // kept off the public car lists
        tap(form, R.id.save);
        waitFor(form::isFinishing);

        // Saving finishes the form and opens the seller's car management list, which holds exactly
        // this car because the seller is new.
        CarSourceManageActivity manage = openStarted(form, CarSourceManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recycler_view_car_source_manage);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("思域 2019款 220TURBO CVT 劲动版", rowText(row, R.id.tv_latest_car_name_car_source_manage_item));
        // Mileage entered as 3.5 is shown in 万 kilometres.
        assertEquals("3.5万公里", rowText(row, R.id.tv_mileage_car_source_manage_item));
        assertEquals("上海", rowText(row, R.id.tv_city_name_car_source_manage_item));
        assertEquals("未上架", rowText(row, R.id.tv_is_sale_manage));
    }

    @Test
    public void editingFillsTheFormFromTheCarAndSavingUpdatesIt() {
        login("13600000009");
        // The car is created through the API with the price in fen and mileage in kilometres. The
        // form must convert them: 35000 shows as 3.5 and 23500000 as 23.5.
        String carId = call("/car/save", "type", "2", "model_id", "20101", "inventory_num", "4",
                "exterior_color", "黑色", "car_phone", "13600000009", "mileage", "35000", "network_price", "23500000",
                "factory_date", "2019-05-01", "card_time", "2019-06-01", "used_type", "3", "is_sale", "2")
                .getString("car_id");
        Activity host = screen(Activity.class, null);
        CarSourceSearchManager.getInstance().startCarSourceDetail(host, carId);
        CarSourceManagerDetailActivity detail = openStarted(host, CarSourceManagerDetailActivity.class);
        waitFor(() -> shown(detail, R.id.tv_car_name_car_source_manager_details).length() > 0);
        tap(detail, R.id.title_bar_right_icon);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The right icon opens a popup window; the newest window view holds its menu list, where
        // the edit row is tapped.
        tapRowShowing(windows.get(windows.size() - 1).findViewById(R.id.recycler_popwindow), "编辑信息");

        PublishCarSourceActivity form = openStarted(detail, PublishCarSourceActivity.class);
        assertEquals("编辑车源", shown(form, R.id.title_bar_text));
        assertTrue(checked(form, R.id.car_type_second_hand));
        assertEquals("4", shown(form, R.id.serial_number));
        assertEquals("宝马3系 2019款 320Li M运动套装", shown(form, R.id.brand));
        assertEquals("3.5", shown(form, R.id.mileage));
        assertEquals("23.5", shown(form, R.id.network_price));
        // The manufacture date shows only year and month, yet the saved record below keeps its
        // stored day.
        assertEquals("2019-05", shown(form, R.id.manufacture_date));
        assertEquals("2019-06-01", shown(form, R.id.initial_license_date));
        assertEquals("营运转非营运", shown(form, R.id.use_type));
        assertTrue(checked(form, R.id.is_not_sale));

        // Changing 23.5 to 22.8 saves 22800000. Untouched fields, including used type and mileage,
        // keep their stored values.
        text(form, R.id.network_price).setText("22.8");
        tap(form, R.id.save);
        waitFor(form::isFinishing);
        JSONObject saved = call("/car/detail", "car_id", carId);
        assertEquals("22800000", saved.getString("network_price"));
        assertEquals("2019-05-01", saved.getString("factory_date"));
        assertEquals("3", saved.getString("used_type"));
        assertEquals("35000", saved.getString("mileage"));
    }

    @Test
    public void submitNamesTheFirstMissingRequiredField() {
        PublishCarSourceActivity form = openForm("13600000010", "2");
        // Clearing the prefilled phone makes it the last missing field. Each save then names the
        // first field still missing, in order: stock number, brand, mileage, colour, phone.
        text(form, R.id.phone).setText("");
        tap(form, R.id.save);
        assertEquals("请输入正确的库存编号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.serial_number, "1");
        tap(form, R.id.save);
        assertEquals("请输入正确的品牌车型", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.brand_layout, new Intent().putExtra("car_brand", new CarModelBean(null, 40201, 4, 402, "思域")));
        tap(form, R.id.save);
        assertEquals("请输入正确的表显里程", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.car_type_new); // a new car needs no mileage
        tap(form, R.id.save);
        assertEquals("请输入正确的车身颜色", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.color_layout, new Intent().putExtra("color_name", "白色"));
        tap(form, R.id.save);
        assertEquals("请输入正确的购车联系电话", ShadowToast.getTextOfLatestToast());
        // Every save failed validation, so the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFieldsTakeOnlyWhatTheirFiltersAllow() {
        PublishCarSourceActivity form = openForm("13600000011", "1");
        type(form, R.id.network_price, "1999.123456"); // price in 万: at most 2000, four decimals
        assertEquals("1999.1234", shown(form, R.id.network_price));
        // The last 1 is refused because 2001 would exceed the 2000 cap, leaving 200.
        type(form, R.id.wholesale_price, "2001");
        assertEquals("200", shown(form, R.id.wholesale_price));
        // The leading 0 is refused and 3 is kept; the 1 and the final 0 are refused because 31 and
        // 30 exceed ten.
        type(form, R.id.key_number, "0310"); // keys: one to ten, no zero typed
        assertEquals("3", shown(form, R.id.key_number));
        text(form, R.id.phone).setText("");
        // Non-digits are dropped and the 20-digit cap keeps only 1234567 of the trailing digits.
        type(form, R.id.phone, "+86 138-0000-0000 ext 123456789"); // digits only, at most 20
        assertEquals("86138000000001234567", shown(form, R.id.phone));
        // Emoji characters are dropped; the counter shows the 7 characters kept against the 1000
        // limit.
        type(form, R.id.note, "车况好\uD83D\uDE00，无事故\u2764\uFE0F");
        assertEquals("车况好，无事故", shown(form, R.id.note));
        assertEquals("7/1000", shown(form, R.id.note_number));
    }

    @Test
    public void aPickedColourFillsTheExteriorColour() {
        PublishCarSourceActivity form = openForm("13600000003", "1");
        tap(form, R.id.color_layout);
        CarColorActivity colors = openStarted(form, CarColorActivity.class);
        assertEquals("车身颜色", shown(colors, R.id.title_bar_text));
        tapRowShowing(colors.findViewById(R.id.recycler_view), "红色");
        tap(colors, R.id.title_bar_right_text);
        handBack(form, colors);
        assertEquals("红色", shown(form, R.id.color));
    }

    @Test
    public void eachColourSwatchKeepsItsOwnColour() {
        RecyclerView list = screen(CarColorActivity.class, null).findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 1);
        // Row 0 must be opaque black and row 1 opaque white; each row's GradientDrawable keeps its
        // own colour.
        assertEquals(0xff000000, swatch(list, 0).getColor().getDefaultColor()); // 黑色
        assertEquals(0xffffffff, swatch(list, 1).getColor().getDefaultColor()); // 白色
    }

    private static GradientDrawable swatch(RecyclerView list, int row) {
        return (GradientDrawable) list.getChildAt(row).findViewById(R.id.icon).getBackground();
    }

    @Test
    public void theUseTypeListAsksForAChoiceThenFillsTheField() {
        PublishCarSourceActivity form = openForm("13600000004", "2");
        tap(form, R.id.use_type_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("使用性质", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // Confirming with nothing chosen shows a toast and leaves the dialog open.
        assertTrue(dialog.findViewById(R.id.confirm).performClick());
        assertEquals("请选择使用性质", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        tapRowShowing(dialog.findViewById(R.id.recycler_view), "非营运");
        assertTrue(dialog.findViewById(R.id.confirm).performClick());
        assertFalse(dialog.isShowing());
        assertEquals("非营运", shown(form, R.id.use_type));
    }

    @Test
    public void aDatePickerFillsItsField() {
        PublishCarSourceActivity form = openForm("13600000005", "1");
        tap(form, R.id.manufacture_date_layout);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // With no scrolling, confirming takes the picker's current date, so the field shows today
        // in that field's format: year-month here, full date for the annual inspection.
        confirm(picker);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), shown(form, R.id.manufacture_date));

        tap(form, R.id.annual_inspection_date_layout);
        confirm((TimePickerDialog) ShadowDialog.getLatestDialog());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), shown(form, R.id.annual_inspection_date));
    }

    private static void confirm(TimePickerDialog picker) {
        // Finds the confirm button by its text in the dialog window, clicks the first match and
        // checks that the dialog closed.
        java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(buttons.get(0).performClick());
        assertFalse(picker.isShowing());
    }
}
