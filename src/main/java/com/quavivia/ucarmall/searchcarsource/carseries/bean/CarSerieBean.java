/*
 * Serializable holder of one car series: a nullable record id, the series and brand ids and a
 * name, exposed only through getters and setters.
 */
package com.quavivia.ucarmall.searchcarsource.carseries.bean;

import java.io.Serializable;

/**
 * Series entry keyed by series_id and filtered by brand_id when loading.
 */
public class CarSerieBean implements Serializable {

    /**
     * Boxed, so it may be null, while the int ids default to 0 when unset.
     */
    private Long id;
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    static final long serialVersionUID = 42L;
    private int series_id;
    private int brand_id;
    private String name;

    public CarSerieBean() {
    }

    public CarSerieBean(Long id, int series_id, int brand_id, String name) {
        this.id = id;
        this.series_id = series_id;
        this.brand_id = brand_id;
        this.name = name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }
}
