package com.quavivia.ucarmall.storage.greendao.serie;

import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;
import com.quavivia.ucarmall.storage.greendao.DaoRepository;
import com.quavivia.ucarmall.storage.greendao.db.CarSerieBeanDao;

import java.util.List;

/**
 * Local copy of all series. clearSeries reports to the completion callback, addSeries to the flag
 * callback and loadSeries (one brand's series) to the list callback, all on the main thread.
 */
public class SerieCache extends DaoRepository<CarSerieBean> {

    public void clearSeries() {
        // The result reaches the completion callback, not the caller.
        deleteAll(CarSerieBean.class);
    }

    public void addSeries(List<CarSerieBean> series) {
        saveAll(series);
    }

    /**
     * Matches on brand only; the list arrives through the list callback, not as a return value.
     */
    public void loadSeries(int brandId) {
        loadAllWithCallback(CarSerieBean.class, session.queryBuilder(CarSerieBean.class)
                .where(CarSerieBeanDao.Properties.Brand_id.eq(brandId))
                .build());
    }
}
