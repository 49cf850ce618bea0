/*
 * Runs Retrofit requests and feeds each JSON result to a JsonObserver, driving loading UI from the
 * RequestOptions given at construction. Each public execute method picks an ApiService call: GET
 * with or without a query, form POST, or multipart upload. It then hands the Observable to
 * subscribeWithCallback, which adds threading, the loading handler and dialog hooks and an
 * optional lifecycle transformer, then subscribes. Plain requests use the quick Retrofit provider
 * and uploads use the standard provider.
 */
package com.quavivia.ucarmall.framework.network.imitateasynchttp;

import com.alibaba.fastjson.JSONObject;
import com.quavivia.ucarmall.framework.network.ApiService;
import com.quavivia.ucarmall.framework.network.loading.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class RequestExecutor {

    /**
     * Written in each doOnSubscribe hook and passed to the loading handler at start and after
     * termination. A second request through the same executor replaces it, so an earlier request's
     * end hooks then receive the later request's disposable.
     */
    private Disposable disposable;
    private RequestOptions options;

    public RequestExecutor(RequestOptions options) {
        this.options = options;
    }

    public void execute(String path, JsonObserver jsonObserver) {
        subscribeWithCallback(fetchJson(path), jsonObserver);
    }
    /**
     * paramsMap is sent as the query string of a GET through getJsonWithQuery.
     */
    public void executeWithParams(String path, Map paramsMap, JsonObserver jsonObserver) {
        subscribeWithCallback(fetchJsonWithParams(path, paramsMap), jsonObserver);
    }

    public void executeMultipart(String path, Map<String,String> strParamsMap, Map<String,RequestBody> bodyParts, JsonObserver jsonObserver) {
        // A null field map returns without sending anything, and the observer gets no callback at
        // all.
        if (strParamsMap == null) {
            return;
        }
        Map<String, RequestBody> paramsMap = new HashMap<String, RequestBody>();
        Set<Map.Entry<String, String>> strParamsSet = strParamsMap.entrySet();
        for (Map.Entry<String, String> entry : strParamsSet) {
            // A null media type leaves each text field without a Content-Type of its own.
            paramsMap.put(entry.getKey(), RequestBody.create(null, entry.getValue()));
        }
        // One slot per file part. A null bodyParts throws NullPointerException here.
        MultipartBody.Part[] requestParts = new MultipartBody.Part[bodyParts.size()];
        int i = 0;
        Set<Map.Entry<String, RequestBody>> parts = bodyParts.entrySet();
        for (Map.Entry<String, RequestBody> entry : parts) {
            String key = entry.getKey();
            // The map key serves as both form field name and file name, so an entry "avatar" is
            // sent as name="avatar"; filename="avatar". i ends equal to the number of file parts.
            requestParts[i++] = MultipartBody.Part.createFormData(key, key, entry.getValue());
        }
        Observable<JSONObject> request = null;
        // No files is sent as a plain form post, one file as multipart with the fields as parts,
        // and more files as one multipart body holding the fields and every file.
        switch (i) {
            case 0: {
                // 纯表单的
                subscribeWithCallback(postJsonWithParams(path, strParamsMap), jsonObserver);
                return;
            }
            case 1: {
                // A single file goes through the upload service, with the text fields sent as
                // separately keyed RequestBody parts.
                request = uploadMultipart(path, paramsMap, requestParts[0]);
                break;
            }
            default: {
                // Text fields are added first, then the file parts in the order bodyParts iterated
                // them.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : strParamsSet) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                for (MultipartBody.Part part : requestParts) {
                    builder.addPart(part);
                }
                request = getUploadService().postBody(path, builder.build());
                break;
            }
        }

        subscribeWithCallback(request, jsonObserver);
    }

    /**
     * Sends paramsMap as the fields of a POST through postJsonFields on the default service.
     */
    public void executePost(String path, Map paramsMap, JsonObserver jsonObserver) {
        subscribeWithCallback(postJsonWithParams(path, paramsMap), jsonObserver);
    }

    /**
     * Four branches, chosen by options.isEnabled() and by whether a lifecycle provider is set,
     * build nearly the same chain. Only the branch with enabled options and a lifecycle provider
     * observes results on the Android main thread. The other three deliver onNext and onError on
     * an io thread. Only the branches with a provider compose its bindToLifecycle transformer,
     * just before subscribing. Nothing is sent until subscribe runs at the end of each chain.
     */
    private void subscribeWithCallback(Observable<JSONObject> request, JsonObserver jsonObserver) {
        if (options.isEnabled()) {
            if (options.getTransformerProvider() != null) {
                // The first subscribeOn(io) decides where the request runs. The later
                // subscribeOn(mainThread) does not move the request, but it makes the subscription
                // happen on the main thread. The doOnSubscribe hook, which starts the loading
                // handler and shows the dialog, therefore runs there too.
                request.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) throws Exception {
                                // Stored before the handler sees it, so that the after-terminate
                                // hook passes the same disposable.
                                disposable = d;
                                if (options.getLoadingHandler() != null) {
                                    options.getLoadingHandler().onStartWith(options.getData(),
                                            disposable);
                                }
                                if (options.getDialogController() != null) {
                                    options.getDialogController().showLoadingWithCallback(
                                            options.getLoadingHandler(),
                                            options.getData());
                                }
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> {
                            // This doAfterTerminate body runs after onComplete or onError has
                            // reached the observer, so both success and failure call onErrorWith
                            // and dismiss the dialog. RxJava does not run it when the subscription
                            // is disposed, so a cancelled request skips these hooks.
                            if (options.getLoadingHandler() != null)
                            {
                                options.getLoadingHandler().onErrorWith(options.getData(),
                                        disposable);
                            }
                            if (options.getDialogController() != null)
                            {
                                options.getDialogController().dismissLoading();
                            }
                        })
                        .compose(options.getTransformerProvider().bindToLifecycle())
                        .subscribe(jsonObserver);
            } else {
                request.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) throws Exception {
                                // Without a later subscribeOn(mainThread), this hook runs on the
                                // thread that called the execute method, and loading UI is touched
                                // from there.
                                disposable = d;
                                if (options.getLoadingHandler() != null) {
                                    options.getLoadingHandler().onStartWith(options.getData(),
                                            disposable);
                                }
                                if (options.getDialogController() != null) {
                                    options.getDialogController().
                                            showLoadingWithCallback(
                                            options.getLoadingHandler(), options.getData());
                                }
                            }
                        }).observeOn(Schedulers.io())
                        .doAfterTerminate(() -> {
                            if (options.getLoadingHandler() != null)
                            {
                                options.getLoadingHandler().onErrorWith(options.getData(),
                                        disposable);
                            }
                            if (options.getDialogController() != null)
                            {
                                options.getDialogController().dismissLoading();
                            }
                        })
                        .subscribe(jsonObserver);
            }
        } else {
            if (options.getTransformerProvider() != null) {
                // Same as the enabled branch with a lifecycle provider, except that results are
                // observed on an io thread and the subscription happens on the calling thread.
                request.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) throws Exception {
                                disposable = d;
                                if (options.getLoadingHandler() != null) {
                                    options.getLoadingHandler().onStartWith(options.getData(),
                                            disposable);
                                }
                                if (options.getDialogController() != null) {
                                    options.getDialogController().
                                            showLoadingWithCallback(
                                                    options.getLoadingHandler(), options.getData());
                                }
                            }
                        })
                        .observeOn(Schedulers.io())
                        .doAfterTerminate(() -> {
                            if (options.getLoadingHandler() != null)
                            {
                                options.getLoadingHandler().onErrorWith(options.getData(),
                                        disposable);
                            }
                            if (options.getDialogController() != null)
                            {
                                options.getDialogController().dismissLoading();
                            }
                        })
                        .compose(options.getTransformerProvider().bindToLifecycle())
                        .subscribe(jsonObserver);
            } else {
                // Identical to the enabled branch without a lifecycle provider; the enabled flag
                // changes behaviour only when a provider is set.
                request.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) throws Exception {
                                disposable = d;
                                if (options.getLoadingHandler() != null) {
                                    options.getLoadingHandler().onStartWith(options.getData(),
                                            disposable);
                                }
                                if (options.getDialogController() != null) {
                                    options.getDialogController().
                                            showLoadingWithCallback(
                                                    options.getLoadingHandler(), options.getData());
                                }
                            }
                        }).observeOn(Schedulers.io())
                        .doAfterTerminate(() -> {
                            if (options.getLoadingHandler() != null)
                            {
                                options.getLoadingHandler().onErrorWith(options.getData(),
                                        disposable);
                            }
                            if (options.getDialogController() != null)
                            {
                                options.getDialogController().dismissLoading();
                            }
                        })
                        .subscribe(jsonObserver);
            }
        }

    }

    private Observable<JSONObject> fetchJson(String path) {
        return getDefaultService().getJson(path);
    }

    private Observable<JSONObject> fetchJsonWithParams(String path, Map paramsMap) {
        return getDefaultService().getJsonWithQuery(path, paramsMap);
    }

    private Observable<JSONObject> fetchJsonWithHeaders(String path, Map paramsMap, Map headersMap) {
        return getDefaultService().getJsonWithQueryAndHeaders(path, paramsMap, headersMap);
    }

    private Observable<JSONObject> uploadMultipart(String path, Map<String, RequestBody> paramsMap, MultipartBody.Part file) {
        return getUploadService().uploadMultipart(path, paramsMap, file);
    }

    private Observable<JSONObject> postJson(String path) {
        return getDefaultService().postJson(path);
    }

    private Observable<JSONObject> postJsonBody(String path, MultipartBody body) {
        return getDefaultService().postBody(path, body);
    }

    private Observable<JSONObject> postJsonWithParams(String path, Map paramsMap) {
        return getDefaultService().postJsonFields(path, paramsMap);
    }

    private Observable<JSONObject> postJsonWithHeaders(String path, Map paramsMap, Map headersMap) {
        return getDefaultService().postJsonFieldsWithHeaders(path, paramsMap, headersMap);
    }

    private Retrofit getDefaultRetrofit() {
        return RetrofitFactory.createQuickProvider().getRetrofit();
    }

    private Retrofit getUploadRetrofit() {
        return RetrofitFactory.createStandardProvider().getRetrofit();
    }

    /**
     * Each call gets the Retrofit instance from RetrofitFactory and creates an ApiService proxy
     * from it.
     */
    private ApiService getDefaultService() {
        return getDefaultRetrofit().create(ApiService.class);
    }

    private ApiService getUploadService() {
        return getUploadRetrofit().create(ApiService.class);
    }
}
