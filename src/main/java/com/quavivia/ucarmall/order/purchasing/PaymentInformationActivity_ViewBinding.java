/*
 * Binds PaymentInformationActivity's title text and bank serial field, and routes clicks on the
 * back icon, icon and submit to onViewClicked. Those three clickable views have no fields, so this
 * binding keeps them itself for unbind. The constructor must find every id under the given root or
 * it throws. unbind clears the two fields and the three listeners, and it throws on a second call.
 */
package com.quavivia.ucarmall.order.purchasing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class PaymentInformationActivity_ViewBinding implements Unbinder {
    private PaymentInformationActivity target;
    /**
     * These three views are held only so unbind can remove their click listeners, because the
     * activity has no fields for them.
     */
    private View viewTitleBarBackIcon;
    private View viewIcon;
    private View viewSubmit;

    @UiThread
    public PaymentInformationActivity_ViewBinding(PaymentInformationActivity target) {
        // Searches from the window's decor view, so the layout must be set before this binding is
        // made.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentInformationActivity_ViewBinding(final PaymentInformationActivity target, View source) {
        this.target=target;
        target.titleBarText=Utils.findRequiredViewAsType(source,R.id.title_bar_text,"field \'titleBarText\'",TextView.class);
        target.bankTradeNoView=Utils.findRequiredViewAsType(source,R.id.bank_trade_no,"field \'bankTradeNoView\'",EditText.class);
        View view;
        // Each clickable id here is bound only to the method, so the error text names only
        // onViewClicked.
        view=Utils.findRequiredView(source,R.id.title_bar_back_icon,"method \'onViewClicked\'");
        viewTitleBarBackIcon=view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so quick repeated taps do not all reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.icon,"method \'onViewClicked\'");
        viewIcon=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.submit,"method \'onViewClicked\'");
        viewSubmit=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
     PaymentInformationActivity target=this.target;
     // target is nulled on the first unbind, so this check makes a second call throw instead of
     // running again.
     if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
     }
     this.target=null;
     target.titleBarText=null;
     target.bankTradeNoView=null;
    // Removing the listeners drops the anonymous handlers' references to the activity after its
    // fields have been cleared.
    viewTitleBarBackIcon.setOnClickListener(null);
    viewTitleBarBackIcon=null;
    viewIcon.setOnClickListener(null);
    viewIcon=null;
    viewSubmit.setOnClickListener(null);
    viewSubmit=null;
    }
}
