/*
 * Robolectric tests of the main screen's message tab, run against a live test server that the
 * tests can stop and restart. Each test places an order with a fresh buyer number so the seeded
 * seller gets a new message. It then logs in and opens MainActivity on tab 2, and reads rows
 * through the helpers. Those helpers wait for the asynchronous list load before touching views.
 * Tests that stop or restart the server must restore it, because later tests call the same server.
 */
package com.quavivia.ucarmall.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.order.purchasing.PurchaseOrderDetailsActivity;
import com.quavivia.ucarmall.order.selling.SellOrderDetailsActivity;
import com.quavivia.ucarmall.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quavivia.ucarmall.AppTestSupport.call;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.mainOnTab;
import static com.quavivia.ucarmall.AppTestSupport.orderSellersCar;
import static com.quavivia.ucarmall.AppTestSupport.restartServer;
import static com.quavivia.ucarmall.AppTestSupport.stopServer;
import static com.quavivia.ucarmall.AppTestSupport.unreadBadge;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * The seeded seller account that receives the order placed by each test's buyer.
     */
    private static final String SELLER = "13900000001";

    /**
     * Returns the message list only after at least one row is laid out, so callers can read
     * getChildAt(0) without racing the asynchronous load.
     */
    private static RecyclerView messageList(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_view_main_message);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** A view of the message tab (the home tab has views with the same ids). */
    private static View messageView(MainActivity main, int id) {
        // Searches inside the fragment tagged "mMessageFragment" rather than the whole activity,
        // where findViewById could return the home tab's view with the same id first.
        return main.getSupportFragmentManager().findFragmentByTag("mMessageFragment").getView().findViewById(id);
    }

    /** Home, then the message tab again: the shown tab reloads its list. */
    private static void reopenMessageTab(MainActivity main) {
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(0);
        bar.selectTab(2);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSellerSeesTheBuyersOrderAsAnUnreadNewOrderMessage() {
        // The buyer's order turns into a new-order message for the seller, and the test expects it
        // as the first row.
        orderSellersCar("13700000201");
        login(SELLER);
        View row = messageList(mainOnTab(2)).getChildAt(0);
        assertEquals("新订单", text(row, R.id.tv_title_main_message));
        assertEquals("您有新的购车请求，请及时处理", text(row, R.id.tv_content_main_message));
        // Only the shape of the time is checked (four-digit year, then month, day, hour and
        // minute), because its value depends on when the order was made.
        assertTrue(text(row, R.id.tv_time_main_message).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // A visible marker means unread; the next test shows it going GONE after the row is
        // clicked.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_read_main_message).getVisibility());
    }

    @Test
    public void openingAMessageMarksItReadAndOpensTheSellOrder() {
        String order = orderSellersCar("13700000202");
        login(SELLER);
        MainActivity main = mainOnTab(2);
        RecyclerView list = messageList(main);
        assertTrue(list.getChildAt(0).performClick());
        // The click both marks the message read and starts the sell order screen. Waiting on the
        // marker covers the asynchronous read update.
        waitFor(() -> list.getChildAt(0).findViewById(R.id.img_read_main_message).getVisibility() == View.GONE);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SellOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(order, opened.getStringExtra("order_id"));
    }

    @Test
    public void theBuyerSeesTheSellersConfirmationAsAStatusChangeAndOpensThePurchaseOrder() {
        String order = orderSellersCar("13700000206");
        login(SELLER);
        // The seller's confirmation moves the order to the to-be-paid state, which reaches the
        // buyer as a status-change message naming the order id.
        call("/order/confirm", "order_id", order, "pick_up", 1, "quantity", 1, "total_price", 27500000,
                "contacts", "王明", "phone", SELLER, "address", "北京");
        login("13700000206");
        MainActivity main = mainOnTab(2);
        View row = messageList(main).getChildAt(0);
        assertEquals("订单状态变更", text(row, R.id.tv_title_main_message));
        assertEquals("订单" + order + "状态变更为待支付", text(row, R.id.tv_content_main_message));
        assertTrue(row.performClick());
        // The test waits until a started activity is recorded before taking it, rather than
        // reading it at once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(order, opened.getStringExtra("order_id"));
    }

    @Test
    public void theMessageTabBadgeShowsTheUnreadCount() {
        orderSellersCar("13700000203");
        login(SELLER);
        TextView badge = unreadBadge(mainOnTab(0));
        // The expected count is the server's own unread count for the seeded seller, since every
        // test adds messages for that account.
        String unread = call("/messages/unreadQuantity").getString("quantity");
        waitFor(() -> badge.getVisibility() == View.VISIBLE && unread.equals(badge.getText().toString()));
    }

    @Test
    public void withTheServerUnreachableTheNetErrorViewShows() throws Exception {
        login("13700000204");
        MainActivity main = mainOnTab(2);
        View empty = messageView(main, R.id.ll_common_empty), netError = messageView(main, R.id.ll_common_net_error);
        // A fresh buyer has no messages, so the empty view showing proves the first load finished
        // before the server goes down.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        stopServer();
        try {
            reopenMessageTab(main);
            waitFor(() -> netError.getVisibility() == View.VISIBLE);
            // With the server down, only the net-error view may show; the empty view must be
            // hidden.
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            // Restarting in finally keeps the server available to later tests even when an
            // assertion fails.
            restartServer();
        }
    }

    @Test
    public void anExpiredTokenClearsTheListAndLogsOut() throws Exception {
        orderSellersCar("13700000205");
        login(SELLER);
        MainActivity main = mainOnTab(2);
        RecyclerView list = messageList(main);
        restartServer(); // the server no longer knows the token
        reopenMessageTab(main);
        // The reload fails on the forgotten token. The adapter is then emptied, the empty view
        // shown, and the stored login and token cleared.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, messageView(main, R.id.ll_common_empty).getVisibility());
        assertFalse(UserManager.getInstance().isLoggedIn(RuntimeEnvironment.getApplication()));
        assertEquals("", UserManager.getInstance().getToken());
    }
}
