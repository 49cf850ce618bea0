/*
 * Connects SettingActivity's views and click handlers. The constructor looks up each required view
 * by id in the given root, stores four fields on the activity and attaches listeners that call
 * logout, versionCheck and back. It keeps the clicked views and the target so unbind can null the
 * activity fields and detach every listener, dropping those references; unbind may run only once.
 */
package com.quavivia.ucarmall.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    private View viewLogout;
    private View viewVersionCheck;
    private View viewBack;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'logout'");
        target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
        viewLogout = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap opens one logout dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_version_check, "field 'layoutVersionCheck' and method 'versionCheck'");
        target.layoutVersionCheck = Utils.castView(view, R.id.layout_version_check, "field 'layoutVersionCheck'", RelativeLayout.class);
        viewVersionCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.versionCheck();
            }
        });
        // The back icon has no field, only a click handler, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarText = null;
        target.tvVersion = null;
        target.btn_logout = null;
        target.layoutVersionCheck = null;

        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewVersionCheck.setOnClickListener(null);
        viewVersionCheck = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
