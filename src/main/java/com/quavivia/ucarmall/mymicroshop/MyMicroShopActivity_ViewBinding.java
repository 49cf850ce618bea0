/*
 * Connects MyMicroShopActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each id from the source view, and Utils fails if
 * a required view is absent or of the wrong type. It then assigns the fields and wraps each
 * clickable view in a DebouncingOnClickListener that calls the matching activity method. It keeps
 * its own reference to each clicked view, so unbind can detach the listeners after the activity
 * fields are cleared. unbind may be called only once.
 */
package com.quavivia.ucarmall.mymicroshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class MyMicroShopActivity_ViewBinding implements Unbinder {

    private MyMicroShopActivity target;

    private View viewChangeImage;
    private View viewShare;
    private View viewIntentWx;
    private View viewCommit;
    private View viewBack;

    @UiThread
    public MyMicroShopActivity_ViewBinding(MyMicroShopActivity target) {
        // Searches from the window's decor view, so the content view must already be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMicroShopActivity_ViewBinding(final MyMicroShopActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        // The description names both the field and the method, so a lookup failure says which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.layout_change_image, "field 'layoutChangeImage' and method 'changeImage'");
        target.layoutChangeImage = Utils.castView(view, R.id.layout_change_image, "field 'layoutChangeImage'", RelativeLayout.class);
        viewChangeImage = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // does not run changeImage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'shareWx'");
        target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_intent_wx, "field 'layoutIntentWx' and method 'intentWx'");
        target.layoutIntentWx = Utils.castView(view, R.id.layout_intent_wx, "field 'layoutIntentWx'", RelativeLayout.class);
        viewIntentWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.intentWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.ivErcode = Utils.findRequiredViewAsType(source, R.id.iv_ercode, "field 'ivErcode'", ImageView.class);
        // The back icon gets a listener but no field, so unbind only clears its listener.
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
        MyMicroShopActivity target = this.target;
        // A second unbind throws instead of passing silently, because the fields it would clear
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the throw above even if the rest of
        // this method fails.
        this.target = null;

        target.titleBarText = null;
        target.layoutChangeImage = null;
        target.layoutShare = null;
        target.layoutIntentWx = null;
        target.btnCommit = null;
        target.editName = null;
        target.ivErcode = null;

        // Listeners are removed through the saved view references, because the activity fields
        // were nulled just above and the back icon never had a field.
        viewChangeImage.setOnClickListener(null);
        viewChangeImage = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewIntentWx.setOnClickListener(null);
        viewIntentWx = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
