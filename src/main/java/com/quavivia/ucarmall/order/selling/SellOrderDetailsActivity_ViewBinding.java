/*
 * Binds the views of a sell-order details layout into fields of SellOrderDetailsActivity and sends
 * taps on six of them (back icon, call, agreed, modify, delivery, help) to the activity's single
 * onViewClicked handler. The two-argument constructor does every lookup against a given root view,
 * and the one-argument form uses the activity's window decor view as that root. unbind undoes the
 * work: it nulls each activity field the constructor set, detaches the six click listeners and
 * drops its own references. It can succeed only once per instance, and it is meant to follow
 * construction.
 */
package com.quavivia.ucarmall.order.selling;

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
 * Implements Unbinder so the owner can release every binding through one interface call without
 * knowing the individual fields.
 */
public class SellOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private SellOrderDetailsActivity target;

    /**
     * The six views below are kept only because they carry click listeners, so unbind can detach
     * those listeners without searching the hierarchy again.
     */
    private View titleBarBackIconView;
    private View callView;
    private View agreedView;
    private View modifyView;
    private View deliveryView;
    private View helpView;

    @UiThread
    public SellOrderDetailsActivity_ViewBinding(SellOrderDetailsActivity target) {
        // The decor view is the root of the activity's window, so any id inside the content layout
        // can be found from it; the content must already be set, or the first required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellOrderDetailsActivity_ViewBinding(final SellOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // description goes into that error; a missing back icon, for example, reports field
        // 'titleBarBackIcon' and method 'onViewClicked'.
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "field 'titleBarBackIcon' and method 'onViewClicked'");
        // castView checks the found view's type, so a view at this id that is not an ImageView
        // fails here with an error naming the field rather than later with a ClassCastException.
        target.titleBarBackIcon = Utils.castView(view, R.id.title_bar_back_icon, "field 'titleBarBackIcon'", ImageView.class);
        titleBarBackIconView = view;
        // The debouncing listener drops a click that arrives before the main thread has re-enabled
        // clicks after the previous one, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views share this one handler, so the activity must tell them
                // apart by the id of the view it receives.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; these views get
        // no listener, so no extra reference to them is kept here.
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.statusDescribe = Utils.findRequiredViewAsType(source, R.id.status_describe, "field 'statusDescribe'", TextView.class);
        target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", TextView.class);
        target.userInfoPhone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'userInfoPhone'", TextView.class);
        target.pickUp = Utils.findRequiredViewAsType(source, R.id.pick_up, "field 'pickUp'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
        // Bound as a plain View with no cast, so any view type placed at this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
        target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
        target.wholesalePrice = Utils.findRequiredViewAsType(source, R.id.wholesale_price, "field 'wholesalePrice'", TextView.class);
        target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.shipFee = Utils.findRequiredViewAsType(source, R.id.ship_fee, "field 'shipFee'", TextView.class);
        target.licenseFee = Utils.findRequiredViewAsType(source, R.id.license_fee, "field 'licenseFee'", TextView.class);
        target.insuranceFee = Utils.findRequiredViewAsType(source, R.id.insurance_fee, "field 'insuranceFee'", TextView.class);
        target.platformFee = Utils.findRequiredViewAsType(source, R.id.platform_fee, "field 'platformFee'", TextView.class);
        target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
        target.commodityInformation = Utils.findRequiredViewAsType(source, R.id.commodity_information, "field 'commodityInformation'", LinearLayout.class);
        target.sellerBank = Utils.findRequiredViewAsType(source, R.id.seller_bank, "field 'sellerBank'", TextView.class);
        target.sellerAccount = Utils.findRequiredViewAsType(source, R.id.seller_account, "field 'sellerAccount'", TextView.class);
        target.gatheringInformationDesctibe = Utils.findRequiredViewAsType(source, R.id.gathering_information_desctibe, "field 'gatheringInformationDesctibe'", TextView.class);
        target.gatheringInformation = Utils.findRequiredViewAsType(source, R.id.gathering_information, "field 'gatheringInformation'", LinearLayout.class);
        target.buyerBank = Utils.findRequiredViewAsType(source, R.id.buyer_bank, "field 'buyerBank'", TextView.class);
        target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", TextView.class);
        target.buyerAccount = Utils.findRequiredViewAsType(source, R.id.buyer_account, "field 'buyerAccount'", TextView.class);
        target.payInformationDesctibe = Utils.findRequiredViewAsType(source, R.id.pay_information_desctibe, "field 'payInformationDesctibe'", TextView.class);
        target.payInformation = Utils.findRequiredViewAsType(source, R.id.pay_information, "field 'payInformation'", LinearLayout.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
        target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", LinearLayout.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", LinearLayout.class);
        target.noteContent = Utils.findRequiredViewAsType(source, R.id.note_content, "field 'noteContent'", TextView.class);
        // The field name does not match the layout id here (orderIdView versus order_id), so
        // renaming either one means updating this line and its description string.
        target.orderIdView = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderIdView'", TextView.class);
        target.createdAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAt'", TextView.class);
        target.confirmTime = Utils.findRequiredViewAsType(source, R.id.confirm_time, "field 'confirmTime'", TextView.class);
        target.paymentTime = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'paymentTime'", TextView.class);
        target.confirmPaymentTime = Utils.findRequiredViewAsType(source, R.id.confirm_payment_time, "field 'confirmPaymentTime'", TextView.class);
        target.confirmDeliverTime = Utils.findRequiredViewAsType(source, R.id.confirm_deliver_time, "field 'confirmDeliverTime'", TextView.class);
        target.confirmCompleteTime = Utils.findRequiredViewAsType(source, R.id.confirm_complete_time, "field 'confirmCompleteTime'", TextView.class);
        target.confirmCancelTime = Utils.findRequiredViewAsType(source, R.id.confirm_cancel_time, "field 'confirmCancelTime'", TextView.class);
        // Same pattern as the back icon: find, cast to TextView, remember the view for unbind,
        // then attach a debounced click listener.
        view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
        target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound and wired exactly like the call view; only the id, the field and the description
        // change.
        view = Utils.findRequiredView(source, R.id.agreed, "field 'agreed' and method 'onViewClicked'");
        target.agreed = Utils.castView(view, R.id.agreed, "field 'agreed'", TextView.class);
        agreedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify, "field 'modify' and method 'onViewClicked'");
        target.modify = Utils.castView(view, R.id.modify, "field 'modify'", TextView.class);
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delivery, "field 'delivery' and method 'onViewClicked'");
        target.delivery = Utils.castView(view, R.id.delivery, "field 'delivery'", TextView.class);
        deliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
        target.help = Utils.castView(view, R.id.help, "field 'help'", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookups run in order and the first missing id throws, so every field after that point
        // stays unset; adding a required view to this list means the layout must contain it.
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
        target.wholesalePriceLayout = Utils.findRequiredViewAsType(source, R.id.wholesale_price_layout, "field 'wholesalePriceLayout'", LinearLayout.class);
        // Another field whose name does not follow its id (lineOrderInfo from order_info_line),
        // kept as a plain View like the other divider lines.
        target.lineOrderInfo = Utils.findRequiredView(source, R.id.order_info_line, "field 'lineOrderInfo'");
        target.linePayInformatione = Utils.findRequiredView(source, R.id.pay_information_line, "field 'linePayInformatione'");
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.carInfoLine = Utils.findRequiredView(source, R.id.car_info_line, "field 'carInfoLine'");
        target.totalPriceLayout = Utils.findRequiredViewAsType(source, R.id.total_price_layout, "field 'totalPriceLayout'", LinearLayout.class);
        target.shipFeeLayout = Utils.findRequiredViewAsType(source, R.id.ship_fee_layout, "field 'shipFeeLayout'", LinearLayout.class);
        target.licenseFeeLayout = Utils.findRequiredViewAsType(source, R.id.license_fee_layout, "field 'licenseFeeLayout'", LinearLayout.class);
        target.insuranceFeeLayout = Utils.findRequiredViewAsType(source, R.id.insurance_fee_layout, "field 'insuranceFeeLayout'", LinearLayout.class);
        target.platformFeeLayout = Utils.findRequiredViewAsType(source, R.id.platform_fee_layout, "field 'platformFeeLayout'", LinearLayout.class);
        target.otherFee = Utils.findRequiredViewAsType(source, R.id.other_fee, "field 'otherFee'", TextView.class);
        target.otherFeeLayout = Utils.findRequiredViewAsType(source, R.id.other_fee_layout, "field 'otherFeeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still reach the activity's fields.
        SellOrderDetailsActivity target = this.target;
        // A second call finds the field already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first means a later call hits the check above even if this run stops
        // partway through.
        this.target = null;

        // Nulling each field drops the activity's references to views of a hierarchy it may no
        // longer show; code in the activity that reads these fields after unbind sees null.
        target.titleBarBackIcon = null;
        target.titleBarText = null;
        target.status = null;
        target.statusDescribe = null;
        target.userInfoName = null;
        target.userInfoPhone = null;
        target.pickUp = null;
        target.address = null;
        target.contacts = null;
        target.line = null;
        target.companyName = null;
        target.carIcon = null;
        target.carName = null;
        target.number = null;
        target.unitPrice = null;
        target.wholesalePrice = null;
        target.salePrice = null;
        target.totalPrice = null;
        target.shipFee = null;
        target.licenseFee = null;
        target.insuranceFee = null;
        target.platformFee = null;
        target.payPrice = null;
        target.commodityInformation = null;
        target.sellerBank = null;
        target.sellerAccount = null;
        target.gatheringInformationDesctibe = null;
        target.gatheringInformation = null;
        target.buyerBank = null;
        target.buyerName = null;
        target.buyerAccount = null;
        target.payInformationDesctibe = null;
        target.payInformation = null;
        target.cancelReason = null;
        target.orderCancel = null;
        target.note = null;
        target.noteContent = null;
        target.orderIdView = null;
        target.createdAt = null;
        target.confirmTime = null;
        target.paymentTime = null;
        target.confirmPaymentTime = null;
        target.confirmDeliverTime = null;
        target.confirmCompleteTime = null;
        target.confirmCancelTime = null;
        target.call = null;
        target.agreed = null;
        target.modify = null;
        target.delivery = null;
        target.help = null;
        target.statusLayout = null;
        target.wholesalePriceLayout = null;
        target.lineOrderInfo = null;
        target.linePayInformatione = null;
        target.bottomLayout = null;
        target.carInfoLine = null;
        target.totalPriceLayout = null;
        target.shipFeeLayout = null;
        target.licenseFeeLayout = null;
        target.insuranceFeeLayout = null;
        target.platformFeeLayout = null;
        target.otherFee = null;
        target.otherFeeLayout = null;

        // Each listener was created with a reference to the final target, so removing the
        // listeners cuts the path from these views back to the activity before the references here
        // are dropped.
        titleBarBackIconView.setOnClickListener(null);
        titleBarBackIconView = null;
        callView.setOnClickListener(null);
        callView = null;
        agreedView.setOnClickListener(null);
        agreedView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        deliveryView.setOnClickListener(null);
        deliveryView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
