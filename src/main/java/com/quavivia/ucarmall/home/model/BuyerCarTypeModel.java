/*
 * Holds one car listing as plain strings plus two certification holders, and is carried in lists
 * by BuyerCarTypeListResponse. Values are stored exactly as given. Nothing here parses prices or
 * mileage, so callers must format or convert them. Because it implements Serializable, every field
 * type, including PersonalOrCompanyCerifiedStatusModel, must stay serializable for the whole
 * object to serialize.
 */
package com.quavivia.ucarmall.home.model;

import java.io.Serializable;

public class BuyerCarTypeModel implements Serializable {

    private String car_id;
    private String car_type;
    private String car_name;
    private String pic_url;
    /**
     * Both holders share one type and are set independently. Either can be null, because the
     * no-argument constructor leaves them unset and the setters accept anything.
     */
    private PersonalOrCompanyCerifiedStatusModel company, seller;
    /**
     * Prices and mileage are raw text, so comparing or summing them needs explicit parsing by the
     * caller.
     */
    private String wholesale_price;
    private String network_price;
    private String mileage;
    private String city_name;
    private String payment;

    /**
     * Leaves every field null until a setter runs.
     */
    public BuyerCarTypeModel() {
    }

    /**
     * Company and seller are adjacent parameters of the same type, so swapping them at a call site
     * still compiles. Both objects are stored by reference.
     */
    public BuyerCarTypeModel(String car_id, String car_type, String car_name, String pic_url, PersonalOrCompanyCerifiedStatusModel company, PersonalOrCompanyCerifiedStatusModel seller, String wholesale_price, String network_price, String mileage, String city_name, String payment) {
        this.car_id = car_id;
        this.car_type = car_type;
        this.car_name = car_name;
        this.pic_url = pic_url;
        this.company = company;
        this.seller = seller;
        this.wholesale_price = wholesale_price;
        this.network_price = network_price;
        this.mileage = mileage;
        this.city_name = city_name;
        this.payment = payment;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCity_name() {
        return city_name;
    }

    public PersonalOrCompanyCerifiedStatusModel getCompany() {
        return company;
    }

    public String getMileage() {
        return mileage;
    }

    public String getNetwork_price() {
        return network_price;
    }

    public String getPayment() {
        return payment;
    }

    public String getPic_url() {
        return pic_url;
    }

    public PersonalOrCompanyCerifiedStatusModel getSeller() {
        return seller;
    }

    public String getWholesale_price() {
        return wholesale_price;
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

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCompany(PersonalOrCompanyCerifiedStatusModel company) {
        this.company = company;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setNetwork_price(String network_price) {
        this.network_price = network_price;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSeller(PersonalOrCompanyCerifiedStatusModel seller) {
        this.seller = seller;
    }

    public void setWholesale_price(String wholesale_price) {
        this.wholesale_price = wholesale_price;
    }

}
