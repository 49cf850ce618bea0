/*
 * Serializable holder filled through setQuantity. Until that call, quantity is 0, the Java default
 * for an int field.
 */
package com.quavivia.ucarmall.message.model;

import java.io.Serializable;

/**
 * 未读消息数，-1或0表示没有未读消息
 */
public class MessageUnReadNumModel implements Serializable {

    private int quantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
