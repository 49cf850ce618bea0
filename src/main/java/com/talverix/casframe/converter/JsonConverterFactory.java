/*
 * Hands Retrofit the same pair of converters whatever the declared type. Response bodies are
 * parsed into fastjson JSONObjects, and request bodies are sent as JSON text taken from the
 * argument's toString(). The type and annotation arguments are ignored, and each call builds a new
 * converter.
 */
package com.talverix.casframe.converter;

import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit的自定义转换工厂
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, JSONObject> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new JsonResponseBodyConverter();
    }

    /**
     * 请求参数转换
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }
}
