/*
 * Carries only a mini shop id, bound by fastjson to the JSON key mini_shop_id, as a Serializable
 * bean with one getter and one setter.
 */
package com.quavivia.ucarmall.mymicroshop.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MiniShopResponse implements Serializable {
    @JSONField(name ="mini_shop_id")
    private String miniShopId;

    public String getMiniShopId() {
        return miniShopId;
    }

    public void setMiniShopId(String miniShopId) {
        this.miniShopId = miniShopId;
    }
}
