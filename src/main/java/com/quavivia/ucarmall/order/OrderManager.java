/*
 * Acts as the app-wide order module and the OrderNavigator implementation. getInstance lazily
 * creates one shared instance, and install records the application context. Each open method
 * builds an explicit Intent with its extras and starts the matching order screen. It also shows
 * the customer-service popup and places phone calls, checking the CALL_PHONE permission first and
 * reporting a denial through its PermissionContract.View callbacks. Screens read their inputs from
 * extra keys such as order_id, car_id, car_purchase_info and order_details_bean, so those keys
 * must match on both sides.
 */
package com.quavivia.ucarmall.order;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.talverix.casframe.lifecycle.AppModule;
import com.talverix.casframe.permission.PermissionContract;
import com.talverix.casframe.permission.impl.PermissionPresenter;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.order.model.CarPurchaseInfo;
import com.quavivia.ucarmall.order.model.OrderDetailsBean;
import com.quavivia.ucarmall.order.purchasing.CarPurchaseActivity;
import com.quavivia.ucarmall.order.purchasing.CarPurchasePreviewActivity;
import com.quavivia.ucarmall.order.purchasing.PaymentInformationActivity;
import com.quavivia.ucarmall.order.purchasing.PurchaseOrderDetailsActivity;
import com.quavivia.ucarmall.order.purchasing.SuccessfullySubmittedActivity;
import com.quavivia.ucarmall.order.selling.ConfirmRequirementsAtivity;
import com.quavivia.ucarmall.order.selling.OnlineDeliveryActivity;
import com.quavivia.ucarmall.order.selling.SellOrderDetailsActivity;
import com.quavivia.ucarmall.publishcarsource.dialog.PopupDialog;

public class OrderManager implements AppModule, PermissionContract.View, OrderNavigator {

    /**
     * Server paths for order requests; OrderListActivity posts to ORDER_LIST_PATH.
     */
    public static final String ORDER_LIST_PATH = "/order/list";
    public static final String ORDER_CREATE_PATH = "/order/create";
    public static final String ORDER_SHOW_PATH = "/order/show";
    //订单确认
    public static final String ORDER_CONFIRM_PATH = "/order/confirm";
    /**
     * Application context stored by install. It stays null until then, and onPermissionDenied
     * shows no toast while it is null.
     */
    private Context context;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OrderManager instance = null;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void start() {

    }

    /**
     * Dismisses any previous dialog before building a new one, so passing back the returned dialog
     * on the next call keeps at most one open. The given listener is attached to the close view.
     */
    @Override
    public PopupDialog showCustomerServiceDialog(Activity activity, PopupDialog previousDialog, View.OnClickListener onClickListener) {
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        View view = View.inflate(activity, R.layout.ucar_order_dialog_customer_service, null);
        PopupDialog dialog = new PopupDialog.Builder(activity)
                .setCancelableOnTouchOutside(true)
                .setThemeResId(R.style.Dialog)
                .setContentView(view)
                .setOnClickListenerById(R.id.close, onClickListener)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * Started for a result, so the caller's onActivityResult receives requestCode; carPurchaseInfo
     * travels as the car_purchase_info extra.
     */
    @Override
    public void openPurchasePreview(Activity activity, CarPurchaseInfo carPurchaseInfo, int requestCode) {
        Intent intent = new Intent(activity, CarPurchasePreviewActivity.class);
        intent.putExtra("car_purchase_info", carPurchaseInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openConfirmRequirements(Activity activity, OrderDetailsBean orderDetailsBean, int requestCode) {
        Intent intent = new Intent(activity, ConfirmRequirementsAtivity.class);
        intent.putExtra("order_details_bean", orderDetailsBean);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void openPurchaseOrderDetails(Activity activity, String orderId) {
        Intent intent = new Intent(activity, PurchaseOrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    public boolean install(Application application) {
        this.context = application;
        return true;
    }

    @Override
    public void stop() {

    }

    /**
     * Opens the same screen as openConfirmRequirements; only the extra tag "modify_information"
     * tells the two apart.
     */
    @Override
    public void openModifyInformation(Activity activity, OrderDetailsBean orderDetailsBean, int requestCode) {
        Intent intent = new Intent(activity, ConfirmRequirementsAtivity.class);
        intent.putExtra("order_details_bean", orderDetailsBean);
        intent.putExtra("tag", "modify_information");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openSellOrderDetails(Activity activity, String orderId) {
        Intent intent = new Intent(activity, SellOrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * A message about a new order goes to the seller, who opens the sell order details.
     */
    @Override
    public void openNewOrder(Activity activity, String orderId) {
        openSellOrderDetails(activity, orderId);
    }

    /**
     * A message about a status change goes to the buyer, who opens the purchase order details.
     */
    @Override
    public void openOrderStatusChange(Activity activity, String orderId) {
        openPurchaseOrderDetails(activity, orderId);
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void openPaymentInformation(Activity activity, String orderId) {
        Intent intent = new Intent(activity, PaymentInformationActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void onPermissionDenied() {
        if (context != null) {
            Toast.makeText(context, "缺少拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openOnlineDelivery(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OnlineDeliveryActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    //打开购买车源
    @Override
    public void openCarPurchase(Activity activity, String carId) {
        Intent intent = new Intent(activity, CarPurchaseActivity.class);
        intent.putExtra("car_id", carId);
        activity.startActivity(intent);
    }

    @Override
    public void openSuccessfullySubmitted(Activity activity, String orderId) {
        Intent intent = new Intent(activity, SuccessfullySubmittedActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void callSeller(Activity activity, String orderId) {
        callPhone(activity, "phoneNum"); // TODO: 缺少电话 接口
    }

    @Override
    public void callSellerAlternate(Activity activity, String orderId) {
        callPhone(activity, "phoneNum"); // TODO: 缺少电话 接口
    }

    /**
     * If CALL_PHONE is not granted, it only asks for the permission and returns without dialing.
     * If it is granted, it starts ACTION_CALL with a tel: URI built from phoneNumber.
     */
    public void callPhone(Activity activity, String phoneNumber) {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // This manager is passed as the permission view, so the result comes back to
            // onPermissionGranted or onPermissionDenied.
            new PermissionPresenter(this).requestPermissions(activity, Manifest.permission.CALL_PHONE);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }

}
