/*
 * Holds one order row as received, with plain getters and setters and no checks. OrderAdapter
 * reads its status, names, certification codes, picture URL, quantity and creation time to fill a
 * list row. Java serialization can write instances because every field is a String or an int.
 */
package com.quavivia.ucarmall.order.model;

import java.io.Serializable;

public class OrderBean implements Serializable {

    private String order_id;
    /**
     * OrderAdapter maps codes 1 to 7 to a label and colour; any other value leaves the label
     * unchanged.
     */
    private int status;
    private int car_id;
    private String car_name;
    private String pic_url;
    private int quantity;
    /**
     * Shown verbatim in the row's time text, with no parsing.
     */
    private String created_at;
    private String user_name;
    private String company_name;
    /**
     * A value of 2 makes OrderAdapter show the company line with its badge and suppress the
     * personal badge.
     */
    private int certified_status;
    /**
     * A value of 2 gives the personal badge, but only while certified_status is not 2.
     */
    private int user_certified_status;

    public int getUser_certified_status() {
        return user_certified_status;
    }

    public void setUser_certified_status(int user_certified_status) {
        this.user_certified_status = user_certified_status;
    }

    public int getCertified_status() {
        return certified_status;
    }

    public void setCertified_status(int certified_status) {
        this.certified_status = certified_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

}
