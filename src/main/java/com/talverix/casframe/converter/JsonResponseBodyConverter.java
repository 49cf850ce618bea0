/*
 * Reads the whole Retrofit response body as a string and parses it as a fastjson JSONObject.
 */
package com.talverix.casframe.converter;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JsonResponseBodyConverter implements Converter<ResponseBody, JSONObject> {
    @Override
    public JSONObject convert(ResponseBody value) throws IOException {
        return  toJsonObject(value);
    }

    public JSONObject toJsonObject(ResponseBody value) throws IOException {
        JSONObject result;
        // Any exception while reading or parsing, such as malformed JSON, yields an empty
        // JSONObject, so callers never see a parse error from this converter.
        try {
            result = JSONObject.parseObject(value.string());
        } catch (Exception e) {
            result = new JSONObject();
        }
        return result;
    }

}
