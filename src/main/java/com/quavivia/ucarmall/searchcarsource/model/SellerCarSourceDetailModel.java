/*
 * Holds the full detail record of one seller car source as a plain mutable bean. Every attribute,
 * including prices, dates, counts and flags, is kept as a String exactly as set, next to a list of
 * Image entries. Getters return fields unchanged and setters overwrite them with no parsing,
 * trimming or checks, so null and empty values pass straight through. Implementing Serializable
 * lets the object go through Java serialization, which succeeds only if the images list and its
 * elements are serializable too.
 */
package com.quavivia.ucarmall.searchcarsource.model;

import com.quavivia.ucarmall.order.model.Image;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one gives an object whose fields are all
 * null until the setters fill them.
 */
public class SellerCarSourceDetailModel implements Serializable {
    /**
     * Name and id pairs such as brand/brand_id, series/series_id and model/model_id are stored
     * independently; no setter updates its partner, so a caller that changes one must set the
     * other itself.
     */
    private String brand;
    private String brand_id;
    private String car_city;
    private String car_id;
    private String car_name;
    private String car_no;
    private String car_no_city;
    private String car_phone;
    private String car_type;
    private String card_city_id;
    private String card_time;
    /**
     * Date fields such as check_year_date, factory_date, insurance_date and updated_at are plain
     * strings with no format enforced here; comparing or sorting them needs parsing by the caller,
     * because string order matches date order only for fixed-width formats.
     */
    private String check_year_date;
    private String city_id;
    private String desc;
    private String displacement;
    private String engine_code;
    private String env_standards;
    private String exterior_color;
    private String factory_date;
    /**
     * Money values (first_payment, network_price, reserve_price, sale_price, wholesale_price) are
     * stored as text, so arithmetic must parse them first; Double.parseDouble("") throws
     * NumberFormatException and a null throws NullPointerException.
     */
    private String first_payment;
    /**
     * The only non-String field; it is null until set, which differs from an empty list, so
     * readers must handle both.
     */
    private List<Image> images;
    private String insurance_date;
    private String interior_color;
    /**
     * Counts such as inventory_num, key_num, sale_days and mileage are strings too, so "10" sorts
     * before "9" unless parsed.
     */
    private String inventory_num;
    /**
     * A flag held as a String rather than a boolean; compare it with equals, since == tests
     * reference identity, not content.
     */
    private String is_sale;
    private String key_num;
    private String level;
    private String mileage;
    private String model;
    private String model_id;
    private String network_price;
    private String note;
    private String reserve_price;
    private String sale_days;
    private String sale_price;
    private String series;
    private String series_id;
    private String transmission;
    private String updated_at;
    private String used_type;
    private String vin_code;
    private String wholesale_price;

    /**
     * Every getter returns its field as stored; a field never set yields null.
     */
    public String getBrand() {
        return this.brand;
    }

    public String getBrand_id() {
        return this.brand_id;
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

    public String getCar_no() {
        return this.car_no;
    }

    public String getCar_no_city() {
        return this.car_no_city;
    }

    public String getCar_phone() {
        return this.car_phone;
    }

    public String getCar_type() {
        return this.car_type;
    }

    public String getCard_city_id() {
        return this.card_city_id;
    }

    public String getCard_time() {
        return this.card_time;
    }

    public String getCheck_year_date() {
        return this.check_year_date;
    }

    public String getCity_id() {
        return this.city_id;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDisplacement() {
        return this.displacement;
    }

    public String getEngine_code() {
        return this.engine_code;
    }

    public String getEnv_standards() {
        return this.env_standards;
    }

    public String getExterior_color() {
        return this.exterior_color;
    }

    public String getFactory_date() {
        return this.factory_date;
    }

    public String getFirst_payment() {
        return this.first_payment;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this model.
     */
    public List<Image> getImages() {
        return this.images;
    }

    public String getInsurance_date() {
        return this.insurance_date;
    }

    public String getInterior_color() {
        return this.interior_color;
    }

    public String getInventory_num() {
        return this.inventory_num;
    }

    public String getIs_sale() {
        return this.is_sale;
    }

    public String getKey_num() {
        return this.key_num;
    }

    public String getLevel() {
        return this.level;
    }

    public String getMileage() {
        return this.mileage;
    }

    public String getModel() {
        return this.model;
    }

    public String getModel_id() {
        return this.model_id;
    }

    public String getNetwork_price() {
        return this.network_price;
    }

    public String getNote() {
        return this.note;
    }

    public String getReserve_price() {
        return this.reserve_price;
    }

    public String getSale_days() {
        return this.sale_days;
    }

    public String getSale_price() {
        return this.sale_price;
    }

    public String getSeries() {
        return this.series;
    }

    public String getSeries_id() {
        return this.series_id;
    }

    public String getTransmission() {
        return this.transmission;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public String getUsed_type() {
        return this.used_type;
    }

    public String getVin_code() {
        return this.vin_code;
    }

    public String getWholesale_price() {
        return this.wholesale_price;
    }

    /**
     * Accessor names keep the underscores, so JavaBeans introspection sees properties such as
     * brand_id and car_no_city rather than camel-case names.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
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

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public void setCar_no_city(String car_no_city) {
        this.car_no_city = car_no_city;
    }

    public void setCar_phone(String car_phone) {
        this.car_phone = car_phone;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCard_city_id(String card_city_id) {
        this.card_city_id = card_city_id;
    }

    public void setCard_time(String card_time) {
        this.card_time = card_time;
    }

    public void setCheck_year_date(String check_year_date) {
        this.check_year_date = check_year_date;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setEngine_code(String engine_code) {
        this.engine_code = engine_code;
    }

    public void setEnv_standards(String env_standards) {
        this.env_standards = env_standards;
    }

    public void setExterior_color(String exterior_color) {
        this.exterior_color = exterior_color;
    }

    public void setFactory_date(String factory_date) {
        this.factory_date = factory_date;
    }

    public void setFirst_payment(String first_payment) {
        this.first_payment = first_payment;
    }

    /**
     * Keeps the caller's list without copying; later changes the caller makes to that list show up
     * here, and passing null clears the images.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setInsurance_date(String insurance_date) {
        this.insurance_date = insurance_date;
    }

    public void setInterior_color(String interior_color) {
        this.interior_color = interior_color;
    }

    public void setInventory_num(String inventory_num) {
        this.inventory_num = inventory_num;
    }

    public void setIs_sale(String is_sale) {
        this.is_sale = is_sale;
    }

    public void setKey_num(String key_num) {
        this.key_num = key_num;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setNetwork_price(String network_price) {
        this.network_price = network_price;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSale_days(String sale_days) {
        this.sale_days = sale_days;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsed_type(String used_type) {
        this.used_type = used_type;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public void setWholesale_price(String wholesale_price) {
        this.wholesale_price = wholesale_price;
    }
}
