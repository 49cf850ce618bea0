package com.quavivia.ucarmall.storage.greendao.city;

import com.quavivia.ucarmall.searchcarsource.model.CityInfo;
import com.quavivia.ucarmall.storage.greendao.DaoRepository;

import java.util.List;

/**
 * Local copy of the city list. clearCities reports to the completion callback, addCities to the
 * flag callback and loadAllCities to the list callback, all on the main thread.
 */
public class CityCache extends DaoRepository<CityInfo> {

    public void clearCities() {
        // The result reaches the completion callback, not the caller.
        deleteAll(CityInfo.class);
    }

    public void addCities(List<CityInfo> cities) {
        saveAll(cities);
    }

    public void loadAllCities() {
        // Passes no query, unlike ModelCache and SerieCache, which filter by brand.
        loadAllWithCallback(CityInfo.class, null);
    }
}
