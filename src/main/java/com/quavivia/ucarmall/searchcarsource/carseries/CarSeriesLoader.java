/*
 * Loads car series for one brand, from the network or from a local series cache, and hands them to
 * the caller's RequestCallback. load saves the options, callback and brand id in fields and picks
 * a path. A network reply whose version equals the stored one falls back to the cache, while any
 * other version is filtered by brand for the caller and replaces the cache. The loaded flag and
 * series data version on CarSourceSearchManager decide later paths.
 */
package com.quavivia.ucarmall.searchcarsource.carseries;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;
import com.quavivia.ucarmall.searchcarsource.carseries.protocol.CarSerieResponse;
import com.quavivia.ucarmall.storage.greendao.DaoCallbacks;
import com.quavivia.ucarmall.storage.greendao.serie.SerieCache;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesLoader implements AppModule {

    private SerieCache dao = new SerieCache();
    private RequestOptions options;
    private RequestCallback callback;
    /**
     * Latest parsed reply; the cache callbacks read its list and version when they fire.
     */
    private CarSerieResponse cachedResponse;
    /**
     * Replaced on each load call and read later by the asynchronous callbacks.
     */
    private int brandId;

    private void handleResponse(CarSerieResponse response) {
        CarSerieResponse filteredResponse = new CarSerieResponse();

        List<CarSerieBean> list = new ArrayList<>();
        // Only the brand is checked: with brandId 7, beans with brand 7 reach the caller whatever
        // their series, and others are dropped.
        for (CarSerieBean bean : response.getList()) {
            if (bean.getBrand_id() == brandId)
                list.add(bean);
        }
        filteredResponse.setList(list);
        callback.onSuccess(filteredResponse);

        // The completion callback stores the full unfiltered list from cachedResponse, not the
        // filtered one.
        dao.setCompletionCallback(new DaoCallbacks.CompletionCallback() {
            @Override
            public void onFinished(boolean success) {
                dao.addSeries(cachedResponse.getList());
            }
        });
        
        dao.setFlagCallback(new DaoCallbacks.FlagCallback() {
            @Override
            public void onChanged(boolean success) {
                // Only a successful update sets the loaded flag and the new version; after a
                // failure the old version is sent again on the next request.
                if (success) {
                    CarSourceSearchManager.getInstance().setSeriesLoaded(true);
                    CarSourceSearchManager.getInstance().setSeriesDataVersion(cachedResponse.getVersion());
                }
            }
        });
        
        // Both callbacks are registered before the clear starts so they are in place whenever the
        // cache reports back.
        dao.clearSeries();
    }

    private void requestFromNetwork() {
        final RequestParams urlParams = new RequestParams();
        final int version = CarSourceSearchManager.getInstance().getSeriesDataVersion();
        // A stored version of -1 adds no version parameter.
        if (version != -1)
            urlParams.put("version", version);

        HttpRxCallback httpCallback = new HttpRxCallback(options) {
            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(Object... args) {
                cachedResponse = JSON.parseObject(((String) args[0]), CarSerieResponse.class);
                // With a stored version 4, a reply with version 4 reads the cache and a reply with
                // 5 goes through handleResponse.
                if (cachedResponse.getVersion() == version) {
                    loadFromDatabase();
                } else {
                    handleResponse(cachedResponse);
                }
            }
        };
        callback.setHttpRxCallback(httpCallback);
        new UcarHttpClient(options).getBigData(CarSourceSearchManager.SERIES_URL, urlParams.getSignParams(), httpCallback);
    }

    private void loadFromDatabase() {
        dao.setListCallback(new DaoCallbacks.ListCallback<CarSerieBean>() {
            @Override
            public void onLoaded(List<CarSerieBean> list) {
                // This response has only the list; its version keeps the default 0, and
                // setSeriesLoaded(true) runs after the caller is notified.
                CarSerieResponse response = new CarSerieResponse();
                response.setList(list);
                callback.onSuccess(response);
                CarSourceSearchManager.getInstance().setSeriesLoaded(true);
                if (options.isEnabled()) {
                    if (options.getDialogController() != null) {
                        options.getDialogController().dismissLoading();
                    }
                }
            }
        });
        // Dialog shown only when options.isEnabled() is true and a dialog controller is present; the
        // same check guards dismissal.
        if (options.isEnabled()) {
            if (options.getDialogController() != null) {
                options.getDialogController().showLoadingWithLock("getcarbrands");
            }
        }
        dao.loadSeries(brandId);
    }

    @Override
    public boolean install(Application application) {
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void load(RequestOptions options, boolean forceRefresh, int brandId, RequestCallback callback) {
        this.options = options;
        this.callback = callback;
        this.brandId = brandId;
        // forceRefresh starts only the request, whatever the loaded flag says.
        if (forceRefresh) {
            requestFromNetwork();
            return;
        }

        if (!CarSourceSearchManager.getInstance().isSeriesLoaded())
            requestFromNetwork();
        else
            loadFromDatabase();
    }
}
