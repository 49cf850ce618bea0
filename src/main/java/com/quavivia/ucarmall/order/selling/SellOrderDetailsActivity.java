/*
 * Shows the seller's view of one order: the order id arrives in the launching intent,
 * loadOrderDetails fetches the order from /order/show, parses the JSON reply into an
 * OrderDetailsBean held in orderDetails, and updateViews pushes it through one update step per
 * screen section. Visibility, texts and action buttons depend mainly on the numeric status;
 * several steps switch only on 1, 2 and 7 and leave their views untouched for any other value. The
 * bottom buttons open customer service, dial the buyer, or hand orderDetails to OrderManager
 * screens started with REQUEST_CODE, and a result for that code carrying data triggers a fresh
 * load.
 */
package com.quavivia.ucarmall.order.selling;

import android.content.Intent;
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

public class SellOrderDetailsActivity extends BaseActivity {
    /**
     * Request code passed to the confirm and modify screens; onActivityResult reloads only for
     * this code.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.title_bar_back_icon)
    ImageView titleBarBackIcon;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.status_describe)
    TextView statusDescribe;
    @BindView(R.id.user_info_name)
    TextView userInfoName;
    @BindView(R.id.user_info_phone)
    TextView userInfoPhone;
    @BindView(R.id.pick_up)
    TextView pickUp;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.car_icon)
    ImageView carIcon;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.unit_price)
    TextView unitPrice;
    @BindView(R.id.wholesale_price)
    TextView wholesalePrice;
    @BindView(R.id.wholesale_price_layout)
    LinearLayout wholesalePriceLayout;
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
    @BindView(R.id.car_info_line)
    View carInfoLine;
    @BindView(R.id.commodity_information)
    LinearLayout commodityInformation;
    @BindView(R.id.note_content)
    TextView noteContent;
    @BindView(R.id.note)
    LinearLayout note;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.order_cancel)
    LinearLayout orderCancel;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.gathering_information_desctibe)
    TextView gatheringInformationDesctibe;
    @BindView(R.id.sale_price)
    TextView salePrice;
    @BindView(R.id.gathering_information)
    LinearLayout gatheringInformation;
    @BindView(R.id.buyer_account)
    TextView buyerAccount;
    @BindView(R.id.buyer_bank)
    TextView buyerBank;
    @BindView(R.id.seller_account)
    TextView sellerAccount;
    @BindView(R.id.seller_bank)
    TextView sellerBank;
    @BindView(R.id.modify)
    TextView modify;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.agreed)
    TextView agreed;
    @BindView(R.id.delivery)
    TextView delivery;
    @BindView(R.id.pay_information_line)
    View linePayInformatione;
    @BindView(R.id.pay_information_desctibe)
    TextView payInformationDesctibe;
    @BindView(R.id.pay_information)
    LinearLayout payInformation;
    @BindView(R.id.order_info_line)
    View lineOrderInfo;
    @BindView(R.id.buyer_name)
    TextView buyerName;
    @BindView(R.id.order_id)
    TextView orderIdView;
    @BindView(R.id.created_at)
    TextView createdAt;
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
    /**
     * Last parsed reply; null until the first load succeeds, and read by the click handlers for
     * the buyer phone and by the confirm and modify screens.
     */
    private OrderDetailsBean orderDetails;
    /**
     * Order id taken from the intent extra order_id, sent with every load and passed to the
     * delivery screen.
     */
    private String orderId;
    /**
     * Customer-service dialog returned by OrderManager and handed back to it on the next help tap.
     */
    private PopupDialog dialog;

    /**
     * Builds the options for one request: identifier labels the call, the activity serves as
     * transformer provider, it acts as dialog controller only when isDialog is true, and the
     * inherited requestManager handles loading state.
     */
    private RequestOptions createRequest(String identifier, boolean isDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(identifier);
        options.setTransformerProvider(this);
        options.setDialogController(isDialog ? this : null);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so bounds come from the drawable's
     * minimum size; the other three sides are cleared.
     */
    private void setLeftDrawable(TextView view, int resId) {
        Drawable drawable = view.getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    private void setRightDrawable(TextView view, int resId) {
        Drawable drawable;
        // resId 0 removes the right drawable, which updateSellerInfo uses to drop a badge set by
        // an earlier step or an earlier load.
        if (resId == 0) {
            drawable = null;
        } else {
            drawable = view.getContext().getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }

        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The resource string is used as a format pattern with value as its only argument.
     */
    private void setFormattedText(TextView view, int id, Object value) {
        view.setText(String.format(getResources().getString(id), value));
    }

    /**
     * Each step only touches its own views. A reload (after a confirm or a modify) shows again the
     * rows that now have values.
     */
    private void updateViews(OrderDetailsBean orderDetails) {
        updateStatus(orderDetails);
        updateUserInfo(orderDetails);
        updateSellerInfo(orderDetails);
        updatePriceInfo(orderDetails);
        updateGatheringInformation(orderDetails);
        updatePayInformation(orderDetails);
        updateNote(orderDetails);
        updateCancelReason(orderDetails);
        updateTimes(orderDetails);
        updateActionButtons(orderDetails);
    }

    /**
     * Status 1 offers help, call and agree; 2 swaps agree for modify; 7 keeps only help. The
     * delivery button stays hidden for all three, and any other status leaves the buttons as the
     * layout or a previous load left them.
     */
    private void updateActionButtons(OrderDetailsBean orderDetails) {
        switch (orderDetails.getStatus()) {
            case 1:
                help.setVisibility(View.VISIBLE);
                call.setVisibility(View.VISIBLE);
                agreed.setVisibility(View.VISIBLE);
                modify.setVisibility(View.GONE);
                delivery.setVisibility(View.GONE);
                break;
            case 2:
                help.setVisibility(View.VISIBLE);
                call.setVisibility(View.VISIBLE);
                agreed.setVisibility(View.GONE);
                modify.setVisibility(View.VISIBLE);
                delivery.setVisibility(View.GONE);
                break;
            case 7:
                help.setVisibility(View.VISIBLE);
                call.setVisibility(View.GONE);
                agreed.setVisibility(View.GONE);
                modify.setVisibility(View.GONE);
                delivery.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The order id and creation time are always filled; each later timestamp row is hidden when
     * its value is empty or equals the all-zero date-time, which counts as unset.
     */
    private void updateTimes(OrderDetailsBean orderDetails) {
        setFormattedText(orderIdView, R.string.ucar_purchasing_order_id, orderDetails.getOrder_id());
        setFormattedText(createdAt, R.string.ucar_purchasing_created_at, orderDetails.getCreated_at());
        String confirm_time = orderDetails.getConfirm_time();
        if (TextUtils.isEmpty(confirm_time) || "0000-00-00 00:00:00".equals(confirm_time)) {
            confirmTime.setVisibility(View.GONE);
        } else {
            confirmTime.setVisibility(View.VISIBLE);
            setFormattedText(confirmTime, R.string.ucar_purchasing_confirm_time, confirm_time);
        }
        String payment_time = orderDetails.getPayment_time();
        if (TextUtils.isEmpty(payment_time) || "0000-00-00 00:00:00".equals(payment_time)) {
            paymentTime.setVisibility(View.GONE);
        } else {
            setFormattedText(paymentTime, R.string.ucar_purchasing_payment_time, payment_time);
        }
        String confirm_payment_time = orderDetails.getConfirm_payment_time();
        if (TextUtils.isEmpty(confirm_payment_time) || "0000-00-00 00:00:00".equals(confirm_payment_time)) {
            confirmPaymentTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmPaymentTime, R.string.ucar_purchasing_confirm_payment_time, confirm_payment_time);
        }
        String deliver_time = orderDetails.getDeliver_time();
        if (TextUtils.isEmpty(deliver_time) || "0000-00-00 00:00:00".equals(deliver_time)) {
            confirmDeliverTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmDeliverTime, R.string.ucar_purchasing_confirm_deliver_time, deliver_time);
        }
        String complete_time = orderDetails.getComplete_time();
        if (TextUtils.isEmpty(complete_time) || "0000-00-00 00:00:00".equals(complete_time)) {
            confirmCompleteTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmCompleteTime, R.string.ucar_purchasing_confirm_complete_time, complete_time);
        }
        String cancel_time = orderDetails.getCancel_time();
        if (TextUtils.isEmpty(cancel_time) || "0000-00-00 00:00:00".equals(cancel_time)) {
            confirmCancelTime.setVisibility(View.GONE);
        } else {
            setFormattedText(confirmCancelTime, R.string.ucar_purchasing_confirm_cancel_time, cancel_time);
        }
    }

    /**
     * The reason row is hidden when there is no reason and shown only for status 7; a reason on
     * any other status leaves the row as it was.
     */
    private void updateCancelReason(OrderDetailsBean orderDetails) {
        String cancel_reason = orderDetails.getCancel_reason();
        if (TextUtils.isEmpty(cancel_reason)) {
            orderCancel.setVisibility(View.GONE);
        } else if (orderDetails.getStatus() == 7) {
            orderCancel.setVisibility(View.VISIBLE);
            cancelReason.setText(cancel_reason);
        }
    }

    /**
     * The note is shown only when present and the status is 5 or 6; otherwise the row is not
     * touched, so it keeps whatever visibility it already had.
     */
    private void updateNote(OrderDetailsBean orderDetails) {
        if (!TextUtils.isEmpty(orderDetails.getNote())
                && (orderDetails.getStatus() == 5
                || orderDetails.getStatus() == 6)) {
            note.setVisibility(View.VISIBLE);
            noteContent.setText(orderDetails.getNote());
        }
    }

    private void updatePayInformation(OrderDetailsBean orderDetails) {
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
     * Hides the gathering block for statuses 1, 2 and 7; other statuses leave it untouched.
     */
    private void updateGatheringInformation(OrderDetailsBean orderDetails) {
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
     * Status 1 hides the whole commodity block. For other statuses each amount is a string where
     * empty or -1 means unset: total and pay price then show a zero amount, while ship, license
     * and other fees hide their row instead.
     */
    private void updatePriceInfo(OrderDetailsBean orderDetails) {
        if (orderDetails.getStatus() == 1) {
            commodityInformation.setVisibility(View.GONE);
        } else {
            commodityInformation.setVisibility(View.VISIBLE);
            String total_price = orderDetails.getTotal_price();
            // An unset total keeps its row and shows a zero amount, e.g. total_price "-1" displays
            // 0元.
            if (TextUtils.isEmpty(total_price) || "-1".equals(total_price)) {
                totalPriceLayout.setVisibility(View.VISIBLE);
                totalPrice.setText("0元");
            } else {
                totalPrice.setText(MoneyUtils.formatMoney(total_price));
            }
            String ship_fee = orderDetails.getShip_fee();
            if (TextUtils.isEmpty(ship_fee) || "-1".equals(ship_fee)) {
                shipFeeLayout.setVisibility(View.GONE);
            } else {
                shipFeeLayout.setVisibility(View.VISIBLE);
                shipFee.setText(MoneyUtils.formatMoney(ship_fee));
            }
            String license_fee = orderDetails.getLicense_fee();
            if (TextUtils.isEmpty(license_fee) || "-1".equals(license_fee)) {
                licenseFeeLayout.setVisibility(View.GONE);
            } else {
                licenseFeeLayout.setVisibility(View.VISIBLE);
                licenseFee.setText(MoneyUtils.formatMoney(license_fee));
            }

            // Insurance and platform fee rows are hidden on this screen whatever the reply holds.
            insuranceFeeLayout.setVisibility(View.GONE);
            platformFeeLayout.setVisibility(View.GONE);
            String other_fee = orderDetails.getOther_fee();
            if (TextUtils.isEmpty(other_fee) || "-1".equals(other_fee)) {
                otherFeeLayout.setVisibility(View.GONE);
            } else {
                otherFeeLayout.setVisibility(View.VISIBLE);
                otherFee.setText(MoneyUtils.formatMoney(other_fee));
            }
            String pay_price = orderDetails.getPay_price();
            if (TextUtils.isEmpty(pay_price) || "-1".equals(pay_price)) {
                payPrice.setText("0元");
            } else {
                payPrice.setText(MoneyUtils.formatMoney(orderDetails.getPay_price()));
            }
        }
    }

    /**
     * Contacts gets the personal badge only when the seller status is 2 and the company status is
     * not 2. The company row shows only with a name and company status 2, and then the enterprise
     * badge goes on it and the contacts badge is cleared. E.g. seller 2 and company 1 give a
     * personal badge and no company row; seller 2 and company 2 give the badge on the company
     * only.
     */
    private void updateSellerInfo(OrderDetailsBean orderDetails) {
        if (!TextUtils.isEmpty(orderDetails.getSeller_name())) {
            contacts.setText(orderDetails.getSeller_name());
            if (2 == orderDetails.getSeller_certified_status() &&
                    orderDetails.getCompany_certified_status() != 2) {
                setRightDrawable(contacts, R.drawable.ucar_purchasing_personal_authentication);
            } else {
                setRightDrawable(contacts, 0);
            }
        } else {
            // Without a seller name the separator is hidden here too; the company step below may
            // show it again.
            contacts.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDetails.getCompany_name()) &&
                orderDetails.getCompany_certified_status() == 2) {

            line.setVisibility(View.VISIBLE);
            companyName.setText(orderDetails.getCompany_name());
            if (orderDetails.getCompany_certified_status() == 2) {
                setRightDrawable(companyName, R.drawable.ucar_purchasing_enterprise_certification);
                setRightDrawable(contacts, 0);
            } else {
                setRightDrawable(companyName, 0);
            }
        } else {
            line.setVisibility(View.GONE);
            companyName.setVisibility(View.GONE);
        }

        // The default list image serves as both placeholder and error image, so a missing or
        // failed car_url still shows a picture.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ucar_common_img_list_default)
                .error(R.drawable.ucar_common_img_list_default);

        Glide.with(carIcon.getContext())
                .load(orderDetails.getCar_url())
                .apply(requestOptions)
                .into(carIcon);
        carName.setText(orderDetails.getCar_name());
        setFormattedText(number, R.string.ucar_order_number, orderDetails.getQuantity());
        // INVISIBLE keeps the wholesale row's space at status 1, while other statuses remove it
        // with GONE.
        if (orderDetails.getStatus() == 1) {
            unitPrice.setVisibility(View.GONE);
            wholesalePriceLayout.setVisibility(View.INVISIBLE);
        } else {
            unitPrice.setVisibility(View.VISIBLE);
            String price = orderDetails.getPrice();
            // Same unset rule as the fees: empty or -1 shows a zero unit price.
            if (TextUtils.isEmpty(price) || "-1".equals(price)) {
                setFormattedText(unitPrice, R.string.ucar_purchasing_unit_price,
                        "0元");
            } else {
                setFormattedText(unitPrice, R.string.ucar_purchasing_unit_price,
                        MoneyUtils.formatMoney(price));
            }
            wholesalePriceLayout.setVisibility(View.GONE);
        }
    }

    private void updateUserInfo(OrderDetailsBean orderDetails) {
        if (!TextUtils.isEmpty(orderDetails.getContacts())) {
            userInfoName.setText(orderDetails.getContacts());
        } else {
            // Set explicitly so a reload without contacts does not keep the earlier name.
            userInfoName.setText("");
        }
        userInfoPhone.setText(orderDetails.getPhone());

        // Pickup method and address stay hidden at status 1; otherwise pick_up 1 selects the first
        // label and any other value the second.
        if (orderDetails.getStatus() == 1) {
            pickUp.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
        } else {
            pickUp.setVisibility(View.VISIBLE);
            if (orderDetails.getPick_up() == 1) {
                pickUp.setText("门店自提");
            } else {
                pickUp.setText("物流");
            }
            address.setVisibility(View.VISIBLE);
            address.setText(orderDetails.getAddress());
        }
    }

    /**
     * Each handled status sets its own background, title, left icon and description; status 7 uses
     * the cancel background.
     */
    private void updateStatus(OrderDetailsBean orderDetails) {
        switch (orderDetails.getStatus()) {
            case 1:
                statusLayout.setBackground(getResources().getDrawable(R.drawable.ucar_purchasing_status_bg));
                status.setText(R.string.ucar_order_waiting_for_confirmation);
                setLeftDrawable(status, R.drawable.ucar_order_waiting_for_confirmation);
                statusDescribe.setText(R.string.ucar_order_waiting_for_confirmation_sell_describe);
                break;
            case 2:
                statusLayout.setBackground(getResources().getDrawable(R.drawable.ucar_purchasing_status_bg));
                status.setText(R.string.ucar_order_waiting_for_the_payment);
                setLeftDrawable(status, R.drawable.ucar_order_waiting_for_the_payment);
                statusDescribe.setText(R.string.ucar_order_waiting_for_the_payment_describe_sell);
                break;
            case 7:
                statusLayout.setBackground(getResources().getDrawable(R.drawable.ucar_purchasing_status_cancel_bg));
                status.setText(R.string.ucar_order_order_cancelled);
                setLeftDrawable(status, R.drawable.ucar_order_order_cancelled);
                statusDescribe.setText(R.string.ucar_order_order_cancelled_describe);
                break;
        }
    }

    /**
     * Sends the session token and orderId as signed parameters; a success stores the parsed bean
     * before updateViews so the click handlers see the same data, and an error only shows its
     * message.
     */
    private void loadOrderDetails() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", UserManager.getInstance().getToken());
        requestParams.put("order_id", orderId);
        RequestOptions options = createRequest("order_show", true);
        UcarHttpClient httpClient = new UcarHttpClient(options);
        httpClient.get("/order/show", requestParams.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onError(int errorCode, String error) {
                Toast.makeText(SellOrderDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... args) {
                // The first callback argument is the raw JSON body.
                orderDetails = JSON.parseObject((String) args[0], OrderDetailsBean.class);
                updateViews(orderDetails);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // loadOrderDetails sends this value, so it has to be set before initView starts the load.
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(R.string.ucar_purchasing_sell_order_details);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_selling_activity_order_details;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE that carry a data intent trigger a reload; a result
        // without data leaves the screen as it was.
        if (requestCode == REQUEST_CODE && data != null) {
            loadOrderDetails();
        }
    }

    @Override
    protected void initView() {
        // Starts the first load; until it succeeds orderDetails stays null.
        loadOrderDetails();
    }

    /**
     * Handles the six action views bound here; the clicked view's id selects the branch.
     */
    @OnClick({R.id.title_bar_back_icon, R.id.help, R.id.call, R.id.agreed, R.id.modify, R.id.delivery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                // Closes this screen through the ActivityStack singleton.
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.help:
                // The previous dialog goes in and the returned one is kept; the close listener
                // reads the field when clicked, so it dismisses the dialog stored at that moment.
                dialog = OrderManager.getInstance().showCustomerServiceDialog(this, dialog,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.call:
                // Dials the buyer phone from the last loaded details, not the contact phone shown
                // in the user info.
                OrderManager.getInstance().callPhone(this, orderDetails.getBuyer_phone());
                break;
            case R.id.agreed:
                // Both screens receive the whole bean and REQUEST_CODE, so their result reloads
                // this order.
                OrderManager.getInstance().openConfirmRequirements(this, orderDetails, REQUEST_CODE);
                break;
            case R.id.modify:
                OrderManager.getInstance().openModifyInformation(this, orderDetails, REQUEST_CODE);
                break;
            case R.id.delivery:
                // The delivery screen receives only the order id.
                OrderManager.getInstance().openOnlineDelivery(this, orderId);
                break;
        }
    }
}
