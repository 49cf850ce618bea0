/*
 * Holds a socket factory together with the trust manager backing its SSL context.
 */
package com.quavivia.ucarmall.framework.network.ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class SslConfig {
    public SSLSocketFactory socketFactory;
    public X509TrustManager trustManager;
}
