/*
 * Builds request parameters for the network layer. createBaseParamsHashMap fills a map with the
 * secret, the app version, the device type and, when a user id is set, the token. getStringParam
 * lays the caller's parameters over that map, and encodeParameters turns the result into an
 * application/x-www-form-urlencoded string. getJsonBody serializes only the caller's map as JSON,
 * without the base parameters.
 */
package com.quavivia.ucarmall.framework.network.imitateasynchttp;

import android.text.TextUtils;

import com.quavivia.ucarmall.AppConfigProvider;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestBean implements Serializable{

    private static final String PROTOCOL_CHARSET = "utf-8";
    private String app_version = "1.0.0";                          // 客户端程序版本
    private String app_device_type = "android";                    // 客户端类型
    private String secret = "api_secret";
    private String token; // 用户token
    /**
     * Charset used for encoding http parameters.
     */
    private final String paramsEncoding = PROTOCOL_CHARSET;

    public HttpRequestBean() {
    }

    public String getParamsEncoding() {
        // Returns the constant directly; the paramsEncoding field holds the same value.
        return PROTOCOL_CHARSET;
    }


    /**
     * 请求的body字符串
     * @param params
     * @return
     */
    public String getJsonBody(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }

    /**
     *   get 用的
     * @param params  请求参数
     * @return
     */
    public String getStringParam(Map<String, String> params) {
        // Caller entries are put after the base entries, so a caller key such as "app_version"
        // replaces the base value. Null or empty values become an empty string, which keeps
        // URLEncoder.encode from receiving null.
        HashMap<String, String> paramsMap = createBaseParamsHashMap();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String s = "";
            String v = entry.getValue();
            if (!TextUtils.isEmpty(v)) {
                // Caller values are URL-encoded once, in encodeParameters, so "a b" is "a+b" on
                // the wire.
                s = v;
            }
            paramsMap.put(k, s);
        }

        return paramsMap != null && paramsMap.size() > 0
                ? encodeParameters(paramsMap, getParamsEncoding())
                : null;
    }

    // 添加基础的参数
    public HashMap<String, String> createBaseParamsHashMap() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("secret", secret);
        paramsMap.put("app_version", app_version);
        paramsMap.put("app_device_type", app_device_type);
        // The token is read from AppConfigProvider on every call, so a login or logout between
        // requests changes what is sent. An empty user id leaves the token key out entirely.
        token = AppConfigProvider.getInstance().getUserId();
        if (!TextUtils.isEmpty(token))
            paramsMap.put("token", token);

        return paramsMap;
    }

    /**
     * Converts <code>params</code> into an application/x-www-form-urlencoded encoded string.
     */
    public String encodeParameters(Map<String, String> params, String paramsEncoding) {
        // Each pair is appended as encoded key, '=', encoded value, '&', and the final '&' is cut
        // off, so {"a":"x y"} becomes "a=x+y". Pair order follows the map's iteration order, which
        // a HashMap does not fix. An empty map makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            String str = encodedParams.toString();
            return encodedParams.toString().substring(0, str.length() - 1);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
    /**
     * 基础请求参数
     *
     * @return
     */
    public HashMap<String, String> getParamsHashMap()  {
        return createBaseParamsHashMap();
    }

    public HashMap<String, String> getSignParams() throws UnsupportedEncodingException {
        return null;
    }

}
