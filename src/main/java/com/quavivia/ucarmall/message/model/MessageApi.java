/*
 * Holds the endpoint URLs of the message service and a lazily created shared instance that
 * implements MessageCallback; the callback methods take their arguments without acting on them,
 * and getUnreadCount returns 0 whatever has happened before.
 */
package com.quavivia.ucarmall.message.model;

import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.message.MessageCallback;

/**
 * 消息model接口实现类
 */
public class MessageApi implements MessageCallback {

    public static final String orderMessageListUrl = ApiConfig.BASE_URL + "/messages/orderMessageList"; //获取消息列表
    public static final String haveReadUrl = ApiConfig.BASE_URL + "/messages/haveRead";//消息阅读的
    public static final String unreadQuantityUrl = ApiConfig.BASE_URL + "/messages/unreadQuantity";//获取未阅读消息数


    /**
     * volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees a fully constructed object, not one still being built by another thread.
     */
    private static volatile MessageApi instance = null;

    public static MessageApi getInstance() {
        if (instance == null) {
            synchronized (MessageApi.class) {
                if (instance == null) {
                    instance = new MessageApi();
                }
            }
        }
        return instance;
    }

    /**
     * 当有新的订单状态信息推送
     */
    @Override
    public void onOrderStatus(String orderId, String orderStatus) {

    }

    @Override
    public void onMessageType(String type) {

    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    @Override
    public void onMessageRead(String messageId) {

    }
}
