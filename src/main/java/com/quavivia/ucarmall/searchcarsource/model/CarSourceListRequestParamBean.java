/*
 * Collects the filter and ordering values for a car-source list query: city, brand, series, model,
 * type and sort, all as Strings. It holds no logic, so an unset field simply stays null. How null
 * filters are treated is left to whoever reads the bean.
 */
package com.quavivia.ucarmall.searchcarsource.model;

public class CarSourceListRequestParamBean {
    private String city_id;
    private String brand_id;
    private String series_id;
    private String model_id;
    private String type;
    private String sort;

    public CarSourceListRequestParamBean() {
    }

    /**
     * Arguments follow the field order; all six are Strings, so swapped arguments still compile
     * and silently change the query.
     */
    public CarSourceListRequestParamBean(String city_id, String brand_id, String series_id, String model_id, String type, String sort) {
        this.city_id = city_id;
        this.brand_id = brand_id;
        this.series_id = series_id;
        this.model_id = model_id;
        this.type = type;
        this.sort = sort;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }
}
