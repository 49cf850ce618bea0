/*
 * Holds the full record of one order as plain values: car and price details, fees, buyer, seller
 * and company data, bank and payment references, and the times of each step. It has no logic, and
 * each getter returns the field as last set. String fields are null and int fields are 0 until a
 * setter or a deserializer fills them. Amounts and times are kept as text and never parsed here,
 * so any arithmetic or date handling falls to the caller. Java serialization can write instances
 * because every field is a String or an int.
 */
package com.quavivia.ucarmall.order.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it and stops older serialized forms from being read back.
 */
public class OrderDetailsBean implements Serializable {

    private String brand_name;
    /**
     * An int code for the order's progress; nothing in this class limits its range or gives it a
     * meaning.
     */
    private int status;
    private String car_url;
    /**
     * The price and fee amounts down to wholesale_price are Strings, except platform_fee. A value
     * such as "12.50" keeps its exact text, and comparing or summing these values needs parsing
     * first.
     */
    private String total_price;
    private String car_name;
    private String order_id;
    private String insurance_fee;
    /**
     * Timestamps here and in the cancel, confirm, payment, deliver and complete fields are
     * Strings; this class enforces no format on them.
     */
    private String created_at;

    private int seller_id;
    private String bank_trade_no;
    private String logistics_note;
    private int car_id;
    /**
     * quantity is an int, so a missing value reads as 0 rather than null.
     */
    private int quantity;


    private String sale_price;
    private String license_fee;
    /**
     * platform_fee is the only fee held as an int. It holds whole numbers only and reads 0 when
     * unset, unlike the String fees, which read null.
     */
    private int platform_fee;
    private String other_fee;
    private String note;
    private String ship_fee;
    private String pay_price;
    private String price;
    private String wholesale_price;

    private String company_name;
    private String seller_name;
    private String seller_phone;
    private String cancel_time;
    /**
     * cancel_time and cancel_reason stay null for an order that was never given them, so callers
     * must check them before display.
     */
    private String cancel_reason;

    private String address;
    /**
     * Three separate certification codes, for the buyer, the company and the seller, each an int
     * that reads 0 when unset. OrderAdapter's rule that a value of 2 shows a badge applies to
     * OrderBean, not to these fields.
     */
    private int buyer_certified_status;
    private int buyer_id;
    private String buyer_name;
    private String buyer_phone;
    private int company_certified_status;
    private String complete_time;
    private String confirm_payment_time;
    private String confirm_time;
    private String contacts;
    private String deliver_time;
    private String payment_time;
    private String phone;
    /**
     * pick_up is an int whose values are not checked here.
     */
    private int pick_up;
    private String seller_account;
    private String seller_bank;
    private int seller_certified_status;
    /**
     * transfer_img_url is a String; this class does no loading or validation on it.
     */
    private String transfer_img_url;

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Returns the raw int with no mapping, so the caller must derive any label.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getInsurance_fee() {
        return insurance_fee;
    }

    public void setInsurance_fee(String insurance_fee) {
        this.insurance_fee = insurance_fee;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getBank_trade_no() {
        return bank_trade_no;
    }

    public void setBank_trade_no(String bank_trade_no) {
        this.bank_trade_no = bank_trade_no;
    }

    public String getLogistics_note() {
        return logistics_note;
    }

    public void setLogistics_note(String logistics_note) {
        this.logistics_note = logistics_note;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getLicense_fee() {
        return license_fee;
    }

    public void setLicense_fee(String license_fee) {
        this.license_fee = license_fee;
    }

    /**
     * Returns an int, so a caller that adds it to the String fees must convert one side first. For
     * example, "12.50" plus 3 needs the String parsed before the addition.
     */
    public int getPlatform_fee() {
        return platform_fee;
    }

    public void setPlatform_fee(int platform_fee) {
        this.platform_fee = platform_fee;
    }

    public String getOther_fee() {
        return other_fee;
    }

    public void setOther_fee(String other_fee) {
        this.other_fee = other_fee;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getShip_fee() {
        return ship_fee;
    }

    public void setShip_fee(String ship_fee) {
        this.ship_fee = ship_fee;
    }

    /**
     * Returns the stored text unchanged; nothing here ties pay_price to price, the fees or
     * total_price.
     */
    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWholesale_price() {
        return wholesale_price;
    }

    public void setWholesale_price(String wholesale_price) {
        this.wholesale_price = wholesale_price;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_phone() {
        return seller_phone;
    }

    public void setSeller_phone(String seller_phone) {
        this.seller_phone = seller_phone;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0 both for an unset value and for a stored code of 0, since an int cannot be null.
     */
    public int getBuyer_certified_status() {
        return buyer_certified_status;
    }

    public void setBuyer_certified_status(int buyer_certified_status) {
        this.buyer_certified_status = buyer_certified_status;
    }

    public int getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_phone() {
        return buyer_phone;
    }

    public void setBuyer_phone(String buyer_phone) {
        this.buyer_phone = buyer_phone;
    }

    public int getCompany_certified_status() {
        return company_certified_status;
    }

    public void setCompany_certified_status(int company_certified_status) {
        this.company_certified_status = company_certified_status;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getConfirm_payment_time() {
        return confirm_payment_time;
    }

    public void setConfirm_payment_time(String confirm_payment_time) {
        this.confirm_payment_time = confirm_payment_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    public void setDeliver_time(String deliver_time) {
        this.deliver_time = deliver_time;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPick_up() {
        return pick_up;
    }

    public void setPick_up(int pick_up) {
        this.pick_up = pick_up;
    }

    public String getSeller_account() {
        return seller_account;
    }

    /**
     * Stores the account text as given, with no masking and no format check.
     */
    public void setSeller_account(String seller_account) {
        this.seller_account = seller_account;
    }

    public String getSeller_bank() {
        return seller_bank;
    }

    public void setSeller_bank(String seller_bank) {
        this.seller_bank = seller_bank;
    }

    public int getSeller_certified_status() {
        return seller_certified_status;
    }

    public void setSeller_certified_status(int seller_certified_status) {
        this.seller_certified_status = seller_certified_status;
    }

    public String getTransfer_img_url() {
        return transfer_img_url;
    }

    /**
     * Like every setter here, stores the argument as given, including null, and replaces the
     * previous value.
     */
    public void setTransfer_img_url(String transfer_img_url) {
        this.transfer_img_url = transfer_img_url;
    }
}
