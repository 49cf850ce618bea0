/*
 * Holds one user's profile, certification status, order counts, mini shop id, token and a login
 * flag as a serializable bean, with one getter and one setter per field. Most field names match
 * the keys of the sample in the comment below, and miniShopId is mapped to its key through
 * fastjson's JSONField. WorkbenchFragment reads it to fill the header, certification badges and
 * order counts, and to choose between opening or creating the mini shop.
 */
package com.quavivia.ucarmall.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserModel implements Serializable {

    /**
     * name : 某公司
     * office : 销售
     * uid : 123
     * business_card : 名片
     * id_card_front : 身份证正面
     * certified_status : 2
     * id_card_negative : 身份证反面
     * seller_order_quantity : 0
     * buyer_order_quantity : 12
     */

    private String avatar;
    private String name;
    private String office;
    private String phone;
    private String uid;
    private String business_card;
    private String id_card_front;
    /**
     * WorkbenchFragment compares it against 1 to 4: only 2 shows the real name and office and
     * unlocks company certification, 4 shows the in-progress label, and 1 or 3 allow starting
     * personal certification.
     */
    private int certified_status;
    private String id_card_negative;
    /**
     * Shown on the workbench as a badge: 0 or less gives empty text, 1 to 99 give e.g. (12),
     * anything above 99 gives (99+).
     */
    private int seller_order_quantity;
    private int buyer_order_quantity;
    /**
     * Maps the JSON key mini_shop_id onto the camelCase field; an empty value or "0" makes the
     * workbench open the shop-creation flow instead of a shop.
     */
    @JSONField(name = "mini_shop_id")
    private String miniShopId;
    private String token;
    /**
     * Starts false; when the user-info request fails, WorkbenchFragment draws the cached user only
     * if this flag is true.
     */
    private boolean islogin = false;
    public String getAvatar() {
        return avatar;
    }

    public String getBusiness_card() {
        return business_card;
    }

    public int getBuyer_order_quantity() {
        return buyer_order_quantity;
    }

    public int getCertified_status() {
        return certified_status;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public String getId_card_negative() {
        return id_card_negative;
    }

    public String getMiniShopId() {
        return miniShopId;
    }

    public String getName() {
        return name;
    }

    public String getOffice() {
        return office;
    }

    public String getPhone() {
        return phone;
    }

    public int getSeller_order_quantity() {
        return seller_order_quantity;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public boolean isIslogin() {
        return islogin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBusiness_card(String business_card) {
        this.business_card = business_card;
    }

    public void setBuyer_order_quantity(int buyer_order_quantity) {
        this.buyer_order_quantity = buyer_order_quantity;
    }

    public void setCertified_status(int certified_status) {
        this.certified_status = certified_status;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public void setId_card_negative(String id_card_negative) {
        this.id_card_negative = id_card_negative;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public void setMiniShopId(String miniShopId) {
        this.miniShopId = miniShopId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSeller_order_quantity(int seller_order_quantity) {
        this.seller_order_quantity = seller_order_quantity;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
