package com.quavivia.ucarmall.publishcarsource.threecascades.adapter;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;

/**
 * 品牌选中的监听
 */

public interface BrandSelectListener {

    /**
     * 品牌选中的回调
     */
    void onBrandSelected(int position, CarBrandBean brand);

    /**
     * 列表滚动的回调
     */
    void onListScrolled();
}
