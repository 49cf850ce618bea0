/*
 * Header entry for the brand index list that carries a list of brands plus its own suspension tag
 * and base index tag, and reports no target text and no need for pinyin conversion.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands.bean;

import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class CarBrandHeaderBean extends BaseIndexPinyinBean{

    private List<CarBrandBean> carBrandList;//置顶的集合数据
    private String suspensionTag;

    public CarBrandHeaderBean() {}

    public CarBrandHeaderBean(List<CarBrandBean> carBrandList, String suspensionTag, String baseTag) {
        this.carBrandList = carBrandList;
        this.suspensionTag = suspensionTag;
        // The base index tag goes to the inherited setter rather than to a field of this class.
        setBaseIndexTag(baseTag);
    }

    public List<CarBrandBean> getCarBrandList() {
        return carBrandList;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public CarBrandHeaderBean setCarBrandList(List<CarBrandBean> carBrandList) {
        this.carBrandList = carBrandList;
        return this;
    }

    public CarBrandHeaderBean setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }
}
