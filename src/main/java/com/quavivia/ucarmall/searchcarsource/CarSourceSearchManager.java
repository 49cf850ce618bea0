/*
 * Single shared entry point for car-source search. It carries out the navigator calls by starting
 * activities, sending the car-list request and building choice popups. It also tracks whether
 * cities, brands, series and models have been loaded, along with their data versions. install must
 * run first: it creates the SearchDataPrefs store behind every version setter and hot-id accessor,
 * and reads the saved versions into memory. Brand, series and model requests each go to a new
 * loader per call, while the flags and cached versions are shared by every caller of the
 * singleton.
 */
package com.quavivia.ucarmall.searchcarsource;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.home.adapter.RecyclerItemEvents;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.home.adapter.SimpleRecyclerAdapter;
import com.quavivia.ucarmall.home.protocol.BuyerCarTypeListResponse;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceManagerDetailActivity;
import com.quavivia.ucarmall.searchcarsource.acrivity.CityChooseActivity;
import com.quavivia.ucarmall.searchcarsource.carbrands.CarBrandsLoader;
import com.quavivia.ucarmall.searchcarsource.carbrands.activity.CarBrandChooseActivity;
import com.quavivia.ucarmall.searchcarsource.carmodels.CarModelLoader;
import com.quavivia.ucarmall.searchcarsource.carseries.CarSeriesLoader;
import com.quavivia.ucarmall.searchcarsource.model.PopWindowBean;

import java.util.List;

public class CarSourceSearchManager implements AppModule, CarSourceNavigator {

  /**
   * volatile so that a thread passing the unlocked null check also sees the fully constructed
   * object.
   */
  private static volatile CarSourceSearchManager instance = null;
  /**
   * Null until install runs, and every version setter and hot-id method dereferences it, so none
   * of them may be called before install.
   */
  private SearchDataPrefs dataPrefs = null;
  public static final String CAR_LIST_URL = ApiConfig.BASE_URL + "/car/list";// 购车-查看车源列表
  public static final String CAR_SHOW_URL = ApiConfig.BASE_URL + "/car/show";// 购车-查看单个车辆
  public static final String CITIES_URL = ApiConfig.BASE_URL + "/resource/cities";
  public static final String BRANDS_URL = ApiConfig.BASE_URL + "/resource/brands";
  public static final String CAR_MANAGE_URL = ApiConfig.BASE_URL + "/car/manage";//车源管理
  public static final String CAR_DETAIL_URL = ApiConfig.BASE_URL + "/car/detail";//车源详情
  public static final String SERIES_URL = ApiConfig.BASE_URL + "/resource/series";//获取车系列表
  public static final String MODELS_URL = ApiConfig.BASE_URL + "/resource/models";//获取车型列表
  /**
   * Kept in memory only, so each starts false in a new process, unlike the versions below, which
   * are stored.
   */
  private boolean citiesLoaded = false;
  private boolean brandsLoaded = false;
  private boolean seriesLoaded = false;
  private boolean modelsLoaded = false;
  /**
   * Cached copies of the versions saved in SearchDataPrefs. install reads them, and each setter
   * updates both the field and the stored value so the two stay equal.
   */
  private int citiesDataVersion;
  private int brandsDataVersion;
  private int seriesDataVersion;
  private int modelsDataVersion;

  /**
   * 单例模式
   */
  public static CarSourceSearchManager getInstance() {
    // Double-checked locking: the outer test skips the lock once the instance exists, and the
    // inner test stops two threads that both saw null from each creating one.
    if (instance == null) {
      synchronized (CarSourceSearchManager.class) {
        if (instance == null) {
          instance = new CarSourceSearchManager();
        }
      }
    }
    return instance;
  }

  @Override public void onPageDestroy() {

  }

  @Override public AMapLocation getLastLocation() {
    return AppConfigProvider.getInstance().getLastLocation();
  }

  /**
   * 车源详情
   */
  @Override public void startCarSourceDetail(Activity activity, String carId) {
    Intent intent = new Intent(activity, CarSourceManagerDetailActivity.class);
    intent.putExtra("car_id", carId);
    activity.startActivity(intent);
  }

  @Override public void onCityChanged(String cityName) {

  }

  /**
   * 选择品牌列表
   */
  @Override public void chooseCarBrand(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, CarBrandChooseActivity.class);
    // The chosen brand is returned to the calling activity's onActivityResult under this
    // requestCode.
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * 选择城市列表
   */
  @Override public void chooseCity(Activity activity, int requestCode) {
    Intent cityIntent = new Intent(activity, CityChooseActivity.class);
    activity.startActivityForResult(cityIntent, requestCode);
  }

  @Override public String getCityName(Context context) {
    return null;
  }

  /**
   * 请求限制条件车辆列表
   */
  @Override public void requestCarList(RequestOptions options, RequestParams params, final RequestCallback callback) {
    // Adapts the HTTP layer's callback to the caller's. On success the first argument, a JSON
    // string, is parsed into BuyerCarTypeListResponse; errors keep their code and message, and
    // cancellation is forwarded unchanged.
    HttpRxCallback httpCallback = new HttpRxCallback(options) {
      @Override public void onSuccess(Object... args) {
        // args[0] must be the raw response body as a String; any other type fails this cast with
        // ClassCastException.
        BuyerCarTypeListResponse response = JSON.parseObject((String) args[0], BuyerCarTypeListResponse.class);
        callback.onSuccess(response);
      }

      @Override public void onError(int code, String message) {
        callback.onFailure(code, message);
      }

      @Override public void onCancel() {
        callback.onCancelled();
      }
    };
    // The caller's callback receives the wrapper before the request is sent, so it is linked to
    // the request for its whole run.
    callback.setHttpRxCallback(httpCallback);
    // A new client per call, built from the same options as the wrapper; the query is sent with
    // the signed form of params.
    UcarHttpClient ucarHttpClient = new UcarHttpClient(options);
    ucarHttpClient.get(CarSourceSearchManager.CAR_LIST_URL, params.getSignParams(), httpCallback);
  }

  /**
   * 展示列表供选择
   */
  @Override public PopupWindow showListPopWindow(Activity activity, View relativeToView, int height, int layoutId, List<PopWindowBean> values, RecyclerItemEvents.ItemClickListener itemClickListener) {
    // The popup always spans the full display width; only its height comes from the caller.
    WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    int width = windowManager.getDefaultDisplay().getWidth();
    // -1 means the default height of 44.5dp
    int popupHeight = height == -1 ? com.liaoinstan.springview.utils.DensityUtil.dp2px(44.5f) : height;
    // The given layout must contain a RecyclerView with id recycler_popwindow, otherwise
    // setLayoutManager below is called on null.
    View priceSortView = LayoutInflater.from(activity).inflate(layoutId, null, false);
    RecyclerView recyclerViewSortPrice = (RecyclerView) priceSortView.findViewById(R.id.recycler_popwindow);
    recyclerViewSortPrice.setLayoutManager(new LinearLayoutManager(activity));
    SimpleRecyclerAdapter<PopWindowBean> priceSortAdapter = new SimpleRecyclerAdapter<PopWindowBean>(activity, R.layout.ucar_searchcarsource_price_sort_item, values) {

      // Each row shows only the bean's name; clicks on rows go to itemClickListener through the
      // adapter.
      @Override protected void convert(RecyclerViewHolder holder, PopWindowBean model, int position) {
        TextView textView = holder.getView(R.id.tv_sort_price_item);
        textView.setText(model.getName());
      }
    };
    priceSortAdapter.setOnItemClickListener(itemClickListener);
    recyclerViewSortPrice.setAdapter(priceSortAdapter);
    PopupWindow popupWindow = new PopupWindow(priceSortView, width, popupHeight);
    // A transparent background, so only the inflated layout is visible; the content stays
    // touchable so item taps reach the list.
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setOutsideTouchable(false);
    popupWindow.setTouchable(true);
    // Anchored directly below relativeToView, aligned to its left edge.
    popupWindow.showAsDropDown(relativeToView);
    return popupWindow;
  }

  @Override public void getDialogController() {

  }

  @Override public void getTransformerProvider() {

  }

  @Override public void start() {

  }

  @Override public boolean install(Application application) {
    // The store is created and installed before anything is read from it, because its install is
    // what opens the preferences file.
    dataPrefs = new SearchDataPrefs();
    dataPrefs.install(application);
    // Each saved version is loaded into its field, so the getters return stored values without
    // reading preferences again.
    citiesDataVersion = dataPrefs.getCitiesDataVersion();
    brandsDataVersion = dataPrefs.getBrandsDataVersion();
    seriesDataVersion = dataPrefs.getSeriesDataVersion();
    modelsDataVersion = dataPrefs.getModelsDataVersion();
    return true;
  }

  @Override public void stop() {

  }

  public boolean isCitiesLoaded() {
    return citiesLoaded;
  }

  public void setCitiesLoaded(boolean citiesLoaded) {
    this.citiesLoaded = citiesLoaded;
  }

  /**
   * Writes through to preferences so the version survives a restart; the matching loaded flag is
   * left unchanged.
   */
  public void setCitiesDataVersion(int citiesDataVersion) {
    this.citiesDataVersion = citiesDataVersion;
    dataPrefs.setCitiesDataVersion(citiesDataVersion);
  }

  public int getCitiesDataVersion() {
    return citiesDataVersion;
  }

  /**
   * Saved as comma-terminated text by SearchDataPrefs; an empty list reads back as an empty list.
   */
  public void setCityHotIds(List<Integer> ids) {
    dataPrefs.saveCityHotIds(ids);
  }

  public List<Integer> getCityHotIds() {
    return dataPrefs.getCityHotIds();
  }

  public boolean isBrandsLoaded() {
    return brandsLoaded;
  }

  public void setBrandsLoaded(boolean brandsLoaded) {
    this.brandsLoaded = brandsLoaded;
  }

  public void setBrandsDataVersion(int brandsDataVersion) {
    this.brandsDataVersion = brandsDataVersion;
    dataPrefs.setBrandsDataVersion(brandsDataVersion);
  }

  /**
   * 请求品牌
   */
  public void requestCarBrands(RequestOptions options, final boolean isUpdate, final RequestCallback callback) {
    // A fresh loader per call; isUpdate and the callback are passed through unchanged.
    new CarBrandsLoader().loadBrands(options, isUpdate, callback);
  }

  public int getBrandsDataVersion() {
    return brandsDataVersion;
  }

  public void setBrandHotIds(List<Integer> ids) {
    dataPrefs.saveBrandHotIds(ids);
  }

  public List<Integer> getBrandHotIds() {
    return dataPrefs.getBrandHotIds();
  }

  public boolean isSeriesLoaded() {
    return seriesLoaded;
  }

  public void setSeriesLoaded(boolean seriesLoaded) {
    this.seriesLoaded = seriesLoaded;
  }

  public int getSeriesDataVersion() {
    return seriesDataVersion;
  }

  public void setSeriesDataVersion(int seriesDataVersion) {
    this.seriesDataVersion = seriesDataVersion;
    dataPrefs.setSeriesDataVersion(seriesDataVersion);
  }

  /**
   * 请求车系列表
   */
  public void requestCarSeries(RequestOptions options, final boolean isUpdate, int brandId, final RequestCallback callback) {
    // Same pattern as brands, with brandId passed through to a new CarSeriesLoader.
    new CarSeriesLoader().load(options, isUpdate, brandId, callback);
  }

  public boolean isModelsLoaded() {
    return modelsLoaded;
  }

  public void setModelsLoaded(boolean modelsLoaded) {
    this.modelsLoaded = modelsLoaded;
  }

  public int getModelsDataVersion() {
    return modelsDataVersion;
  }

  public void setModelsDataVersion(int modelsDataVersion) {
    this.modelsDataVersion = modelsDataVersion;
    dataPrefs.setModelsDataVersion(modelsDataVersion);
  }

  /**
   * 请求车型列表
   */
  public void requestCarModels(RequestOptions options, final boolean isUpdate, int brandId, int seriesVersion, final RequestCallback callback) {
    // Delegates to a new CarModelLoader, passing brandId and seriesVersion through as given.
    new CarModelLoader().load(options, isUpdate, brandId, seriesVersion, callback);
  }

}
