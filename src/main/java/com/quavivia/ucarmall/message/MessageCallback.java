/*
 * Declares callbacks for the unread count and per-order status, type and read events.
 */
package com.quavivia.ucarmall.message;

public interface MessageCallback {
    int getUnreadCount();
    void onOrderStatus(String orderId, String orderStatus);
    void onMessageType(String orderId);
    void onMessageRead(String orderId);
}
