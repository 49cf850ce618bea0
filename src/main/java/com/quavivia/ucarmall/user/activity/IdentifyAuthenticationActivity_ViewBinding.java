/*
 * Connects the identity-authentication screen's views to fields on the target activity and sends
 * taps on the three card images, the submit text and the title-bar back icon to the activity's
 * single onClick(View). The constructor looks up every view under a root view and keeps the
 * clickable ones in its own fields. unbind() later uses those fields to detach the listeners.
 * unbind() may run only once; it clears both the activity's fields and this object's references.
 */
package com.quavivia.ucarmall.user.activity;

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

public class IdentifyAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared.
   */
  private IdentifyAuthenticationActivity target;

  /**
   * Kept only so unbind() can remove this view's listener; views that get no listener, such as the
   * edit fields, need no such copy.
   */
  private View imgCardFrontView;

  private View imgCardNegativeView;

  private View imgCardBusinessView;

  private View tvSubmitView;

  private View backIconView;

  @UiThread
  public IdentifyAuthenticationActivity_ViewBinding(IdentifyAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyAuthenticationActivity_ViewBinding(final IdentifyAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted description appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edit_name_identify_authen, "field 'edtName'", EditText.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name_identify_authen, "field 'edtCompanyName'", EditText.class);
    target.edtOffice = Utils.findRequiredViewAsType(source, R.id.edit_office_identify_authen, "field 'edtOffice'", EditText.class);
    // For views that are both a field and a click target, lookup and cast are done separately so
    // the same view object serves both roles.
    view = Utils.findRequiredView(source, R.id.img_front_side_identify_authen, "field 'imgCardFront' and method 'onClick'");
    target.imgCardFront = Utils.castView(view, R.id.img_front_side_identify_authen, "field 'imgCardFront'", ImageView.class);
    imgCardFrontView = view;
    // All five listeners call the same target.onClick, which must tell the views apart by
    // v.getId(); the debouncing listener drops a repeat tap that arrives before the previous one
    // has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reverse_side_identify_authen, "field 'imgCardNegative' and method 'onClick'");
    target.imgCardNegative = Utils.castView(view, R.id.img_reverse_side_identify_authen, "field 'imgCardNegative'", ImageView.class);
    imgCardNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_job_identify_authen, "field 'imgCardBusiness' and method 'onClick'");
    target.imgCardBusiness = Utils.castView(view, R.id.img_job_identify_authen, "field 'imgCardBusiness'", ImageView.class);
    imgCardBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_identify_authen, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit_identify_authen, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onClick'");
    backIconView = view;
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
    IdentifyAuthenticationActivity target = this.target;
    // A second call fails here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any repeat call.
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtCompanyName = null;
    target.edtOffice = null;
    target.imgCardFront = null;
    target.imgCardNegative = null;
    target.imgCardBusiness = null;
    target.tvSubmit = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the activity.
    imgCardFrontView.setOnClickListener(null);
    imgCardFrontView = null;
    imgCardNegativeView.setOnClickListener(null);
    imgCardNegativeView = null;
    imgCardBusinessView.setOnClickListener(null);
    imgCardBusinessView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
