/*
 * Describes one city by numeric city id, name, initials, province and pinyin. It also carries an
 * optional Long id that only the six-argument constructor or setId fills. Being Serializable, it
 * can travel inside CitiesInfo.
 */
package com.quavivia.ucarmall.searchcarsource.model;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private int city_id;
    private String name;
    private String initials;
    private String province;
    private String pinyin;
    /**
     * Boxed so it can stay null, which the five-argument constructor leaves it as, unlike the int
     * city_id that defaults to 0.
     */
    private Long id;

    public CityInfo() {
    }

    public CityInfo(int city_id, String name, String initials, String province, String pinyin) {
        this.city_id = city_id;
        this.name = name;
        this.initials = initials;
        this.province = province;
        this.pinyin = pinyin;
    }

    public CityInfo(Long id, int city_id, String name, String initials, String province, String pinyin) {
        this.id = id;
        this.city_id = city_id;
        this.name = name;
        this.initials = initials;
        this.province = province;
        this.pinyin = pinyin;
    }

    public int getCity_id() {
        return city_id;
    }

    public Long getId() {
        return id;
    }

    public String getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getProvince() {
        return province;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String toString() {
        // Omits province and id and quotes the int city_id, so city_id 5 with every other field
        // unset prints CityInfo{city_id='5', name='null', initials='null', pinyin='null'}.
        return "CityInfo{" +
                "city_id='" + city_id + '\'' +
                ", name='" + name + '\'' +
                ", initials='" + initials + '\'' +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }
}
