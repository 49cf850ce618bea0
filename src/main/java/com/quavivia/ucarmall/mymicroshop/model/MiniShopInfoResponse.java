/*
 * Holds a mini shop's details as read from or written to JSON by fastjson. Each annotated field is
 * bound to the snake_case key in its @JSONField name, so the JSON keys, not the Java names, set
 * the wire format. It is a plain Serializable bean with one getter and one setter per field and no
 * logic beyond toString.
 */
package com.quavivia.ucarmall.mymicroshop.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MiniShopInfoResponse implements Serializable {
    /**
     * If the JSON has no mini_shop_id key, fastjson leaves this null; no getter in this class
     * supplies a default for a missing value.
     */
    @JSONField(name = "mini_shop_id")
    private String id;
    @JSONField(name = "mini_shop_qrcode")
    private String qrcode;
    @JSONField(name = "mini_shop_name")
    private String name;
    @JSONField(name = "mini_shop_avatar_url")
    private String avator;
    @JSONField(name ="mini_shop_bg_url")
    private String bgUrl;
    private String ercodeImage;
    /**
     * The five weixin_small_program_ fields are read and written by fastjson like the shop fields,
     * but toString does not include them.
     */
    @JSONField(name = "weixin_small_program_id")
    private String weixinSmallProgramId;
    @JSONField(name = "weixin_small_program_desc")
    private String weixinSmallProgramDesc;
    @JSONField(name = "weixin_small_program_image")
    private String weixinSmallProgramImage;
    @JSONField(name = "weixin_small_program_page")
    private String weixinSmallProgramPage;
    @JSONField(name = "weixin_small_program_title")
    private String weixinSmallProgramTitle;


    public String getAvator() {
        return avator;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getErcodeImage() {
        return ercodeImage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getWeixinSmallProgramDesc() {
        return weixinSmallProgramDesc;
    }

    public String getWeixinSmallProgramId() {
        return weixinSmallProgramId;
    }

    public String getWeixinSmallProgramImage() {
        return weixinSmallProgramImage;
    }

    public String getWeixinSmallProgramPage() {
        return weixinSmallProgramPage;
    }

    public String getWeixinSmallProgramTitle() {
        return weixinSmallProgramTitle;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setErcodeImage(String ercodeImage) {
        this.ercodeImage = ercodeImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setWeixinSmallProgramDesc(String weixinSmallProgramDesc) {
        this.weixinSmallProgramDesc = weixinSmallProgramDesc;
    }

    public void setWeixinSmallProgramId(String weixinSmallProgramId) {
        this.weixinSmallProgramId = weixinSmallProgramId;
    }

    public void setWeixinSmallProgramImage(String weixinSmallProgramImage) {
        this.weixinSmallProgramImage = weixinSmallProgramImage;
    }

    public void setWeixinSmallProgramPage(String weixinSmallProgramPage) {
        this.weixinSmallProgramPage = weixinSmallProgramPage;
    }

    public void setWeixinSmallProgramTitle(String weixinSmallProgramTitle) {
        this.weixinSmallProgramTitle = weixinSmallProgramTitle;
    }

    /**
     * Prints only id, qrcode, name, avator and bgUrl; ercodeImage and the weixinSmallProgram
     * fields are left out, so logged output will not show them.
     */
    @Override
    public String toString() {
        return "MiniShopInfoResponse{" +
                "id='" + id + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", name='" + name + '\'' +
                ", avator='" + avator + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                '}';
    }
}
