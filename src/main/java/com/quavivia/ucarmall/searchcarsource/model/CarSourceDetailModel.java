/*
 * Carries the detail of a single car source: identity, prices, dates, location, condition, contact
 * details, a picture list and nested company and seller records. Every value is held exactly as
 * given, with numbers and dates as Strings and no parsing, checks or defaults. Consumers must
 * convert and null-check fields themselves. Implementing Serializable lets the whole object travel
 * as one unit.
 */
package com.quavivia.ucarmall.searchcarsource.model;

import com.quavivia.ucarmall.home.model.PersonalOrCompanyCerifiedStatusModel;

import java.io.Serializable;
import java.util.List;

public class CarSourceDetailModel implements Serializable {
    private String car_id;
    private String car_type;
    private String car_name;
    /**
     * Prices are raw strings with no enforced currency, unit or numeric form, so they must be
     * parsed before comparing or adding them.
     */
    private String wholesale_price;
    private String network_price;
    /**
     * Timestamps stay in whatever text format they were set in; nothing here parses, validates or
     * orders them.
     */
    private String updated_at;
    private String created_at;
    private String car_city;
    private String car_no_city;
    /**
     * Quantities such as mileage, displacement and sale_days are Strings too, so units and decimal
     * forms pass through untouched.
     */
    private String mileage;
    private String exterior_color;
    private String used_type;
    private String card_time;
    private String desc;
    private String car_phone;
    /**
     * Nested records may be null; when set, each must itself be serializable, or serializing this
     * model fails at runtime.
     */
    private PersonalOrCompanyCerifiedStatusModel company;
    private SellerModel seller;
    private String first_payment;
    private String sale_days;
    private String displacement;
    private String env_standards;
    private String transmission;
    /**
     * Picture addresses kept in the order supplied; the list may be null or empty, and nothing
     * here checks its entries.
     */
    private List<String> pic_urls;

    /**
     * Leaves every field null; fill the model through the setters afterwards.
     */
    public CarSourceDetailModel() {
    }

    /**
     * Takes all 23 values positionally in field-declaration order. Nearly all are Strings, so two
     * swapped arguments still compile, and the call must be matched against the field list by
     * hand.
     */
    public CarSourceDetailModel(String car_id, String car_type, String car_name, String wholesale_price, String network_price, String updated_at, String created_at, String car_city, String car_no_city, String mileage, String exterior_color, String used_type, String card_time, String desc, String car_phone, PersonalOrCompanyCerifiedStatusModel company, SellerModel seller, String first_payment, String sale_days, String displacement, String env_standards, String transmission, List<String> pic_urls) {
        this.car_id = car_id;
        this.car_type = car_type;
        this.car_name = car_name;
        this.wholesale_price = wholesale_price;
        this.network_price = network_price;
        this.updated_at = updated_at;
        this.created_at = created_at;
        this.car_city = car_city;
        this.car_no_city = car_no_city;
        this.mileage = mileage;
        this.exterior_color = exterior_color;
        this.used_type = used_type;
        this.card_time = card_time;
        this.desc = desc;
        this.car_phone = car_phone;
        this.company = company;
        this.seller = seller;
        this.first_payment = first_payment;
        this.sale_days = sale_days;
        this.displacement = displacement;
        this.env_standards = env_standards;
        this.transmission = transmission;
        this.pic_urls = pic_urls;
    }

    /**
     * Getters return fields unchanged, including null for any field that was never set.
     */
    public String getCar_city() {
        return car_city;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_no_city() {
        return car_no_city;
    }

    public String getCar_phone() {
        return car_phone;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCard_time() {
        return card_time;
    }

    public PersonalOrCompanyCerifiedStatusModel getCompany() {
        return company;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getEnv_standards() {
        return env_standards;
    }

    public String getExterior_color() {
        return exterior_color;
    }

    public String getFirst_payment() {
        return first_payment;
    }

    public String getMileage() {
        return mileage;
    }

    public String getNetwork_price() {
        return network_price;
    }

    /**
     * Returns the live list rather than a copy, so editing the result edits this model.
     */
    public List<String> getPic_urls() {
        return pic_urls;
    }

    public String getSale_days() {
        return sale_days;
    }

    public SellerModel getSeller() {
        return seller;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUsed_type() {
        return used_type;
    }

    public String getWholesale_price() {
        return wholesale_price;
    }

    /**
     * Setters overwrite without validation, and passing null clears a field.
     */
    public void setCar_city(String car_city) {
        this.car_city = car_city;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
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

    public void setCard_time(String card_time) {
        this.card_time = card_time;
    }

    public void setCompany(PersonalOrCompanyCerifiedStatusModel company) {
        this.company = company;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setEnv_standards(String env_standards) {
        this.env_standards = env_standards;
    }

    public void setExterior_color(String exterior_color) {
        this.exterior_color = exterior_color;
    }

    public void setFirst_payment(String first_payment) {
        this.first_payment = first_payment;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setNetwork_price(String network_price) {
        this.network_price = network_price;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it are visible
     * here.
     */
    public void setPic_urls(List<String> pic_urls) {
        this.pic_urls = pic_urls;
    }

    public void setSale_days(String sale_days) {
        this.sale_days = sale_days;
    }

    public void setSeller(SellerModel seller) {
        this.seller = seller;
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

    public void setWholesale_price(String wholesale_price) {
        this.wholesale_price = wholesale_price;
    }
}
