/*
 * Implements the navigator as a lazily created singleton. The four date pickers share one builder
 * path and differ only in calendar type and tag. Screen launches pack their inputs into Intent
 * extras, and series and model requests go straight to AppConfigProvider. The selection dialog is
 * inflated from a layout, and its buttons call back into the publishing activity.
 */
package com.quavivia.ucarmall.publishcarsource;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.order.model.Image;
import com.quavivia.ucarmall.publishcarsource.dialog.PopupDialog;
import com.quavivia.ucarmall.publishcarsource.activity.CarBrandSelectActivity;
import com.quavivia.ucarmall.publishcarsource.activity.CarColorActivity;
import com.quavivia.ucarmall.publishcarsource.activity.ImageManagerActivity;
import com.quavivia.ucarmall.publishcarsource.activity.PublishCarSourceActivity;
import com.quavivia.ucarmall.publishcarsource.adapter.ListDialogAdapter;
import com.quavivia.ucarmall.publishcarsource.timepicker.dialog.TimePickerDialog;
import com.quavivia.ucarmall.publishcarsource.timepicker.dialog.listener.TimePickerInitListener;
import com.quavivia.ucarmall.publishcarsource.timepicker.widget.PickerView;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceDetailModel;

import java.util.List;

public class PublishTypeNavigator implements PublishCarSourceNavigator {

    /**
     * Built from ApiConfig.BASE_URL once, when the class loads.
     */
    public static String saveCarUrl = ApiConfig.BASE_URL + "/car/save";
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile PublishTypeNavigator instance = null;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static PublishTypeNavigator getInstance() {
        if (instance == null) {
            synchronized (PublishTypeNavigator.class) {
                if (instance == null) {
                    instance = new PublishTypeNavigator();
                }
            }
        }
        return instance;
    }

    @NonNull
    private TimePickerDialog createDatePicker(final PublishCarSourceActivity activity, final int calendarType, final String pickerTag) {
        // The picker opens at the current time within a fixed range of epoch milliseconds. The
        // activity is passed both as the context and as the builder's third argument.
        final TimePickerDialog pickerDialog = new TimePickerDialog.Builder(activity, calendarType, activity)
                .setTimeRange(-2209017600000l, 4133865600000l)
                .setCurrentTime(System.currentTimeMillis())
                .setPickerInitListener(new TimePickerInitListener() {

                    @Override
                    public void onInit(PickerView pickerView) {
                        // Each wheel shows three rows. The year and month wheels wrap around. The
                        // view tag must hold an Integer type: a null tag fails when it is unboxed.
                        pickerView.setVisibleItemCount(3);
                        int type = (int) pickerView.getTag();
                        if (type == TimePickerDialog.TYPE_YEAR || type == TimePickerDialog.TYPE_MONTH) {
                            pickerView.setIsCirculation(true);
                        }
                    }

                })
                .setTag(pickerTag)
                .build();

        // init runs before the picker is returned, so callers get a dialog that is ready to show.
        pickerDialog.init();
        return pickerDialog;
    }

    @Override
    public TimePickerDialog createManufactureDatePicker(PublishCarSourceActivity activity) {
        // Uses calendar type 3, while the other three pickers use 7. The tag string tells the
        // picker fields apart.
        return createDatePicker(activity, 3, "manufacture_date_layout");
    }

    @Override
    public TimePickerDialog createAnnualInspectionDatePicker(PublishCarSourceActivity activity) {
        return createDatePicker(activity, 7, "annual_inspection_date_layout");
    }

    @Override
    public TimePickerDialog createInitialLicenseDatePicker(PublishCarSourceActivity activity) {
        return createDatePicker(activity, 7, "initial_license_date_layout");
    }

    @Override
    public TimePickerDialog createHighInsuranceDatePicker(PublishCarSourceActivity activity) {
        return createDatePicker(activity, 7, "high_insurance_date_layout");
    }

    /**
     * Maps a dialog tag to its heading, and an unknown tag gives an empty title. A null tag throws
     * NullPointerException, because that is how a switch on a String behaves.
     */
    private String getTagTitle(String tag) {
        String title;
        switch (tag) {
            case PublishCarSourceOptions.tagUseType:
                title = "使用性质";
                break;
            case PublishCarSourceOptions.tagCarLevel:
                title = "车辆级别";
                break;
            case PublishCarSourceOptions.tagEnvironmentalStandards:
                title = "环境标准";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    @Override
    public void openCarBrandSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CarBrandSelectActivity.class);
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openEditCarSource(Activity activity, SellerCarSourceDetailModel carSourceModel) {
        // Editing and publishing open the same activity and differ only in the extra they pass:
        // the detail model here, a "tag" string in openPublishCarSource.
        Intent intent = new Intent(activity, PublishCarSourceActivity.class);
        intent.putExtra("seller_car_source_detail_model", carSourceModel);
        activity.startActivity(intent);
    }

    @Override
    public void openPublishCarSource(Activity activity, String tag) {
        Intent intent = new Intent(activity, PublishCarSourceActivity.class);
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }

    @Override
    public void requestCarModels(RequestOptions options, boolean retry, int brandId, int seriesId, RequestCallback requestCallback) {
        AppConfigProvider.getInstance().requestCarModels(options, retry, brandId, seriesId, requestCallback);
    }

    @Override
    public void requestCarSeries(RequestOptions options, boolean retry, int brandId, RequestCallback callback) {
        AppConfigProvider.getInstance().requestCarSeries(options, retry, brandId, callback);
    }

    @Override
    public void openCarColorSelect(Activity activity, String tag, int requestCode) {
        Intent intent = new Intent(activity, CarColorActivity.class);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public PopupDialog showSelectionDialog(PopupDialog popupDialog, final PublishCarSourceActivity activity, final String tag, String[] data) {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }

        final View view = View.inflate(activity, R.layout.ucar_publishcarsource_dialog_use_type, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final ListDialogAdapter dialogAdapter = new ListDialogAdapter(activity, data);
        ((TextView) view.findViewById(R.id.title)).setText(getTagTitle(tag));
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onCancel();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onOptionSelected(dialogAdapter.getSelectedValue());
            }
        });
        recyclerView.setAdapter(dialogAdapter);
        // The tag is stored on the dialog so its owner can later tell, through getTag, which
        // selection it belongs to. Touching outside the dialog cancels it.
        popupDialog = new PopupDialog.Builder(activity)
                .setCancelableOnTouchOutside(true)
                .setThemeResId(R.style.Dialog)
                .setContentView(view)
                .setTag(tag)
                .build();
        popupDialog.show();

        return popupDialog;
    }

    @Override
    public void openImageManager(Activity activity, List<Image> data, int requestCode, String operatorType) {
        Intent intent = new Intent(activity, ImageManagerActivity.class);
        // The image list is sent as a fastjson string, so the receiving screen has to parse it
        // back into Image objects.
        intent.putExtra("images", JSON.toJSONString(data));
        intent.putExtra("imageType", operatorType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Callbacks with the same names as the onCancel and onOptionSelected calls made by the
     * selection dialog's buttons.
     */
    public interface SelectionDialogListener {

        void onCancel();

        void onOptionSelected(String value);

    }
}
