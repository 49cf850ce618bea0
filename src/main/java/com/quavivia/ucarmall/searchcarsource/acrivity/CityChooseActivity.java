/*
 * Shows an alphabetically indexed list of cities and returns the one picked to the caller as
 * result extras. initView picks the source. fetchCities asks the server, and falls back to the
 * local CityCache when the server's version matches the stored one or the request fails; cached
 * cities arrive in onLoaded. Either path ends in populateCityLists, which fills the main list, the
 * side index bar, the sticky-title decoration and three header grids. After a fresh download the
 * cache is cleared, then refilled in onFinished, and onChanged records the version and hot ids.
 */
package com.quavivia.ucarmall.searchcarsource.acrivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.home.adapter.SimpleRecyclerAdapter;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.city.CityDividerDecoration;
import com.quavivia.ucarmall.searchcarsource.city.adapter.CityAdapter;
import com.quavivia.ucarmall.searchcarsource.city.adapter.CityViewHolder;
import com.quavivia.ucarmall.searchcarsource.city.adapter.HeaderWrapperAdapter;
import com.quavivia.ucarmall.searchcarsource.city.adapter.ItemClickListener;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.widget.IndexBar;
import com.quavivia.ucarmall.searchcarsource.city.index.suspension.SuspensionDecoration;
import com.quavivia.ucarmall.searchcarsource.city.model.CityBean;
import com.quavivia.ucarmall.searchcarsource.city.model.CityHeaderBean;
import com.quavivia.ucarmall.searchcarsource.model.CitiesInfo;
import com.quavivia.ucarmall.searchcarsource.model.CityInfo;
import com.quavivia.ucarmall.storage.greendao.DaoCallbacks;
import com.quavivia.ucarmall.storage.greendao.city.CityCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc   : 选择城市
 */
public class CityChooseActivity extends BaseActivity implements DaoCallbacks.CompletionCallback, DaoCallbacks.FlagCallback, DaoCallbacks.ListCallback<CityInfo> {

    /**
     * Keys of the result extras set by both pick handlers; the city id is put as a String built
     * from the int id.
     */
    public static final String EXTRA_CITY_NAME = "city_nam";
    public static final String EXTRA_CITY_ID = "city_id";
    public static final String EXTRA_PROVINCE = "province";

    @BindView(R.id.rcyclerViewCity)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.title_bar_text)
    TextView title;

    /**
     * Built anew by each populateCityLists call from the CityInfo list; the main list's click
     * handler indexes it by position.
     */
    private List<CityBean> cityBeans; // 全部城市列表
    /**
     * Shared by the index bar and SuspensionDecoration: the three header beans come first, then
     * populateCityLists appends the sorted cities.
     */
    private List<BaseIndexPinyinBean> indexDatas; // 数据展示列表
    /**
     * Three headers in fixed order: current city (0), other or nationwide (1) and hot cities (2);
     * populateCityLists reaches them by these indexes.
     */
    private List<CityHeaderBean> headerList;
    /**
     * Server response held from fetch success until the cache callbacks; onChanged empties and
     * drops it.
     */
    private CitiesInfo citiesInfo;

    private HeaderWrapperAdapter headerAdapter;
    private CityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * 本地城市数据仓库
     */
    CityCache cityRepository = new CityCache();

    /**
     * CREATE REQUEST OPTIONS
     */
    private RequestOptions createRequest(String tag, boolean showDialog) {
        // Tags the request with the given string and routes Rx transformers through this activity;
        // a loading dialog is shown only when showDialog is true.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(tag);
        requestOptions.setTransformerProvider(this);
        requestOptions.setDialogController(showDialog ? this : null);
        requestOptions.setLoadingHandler(requestManager);
        requestOptions.setEnabled(true);

        return requestOptions;
    }

    /**
     * Runs when the server returned a different version: it shows the fresh list with the
     * response's hot ids at once, then starts rewriting the cache.
     */
    private void applyCitiesInfo(CitiesInfo citiesInfo) {
        populateCityLists(citiesInfo.getList(), extractCityIds(citiesInfo.getHots()), null);

        // Callbacks are registered before clearCities so that onFinished and onChanged receive the
        // outcome of this rewrite.
        cityRepository.setCompletionCallback(this);
        cityRepository.setFlagCallback(this);
        // 清理并更新所有缓存的城市信息
        cityRepository.clearCities();
    }

    /**
     * Uses indexBar, cityAdapter, headerAdapter and headerList created in initTitle, so it must
     * only run after initTitle.
     */
    private void populateCityLists(List<CityInfo> citiesInfo, List<Integer> hotIds, List<Integer> groupIds) {
        // Each CityInfo is copied into a new CityBean, so clearing the source lists later in
        // onChanged leaves the shown data intact.
        cityBeans = new ArrayList<>();
        for (int i = 0; i < citiesInfo.size(); i++) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(citiesInfo.get(i).getName());
            cityBean.setCityId(citiesInfo.get(i).getCity_id());
            cityBean.setNamePinyin(citiesInfo.get(i).getInitials());
            cityBean.setProvince(citiesInfo.get(i).getProvince());
            cityBeans.add(cityBean);
        }
        //先排序
        indexBar.getDataHelper().sortSourceDatas(cityBeans);
        // Sorting comes first so that list order, index letters and sticky titles all follow the
        // same sequence.
        cityAdapter.setDatas(cityBeans);
        headerAdapter.notifyDataSetChanged();

        // Cities go after the three header beans already in indexDatas, so index positions line up
        // with adapter rows.
        indexDatas.addAll(cityBeans);
        indexBar.setmSourceDatas(indexDatas)//设置数据
                .invalidate();

        suspensionDecoration.setmDatas(indexDatas);

        // 更新当前城市地址
        CityHeaderBean cityHeader = headerList.get(0);
        List<CityBean> cityHeaders = new ArrayList<>();

        AMapLocation aMapLocation = CarSourceSearchManager.getInstance().getLastLocation();

        // Takes the first city whose province and name are substrings of the located ones; a
        // located city "Xs市" matches a bean named "Xs". With no location, the current-city header
        // stays empty.
        if (aMapLocation != null) {
            for (CityBean bean : cityBeans) {
                if (aMapLocation.getProvince().contains(bean.getProvince())
                        && aMapLocation.getCity().contains(bean.getCity())) {
                    cityHeaders.add(bean);
                    break;
                }
            }
        }

        cityHeader.setCityList(cityHeaders);


        // 全国城市
        CityHeaderBean quanGuo = headerList.get(1);
        List<CityBean> quanGuoCity = new ArrayList<>();
        // The nationwide entry has id 0 and goes in header 1; picking it returns city id "0".
        CityBean areaBean = new CityBean();
        areaBean.setCity("全国");
        areaBean.setCityId(0);
        areaBean.setNamePinyin("Q");
        quanGuoCity.add(areaBean);
        quanGuo.setCityList(quanGuoCity);

        // 更新数据到头部数据
        if (hotIds != null && hotIds.size() > 0) {
            CityHeaderBean hotCity = headerList.get(2);
            List<CityBean> hotCitys = new ArrayList<>();
            // Hot ids are matched in their given order against cityBeans, and ids with no matching
            // city are skipped. Collection stops at 8, so ten matching ids show only the first
            // eight.
            for (int i = 0; i < hotIds.size(); i++) {
                for (CityBean bean : cityBeans) {
                    if (bean.getCityId() == hotIds.get(i)) {
                        hotCitys.add(bean);
                        break;
                    }
                }
                if (hotCitys.size() == 8) break;
            }
            hotCity.setCityList(hotCitys);
        }

        // 展开
        headerAdapter.notifyItemRangeChanged(0, 3);
    }

    /**
     * Returns the ids in source order; an empty source gives an empty list.
     */
    private List<Integer> extractCityIds(List<CityInfo> src) {
        List<Integer> hotIds = new ArrayList<>();
        for (CityInfo cityInfo : src) {
            hotIds.add(cityInfo.getCity_id());
        }
        return hotIds;
    }

    /**
     * Registers this activity as the list callback before loading, so the cached cities arrive in
     * onLoaded.
     */
    private void loadCachedCities() {
        this.cityRepository.setListCallback(this);
        this.cityRepository.loadAllCities();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private SuspensionDecoration suspensionDecoration;

    @Override
    public void onLoaded(List<CityInfo> cities) {
        // Stored hot ids that are null or empty leave the hot-city header as it is.
        populateCityLists(cities, CarSourceSearchManager.getInstance().getCityHotIds(), null);
        // The cache path marks the cities as loaded and reuses the hot ids that were stored when
        // the cities were last written.
        CarSourceSearchManager.getInstance().setCitiesLoaded(true);
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {

        // Builds the list, headers, adapters and decorations with no data yet; both fetch paths
        // fill them later through populateCityLists.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        title.setText(getResources().getString(R.string.ucar_activity_choose_city));

        // 实例化数据列表
        indexDatas = new ArrayList<>();

        // 初始化头部视图数据
        headerList = new ArrayList<>();
        List<CityBean> cityHeader = new ArrayList<>();
        headerList.add(new CityHeaderBean(cityHeader, "当前城市", ""));

        List<CityBean> other = new ArrayList<>();
        headerList.add(new CityHeaderBean(other, "其他", ""));

        List<CityBean> hots = new ArrayList<>();
        headerList.add(new CityHeaderBean(hots, "热门城市", ""));

        // Adding the header beans here makes the index bar and the sticky titles treat them as the
        // first three entries.
        indexDatas.addAll(headerList);

        // 实例化适配器 & adapter
        cityAdapter = new CityAdapter(this, R.layout.ucar_fragment_search_city_item, cityBeans);
        // Wraps cityAdapter so that the three header rows come before the city rows.
        headerAdapter = new HeaderWrapperAdapter(cityAdapter) {
            @Override
            protected void onBindHeaderHolder(final CityViewHolder holder, int headerPos, int layoutId, Object headerBean) {
                switch (layoutId) {
                    case R.layout.ucar_fragment_search_city_header_recyc:

                        final CityHeaderBean item = (CityHeaderBean) headerBean;

                        RecyclerView rvCity = holder.getView(R.id.rvCity);
                        // A new nested adapter is built on each bind over the header's current
                        // city list, so a rebind shows lists assigned after the first bind.
                        SimpleRecyclerAdapter<CityBean> adapter = new SimpleRecyclerAdapter<CityBean>(CityChooseActivity.this, R.layout.ucar_fragment_search_city_header_item, item.getCityList()) {

                            @Override
                            protected void convert(RecyclerViewHolder holder, final CityBean city, int pos) {
                                holder.setText(R.id.tvName, city.getCity());
                                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra(EXTRA_CITY_NAME, city.getCity());
                                        intent.putExtra(EXTRA_CITY_ID, String.valueOf(city.getCityId()));
                                        intent.putExtra(EXTRA_PROVINCE, city.getProvince());
                                        // A header pick returns RESULT_OK with the same extras
                                        // as a list pick.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });

                            }
                        };
                        rvCity.setAdapter(adapter);
                        // Header cities are laid out four per row.
                        rvCity.setLayoutManager(new GridLayoutManager(CityChooseActivity.this, 4));
                        break;
                }
            }
        };
        cityAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent();
                // Uses position directly as an index into cityBeans and builds the same three
                // extras as a header pick.
                intent.putExtra(EXTRA_CITY_NAME, cityBeans.get(position).getCity());
                intent.putExtra(EXTRA_CITY_ID, String.valueOf(cityBeans.get(position).getCityId()));
                intent.putExtra(EXTRA_PROVINCE, cityBeans.get(position).getProvince());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });



        // All three headers share the nested-grid layout, so onBindHeaderHolder handles each of
        // them in its single case.
        headerAdapter.setHeaderView(0, R.layout.ucar_fragment_search_city_header_recyc, headerList.get(0));


        headerAdapter.setHeaderView(1, R.layout.ucar_fragment_search_city_header_recyc, headerList.get(1));


        headerAdapter.setHeaderView(2, R.layout.ucar_fragment_search_city_header_recyc, headerList.get(2));

        recyclerView.setAdapter(headerAdapter);

        // The offset is the wrapper's header count minus the three header beans, which already
        // lead indexDatas; when the wrapper reports three headers the offset is 0. Titles are 22dp
        // high with 16sp text.
        recyclerView.addItemDecoration(suspensionDecoration = new SuspensionDecoration(this, indexDatas)
                        .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics()))
                        .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                        .setColorTitleFont(getResources().getColor(R.color.ucar_gray_888888))
                        .setColorTitleBg(getResources().getColor(R.color.white))
                        .setHeaderViewCount(headerAdapter.getHeaderViewCount() - headerList.size()));

        recyclerView.addItemDecoration(new CityDividerDecoration(this, LinearLayoutManager.VERTICAL));

        //indexbar初始化
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(headerAdapter.getHeaderViewCount() - headerList.size());
    }

    @Override
    public void onFinished(boolean result) {
        // Completion callback of the cache: it writes the downloaded list held in citiesInfo back
        // into the cache.
        this.cityRepository.addCities(this.citiesInfo.getList());
    }

    @Override
    public void onChanged(boolean modify) {
        // Only a modifying write records state: the loaded flag, the version that the next
        // fetchCities sends, and the hot ids used by the cache path. The hot ids are extracted
        // before the lists are cleared.
        if (modify) {
            CarSourceSearchManager.getInstance().setCitiesLoaded(true);
            CarSourceSearchManager.getInstance().setCitiesDataVersion(this.citiesInfo.getVersion());
            // hot city
            CarSourceSearchManager.getInstance().setCityHotIds(extractCityIds(this.citiesInfo.getHots()));

            // The null checks cover a response that lacks either list.
            if (this.citiesInfo.getList() != null) {
                this.citiesInfo.getList().clear();
            }
            if (this.citiesInfo.getHots() != null) {
                this.citiesInfo.getHots().clear();
            }
            this.citiesInfo = null;
        }
    }

    /**
     * The back icon closes the screen without setting a result.
     */
    @OnClick(R.id.title_bar_back_icon)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_searchcarsource_city_select_activity;
    }

    @Override
    protected void initView() {
        // The server is asked until cities are marked loaded; after that the cache is read without
        // a request.
        if (!CarSourceSearchManager.getInstance().isCitiesLoaded()) {
            fetchCities();
        } else {
            loadCachedCities();
        }
    }

    /**
     * FETCH CITIES
     */
    public void fetchCities() {
        RequestParams params = new RequestParams();
        // CURRENT DATA VERSION
        final int version = CarSourceSearchManager.getInstance().getCitiesDataVersion();
        // -1 means no version is stored, so the request goes out without a version parameter.
        if (version != -1) {
            params.put("version", version);
        }
        RequestOptions requestOptions = createRequest("cities", true);
        new UcarHttpClient(requestOptions).getBigData(CarSourceSearchManager.CITIES_URL, params.getSignParams(),
                new HttpRxCallback(requestOptions) {

                    @Override
                    public void onSuccess(Object... args) {
                        citiesInfo = JSON.parseObject((String) args[0], CitiesInfo.class);
                        // A matching version means the cached list is current, so the cache is
                        // shown instead of the response; any other version replaces both the
                        // display and the cache.
                        if (citiesInfo.getVersion() == version) {
                            loadCachedCities();
                        } else {
                            applyCitiesInfo(citiesInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any request error falls back to the cached cities.
                        loadCachedCities();
                    }

                });
    }
}
