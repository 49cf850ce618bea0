/*
 * Declares what the car-source search screens call on: a choice popup, the brand, city and
 * car-detail screens, the filtered car-list request and the last location. CarSourceSearchManager
 * implements it.
 */
package com.quavivia.ucarmall.searchcarsource;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.home.adapter.RecyclerItemEvents;
import com.quavivia.ucarmall.searchcarsource.model.PopWindowBean;

import java.util.List;

public interface CarSourceNavigator {
    /**
     * A height of -1 selects the default popup height; the caller owns the returned window and must
     * dismiss it.
     */
    PopupWindow showListPopWindow(Activity activity, View relativeToView, int height, int layoutId, List<PopWindowBean> values, RecyclerItemEvents.ItemClickListener itemClickListener);

    String getCityName(Context context);

    /**
     * The chosen brand comes back to the calling activity's onActivityResult under this
     * requestCode.
     */
    void chooseCarBrand(Activity activity, int requestCode);

    /**
     * The implementation hands carId to the detail screen as the extra "car_id".
     */
    void startCarSourceDetail(Activity activity, String carId);

    /**
     * 请求限制条件车辆列表
     */
    void requestCarList(RequestOptions options, RequestParams params, RequestCallback callback);

    void onCityChanged(String cityName);

    /**
     * Like chooseCarBrand, the chosen city returns through the activity result under requestCode.
     */
    void chooseCity(Activity activity, int requestCode);

    AMapLocation getLastLocation();

    void onPageDestroy();

    void getDialogController();

    void getTransformerProvider();
}
