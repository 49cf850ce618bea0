/*
 * Binds the preview activity's count, name, phone, note and submit views to its fields and sends
 * clicks on submit and back to onViewClicked. Back has no field, so only its view is kept, for
 * unbind. unbind clears the fields and detaches both listeners, and it throws if it is called a
 * second time.
 */
package com.quavivia.ucarmall.order.purchasing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class CarPurchasePreviewActivity_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, and the null is how a repeated unbind is detected.
     */
    private CarPurchasePreviewActivity target;
    private View viewSubmit;
    private View viewBack;

    @UiThread
    public CarPurchasePreviewActivity_ViewBinding(CarPurchasePreviewActivity target) {
        // Uses the decor view as the search root, so every id must be in the layout already set on
        // the window.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CarPurchasePreviewActivity_ViewBinding(final CarPurchasePreviewActivity target, View source) {
        this.target=target;
        target.count=Utils.findRequiredViewAsType(source,R.id.count,"field \'count\'",TextView.class);
        target.name=Utils.findRequiredViewAsType(source,R.id.name,"field \'name\'",TextView.class);
        target.phone=Utils.findRequiredViewAsType(source,R.id.phone,"field \'phone\'",TextView.class);
        target.note=Utils.findRequiredViewAsType(source,R.id.note,"field \'note\'",TextView.class);
        View view;
        view=Utils.findRequiredView(source,R.id.submit,"field \'submit\' and method \'onViewClicked\'");
        target.submit=Utils.castView(view,R.id.submit,"field \'submit\'",TextView.class);
        viewSubmit=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back is bound only to the method, so the error text names just onViewClicked and no
        // field is assigned.
        view=Utils.findRequiredView(source,R.id.back,"method \'onViewClicked\'");
        viewBack=view;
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
     CarPurchasePreviewActivity target=this.target;
     if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
     }
     this.target=null;
     target.count=null;
     target.name=null;
     target.phone=null;
     target.note=null;
     target.submit=null;
    // Detaching the listeners removes the last references the click handlers hold to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit=null;
    viewBack.setOnClickListener(null);
    viewBack=null;
    }
}
