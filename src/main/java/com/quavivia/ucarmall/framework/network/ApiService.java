/*
 * Retrofit interface in which every method takes the full target through @Url, so one instance
 * serves any endpoint. The methods differ in the HTTP verb, where parameters go (query string,
 * url-encoded form fields, multipart parts or a prebuilt multipart body), whether extra headers
 * are sent, and whether the body comes back as a JSONObject or as a String.
 */
package com.quavivia.ucarmall.framework.network;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 通用请求接口，地址由调用方给出（绝对地址或相对BASE_URL的路径）。
 * JSONObject结果由JsonConverterFactory转换，String结果由ScalarsConverterFactory转换。
 */
public interface ApiService {

    @GET
    Observable<JSONObject> getJson(@Url String url);

    @GET
    Observable<JSONObject> getJsonWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<JSONObject> getJsonWithQueryAndHeaders(@Url String url, @QueryMap Map<String, Object> params,
                                                      @HeaderMap Map<String, Object> headers);

    /**
     * Same three GET shapes as above, but the body is returned unparsed as text.
     */
    @GET
    Observable<String> get(@Url String url);

    @GET
    Observable<String> getWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<String> getWithQueryAndHeaders(@Url String url, @QueryMap Map<String, Object> params,
                                              @HeaderMap Map<String, Object> headers);

    /**
     * POST with no request body.
     */
    @POST
    Observable<JSONObject> postJson(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<JSONObject> postJsonFields(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * Unlike postJsonFields, field and header values may be any object; each is sent as its
     * toString.
     */
    @FormUrlEncoded
    @POST
    Observable<JSONObject> postJsonFieldsWithHeaders(@Url String url, @FieldMap Map<String, Object> fields,
                                                     @HeaderMap Map<String, Object> headers);

    /**
     * The caller builds the whole multipart body, including its boundary and content type;
     * Retrofit sends it as is.
     */
    @POST
    Observable<JSONObject> postBody(@Url String url, @Body MultipartBody body);

    @POST
    Observable<String> postForm(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<String> postFormFields(@Url String url, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Observable<String> postFormFieldsWithHeaders(@Url String url, @FieldMap Map<String, Object> fields,
                                                 @HeaderMap Map<String, Object> headers);

    @Multipart
    @POST
    Observable<JSONObject> uploadMultipart(@Url String url, @PartMap Map<String, RequestBody> params,
                                           @Part MultipartBody.Part file);
}
