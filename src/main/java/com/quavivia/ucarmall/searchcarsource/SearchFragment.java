/*
 * Shows a paged list of car listings and fetches each page from the server using the city, brand,
 * series, model, type and sort filters held in requestParams. onViewCreated runs resetFilters
 * before initMainList. That order matters because initMainList starts the first load, and
 * loadCarSources reads requestParams. Changing a filter (radio buttons, the sort list, or setCity
 * and setBrand called by the host) updates requestParams and reloads from offset 0. A pull-up
 * appends the next page starting at the current list size. Scrolling hides or shows the host
 * MainActivity's bottom bar, and the publish button opens a popup of publish types for logged-in
 * users.
 */
package com.quavivia.ucarmall.searchcarsource;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talverix.casframe.logging.DebugLog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.fragment.BaseHttpFragment;
import com.quavivia.ucarmall.framework.utils.MoneyUtils;
import com.quavivia.ucarmall.home.adapter.RecyclerItemEvents;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.home.adapter.SimpleRecyclerAdapter;
import com.quavivia.ucarmall.home.model.BuyerCarTypeModel;
import com.quavivia.ucarmall.home.protocol.BuyerCarTypeListResponse;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.publishcarsource.PublishTypeNavigator;
import com.quavivia.ucarmall.publishcarsource.timepicker.utils.DensityUtil;
import com.quavivia.ucarmall.publishcarsource.widget.RoundedCornersTransformation;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceDetailsActivity;
import com.quavivia.ucarmall.searchcarsource.model.CarSourceListRequestParamBean;
import com.quavivia.ucarmall.searchcarsource.model.PopWindowBean;
import com.quavivia.ucarmall.user.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchFragment extends BaseHttpFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_price_sort_search)
    TextView tvPriceSort;
    @BindView(R.id.ll_popwindow_price)
    LinearLayout llPopwindowPrice;
    @BindView(R.id.line_sort_price_bottom)
    View lineSortPriceBottom;
    @BindView(R.id.recycler_popwindow)
    RecyclerView recyclerViewPriceSort;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_view_main_search)
    RecyclerView recyclerViewMainSearch;
    @BindView(R.id.tv_b_search)
    TextView tvSearchForCarBrand;
    @BindView(R.id.tv_search_city)
    TextView tvCity;
    @BindView(R.id.springview_main_search)
    SpringView springViewMainSearch;    //上拉下拉刷新控件
    @BindView(R.id.ll_title_search_car_source)
    LinearLayout llTitle;
    @BindView(R.id.publish_car_source)
    TextView tvPublishCarSource;
    @BindView(R.id.ll_common_empty)
    LinearLayout llCommonEmpty;
    @BindView(R.id.ll_common_net_error)
    LinearLayout llCommonNetError;
    @BindView(R.id.radioBtn_search_all_car_source)
    RadioButton radioButtonDefault;

    /**
     * Binds one row per element of carSources. Load-more reads getData().size() from this adapter
     * to work out the next offset.
     */
    private SimpleRecyclerAdapter<BuyerCarTypeModel> carSourceAdapter;//车源适配器
    private SimpleRecyclerAdapter<PopWindowBean> priceSortAdapter;
    /**
     * Holds the current filter set sent with every list request. resetFilters replaces it with a
     * new object, while setBrand, onCheckedChanged and the sort list change single fields. It must
     * be non-null before loadCarSources runs.
     */
    private CarSourceListRequestParamBean requestParams;
    public static final int REQUEST_CODE_LOCATION = 0x03f2;
    private ArrayList<BuyerCarTypeModel> carSources = new ArrayList<>();
    private ArrayList<PopWindowBean> priceSortItems = new ArrayList<>();
    /**
     * The code "0" is the starting value. setCity compares against it so that choosing the same
     * city again does not reset the filters.
     */
    private String cityCode = "0";
    /**
     * Reset to "0" whenever the city changes. setBrand compares against it so that reselecting the
     * same brand does not reload.
     */
    private String brandCode = "0";
    /**
     * Index into priceSortItems of the row drawn in orange; 0 is the default-sort row.
     */
    private int selectedSortIndex = 0;
    /**
     * Uses the same numbers sent as "type": 0 for all, 2 for second-hand, 1 for new. setCity
     * reloads only when this is 0.
     */
    private int selectedCarType = 0;
    public static final int REQUEST_CODE_BRAND = 0x03f4;
    /**
     * Kept so that a second tap on the publish button dismisses the popup that is already open.
     */
    private PopupWindow popupWindow;
    private ArrayList<PopWindowBean> publishTypes;
    /**
     * 0 means no scroll yet, 1 means the last movement had dy > 0, and 2 means dy < 0. The bottom
     * bar is toggled only when this value changes, not on every scroll event.
     */
    private int scrollDirection = 0;

    /**
     * Builds the HTTP options for one request, with the tag stored as data. When isShowDialog is
     * false, no dialog controller is set; when true, this fragment is the controller.
     */
    private RequestOptions buildRequest(String tag, boolean isShowDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(tag);
        options.setTransformerProvider(this);
        options.setDialogController(isShowDialog ? this : null);
        options.setLoadingHandler(httpManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * 判断网络是否异常了
     */
    private void refreshNetErrorView() {
        // If rows are already loaded, both placeholders stay hidden so the old list remains
        // visible after a failure. The network-error panel appears only when the list is empty,
        // and tapping it retries from offset 0.
        if (carSources != null && carSources.size() != 0) {
            llCommonNetError.setVisibility(View.GONE);
            llCommonEmpty.setVisibility(View.GONE);
        } else {
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化价格排序弹窗
     */
    private void initPriceSortPopup() {
        // Expects to run once, because each call appends three more rows to priceSortItems. Row
        // ids "1" to "3" are passed straight to setSort, and "1" matches the default that
        // resetFilters sets.
        recyclerViewPriceSort.setLayoutManager(new LinearLayoutManager(getActivity()));
        priceSortItems.add(new PopWindowBean("默认价格排序", "1"));
        priceSortItems.add(new PopWindowBean("价格从低到高", "2"));
        priceSortItems.add(new PopWindowBean("价格从高到低", "3"));
        // Each row is recolored on every bind, so after notifyDataSetChanged only the row at
        // selectedSortIndex stays orange.
        priceSortAdapter = new SimpleRecyclerAdapter<PopWindowBean>(getActivity(), R.layout.ucar_searchcarsource_price_sort_item, priceSortItems) {
            @Override
            protected void convert(RecyclerViewHolder holder, PopWindowBean item, int position) {
                TextView tvPrice = holder.getView(R.id.tv_sort_price_item);
                tvPrice.setText(item.getName());
                if (selectedSortIndex == position) {
                    tvPrice.setTextColor(getResources().getColor(R.color.ucar_orange_ff5500));
                } else {
                    tvPrice.setTextColor(getResources().getColor(R.color.ucar_gray_888888));
                }
            }
        };
        priceSortAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position is also the highlight index used in convert, so the chosen row turns
                // orange after the refresh.
                selectedSortIndex = position;
                priceSortAdapter.notifyDataSetChanged();
                tvPriceSort.setText(priceSortItems.get(position).getName());
                // The chosen row's id becomes the sort sent to the server. The panel closes and
                // the list reloads from offset 0 with 20 items, which replaces the current rows.
                requestParams.setSort(priceSortItems.get(position).getId());
                llPopwindowPrice.setVisibility(View.GONE);
                loadCarSources(0, 20);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerViewPriceSort.setAdapter(priceSortAdapter);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the layout without attaching it, so the fragment framework adds the returned
        // view to the container.
        return layoutInflater.inflate(R.layout.ucar_main_fragment_search, viewGroup, false);
    }

    /**
     * 重置筛选条件
     */
    private void resetFilters() {
        // Restores the labels and builds a new requestParams. City and brand come from the fields,
        // series, model and type are "0", and sort is "1". On the first call from onViewCreated
        // the radio listener is not registered yet, so checking the default button does not load
        // anything.
        tvPriceSort.setText(getText(R.string.ucar_fragment_search_price_sort));
        tvSearchForCarBrand.setText(getText(R.string.ucar_fragment_search_brand_selection));
        requestParams = new CarSourceListRequestParamBean();
        requestParams.setCity_id(cityCode);
        requestParams.setBrand_id(brandCode);
        requestParams.setSeries_id("0");
        requestParams.setModel_id("0");
        requestParams.setType("0");
        requestParams.setSort("1");
        radioButtonDefault.setChecked(true);
    }

    /**
     * 车源列表打开走这个方法初始化
     */
    private void initMainList() {
        // SpringView calls back into onRefresh for a pull-down and onLoadmore for a pull-up. Both
        // paths end with onFinishFreshAndLoad in the request callback.
        springViewMainSearch.setHeader(new DefaultHeader(getActivity()));
        springViewMainSearch.setFooter(new DefaultFooter(getActivity()));
        recyclerViewMainSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        springViewMainSearch.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                loadCarSources(0, 20);
            }

            @Override
            public void onLoadmore() {//上拉加载
                // Requests the 20 items after those already shown. For example, with 40 rows the
                // call is (40, 60), which becomes offset 40 and limit 20.
                loadCarSources(carSourceAdapter.getData().size(), carSourceAdapter.getData().size() + 20);
            }
        });
        // Binds one listing per row. Most branches set visibility in both directions because
        // RecyclerView reuses row views, so any field left unset would show a previous item's
        // state.
        carSourceAdapter = new SimpleRecyclerAdapter<BuyerCarTypeModel>(getActivity(), R.layout.ucar_main_fragment_home_latest_car_item, carSources) {
            @Override
            protected void convert(RecyclerViewHolder holder, BuyerCarTypeModel item, int position) {
                TextView tvCarName = holder.getView(R.id.tv_latest_car_name_main_page);   //车名称
                ImageView imgCarImg = holder.getView(R.id.img_latest_car_main_page);  //车图片
                TextView tvCompanyName = holder.getView(R.id.tv_latest_car_company_main_page);    //公司名称
                ImageView imgCertified = holder.getView(R.id.img_latest_identify_main_page);  //认证图标
                TextView tvNoFirstPay = holder.getView(R.id.tv_latest_no_have_firstpay);  //首付标签
                TextView tvCityName = holder.getView(R.id.tv_city_name_main_page); //公司所在地
                TextView tvKm = holder.getView(R.id.tv_miles_main_page);   //里程
                TextView tvTradePrice = holder.getView(R.id.tv_latest_trade_price_main_page);  //批发价格
                TextView tvRetailPrice = holder.getView(R.id.tv_latest_retail_price_main_page);    //零售价格
                ImageView imgCarType = holder.getView(R.id.img_car_type_main_page);
                LinearLayout llCompany = holder.getView(R.id.ll_company_main_page);
                LinearLayout llTradePrice = holder.getView(R.id.ll_latest_trade_price_main_page);
                LinearLayout llRetailPrice = holder.getView(R.id.ll_latest_retail_price_main_page);
                LinearLayout llTradePriceAndRetailPrice = holder.getView(R.id.ll_trade_price_and_retail_price_main_page);
                View linePrice = holder.getView(R.id.line_price);

                // region## 车名称
                if (TextUtils.isEmpty(item.getCar_name())) {
                    tvCarName.setVisibility(View.GONE);
                } else {
                    tvCarName.setVisibility(View.VISIBLE);
                    tvCarName.setText(item.getCar_name());
                }

                // endregion

                // region## 新车二手车处理
                if (TextUtils.isEmpty(item.getCar_type())) {  //新车二手车处理
                    imgCarType.setVisibility(View.GONE);
                } else {
                    imgCarType.setVisibility(View.VISIBLE);
                    // "1" selects the new-car icon and "2" selects the second-hand icon.
                    if (item.getCar_type().equals("1")) {
                        imgCarType.setImageResource(R.drawable.ucar_searchcarsource_new_car_manage);
                    } else if (item.getCar_type().equals("2")) {
                        imgCarType.setImageResource(R.drawable.ucar_searchcarsource_second_car_manage);
                    }
                }
                // endregion

                // region## 首付款处理
                //首付款处理
                if (!TextUtils.isEmpty(item.getPayment()) && "0".equals(item.getPayment())) {
                    // The badge appears only when payment is exactly "0". An empty value or any
                    // other value hides it.
                    tvNoFirstPay.setVisibility(View.VISIBLE);
                } else {
                    tvNoFirstPay.setVisibility(View.GONE);
                }
                // endregion

                // region## 城市
                //所在城市
                if (TextUtils.isEmpty(item.getCity_name())) {
                    tvCityName.setVisibility(View.GONE);
                } else {
                    tvCityName.setVisibility(View.VISIBLE);
                    tvCityName.setText(item.getCity_name());
                }
                // endregion

                // region## 里程
                //里程处理，-1时不显示
                if (TextUtils.isEmpty(item.getMileage()) || "-1".equals(item.getMileage())) {
                    // INVISIBLE keeps the mileage slot's space in the row, so the surrounding
                    // layout does not shift when mileage is missing or "-1".
                    tvKm.setVisibility(View.INVISIBLE);

                } else {
                    tvKm.setVisibility(View.VISIBLE);

                    // The raw value is divided by 10000 so it can be shown in units of ten
                    // thousand km. The "0.####" pattern drops trailing zeros and keeps up to four
                    // decimals, so "35000" shows as "3.5万公里" and "120000" as "12万公里". A
                    // non-numeric string makes Double.valueOf throw NumberFormatException.
                    DecimalFormat format = new DecimalFormat("0.####");
                    double mileage = Double.valueOf(item.getMileage());
                    mileage = mileage / 10000;
                    tvKm.setText(String.format("%s万公里", format.format(mileage)));

                }
                // endregion

                // region## 图片
                //图片加圆角
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.ucar_common_img_list_default)
                        .error(R.drawable.ucar_common_img_list_default)
                        .centerCrop()
                        .transform(new RoundedCornersTransformation(getActivity(), 3));
                // The Glide options use the fully qualified class name because RequestOptions in
                // this file already refers to the HTTP options class. The same default image is
                // used as the placeholder and as the error image.
                Glide.with(getActivity()).load(item.getPic_url()).apply(options).into(imgCarImg);
                // endregion

                // region## 认证

                //认证处理，认证的状态为2时才证明已认证，需要显示认证标志
                if (item.getCompany() != null && !TextUtils.isEmpty(item.getCompany().getCertified_status())
                        && "2".equals(item.getCompany().getCertified_status())) {
                    // A company with certified_status "2" takes precedence over the seller. It
                    // provides the displayed name when it has one, and it shows the enterprise
                    // badge.
                    if (!TextUtils.isEmpty(item.getCompany().getName())) {
                        tvCompanyName.setText(item.getCompany().getName());
                    }
                    imgCertified.setVisibility(View.VISIBLE);
                    imgCertified.setImageResource(R.drawable.ucar_main_enterprise);
                } else if (item.getSeller() != null && !TextUtils.isEmpty(item.getSeller().getCertified_status())) {
                    if (!TextUtils.isEmpty(item.getSeller().getName())) {
                        tvCompanyName.setText(item.getSeller().getName());
                    }
                    if ("2".equals(item.getSeller().getCertified_status())) {
                        imgCertified.setVisibility(View.VISIBLE);
                        imgCertified.setImageResource(R.drawable.ucar_searchcarsource_details_personal_certified);
                    } else {
                        imgCertified.setVisibility(View.GONE);
                    }
                }
                // endregion

                // region## 价格， 设置批发和零售的显示和隐藏控制
                //价格， 设置批发和零售的显示和隐藏控制
                //没有登录或者没有企业认证的情况下，显示默认文案
                if (UserManager.getInstance().isLoggedIn(getActivity()) && UserManager.getInstance().isCompanyCertified(getActivity())) {
                    //登录且企业认证的逻辑
                    if (TextUtils.isEmpty(item.getWholesale_price()) || "-1".equals(item.getWholesale_price())) {
                        // This branch is for logged-in, company-certified users. A wholesale price
                        // that is empty or "-1" hides the wholesale block and the divider.
                        llTradePrice.setVisibility(View.GONE);
                        linePrice.setVisibility(View.GONE);
                    } else {
                        llTradePrice.setVisibility(View.VISIBLE);
                        tvTradePrice.setText(MoneyUtils.formatMoneyWithUnit(item.getWholesale_price()));
                        //金额文字较长时改为分两行显示
                        if (MoneyUtils.formatMoney(item.getWholesale_price()).contains(".")
                                && MoneyUtils.formatMoney(item.getWholesale_price()).length() > 7) {
                            // If the formatted wholesale text contains a dot and is longer than 7
                            // characters, for example an eight-character value like "12345.67",
                            // the two prices are stacked vertically and the divider is hidden.
                            llTradePriceAndRetailPrice.setOrientation(LinearLayout.VERTICAL);
                            linePrice.setVisibility(View.GONE);
                        } else {
                            linePrice.setVisibility(View.VISIBLE);
                            llTradePriceAndRetailPrice.setOrientation(LinearLayout.HORIZONTAL);
                        }
                    }
                } else {
                    // Users who are not logged in or not company-certified see a fixed string in
                    // place of the wholesale price, with both price blocks and the divider
                    // visible.
                    linePrice.setVisibility(View.VISIBLE);
                    llTradePrice.setVisibility(View.VISIBLE);
                    llRetailPrice.setVisibility(View.VISIBLE);
                    tvTradePrice.setText(R.string.ucar_searchcarsource_xxx);
                }

                // 零售处理
                if (TextUtils.isEmpty(item.getNetwork_price()) || "-1".equals(item.getNetwork_price())) {
                    // A retail price that is empty or "-1" hides the retail block and the divider,
                    // whichever wholesale branch ran above.
                    llRetailPrice.setVisibility(View.GONE);
                    linePrice.setVisibility(View.GONE);
                } else {
                    // The divider is turned back on only when the prices sit side by side and the
                    // wholesale block is visible, so it always appears between two horizontal
                    // prices.
                    if (llTradePriceAndRetailPrice.getOrientation() != LinearLayout.VERTICAL) {
                        if (llTradePrice.getVisibility() == View.VISIBLE) {
                            linePrice.setVisibility(View.VISIBLE);
                        }
                    }
                    llRetailPrice.setVisibility(View.VISIBLE);
                    tvRetailPrice.setText(MoneyUtils.formatMoneyWithUnit(item.getNetwork_price()));
                }
                // endregion
            }
        };

        //item 点击事件
        carSourceAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), CarSourceDetailsActivity.class);
                // The position indexes carSources, so the detail screen receives the car_id of the
                // tapped row.
                intent.putExtra("car_id", carSources.get(position).getCar_id());
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerViewMainSearch.setAdapter(carSourceAdapter);
        // The first page loads here, which is why requestParams must already have been built by
        // resetFilters.
        loadCarSources(0, 20);
        // Registered after the first load, so radio changes made before this point do not trigger
        // requests.
        radioGroup.setOnCheckedChangeListener(this);
        initPriceSortPopup();
        recyclerViewMainSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero is ignored. The bar is hidden on the first downward move or a
                // reversal, and shown on the first upward move or a reversal. For example, dy
                // values 5, 5, -3 hide the bar, do nothing, and then show it.
                if (dy != 0) {
                    if (dy > 0) {
                        //向下滚动
                        if (scrollDirection == 0 || scrollDirection == 2) {
                            hideMainTab();
                        }
                        scrollDirection = 1;
                    } else {
                        //向上滚动
                        if (scrollDirection == 0 || scrollDirection == 1) {
                            showMainTab();
                        }
                        scrollDirection = 2;
                    }
                }
            }
        });
    }

    /**
     * 隐藏主界面tab
     */
    private void hideMainTab() {
        ((MainActivity) getActivity()).setBottomBarVisible(false);

    }

    /**
     * 显示主界面tab
     */
    private void showMainTab() {
        ((MainActivity) getActivity()).setBottomBarVisible(true);
    }

    /**
     * Takes the top of the window's visible display frame as the status bar height. The value is
     * only meaningful once llTitle is attached to a window.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        llTitle.getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Runs after a successful load. It always hides the network-error panel and shows the empty
     * panel only when no rows remain.
     */
    private void updateEmptyView() {
        if (carSources == null || carSources.size() == 0) {
            llCommonEmpty.setVisibility(View.VISIBLE);
            llCommonNetError.setVisibility(View.GONE);
        } else {
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.GONE);
        }
    }

    /**
     * 加载车源列表
     *
     * @param startIndex
     *            开始条目
     * @param endIndex
     *            截至条目
     */
    public void loadCarSources(final int startIndex, final int endIndex) {
        // Converts the index pair into offset and limit, so (0, 20) becomes offset 0 and limit 20.
        // The remaining filters are copied from requestParams at call time.
        RequestParams params = new RequestParams();
        params.put("offset", startIndex);
        params.put("limit", endIndex - startIndex);
        params.put("city_id", requestParams.getCity_id());
        params.put("brand_id", requestParams.getBrand_id());
        params.put("series_id", requestParams.getSeries_id());
        params.put("model_id", requestParams.getModel_id());
        params.put("type", requestParams.getType());
        params.put("sort", requestParams.getSort());
        // Passing true gives this fragment as the dialog controller in buildRequest.
        RequestOptions options = buildRequest("homenewcarsource", true);
        UcarHttpClient client = new UcarHttpClient(options);
        client.get(CarSourceSearchManager.CAR_LIST_URL, params.getSignParams(), new HttpRxCallback(options) {

            @Override
            public void onError(int code, String message) {
                // Only codes from 991 to 998 can switch to the network-error panel. Every error,
                // whatever its code, stops the refresh animation and toasts the message.
                if (code > 990 && code < 999) {
                    //服务器问题以及网络异常问题
                    refreshNetErrorView();
                }
                springViewMainSearch.onFinishFreshAndLoad();
                Toast.makeText(getActivity(),
                        message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... result) {
                DebugLog.debug("httpRequest: onSuccess");
                // The first callback argument is treated as the JSON body and parsed with fastjson
                // into the response type.
                BuyerCarTypeListResponse out = JSON.parseObject(result[0].toString(), BuyerCarTypeListResponse.class);
                // A load from offset 0 replaces the list, and any other offset appends to it. An
                // empty page therefore clears the list on refresh but leaves it unchanged on
                // load-more.
                if (startIndex == 0) {
                    carSources.clear();
                }
                if (out.getList().size() > 0) {
                    carSources.addAll(out.getList());

                }
                updateEmptyView();
                carSourceAdapter.notifyDataSetChanged();
                springViewMainSearch.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * The city label is always updated. When the code changes, brandCode is set to "0" before
     * resetFilters, so the new requestParams carries the new city with no brand and the default
     * sort, and the sort highlight goes back to row 0.
     */
    public void setCity(String city, String code) {
        DebugLog.debug("httpRequest: setCityNameAndCode");
        tvCity.setText(city);
        if (!cityCode.equals(code)) {
            cityCode = code;
            brandCode = "0";
            resetFilters();
            selectedSortIndex = 0;
            priceSortAdapter.notifyDataSetChanged();
            if (selectedCarType == 0)
                loadCarSources(0, 20);
        }
    }

    /**
     * Changes only the brand id in the existing requestParams, keeping type and sort. When the
     * code is unchanged, only the label is updated.
     */
    public void setBrand(String name, String code) {
        tvSearchForCarBrand.setText(name);
        if (!brandCode.equals(code)) {
            brandCode = code;
            requestParams.setBrand_id(brandCode);
            loadCarSources(0, 20);

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // resetFilters must come first because initMainList reads requestParams when it starts the
        // first load.
        super.onViewCreated(view, savedInstanceState);
        resetFilters();
        initMainList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.debug("httpRequest: setCityNameAndCode");
        super.onHiddenChanged(hidden);
        // A reload from the first page is issued whenever the fragment is shown again.
        if (!hidden) {
            //加载刷新页面数据
            loadCarSources(0, 20);
        }
    }

    //全部车源，二手车源，新车源监听
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
        // Each option sets the type string sent to the server and stores the same number in
        // selectedCarType. Every change restarts the list from offset 0.
        switch (checkID) {
            case R.id.radioBtn_search_all_car_source:
                requestParams.setType("0");
                selectedCarType = 0;
                loadCarSources(0, 20);
                break;
            case R.id.radioBtn_search_second_car_source:
                requestParams.setType("2");
                selectedCarType = 2;
                loadCarSources(0, 20);
                break;
            case R.id.radioBtn_search_new_car_source:
                requestParams.setType("1");
                selectedCarType = 1;
                loadCarSources(0, 20);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.container_location_address_search, R.id.tv_price_sort_search, R.id.tv_b_search,
            R.id.publish_car_source, R.id.ll_common_net_error, R.id.view_popwindow_price}) //点击事件
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price_sort_search:
                // The sort button toggles the sort panel. Closing it this way does not change the
                // current sort.
                if (llPopwindowPrice.getVisibility() == View.VISIBLE) {
                    llPopwindowPrice.setVisibility(View.GONE);
                } else {
                    llPopwindowPrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_popwindow_price:
                llPopwindowPrice.setVisibility(View.GONE);
                break;
            case R.id.ll_common_net_error:
                // Retry from the network-error panel reloads the first page with the current
                // filters.
                loadCarSources(0, 20);
                break;
            case R.id.tv_b_search:
                // Starts brand selection from the host activity with REQUEST_CODE_BRAND.
                CarSourceSearchManager.getInstance().chooseCarBrand(this.getActivity(), REQUEST_CODE_BRAND);
                break;
            case R.id.container_location_address_search:
                CarSourceSearchManager.getInstance().chooseCity(this.getActivity(), REQUEST_CODE_LOCATION);
                break;
            case R.id.publish_car_source:
                // A second tap while the popup is showing only dismisses it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (UserManager.getInstance().isLoggedIn(getActivity())) {
                        publishTypes = new ArrayList<PopWindowBean>();
                        publishTypes.add(new PopWindowBean(getString(R.string.ucar_publishcarsource_car_type_new), "1"));
                        publishTypes.add(new PopWindowBean(getString(R.string.ucar_publishcarsource_car_type_second_hand), "2"));
                        // The popup fills the screen below the title row. For example, on a 1920
                        // px screen at density 3 with a 72 px status bar, the height is 1920 − 150
                        // − 72 = 1698 px.
                        int popWindowHeight = ((MainActivity) getActivity()).getScreenHeight() - DensityUtil.dpToPx(getActivity(), 50.0F) - getStatusBarHeight();
                        popupWindow = CarSourceSearchManager.getInstance().showListPopWindow(getActivity(), llTitle, popWindowHeight, R.layout.ucar_searchcarsource_popwindow, publishTypes, new RecyclerItemEvents.ItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // The chosen row's id, "1" for new or "2" for second-hand, selects
                                // which publish flow opens, and then the popup closes.
                                PublishTypeNavigator.getInstance().openPublishCarSource(getActivity(), publishTypes.get(position).getId());
                                popupWindow.dismiss();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    } else {
                        // Users who are not logged in are sent to login instead of seeing the
                        // publish popup.
                        UserManager.getInstance().openLogin(getActivity());
                    }
                }
                break;
            default:
                break;
        }
    }
}
