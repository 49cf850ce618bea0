/*
 * Declares what the car-source publishing screens need from one helper: date pickers for four date
 * fields, launching the brand, color, image and edit screens, fetching series and model lists, and
 * showing a selection dialog. The shown implementation builds each picker ready to show and starts
 * screens with Intents.
 */
package com.quavivia.ucarmall.publishcarsource;

import android.app.Activity;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.order.model.Image;
import com.quavivia.ucarmall.publishcarsource.dialog.PopupDialog;
import com.quavivia.ucarmall.publishcarsource.activity.PublishCarSourceActivity;
import com.quavivia.ucarmall.publishcarsource.timepicker.dialog.TimePickerDialog;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceDetailModel;

import java.util.List;

public interface PublishCarSourceNavigator {

    TimePickerDialog createManufactureDatePicker(PublishCarSourceActivity activity);

    TimePickerDialog createAnnualInspectionDatePicker(PublishCarSourceActivity activity);

    TimePickerDialog createInitialLicenseDatePicker(PublishCarSourceActivity activity);

    TimePickerDialog createHighInsuranceDatePicker(PublishCarSourceActivity activity);

    void openCarBrandSelect(Activity activity, int requestCode);

    void requestCarSeries(RequestOptions options, boolean retry, int brandId, RequestCallback callback);

    void requestCarModels(RequestOptions options, boolean retry, int brandId, int seriesId, RequestCallback callback);

    void openPublishCarSource(Activity activity, String tag);

    void openEditCarSource(Activity activity, SellerCarSourceDetailModel carSourceModel);

    /**
     * The shown implementation sends the second argument to the color screen under the extra key
     * "tag".
     */
    void openCarColorSelect(Activity activity, String carColor, int requestCode);

    void openImageManager(Activity activity, List<Image> data, int requestCode, String operatorType);

    /**
     * Pass back the dialog returned by the previous call: the implementation dismisses it before
     * building and returning a new one.
     */
    PopupDialog showSelectionDialog(PopupDialog popupDialog, PublishCarSourceActivity activity, String tag, String[] data);
}
