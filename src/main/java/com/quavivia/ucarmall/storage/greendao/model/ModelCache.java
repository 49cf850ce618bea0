package com.quavivia.ucarmall.storage.greendao.model;

import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;
import com.quavivia.ucarmall.storage.greendao.DaoRepository;
import com.quavivia.ucarmall.storage.greendao.db.CarModelBeanDao;

import java.util.List;

/**
 * Local copy of all models. clearModels reports to the completion callback, addModels to the flag
 * callback and loadModels (one brand and series) to the list callback, all on the main thread.
 */
public class ModelCache extends DaoRepository<CarModelBean> {

    public void clearModels() {
        // The result reaches the completion callback, not the caller.
        deleteAll(CarModelBean.class);
    }

    public void addModels(List<CarModelBean> models) {
        saveAll(models);
    }

    /**
     * Both conditions must hold, so only models of that series under that brand are loaded; the
     * list arrives through the list callback.
     */
    public void loadModels(int brandId, int seriesId) {
        loadAllWithCallback(CarModelBean.class, session.queryBuilder(CarModelBean.class)
                .where(CarModelBeanDao.Properties.Brand_id.eq(brandId),
                        CarModelBeanDao.Properties.Series_id.eq(seriesId))
                .build());
    }
}
