package com.quavivia.ucarmall.publishcarsource.timepicker.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the current screen.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Rounded to the nearest pixel: 25dp at density 2.0 gives 50.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
