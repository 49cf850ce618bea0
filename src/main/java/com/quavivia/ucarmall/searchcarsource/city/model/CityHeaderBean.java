package com.quavivia.ucarmall.searchcarsource.city.model;

import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Header row of the city list that carries a group of cities (current, nationwide, hot) instead
 * of one city.
 */
public class CityHeaderBean extends BaseIndexPinyinBean {

    /**
     * The list is stored as given, not copied; setCityList swaps it after construction.
     */
    private List<CityBean> cityList;
    /**
     * Fixed at construction; there is no setter, so a header keeps its floating label for life.
     */
    private String suspensionTag;

    /**
     * baseTag is the index letter the header stands under; "" puts it under none.
     */
    public CityHeaderBean(List<CityBean> cityList, String suspensionTag, String baseTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(baseTag);
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CityHeaderBean setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    /**
     * No target, as isNeedToPinyin is false: the header is neither converted nor re-sorted.
     */
    @Override
    public String getTarget() {
        return null;
    }

    /**
     * With this false the header keeps the position it was added at.
     */
    @Override
    public boolean isNeedToPinyin() {
        return false;
    }
}
