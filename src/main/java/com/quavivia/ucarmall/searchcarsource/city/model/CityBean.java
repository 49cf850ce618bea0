/*
 * Holds one city's name, numeric id, pinyin spelling and province, and decides which of these
 * strings the inherited getTarget override hands back.
 */
package com.quavivia.ucarmall.searchcarsource.city.model;

import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;

public class CityBean extends BaseIndexPinyinBean {

    private String city;
    private int cityId;
    private String namePinyin;
    private String province;

    public CityBean(){

    }

    public CityBean(String city, int cityId, String namePinyin, String province) {
        this.city = city;
        this.cityId = cityId;
        this.namePinyin = namePinyin;
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public String getTarget() {
        // Prefers the stored pinyin and falls back to the city name only when pinyin is null, so
        // an empty pinyin string is still returned as is, and both null yields null.
        return namePinyin == null ? city : namePinyin;
    }

    /**
     * Unlike the other setters this returns this, so calls can be chained, e.g. new
     * CityBean().setCity(name).
     */
    public CityBean setCity(String city) {
        this.city = city;
        return this;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
