/*
 * Holds one company certification record as a serializable bean: license, credit code, two
 * identity-card values, a display name and an integer certification status, each with a plain
 * getter and setter. Field names match the snake_case keys of the sample company object in
 * UserInfoModel's comment, and the bean travels inside UserInfoModel.
 */
package com.quavivia.ucarmall.user.model;

import java.io.Serializable;

public class CompanyBean implements Serializable {


    /**
     * business_license : 对公企业营业执照或个体营业执照或个人代理委托书
     * certified_status : 1
     * credit_code : 信用代码
     * id_card_front : 身份证正面
     * id_card_negative : 身份证反面
     * name : 大标题
     */

    private String business_license;
    /**
     * WorkbenchFragment reads only this field: 2 shows the certified icon, 4 swaps in the
     * in-progress label, and 1 or 3 let the user start company certification.
     */
    private int certified_status;
    private String credit_code;
    private String id_card_front;
    private String id_card_negative;
    private String name;

    public String getBusiness_license() {
        return business_license;
    }

    public int getCertified_status() {
        return certified_status;
    }

    public String getCredit_code() {
        return credit_code;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public String getId_card_negative() {
        return id_card_negative;
    }

    public String getName() {
        return name;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public void setCertified_status(int certified_status) {
        this.certified_status = certified_status;
    }

    public void setCredit_code(String credit_code) {
        this.credit_code = credit_code;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public void setId_card_negative(String id_card_negative) {
        this.id_card_negative = id_card_negative;
    }

    public void setName(String name) {
        this.name = name;
    }
}
