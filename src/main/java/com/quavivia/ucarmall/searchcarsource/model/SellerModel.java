/*
 * Holds a seller's id, name and certified_status as Strings with plain accessors.
 */
package com.quavivia.ucarmall.searchcarsource.model;

public class SellerModel {
    private String certified_status;
    private String id;
    private String name;

    /**
     * Parameter order is certified_status, id, name; all three are Strings, so a misordered call
     * compiles and stores values in the wrong fields.
     */
    public SellerModel(String certified_status, String id, String name) {
        this.certified_status = certified_status;
        this.id = id;
        this.name = name;
    }

    public SellerModel() {
    }

    public String getCertified_status() {
        return this.certified_status;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setCertified_status(String certified_status) {
        this.certified_status = certified_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
