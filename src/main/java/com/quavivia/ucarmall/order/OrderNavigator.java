/*
 * Declares the order module's navigation entry points, which OrderManager implements. Most take
 * the calling Activity plus an order id, a car id or an order object. The three that take a
 * requestCode start their screen for a result.
 */
package com.quavivia.ucarmall.order;

import android.app.Activity;
import android.view.View;

import com.quavivia.ucarmall.order.model.CarPurchaseInfo;
import com.quavivia.ucarmall.order.model.OrderDetailsBean;
import com.quavivia.ucarmall.publishcarsource.dialog.PopupDialog;

public interface OrderNavigator {

    /**
     * Takes the dialog returned by an earlier call so that it can be dismissed before the new one
     * is shown; the listener is for the dialog's close view.
     */
    PopupDialog showCustomerServiceDialog(Activity activity, PopupDialog previousDialog, View.OnClickListener viewOnClickListener);

    void openPurchasePreview(Activity activity, CarPurchaseInfo carPurchaseInfo, int requestCode);

    void openConfirmRequirements(Activity activity, OrderDetailsBean orderDetailsBean, int requestCode);

    void openPurchaseOrderDetails(Activity activity, String orderId);

    void openModifyInformation(Activity activity, OrderDetailsBean orderDetailsBean, int requestCode);

    void openSellOrderDetails(Activity activity, String orderId);

    void openNewOrder(Activity activity, String orderId);

    void openOrderStatusChange(Activity activity, String orderId);

    void openPaymentInformation(Activity activity, String orderId);

    void openOnlineDelivery(Activity activity, String orderId);

    void openCarPurchase(Activity activity, String carId);

    void openSuccessfullySubmitted(Activity activity, String orderId);

    void callSeller(Activity activity, String orderId);

    void callSellerAlternate(Activity activity, String orderId);

}
