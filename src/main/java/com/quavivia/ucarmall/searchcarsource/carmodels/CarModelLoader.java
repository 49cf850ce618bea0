/*
 * Loads car models for one brand and series, from the network or from a local model cache, and
 * hands them to the caller's RequestCallback. load saves the options, callback and ids in fields
 * and picks a path. A network reply whose version equals the stored one falls back to the cache,
 * while any other version is filtered for the caller and replaces the cache. The loaded flag and
 * data version on CarSourceSearchManager decide later paths.
 */
package com.quavivia.ucarmall.searchcarsource.carmodels;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;
import com.quavivia.ucarmall.searchcarsource.carmodels.protocol.CarModelResponse;
import com.quavivia.ucarmall.storage.greendao.DaoCallbacks;
import com.quavivia.ucarmall.storage.greendao.model.ModelCache;

import java.util.ArrayList;
import java.util.List;

public class CarModelLoader implements AppModule {

    private ModelCache dao = new ModelCache();
    private RequestOptions options;
    private RequestCallback callback;
    /**
     * Latest parsed server reply; the dao callbacks registered in handleResponse read its list and
     * version when they fire, not the argument passed in.
     */
    private CarModelResponse cachedResponse;
    /**
     * Replaced on each load call and read later by the asynchronous callbacks.
     */
    private int brandId;
    private int seriesId;

    private void handleResponse(CarModelResponse response) {
        CarModelResponse filteredResponse = new CarModelResponse();

        List<CarModelBean> list = new ArrayList<>();
        // With brandId 3 and seriesId 12, a bean with ids 3 and 12 reaches the caller and one with
        // 3 and 13 is dropped.
        for (CarModelBean bean : response.getList()) {
            if (bean.getBrand_id() == brandId && bean.getSeries_id() == seriesId)
                list.add(bean);
        }
        filteredResponse.setList(list);
        callback.onSuccess(filteredResponse);

        // The cache gets the full unfiltered list, not the filtered one sent to the caller.
        dao.setCompletionCallback(new DaoCallbacks.CompletionCallback() {
            @Override
            public void onFinished(boolean success) {
                dao.addModels(cachedResponse.getList());
            }
        });
        
        dao.setFlagCallback(new DaoCallbacks.FlagCallback() {
            @Override
            public void onChanged(boolean success) {
                // Only a successful cache update marks the data loaded and records the new
                // version, so after a failure the old version is sent again on the next request.
                if (success) {
                    CarSourceSearchManager.getInstance().setModelsLoaded(true);
                    CarSourceSearchManager.getInstance().setModelsDataVersion(cachedResponse.getVersion());
                }
            }
        });
        
        // Both callbacks are set before the clear is started so that they are in place whenever
        // the cache reports back.
        dao.clearModels();
    }

    private void requestFromNetwork() {
        final RequestParams urlParams = new RequestParams();
        final int version = CarSourceSearchManager.getInstance().getModelsDataVersion();
        // A stored version of -1 sends no version parameter.
        if (version != -1)
            urlParams.put("version", version);

        HttpRxCallback httpCallback = new HttpRxCallback(options) {
            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(Object... args) {
                cachedResponse = JSON.parseObject(((String) args[0]), CarModelResponse.class);
                // A matching version means the cache is current: with a stored version 5, a reply
                // with version 5 reads the cache, and a reply with 6 goes through handleResponse.
                if (cachedResponse.getVersion() == version) {
                    loadFromDatabase();
                } else {
                    handleResponse(cachedResponse);
                }
            }
        };
        callback.setHttpRxCallback(httpCallback);
        new UcarHttpClient(options).getBigData(CarSourceSearchManager.MODELS_URL, urlParams.getSignParams(), httpCallback);
    }

    private void loadFromDatabase() {
        dao.setListCallback(new DaoCallbacks.ListCallback<CarModelBean>() {
            @Override
            public void onLoaded(List<CarModelBean> list) {
                // The response built from the cache has only a list; its version stays at the
                // default 0.
                CarModelResponse response = new CarModelResponse();
                response.setList(list);
                callback.onSuccess(response);
                CarSourceSearchManager.getInstance().setModelsLoaded(true);
                // The loading dialog is shown and dismissed only when options.isEnabled() is true and a
                // dialog controller exists.
                if (options.isEnabled()) {
                    if (options.getDialogController() != null) {
                        options.getDialogController().dismissLoading();
                    }
                }
            }
        });
        if (options.isEnabled()) {
            if (options.getDialogController() != null) {
                options.getDialogController().showLoadingWithLock("getcarmodels");
            }
        }
        dao.loadModels(brandId, seriesId);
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

    public void load(RequestOptions options, boolean forceRefresh, int brandId, int seriesId, RequestCallback callback) {
        this.options = options;
        this.callback = callback;
        this.brandId = brandId;
        this.seriesId = seriesId;
        // With forceRefresh true only the network request is started, whatever the loaded flag says.
        if (forceRefresh) {
            requestFromNetwork();
            return;
        }

        if (!CarSourceSearchManager.getInstance().isModelsLoaded())
            requestFromNetwork();
        else
            loadFromDatabase();
    }
}
