/*
 * Serializable holder for one message's order status, order id, time, status, message id and type,
 * all kept as strings. It can be created empty and filled through the setters, or built at once
 * through the six-argument constructor, and toString prints every field.
 */
package com.quavivia.ucarmall.message.model;

import java.io.Serializable;

/**
 * 消息实体
 */
public class MessageModel implements Serializable {
    //订单状态
    private String order_status;

    //订单id
    private String order_id;

    //消息时间
    private String date;

    //消息状态
    private String status;

    //消息id
    private String message_id;

    //消息类型
    private String type;

    /**
     * Leaves every field null so the object can be created empty and then filled through the
     * setters.
     */
    public MessageModel() {

    }

    /**
     * Arguments come in the order order_status, order_id, date, status, message_id, type, which
     * differs from the getter order. Because all six are String, swapping two of them still
     * compiles and silently stores values in the wrong fields.
     */
    public MessageModel(String order_status, String order_id, String date, String status, String message_id, String type) {
        this.order_status = order_status;
        this.order_id = order_id;
        this.date = date;
        this.status = status;
        this.message_id = message_id;
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and reads the
        // same as the text null.
        return "MessageModel{" +
                "order_status='" + order_status + '\'' +
                ", order_id='" + order_id + '\'' +
                ", date='" + date + '\'' +
                ", status='" + status + '\'' +
                ", message_id='" + message_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
