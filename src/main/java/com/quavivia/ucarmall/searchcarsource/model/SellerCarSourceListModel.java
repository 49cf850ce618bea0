/*
 * Wraps a list of SellerCarSourceModel summaries; the list is stored and returned by reference,
 * never copied, and stays null after the no-argument constructor.
 */
package com.quavivia.ucarmall.searchcarsource.model;

import java.util.List;

public class SellerCarSourceListModel {
    private List<SellerCarSourceModel> list;

    public SellerCarSourceListModel() {
    }

    public SellerCarSourceListModel(List<SellerCarSourceModel> list) {
        this.list = list;
    }

    public List<SellerCarSourceModel> getList() {
        return this.list;
    }

    public void setList(List<SellerCarSourceModel> list) {
        this.list = list;
    }
}
