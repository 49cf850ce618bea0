// Stand-in for SpringView 1.3.3's com.liaoinstan.springview.utils.DensityUtil (not served by any registry): written from this project's calls only.
package com.liaoinstan.springview.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
