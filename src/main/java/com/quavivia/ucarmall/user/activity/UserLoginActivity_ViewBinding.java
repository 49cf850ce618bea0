/*
 * Connects UserLoginActivity's view fields to views found under a root view and routes clicks on
 * four of them to its onClick, then undoes that wiring in unbind. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the target; the four clickable views
 * are also kept in this object's own fields so unbind can detach their listeners. unbind may run
 * only once: it clears target first, and a second call throws.
 */
package com.quavivia.ucarmall.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  private View viewTitleBarBackIcon;

  private View viewTvUserProtocol;

  private View viewBtnUserLogin;

  private View viewTvLoginGetCheckCode;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "field 'closeImg' and method 'onClick'");
    target.closeImg = Utils.castView(view, R.id.title_bar_back_icon, "field 'closeImg'", ImageView.class);
    viewTitleBarBackIcon = view;
    // Every clickable view forwards to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onClick'");
    target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    viewTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two inputs get no click handling, so they are found and cast in one step and not kept
    // here.
    target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtUserPhone'", EditText.class);
    target.edtUserCheckCode = Utils.findRequiredViewAsType(source, R.id.edt_login_check_code, "field 'edtUserCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_user_login, "field 'btnUserLogin' and method 'onClick'");
    target.btnUserLogin = Utils.castView(view, R.id.btn_user_login, "field 'btnUserLogin'", Button.class);
    viewBtnUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_get_check_code, "field 'tvUserGetCheckCode' and method 'onClick'");
    target.tvUserGetCheckCode = Utils.castView(view, R.id.tv_login_get_check_code, "field 'tvUserGetCheckCode'", TextView.class);
    viewTvLoginGetCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    // Because target is cleared right after this check, a second call to unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.tvUserProtocol = null;
    target.edtUserPhone = null;
    target.edtUserCheckCode = null;
    target.btnUserLogin = null;
    target.tvUserGetCheckCode = null;

    // Removing each listener drops the view's reference back to the activity.
    viewTitleBarBackIcon.setOnClickListener(null);
    viewTitleBarBackIcon = null;
    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;
    viewBtnUserLogin.setOnClickListener(null);
    viewBtnUserLogin = null;
    viewTvLoginGetCheckCode.setOnClickListener(null);
    viewTvLoginGetCheckCode = null;
  }
}
