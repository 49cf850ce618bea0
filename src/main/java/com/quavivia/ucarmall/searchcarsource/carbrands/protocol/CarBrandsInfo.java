/*
 * Serializable holder for brand data: a version number, a list of hot brands and the full brand
 * list.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands.protocol;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;

import java.io.Serializable;
import java.util.List;

public class CarBrandsInfo  implements Serializable {

    private int version;//品牌数据版本号
    private List<CarBrandBean> hots;
    private List<CarBrandBean> list;

    /**
     * With this constructor version stays 0 and both lists stay null until their setters run.
     */
    public CarBrandsInfo() {
    }

    /**
     * Stores the given lists as passed, without copying, so later changes to them are seen here.
     */
    public CarBrandsInfo(int version, List<CarBrandBean> hots, List<CarBrandBean> list) {
        this.version = version;
        this.hots = hots;
        this.list = list;
    }


    public List<CarBrandBean> getHots() {
        return hots;
    }

    public List<CarBrandBean> getList() {
        return list;
    }
    
    public int getVersion() {
        return version;
    }
    
    public void setHots(List<CarBrandBean> hots) {
        this.hots = hots;
    }
    
    public void setList(List<CarBrandBean> list) {
        this.list = list;
    }
    
    public void setVersion(int version) {
        this.version = version;
    }
}
