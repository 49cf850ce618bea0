/*
 * Wraps a set of car listings together with a total count, both kept as received. The total is a
 * string and is never checked against the list.
 */
package com.quavivia.ucarmall.home.protocol;

import com.quavivia.ucarmall.home.model.BuyerCarTypeModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyerCarTypeListResponse implements Serializable{
    /**
     * Kept as text, so numeric use needs parsing. Nothing ties it to list.size().
     */
    private String total;
    /**
     * Declared as ArrayList rather than List, so the constructor and setter accept only ArrayList.
     * The list is stored by reference.
     */
    private ArrayList<BuyerCarTypeModel> list;

    public BuyerCarTypeListResponse() {
    }

    public BuyerCarTypeListResponse(String total, ArrayList<BuyerCarTypeModel> list) {
        this.total = total;
        this.list = list;
    }

    public ArrayList<BuyerCarTypeModel> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public void setList(ArrayList<BuyerCarTypeModel> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
