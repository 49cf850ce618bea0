/*
 * Persists the search module's small data in the private SharedPreferences file SearchDataConfig:
 * one integer version each for cities, brands, series and models, plus lists of hot city and brand
 * ids. Integers go through putInt and getInt. Id lists are joined into comma-terminated strings
 * and split back into Integers. install must run before any other method, since it assigns the
 * preferences that the store methods use.
 */
package com.quavivia.ucarmall.searchcarsource;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.talverix.casframe.lifecycle.AppModule;
import com.talverix.casframe.preference.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class SearchDataPrefs extends PreferenceStore implements AppModule {
    private static final String CITIES_VERSION_KEY = "citesdataversion";
    private static final String CITIES_HOTS_KEY = "cites_hots_data";
    private static final String BRANDS_VERSION_KEY = "carbrands_data_version";
    private static final String BRANDS_HOTS_KEY = "carbrands_hots_data";
    private static final String SERIES_VERSION_KEY = "carseries_data_version";
    private static final String MODELS_VERSION_KEY = "carmodels_data_version";

    @Override public void start() {

    }

    @Override public boolean install(Application application) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = application.getSharedPreferences("SearchDataConfig", Context.MODE_PRIVATE);
        return true;
    }

    public void setCitiesDataVersion(int citiesDataVersion) {
        putInt(CITIES_VERSION_KEY, citiesDataVersion);
    }

    public void setBrandsDataVersion(int brandsDataVersion) {
        putInt(BRANDS_VERSION_KEY, brandsDataVersion);
    }

    public void setSeriesDataVersion(int seriesDataVersion) {
        putInt(SERIES_VERSION_KEY, seriesDataVersion);
    }

    public void setModelsDataVersion(int modelsDataVersion) {
        putInt(MODELS_VERSION_KEY, modelsDataVersion);
    }

    @Override public void stop() {

    }

    public int getCitiesDataVersion() {
        return getInt(CITIES_VERSION_KEY);
    }

    /**
     * Stored as comma-terminated ids, e.g. "1,2,3,".
     */
    public void saveCityHotIds(List<Integer> ids) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each id is followed by a comma, so [4, 9] becomes "4,9,"; an empty list saves an empty
        // string.
        for (Integer integer : ids) {
            stringBuilder.append(integer + ",");
        }
        putString(CITIES_HOTS_KEY, stringBuilder.toString());
    }

    public List<Integer> getCityHotIds() {
        String id = getString(CITIES_HOTS_KEY);
        // Removes the final comma, e.g. "1,2,3," becomes "1,2,3". An empty or missing value gives
        // no ids.
        String[] idsStr = TextUtils.isEmpty(id) ? new String[0] : id.substring(0, id.length() - 1).split(",");
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < idsStr.length; i++) {
            // Integer.parseInt throws NumberFormatException on any piece that is not a whole
            // number, so the stored text must keep the format written by saveCityHotIds.
            idList.add(Integer.parseInt(idsStr[i]));
        }
        return idList;
    }

    public int getBrandsDataVersion() {
        return getInt(BRANDS_VERSION_KEY);
    }

    /**
     * Same comma-terminated format as the city ids, under its own key.
     */
    public void saveBrandHotIds(List<Integer> ids) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer integer : ids) {
            stringBuilder.append(integer + ",");
        }
        putString(BRANDS_HOTS_KEY, stringBuilder.toString());
    }

    public List<Integer> getBrandHotIds() {
        String id = getString(BRANDS_HOTS_KEY);
        // The final comma is dropped before splitting, so "7,12," yields 7 and 12; an empty or
        // missing value gives an empty list.
        String[] idsStr = TextUtils.isEmpty(id) ? new String[0] : id.substring(0, id.length() - 1).split(",");
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < idsStr.length; i++) {
            idList.add(Integer.parseInt(idsStr[i]));
        }
        return idList;
    }

    public int getSeriesDataVersion() {
        return getInt(SERIES_VERSION_KEY);
    }

    public int getModelsDataVersion() {
        return getInt(MODELS_VERSION_KEY);
    }
}
