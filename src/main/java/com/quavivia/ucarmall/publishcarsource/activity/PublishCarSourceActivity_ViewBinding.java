/*
 * Finds the views of the car-source publishing form, stores them in fields of a
 * PublishCarSourceActivity, and routes taps on 22 of them to that activity's single onViewClicked
 * method. The constructor does all lookups and attaches the listeners in one pass over the view
 * tree. It also keeps the clickable views in private fields. Those fields let unbind later clear
 * every listener and every activity field. A binding is used once: construct it, then call unbind
 * at most once, since a second call throws.
 */
package com.quavivia.ucarmall.publishcarsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

/**
 * Holds the activity and every clickable view between construction and unbind, so unbind can
 * reverse all the work the constructor did. Because the lookups assign straight to fields of
 * PublishCarSourceActivity from this class, those activity fields cannot be private.
 */
public class PublishCarSourceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here means the bindings are already cleared. Each anonymous
     * listener captures the constructor parameter rather than this field, so clearing the field
     * alone would not stop clicks reaching the activity.
     */
    private PublishCarSourceActivity target;

    /**
     * One field per view that has a listener, 22 in all. The title bar back icon and the save
     * button have no matching activity field, so these fields are the only place their views are
     * kept.
     */
    private View assessIconView;
    private View documentIconView;
    private View otherIconView;
    private View carTypeSecondHandView;
    private View carTypeNewView;
    private View isSaleView;
    private View isNotSaleView;
    private View carLevelLayoutView;
    private View brandLayoutView;
    private View initialLicenseDateLayoutView;
    private View colorLayoutView;
    private View innerColorLayoutView;
    private View useTypeLayoutView;
    private View manufactureDateLayoutView;
    private View annualInspectionDateLayoutView;
    private View highInsuranceDateLayoutView;
    private View keyNumberLayoutView;
    private View addressLayoutView;
    private View licensePlateAddressLayoutView;
    private View environmentalStandardsLayoutView;
    private View titleBarBackIconView;
    private View saveView;

    /**
     * Convenience entry for an activity: it searches the window's decor view, so the activity's
     * content view must already be set. Otherwise the required lookups fail. Marked for the UI
     * thread because it touches views and sets listeners.
     */
    @UiThread
    public PublishCarSourceActivity_ViewBinding(PublishCarSourceActivity target) {
        // Delegates to the two-argument constructor with the decor view as the root for every id
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is absent under source or the view has the wrong
     * class, so a layout change that removes or retypes one of these ids fails here at bind time.
     * It does not fail later as a null field.
     */
    @UiThread
    public PublishCarSourceActivity_ViewBinding(final PublishCarSourceActivity target, View source) {
        this.target = target;

        // The quoted string only feeds the error message. For example, if R.id.title_bar_text were
        // missing, the exception would name "field 'titleBarText'", which points to the activity
        // field to check.
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        target.titleBarRightText = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text, "field 'titleBarRightText'",
                TextView.class);
        // The same local is reused for each clickable view. It is found untyped first, because the
        // listener needs only a View, and then cast for the activity field.
        View view;
        // Fetched with findRequiredView rather than the typed variant, so the same View can take
        // both the typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.assess_icon, "field 'assessIcon' and method 'onViewClicked'");
        // castView throws if the layout declares R.id.assess_icon as something other than an
        // ImageView, so the XML element type and this class must agree.
        target.assessIcon = Utils.castView(view, R.id.assess_icon, "field 'assessIcon'", ImageView.class);
        // Kept privately so unbind can remove the listener even after the activity field has been
        // nulled.
        assessIconView = view;
        // A debouncing listener drops a second tap that arrives before the library re-enables
        // clicks on the main thread. A fast double tap on this icon therefore calls onViewClicked
        // once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view forwards to this one method with the tapped view, so
                // onViewClicked must tell the 22 sources apart, for example by view id.
                target.onViewClicked(clickedView);
            }
        });
        // The count text views get no listener. They are only looked up and later nulled, so they
        // do not appear among the private view fields.
        target.assessNumber = Utils.findRequiredViewAsType(source, R.id.assess_number, "field 'assessNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.document_icon, "field 'documentIcon' and method 'onViewClicked'");
        target.documentIcon = Utils.castView(view, R.id.document_icon, "field 'documentIcon'", ImageView.class);
        documentIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.documentNumber = Utils.findRequiredViewAsType(source, R.id.document_number, "field 'documentNumber'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.other_icon, "field 'otherIcon' and method 'onViewClicked'");
        target.otherIcon = Utils.castView(view, R.id.other_icon, "field 'otherIcon'", ImageView.class);
        otherIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.otherNumber = Utils.findRequiredViewAsType(source, R.id.other_number, "field 'otherNumber'", TextView.class);
        target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumber'", TextView.class);
        // The typed lookup casts to EditText. If the layout declared R.id.vin as a plain TextView,
        // the cast fails and the constructor throws, even though the field would otherwise be
        // readable.
        target.vin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vin'", EditText.class);
        target.engineNo = Utils.findRequiredViewAsType(source, R.id.engine_no, "field 'engineNo'", EditText.class);
        target.carLevel = Utils.findRequiredViewAsType(source, R.id.car_level, "field 'carLevel'", TextView.class);
        target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
        target.mileage = Utils.findRequiredViewAsType(source, R.id.mileage, "field 'mileage'", EditText.class);
        target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
        target.innerColor = Utils.findRequiredViewAsType(source, R.id.inner_color, "field 'innerColor'", TextView.class);
        target.manufactureDate = Utils.findRequiredViewAsType(source, R.id.manufacture_date, "field 'manufactureDate'",
                TextView.class);
        target.annualInspectionDate = Utils.findRequiredViewAsType(source, R.id.annual_inspection_date,
                "field 'annualInspectionDate'", TextView.class);
        target.keyNumber = Utils.findRequiredViewAsType(source, R.id.key_number, "field 'keyNumber'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.networkPrice = Utils.findRequiredViewAsType(source, R.id.network_price, "field 'networkPrice'", EditText.class);
        target.wholesalePrice = Utils.findRequiredViewAsType(source, R.id.wholesale_price, "field 'wholesalePrice'",
                EditText.class);
        target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", EditText.class);
        target.reservePrice = Utils.findRequiredViewAsType(source, R.id.reserve_price, "field 'reservePrice'", EditText.class);
        target.firstPayment = Utils.findRequiredViewAsType(source, R.id.first_payment, "field 'firstPayment'", EditText.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
        target.descriptionNumber = Utils.findRequiredViewAsType(source, R.id.description_number, "field 'descriptionNumber'",
                TextView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
        target.noteNumber = Utils.findRequiredViewAsType(source, R.id.note_number, "field 'noteNumber'", TextView.class);
        // The two car-type entries and the two sale entries below are separate views with separate
        // listeners, but they end in the same onViewClicked. Any either/or selection between them
        // must be kept by that method, not here.
        view = Utils.findRequiredView(source, R.id.car_type_second_hand, "field 'carTypeSecondHand' and method 'onViewClicked'");
        target.carTypeSecondHand = Utils.castView(view, R.id.car_type_second_hand, "field 'carTypeSecondHand'", TextView.class);
        carTypeSecondHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.car_type_new, "field 'carTypeNew' and method 'onViewClicked'");
        target.carTypeNew = Utils.castView(view, R.id.car_type_new, "field 'carTypeNew'", TextView.class);
        carTypeNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The id is_sale feeds the activity field saleView and the private field isSaleView. The
        // id name and the field names differ, so searches by one name will not find the other.
        view = Utils.findRequiredView(source, R.id.is_sale, "field 'saleView' and method 'onViewClicked'");
        target.saleView = Utils.castView(view, R.id.is_sale, "field 'saleView'", TextView.class);
        isSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.is_not_sale, "field 'notSaleView' and method 'onViewClicked'");
        target.notSaleView = Utils.castView(view, R.id.is_not_sale, "field 'notSaleView'", TextView.class);
        isNotSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Tapping anywhere in this row layout calls onViewClicked with the layout itself, not the
        // car level text view inside it. The handler should test for R.id.car_level_layout.
        view = Utils.findRequiredView(source, R.id.car_level_layout, "field 'carLevelLayout' and method 'onViewClicked'");
        target.carLevelLayout = Utils.castView(view, R.id.car_level_layout, "field 'carLevelLayout'", LinearLayout.class);
        carLevelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This row is cast to RelativeLayout, as are the manufacture date, annual inspection date
        // and address rows. The other rows are LinearLayout, so changing a row's root element in
        // XML needs the matching field type here.
        view = Utils.findRequiredView(source, R.id.brand_layout, "field 'brandLayout' and method 'onViewClicked'");
        target.brandLayout = Utils.castView(view, R.id.brand_layout, "field 'brandLayout'", RelativeLayout.class);
        brandLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The value text view and its enclosing row are bound separately. The text is what the
        // activity writes to, and the row is what receives the tap.
        target.initialLicenseDate = Utils.findRequiredViewAsType(source, R.id.initial_license_date,
                "field 'initialLicenseDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.initial_license_date_layout,
                "field 'initialLicenseDateLayout' and method 'onViewClicked'");
        target.initialLicenseDateLayout = Utils.castView(view, R.id.initial_license_date_layout,
                "field 'initialLicenseDateLayout'", LinearLayout.class);
        initialLicenseDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.color_layout, "field 'colorLayout' and method 'onViewClicked'");
        target.colorLayout = Utils.castView(view, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
        colorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.inner_color_layout, "field 'innerColorLayout' and method 'onViewClicked'");
        target.innerColorLayout = Utils.castView(view, R.id.inner_color_layout, "field 'innerColorLayout'",
                LinearLayout.class);
        innerColorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The number plate row, like the engine number, phone and first payment rows further down,
        // is looked up without a listener. Taps on it do nothing through this binding, and unbind
        // clears only its activity field.
        target.numberPlate = Utils.findRequiredViewAsType(source, R.id.number_plate, "field 'numberPlate'", EditText.class);
        target.numberPlateLayout = Utils.findRequiredViewAsType(source, R.id.number_plate_layout, "field 'numberPlateLayout'",
                LinearLayout.class);
        target.useType = Utils.findRequiredViewAsType(source, R.id.use_type, "field 'useType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.use_type_layout, "field 'useTypeLayout' and method 'onViewClicked'");
        target.useTypeLayout = Utils.castView(view, R.id.use_type_layout, "field 'useTypeLayout'", LinearLayout.class);
        useTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A long description string still names one field and one method. Only the id and the cast
        // class control behaviour, so keep them in step with the layout.
        view = Utils.findRequiredView(source, R.id.manufacture_date_layout, "field 'manufactureDateLayout' and method 'onViewClicked'");
        target.manufactureDateLayout = Utils.castView(view, R.id.manufacture_date_layout, "field 'manufactureDateLayout'",
                RelativeLayout.class);
        manufactureDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.annual_inspection_date_layout,
                "field 'annualInspectionDateLayout' and method 'onViewClicked'");
        target.annualInspectionDateLayout = Utils.castView(view, R.id.annual_inspection_date_layout,
                "field 'annualInspectionDateLayout'", RelativeLayout.class);
        annualInspectionDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.highInsuranceDate = Utils.findRequiredViewAsType(source, R.id.high_insurance_date, "field 'highInsuranceDate'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.high_insurance_date_layout,
                "field 'highInsuranceDateLayout' and method 'onViewClicked'");
        target.highInsuranceDateLayout = Utils.castView(view, R.id.high_insurance_date_layout,
                "field 'highInsuranceDateLayout'", LinearLayout.class);
        highInsuranceDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_number_layout, "field 'keyNumberLayout' and method 'onViewClicked'");
        target.keyNumberLayout = Utils.castView(view, R.id.key_number_layout, "field 'keyNumberLayout'",
                LinearLayout.class);
        keyNumberLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
        target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.licensePlateAddress = Utils.findRequiredViewAsType(source, R.id.license_plate_address,
                "field 'licensePlateAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.license_plate_address_layout,
                "field 'licensePlateAddressLayout' and method 'onViewClicked'");
        target.licensePlateAddressLayout = Utils.castView(view, R.id.license_plate_address_layout,
                "field 'licensePlateAddressLayout'", LinearLayout.class);
        licensePlateAddressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.environmentalStandards = Utils.findRequiredViewAsType(source, R.id.environmental_standards,
                "field 'environmentalStandards'", TextView.class);
        view = Utils.findRequiredView(source, R.id.environmental_standards_layout,
                "field 'environmentalStandardsLayout' and method 'onViewClicked'");
        target.environmentalStandardsLayout = Utils.castView(view, R.id.environmental_standards_layout,
                "field 'environmentalStandardsLayout'", LinearLayout.class);
        environmentalStandardsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The last plain lookups; after these, only the method-only bindings for the back icon and
        // save button remain.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.engineNoLayout = Utils.findRequiredViewAsType(source, R.id.engine_no_layout, "field 'engineNoLayout'",
                LinearLayout.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
        target.firstPaymentLayout = Utils.findRequiredViewAsType(source, R.id.first_payment_layout,
                "field 'firstPaymentLayout'", LinearLayout.class);
        // The description names only the method, because no activity field receives this view.
        // titleBarBackIconView is the sole reference that allows its listener to be removed later.
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onViewClicked'");
        titleBarBackIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Save is bound the same way as the back icon. A rapid repeat tap is dropped by the
        // debouncing listener, so one burst of taps should lead to a single save attempt in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Must run on the UI thread, after which the activity's bound fields are all null. Any
     * activity code that runs later, such as a pending callback, must not dereference them.
     * Subclasses overriding this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first, so the field can be cleared before the work that
        // uses it.
        PublishCarSourceActivity target = this.target;
        // Guards against a second unbind. Without it, the null target would cause a
        // NullPointerException on the first field write, with a less clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so even if a later step threw, this binding would report itself
        // as already cleared on a retry.
        this.target = null;

        // Nulls every view field the constructor assigned, including layouts with no listener.
        // Adding a new lookup above without a matching line here leaves that view reachable from
        // the activity after unbind.
        target.titleBarText = null;
        target.titleBarRightText = null;
        target.assessIcon = null;
        target.assessNumber = null;
        target.documentIcon = null;
        target.documentNumber = null;
        target.otherIcon = null;
        target.otherNumber = null;
        target.serialNumber = null;
        target.vin = null;
        target.engineNo = null;
        target.carLevel = null;
        target.brand = null;
        target.mileage = null;
        target.color = null;
        target.innerColor = null;
        target.manufactureDate = null;
        target.annualInspectionDate = null;
        target.keyNumber = null;
        target.address = null;
        target.networkPrice = null;
        target.wholesalePrice = null;
        target.salePrice = null;
        target.reservePrice = null;
        target.firstPayment = null;
        target.description = null;
        target.descriptionNumber = null;
        target.note = null;
        target.noteNumber = null;
        target.carTypeSecondHand = null;
        target.carTypeNew = null;
        target.saleView = null;
        target.notSaleView = null;
        target.carLevelLayout = null;
        target.brandLayout = null;
        target.initialLicenseDate = null;
        target.initialLicenseDateLayout = null;
        target.colorLayout = null;
        target.innerColorLayout = null;
        target.numberPlate = null;
        target.numberPlateLayout = null;
        target.useType = null;
        target.useTypeLayout = null;
        target.manufactureDateLayout = null;
        target.annualInspectionDateLayout = null;
        target.highInsuranceDate = null;
        target.highInsuranceDateLayout = null;
        target.keyNumberLayout = null;
        target.addressLayout = null;
        target.licensePlateAddress = null;
        target.licensePlateAddressLayout = null;
        target.environmentalStandards = null;
        target.environmentalStandardsLayout = null;
        target.phone = null;
        target.engineNoLayout = null;
        target.phoneLayout = null;
        target.firstPaymentLayout = null;

        // Removes each listener before dropping the reference. The anonymous listeners hold the
        // activity, so a view that outlived this binding would otherwise keep delivering clicks to
        // it.
        assessIconView.setOnClickListener(null);
        assessIconView = null;
        documentIconView.setOnClickListener(null);
        documentIconView = null;
        otherIconView.setOnClickListener(null);
        otherIconView = null;
        carTypeSecondHandView.setOnClickListener(null);
        carTypeSecondHandView = null;
        carTypeNewView.setOnClickListener(null);
        carTypeNewView = null;
        isSaleView.setOnClickListener(null);
        isSaleView = null;
        isNotSaleView.setOnClickListener(null);
        isNotSaleView = null;
        carLevelLayoutView.setOnClickListener(null);
        carLevelLayoutView = null;
        brandLayoutView.setOnClickListener(null);
        brandLayoutView = null;
        initialLicenseDateLayoutView.setOnClickListener(null);
        initialLicenseDateLayoutView = null;
        colorLayoutView.setOnClickListener(null);
        colorLayoutView = null;
        innerColorLayoutView.setOnClickListener(null);
        innerColorLayoutView = null;
        useTypeLayoutView.setOnClickListener(null);
        useTypeLayoutView = null;
        manufactureDateLayoutView.setOnClickListener(null);
        manufactureDateLayoutView = null;
        annualInspectionDateLayoutView.setOnClickListener(null);
        annualInspectionDateLayoutView = null;
        highInsuranceDateLayoutView.setOnClickListener(null);
        highInsuranceDateLayoutView = null;
        keyNumberLayoutView.setOnClickListener(null);
        keyNumberLayoutView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        licensePlateAddressLayoutView.setOnClickListener(null);
        licensePlateAddressLayoutView = null;
        environmentalStandardsLayoutView.setOnClickListener(null);
        environmentalStandardsLayoutView = null;
        // Only the private field gives access to the back icon's view, so this is the one place
        // its listener can be detached.
        titleBarBackIconView.setOnClickListener(null);
        titleBarBackIconView = null;
        // Last of the 22 listener removals. It matches the 22 private view fields one for one, and
        // a field added there without a pair here keeps its listener.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
