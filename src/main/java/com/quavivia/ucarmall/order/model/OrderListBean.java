package com.quavivia.ucarmall.order.model;

import java.util.List;

/**
 * Result of "/order/list": one page of orders.
 */
public class OrderListBean {

    /**
     * Has no default, so it stays null until set, unlike MessageListModel's list.
     */
    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }
}
