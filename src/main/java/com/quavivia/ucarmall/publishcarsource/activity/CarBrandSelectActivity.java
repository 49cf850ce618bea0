/*
 * Runs a three-level car picker. A brand fragment feeds a series list, and the series list feeds a
 * model list. Picking a brand requests its series, and a non-null reply fills the second list and
 * slides it in. Picking a series does the same for models in the third list. Picking a model puts
 * it in the result and finishes the screen. Scrolling the brand list slides both panels back off
 * screen. Panel widths are measured once, on the first layout, and used to position panels as they
 * slide in.
 */
package com.quavivia.ucarmall.publishcarsource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.publishcarsource.PublishTypeNavigator;
import com.quavivia.ucarmall.publishcarsource.adapter.CarModelAdapter;
import com.quavivia.ucarmall.publishcarsource.adapter.CarSelectorBaseAdapter;
import com.quavivia.ucarmall.publishcarsource.adapter.CarSerieAdapter;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.BrandSelectListener;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.decoration.DividerDecoration;
import com.quavivia.ucarmall.publishcarsource.threecascades.fragment.CarBrandSelectFragment;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;
import com.quavivia.ucarmall.searchcarsource.carmodels.protocol.CarModelResponse;
import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;
import com.quavivia.ucarmall.searchcarsource.carseries.protocol.CarSerieResponse;

import java.util.ArrayList;
import java.util.List;

public class CarBrandSelectActivity extends BaseActivity {

    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.second_recycler_view)
    RecyclerView secondRecyclerView;
    @BindView(R.id.third_recycler_view)
    RecyclerView thirdRecyclerView;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;

    private CarBrandSelectFragment carBrandFragment;
    private List<CarSerieBean> seriesList = new ArrayList<>();
    private List<CarModelBean> modelList = new ArrayList<>();
    private CarSerieAdapter seriesAdapter;
    private CarModelAdapter modelAdapter;
    /**
     * Both widths stay 0 until the first global layout callback in initTitle stores them.
     */
    private int thirdRecyclerWidth;
    private int secondRecyclerWidth;

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBarText.setText(R.string.ucar_publishcarsource_select_brand);
    }

    @Override
    protected void initView() {
    }

    /**
     * data：请求的接口
     */
    private RequestOptions createRequest(String data, boolean dialog) {
        RequestOptions options = new RequestOptions();
        options.setData(data);
        options.setTransformerProvider(this);
        options.setDialogController(dialog ? this : null);
        options.setLoadingHandler(this.requestManager);
        options.setEnabled(true);
        return options;
    }

    private void slideOutRight(View view) {
        // A translation equal to the screen width moves a panel laid out at left 0 fully past the
        // right edge, animated over 300 ms.
        ViewCompat.animate(view).translationX(getScreenWidth()).setDuration(300).start();
    }

    private int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private void slideInFromRight(View view, int width) {
        view.setVisibility(View.VISIBLE);
        // The view is made visible first so the animation shows. With a 1080-pixel screen and a
        // 600-pixel panel, the translation is 480, so the panel spans 480 to 1080.
        ViewCompat.animate(view).translationX(getScreenWidth() - width).setDuration(300).start();
    }

    /**
     * 初始化第二项列表
     */
    private void setupSecondList() {
        //设置布局管理器
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        secondRecyclerView.addItemDecoration(new DividerDecoration(this));
        seriesAdapter = new CarSerieAdapter(seriesList);
        // Tapping a series requests the models for that series' brand id and series id.
        seriesAdapter.setOnItemSelectedListener(new CarSelectorBaseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                CarSerieBean serie = seriesList.get(position);
                requestCarModels(serie.getBrand_id(), serie.getSeries_id());
            }
        });
        secondRecyclerView.setAdapter(seriesAdapter);
    }

    /**
     * 初始化第三项列表
     */
    private void setupThirdList() {
        //设置布局管理器
        thirdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        thirdRecyclerView.addItemDecoration(new DividerDecoration(this));
        modelAdapter = new CarModelAdapter(modelList);
        // Tapping a model returns that bean under "car_brand" and finishes the screen. The result
        // code is RESULT_CANCELED, so the caller has to read the extra rather than check for
        // RESULT_OK.
        modelAdapter.setOnItemSelectedListener(new CarSelectorBaseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                Intent intent = new Intent();
                intent.putExtra("car_brand", modelList.get(position));
                CarBrandSelectActivity.this.setResult(RESULT_CANCELED, intent);
                ActivityStack.getInstance().finishActivity(CarBrandSelectActivity.this);

            }
        });
        thirdRecyclerView.setAdapter(modelAdapter);
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        // Both adapters must exist before any brand can be selected, because the series and model
        // responses write into them.
        setupSecondList();
        setupThirdList();

        // The fragment comes from the layout. If it is absent, the cast returns null and the next
        // line throws.
        carBrandFragment = (CarBrandSelectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_car_brand);
        carBrandFragment.setBrandSelectListener(new BrandSelectListener() {
            @Override
            public void onListScrolled() {
                slideOutRight(thirdRecyclerView);
                slideOutRight(secondRecyclerView);
            }

            @Override
            public void onBrandSelected(int position, CarBrandBean brand) {
                requestCarSeries(brand.getBrand_id());
            }
        });
        // The listener removes itself on its first call, so it runs once. It reads the widths only
        // after layout, since getWidth returns 0 before that, and then hides both panels off
        // screen.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                thirdRecyclerWidth = thirdRecyclerView.getWidth();
                secondRecyclerWidth = secondRecyclerView.getWidth();
                slideOutRight(thirdRecyclerView);
                slideOutRight(secondRecyclerView);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_publishcarsource_activity_car_model;
    }

    private void requestCarSeries(int carBrandId) {
        RequestOptions options = createRequest("carseries", true);
        // The series request ignores failures. onSuccess assumes the payload is a
        // CarSerieResponse, and a different type throws ClassCastException.
        PublishTypeNavigator.getInstance().requestCarSeries(options, false, carBrandId, new RequestCallback() {

            public void onSeriesResponse(CarSerieResponse seriesResponse) {
                showSeries(seriesResponse.getList());
            }

            @Override
            public void onFailure(int errorType, String desc) {
            }

            @Override
            public void onSuccess(Object o) {
                onSeriesResponse((CarSerieResponse) o);
            }
        });
    }

    /**
     * A null list leaves the panel and its data unchanged. The parameter shadows the field, so the
     * field is reached through this. selectItem(-1) clears the series picked earlier.
     */
    private void showSeries(List<CarSerieBean> seriesList) {
        if (seriesList != null) {
            slideInFromRight(secondRecyclerView, secondRecyclerWidth);
            this.seriesList.clear();
            this.seriesList.addAll(seriesList);
            seriesAdapter.selectItem(-1);// 清除之前的选择
        }
    }

    /**
     * A null list leaves the current models as they are. Otherwise the list is replaced and the
     * adapter is refreshed.
     */
    private void showModels(List<CarModelBean> modelsList) {
        if (modelsList != null) {
            slideInFromRight(thirdRecyclerView, thirdRecyclerWidth);
            this.modelList.clear();
            this.modelList.addAll(modelsList);
            modelAdapter.notifyDataSetChanged();
        }
    }

    private void requestCarModels(int brandId, int seriesId) {
        RequestOptions options = createRequest("carmodels", true);
        PublishTypeNavigator.getInstance().requestCarModels(options, false, brandId, seriesId, new RequestCallback() {

            public void onModelsResponse(CarModelResponse modelResponse) {
                showModels(modelResponse.getList());
                // Logs how many models arrived, counting a null list as 0.
                Log.i("request_car_models_data", "success:" + (modelResponse.getList() == null ? 0 : modelResponse.getList().size()));
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                Log.i("request_car_models_data", "failure_desc:" + errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                onModelsResponse((CarModelResponse) o);
            }
        });
    }

    @OnClick({R.id.title_bar_back_icon, R.id.title_bar_text})
    public void onViewClicked(View view) {
        // The back icon closes the screen. Tapping the title is bound but does nothing.
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.title_bar_text:
                break;
        }
    }
}
