/*
 * Shows the full brand list with section headers, dividers and a side letter index, and reports
 * brand picks and scroll activity to a BrandSelectListener. onActivityCreated first calls
 * loadBrands, which creates the empty brands list and starts the request, then hands that same
 * list object to SectionHeaderDecoration and CarBrandAdapter. When the response arrives,
 * updateBrandList refills that list, sorts it with IndexBarDataHelperImpl and notifies the
 * adapter, so the decoration reads the same data without being told. Side index touches go through
 * onSectionChanged to the adapter's section scrolling, and idle scroll states let the adapter
 * finish a pending refresh of its first row.
 */
package com.quavivia.ucarmall.publishcarsource.threecascades.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.uibase.fragment.BaseHttpFragment;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.BrandSelectListener;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.CarBrandAdapter;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.OnBrandClickListener;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.decoration.DividerDecoration;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.decoration.SectionHeaderDecoration;
import com.quavivia.ucarmall.publishcarsource.threecascades.view.SideIndexBar;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.searchcarsource.carbrands.protocol.CarBrandsCallbackInfo;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.List;

public class CarBrandSelectFragment extends BaseHttpFragment implements OnBrandClickListener, SideIndexBar.OnIndexChangeListener {
    private View rootView;
    private SideIndexBar sideIndexBar;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private List<CarBrandBean> brands;
    private TextView overlayText;
    private CarBrandAdapter adapter;
    private BrandSelectListener brandSelectListener;

    /**
     * Builds options for a named API; the loading dialog is attached only when isShowLoading is
     * true, while the loading handler is always httpManager.
     */
    private RequestOptions createRequest(String apiName, boolean isShowLoading) {
        RequestOptions options = new RequestOptions();
        options.setData(apiName);
        options.setTransformerProvider(this);
        options.setDialogController(isShowLoading ? this : null);
        options.setLoadingHandler(httpManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * 刷新列表
     */
    private void updateBrandList(List<CarBrandBean> arrayList) {
        // Clearing and refilling the existing list, instead of assigning a new one, keeps the
        // reference held by SectionHeaderDecoration pointing at the current data.
        brands.clear();
        brands.addAll(arrayList);
        // 本地进行一次排序
        new IndexBarDataHelperImpl().sortSourceDatas(brands);
        // Passes the same list back, so the adapter keeps the same object and every row is
        // redrawn.
        adapter.updateBrands(brands);
    }

    /**
     * The arguments bundle is empty; nothing in this class reads from it.
     */
    public static CarBrandSelectFragment newInstance() {
        CarBrandSelectFragment fragment = new CarBrandSelectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载所有品牌
     */
    private void loadBrands() {
        // The list is created before the request. onActivityCreated() passes this same object to the decoration
        // and the adapter right after this returns.
        brands = new ArrayList<>();
        RequestOptions requestOptions = createRequest("carbrands", true);
        CarSourceSearchManager.getInstance().requestCarBrands(requestOptions, false, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response data is cast to CarBrandsCallbackInfo, whose list feeds
                // updateBrandList.
                onBrandsLoaded((CarBrandsCallbackInfo) data);
            }

            // 加载失败不做处理
            @Override
            public void onFailure(int type, String message) {

            }

            /**
             * 加载成功
             */
            public void onBrandsLoaded(CarBrandsCallbackInfo carBrandsCallbackInfo) {
                updateBrandList(carBrandsCallbackInfo.getList());
            }
        });
    }

    /**
     * 品牌点击回调
     */
    @Override
    public void onBrandClick(int position, CarBrandBean brand) {
        // 存在品牌列表点击回调
        if (brandSelectListener != null) {
            brandSelectListener.onBrandSelected(position, brand);
        }
    }

    public void setBrandSelectListener(BrandSelectListener brandSelectListener) {
        this.brandSelectListener = brandSelectListener;
    }

    @Override
    public void onSectionChanged(String section, int position) {
        // Only the section text is used; position is ignored and the adapter scrolls by the
        // section's first character.
        adapter.scrollToSection(section);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ucar_publishcarsource_fragment_car_brand, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载所有品牌
        loadBrands();

        // recyclerview
        recyclerView = rootView.findViewById(R.id.cp_city_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView its own size does not change when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        // 分区标题
        recyclerView.addItemDecoration(new SectionHeaderDecoration(getActivity(), brands), 0);
        // 列表项分割线
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()), 1);
        // Shares the brands list with the decoration; setLayoutManager below is needed by
        // scrollToSection and scrollToTopIfPending.
        adapter = new CarBrandAdapter(getActivity(), brands);
        adapter.setOnBrandClickListener(this);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state, after the list has settled, triggers the pending first-row
                // refresh; the listener below hears every state change, including drag start and
                // settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.scrollToTopIfPending();
                }
                if (brandSelectListener != null) {
                    brandSelectListener.onListScrolled();
                }
            }
        });


        // 侧边索引栏
        overlayText = rootView.findViewById(R.id.cp_overlay);
        sideIndexBar = rootView.findViewById(R.id.cp_side_index_bar);
        // Index changes from the side bar reach onSectionChanged on this fragment.
        sideIndexBar.setOverlayView(overlayText).setOnIndexChangeListener(this);

    }

}
