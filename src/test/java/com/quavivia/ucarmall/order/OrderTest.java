/*
 * Robolectric tests of the purchase and sell order flows against a test server seeded with a
 * certified seller who owns car 1003. Most tests create an order through the API with a fresh
 * buyer, then open list or detail screens. They open them either through the navigators from a
 * blank host activity, or directly with the "order_id" extra. The screens load asynchronously, so
 * assertions wait on status text or row counts first. When one screen starts another, the test
 * picks up the started activity with openStarted and returns results with handBack. The @After
 * method closes the screens between tests.
 */
package com.quavivia.ucarmall.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.order.adapter.OrderAdapter;
import com.quavivia.ucarmall.order.model.OrderBean;
import com.quavivia.ucarmall.order.model.OrderDetailsBean;
import com.quavivia.ucarmall.order.purchasing.CarPurchaseActivity;
import com.quavivia.ucarmall.order.purchasing.CarPurchasePreviewActivity;
import com.quavivia.ucarmall.order.purchasing.PaymentInformationActivity;
import com.quavivia.ucarmall.order.purchasing.PurchaseOrderDetailsActivity;
import com.quavivia.ucarmall.order.purchasing.SuccessfullySubmittedActivity;
import com.quavivia.ucarmall.order.selling.ConfirmRequirementsAtivity;
import com.quavivia.ucarmall.order.selling.OnlineDeliveryActivity;
import com.quavivia.ucarmall.order.selling.SellOrderDetailsActivity;
import com.quavivia.ucarmall.workbench.WorkbenchProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.quavivia.ucarmall.AppTestSupport.call;
import static com.quavivia.ucarmall.AppTestSupport.closeScreens;
import static com.quavivia.ucarmall.AppTestSupport.handBack;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.openStarted;
import static com.quavivia.ucarmall.AppTestSupport.screen;
import static com.quavivia.ucarmall.AppTestSupport.tap;
import static com.quavivia.ucarmall.AppTestSupport.text;
import static com.quavivia.ucarmall.AppTestSupport.type;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @After
    public void closeTheScreens() {
        // Runs after every test so screens built by one test are not left open for the next.
        closeScreens();
    }
    /** The seeded certified seller; car 1003 is his (wholesale price 10.5万). */
    private static final String SELLER = "13900000001";
    /**
     * The car name that lists and detail screens are expected to show for car 1003.
     */
    private static final String LAVIDA = "朗逸 2019款 1.5L 自动舒适版";

    /** The buyer logs in and orders two of the seller's car 1003; returns the order id. */
    private static String order(String buyer) {
        // The login comes first so the create call runs as this buyer; the order is two cars with
        // a contact name, phone and note.
        login(buyer);
        return call("/order/create", "car_id", 1003, "quantity", 2, "contacts", "李买家", "phone", buyer,
                "note", "尽快发车").getString("order_id");
    }

    private static Activity host() {
        // A bare Activity built without an intent, used only as the context from which navigators
        // start screens.
        return screen(Activity.class, null);
    }

    private static <T extends Activity> T open(Class<T> type, String orderId) {
        // Builds a details screen with the order id under "order_id", the same key that lists and
        // messages put on the intents they start.
        return screen(type, new Intent().putExtra("order_id", orderId));
    }

    private static String shown(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String shown(Activity activity, int id) {
        return text(activity, id).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static RecyclerView listWithRows(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for exactly the given number of rows, so a list holding more rows than expected
        // times out instead of passing early.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void theListsShowTheBuyersPurchaseAndTheSellersSaleAndOpenTheirDetails() {
        String orderId = order("13500000001");
        Activity host = host();
        WorkbenchProviderImpl.getInstance().openOrderList(host, "purchase");
        OrderListActivity purchases = openStarted(host, OrderListActivity.class);
        assertEquals("采购订单", shown(purchases, R.id.title_bar_text));
        // The buyer is new, so the purchase list holds exactly the one order just created.
        View row = listWithRows(purchases, 1).getChildAt(0);
        assertEquals("王明", shown(row, R.id.contacts));
        assertEquals("北京优车汽车贸易有限公司", shown(row, R.id.company_name));
        assertEquals("待确认", shown(row, R.id.order_status));
        assertEquals(LAVIDA, shown(row, R.id.car_name));
        assertEquals("数量：2辆", shown(row, R.id.number));
        assertTrue(row.performClick());
        Intent details = shadowOf(purchases).getNextStartedActivity();
        assertEquals(PurchaseOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, details.getStringExtra("order_id"));

        // the buyer sells nothing: the sell list shows its empty view
        WorkbenchProviderImpl.getInstance().openOrderList(host, "sell");
        OrderListActivity noSales = openStarted(host, OrderListActivity.class);
        // The sell list loads asynchronously, so the test waits for the empty view; once shown,
        // the recycler view must be hidden.
        waitFor(() -> visibility(noSales, R.id.ll_common_empty) == View.VISIBLE);
        assertEquals(View.GONE, visibility(noSales, R.id.recycler_view));

        login(SELLER);
        WorkbenchProviderImpl.getInstance().openOrderList(host, "sell");
        OrderListActivity sales = openStarted(host, OrderListActivity.class);
        assertEquals("销售订单", shown(sales, R.id.title_bar_text));
        RecyclerView list = sales.findViewById(R.id.recycler_view);
        // The seeded seller also holds orders from other tests, so only a non-empty list is
        // awaited; row 0 is expected to be this buyer's order.
        waitFor(() -> list.getChildCount() > 0);
        // The buyer's phone is masked on the seller's list: first three and last four digits with
        // four stars between.
        assertEquals("135****0001", shown(list.getChildAt(0), R.id.contacts));
        assertEquals(View.VISIBLE, visibility(sales, R.id.recycler_view));
        assertEquals(View.GONE, visibility(sales, R.id.ll_common_empty));
        assertTrue(list.getChildAt(0).performClick());
        details = shadowOf(sales).getNextStartedActivity();
        assertEquals(SellOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, details.getStringExtra("order_id"));
    }

    @Test
    public void aPurchaseIsPreviewedAndSubmittedAndTheOrderOpensFromTheSuccessScreen() {
        login("13500000002");
        Activity host = host();
        OrderManager.getInstance().openCarPurchase(host, "1003");
        CarPurchaseActivity form = openStarted(host, CarPurchaseActivity.class);
        assertEquals("13500000002", shown(form, R.id.phone));
        tap(form, R.id.preview);
        // Preview with no contact name stops at a toast and starts nothing.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());

        text(form, R.id.name).setText("李买家");
        // The count must start at 1 for two adds and one subtract to leave 2, the quantity the
        // created order is checked for below.
        tap(form, R.id.add);
        tap(form, R.id.add);
        tap(form, R.id.subtract);
        assertEquals("2", shown(form, R.id.count));
        text(form, R.id.note).setText("尽快发车");
        tap(form, R.id.preview);

        CarPurchasePreviewActivity preview = openStarted(form, CarPurchasePreviewActivity.class);
        assertEquals("2", shown(preview, R.id.count));
        assertEquals("李买家", shown(preview, R.id.name));
        assertEquals("尽快发车", shown(preview, R.id.note));
        tap(preview, R.id.submit);
        // Submitting finishes the preview and starts the success screen, whose intent carries the
        // new order id.
        waitFor(preview::isFinishing);
        SuccessfullySubmittedActivity success = openStarted(preview, SuccessfullySubmittedActivity.class);
        String orderId = success.getIntent().getStringExtra("order_id");
        assertEquals(2, call("/order/show", "order_id", orderId).getIntValue("quantity"));
        // Handing the finished preview's result back to the form makes the form finish as well.
        handBack(form, preview);
        assertTrue(form.isFinishing());

        tap(success, R.id.view_order);
        Intent details = shadowOf(success).getNextStartedActivity();
        assertEquals(PurchaseOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, details.getStringExtra("order_id"));
    }

    @Test
    public void theBuyerSeesTheNewOrderWaitingForTheSeller() {
        String orderId = order("13500000003");
        PurchaseOrderDetailsActivity details = open(PurchaseOrderDetailsActivity.class, orderId);
        assertEquals("采购订单详情", shown(details, R.id.title_bar_text));
        // The status text stays empty until the details load, so a non-empty status marks the load
        // as done.
        waitFor(() -> shown(details, R.id.status).length() > 0);
        assertEquals("待确认", shown(details, R.id.status));
        assertEquals("订单已提交，等待卖家确认", shown(details, R.id.status_describe));
        assertEquals("李买家", shown(details, R.id.user_info_name));
        assertEquals("王明", shown(details, R.id.contacts));
        assertEquals("北京优车汽车贸易有限公司", shown(details, R.id.company_name));
        assertEquals(LAVIDA, shown(details, R.id.car_name));
        assertEquals("订单编号：" + orderId, shown(details, R.id.order_id));
        // Before the seller confirms, the commodity information, pick-up and confirm-time rows are
        // hidden; the confirmation test shows them appearing.
        assertEquals(View.GONE, visibility(details, R.id.commodity_information));
        assertEquals(View.GONE, visibility(details, R.id.pick_up));
        assertEquals(View.GONE, visibility(details, R.id.confirm_time));
        assertEquals(View.VISIBLE, visibility(details, R.id.call));
    }

    @Test
    public void theSellerSeesTheNewOrderWithItsButtons() {
        String orderId = order("13500000004");
        login(SELLER);
        SellOrderDetailsActivity details = open(SellOrderDetailsActivity.class, orderId);
        assertEquals("销售订单详情", shown(details, R.id.title_bar_text));
        waitFor(() -> shown(details, R.id.status).length() > 0);
        assertEquals("待确认", shown(details, R.id.status));
        assertEquals("买家已下单，请尽快确认购车需求", shown(details, R.id.status_describe));
        assertEquals("李买家", shown(details, R.id.user_info_name));
        assertEquals("13500000004", shown(details, R.id.user_info_phone));
        // A new order shows the seller only the agree button; modify and delivery stay hidden.
        assertEquals(View.VISIBLE, visibility(details, R.id.agreed));
        assertEquals(View.GONE, visibility(details, R.id.modify));
        assertEquals(View.GONE, visibility(details, R.id.delivery));
    }

    @Test
    public void theSellerConfirmsTheRequirementsThenModifiesThemAndTheBuyerSeesThem() {
        String orderId = order("13500000005");
        login(SELLER);
        SellOrderDetailsActivity details = open(SellOrderDetailsActivity.class, orderId);
        waitFor(() -> "待确认".equals(shown(details, R.id.status)));
        tap(details, R.id.agreed);
        ConfirmRequirementsAtivity confirm = openStarted(details, ConfirmRequirementsAtivity.class);
        assertEquals("确认购车需求", shown(confirm, R.id.title_bar_text));
        assertEquals("李买家", shown(confirm, R.id.name));
        assertEquals("2", shown(confirm, R.id.number));
        // The total price starts empty because no price has been confirmed for this order yet.
        assertEquals("", shown(confirm, R.id.car_total_price));

        tap(confirm, R.id.save);
        // Saving without an address stops at a toast before any price is checked.
        assertEquals("请输入联系地址", ShadowToast.getTextOfLatestToast());
        text(confirm, R.id.address).setText("上海市浦东新区");
        tap(confirm, R.id.pick_up_logistics);
        // 25000 yuan is above 10000, so the field rewrites itself to 2.5 and switches its unit to
        // 万; the ship fee of 500 stays in yuan.
        type(confirm, R.id.car_total_price, "25000");
        assertEquals("2.5", shown(confirm, R.id.car_total_price)); // above 10000 yuan it is shown in wan
        assertEquals("万", shown(confirm, R.id.car_total_price_unit));
        type(confirm, R.id.ship_fee, "500");
        assertEquals("元", shown(confirm, R.id.ship_fee_unit));
        // Payment total: 25000 + 500 = 25500 yuan, shown as 2.55万.
        assertEquals("2.55万", shown(confirm, R.id.payment_total_price));
        tap(confirm, R.id.save);
        waitFor(confirm::isFinishing);
        handBack(details, confirm);

        // After the confirm result is handed back, the details reload and the status becomes
        // to-be-paid.
        waitFor(() -> "待支付".equals(shown(details, R.id.status)));
        // the reloaded screen shows what the confirmation added
        assertEquals(View.VISIBLE, visibility(details, R.id.commodity_information));
        assertEquals(View.VISIBLE, visibility(details, R.id.confirm_time));
        assertTrue(shown(details, R.id.confirm_time).startsWith("确认时间："));
        // No license fee was entered, so its row stays hidden.
        assertEquals(View.GONE, visibility(details, R.id.license_fee_layout));
        assertEquals("2.5万", shown(details, R.id.total_price));
        assertEquals("500元", shown(details, R.id.ship_fee));
        assertEquals("2.55万", shown(details, R.id.pay_price));
        assertEquals("物流", shown(details, R.id.pick_up));
        assertEquals(View.GONE, visibility(details, R.id.agreed));
        assertEquals(View.VISIBLE, visibility(details, R.id.modify));

        // modify: the terms come back in their units; the ship fee goes up
        tap(details, R.id.modify);
        // Modify reopens the same confirm screen, filled from the order with each amount back in
        // its own unit.
        ConfirmRequirementsAtivity modify = openStarted(details, ConfirmRequirementsAtivity.class);
        assertEquals("2.5", shown(modify, R.id.car_total_price));
        assertEquals("万", shown(modify, R.id.car_total_price_unit));
        assertEquals("500", shown(modify, R.id.ship_fee));
        assertEquals("元", shown(modify, R.id.ship_fee_unit));
        assertEquals("2.55万", shown(modify, R.id.payment_total_price));
        // The 0 is typed after the existing 500, making 5000 yuan. The total becomes 25000 + 5000
        // + 800 = 30800 yuan, shown as 3.08万.
        type(modify, R.id.ship_fee, "0");
        type(modify, R.id.license_fee, "800");
        assertEquals("3.08万", shown(modify, R.id.payment_total_price));
        tap(modify, R.id.save);
        waitFor(modify::isFinishing);
        handBack(details, modify);
        waitFor(() -> "5000元".equals(shown(details, R.id.ship_fee)));
        assertEquals(View.VISIBLE, visibility(details, R.id.license_fee_layout));
        assertEquals("800元", shown(details, R.id.license_fee));

        login("13500000005");
        PurchaseOrderDetailsActivity purchase = open(PurchaseOrderDetailsActivity.class, orderId);
        waitFor(() -> "待支付".equals(shown(purchase, R.id.status)));
        assertEquals("卖家已确认，请尽快完成支付", shown(purchase, R.id.status_describe));
        assertEquals("3.08万", shown(purchase, R.id.pay_price));
        // The unit price is the 2.5万 total over two cars: 1.25万.
        assertEquals("单价：1.25万", shown(purchase, R.id.unit_price));
        assertEquals("上海市浦东新区", shown(purchase, R.id.address));
    }

    @Test
    public void modifyingShowsAStoredTotalWithFourDecimalsInWan() {
        // No server is involved; the bean passed under "order_details_bean" with tag
        // "modify_information" fills the form directly.
        OrderDetailsBean order = new OrderDetailsBean();
        order.setTotal_price("25123400"); // fen
        ConfirmRequirementsAtivity modify = screen(ConfirmRequirementsAtivity.class,
                new Intent().putExtra("order_details_bean", order).putExtra("tag", "modify_information"));
        // 25123400 fen is 251234 yuan, or 25.1234万; all four decimals survive.
        assertEquals("25.1234", shown(modify, R.id.car_total_price));
        assertEquals("万", shown(modify, R.id.car_total_price_unit));
    }

    @Test
    public void theHelpButtonShowsTheCustomerServiceDialogWhichCloses() {
        String orderId = order("13500000006");
        PurchaseOrderDetailsActivity details = open(PurchaseOrderDetailsActivity.class, orderId);
        tap(details, R.id.help);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> content = new ArrayList<>();
        // Collects the dialog's views whose text matches the help sentence; exactly one must
        // exist.
        dialog.getWindow().getDecorView().findViewsWithText(content, "如需帮助，请联系平台客服", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, content.size());
        // Touching outside the dialog may cancel it, as well as the close view below.
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(dialog.findViewById(R.id.close).performClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void callingAsksForThePermissionFirstThenDialsTheOtherParty() {
        String orderId = order("13500000007");
        PurchaseOrderDetailsActivity purchase = open(PurchaseOrderDetailsActivity.class, orderId);
        waitFor(() -> shown(purchase, R.id.status).length() > 0);
        tap(purchase, R.id.call);
        // Without the CALL_PHONE permission, the first tap only requests it.
        ShadowActivity.PermissionsRequest ask = shadowOf(purchase).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        // Whatever the tap started, it must not be a call.
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(purchase).getNextStartedActivity().getAction()));
        // A denial fed back by hand ends in the missing-permission toast.
        purchase.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("缺少拨打电话权限", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted to the application, the next tap dials directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(purchase, R.id.call);
        Intent dial = shadowOf(purchase).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The buyer dials the seller's phone; the seller's screen below dials the buyer's phone.
        assertEquals("tel:" + SELLER, dial.getDataString());

        login(SELLER);
        SellOrderDetailsActivity sale = open(SellOrderDetailsActivity.class, orderId);
        waitFor(() -> shown(sale, R.id.status).length() > 0);
        tap(sale, R.id.call);
        assertEquals("tel:13500000007", shadowOf(sale).getNextStartedActivity().getDataString());
    }

    @Test
    public void messagesOpenANewOrderForTheSellerAndAStatusChangeForTheBuyer() {
        Activity host = host();
        // Only the started intents are inspected, so these order ids are never created on the
        // server.
        OrderManager.getInstance().openNewOrder(host, "202601010001");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SellOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("202601010001", opened.getStringExtra("order_id"));
        // A status-change message leads to the buyer's purchase details, whereas a new-order
        // message leads to the seller's sell details.
        OrderManager.getInstance().openOrderStatusChange(host, "202601010002");
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PurchaseOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("202601010002", opened.getStringExtra("order_id"));
    }

    @Test
    public void paymentAndDeliveryScreensCheckTheirInputLocally() {
        Activity host = host();
        OrderManager.getInstance().openPaymentInformation(host, "202601010001");
        PaymentInformationActivity payment = openStarted(host, PaymentInformationActivity.class);
        assertEquals("提交支付信息", shown(payment, R.id.title_bar_text));
        // Submitting with no payment serial number shows the empty-serial toast; showedToast
        // matches any toast shown, not only the latest.
        tap(payment, R.id.submit);
        assertTrue(ShadowToast.showedToast("银行支付流水号为空"));

        OrderManager.getInstance().openOnlineDelivery(host, "202601010001");
        OnlineDeliveryActivity delivery = openStarted(host, OnlineDeliveryActivity.class);
        assertEquals("线上交付", shown(delivery, R.id.title_bar_text));
        tap(delivery, R.id.confirm_deliver);
        // Confirming delivery finishes the screen without waiting, even though no order with this
        // id was created.
        assertTrue(delivery.isFinishing());
    }

    @Test
    public void eachStatusCodeHasItsLabelInTheList() {
        Activity host = host();
        List<OrderBean> orders = new ArrayList<>();
        // One bean per status code 1 through 7, each with its own buyer name.
        for (int status = 1; status <= 7; status++) {
            OrderBean bean = new OrderBean();
            bean.setStatus(status);
            bean.setUser_name("买家" + status);
            orders.add(bean);
        }
        // The adapter is driven by hand. A detached RecyclerView with a layout manager gives
        // createViewHolder a parent, and each position is then created and bound with no layout
        // pass.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        OrderAdapter adapter = new OrderAdapter(host, R.layout.ucar_order_item_purchase_order, orders);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            RecyclerViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            labels.add(shown(row.itemView, R.id.order_status));
        }
        // Codes 4 and 5 share the same receiving label, so the seven codes give six distinct
        // labels.
        assertEquals(java.util.Arrays.asList("待确认", "待支付", "待验证", "待收货", "待收货", "已完成", "已取消"), labels);
    }
}
