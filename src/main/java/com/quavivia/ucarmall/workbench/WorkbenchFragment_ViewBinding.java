/*
 * Binds the workbench fragment's views and click handling to a view hierarchy, then undoes that
 * binding. The constructor looks up each view by id in the source hierarchy, stores the typed view
 * in the fragment's fields, and attaches a click listener to ten of them. Every listener forwards
 * to the fragment's single onViewClicked, passing the clicked view, so that method must tell the
 * views apart by id. unbind clears the fragment fields and detaches every listener, and may run
 * only once per binding.
 */
package com.quavivia.ucarmall.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; a null value marks the binding as already
     * released.
     */
    private WorkbenchFragment target;
    /**
     * The clickable views are kept here, apart from the fragment fields, so unbind can remove
     * their listeners, including the three that have no fragment field.
     */
    private View settingView;
    private View carManagementView;
    private View salesOrderView;
    private View purchaseOrderView;
    private View microShopView;
    private View onlineCarView;
    private View driverBackView;
    private View userInfoView;
    private View realNameCertifyView;
    private View companyCertifyView;

    @UiThread
    public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
        // Must run on the UI thread; the source hierarchy must already contain every id looked up
        // below.
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view
        // is not an ImageView, and the description string becomes part of that error message.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.realNameCertification = Utils.findRequiredViewAsType(source, R.id.real_name_certification, "field 'realNameCertification'", TextView.class);
        target.enterpriseCertification = Utils.findRequiredViewAsType(source, R.id.enterprise_certification, "field 'enterpriseCertification'", TextView.class);
        // Clickable views are found as plain View first so the same reference can both be cast
        // into the fragment field and hold the listener.
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", TextView.class);
        settingView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so fast double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The anonymous listener captures the final constructor parameter target, not the
                // field, so clicks still reach the fragment even after unbind sets the field to
                // null, until the listener is removed.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.car_management, "field 'carManagement' and method 'onViewClicked'");
        target.carManagement = Utils.castView(view, R.id.car_management, "field 'carManagement'", FrameLayout.class);
        carManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.salesOrderNum = Utils.findRequiredViewAsType(source, R.id.sales_order_num, "field 'salesOrderNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sales_order, "field 'salesOrder' and method 'onViewClicked'");
        target.salesOrder = Utils.castView(view, R.id.sales_order, "field 'salesOrder'", RelativeLayout.class);
        salesOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.purchaseOrderNum = Utils.findRequiredViewAsType(source, R.id.purchase_order_num, "field 'purchaseOrderNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.purchase_order, "field 'purchaseOrder' and method 'onViewClicked'");
        target.purchaseOrder = Utils.castView(view, R.id.purchase_order, "field 'purchaseOrder'", RelativeLayout.class);
        purchaseOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.micro_shop, "field 'microShop' and method 'onViewClicked'");
        target.microShop = Utils.castView(view, R.id.micro_shop, "field 'microShop'", FrameLayout.class);
        microShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_car, "field 'onlineCar' and method 'onViewClicked'");
        target.onlineCar = Utils.castView(view, R.id.online_car, "field 'onlineCar'", FrameLayout.class);
        onlineCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_back, "field 'driverBack' and method 'onViewClicked'");
        target.driverBack = Utils.castView(view, R.id.driver_back, "field 'driverBack'", FrameLayout.class);
        driverBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This view and the two certification containers below get only a click handler; the
        // fragment has no field for them, so they are reachable only through the clicked view
        // passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_userinfo_workbench, "method 'onViewClicked'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_real_name_certify_workbench, "method 'onViewClicked'");
        realNameCertifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_company_certify_workbench, "method 'onViewClicked'");
        companyCertifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local before it is cleared, so the rest of the method can still
        // null out the fragment's fields.
        WorkbenchFragment target = this.target;
        if (target == null) {
            // A second unbind on the same binding fails here instead of hitting the already nulled
            // view fields below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fourteen fields the constructor assigned are cleared; the three click-only
        // views never had fragment fields.
        target.avatar = null;
        target.name = null;
        target.title = null;
        target.realNameCertification = null;
        target.enterpriseCertification = null;
        target.setting = null;
        target.carManagement = null;
        target.salesOrderNum = null;
        target.salesOrder = null;
        target.purchaseOrderNum = null;
        target.purchaseOrder = null;
        target.microShop = null;
        target.onlineCar = null;
        target.driverBack = null;

        // Each view's listener is removed before the reference is dropped, because the listener
        // holds the fragment and would otherwise keep it reachable from the view.
        settingView.setOnClickListener(null);
        settingView = null;
        carManagementView.setOnClickListener(null);
        carManagementView = null;
        salesOrderView.setOnClickListener(null);
        salesOrderView = null;
        purchaseOrderView.setOnClickListener(null);
        purchaseOrderView = null;
        microShopView.setOnClickListener(null);
        microShopView = null;
        onlineCarView.setOnClickListener(null);
        onlineCarView = null;
        driverBackView.setOnClickListener(null);
        driverBackView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        realNameCertifyView.setOnClickListener(null);
        realNameCertifyView = null;
        companyCertifyView.setOnClickListener(null);
        companyCertifyView = null;
    }
}
