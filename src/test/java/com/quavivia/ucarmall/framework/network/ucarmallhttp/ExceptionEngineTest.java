/*
 * Checks how ExceptionEngine.handleException turns each kind of request failure into an
 * ApiException carrying a code and a user-facing message. A single test feeds one sample of each
 * failure class through assertMapped, which compares both fields. The cases cover HTTP status
 * errors, unknown throwables, server business errors, unreadable data and network errors.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.MalformedJsonException;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionEngineTest {

    /**
     * Each assertion uses the input's toString as its message, so a failing case names the
     * exception that was mapped wrongly.
     */
    private static void assertMapped(Throwable error, int code, String msg) {
        ApiException ex = ExceptionEngine.handleException(error);
        assertEquals(error.toString(), code, ex.getCode());
        assertEquals(error.toString(), msg, ex.getMsg());
    }

    @Test
    public void mapsEachKindOfFailureToCodeAndMessage() {
        // HTTP status errors and anything unrecognised
        assertMapped(new HttpException(Response.error(500, ResponseBody.create(null, ""))),
                ExceptionEngine.UN_KNOWN_ERROR, "网络繁忙");
        // An exception type the engine does not recognise gets the same unknown code and
        // busy-network message as an HTTP 500.
        assertMapped(new IllegalStateException("boom"), ExceptionEngine.UN_KNOWN_ERROR, "网络繁忙");
        // server business codes pass through with the server's message
        assertMapped(new ServerException(4003, "车源已下架"), 4003, "车源已下架");
        // unreadable data
        assertMapped(new JSONException("bad"), ExceptionEngine.ANALYTIC_SERVER_DATA_ERROR, "解析错误");
        // fastjson's JSONException, java.text.ParseException and Android's MalformedJsonException
        // all count as unreadable server data.
        assertMapped(new ParseException("bad", 0), ExceptionEngine.ANALYTIC_SERVER_DATA_ERROR, "解析错误");
        assertMapped(new MalformedJsonException("bad"), ExceptionEngine.ANALYTIC_SERVER_DATA_ERROR, "解析错误");
        // network
        assertMapped(new ConnectException(), ExceptionEngine.CONNECT_ERROR, "连接失败");
        assertMapped(new SocketTimeoutException(), ExceptionEngine.TIME_OUT_ERROR, "网络超时");
        // An unknown host gets its own code but shares the generic busy-network message, not the
        // connect-failure message.
        assertMapped(new UnknownHostException(), ExceptionEngine.UN_KNOWN_HOST_ERROR, "网络繁忙");
    }
}
