/*
 * Runs a form that creates a car listing or edits an existing one, then posts it to the server.
 * initData reads an optional listing and a launch tag from the intent. initTitle then sets up
 * input filters and counters, and either fills the form from that listing or chooses the new-car
 * or used-car layout. Picker screens, selection dialogs and date pickers report back through
 * onActivityResult, onOptionSelected and onTimeSelect. These write the visible text and also
 * hidden ids kept in fields: city, plate city, brand, series, model and use code. The images list
 * is shared by the thumbnails, the image manager screen and the upload callback. submit checks the
 * form, converts prices, mileage and dates to the units the server stores, and closes the screen
 * on success.
 */
package com.quavivia.ucarmall.publishcarsource.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.MoneyUtils;
import com.quavivia.ucarmall.framework.utils.PhotoPicker;
import com.quavivia.ucarmall.framework.utils.UploadCallback;
import com.quavivia.ucarmall.order.model.Image;
import com.quavivia.ucarmall.publishcarsource.dialog.PopupDialog;
import com.quavivia.ucarmall.publishcarsource.PublishTypeNavigator;
import com.quavivia.ucarmall.publishcarsource.PublishCarSourceOptions;
import com.quavivia.ucarmall.publishcarsource.timepicker.dialog.TimePickerDialog;
import com.quavivia.ucarmall.publishcarsource.widget.DecimalInputFilter;
import com.quavivia.ucarmall.publishcarsource.widget.DigitsInputFilter;
import com.quavivia.ucarmall.publishcarsource.widget.EmojiInputFilter;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceDetailModel;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.workbench.WorkbenchProviderImpl;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for the selection dialogs and the time pickers it opens, so every choice
 * comes back through onOptionSelected or onTimeSelect on this instance.
 */
public class PublishCarSourceActivity extends BaseActivity implements PublishTypeNavigator.SelectionDialogListener, TimePickerDialog.OnTimeSelectListener {

    @BindView(R.id.title_bar_right_text)
    TextView titleBarRightText;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.car_type_second_hand)
    TextView carTypeSecondHand;
    @BindView(R.id.car_type_new)
    TextView carTypeNew;
    @BindView(R.id.assess_number)
    TextView assessNumber;
    @BindView(R.id.assess_icon)
    ImageView assessIcon;
    @BindView(R.id.document_number)
    TextView documentNumber;
    @BindView(R.id.document_icon)
    ImageView documentIcon;
    @BindView(R.id.other_number)
    TextView otherNumber;
    @BindView(R.id.other_icon)
    ImageView otherIcon;
    @BindView(R.id.serial_number)
    TextView serialNumber;
    @BindView(R.id.vin)
    EditText vin;
    @BindView(R.id.engine_no)
    EditText engineNo;
    @BindView(R.id.car_level)
    TextView carLevel;
    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.inner_color_layout)
    LinearLayout innerColorLayout;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.inner_color)
    TextView innerColor;
    @BindView(R.id.manufacture_date)
    TextView manufactureDate;
    @BindView(R.id.initial_license_date)
    TextView initialLicenseDate;
    @BindView(R.id.annual_inspection_date)
    TextView annualInspectionDate;
    @BindView(R.id.key_number)
    EditText keyNumber;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.network_price)
    EditText networkPrice;
    @BindView(R.id.wholesale_price)
    EditText wholesalePrice;
    @BindView(R.id.sale_price)
    EditText salePrice;
    @BindView(R.id.reserve_price)
    EditText reservePrice;
    @BindView(R.id.first_payment)
    EditText firstPayment;
    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.is_sale)
    TextView saleView;
    @BindView(R.id.is_not_sale)
    TextView notSaleView;

    @BindView(R.id.initial_license_date_layout)
    LinearLayout initialLicenseDateLayout;
    @BindView(R.id.mileage)
    EditText mileage;
    @BindView(R.id.manufacture_date_layout)
    RelativeLayout manufactureDateLayout;
    @BindView(R.id.annual_inspection_date_layout)
    RelativeLayout annualInspectionDateLayout;
    @BindView(R.id.engine_no_layout)
    LinearLayout engineNoLayout;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.car_level_layout)
    LinearLayout carLevelLayout;
    @BindView(R.id.first_payment_layout)
    LinearLayout firstPaymentLayout;
    @BindView(R.id.brand_layout)
    RelativeLayout brandLayout;
    @BindView(R.id.use_type)
    TextView useType;
    @BindView(R.id.number_plate_layout)
    LinearLayout numberPlateLayout;
    @BindView(R.id.use_type_layout)
    LinearLayout useTypeLayout;
    @BindView(R.id.high_insurance_date_layout)
    LinearLayout highInsuranceDateLayout;
    @BindView(R.id.high_insurance_date)
    TextView highInsuranceDate;
    @BindView(R.id.license_plate_address_layout)
    LinearLayout licensePlateAddressLayout;
    @BindView(R.id.license_plate_address)
    TextView licensePlateAddress;
    @BindView(R.id.environmental_standards_layout)
    LinearLayout environmentalStandardsLayout;
    @BindView(R.id.environmental_standards)
    TextView environmentalStandards;
    @BindView(R.id.number_plate)
    EditText numberPlate;
    @BindView(R.id.description_number)
    TextView descriptionNumber;
    @BindView(R.id.note_number)
    TextView noteNumber;
    @BindView(R.id.key_number_layout)
    LinearLayout keyNumberLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;

    private boolean isNewCar = true; //true新车 ， false二手车
    private boolean isOnSale = true; //true上架，false暂不上架
    /**
     * Request codes that onActivityResult dispatches on; each picker screen is opened with one of
     * them, so the six values must stay distinct.
     */
    private static final int REQUEST_COLOR = 10;
    private static final int REQUEST_INNER_COLOR = 11;
    private static final int REQUEST_ADDRESS = 12;
    private static final int REQUEST_LICENSE_ADDRESS = 13;
    public static final int REQUEST_IMAGE_PICK = 14;
    private static final int REQUEST_BRAND = 15;
    /**
     * Holds the most recently shown selection dialog. onOptionSelected reads its tag to decide
     * which field to fill, and onCancel dismisses it.
     */
    private PopupDialog dialog;
    /**
     * Holds the ids chosen in the city picker for the car location (cityId) and the plate city
     * (cardCityId), which submit sends as city_id and card_city_id. The TextViews hold only the
     * names.
     */
    private String cityId;
    private String cardCityId;
    /**
     * Holds the code part of the chosen use-type option, whose entries have the form "label,code";
     * submit sends it as used_type, and only for used cars.
     */
    private String usedType;
    /**
     * Filled by the brand picker or from the loaded listing; submit sends each id only when it is
     * non-empty.
     */
    private String brandId, seriesId, modelId;
    private List<Image> images = new ArrayList<>();//所有图片列表
    /**
     * Holds the image group ("1", "2" or "3") of the last image picker opened; the upload callback
     * in onActivityResult tags each new image with it.
     */
    private String imageType;
    private String launchTag;//用于跳转该页面将车辆类型带过来
    /**
     * The listing being edited, or null when publishing a new one; when its car_id is non-empty,
     * submit includes that id in the request.
     */
    private SellerCarSourceDetailModel carSource;

    /**
     * Builds request options for the given endpoint name. A dialog controller is attached only
     * when isShowDialog is true, and the loading handler is the inherited requestManager.
     */
    private RequestOptions createRequest(String uri, boolean isShowDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(uri);
        options.setTransformerProvider(this);
        options.setDialogController(isShowDialog ? this : null);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * Formats with the device locale, creating a new SimpleDateFormat on each call rather than
     * keeping one shared instance.
     */
    private String formatDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Puts the drawable on the left of the view. setCompoundDrawables draws only a drawable whose
     * bounds are already set, so the bounds are first sized from the drawable's minimum size;
     * without setBounds the icon would not appear.
     */
    private void setCompoundDrawable(TextView view, int resId) {
        Context context = view.getContext();
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Fills a format string resource with one value; used for the three image counts and the two
     * character counters.
     */
    private void setFormattedText(TextView textView, int resId, Object value) {
        String content = getResources().getString(resId);
        textView.setText(String.format(content, value));
    }

    /**
     * Returns the images whose type equals the given group, in list order, so index 0 is the first
     * image of that group. The images list itself is left unchanged.
     */
    private List<Image> filterImagesByType(String type) {
        List<Image> filteredImages = new ArrayList<>();
        Iterator<Image> iterator = images.iterator();
        while (iterator.hasNext()) {
            Image image = iterator.next();
            if (image.getType().equals(type)) {
                filteredImages.add(image);
            }
        }
        return filteredImages;
    }

    /**
     * Records the group before opening the image manager, because the upload callback in
     * onActivityResult reads imageType to tag new images. The manager returns its list under
     * REQUEST_IMAGE_PICK.
     */
    private void openImagePicker(String type) {
        imageType = type;
        PublishTypeNavigator.getInstance().openImageManager(this, images, REQUEST_IMAGE_PICK, type);
    }

    /**
     * Converts a stored price to the unit shown in the form by dividing by 1,000,000 to four
     * decimals, and the #.#### pattern drops trailing zeros; for example "12500000" shows as 12.5.
     * Double.parseDouble throws on empty or non-numeric text, so the callers in fillFromCarSource
     * check for empty and "-1" first.
     */
    private String formatPrice(String priceString) {
        DecimalFormat format = new DecimalFormat("#.####");
        double priceDouble = Double.parseDouble(priceString);
        return format.format(MoneyUtils.divide(priceDouble, 1000000.0, 4));
    }

    /**
     * Reverses formatPrice: multiplies by 1,000,000 and rounds up to a whole number, so "12.5"
     * becomes "12500000" and "0.0000001" becomes "1". Parsing into BigDecimal keeps the typed
     * decimal exact. Empty input returns an empty string.
     */
    private String toRawPrice(String formattedPriceString) {
        if (TextUtils.isEmpty(formattedPriceString)) {
            return "";
        } else {
            BigDecimal formattedPrice = new BigDecimal(formattedPriceString);
            return formattedPrice.multiply(new BigDecimal(1000000)).setScale(0, BigDecimal.ROUND_UP).toString();
        }
    }

    /**
     * Updates isOnSale and swaps the checked and unchecked icons between the two options; submit
     * maps the flag to is_sale "1" or "2".
     */
    private void setSaleStatus(boolean status) {
        isOnSale = status;
        if (status) {
            setCompoundDrawable(saleView, R.drawable.ucar_selling_pick_up_checked);
            setCompoundDrawable(notSaleView, R.drawable.ucar_selling_pick_up_unchecked);
        } else {
            setCompoundDrawable(notSaleView, R.drawable.ucar_selling_pick_up_checked);
            setCompoundDrawable(saleView, R.drawable.ucar_selling_pick_up_unchecked);
        }
    }

    /**
     * Redraws the three image groups from the images list. Each count label replaces the zero text
     * set in initTitle, and the first image of each group is loaded into that group's icon. An
     * empty group does not reload its icon.
     */
    private void refreshImageViews() {
        List<Image> assess = filterImagesByType("1");
        assessNumber.setText("(" + assess.size() + "张)");
        if (assess.size() > 0) {
            Image image = assess.get(0);
            Glide.with(this).load(image.getImageUrl()).into(assessIcon);
        }

        List<Image> document = filterImagesByType("2");
        documentNumber.setText("(" + document.size() + "张)");
        if (document.size() > 0) {
            Image image = document.get(0);
            Glide.with(this).load(image.getImageUrl()).into(documentIcon);
        }

        List<Image> other = filterImagesByType("3");
        otherNumber.setText("(" + other.size() + "张)");
        if (other.size() > 0) {
            Image image = other.get(0);
            Glide.with(this).load(image.getImageUrl()).into(otherIcon);
        }
    }

    /**
     * Shows the used-car rows and hides the rows that only new cars use; isNewCar then decides
     * which group of fields submit sends.
     */
    private void switchToSecondHand() {
        isNewCar = false;
        setCompoundDrawable(carTypeSecondHand, R.drawable.ucar_selling_pick_up_checked);
        setCompoundDrawable(carTypeNew, R.drawable.ucar_selling_pick_up_unchecked);
        initialLicenseDateLayout.setVisibility(View.VISIBLE);
        numberPlateLayout.setVisibility(View.VISIBLE);
        useTypeLayout.setVisibility(View.VISIBLE);
        highInsuranceDateLayout.setVisibility(View.VISIBLE);
        licensePlateAddressLayout.setVisibility(View.VISIBLE);
        environmentalStandardsLayout.setVisibility(View.VISIBLE);

        engineNoLayout.setVisibility(View.GONE);
        carLevelLayout.setVisibility(View.GONE);
        innerColorLayout.setVisibility(View.GONE);
        firstPaymentLayout.setVisibility(View.GONE);
        // submit rejects an empty mileage for used cars, so the hint marks the field as required.
        // The hint is set only while the field is empty.
        if (TextUtils.isEmpty(mileage.getText().toString().trim())) {
            mileage.setHint(R.string.ucar_publishcarsource_required);
        }
    }

    /**
     * Mirrors switchToSecondHand: shows the new-car rows, hides the used-car rows and clears the
     * required hint from an empty mileage field.
     */
    private void switchToNewCar() {
        isNewCar = true;
        setCompoundDrawable(carTypeNew, R.drawable.ucar_selling_pick_up_checked);
        setCompoundDrawable(carTypeSecondHand, R.drawable.ucar_selling_pick_up_unchecked);
        engineNoLayout.setVisibility(View.VISIBLE);
        carLevelLayout.setVisibility(View.VISIBLE);
        innerColorLayout.setVisibility(View.VISIBLE);
        firstPaymentLayout.setVisibility(View.VISIBLE);

        initialLicenseDateLayout.setVisibility(View.GONE);
        numberPlateLayout.setVisibility(View.GONE);
        useTypeLayout.setVisibility(View.GONE);
        highInsuranceDateLayout.setVisibility(View.GONE);
        licensePlateAddressLayout.setVisibility(View.GONE);
        environmentalStandardsLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mileage.getText().toString().trim())) {
            mileage.setHint("");
        }
    }

    /**
     * Checks required fields in a fixed order and stops at the first empty one with a toast: stock
     * number, brand and model, mileage (used cars only), exterior colour, then phone. After that
     * it builds params, adding each optional field only when non-empty, so a cleared field is left
     * out of the request rather than sent blank.
     */
    private void submit() {
        String number = serialNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "请输入正确的库存编号", Toast.LENGTH_SHORT).show();
            return;
        }
        String brandStr = brand.getText().toString().trim();
        if (TextUtils.isEmpty(brandStr)) {
            Toast.makeText(this, "请输入正确的品牌车型", Toast.LENGTH_SHORT).show();
            return;
        }
        String mileageStr = mileage.getText().toString().trim();
        // New cars may leave mileage empty, and then no mileage is sent at all.
        if (!isNewCar && TextUtils.isEmpty(mileageStr)) {
            Toast.makeText(this, "请输入正确的表显里程", Toast.LENGTH_SHORT).show();
            return;
        }
        String colorStr = color.getText().toString().trim();
        if (TextUtils.isEmpty(colorStr)) {
            Toast.makeText(this, "请输入正确的车身颜色", Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneStr = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            Toast.makeText(this, "请输入正确的购车联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        String vinStr = vin.getText().toString().trim();
        String manufactureDateStr = manufactureDate.getText().toString().trim();
        String annualInspectionDateStr = annualInspectionDate.getText().toString().trim();
        String keyNumberStr = keyNumber.getText().toString().trim();
        String networkPrice = this.networkPrice.getText().toString().trim();
        String wholesalePrice = this.wholesalePrice.getText().toString().trim();
        String salePrice = this.salePrice.getText().toString().trim();
        String reservePrice = this.reservePrice.getText().toString().trim();
        String firstPayment = this.firstPayment.getText().toString().trim();
        String noteStr = note.getText().toString().trim();
        String description = this.description.getText().toString().trim();
        RequestParams params = new RequestParams();
        // Present only in edit mode, and only when the listing has a non-empty id.
        if (carSource != null && !TextUtils.isEmpty(carSource.getCar_id())) {
            params.put("car_id", carSource.getCar_id());
        }
        if (!TextUtils.isEmpty(number)) {
            params.put("inventory_num", number);
        }
        if (!TextUtils.isEmpty(vinStr)) {
            params.put("vin_code", vinStr);
        }
        if (!TextUtils.isEmpty(brandId)) {
            params.put("brand_id", brandId);
        }

        if (!TextUtils.isEmpty(seriesId)) {
            params.put("series_id", seriesId);
        }
        if (!TextUtils.isEmpty(modelId)) {
            params.put("model_id", modelId);
        }

        // The form shows mileage in units of 10,000, and the typed value is passed with 10000.0 to
        // MoneyUtils.multiply before sending. fillFromCarSource divides by 10000 on load, so an
        // unedited value round-trips.
        if (!TextUtils.isEmpty(mileageStr)) {
            double mileage = MoneyUtils.multiply(Double.parseDouble(mileageStr), 10000.0);
            params.put("mileage", new BigDecimal(mileage).toString());
        }
        if (!TextUtils.isEmpty(colorStr)) {
            params.put("exterior_color", colorStr);
        }
        // The manufacture picker yields only year and month (yyyy-MM), so the first day of the
        // month is appended to form yyyy-MM-dd. fillFromCarSource cuts it back to seven characters
        // on load.
        if (!TextUtils.isEmpty(manufactureDateStr)) {
            params.put("factory_date", manufactureDateStr + "-01");
        }
        if (!TextUtils.isEmpty(annualInspectionDateStr)) {
            params.put("check_year_date", annualInspectionDateStr);
        }
        if (!TextUtils.isEmpty(keyNumberStr)) {
            params.put("key_num", keyNumberStr);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("city_id", cityId);
        }
        if (!TextUtils.isEmpty(phoneStr)) {
            params.put("car_phone", phoneStr);
        }
        // Each price goes through toRawPrice, which turns the form unit into whole stored units.
        if (!TextUtils.isEmpty(networkPrice)) {
            params.put("network_price", toRawPrice(networkPrice));
        }
        if (!TextUtils.isEmpty(wholesalePrice)) {
            params.put("wholesale_price", toRawPrice(wholesalePrice));
        }
        if (!TextUtils.isEmpty(salePrice)) {
            params.put("sale_price", toRawPrice(salePrice));
        }
        if (!TextUtils.isEmpty(reservePrice)) {
            params.put("reserve_price", toRawPrice(reservePrice));
        }

        // is_sale is always sent: "1" when listed for sale, "2" when not.
        if (isOnSale) {
            params.put("is_sale", "1");
        } else {
            params.put("is_sale", "2");
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("desc", description);
        }
        if (!TextUtils.isEmpty(noteStr)) {
            params.put("note", noteStr);
        }
        // Only the branch for the current car type runs, so any value left in the hidden rows of
        // the other type is not sent. type is "1" here and "2" in the other branch.
        if (isNewCar) {//新车特有
            String engineNoStr = engineNo.getText().toString().trim();
            String carLevelStr = carLevel.getText().toString().trim();
            String innerColorStr = innerColor.getText().toString().trim();
            params.put("type", "1");
            if (!TextUtils.isEmpty(engineNoStr)) {
                params.put("engine_code", engineNoStr);
            }
            if (!TextUtils.isEmpty(carLevelStr)) {
                params.put("level", carLevelStr);
            }
            if (!TextUtils.isEmpty(innerColorStr)) {
                params.put("interior_color", innerColorStr);
            }
            if (!TextUtils.isEmpty(firstPayment)) {
                params.put("first_payment", toRawPrice(firstPayment));
            }
        } else {//二手车特有
            String initialLicenseDateStr = initialLicenseDate.getText().toString().trim();
            String numberPlateStr = numberPlate.getText().toString().trim();
            String highInsuranceDateStr = highInsuranceDate.getText().toString().trim();
            String environmentalStandardsStr = environmentalStandards.getText().toString().trim();
            params.put("type", "2");
            if (!TextUtils.isEmpty(initialLicenseDateStr)) {
                params.put("card_time", initialLicenseDateStr);
            }
            if (!TextUtils.isEmpty(numberPlateStr)) {
                params.put("car_no", numberPlateStr);
            }
            // Sends the code kept from the chosen option, not the label shown in the useType view.
            if (!TextUtils.isEmpty(usedType)) {
                params.put("used_type", usedType);
            }

            if (!TextUtils.isEmpty(highInsuranceDateStr)) {
                params.put("insurance_date", highInsuranceDateStr);
            }
            if (!TextUtils.isEmpty(cardCityId)) {
                params.put("card_city_id", cardCityId);
            }
            if (!TextUtils.isEmpty(environmentalStandardsStr)) {
                params.put("env_standards", environmentalStandardsStr);
            }
        }

        // The image list is serialised to JSON and added to the map returned by getSignParams
        // rather than to params, and only when at least one image exists.
        HashMap<String, String> signParams = params.getSignParams();
        if (images != null && images.size() > 0) {
            signParams.put("image", JSON.toJSONString(images));
        }

        RequestOptions options = createRequest("publish_car_resource", true);
        UcarHttpClient client = new UcarHttpClient(options);
        // On error the server message is shown and the form stays open for another attempt. On
        // success the car source management screen opens and this activity is finished.
        client.post(PublishTypeNavigator.saveCarUrl, signParams, new HttpRxCallback(options) {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(PublishCarSourceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... json) {
                WorkbenchProviderImpl.getInstance().openCarSourceManage(PublishCarSourceActivity.this);
                ActivityStack.getInstance().finishActivity(PublishCarSourceActivity.this);
            }
        });
    }

    /**
     * Copies the listing being edited into the form. Some stored values mean no data and are
     * skipped: "-1" for prices, "0000-00-00" for dates, and "0" for plate and use type. Hidden ids
     * are restored together with their labels, so a field left unchanged is resubmitted with its
     * id.
     */
    private void fillFromCarSource() {
        List<Image> images = carSource.getImages();
        // Replaces the images list only when the listing has images; a null or empty list keeps
        // the default empty list that uploads append to.
        if (images != null && images.size() > 0) {
            this.images = carSource.getImages();
            refreshImageViews();
        }
        // Any car type other than "1", null included, opens the used-car layout.
        if ("1".equals(carSource.getCar_type())) {
            switchToNewCar();
        } else {
            switchToSecondHand();
        }
        serialNumber.setText(carSource.getInventory_num());
        if (!TextUtils.isEmpty(carSource.getVin_code())) {
            vin.setText(carSource.getVin_code());
        }
        if (!TextUtils.isEmpty(carSource.getEngine_code())) {
            engineNo.setText(carSource.getEngine_code());
        }
        if (!TextUtils.isEmpty(carSource.getLevel())) {
            carLevel.setText(carSource.getLevel());
        }


        // Brand, series and model ids are restored only when the model label is, so the label and
        // the ids stay paired.
        if (!TextUtils.isEmpty(carSource.getModel())) {
            brand.setText(carSource.getModel());
            brandId = carSource.getBrand_id();
            seriesId = carSource.getSeries_id();
            modelId = carSource.getModel_id();
        }
        // Divides the stored mileage by 10000 to four decimals for display, reversing the scaling
        // done in submit.
        if (!TextUtils.isEmpty(carSource.getMileage())) {
            double mileageDouble = Double.parseDouble(carSource.getMileage());
            DecimalFormat format = new DecimalFormat("#.####");
            mileage.setText(format.format(MoneyUtils.divide(mileageDouble, 10000.0, 4)));
        }
        if (!TextUtils.isEmpty(carSource.getExterior_color())) {
            color.setText(carSource.getExterior_color());
        }
        if (!TextUtils.isEmpty(carSource.getInterior_color())) {
            innerColor.setText(carSource.getInterior_color());
        }
        if (!TextUtils.isEmpty(carSource.getFactory_date())) {
            // Keeps at most the first seven characters (yyyy-MM) to match the manufacture picker's
            // format; a shorter string is kept whole.
            manufactureDate.setText(carSource.getFactory_date().substring(0, Math.min(7, carSource.getFactory_date().length())));
        }
        if (!TextUtils.isEmpty(carSource.getCheck_year_date())&&!"0000-00-00".equals(carSource.getCheck_year_date())) {
            annualInspectionDate.setText(carSource.getCheck_year_date());
        }
        if (!TextUtils.isEmpty(carSource.getKey_num())) {
            keyNumber.setText(carSource.getKey_num());
        }
        // cityId is restored only together with the city name, so the two stay paired.
        if (!TextUtils.isEmpty(carSource.getCar_city())) {
            address.setText(carSource.getCar_city());
            cityId = carSource.getCity_id();
        }
        // Set unconditionally, which replaces the signed-in user's phone that initTitle wrote
        // before calling this method.
        phone.setText(carSource.getCar_phone());
        // Each price is formatted only when it is present and is not "-1".
        if (!TextUtils.isEmpty(carSource.getNetwork_price())&&!"-1".equals(carSource.getNetwork_price())) {
            networkPrice.setText(formatPrice(carSource.getNetwork_price()));
        }
        if (!TextUtils.isEmpty(carSource.getWholesale_price())&&!"-1".equals(carSource.getWholesale_price())) {
            wholesalePrice.setText(formatPrice(carSource.getWholesale_price()));
        }
        if (!TextUtils.isEmpty(carSource.getSale_price())&&!"-1".equals(carSource.getSale_price())) {
            salePrice.setText(formatPrice(carSource.getSale_price()));
        }
        if (!TextUtils.isEmpty(carSource.getFirst_payment())&&!"-1".equals(carSource.getFirst_payment())) {
            firstPayment.setText(formatPrice(carSource.getFirst_payment()));
        }
        if (!TextUtils.isEmpty(carSource.getReserve_price())&&!"-1".equals(carSource.getReserve_price())) {
            reservePrice.setText(formatPrice(carSource.getReserve_price()));
        }
        // Any value other than "1" shows the listing as not for sale.
        if ("1".equals(carSource.getIs_sale())) {
            setSaleStatus(true);
        } else {
            setSaleStatus(false);
        }

        if (!TextUtils.isEmpty(carSource.getDesc())) {
            description.setText(carSource.getDesc());
        }

        if (!TextUtils.isEmpty(carSource.getNote())) {
            note.setText(carSource.getNote());
        }
        if (!TextUtils.isEmpty(carSource.getEnv_standards())) {
            environmentalStandards.setText(carSource.getEnv_standards());
        }
        if (!TextUtils.isEmpty(carSource.getCard_time())&&!"0000-00-00".equals(carSource.getCard_time())) {
            initialLicenseDate.setText(carSource.getCard_time());
        }
        if (!TextUtils.isEmpty(carSource.getCar_no())&&!"0".equals(carSource.getCar_no())) {
            numberPlate.setText(carSource.getCar_no());
        }
        if (!TextUtils.isEmpty(carSource.getUsed_type())&&!"0".equals(carSource.getUsed_type())) {
            // useTypeOptions entries hold "label,code". The first entry whose text contains the stored
            // code provides the label. A matching substring anywhere in an entry counts as a
            // match.
            for (int i = 0; i < PublishCarSourceOptions.useTypeOptions.length; i++) {
                if (PublishCarSourceOptions.useTypeOptions[i].contains(carSource.getUsed_type())) {
                    String[] split = PublishCarSourceOptions.useTypeOptions[i].split(",");
                    useType.setText(split[0]);
                    break;
                }
            }
            usedType = carSource.getUsed_type();
        }
        if (!TextUtils.isEmpty(carSource.getInsurance_date())&&!"0000-00-00".equals(carSource.getInsurance_date())) {
            highInsuranceDate.setText(carSource.getInsurance_date());
        }
        // The plate city id is restored only together with its name, so the two stay paired.
        if (!TextUtils.isEmpty(carSource.getCar_no_city())) {
            licensePlateAddress.setText(carSource.getCar_no_city());
            cardCityId = carSource.getCard_city_id();
        }

    }

    /**
     * A single click handler for every tappable row. Selection dialogs share the field dialog, and
     * their tag tells onOptionSelected which field to fill.
     */
    @OnClick({R.id.title_bar_back_icon, R.id.car_type_second_hand, R.id.car_type_new, R.id.assess_icon,
        R.id.document_icon, R.id.other_icon, R.id.color_layout,
        R.id.inner_color_layout, R.id.manufacture_date_layout, R.id.initial_license_date_layout,
        R.id.annual_inspection_date_layout, R.id.car_level_layout, R.id.brand_layout,
        R.id.use_type_layout, R.id.high_insurance_date_layout,
        R.id.address_layout, R.id.license_plate_address_layout,
        R.id.environmental_standards_layout, R.id.is_not_sale, R.id.is_sale, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                ActivityStack.getInstance().finishActivity(this);
                break;
            // Each icon opens the image manager for its own group; these group strings are the
            // same ones refreshImageViews filters on.
            case R.id.assess_icon:
                openImagePicker("1");
                break;
            case R.id.document_icon:
                openImagePicker("2");
                break;
            case R.id.other_icon:
                openImagePicker("3");
                break;
            // The guards skip re-running the layout switch when the type that is already selected
            // is tapped again.
            case R.id.car_type_second_hand:
                if (isNewCar) {
                    switchToSecondHand();
                }
                break;
            case R.id.car_type_new:
                if (!isNewCar) {
                    switchToNewCar();
                }
                break;
            case R.id.car_level_layout:
                // The dialog instance is passed in and then reassigned. The returned dialog
                // carries the tag that onOptionSelected checks.
                dialog = PublishTypeNavigator.getInstance().showSelectionDialog(dialog, this, PublishCarSourceOptions.tagCarLevel, PublishCarSourceOptions.carLevelOptions);
                break;
            case R.id.brand_layout:
                PublishTypeNavigator.getInstance().openCarBrandSelect(this, REQUEST_BRAND);
                break;
            // Every date picker reports through onTimeSelect, which tells the pickers apart by
            // their picker tag.
            case R.id.initial_license_date_layout:
                PublishTypeNavigator.getInstance().createInitialLicenseDatePicker(this).show();
                break;
            // The colour screen gets a tag string and its own request code; onActivityResult
            // routes the result by request code alone.
            case R.id.color_layout:
                PublishTypeNavigator.getInstance().openCarColorSelect(this, "color_layout", REQUEST_COLOR);
                break;
            case R.id.inner_color_layout:
                PublishTypeNavigator.getInstance().openCarColorSelect(this, "inner_color_layout", REQUEST_INNER_COLOR);
                break;
            case R.id.use_type_layout:
                dialog = PublishTypeNavigator.getInstance().showSelectionDialog(dialog, this, PublishCarSourceOptions.tagUseType, PublishCarSourceOptions.useTypeOptions);
                break;
            case R.id.manufacture_date_layout:
                PublishTypeNavigator.getInstance().createManufactureDatePicker(this).show();
                break;

            case R.id.annual_inspection_date_layout:
                PublishTypeNavigator.getInstance().createAnnualInspectionDatePicker(this).show();
                break;
            case R.id.high_insurance_date_layout:
                PublishTypeNavigator.getInstance().createHighInsuranceDatePicker(this).show();
                break;

            // Both city rows open the same picker. Only the request code decides whether the
            // result sets the car location or the plate city.
            case R.id.address_layout:
                CarSourceSearchManager.getInstance().chooseCity(this, REQUEST_ADDRESS);
                break;
            case R.id.license_plate_address_layout:
                CarSourceSearchManager.getInstance().chooseCity(this, REQUEST_LICENSE_ADDRESS);
                break;
            case R.id.environmental_standards_layout:
                dialog = PublishTypeNavigator.getInstance().showSelectionDialog(dialog, this, PublishCarSourceOptions.tagEnvironmentalStandards, PublishCarSourceOptions.environmentalStandardOptions);
                break;
            // Like the car type buttons, the sale options only act when they change the current
            // state.
            case R.id.is_not_sale:
                if (isOnSale) {
                    setSaleStatus(false);
                }
                break;
            case R.id.is_sale:
                if (!isOnSale) {
                    setSaleStatus(true);
                }
                break;
            case R.id.save:
                submit();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_publishcarsource_activity_publish_car_source;
    }

    @Override
    protected void initView() {

    }

    /**
     * Reads the optional listing to edit and the launch tag; initTitle branches on both.
     */
    @Override
    protected void initData(Bundle bundle) {
        Intent intent = getIntent();
        carSource = (SellerCarSourceDetailModel) intent.getSerializableExtra("seller_car_source_detail_model");
        launchTag = intent.getStringExtra("tag");
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        // The key count filter gets its own pattern, which matches text made only of the digits 1
        // to 9 and the dot.
        DecimalInputFilter keyNumberFilter = new DecimalInputFilter(10, 0);
        keyNumberFilter.setPattern("([1-9]|\\.)*");
        keyNumber.setFilters(new InputFilter[]{keyNumberFilter});

        phone.setFilters(new InputFilter[]{new DigitsInputFilter(20)});
        // All five price fields and the mileage field share the same filter settings.
        networkPrice.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
        wholesalePrice.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
        salePrice.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
        reservePrice.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
        firstPayment.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
        mileage.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
        // Counters start at zero. The watchers below keep the two text counters up to date, and
        // refreshImageViews replaces the image counts.
        setFormattedText(assessNumber, R.string.ucar_publishcarsource_icon_number, 0);
        setFormattedText(documentNumber, R.string.ucar_publishcarsource_icon_number, 0);
        setFormattedText(otherNumber, R.string.ucar_publishcarsource_icon_number, 0);
        setFormattedText(descriptionNumber, R.string.ucar_publishcarsource_note_number, 0);
        setFormattedText(noteNumber, R.string.ucar_publishcarsource_note_number, 0);

        note.setFilters(new InputFilter[]{new EmojiInputFilter(1000)});
        description.setFilters(new InputFilter[]{new EmojiInputFilter(1000)});

        // Defaults the contact phone to the signed-in user's; fillFromCarSource overwrites it in
        // edit mode.
        phone.setText(UserManager.getInstance().getUser(this).getPhone());

        // The count updates on every change, including text set by fillFromCarSource, because the
        // watchers are added before that method runs.
        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                setFormattedText(descriptionNumber, R.string.ucar_publishcarsource_note_number, sequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                setFormattedText(noteNumber, R.string.ucar_publishcarsource_note_number, sequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Edit mode when a listing was passed in. Otherwise the form is for a new listing: a
        // launch tag of "2" chooses used car, any other tag chooses new car, and the listing
        // starts as for sale.
        if (carSource != null) {
            titleBarText.setText(R.string.ucar_publishcarsource_edit);
            fillFromCarSource();
        } else {
            titleBarText.setText(R.string.ucar_publishcarsource_title);

            if ("1".equals(launchTag)) {
                switchToNewCar();
            } else if ("2".equals(launchTag)) {
                switchToSecondHand();
            } else {
                switchToNewCar();
            }
            setSaleStatus(true);
        }
    }

    /**
     * Dismisses the current selection dialog without changing any field.
     */
    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    /**
     * Colour and city results return early. Brand results, image-manager results and every other
     * request code fall through to PhotoPicker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_COLOR:
                if (data != null && data.hasExtra("color_name")) {
                    color.setText(data.getStringExtra("color_name"));
                    // Darker text marks that a value has been chosen.
                    color.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                }
                return;
            case REQUEST_INNER_COLOR:
                if (data != null && data.hasExtra("color_name")) {
                    innerColor.setText(data.getStringExtra("color_name"));

                    innerColor.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                }
                return;
            case REQUEST_ADDRESS:
                if (data != null) {
                    address.setText(data.getStringExtra("city_nam"));
                    address.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                    cityId = data.getStringExtra("city_id");
                }
                return;
            case REQUEST_LICENSE_ADDRESS:
                if (data != null) {
                    licensePlateAddress.setText(data.getStringExtra("city_nam"));
                    licensePlateAddress.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                    cardCityId = data.getStringExtra("city_id");
                }
                return;
            case REQUEST_BRAND:
                if (data != null) {
                    // The bean holds the ids as numbers; they are kept as strings for the request
                    // params.
                    CarModelBean bean = (CarModelBean) data.getSerializableExtra("car_brand");
                    brand.setText(bean.getName());
                    brandId = String.valueOf(bean.getBrand_id());
                    seriesId = String.valueOf(bean.getSeries_id());
                    modelId = String.valueOf(bean.getModel_id());
                }
                break;
            case REQUEST_IMAGE_PICK:
                if (data != null) {
                    // The image manager returns the whole edited list as JSON, and it replaces the
                    // local list instead of being merged into it.
                    images = JSON.parseArray(data.getStringExtra("images"), Image.class);
                    refreshImageViews();
                }
                break;
            default:
                break;
        }
        // Each successful upload is tagged with the imageType set by the last openImagePicker
        // call, appended to images, and followed by a thumbnail refresh. A failed upload only
        // shows a toast.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, 1, new UploadCallback() {
            @Override
            public void onSuccess(Integer imageId, String imageUri) {
                Image image = new Image();
                image.setImageId(String.valueOf(imageId));
                image.setImageUrl(imageUri);
                image.setType(imageType);
                images.add(image);
                refreshImageViews();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(PublishCarSourceActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the manufacture date keeps just year and month; submit adds the day. The other three
     * dates keep the full yyyy-MM-dd.
     */
    @Override
    public void onTimeSelect(TimePickerDialog timePickerDialog, Date date) {
        if ("annual_inspection_date_layout".equals(timePickerDialog.getPickerTag())) {
            annualInspectionDate.setText(formatDate(date, "yyyy-MM-dd"));
        } else if ("manufacture_date_layout".equals(timePickerDialog.getPickerTag())) {
            manufactureDate.setText(formatDate(date, "yyyy-MM"));
        } else if ("high_insurance_date_layout".equals(timePickerDialog.getPickerTag())) {
            highInsuranceDate.setText(formatDate(date, "yyyy-MM-dd"));
        } else if ("initial_license_date_layout".equals(timePickerDialog.getPickerTag())) {
            initialLicenseDate.setText(formatDate(date, "yyyy-MM-dd"));
        }
    }

    @Override
    public void onOptionSelected(String content) {
        if (dialog != null) {
            switch (dialog.getTag()) {
                case PublishCarSourceOptions.tagCarLevel:
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "请选择车辆级别", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        carLevel.setText(content);
                        carLevel.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                    }
                    break;
                case PublishCarSourceOptions.tagEnvironmentalStandards:
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "请选择环境标准", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        environmentalStandards.setText(content);
                        environmentalStandards.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                    }
                    break;
                case PublishCarSourceOptions.tagUseType:
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "请选择使用性质", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        // Options have the form "label,code": the label is shown and the code is
                        // kept in usedType for submit.
                        String[] split = content.split(",");
                        useType.setText(split[0]);
                        usedType = split[1];
                        useType.setTextColor(getResources().getColor(R.color.ucar_gray_232323));
                    }
                    break;
            }
        }
    }
}
