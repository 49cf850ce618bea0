package com.quavivia.ucarmall.searchcarsource.carseries.protocol;

import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;

import java.io.Serializable;
import java.util.List;

/**
 * Series list plus the data version the loader compares against the stored one.
 */
public class CarSerieResponse implements Serializable {

    /**
     * Null until setList is called, so a response built without a list has none to iterate.
     */
    private List<CarSerieBean> list;
    /**
     * Compared to the stored series version to decide between cache and network data.
     */
    private int version;

    public List<CarSerieBean> getList() {
        return list;
    }

    public int getVersion() {
        return version;
    }

    public void setList(List<CarSerieBean> list) {
        this.list = list;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
