/*
 * Serializable holder for a brand list and a list of integer hots; unlike CarBrandsInfo its hots
 * are plain integers, not brand beans, and both lists stay null until set.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands.protocol;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;

import java.io.Serializable;
import java.util.List;

public final class CarBrandsCallbackInfo implements Serializable{

    private List<Integer> hots;
    private List<CarBrandBean> list;


    public List<Integer> getHots() {
        return hots;
    }

    public List<CarBrandBean> getList() {
        return list;
    }

    public void setHots(List<Integer> hots) {
        this.hots = hots;
    }

    public void setList(List<CarBrandBean> list) {
        this.list = list;
    }
}
