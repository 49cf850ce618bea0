/*
 * Checks that the app's hostname verifier judges a host by the server certificate rather than by
 * the peer host name that the TLS session reports.
 */
package com.quavivia.ucarmall.framework.network.ssl;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SslFactoryTest {

    @Test
    public void hostIsCheckedAgainstTheCertificateNotThePeerName() {
        // a session with the requested host as peer but no certificate that names it
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> {
                    // Only getPeerHost gives an answer. Every other session method, including the
                    // certificate getters, throws SSLPeerUnverifiedException.
                    if (method.getName().equals("getPeerHost")) {
                        return "api.example.com";
                    }
                    throw new SSLPeerUnverifiedException("no certificate");
                });

        // A verifier that trusted getPeerHost would accept this session. One that reads the
        // certificate finds none and must reject it.
        assertFalse(SslFactory.hostnameVerifier().verify("api.example.com", session));
    }
}
