/*
 * Binds MyMicroShopOpenUpActivity's title text and open button fields, and wires the open button
 * and back icon to openUp and back through debouncing listeners. unbind clears the fields,
 * detaches both listeners through the saved view references, and throws if called a second time.
 */
package com.quavivia.ucarmall.mymicroshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class MyMicroShopOpenUpActivity_ViewBinding implements Unbinder {

    private MyMicroShopOpenUpActivity target;

    private View viewOpenUp;
    private View viewBack;

    @UiThread
    public MyMicroShopOpenUpActivity_ViewBinding(MyMicroShopOpenUpActivity target) {
        // Searches from the decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMicroShopOpenUpActivity_ViewBinding(final MyMicroShopOpenUpActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        // The same view is cast into btnOpenUp and then given the click listener, so a view of the
        // wrong type fails here before any listener is attached.
        view = Utils.findRequiredView(source, R.id.btn_open_up, "field 'btnOpenUp' and method 'openUp'");
        target.btnOpenUp = Utils.castView(view, R.id.btn_open_up, "field 'btnOpenUp'", Button.class);
        viewOpenUp = view;
        // Debouncing keeps a fast double tap from sending two open requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyMicroShopOpenUpActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarText = null;
        target.btnOpenUp = null;

        viewOpenUp.setOnClickListener(null);
        viewOpenUp = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
