/*
 * Turns any request argument into a request body by sending its toString() text with a UTF-8 JSON
 * media type, so the argument must already render itself as JSON, as a JSONObject does.
 */
package com.talverix.casframe.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");//JSON

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }
    public RequestBody toRequestBody(T value) throws IOException {
        return RequestBody.create(mediaType, value.toString());
    }

}
