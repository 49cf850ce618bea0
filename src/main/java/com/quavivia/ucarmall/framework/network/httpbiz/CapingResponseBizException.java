/*
 * Checked exception that requireSuccess emits for responses whose Result field is not success;
 * BizObserver routes it to its business-error hook.
 */
package com.quavivia.ucarmall.framework.network.httpbiz;

public class CapingResponseBizException extends Exception {
    public CapingResponseBizException() {
    }

    public CapingResponseBizException(String detailMessage) {
        super(detailMessage);
    }

    public CapingResponseBizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
