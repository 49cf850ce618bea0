/*
 * Listener that LocationManager.onLocationChanged calls with each non-null fix.
 */
package com.quavivia.ucarmall.framework.location;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调（含失败结果，以getErrorCode区分）
 */
public interface LocationCallback {
    void onLocationReceived(AMapLocation location);
}
