/*
 * Bundles a city catalogue: a version number, a hot-city list and the full list, each holding
 * CityInfo entries.
 */
package com.quavivia.ucarmall.searchcarsource.model;

import java.io.Serializable;
import java.util.List;

public class CitiesInfo implements Serializable {
    /**
     * An int, so it is 0 after the no-arg constructor; nothing here compares or increments it.
     */
    private int version;
    /**
     * Both lists are kept by reference and may be null.
     */
    private List<CityInfo> hots;
    private List<CityInfo> list;

    public CitiesInfo() {
    }

    public CitiesInfo(int version, List<CityInfo> hots, List<CityInfo> list) {
        this.version = version;
        this.hots = hots;
        this.list = list;
    }


    public List<CityInfo> getHots() {
        return hots;
    }

    public List<CityInfo> getList() {
        return list;
    }

    public int getVersion() {
        return version;
    }

    public void setHots(List<CityInfo> hots) {
        this.hots = hots;
    }

    public void setList(List<CityInfo> list) {
        this.list = list;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
