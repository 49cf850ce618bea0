/*
 * Connects the user-info screen's views to UserInfoActivity's fields and sends taps on the commit
 * text, both certification rows, the back icon and the avatar row to the activity's single
 * onClick(View). Views that take a click listener are also kept in this object so unbind() can
 * detach them. The activity's status fields are not set here; bindUserInfo and
 * refreshClickableState work only on views bound by this constructor. unbind() may run only once.
 */
package com.quavivia.ucarmall.user.activity;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind(); a null value means the binding is already cleared.
   */
  private UserInfoActivity target;

  /**
   * These five fields exist only so unbind() can remove the listeners attached in the constructor.
   */
  private View tvCommitView;

  private View llRealNameView;

  private View llCompanyNameView;

  private View backIconView;

  private View llAvatarView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the decor view so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, naming the field
    // in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBar'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar_userinfo, "field 'imgAvatar'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name_userinfo, "field 'tvRealName'", TextView.class);
    target.tvPersonalCertifiedStatus = Utils.findRequiredViewAsType(source, R.id.tv_personal_certifited_userinfo, "field 'tvPersonalCertifiedStatus'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office_userinfo, "field 'tvOffice'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_userinfo, "field 'tvPhone'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name_userinfo, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyCertifitedStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_certifited_userinfo, "field 'tvCompanyCertifitedStatus'", TextView.class);
    // The commit text is both a field and a click target, so one lookup provides the view for the
    // cast and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row's clickable flag is later toggled by refreshClickableState; this listener stays
    // attached either way.
    view = Utils.findRequiredView(source, R.id.ll_real_name_userinfo, "field 'llRealName' and method 'onClick'");
    target.llRealName = Utils.castView(view, R.id.ll_real_name_userinfo, "field 'llRealName'", LinearLayout.class);
    llRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_name_userinfo, "field 'llCompanyName' and method 'onClick'");
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name_userinfo, "field 'llCompanyName'", LinearLayout.class);
    llCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon and the avatar row have listeners but no fields on the activity.
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar_userinfo, "method 'onClick'");
    llAvatarView = view;
    // Every listener forwards to the same onClick, which switches on the view id; the debouncing
    // listener drops a second tap that comes in before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Fails fast on a repeat call instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgAvatar = null;
    target.tvRealName = null;
    target.tvPersonalCertifiedStatus = null;
    target.tvOffice = null;
    target.tvPhone = null;
    target.tvCompanyName = null;
    target.tvCompanyCertifitedStatus = null;
    target.tvCommit = null;
    target.llRealName = null;
    target.llCompanyName = null;

    // Detaching each listener releases the anonymous handler and with it the reference to the
    // activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llRealNameView.setOnClickListener(null);
    llRealNameView = null;
    llCompanyNameView.setOnClickListener(null);
    llCompanyNameView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
  }
}
