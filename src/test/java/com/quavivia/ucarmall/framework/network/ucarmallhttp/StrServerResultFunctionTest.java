/*
 * Tests StrServerResultFunction, which turns an encoded response body into the result field of its
 * JSON envelope. It also tests HttpResultFunction, which turns a failure into an ApiException.
 * encodeAsServer builds each body in the order the class comment gives. Two tests call apply
 * directly and compare the result. The third runs a body with an error code through an Observable
 * chain and checks what the observer receives.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.quavivia.ucarmall.softupdate.protocol.VersionCheckBean;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Response bodies encoded as the server sends them: JSON, gzip, AES/CBC/PKCS5 with a zero IV, Base64.
 * Decoding needs no app modules, so the plain Application runs these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrServerResultFunctionTest {

    /**
     * Builds a body in encoding order. It gzips the UTF-8 JSON, encrypts the compressed bytes with
     * AES/CBC under the fixed key and a 16-byte zero IV, then Base64-encodes the ciphertext.
     */
    private static String encodeAsServer(String json) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try block writes its trailer before zipped is
        // read below.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec("RESPONSE_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(zipped.toByteArray()));
    }

    @Test
    public void decodesResultOfSuccessfulResponse() throws Exception {
        String body = encodeAsServer("{\"code\":200,\"msg\":\"成功\",\"result\":"
                + "{\"upgrade\":1,\"description\":\"修复若干问题\",\"url\":\"http://localhost:8080/app.apk\"}}");

        // For a code-200 envelope, apply returns the result object as a JSON string, which is why
        // it is cast and parsed into VersionCheckBean.
        Object result = new StrServerResultFunction().apply(body);

        VersionCheckBean bean = JSON.parseObject((String) result, VersionCheckBean.class);
        assertEquals(1, bean.getUpgrade());
        assertEquals("修复若干问题", bean.getDescription());
        assertEquals("http://localhost:8080/app.apk", bean.getUrl());
    }

    @Test
    public void decodesResultWithPercentSign() throws Exception {
        // A literal percent sign in the result must come back unchanged, so no decoding step may
        // treat the text as URL-encoded.
        String body = encodeAsServer("{\"code\":200,\"msg\":\"成功\",\"result\":\"好车100%保真\"}");

        assertEquals("好车100%保真", new StrServerResultFunction().apply(body));
    }

    @Test
    public void serverErrorCodeReachesObserverAsApiException() throws Exception {
        String body = encodeAsServer("{\"code\":2101,\"msg\":\"登录已过期\",\"result\":null}");

        // Code 2101 makes the map step fail. onErrorResumeNext hands that error to
        // HttpResultFunction, so the observer sees exactly one error and no value.
        TestObserver<Object> observer = Observable.just(body)
                .map(new StrServerResultFunction())
                .onErrorResumeNext(new HttpResultFunction<>())
                .test();

        observer.assertNoValues();
        assertEquals(1, observer.errorCount());
        Throwable error = observer.errors().get(0);
        assertTrue(error instanceof ApiException);
        // The server code becomes TOKEN_OUT_ERROR, while the server's own message is kept as sent.
        assertEquals(ExceptionEngine.TOKEN_OUT_ERROR, ((ApiException) error).getCode());
        assertEquals("登录已过期", ((ApiException) error).getMsg());
    }
}
