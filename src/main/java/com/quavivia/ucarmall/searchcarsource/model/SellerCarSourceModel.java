/*
 * Holds the summary of one seller car source for list display: ten String fields for id, type,
 * name, picture link, mileage, prices, sale flag, sale days and city, each read and written
 * through plain accessors with no checks. It carries a single pic_url where
 * SellerCarSourceDetailModel carries a full image list.
 */
package com.quavivia.ucarmall.searchcarsource.model;

public class SellerCarSourceModel {
    private String car_city;
    private String car_id;
    private String car_name;
    private String car_type;
    private String is_sale;
    private String mileage;
    private String pic_url;
    private String sale_days;
    private String sale_price;
    private String wholesale_price;

    /**
     * The empty constructor leaves every field null until the setters fill it.
     */
    public SellerCarSourceModel() {
    }

    /**
     * Arguments come in a different order from the field declarations: car_id, car_type, car_name,
     * pic_url, mileage, wholesale_price, sale_price, is_sale, sale_days, car_city. Because all ten
     * are Strings, swapping two, say wholesale_price and sale_price, still compiles and silently
     * stores each value in the other field.
     */
    public SellerCarSourceModel(String car_id, String car_type, String car_name, String pic_url, String mileage, String wholesale_price, String sale_price, String is_sale, String sale_days, String car_city) {
        this.car_id = car_id;
        this.car_type = car_type;
        this.car_name = car_name;
        this.pic_url = pic_url;
        this.mileage = mileage;
        this.wholesale_price = wholesale_price;
        this.sale_price = sale_price;
        this.is_sale = is_sale;
        this.sale_days = sale_days;
        this.car_city = car_city;
    }

    public String getCar_city() {
        return this.car_city;
    }

    public String getCar_id() {
        return this.car_id;
    }

    public String getCar_name() {
        return this.car_name;
    }

    public String getCar_type() {
        return this.car_type;
    }

    public String getIs_sale() {
        return this.is_sale;
    }

    public String getMileage() {
        return this.mileage;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public String getSale_days() {
        return this.sale_days;
    }

    public String getSale_price() {
        return this.sale_price;
    }

    public String getWholesale_price() {
        return this.wholesale_price;
    }

    public void setCar_city(String car_city) {
        this.car_city = car_city;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setIs_sale(String is_sale) {
        this.is_sale = is_sale;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSale_days(String sale_days) {
        this.sale_days = sale_days;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setWholesale_price(String wholesale_price) {
        this.wholesale_price = wholesale_price;
    }
}
