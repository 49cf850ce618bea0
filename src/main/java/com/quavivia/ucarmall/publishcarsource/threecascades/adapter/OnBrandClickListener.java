/*
 * Callback receiving a clicked brand and the list position it was bound at.
 */
package com.quavivia.ucarmall.publishcarsource.threecascades.adapter;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;

/**
 * 品牌选中监听
 */

public interface OnBrandClickListener {
    void onBrandClick(int position, CarBrandBean brand);
}
