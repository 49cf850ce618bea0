/*
 * Decrypts a string response body, parses it into HttpResponse, and either returns its result or
 * throws a ServerException with the server's code and message. This is the same check
 * ServerResultFunction makes.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talverix.casframe.logging.DebugLog;
import com.quavivia.ucarmall.framework.utils.AesCipherUtils;

import io.reactivex.functions.Function;

/**
 *
 * 对返回的结果解密后转成一个类解析过来的类，判断是否是正确的类返回
 */
public class StrServerResultFunction implements Function<String, Object> {

    /**
     * True only when value starts with '{' and fastjson parses it. Null gives false, while an
     * empty string throws StringIndexOutOfBoundsException because charAt runs outside the try.
     */
    private boolean isJson(String value) {
        boolean validate = false;
        if(value != null && value.charAt(0) == '{') {
            try {
                JSONObject.parseObject(value);
                validate = true;
            } catch (Exception ignored) {
            }
        }
        return validate;
    }

    @Override
    public Object apply(@NonNull String s) throws Exception {
        String resultJson = AesCipherUtils.decryptBase64Gunzip("RESPONSE_KEY_PLACEHOLDER", s);
        // The whole decrypted body is written to the debug log.
        DebugLog.debug(resultJson);
        HttpResponse httpResponse = JSON.parseObject(resultJson, HttpResponse.class);
        //判断错误code
        if (!httpResponse.isSuccess()){
            //错误的时候取出错误的编码
            String msg = httpResponse.getMsg();
            throw new ServerException(httpResponse.getCode(),msg);
        }
        return httpResponse.getResult();
    }
}
