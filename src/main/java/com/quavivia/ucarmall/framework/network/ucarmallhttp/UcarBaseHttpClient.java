/*
 * Gives subclasses protected request methods, each mapping one-to-one onto an ApiService call and
 * returning the Observable without subscribing, so nothing is sent until a caller subscribes.
 * Three RetrofitFactory providers back them: the quick provider for most calls, the provider named
 * default for the big-data calls, and the standard provider for postFile and postFileJson.
 * requestOptions is stored for subclasses and is not read here.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import com.alibaba.fastjson.JSONObject;
import com.quavivia.ucarmall.framework.network.ApiService;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.loading.RetrofitFactory;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * 项目中json请求基础类
 */
public class UcarBaseHttpClient {
    protected RequestOptions requestOptions;

    public UcarBaseHttpClient(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    /**
     * 获取默认retrofit请求对象
     *
     * @return
     */
    private Retrofit getDefaultRetrofit() {
        // Despite the method name, this uses the quick provider; the provider called default backs
        // getBigDataRetrofit.
        return RetrofitFactory.createQuickProvider().getRetrofit();
    }

    /**
     * 获取大数据retrofit请求对象
     *
     * @return
     */
    private Retrofit getBigDataRetrofit() {
        return RetrofitFactory.createDefaultProvider().getRetrofit();
    }

    /**
     * 获取默认retrofit请求接口对象
     *
     * @return
     */
    private ApiService getDefaultService() {
        // A new ApiService proxy is created from the Retrofit instance on every request-method
        // call.
        return getDefaultRetrofit().create(ApiService.class);
    }

    /**
     * 获取大数据retrofit请求接口对象
     */
    private ApiService getBigDataService() {
        return getBigDataRetrofit().create(ApiService.class);
    }

    /**
     * get（）请求，返回jsonObject
     *
     * @param path
     * @return
     */
    protected Observable<JSONObject> getJson(String path) {
        return getDefaultService().getJson(path);
    }

    /**
     * get（）请求string字符串
     *
     * @param path
     * @return
     */
    protected Observable<String> get(String path) {
        return getDefaultService().get(path);
    }


    /**
     * get请求走大数据接口
     *
     * @param path
     * @param fields
     * @return
     */
    protected Observable<String> getBigData(String path, Map fields) {
        // Same query GET as get(path, fields), but through the big-data Retrofit.
        return getBigDataService().getWithQuery(path, fields);
    }

    /**
     * @param path   url地址
     * @param fields 变量的参数
     * @return
     */
    protected Observable<String> get(String path, Map<String, Object> fields) {
        // fields become the query string of the GET through getWithQuery.
        return getDefaultService().getWithQuery(path, fields);
    }

    /**
     * get请求，带请求头
     *
     * @param path          url地址
     * @param queryMap      变量的参数
     * @param headers       请求头
     * @return
     */
    protected Observable<String> get(String path, Map<String, Object> queryMap, Map headers) {
        // headers is a raw Map passed with queryMap to getWithQueryAndHeaders.
        return getDefaultService().getWithQueryAndHeaders(path, queryMap, headers);
    }


    /**
     * get（）请求，返回jsonObject
     *
     * @param path
     * @param fields
     * @return
     */
    protected Observable<JSONObject> getJson(String path, Map fields) {
        return getDefaultService().getJsonWithQuery(path, fields);
    }

    /**
     * get（）请求，返回jsonObject大数据
     *
     * @param path
     * @param fields
     * @return
     */
    protected Observable<JSONObject> getJsonBigData(String path, Map fields) {
        return getBigDataService().getJsonWithQuery(path, fields);
    }


    protected Observable<JSONObject> getJson(String path, Map queryMap, Map headers) {
        return getDefaultService().getJsonWithQueryAndHeaders(path, queryMap, headers);
    }


    protected Observable<JSONObject> postJson(String path) {
        return getDefaultService().postJson(path);
    }

    /**
     * @param path
     * @param fields
     * @return
     */
    protected Observable<String> post(String path, Map<String, String> fields) {
        // Form POST through postFormFields. postJson(path, fields) sends the same kind of map
        // through postJsonFields and returns a JSONObject stream instead.
        return getDefaultService().postFormFields(path, fields);
    }


    protected Observable<String> post(String path, Map<String, Object> queryMap, Map headers) {
        return getDefaultService().postFormFieldsWithHeaders(path, queryMap, headers);
    }


    protected Observable<String> post(String path) {
        return getDefaultService().postForm(path);
    }


    protected Observable<JSONObject> postJson(String path, Map fields) {
        return getDefaultService().postJsonFields(path, fields);
    }


    protected Observable<JSONObject> postJson(String path, Map fields, Map header) {
        return getDefaultService().postJsonFieldsWithHeaders(path, fields, header);
    }

    protected Observable<JSONObject> postJsons(String path, MultipartBody requestBody) {
        // Sends a prebuilt MultipartBody through postBody on the quick-provider service.
        // RequestExecutor's multipart path uses the standard provider instead.
        return getDefaultService().postBody(path, requestBody);
    }

    protected Observable<String> postFile(String path, Map<String, String> fields) {
        // Same as post(path, fields), but on the standard-provider service used for image uploads.
        return getUploadImageService().postFormFields(path, fields);
    }
    protected Observable<JSONObject> postFileJson(String path, Map<String, String> fields) {
        return getUploadImageService().postJsonFields(path, fields);
    }
    /**
     * 获取上传图片的Retrofit对象
     *
     * @return
     */
    private Retrofit getUploadImageRetrofit() {
        // Same standard provider as RequestExecutor's upload path.
        return RetrofitFactory.createStandardProvider().getRetrofit();
    }

    /**
     * 上传图片的Retrofit对象
     *
     * @return
     */
    private ApiService getUploadImageService() {
        return getUploadImageRetrofit().create(ApiService.class);
    }
}
