/*
 * Wires the activity's annotated view fields and click handler. Each id is looked up in the source
 * view, cast to the field's type and stored on the activity. The four clickable ids get a
 * debounced listener that forwards the clicked view to onViewClicked, which switches on its id.
 * Those four views are also kept here so that unbind can detach their listeners. unbind clears
 * every field and may be called only once.
 */
package com.quavivia.ucarmall.order.selling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class ConfirmRequirementsAtivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call finds it null and throws.
     */
    private ConfirmRequirementsAtivity target;

    private View pickUpLogisticsView;
    private View pickUpPrivateView;
    private View saveView;
    /**
     * The back icon has no field on the activity, so this is the only reference unbind has for
     * removing its listener.
     */
    private View backIconView;

    @UiThread
    public ConfirmRequirementsAtivity_ViewBinding(ConfirmRequirementsAtivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmRequirementsAtivity_ViewBinding(final ConfirmRequirementsAtivity target, View source) {
        this.target = target;

        // The findRequired calls throw when an id is missing from source, with the description
        // string in the message, so a layout that lacks any of these views fails at bind time.
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.pick_up_logistics, "field 'pickUpLogistics' and method 'onViewClicked'");
        target.pickUpLogistics = Utils.castView(view, R.id.pick_up_logistics, "field 'pickUpLogistics'", TextView.class);
        pickUpLogisticsView = view;
        // The same forwarding listener is reused for every clickable id; onViewClicked tells the
        // clicks apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pick_up_private, "field 'pickUpPrivate' and method 'onViewClicked'");
        target.pickUpPrivate = Utils.castView(view, R.id.pick_up_private, "field 'pickUpPrivate'", TextView.class);
        pickUpPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
        target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.carTotalPrice = Utils.findRequiredViewAsType(source, R.id.car_total_price, "field 'carTotalPrice'", EditText.class);
        target.shipFee = Utils.findRequiredViewAsType(source, R.id.ship_fee, "field 'shipFee'", EditText.class);
        target.licenseFee = Utils.findRequiredViewAsType(source, R.id.license_fee, "field 'licenseFee'", EditText.class);
        target.otherFee = Utils.findRequiredViewAsType(source, R.id.other_fee, "field 'otherFee'", EditText.class);
        target.paymentTotalPrice = Utils.findRequiredViewAsType(source, R.id.payment_total_price, "field 'paymentTotalPrice'", TextView.class);
        // Bound as a plain View, so no cast is done.
        target.orderInfoLine = Utils.findRequiredView(source, R.id.order_info_line, "field 'orderInfoLine'");
        target.orderIdView = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderIdView'", TextView.class);
        target.createdAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shipFeeUnit = Utils.findRequiredViewAsType(source, R.id.ship_fee_unit, "field 'shipFeeUnit'", TextView.class);
        target.licenseFeeUnit = Utils.findRequiredViewAsType(source, R.id.license_fee_unit, "field 'licenseFeeUnit'", TextView.class);
        target.otherFeeUnit = Utils.findRequiredViewAsType(source, R.id.other_fee_unit, "field 'otherFeeUnit'", TextView.class);
        target.carTotalPriceUnit = Utils.findRequiredViewAsType(source, R.id.car_total_price_unit, "field 'carTotalPriceUnit'", TextView.class);
        target.confirmTime = Utils.findRequiredViewAsType(source, R.id.confirm_time, "field 'confirmTime'", TextView.class);
        // Looked up only so that a listener can be attached.
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onViewClicked'");
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmRequirementsAtivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the activity no longer holds the views after unbinding.
        target.titleBarText = null;
        target.pickUpLogistics = null;
        target.pickUpPrivate = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.carIcon = null;
        target.carName = null;
        target.number = null;
        target.carTotalPrice = null;
        target.shipFee = null;
        target.licenseFee = null;
        target.otherFee = null;
        target.paymentTotalPrice = null;
        target.orderInfoLine = null;
        target.orderIdView = null;
        target.createdAt = null;
        target.save = null;
        target.shipFeeUnit = null;
        target.licenseFeeUnit = null;
        target.otherFeeUnit = null;
        target.carTotalPriceUnit = null;
        target.confirmTime = null;

        // Each listener is removed before the view reference is dropped, because this is the last
        // point where the view is reachable.
        pickUpLogisticsView.setOnClickListener(null);
        pickUpLogisticsView = null;
        pickUpPrivateView.setOnClickListener(null);
        pickUpPrivateView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
