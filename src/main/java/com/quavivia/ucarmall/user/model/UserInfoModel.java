/*
 * Pairs a UserModel with a CompanyBean as one serializable user-info result, shaped like the
 * sample object in the comment below.
 */
package com.quavivia.ucarmall.user.model;

import java.io.Serializable;

public class UserInfoModel implements Serializable {

    /**
     * user : {"name":"某公司","office":"销售","uid":123,"business_card":"名片","id_card_front":"身份证正面","certified_status":2,"id_card_negative":"身份证反面","seller_order_quantity":0,"buyer_order_quantity":12}
     * company : {"business_license":"对公企业营业执照或个体营业执照或个人代理委托书","certified_status":1,"credit_code":"信用代码","id_card_front":"身份证正面","id_card_negative":"身份证反面","name":"大标题"}
     */

    private UserModel user;
    /**
     * Either half may be null; WorkbenchFragment.refreshViews checks user and company separately
     * and draws a missing company the same as an uncertified one.
     */
    private CompanyBean company;

    public UserInfoModel() {
    }

    public UserInfoModel(UserModel user, CompanyBean company) {
        this.user = user;
        this.company = company;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public UserModel getUser() {
        return user;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

}
