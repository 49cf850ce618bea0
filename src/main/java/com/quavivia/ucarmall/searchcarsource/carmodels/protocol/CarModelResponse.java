/*
 * Serializable reply holding a model list and a data version; CarModelLoader compares the version
 * with the stored one, and it stays 0 when only the list is set.
 */
package com.quavivia.ucarmall.searchcarsource.carmodels.protocol;

import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;

import java.io.Serializable;
import java.util.List;

public class CarModelResponse implements Serializable {

    private List<CarModelBean> list;
    private int version;

    public List<CarModelBean> getList() {
        return list;
    }

    public int getVersion() {
        return version;
    }

    public void setList(List<CarModelBean> list) {
        this.list = list;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
