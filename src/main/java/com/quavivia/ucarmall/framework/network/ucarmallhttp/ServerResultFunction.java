/*
 * Maps a fastjson response object to its result by round-tripping it through a JSON string into
 * HttpResponse. A response that HttpResponse reports as unsuccessful becomes a ServerException
 * with the server's code and message, which ExceptionEngine keeps as the ApiException code.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.functions.Function;

/**
 *
 * 对返回的结果转成一个类解析过来的类，判断是否是正确的类返回
 */
public class ServerResultFunction implements Function<JSONObject,Object> {
    @Override
    public Object apply(@NonNull JSONObject result) throws Exception {
        //将结果转成HttpResponse
        HttpResponse httpResponse = JSON.parseObject(result.toJSONString(), HttpResponse.class);
        //判断错误code
        if (!httpResponse.isSuccess()){
            //错误的时候取出错误的编码
            String msg = httpResponse.getMsg();
            throw new ServerException(httpResponse.getCode(),msg);
        }
        return httpResponse.getResult();
    }
}
