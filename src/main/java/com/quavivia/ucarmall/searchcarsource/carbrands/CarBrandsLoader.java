/*
 * Loads the car brand list from the server or from the local BrandCache and hands it to a
 * RequestCallback as a CarBrandsCallbackInfo. loadBrands stores the options and callback in fields
 * and then picks a path: a forced refresh or an unset loaded flag in CarSourceSearchManager goes
 * to requestBrands, and otherwise loadCachedBrands reads the cache. A server reply whose version
 * equals the cached one also falls back to the cache. A reply with a new version is delivered at
 * once and then written over the cache, after which the manager's loaded flag, version and hot ids
 * are updated. The parsed reply lives in brandsInfo only until that write succeeds.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.searchcarsource.carbrands.protocol.CarBrandsCallbackInfo;
import com.quavivia.ucarmall.searchcarsource.carbrands.protocol.CarBrandsInfo;
import com.quavivia.ucarmall.storage.greendao.DaoCallbacks;
import com.quavivia.ucarmall.storage.greendao.brand.BrandCache;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsLoader implements AppModule {

    private BrandCache brandCache;
    /**
     * Parsed server reply, kept from the response until the cache rewrite succeeds because the
     * cache callbacks read it; clearBrandsInfo empties it and sets it to null.
     */
    private CarBrandsInfo brandsInfo;
    /**
     * Both fields are replaced on every loadBrands call and read later by the asynchronous HTTP
     * and cache callbacks, so they always belong to the latest call.
     */
    private RequestOptions options;
    private RequestCallback callback;

    public CarBrandsLoader() {
        brandCache = new BrandCache();
    }

    /**
     * When forceRefresh is true only the server request starts, whatever the loaded flag says.
     */
    public void loadBrands(RequestOptions options, boolean forceRefresh, RequestCallback callback) {
        this.options = options;
        this.callback = callback;

        // A forced refresh still sends the cached version, so a reply with an unchanged version is
        // served from the cache.
        if (forceRefresh) {
            requestBrands();
            return;
        }

        // 品牌还没缓存，从服务器加载
        if (!CarSourceSearchManager.getInstance().isBrandsLoaded()) {
            requestBrands();
            return;
        }

        // 加载缓存
        loadCachedBrands();
    }

    /**
     * Calls back before touching the cache, then rewrites it: clearBrands runs first and its
     * completion callback adds the new list. Both cache callbacks are set before clearBrands so
     * they are in place when it reports back.
     */
    private void deliverBrands(CarBrandsInfo data) {
        CarBrandsCallbackInfo brandsCallbackInfo = new CarBrandsCallbackInfo();
        // A copy: clearBrandsInfo empties the response's list once the cache has it.
        brandsCallbackInfo.setList(new ArrayList<>(data.getList()));
        brandsCallbackInfo.setHots(extractBrandIds(data.getHots()));

        callback.onSuccess(brandsCallbackInfo);

        brandCache.setCompletionCallback(new DaoCallbacks.CompletionCallback() {
            @Override
            public void onFinished(boolean success) {
                // Adds the stored reply's list whatever the success flag reports.
                brandCache.addBrands(brandsInfo.getList());
            }
        });

        brandCache.setFlagCallback(new DaoCallbacks.FlagCallback() {
            @Override
            public void onChanged(boolean success) {
                // Only a successful write updates the loaded flag, version and hot ids and
                // releases the reply.
                if (success) {
                    CarSourceSearchManager.getInstance().setBrandsLoaded(true);
                    CarSourceSearchManager.getInstance().setBrandsDataVersion(brandsInfo.getVersion());
                    CarSourceSearchManager.getInstance().setBrandHotIds(extractBrandIds(brandsInfo.getHots()));

                    clearBrandsInfo();
                }
            }
        });

        brandCache.clearBrands();
    }

    private void requestBrands() {
        RequestParams requestParams = new RequestParams();

        // Final so the anonymous callback can compare it with the reply's version; -1 means no
        // version is stored, and the parameter is then left out.
        final int cachedVersion = CarSourceSearchManager.getInstance().getBrandsDataVersion();
        if (cachedVersion != -1) {
            requestParams.put("version", cachedVersion);
        }

        HttpRxCallback httpRxCallback = new HttpRxCallback(options) {

            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(Object... data) {

                // data[0] is taken as the JSON body string.
                brandsInfo = JSON.parseObject((String) data[0], CarBrandsInfo.class);

                int version = brandsInfo.getVersion();
                // An equal version means the cache is current, so the parsed reply is dropped and
                // the cached list is served. Example: cached 12 and reply 12 go to the cache;
                // reply 13 goes to deliverBrands.
                if (version == cachedVersion) {
                    clearBrandsInfo();
                    loadCachedBrands();
                } else {
                    deliverBrands(brandsInfo);
                }
            }
        };
        // The caller's callback receives the HTTP callback before the request is sent.
        callback.setHttpRxCallback(httpRxCallback);

        UcarHttpClient client = new UcarHttpClient(options);
        client.getBigData(CarSourceSearchManager.BRANDS_URL, requestParams.getSignParams(), httpRxCallback);
    }

    /**
     * The list listener is set before loadAllBrands so the result is caught. The loading dialog
     * shown with a lock tag is dismissed inside that listener, under the same check that options
     * are enabled and a dialog controller is set.
     */
    private void loadCachedBrands() {
        brandCache.setListCallback(new DaoCallbacks.ListCallback<CarBrandBean>() {
            @Override
            public void onLoaded(List<CarBrandBean> data) {
                CarBrandsCallbackInfo brandsCallbackInfo = new CarBrandsCallbackInfo();
                brandsCallbackInfo.setList(data);
                // Hot ids come from the manager, which stores them on each successful cache write.
                brandsCallbackInfo.setHots(CarSourceSearchManager.getInstance().getBrandHotIds());

                callback.onSuccess(brandsCallbackInfo);

                CarSourceSearchManager.getInstance().setBrandsLoaded(true);

                if (options.isEnabled() && options.getDialogController() != null) {
                    options.getDialogController().dismissLoading();
                }
            }
        });

        if (options.isEnabled() && options.getDialogController() != null) {
            options.getDialogController().showLoadingWithLock("getcarbrands");
        }
        brandCache.loadAllBrands();
    }

    /**
     * Keeps the order and any duplicates; null input gives an empty list, so callers always get a
     * non-null list.
     */
    private List<Integer> extractBrandIds(List<CarBrandBean> beans) {
        List<Integer> list = new ArrayList<>();
        if (beans != null) {
            for (CarBrandBean bean : beans) {
                list.add(bean.getBrand_id());
            }
        }
        return list;
    }

    /**
     * The AppModule lifecycle hooks do nothing, and install returns false.
     */
    @Override
    public void start() {

    }

    @Override
    public boolean install(Application application) {
        return false;
    }

    @Override
    public void stop() {

    }

    /**
     * The callback info given out holds a copy of the list and ids taken from hots, so emptying
     * these lists does not change what the caller received.
     */
    private void clearBrandsInfo() {
        if (brandsInfo.getList() != null) {
            brandsInfo.getList().clear();
        }

        if (brandsInfo.getHots() != null) {
            brandsInfo.getHots().clear();
        }

        brandsInfo = null;
    }
}
