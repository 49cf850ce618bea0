/*
 * Robolectric tests of the seller's car-source management: the list screen's rows, the detail
 * screen opened from the Audi row, the edit entry into the publish form, and one direct adapter
 * test. Setup resets to logged-out and then logs in as the seeded seller before any screen is
 * built, so the list shows that seller's cars. openDetail taps the Audi row, builds the detail
 * from the intent that tap started, and waits until the title is bound. Detail fields are read
 * through the window's decor view. The adapter test uses no server: it binds two models one after
 * the other to a single holder and checks that the second car's price shows.
 */
package com.quavivia.ucarmall.searchcarsource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.publishcarsource.activity.PublishCarSourceActivity;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceManageActivity;
import com.quavivia.ucarmall.searchcarsource.adapter.SellerCarSourceAdapter;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceManagerDetailActivity;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceDetailModel;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.quavivia.ucarmall.AppTestSupport.click;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.rowTexts;
import static com.quavivia.ucarmall.AppTestSupport.seedStateLoggedOut;
import static com.quavivia.ucarmall.AppTestSupport.tapRow;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The seeded seller 13900000001 manages the four car sources: the list, the detail, the edit entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SellerCarSourcesTest {
    /**
     * Exact name of the Audi. openDetail picks the row by it and counts the detail as ready when
     * the title equals it.
     */
    private static final String AUDI = "奥迪A4L 2019款 40 TFSI 进取型";

    @Before
    public void start() throws ReflectiveOperationException {
        seedStateLoggedOut();
        // Login comes after the reset, so each test runs as the seller with otherwise seeded
        // state.
        login("13900000001");
    }

    @Test
    public void listsTheSellersCarsAndATapOpensTheFilledDetail() {
        CarSourceManageActivity manage = Robolectric.buildActivity(CarSourceManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.recycler_view_car_source_manage);
        // The list is filled after setup returns; the four seeded cars then appear in the order
        // asserted below.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(asList("雅阁 2018款 230TURBO 舒适版", "朗逸 2019款 1.5L 自动舒适版", "宝马3系 2019款 320Li M运动套装", AUDI),
                rowTexts(list, R.id.tv_latest_car_name_car_source_manage_item));
        // Index 3 is the Audi, per the order just asserted.
        View audi = list.getChildAt(3);
        assertEquals("已上架", text(audi, R.id.tv_is_sale_manage));
        assertEquals("在库3天", text(audi, R.id.tv_sale_days_manage));
        // The seller sees both the trade and the retail price, each shortened to the 万 unit.
        assertEquals("27.5万", text(audi, R.id.tv_latest_trade_price_car_source_manage_item));
        assertEquals("28.8万", text(audi, R.id.tv_latest_retail_price_car_source_manage_item));

        CarSourceManagerDetailActivity detail = openDetail(manage, list);
        // Fields are looked up from the decor view because the text helper takes a View root.
        View root = detail.getWindow().getDecorView();
        assertEquals("库存3辆", text(root, R.id.tv_inventory_num_car_source_manager_details));
        // The starting payment shows as zero, and its label view is VISIBLE.
        assertEquals("0元起", text(root, R.id.tv_frist_price_car_source_manager_details));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_frist_payment_car_source_manager_details).getVisibility());
        assertEquals("奥迪", text(root, R.id.tv_brand_car_source_manager_details));
        assertEquals("奥迪A4L", text(root, R.id.tv_series_car_source_manager_details));
        assertEquals("2019-03-01", text(root, R.id.tv_factory_date_car_source_manager_details));
        assertEquals("28.8万元", text(root, R.id.tv_sale_price_bottom_car_source_manager_details));
        assertEquals("上架", text(root, R.id.tv_car_status_car_source_manager_details));
        // a new car has no plate city; an empty inner note is hidden
        assertEquals(View.GONE, detail.findViewById(R.id.rl_car_no_city_car_source_manager_details).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_inner_note_car_source_manager_details).getVisibility());
    }

    @Test
    public void editingOpensThePublishFormWithTheDetail() {
        CarSourceManageActivity manage = Robolectric.buildActivity(CarSourceManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.recycler_view_car_source_manage);
        // Waits for the Audi row itself, because openDetail taps exactly that row.
        waitFor(() -> rowTexts(list, R.id.tv_latest_car_name_car_source_manage_item).contains(AUDI));
        CarSourceManagerDetailActivity detail = openDetail(manage, list);

        // The right title icon opens a popup window. Idling lays it out, and the newest window
        // holds its list.
        click(detail, R.id.title_bar_right_icon);
        shadowOf(getMainLooper()).idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        tapRow(windows.get(windows.size() - 1).findViewById(R.id.recycler_popwindow), R.id.tv_sort_price_item, "编辑信息");
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishCarSourceActivity.class.getName(), edit.getComponent().getClassName());
        // The form receives the detail as a serialized model. Its car_id matches the one the
        // detail was opened with, and its model id is 10101.
        SellerCarSourceDetailModel model = (SellerCarSourceDetailModel) edit.getSerializableExtra("seller_car_source_detail_model");
        assertEquals(detail.getIntent().getStringExtra("car_id"), model.getCar_id());
        assertEquals("10101", model.getModel_id());
    }

    /** A row that showed a car without prices shows the one price of the next car bound to it. */
    @Test
    public void aRecycledRowShowsTheOnePriceOfItsNextCar() {
        CarSourceManageActivity manage = Robolectric.buildActivity(CarSourceManageActivity.class).setup().get();
        // Both models are built from positional strings. The first has its price fields empty; the
        // second carries 10500000, which the row shows as 10.5万, i.e. divided by 1,000,000.
        SellerCarSourceAdapter adapter = new SellerCarSourceAdapter(manage, asList(
                new SellerCarSourceModel("1", "2", "雅阁", "", "", "", "", "1", "0", "杭州"),
                new SellerCarSourceModel("2", "1", "朗逸", "", "", "10500000", "", "1", "1", "上海")));
        // One holder is created and reused for both positions, as recycling would do.
        RecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(manage), 0);
        adapter.onBindViewHolder(row, 0);
        // Binding position 1 onto the holder that showed position 0 must turn the price layout
        // back on and set the new price.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getItemView().findViewById(R.id.price_horizontal_layout).getVisibility());
        assertEquals("10.5万", text(row.getItemView(), R.id.tv_latest_trade_price_car_source_manage_item));
    }

    /** Taps the A4L's row and opens the detail screen it starts, once it is filled. */
    private static CarSourceManagerDetailActivity openDetail(CarSourceManageActivity manage, RecyclerView list) {
        tapRow(list, R.id.tv_latest_car_name_car_source_manage_item, AUDI);
        // The row tap starts the detail; its intent carries the car_id that the edit test checks
        // later.
        Intent opened = shadowOf(manage).getNextStartedActivity();
        CarSourceManagerDetailActivity detail = Robolectric.buildActivity(CarSourceManagerDetailActivity.class, opened).setup().get();
        waitFor(() -> AUDI.equals(text(detail.getWindow().getDecorView(), R.id.tv_car_name_car_source_manager_details)));
        return detail;
    }

    private static String text(View root, int id) {
        // Assumes the id names a TextView under root; any other view throws on the cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
