/*
 * Mutable holder for the server's outer response, filled through its setters. isSuccess compares
 * code with 200, so a response that never set code keeps 0 and counts as a failure.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

/**
 * 服务端返回的外层：{"code":200,"msg":"...","result":{...}}；result保留为JSON文本
 */
public class HttpResponse {
    /**
     * 成功的code
     */
    private static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    /**
     * Kept as text so each caller can parse it into the type its endpoint returns.
     */
    private String result;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
