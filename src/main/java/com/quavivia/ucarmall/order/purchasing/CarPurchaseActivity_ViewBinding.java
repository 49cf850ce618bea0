/*
 * Binds CarPurchaseActivity's annotated fields to views in its layout and routes clicks on close,
 * add, subtract and preview to onViewClicked. The constructor looks up each id under the given
 * root and casts it to the field's type. It also keeps the four clickable views so unbind can
 * detach their listeners. unbind clears the target's view fields and those listeners, and it works
 * only once per binding.
 */
package com.quavivia.ucarmall.order.purchasing;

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

public class CarPurchaseActivity_ViewBinding implements Unbinder {
    private CarPurchaseActivity target;
    /**
     * These four views are kept apart from the target's fields because unbind nulls those fields
     * before it removes the listeners.
     */
    private View viewClose;
    private View viewAdd;
    private View viewSubtract;
    private View viewPreview;

    @UiThread
    public CarPurchaseActivity_ViewBinding(CarPurchaseActivity target) {
        // Uses the activity window's decor view as the search root, so the layout must already be
        // set when this runs.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CarPurchaseActivity_ViewBinding(final CarPurchaseActivity target, View source) {
        this.target=target;
        View view;
        // findRequiredView throws when the id is not found, and this text names the field and
        // method in that error message.
        view=Utils.findRequiredView(source,R.id.close,"field \'close\' and method \'onViewClicked\'");
        target.close=Utils.castView(view,R.id.close,"field \'close\'",TextView.class);
        viewClose=view;
        // DebouncingOnClickListener ignores further clicks on bound views until its reset is
        // posted to the main thread, so rapid taps are not all passed to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.add,"field \'add\' and method \'onViewClicked\'");
        target.add=Utils.castView(view,R.id.add,"field \'add\'",ImageView.class);
        viewAdd=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // countView is looked up and cast in one step because it has no click handler.
        target.countView=Utils.findRequiredViewAsType(source,R.id.count,"field \'countView\'",EditText.class);
        view=Utils.findRequiredView(source,R.id.subtract,"field \'subtract\' and method \'onViewClicked\'");
        target.subtract=Utils.castView(view,R.id.subtract,"field \'subtract\'",ImageView.class);
        viewSubtract=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nameView=Utils.findRequiredViewAsType(source,R.id.name,"field \'nameView\'",EditText.class);
        target.phoneView=Utils.findRequiredViewAsType(source,R.id.phone,"field \'phoneView\'",EditText.class);
        target.noteView=Utils.findRequiredViewAsType(source,R.id.note,"field \'noteView\'",EditText.class);
        view=Utils.findRequiredView(source,R.id.preview,"field \'preview\' and method \'onViewClicked\'");
        target.preview=Utils.castView(view,R.id.preview,"field \'preview\'",TextView.class);
        viewPreview=view;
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
     CarPurchaseActivity target=this.target;
     // target is cleared on the first call, so a second unbind ends here with an exception.
     if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
     }
     this.target=null;
     target.close=null;
     target.add=null;
     target.countView=null;
     target.subtract=null;
     target.nameView=null;
     target.phoneView=null;
     target.noteView=null;
     target.preview=null;
    // Removing the listeners drops the references to target that the anonymous click handlers
    // hold.
    viewClose.setOnClickListener(null);
    viewClose=null;
    viewAdd.setOnClickListener(null);
    viewAdd=null;
    viewSubtract.setOnClickListener(null);
    viewSubtract=null;
    viewPreview.setOnClickListener(null);
    viewPreview=null;
    }
}
