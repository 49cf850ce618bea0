/*
 * Lists car brands so the user can pick one, and returns the pick to the calling screen as a
 * result Intent carrying the brand id as a String and the name. initTitle builds the RecyclerView
 * with a HeaderWrapperAdapter that has two fixed headers, a five-column hot-brand grid and a
 * single "不限品牌" row with id 0, and it also sets up the index bar and the suspension decoration.
 * initView then asks CarSourceSearchManager for brands, and showBrands fills the list when they
 * arrive. indexList is shared by the index bar and the decoration; it starts with the two header
 * beans, and the brands are appended after them. Every pick sets RESULT_OK and finishes.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.carbrands.adapter.CarBrandAdapter;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandHeaderBean;
import com.quavivia.ucarmall.searchcarsource.carbrands.protocol.CarBrandsCallbackInfo;
import com.quavivia.ucarmall.searchcarsource.city.adapter.CityViewHolder;
import com.quavivia.ucarmall.searchcarsource.city.adapter.CommonAdapter;
import com.quavivia.ucarmall.searchcarsource.city.adapter.HeaderWrapperAdapter;
import com.quavivia.ucarmall.searchcarsource.city.adapter.ItemClickListener;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.widget.IndexBar;
import com.quavivia.ucarmall.searchcarsource.city.index.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class CarBrandChooseActivity extends BaseActivity {

    /**
     * Result extra keys; the brand id is always put as a String, not an int.
     */
    public static final String EXTRA_BRAND_ID = "brand_id";

    public static final String EXTRA_BRAND_NAME = "brand_name";

    /**
     * Header beans first, then sorted brands; read by both the index bar and the decoration.
     */
    private List<BaseIndexPinyinBean> indexList;
    /**
     * Copies of the delivered brands in sorted order. brandAdapter gets this same list, and item
     * clicks index into it.
     */
    private List<CarBrandBean> brandList;

    private List<CarBrandHeaderBean> headerList;
    /**
     * 选择的品牌停靠的--> 右边字母导航栏
     */
    @BindView(R.id.indexBar_car_brand)
    IndexBar indexBar;
    /**
     * 显示选择的字母
     */
    @BindView(R.id.tvSideBarHint_car_brand)
    TextView tvSideBarHint;
    /**
     * 品牌列表
     */
    @BindView(R.id.rcyclerViewCarBrand)
    RecyclerView recyclerView;
    /**
     * 标题
     */
    @BindView(R.id.title_bar_text)
    TextView title;

    private LinearLayoutManager layoutManager;

    private SuspensionDecoration suspensionDecoration;
    private CarBrandAdapter brandAdapter;

    /**
     * Set only when the hot header is bound, so it is null until then.
     */
    private RecyclerView rvHotBrands;
    private HeaderWrapperAdapter wrapperAdapter;
    /**
     * Number of hot ids from the last load, used to size the hot grid.
     */
    private int headerCount = 0;

    /**
     * With showDialog false the dialog controller is null, which CarBrandsLoader treats as no
     * loading dialog.
     */
    private RequestOptions buildRequest(String    data, boolean showDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(data);
        options.setTransformerProvider(this);
        options.setDialogController(showDialog ? this : null);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    /**
     *
     * 1、获取到当前品牌列表
     * 2、显示
     *
     */
    private void showBrands(List<CarBrandBean> data, List<Integer> hots)
    {

        // Each brand is copied field by field (id, initials, name, picture URL), so sorting and
        // the index work on this screen's own beans.
        brandList = new ArrayList<>();
        for (int m = 0; m < data.size(); m++)
        {
            CarBrandBean source = data.get(m);
            CarBrandBean copy = new CarBrandBean();
            copy.setBrand_id(source.getBrand_id());
            copy.setInitials(source.getInitials());
            copy.setName(source.getName());
            copy.setPic_url(source.getPic_url());

            brandList.add(copy);
        }

        // A null hots keeps the previous count.
        if (hots != null) {
            headerCount =hots.size();
        }

        // Has no effect until the hot header has been bound.
        adjustHeaderHeight();

        // Sorted in place before it goes to the adapter and indexList, so both get the same order.
        indexBar.getDataHelper().sortSourceDatas(brandList);
        brandAdapter.setDatas(brandList);

        wrapperAdapter.notifyDataSetChanged();

        // Appended after the two header beans that initTitle put in indexList.
        indexList.addAll(brandList);
        indexBar.setmSourceDatas(indexList) //设置数据
                .invalidate();
        suspensionDecoration.setmDatas(indexList);

        // Hot brands follow the order of hots. For each id the first brand with that id is taken,
        // and ids with no match are skipped; for example, hots [5, 9, 42] with no brand 9 gives
        // brands 5 and 42.
        if (hots != null && hots.size() > 0) {
            CarBrandHeaderBean hotHeader = headerList.get(0);
            List<CarBrandBean> hotBrands = new ArrayList<>();
            // add to headerList
            for (int m = 0; m < hots.size(); m++)
            {
                for (CarBrandBean brand:brandList)
                {
                    if (brand.getBrand_id()==hots.get(m))
                    {
                        hotBrands.add(brand);
                        break;
                    }
                }

            }
            hotHeader.setCarBrandList(hotBrands);
        }
        // Replaces the no-limit header's list with a fresh single entry with id 0.
        CarBrandHeaderBean noLimitHeader = headerList.get(1);

        List<CarBrandBean> noLimitList = new ArrayList<>();

        CarBrandBean noLimitBrand = new CarBrandBean(0,"不限品牌","","");
        noLimitList.add(noLimitBrand);

        noLimitHeader.setCarBrandList(noLimitList);

        wrapperAdapter.notifyItemRangeChanged(1,2);
    }

    /**
     * Five hot brands per row, 80dp per row: 7 hot brands give 2 rows and 160dp, while 0 gives a
     * height of 0.
     */
    private void adjustHeaderHeight()
    {
        if (rvHotBrands!=null)
        {
            // The cast to double keeps a partial row; integer division would give 7 / 5 = 1
            // instead of 2.
            int rowCount = (int) Math.ceil((double)headerCount / 5 );
            // 热门品牌每行5个
            ViewGroup.LayoutParams layoutParams = rvHotBrands.getLayoutParams();
            layoutParams.height = com.liaoinstan.springview.utils.DensityUtil.dp2px(rowCount * 80);
            rvHotBrands.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected   void  initTitle(Bundle savedInstanceState)
    {
        title.setText(getResources().getString(R.string.ucar_searchcarsource_select_brand));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Both headers go into indexList before any brand so they stay at its front.
        indexList = new ArrayList<>();
        headerList = new ArrayList<>();
        List<CarBrandBean> hotBrandList = new ArrayList<>();
        CarBrandHeaderBean hotHeader = new CarBrandHeaderBean(hotBrandList, "热门品牌","热");
        headerList.add(hotHeader);

        List<CarBrandBean> noLimitList = new ArrayList<>();
        noLimitList.add(new CarBrandBean(0, "不限品牌", "", ""));
        CarBrandHeaderBean noLimitHeader = new CarBrandHeaderBean(noLimitList, "☆","");
        headerList.add(noLimitHeader);
        indexList.addAll(headerList);

        // brandList is still null here; showBrands supplies the list later through setDatas.
        brandAdapter = new CarBrandAdapter(this,R.layout.ucar_searchcarsource_car_brand_item,brandList);
        wrapperAdapter = new HeaderWrapperAdapter(brandAdapter) {
            @Override
            protected void onBindHeaderHolder(CityViewHolder holder, int position, int viewType, final Object o) {
                switch (viewType) {
                    case R.layout.ucar_fragment_search_city_header_recyc: {
                        final CarBrandHeaderBean header = (CarBrandHeaderBean) o;
                        final List<CarBrandBean> list = header.getCarBrandList();

                        // Stored so adjustHeaderHeight can resize the grid.
                        rvHotBrands = holder.getView(R.id.rvCity);
                        rvHotBrands.setAdapter(new CommonAdapter<CarBrandBean>(CarBrandChooseActivity.this, R.layout.ucar_searchcarsource_car_brand_header_item, list) {

                            @Override
                            public void convert(final CityViewHolder holder, final CarBrandBean item) {

                                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                //得到屏幕宽度
                                int screenWidth = wm.getDefaultDisplay().getWidth();

                                LinearLayout llHeaderBrand = holder.getView(R.id.ll_header_brand);
                                ViewGroup.LayoutParams layoutParams = llHeaderBrand.getLayoutParams();

                                // Splits the screen width less 15dp into five cells: on a 1080px
                                // screen where 15dp is 45px, (1080 − 45) / 5 = 207px.
                                layoutParams.width = (screenWidth- com.liaoinstan.springview.utils.DensityUtil.dp2px(15))/5;

                                llHeaderBrand.setLayoutParams(layoutParams);


                                holder.setText(R.id.tv_car_brand_header_item, item.getName());
                                holder.setImage(R.id.img_car_brand_header_item, item.getPic_url(), R.drawable.ucar_common_img_list_default);

                                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.putExtra(EXTRA_BRAND_ID,String.valueOf(item.getBrand_id()));
                                        intent.putExtra(EXTRA_BRAND_NAME, item.getName());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }
                        });

                        // Five columns, matching the width split and the five per row in
                        // adjustHeaderHeight.
                        rvHotBrands.setLayoutManager(new GridLayoutManager(CarBrandChooseActivity.this,5));

                        break;
                    }
                    case R.layout.ucar_fragment_search_city_item: {
                        final CarBrandHeaderBean header = (CarBrandHeaderBean) o;

                        TextView tvCity = holder.getView(R.id.tvCity);

                        tvCity.setTextColor(getResources().getColor(R.color.ucar_gray_888888));

                        LinearLayout containerItem = holder.getView(R.id.container_item);
                        tvCity.setText("不限品牌");
                        containerItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                // Reads the header's single "不限品牌" entry (id 0), there from
                                // initTitle on, so the row works before the brands load.
                                intent.putExtra(EXTRA_BRAND_ID,String.valueOf(header.getCarBrandList().get(0).getBrand_id()));
                                intent.putExtra(EXTRA_BRAND_NAME, header.getCarBrandList().get(0).getName());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });

                        break;
                    }
                }
            }
        };

        // position is used directly as an index into brandList.
        brandAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                Intent intent = new Intent();
                intent.putExtra(EXTRA_BRAND_ID,String.valueOf(brandList.get(position).getBrand_id()));
                intent.putExtra(EXTRA_BRAND_NAME, brandList.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // Header slots 0 and 1 hold the hot grid and the no-limit row, matching headerList and the
        // front of indexList.
        wrapperAdapter.setHeaderView(0, R.layout.ucar_fragment_search_city_header_recyc, headerList.get(0));
        wrapperAdapter.setHeaderView(1, R.layout.ucar_fragment_search_city_item, headerList.get(1));
        recyclerView.setAdapter(wrapperAdapter);

        suspensionDecoration = new SuspensionDecoration(CarBrandChooseActivity.this, indexList);
        // Title height of 35dp and font size of 16sp, converted to pixels for the decoration.
        suspensionDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
        suspensionDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        suspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        suspensionDecoration.setColorTitleFont(getResources().getColor(R.color.ucar_gray_888888));

        // The header beans already sit at the front of indexList, so their count is taken off the
        // wrapper's header count; the index bar below gets the same offset.
        suspensionDecoration.setHeaderViewCount(wrapperAdapter.getHeaderViewCount() - headerList.size());

        recyclerView.addItemDecoration(suspensionDecoration);

        //使用indexBar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(wrapperAdapter.getHeaderViewCount() - headerList.size());

    }
    @OnClick({R.id.title_bar_back_icon})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.title_bar_back_icon:
                finish();

                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_searchcarsource_activity_car_brand_choose;
    }

    @Override
    protected void initView() {
        // The loading dialog is shown, and false is passed as the refresh flag.
        RequestOptions requestOptions = buildRequest("carbrands",true);
        CarSourceSearchManager.getInstance().requestCarBrands(requestOptions, false, new RequestCallback()
        {

            @Override
            public void onSuccess(Object data) {
                handleBrandsInfo((CarBrandsCallbackInfo)data);
            }
            // On failure only the two headers stay on screen.
            @Override
            public void onFailure(int code, String message) {

            }

            public void handleBrandsInfo (CarBrandsCallbackInfo callbackInfo)
            {
                List<CarBrandBean> list = callbackInfo.getList();
                List<Integer> hots = callbackInfo.getHots();

                showBrands(list,hots);
            }
        });
    }
}
