package com.quavivia.ucarmall.order.model;

/**
 * Result of "/order/create": the id of the new order.
 */
public class OrderCreateBean {

    /**
     * The property name order_id matches the response key, so renaming it stops the value from
     * being filled.
     */
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
