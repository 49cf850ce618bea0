/*
 * Connects the activity's annotated fields to views in its layout and sends clicks back to it. The
 * constructor looks up each view by resource id under the source root, assigns it to the matching
 * target field, and gives the four clickable views a debounced listener that calls
 * target.onViewClicked. A missing id or a view of the wrong class makes the lookup fail at once,
 * so layout mismatches show up at bind time. unbind must run once, after binding: it nulls every
 * field and removes the four listeners, so the activity stops holding views and the views stop
 * holding the activity.
 */
package com.quavivia.ucarmall.order.purchasing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

/**
 * Binds the views of PurchaseOrderDetailsActivity to the activity's fields and wires the back
 * icon, help, call and paid buttons to its onViewClicked. The complete button is bound as a field
 * only.
 */
public class PurchaseOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind is detected.
     */
    private PurchaseOrderDetailsActivity target;

    /**
     * The clickable views are also kept here, not only on the target, so unbind can still reach
     * them to remove listeners after the target's fields are nulled.
     */
    private View titleBarBackIconView;
    private View helpView;
    private View callView;
    private View paidView;

    /**
     * Uses the window's decor view as root, so ids are searched across the whole window content;
     * the layout must already be set, which BaseActivity does before binding.
     */
    @UiThread
    public PurchaseOrderDetailsActivity_ViewBinding(PurchaseOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView fails with the given description when an id is absent; castView and
     * findRequiredViewAsType also fail when the view is not of the stated class.
     */
    @UiThread
    public PurchaseOrderDetailsActivity_ViewBinding(final PurchaseOrderDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: looked up once as a plain View, then cast for the field
        // and saved for listener removal.
        View view;
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        // The description names both the field and onViewClicked, so a failed lookup reports every
        // binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "field 'titleBarBackIcon' and method 'onViewClicked'");
        target.titleBarBackIcon = Utils.castView(view, R.id.title_bar_back_icon, "field 'titleBarBackIcon'", ImageView.class);
        titleBarBackIconView = view;
        // Debouncing drops clicks that come in before the previous click has been handled, across
        // all such listeners, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call the same method with the clicked view, so
                // onViewClicked has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // From here to payInformation, each id is bound to a field with no listener; the class in
        // each call has to match the field's declared type, or binding fails.
        target.statusDescribe = Utils.findRequiredViewAsType(source, R.id.status_describe, "field 'statusDescribe'", TextView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", TextView.class);
        target.userInfoPhone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'userInfoPhone'", TextView.class);
        target.pickUp = Utils.findRequiredViewAsType(source, R.id.pick_up, "field 'pickUp'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
        target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
        target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
        target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
        target.wholesalePrice = Utils.findRequiredViewAsType(source, R.id.wholesale_price, "field 'wholesalePrice'", TextView.class);
        target.wholesalePriceLayout = Utils.findRequiredViewAsType(source, R.id.wholesale_price_layout, "field 'wholesalePriceLayout'", LinearLayout.class);
        target.commodityInformation = Utils.findRequiredViewAsType(source, R.id.commodity_information, "field 'commodityInformation'", LinearLayout.class);
        // Also an uncast View, like line.
        target.carInfoLine = Utils.findRequiredView(source, R.id.car_info_line, "field 'carInfoLine'");
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.totalPriceLayout = Utils.findRequiredViewAsType(source, R.id.total_price_layout, "field 'totalPriceLayout'", LinearLayout.class);
        target.shipFee = Utils.findRequiredViewAsType(source, R.id.ship_fee, "field 'shipFee'", TextView.class);
        target.shipFeeLayout = Utils.findRequiredViewAsType(source, R.id.ship_fee_layout, "field 'shipFeeLayout'", LinearLayout.class);
        target.licenseFee = Utils.findRequiredViewAsType(source, R.id.license_fee, "field 'licenseFee'", TextView.class);
        target.licenseFeeLayout = Utils.findRequiredViewAsType(source, R.id.license_fee_layout, "field 'licenseFeeLayout'", LinearLayout.class);
        target.insuranceFee = Utils.findRequiredViewAsType(source, R.id.insurance_fee, "field 'insuranceFee'", TextView.class);
        target.insuranceFeeLayout = Utils.findRequiredViewAsType(source, R.id.insurance_fee_layout, "field 'insuranceFeeLayout'", LinearLayout.class);
        target.platformFee = Utils.findRequiredViewAsType(source, R.id.platform_fee, "field 'platformFee'", TextView.class);
        target.platformFeeLayout = Utils.findRequiredViewAsType(source, R.id.platform_fee_layout, "field 'platformFeeLayout'", LinearLayout.class);
        target.otherFee = Utils.findRequiredViewAsType(source, R.id.other_fee, "field 'otherFee'", TextView.class);
        target.otherFeeLayout = Utils.findRequiredViewAsType(source, R.id.other_fee_layout, "field 'otherFeeLayout'", LinearLayout.class);
        target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
        target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", LinearLayout.class);
        target.gatheringInformationDesctibe = Utils.findRequiredViewAsType(source, R.id.gathering_information_desctibe, "field 'gatheringInformationDesctibe'", TextView.class);
        target.gatheringInformation = Utils.findRequiredViewAsType(source, R.id.gathering_information, "field 'gatheringInformation'", LinearLayout.class);
        target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", TextView.class);
        target.buyerAccount = Utils.findRequiredViewAsType(source, R.id.buyer_account, "field 'buyerAccount'", TextView.class);
        target.buyerBank = Utils.findRequiredViewAsType(source, R.id.buyer_bank, "field 'buyerBank'", TextView.class);
        target.sellerAccount = Utils.findRequiredViewAsType(source, R.id.seller_account, "field 'sellerAccount'", TextView.class);
        target.sellerBank = Utils.findRequiredViewAsType(source, R.id.seller_bank, "field 'sellerBank'", TextView.class);
        target.payInformationDesctibe = Utils.findRequiredViewAsType(source, R.id.pay_information_desctibe, "field 'payInformationDesctibe'", TextView.class);
        // Uncast View; the field name differs from the id, so the pairing exists only in this
        // call.
        target.lineOrderInfo = Utils.findRequiredView(source, R.id.order_info_line, "field 'lineOrderInfo'");
        // Uncast View paired with its id the same way.
        target.linePayInformatione = Utils.findRequiredView(source, R.id.pay_information_line, "field 'linePayInformatione'");
        target.createdAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAt'", TextView.class);
        // The field orderIdView pairs with the id order_id; renaming either one means editing this
        // line.
        target.orderIdView = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderIdView'", TextView.class);
        target.confirmTime = Utils.findRequiredViewAsType(source, R.id.confirm_time, "field 'confirmTime'", TextView.class);
        target.paymentTime = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'paymentTime'", TextView.class);
        target.confirmPaymentTime = Utils.findRequiredViewAsType(source, R.id.confirm_payment_time, "field 'confirmPaymentTime'", TextView.class);
        target.confirmDeliverTime = Utils.findRequiredViewAsType(source, R.id.confirm_deliver_time, "field 'confirmDeliverTime'", TextView.class);
        target.confirmCompleteTime = Utils.findRequiredViewAsType(source, R.id.confirm_complete_time, "field 'confirmCompleteTime'", TextView.class);
        target.confirmCancelTime = Utils.findRequiredViewAsType(source, R.id.confirm_cancel_time, "field 'confirmCancelTime'", TextView.class);
        target.payInformation = Utils.findRequiredViewAsType(source, R.id.pay_information, "field 'payInformation'", LinearLayout.class);
        // Same pattern as the back icon: one lookup feeds the field, the saved view and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
        target.help = Utils.castView(view, R.id.help, "field 'help'", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for call; its clicks also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
        target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for paid; a tap here reaches onViewClicked after debouncing like the
        // others.
        view = Utils.findRequiredView(source, R.id.paid, "field 'paid' and method 'onViewClicked'");
        target.paid = Utils.castView(view, R.id.paid, "field 'paid'", TextView.class);
        paidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound like the plain fields, with no click listener here, so taps on it do not reach
        // onViewClicked through this binding.
        target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseOrderDetailsActivity target = this.target;
        // A second call throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above, even if a
        // step below throws.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree; activity code that
        // reads these fields after unbind gets null.
        target.titleBarText = null;
        target.titleBarBackIcon = null;
        target.statusDescribe = null;
        target.statusLayout = null;
        target.status = null;
        target.userInfoName = null;
        target.userInfoPhone = null;
        target.pickUp = null;
        target.address = null;
        target.carIcon = null;
        target.carName = null;
        target.contacts = null;
        target.companyName = null;
        target.line = null;
        target.number = null;
        target.salePrice = null;
        target.unitPrice = null;
        target.wholesalePrice = null;
        target.wholesalePriceLayout = null;
        target.commodityInformation = null;
        target.carInfoLine = null;
        target.totalPrice = null;
        target.totalPriceLayout = null;
        target.shipFee = null;
        target.shipFeeLayout = null;
        target.licenseFee = null;
        target.licenseFeeLayout = null;
        target.insuranceFee = null;
        target.insuranceFeeLayout = null;
        target.platformFee = null;
        target.platformFeeLayout = null;
        target.otherFee = null;
        target.otherFeeLayout = null;
        target.payPrice = null;
        target.cancelReason = null;
        target.orderCancel = null;
        target.gatheringInformationDesctibe = null;
        target.gatheringInformation = null;
        target.buyerName = null;
        target.buyerAccount = null;
        target.buyerBank = null;
        target.sellerAccount = null;
        target.sellerBank = null;
        target.payInformationDesctibe = null;
        target.lineOrderInfo = null;
        target.linePayInformatione = null;
        target.createdAt = null;
        target.orderIdView = null;
        target.confirmTime = null;
        target.paymentTime = null;
        target.confirmPaymentTime = null;
        target.confirmDeliverTime = null;
        target.confirmCompleteTime = null;
        target.confirmCancelTime = null;
        target.payInformation = null;
        target.help = null;
        target.call = null;
        target.paid = null;
        target.complete = null;

        // Each anonymous listener keeps the final target parameter and this binding, so removing
        // it before dropping the saved view breaks the link from the view back to the activity.
        titleBarBackIconView.setOnClickListener(null);
        titleBarBackIconView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        callView.setOnClickListener(null);
        callView = null;
        paidView.setOnClickListener(null);
        paidView = null;
    }
}
