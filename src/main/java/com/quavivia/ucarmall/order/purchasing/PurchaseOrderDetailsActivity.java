/*
 * Shows one purchase order fetched from the server. The order id from the launching intent is sent
 * with the user token to /order/show. The JSON reply is parsed into an OrderDetailsBean, and
 * bindDetails passes it to section binders that set the text and visibility of ButterKnife-bound
 * views. Most binders switch on the order status and handle 1, 2 and 7 explicitly. The parsed bean
 * is kept in a field so the call button can reach the seller later. Clicks on back, help, call and
 * paid all go through one ButterKnife handler.
 */
package com.quavivia.ucarmall.order.purchasing;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.MoneyUtils;
import com.quavivia.ucarmall.order.OrderManager;
import com.quavivia.ucarmall.order.model.OrderDetailsBean;
import com.quavivia.ucarmall.publishcarsource.dialog.PopupDialog;
import com.quavivia.ucarmall.user.UserManager;

public class PurchaseOrderDetailsActivity extends BaseActivity {

    /**
     * ButterKnife fills each annotated field with the view of that id once binding runs. Until
     * then they are null, so none of the bind methods may run before the layout is bound.
     */
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.title_bar_back_icon)
    ImageView titleBarBackIcon;
    @BindView(R.id.status_describe)
    TextView statusDescribe;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.user_info_name)
    TextView userInfoName;
    @BindView(R.id.user_info_phone)
    TextView userInfoPhone;
    @BindView(R.id.pick_up)
    TextView pickUp;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.car_icon)
    ImageView carIcon;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.sale_price)
    TextView salePrice;
    @BindView(R.id.unit_price)
    TextView unitPrice;
    @BindView(R.id.wholesale_price)
    TextView wholesalePrice;
    @BindView(R.id.wholesale_price_layout)
    LinearLayout wholesalePriceLayout;
    @BindView(R.id.commodity_information)
    LinearLayout commodityInformation;
    @BindView(R.id.car_info_line)
    View carInfoLine;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.total_price_layout)
    LinearLayout totalPriceLayout;
    @BindView(R.id.ship_fee)
    TextView shipFee;
    @BindView(R.id.ship_fee_layout)
    LinearLayout shipFeeLayout;
    @BindView(R.id.license_fee)
    TextView licenseFee;
    @BindView(R.id.license_fee_layout)
    LinearLayout licenseFeeLayout;
    @BindView(R.id.insurance_fee)
    TextView insuranceFee;
    @BindView(R.id.insurance_fee_layout)
    LinearLayout insuranceFeeLayout;
    @BindView(R.id.platform_fee)
    TextView platformFee;
    @BindView(R.id.platform_fee_layout)
    LinearLayout platformFeeLayout;
    @BindView(R.id.other_fee)
    TextView otherFee;
    @BindView(R.id.other_fee_layout)
    LinearLayout otherFeeLayout;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.order_cancel)
    LinearLayout orderCancel;
    @BindView(R.id.gathering_information_desctibe)
    TextView gatheringInformationDesctibe;
    @BindView(R.id.gathering_information)
    LinearLayout gatheringInformation;
    @BindView(R.id.buyer_name)
    TextView buyerName;
    @BindView(R.id.buyer_account)
    TextView buyerAccount;
    @BindView(R.id.buyer_bank)
    TextView buyerBank;
    @BindView(R.id.seller_account)
    TextView sellerAccount;
    @BindView(R.id.seller_bank)
    TextView sellerBank;
    @BindView(R.id.pay_information_desctibe)
    TextView payInformationDesctibe;
    @BindView(R.id.order_info_line)
    View lineOrderInfo;
    @BindView(R.id.pay_information_line)
    View linePayInformatione;
    @BindView(R.id.created_at)
    TextView createdAt;
    @BindView(R.id.order_id)
    TextView orderIdView;
    @BindView(R.id.confirm_time)
    TextView confirmTime;
    @BindView(R.id.payment_time)
    TextView paymentTime;
    @BindView(R.id.confirm_payment_time)
    TextView confirmPaymentTime;
    @BindView(R.id.confirm_deliver_time)
    TextView confirmDeliverTime;
    @BindView(R.id.confirm_complete_time)
    TextView confirmCompleteTime;
    @BindView(R.id.confirm_cancel_time)
    TextView confirmCancelTime;
    @BindView(R.id.pay_information)
    LinearLayout payInformation;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.paid)
    TextView paid;
    @BindView(R.id.complete)
    TextView complete;

    /**
     * Read from the "order_id" intent extra in initData. It is sent as the order_id request
     * parameter and handed to the payment screen, so it must be set before loadOrderDetails runs.
     */
    private String orderId;
    /**
     * Stays null until the first successful response. The call click handler checks for null, so a
     * tap before loading finishes does nothing.
     */
    private OrderDetailsBean orderDetails;
    /**
     * Kept between help clicks and passed back to OrderManager each time, so the same dialog
     * instance can be reused and dismissed from its own listener.
     */
    private PopupDialog helpDialog;

    /**
     * Builds the options shared by the client and the callback of one request. The tag goes in as
     * data, and the activity supplies the transformer. When showDialog is false, the dialog
     * controller is set to null rather than to this activity.
     */
    private RequestOptions createRequest(String tag, boolean showDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(tag);
        options.setTransformerProvider(this);
        options.setDialogController(showDialog ? this : null);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * Issues a signed GET for the current order. On success it stores the bean and binds every
     * section. On failure it only shows the server message in a short toast and leaves all views
     * as the layout defines them.
     */
    private void loadOrderDetails() {
        RequestParams requestParams = new RequestParams();
        // The token comes from UserManager at call time, so a request made while logged out sends
        // whatever getToken returns then.
        requestParams.put("token", UserManager.getInstance().getToken());
        requestParams.put("order_id", orderId);

        // Passing true lets this activity act as the dialog controller while the request is in
        // flight.
        RequestOptions options = createRequest("order_show", true);

        UcarHttpClient client = new UcarHttpClient(options);
        HttpRxCallback callback = new HttpRxCallback(options) {

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(PurchaseOrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... objects) {
                // Expects the first callback argument to be the JSON body as a String. Any other
                // type fails the cast before binding starts.
                orderDetails = JSON.parseObject((String) objects[0], OrderDetailsBean.class);
                bindDetails(orderDetails);
            }
        };
        // getSignParams is called after both parameters are put, so the signature covers token and
        // order_id.
        client.get("/order/show", requestParams.getSignParams(), callback);
    }

    /**
     * The order of calls matters only where two binders touch the same view. bindSellerInfo sets
     * line and contacts after bindStatus has run, and each section otherwise owns its own views.
     */
    private void bindDetails(OrderDetailsBean orderDetails) {
        bindStatus(orderDetails);
        bindUserInfo(orderDetails);
        bindSellerInfo(orderDetails);
        bindPriceInfo(orderDetails);
        bindGatheringInformation(orderDetails);
        bindPayInformation(orderDetails);
        bindCancelReason(orderDetails);
        bindTimes(orderDetails);
        bindActionButtons(orderDetails);
    }

    /**
     * Statuses 1 and 2 both show call and hide paid and complete. Status 7 also restyles call with
     * a gray text color and the help background. Any other status leaves all three buttons as the
     * layout defines them.
     */
    private void bindActionButtons(OrderDetailsBean orderDetails) {
        switch (orderDetails.getStatus()) {
            case 1:
                call.setVisibility(View.VISIBLE);
                paid.setVisibility(View.GONE);
                complete.setVisibility(View.GONE);
                break;
            case 2:
                call.setVisibility(View.VISIBLE);
                paid.setVisibility(View.GONE);
                complete.setVisibility(View.GONE);
                break;
            case 7:
                call.setVisibility(View.VISIBLE);
                call.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                call.setBackground(getResources().getDrawable(R.drawable.ucar_purchasing_shape_help_bg));
                paid.setVisibility(View.GONE);
                complete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Order id and creation time are always written. Each of the six event times is hidden when it
     * is empty or equals the all-zero timestamp string, which the server sends for events that
     * have not happened. The else branches only set text and never set VISIBLE, so a shown time
     * depends on the layout's default visibility.
     */
    private void bindTimes(OrderDetailsBean orderDetails) {
        setFormattedText(orderIdView, R.string.ucar_purchasing_order_id, orderDetails.getOrder_id());
        setFormattedText(createdAt, R.string.ucar_purchasing_created_at, orderDetails.getCreated_at());

        String confirmTimeText = orderDetails.getConfirm_time();
        if (TextUtils.isEmpty(confirmTimeText) || "0000-00-00 00:00:00".equals(confirmTimeText)) {
            confirmTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmTime, R.string.ucar_purchasing_confirm_time, confirmTimeText);
        }

        String paymentTimeText = orderDetails.getPayment_time();
        if (TextUtils.isEmpty(paymentTimeText) || "0000-00-00 00:00:00".equals(paymentTimeText)) {
            paymentTime.setVisibility(View.GONE);
        } else {
            setFormattedText(paymentTime, R.string.ucar_purchasing_payment_time, paymentTimeText);
        }

        String confirmPaymentTimeText = orderDetails.getConfirm_payment_time();
        if (TextUtils.isEmpty(confirmPaymentTimeText) || "0000-00-00 00:00:00".equals(confirmPaymentTimeText)) {
            confirmPaymentTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmPaymentTime,
                    R.string.ucar_purchasing_confirm_payment_time,
                    confirmPaymentTimeText);
        }

        String confirmDeliverTimeText = orderDetails.getDeliver_time();
        if (TextUtils.isEmpty(confirmDeliverTimeText) || "0000-00-00 00:00:00".equals(confirmDeliverTimeText)) {
            confirmDeliverTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmDeliverTime,
                    R.string.ucar_purchasing_confirm_deliver_time,
                    confirmDeliverTimeText);
        }

        String confirmCompleteTimeText = orderDetails.getComplete_time();
        if (TextUtils.isEmpty(confirmCompleteTimeText) || "0000-00-00 00:00:00".equals(confirmCompleteTimeText)) {
            confirmCompleteTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmCompleteTime,
                    R.string.ucar_purchasing_confirm_complete_time,
                    confirmCompleteTimeText);
        }

        String confirmCancelTimeText = orderDetails.getCancel_time();
        if (TextUtils.isEmpty(confirmCancelTimeText) || "0000-00-00 00:00:00".equals(confirmCancelTimeText)) {
            confirmCancelTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmCancelTime,
                    R.string.ucar_purchasing_confirm_cancel_time,
                    confirmCancelTimeText);
        }
    }

    /**
     * The cancel block is hidden when there is no reason. A non-empty reason is shown only for
     * status 7; for any other status the block keeps its current visibility.
     */
    private void bindCancelReason(OrderDetailsBean orderDetails) {
        String cancelReasonText = orderDetails.getCancel_reason();
        if (TextUtils.isEmpty(cancelReasonText)) {
            orderCancel.setVisibility(View.GONE);
        } else {
            switch (orderDetails.getStatus()) {
                case 7:
                    orderCancel.setVisibility(View.VISIBLE);
                    cancelReason.setText(cancelReasonText);
                    break;
            }
        }
    }

    /**
     * Status 2 shows the pay description and then falls through into case 7 with no break, so the
     * pay information block is hidden for status 2 as well. For status 1 only the block is hidden.
     */
    private void bindPayInformation(OrderDetailsBean orderDetails) {
        switch (orderDetails.getStatus()) {
            case 1:
                payInformation.setVisibility(View.GONE);
                break;
            case 2:
                payInformationDesctibe.setVisibility(View.VISIBLE);
            case 7:
                payInformation.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The gathering information block is hidden for statuses 1, 2 and 7. Other statuses leave it
     * as the layout defines it.
     */
    private void bindGatheringInformation(OrderDetailsBean orderDetails) {
        switch (orderDetails.getStatus()) {
            case 1:
            case 2:
                gatheringInformation.setVisibility(View.GONE);
                break;
            case 7:
                gatheringInformation.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Status 1 hides the whole commodity section. Every other status fills the price rows, where
     * an empty value or "-1" means the amount is absent.
     */
    private void bindPriceInfo(OrderDetailsBean orderDetails) {
        switch (orderDetails.getStatus()) {
            case 1:
                commodityInformation.setVisibility(View.GONE);
                break;
            default:
                String totalPriceText = orderDetails.getTotal_price();
                // For the total, absence shows "0元" and forces its row visible instead of hiding
                // it. For example, a total of "-1" with a ship fee of "-1" leaves the total row
                // showing 0元 and hides the ship fee row.
                if (TextUtils.isEmpty(totalPriceText) || "-1".equals(totalPriceText)) {
                    totalPriceLayout.setVisibility(View.VISIBLE);
                    totalPrice.setText("0元");
                } else {
                    totalPrice.setText(MoneyUtils.formatMoney(totalPriceText));
                }
                String shipFeeText = orderDetails.getShip_fee();
                if (TextUtils.isEmpty(shipFeeText) || "-1".equals(shipFeeText)) {
                    shipFeeLayout.setVisibility(View.GONE);
                } else {
                    shipFee.setText(MoneyUtils.formatMoney(shipFeeText));
                }

                String licenseFeeText = orderDetails.getLicense_fee();
                if (TextUtils.isEmpty(licenseFeeText) || "-1".equals(licenseFeeText)) {
                    licenseFeeLayout.setVisibility(View.GONE);
                } else {
                    licenseFee.setText(MoneyUtils.formatMoney(licenseFeeText));
                }

                // Insurance and platform fee rows are hidden for every status except 1 without
                // reading any field, so their TextViews are never written here.
                insuranceFeeLayout.setVisibility(View.GONE);

                platformFeeLayout.setVisibility(View.GONE);

                String otherFeeText = orderDetails.getOther_fee();
                if (TextUtils.isEmpty(otherFeeText) || "-1".equals(otherFeeText)) {
                    otherFeeLayout.setVisibility(View.GONE);
                } else {
                    otherFee.setText(MoneyUtils.formatMoney(otherFeeText));
                }

                //总计
                String pricePayText = orderDetails.getPay_price();
                // The paid amount follows the total's rule: an empty value or "-1" shows "0元"
                // rather than hiding the row.
                if (TextUtils.isEmpty(pricePayText) || "-1".equals(pricePayText)) {
                    payPrice.setText("0元");
                } else {
                    payPrice.setText(MoneyUtils.formatMoney(orderDetails.getPay_price()));
                }

                break;
        }
    }

    /**
     * The personal badge appears on the seller name only when the seller status is 2 and the
     * company status is not 2. A company name with company status 2 shows the company row with its
     * enterprise badge and clears the contacts badge. For example, seller 2 with company 2 shows
     * only the enterprise badge, while seller 2 with company 1 hides the company row and keeps the
     * personal badge.
     */
    private void bindSellerInfo(OrderDetailsBean orderDetails) {

        if (TextUtils.isEmpty(orderDetails.getSeller_name())) {
            contacts.setVisibility(View.GONE);
            // The divider is hidden here and is decided again in the company check below, so the
            // company check has the final say over line.
            line.setVisibility(View.GONE);
        } else {
            contacts.setText(orderDetails.getSeller_name());
            if (2 == orderDetails.getSeller_certified_status() && orderDetails.getCompany_certified_status() != 2) {
                setRightDrawable(contacts, R.drawable.ucar_purchasing_personal_authentication);
            } else {
                setRightDrawable(contacts, 0);
            }
        }

        if (TextUtils.isEmpty(orderDetails.getCompany_name()) || orderDetails.getCompany_certified_status() != 2) {
            line.setVisibility(View.GONE);
            companyName.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            companyName.setText(orderDetails.getCompany_name());
            if (orderDetails.getCompany_certified_status() == 2) {
                setRightDrawable(companyName, R.drawable.ucar_purchasing_enterprise_certification);
                setRightDrawable(contacts, 0);
            } else {
                setRightDrawable(companyName, 0);
            }

        }

        // The same default image is used as both the placeholder and the error image, so a missing
        // or failed car URL still shows a picture.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.ucar_common_img_list_default)
                .error(R.drawable.ucar_common_img_list_default);
        Glide.with(carIcon.getContext())
                .load(orderDetails.getCar_url())
                .apply(options)
                .into(carIcon);

        carName.setText(orderDetails.getCar_name());
        // Quantity is passed as an Object to String.format, so the format specifier in
        // ucar_order_number must accept its type.
        setFormattedText(number, R.string.ucar_order_number, orderDetails.getQuantity());

        // Status 1 hides the unit price and makes the wholesale layout INVISIBLE, which keeps its
        // space. Other statuses show the unit price and make the wholesale layout GONE. An empty
        // price or "-1" is shown as "0元" inside the unit price format.
        switch (orderDetails.getStatus()) {
            case 1:
                unitPrice.setVisibility(View.GONE);
                wholesalePriceLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                unitPrice.setVisibility(View.VISIBLE);
                String priceText = orderDetails.getPrice();
                if (TextUtils.isEmpty(priceText) || "-1".equals(priceText)) {
                    setFormattedText(unitPrice, R.string.ucar_purchasing_unit_price, "0元");
                } else {
                    setFormattedText(unitPrice,
                            R.string.ucar_purchasing_unit_price,
                            MoneyUtils.formatMoney(priceText));
                }
                wholesalePriceLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A missing contact name is written as an empty string, so a reused view never keeps an older
     * name. The phone is written as-is.
     */
    private void bindUserInfo(OrderDetailsBean orderDetails) {
        String contactsText = orderDetails.getContacts();
        if (!TextUtils.isEmpty(contactsText)) {
            userInfoName.setText(contactsText);
        } else {
            userInfoName.setText("");
        }
        userInfoPhone.setText(orderDetails.getPhone());

        switch (orderDetails.getStatus()) {
            case 1:
                pickUp.setVisibility(View.GONE);
                address.setVisibility(View.GONE);
                break;
            default:
                pickUp.setVisibility(View.VISIBLE);
                // A pick_up value of 1 selects the first fixed label; any other value, including
                // 0, selects the second.
                if (orderDetails.getPick_up() == 1) {
                    pickUp.setText("门店自提");
                } else {
                    pickUp.setText("物流");
                }

                address.setVisibility(View.VISIBLE);
                address.setText(orderDetails.getAddress());
                break;
        }
    }

    /**
     * Statuses 1 and 2 share the normal status background and differ only in their strings and
     * icon. Status 7 uses the cancel background. Other values leave the header as the layout
     * defines it.
     */
    private void bindStatus(OrderDetailsBean orderDetails) {
        switch (orderDetails.getStatus()) {
            case 1:
                statusLayout.setBackground(getResources().getDrawable(R.drawable.ucar_purchasing_status_bg));
                status.setText(R.string.ucar_order_waiting_for_confirmation);
                setLeftDrawable(status, R.drawable.ucar_order_waiting_for_confirmation);
                statusDescribe.setText(R.string.ucar_order_waiting_for_confirmation_purchase_describe);
                break;
            case 2:
                statusLayout.setBackground(getResources().getDrawable(R.drawable.ucar_purchasing_status_bg));
                status.setText(R.string.ucar_order_waiting_for_the_payment);
                setLeftDrawable(status, R.drawable.ucar_order_waiting_for_the_payment);
                statusDescribe.setText(R.string.ucar_order_waiting_for_the_payment_describe);

                break;
            case 7:
                statusLayout.setBackground(getResources().getDrawable(R.drawable.ucar_purchasing_status_cancel_bg));
                status.setText(R.string.ucar_order_order_cancelled);
                setLeftDrawable(status, R.drawable.ucar_order_order_cancelled);
                statusDescribe.setText(R.string.ucar_order_order_cancelled_describe);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A launch without the extra leaves orderId null, and that null is then sent as order_id.
        orderId = getIntent().getStringExtra("order_id");
        setupContent();
    }

    public void setupContent() {
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(R.string.ucar_purchasing_purchase_order_details);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_purchasing_activity_order_details;
    }

    @Override
    protected void initView() {
        // Loading starts from initView, after the views are bound, because every callback path
        // writes into bound views.
        loadOrderDetails();
    }

    @OnClick({R.id.title_bar_back_icon, R.id.help, R.id.call, R.id.paid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                // android 使用返回键将该 activity 返回到后一个 activity ，达到回退的效果
                ActivityStack.getInstance().finishActivity(this);
                break;

            case R.id.help:
                // The returned dialog replaces the field, and the listener dismisses whichever
                // dialog the field holds when the tap happens.
                helpDialog = OrderManager.getInstance().showCustomerServiceDialog(PurchaseOrderDetailsActivity.this, helpDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helpDialog != null) {
                            helpDialog.dismiss();
                        }
                    }
                });
                break;

            case R.id.call:
                if (orderDetails != null) {
                    OrderManager.getInstance().callPhone(PurchaseOrderDetailsActivity.this, orderDetails.getSeller_phone());
                }
                break;
            case R.id.paid:
                // Uses orderId directly, so this works even before the details have loaded.
                OrderManager.getInstance().openPaymentInformation(PurchaseOrderDetailsActivity.this, orderId);
                break;
        }
    }

    private void setLeftDrawable(TextView textView, int resId) {
        Resources res = textView.getContext().getResources();
        Drawable icon = res.getDrawable(resId);
        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first; without this the icon would not be drawn at a visible size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(icon, null, null, null);
    }

    private void setRightDrawable(TextView textView, int resId) {

        // A zero resource id clears all four compound drawables, including any left icon, rather
        // than just the right one.
        if(resId==0){
            textView.setCompoundDrawables(null, null, null, null);

            return;
        }

        Resources res = textView.getContext().getResources();
        Drawable icon = res.getDrawable(resId);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(null, null, icon, null);
    }

    private void setFormattedText(TextView textView, int stringId, Object text) {
        // The text fills the placeholder of the resource format string. If the resource has no
        // matching specifier for the value's type, String.format throws.
        textView.setText(String.format(getResources().getString(stringId), text));
    }

}
