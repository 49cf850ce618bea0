/*
 * Checked exception pairing a cause with a numeric code. The message is not set in the
 * constructor; it stays null until setMsg is called.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

/**
 * 请求失败：错误码（服务端业务码或ExceptionEngine的本地码）和给用户看的提示
 */
public class ApiException extends Exception {
    private final int code;
    private String msg;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
