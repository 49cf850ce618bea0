/*
 * Produces an SslConfig whose TLS context checks both server and client chains against the
 * platform's default CAs, plus a host name verifier that defers to the platform default.
 * SystemTrustManager wraps the first X509 trust manager the default factory yields and forwards
 * every check to it.
 */
package com.quavivia.ucarmall.framework.network.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds a config that verifies certificates and host names against the
 * system defaults.
 */
public class SystemTrustSsl {

    /**
     * Any failure while building is swallowed, leaving the returned config with null socketFactory
     * and trustManager, so callers must check both before use.
     */
    public static SslConfig createSystemTrustConfig() {
        SslConfig sslConfig = new SslConfig();
        try {
            X509TrustManager trustManager = new SystemTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers leave client keys to the provider's defaults, and a fresh
            // SecureRandom seeds the handshakes.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
        } catch (Exception e) {
        }
        return sslConfig;
    }

    /**
     * Fetches the platform default verifier on each call, so a verifier later set through
     * HttpsURLConnection.setDefaultHostnameVerifier is honoured.
     */
    public static HostnameVerifier systemHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * All three methods forward unchanged, so trust decisions match the system's own.
     */
    private static class SystemTrustManager implements X509TrustManager {
        private final X509TrustManager systemTrustManager;

        /**
         * Throws KeyStoreException when the default factory offers no X509TrustManager, and
         * createSystemTrustConfig swallows that exception.
         */
        private SystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            if (found == null) {
                throw new KeyStoreException("No X509TrustManager available");
            }
            this.systemTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager.getAcceptedIssuers();
        }
    }
}
