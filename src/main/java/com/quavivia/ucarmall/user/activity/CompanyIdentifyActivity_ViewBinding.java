/*
 * Connects CompanyIdentifyActivity to its layout. The constructor looks up each view by id,
 * assigns the six annotated fields on the activity, and installs a click listener on five views
 * that forwards to target.onClick. It keeps each clicked view so that unbind can later detach the
 * listeners and clear the fields. unbind must follow the constructor and can run only once.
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

public class CompanyIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CompanyIdentifyActivity target;

  /**
   * Held after binding; unbind uses these five references to remove the click listeners.
   */
  private View imgBusinessLicenseView;

  private View imgCardFrontView;

  private View imgCardNegativeView;

  private View tvSubmitView;

  private View backIconView;

  @UiThread
  public CompanyIdentifyActivity_ViewBinding(CompanyIdentifyActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyIdentifyActivity_ViewBinding(final CompanyIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edit_name_company_identify, "field 'edtName'", EditText.class);
    target.edtCreditCode = Utils.findRequiredViewAsType(source, R.id.edit_credit_code_company_identify, "field 'edtCreditCode'", EditText.class);
    // Each of the three image views needs both a field and a click listener, so it is found once,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_business_license_company_identify, "field 'imgBusinessLicense' and method 'onClick'");
    target.imgBusinessLicense = Utils.castView(view, R.id.img_business_license_company_identify, "field 'imgBusinessLicense'", ImageView.class);
    imgBusinessLicenseView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_front_side_company_identify, "field 'imgCardFront' and method 'onClick'");
    target.imgCardFront = Utils.castView(view, R.id.img_front_side_company_identify, "field 'imgCardFront'", ImageView.class);
    imgCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reverse_side_company_identify, "field 'imgCardNegative' and method 'onClick'");
    target.imgCardNegative = Utils.castView(view, R.id.img_reverse_side_company_identify, "field 'imgCardNegative'", ImageView.class);
    imgCardNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button and back icon get only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit_company_identify, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    CompanyIdentifyActivity target = this.target;
    // A second call to unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtCreditCode = null;
    target.imgBusinessLicense = null;
    target.imgCardFront = null;
    target.imgCardNegative = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    imgBusinessLicenseView.setOnClickListener(null);
    imgBusinessLicenseView = null;
    imgCardFrontView.setOnClickListener(null);
    imgCardFrontView = null;
    imgCardNegativeView.setOnClickListener(null);
    imgCardNegativeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
