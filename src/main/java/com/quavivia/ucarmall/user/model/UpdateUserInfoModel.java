/*
 * Carries four profile values, name, office, avatar and certification status, all as strings,
 * built either empty for the setters or all at once through the four-argument constructor.
 */
package com.quavivia.ucarmall.user.model;

public class UpdateUserInfoModel {

    private String name;
    private String office;
    private String avatar;
    /**
     * A String here, while UserModel and CompanyBean hold the same status as an int.
     */
    private String certified_status;


    public UpdateUserInfoModel() {
    }

    public UpdateUserInfoModel(String name, String office, String avatar, String certified_status) {

        this.name = name;
        this.office = office;
        this.avatar = avatar;
        this.certified_status = certified_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCertified_status() {
        return certified_status;
    }

    public void setCertified_status(String certified_status) {
        this.certified_status = certified_status;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, and a null field prints as the word null, e.g.
        // name='A', office='null'.
        return "UpdateUserInfoModel{" +
                "name='" + name + '\'' +
                ", office='" + office + '\'' +
                ", avatar='" + avatar + '\'' +
                ", certified_status='" + certified_status + '\'' +
                '}';
    }
}
