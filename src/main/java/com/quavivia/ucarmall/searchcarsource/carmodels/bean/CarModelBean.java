/*
 * Serializable car model record with a nullable id, model, brand and series ids, and a name; the
 * loaders filter on brand_id and series_id.
 */
package com.quavivia.ucarmall.searchcarsource.carmodels.bean;

import java.io.Serializable;

public class CarModelBean implements Serializable {

    private Long id;
    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the fields
     * stay compatible; it has package access, not private.
     */
    static final long serialVersionUID = 42L; 
    private int model_id;
    private int brand_id;
    private int series_id;
    private String name;

    /**
     * The no-argument constructor leaves id and name null and the int ids at 0.
     */
    public CarModelBean() {
    }

    public CarModelBean(Long id, int model_id, int brand_id, int series_id,
                        String name) {
        this.id = id;
        this.model_id = model_id;
        this.brand_id = brand_id;
        this.series_id = series_id;
        this.name = name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public Long getId() {
        return id;
    }

    public int getModel_id() {
        return model_id;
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

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }
}
