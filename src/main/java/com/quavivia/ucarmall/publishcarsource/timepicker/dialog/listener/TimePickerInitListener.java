package com.quavivia.ucarmall.publishcarsource.timepicker.dialog.listener;

import com.quavivia.ucarmall.publishcarsource.timepicker.widget.PickerView;

/**
 * Called once for each column the time picker builds, after its Integer tag (1 year, 2 month,
 * 4 day) is set and before it is filled, so the caller can adjust the column.
 */
public interface TimePickerInitListener {

    void onInit(PickerView pickerView);
}
