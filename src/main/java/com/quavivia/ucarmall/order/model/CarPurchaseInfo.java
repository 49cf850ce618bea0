/*
 * Plain Serializable bean with a getter and setter per field and no checks, so it can travel in an
 * Intent extra. count starts at 0 and the strings start as null until set.
 */
package com.quavivia.ucarmall.order.model;

import java.io.Serializable;

/**
 * What the buyer entered on the purchase form, carried to the preview screen.
 */
public class CarPurchaseInfo implements Serializable {

    /**
     * No range is enforced here; a zero or negative count is stored as given.
     */
    private int count;
    private String name;
    private String phone;
    private String note;
    private String carId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
