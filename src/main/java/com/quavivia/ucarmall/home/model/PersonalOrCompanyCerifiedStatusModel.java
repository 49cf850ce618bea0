/*
 * Pairs a display name with a certification status string. BuyerCarTypeModel uses it for both the
 * company and the seller of a listing. The status is free text, and nothing here restricts or
 * checks its values.
 */
package com.quavivia.ucarmall.home.model;

import java.io.Serializable;

public class PersonalOrCompanyCerifiedStatusModel implements Serializable {
    private String name;
    private String certified_status;

    public PersonalOrCompanyCerifiedStatusModel() {
    }

    public PersonalOrCompanyCerifiedStatusModel(String name, String certified_status) {
        this.name = name;
        this.certified_status = certified_status;
    }

    public String getCertified_status() {

        return certified_status;

    }

    public String getName() {
        return name;
    }

    public void setCertified_status(String certified_status) {
        this.certified_status = certified_status;
    }

    public void setName(String name) {
        this.name = name;
    }
}
