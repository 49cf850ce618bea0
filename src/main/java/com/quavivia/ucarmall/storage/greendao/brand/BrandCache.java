package com.quavivia.ucarmall.storage.greendao.brand;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.storage.greendao.DaoRepository;

import java.util.List;

/**
 * Local copy of the brand list. clearBrands reports to the completion callback, addBrands to the
 * flag callback and loadAllBrands to the list callback, all on the main thread.
 */
public class BrandCache extends DaoRepository<CarBrandBean> {

    public void clearBrands() {
        // The result reaches the completion callback, not the caller.
        deleteAll(CarBrandBean.class);
    }

    public void addBrands(List<CarBrandBean> brands) {
        saveAll(brands);
    }

    public void loadAllBrands() {
        // Passes no query, unlike ModelCache and SerieCache, which filter by brand.
        loadAllWithCallback(CarBrandBean.class, null);
    }
}
