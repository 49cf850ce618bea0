/*
 * Serializable holder for a message list. The list starts empty rather than null, but setList
 * stores whatever it is given, including null.
 */
package com.quavivia.ucarmall.message.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListModel implements Serializable {

    private List<MessageModel> list = new ArrayList<>();

    public List<MessageModel> getList() {
        return list;
    }

    public void setList(List<MessageModel> list) {
        this.list = list;
    }
}
