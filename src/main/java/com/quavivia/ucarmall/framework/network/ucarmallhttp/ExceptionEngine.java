/*
 * Classifies a request failure into an ApiException carrying an integer code and a user-facing
 * message. handleException tests the throwable against each type in a fixed order and takes the
 * first match: HTTP status errors, server errors with their own code, parse errors, connection
 * failures, timeouts and unknown hosts. Anything else falls to UN_KNOWN_ERROR. TOKEN_OUT_ERROR is
 * never assigned here; in this method it can arrive only as a ServerException's own code.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import android.util.MalformedJsonException;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 描  述：将请求过程中出现的异常捕获并分类，转换为ApiException
 * 处理 http请求错误和Server端的错误
 */
public class ExceptionEngine {

    /**
     * 当遇到解析异常
     */
    public static final int ANALYTIC_CLIENT_DATA_ERROR  = 994;                     // 解析错误

    /**
     * 服务端数据解析异常
     */
    public static final int ANALYTIC_SERVER_DATA_ERROR  = 993;                     // 解析错误

    /**
     * 当连接失败的时候
     */
    public static final int CONNECT_ERROR               = 996;                      // 连接错误

    /**
     * 当网络超时的时候
     */
    public static final int TIME_OUT_ERROR              = 998;                      // 网络连接超时

    /**
     * 当发生未知错误时候
     */
    public static final int UN_KNOWN_ERROR               = 991;                     // 未知错误

    /**
     * 未知服务器错误
     */
    public static final int UN_KNOWN_HOST_ERROR          = 992;                     // 未知服务器错误

    /**
     * token过期
     */
    public static final int TOKEN_OUT_ERROR               = 2101;     // token过期


    
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // Every HTTP status error maps to 991 whatever the status, so a 404 and a 500 look the
        // same to callers.
        if (e instanceof HttpException) {             //HTTP错误
            ex = new ApiException(e, UN_KNOWN_ERROR);
            ex.setMsg("网络繁忙");
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's code passes through unchanged. A ServerException with code 2101 becomes
            // an ApiException with code 2101, which HttpRxCallback treats as token expiry.
            ex = new ApiException(resultException, resultException.getCode());
            ex.setMsg(resultException.getMsg());
        } else if (e instanceof JSONException ||e instanceof ParseException || e instanceof MalformedJsonException) {
            ex = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            ex.setMsg("解析错误");                                                  //均视为解析错误
        }else if(e instanceof ConnectException){
            ex = new ApiException(e,CONNECT_ERROR);
            ex.setMsg("连接失败");//均视为网络错误
        }else if(e instanceof SocketTimeoutException){
            ex = new ApiException(e,TIME_OUT_ERROR);
            ex.setMsg("网络超时");//均视为网络错误
        }else if(e instanceof UnknownHostException || e instanceof UnknownServiceException){
            ex = new ApiException(e,UN_KNOWN_HOST_ERROR);
            ex.setMsg("网络繁忙");//均视为网络错误
        }else{
            ex = new ApiException(e,UN_KNOWN_ERROR);
            ex.setMsg("网络繁忙");
        }
        return ex;
    }
}
