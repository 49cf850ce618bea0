/*
 * Builds SSL settings for HTTPS clients from certificates and a client key store packaged as
 * Android raw resources. buildSslConfig loads the bundled CA certificates into a trust manager
 * that is consulted only after the system CAs reject a chain. It also loads a BKS client key store
 * and initialises a TLS context with both. When no certificates are given, or they fail to load,
 * the system trust manager is used alone. Below API 21 the socket factory is wrapped so each
 * socket enables TLS 1.1 and 1.2, and hostnameVerifier defers to the platform's default host
 * check.
 */
package com.quavivia.ucarmall.framework.network.ssl;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslFactory {

    public static SslConfig buildSslConfig(Context context, @RawRes int[] certResIds, @RawRes int pkcsResId, String password) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        SslConfig sslConfig = new SslConfig();
        try {
            // Null when no certificate ids are given or any certificate fails to load, which
            // selects the system-only branch below.
            TrustManager[] trustManagers = loadTrustManagers(context, certResIds);
            // Null when the key store cannot be read; SSLContext.init then falls back to the
            // provider's default key managers.
            KeyManager[] keyManagers = loadKeyManagers(context, pkcsResId, password);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            X509TrustManager x509TrustManager;
            if (trustManagers != null) {
                // Bundled certificates act only as a fallback: FallbackTrustManager tries the
                // system CAs first, so a server signed by either is accepted.
                x509TrustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                // No bundled certificates available: rely on the system CAs
                TrustManagerFactory systemFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                systemFactory.init((KeyStore) null);
                x509TrustManager = findX509TrustManager(systemFactory.getTrustManagers());
            }
            // Only the chosen trust manager is installed, and the same instance is stored in the
            // config alongside the factory; a null SecureRandom lets the provider pick its own.
            sslContext.init(keyManagers, new TrustManager[]{x509TrustManager}, null);

            // Both branches store the same trust manager; only the socket factory differs, wrapped
            // below API 21 to turn on TLS 1.1 and 1.2.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                sslConfig.socketFactory = new TlsSocketFactory(sslContext.getSocketFactory());
                sslConfig.trustManager = x509TrustManager;
            } else {
                sslConfig.socketFactory = sslContext.getSocketFactory();
                sslConfig.trustManager = x509TrustManager;
            }

            return sslConfig;

        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // These checked exceptions come from the algorithm lookups and FallbackTrustManager's
            // constructor; they are rethrown unchecked as AssertionError, so callers need no try
            // block.
            throw new AssertionError(e);
        }
    }

    /**
     * Looks up the platform default verifier on every call rather than caching it.
     */
    public static HostnameVerifier hostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The platform's default HTTPS check: the requested host must match a name in the
                // server's certificate.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * Reads a BKS key store from the raw resource and uses the same password for the store and its
     * keys; any listed failure is printed and yields null.
     */
    private static KeyManager[] loadKeyManagers(Context context, @RawRes int pkcsResId, String password) {
        KeyManager[] keyManagers = null;
        try {
            final KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(context.getResources().openRawResource(pkcsResId), password.toCharArray());
            final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());
            keyManagers = keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException | IOException e) {
            e.printStackTrace();
        }

        return keyManagers;
    }

    /**
     * Builds a trust manager set that trusts exactly the given certificates, or returns null for a
     * null or empty id array.
     */
    private static TrustManager[] loadTrustManagers(Context context, int[] certResIds) {
        if (certResIds == null || certResIds.length <= 0) {
            return null;
        }

        TrustManager[] trustManagers = null;
        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null) creates an empty in-memory key store that the loop fills.
            keyStore.load(null);

            int i = 0;
            for (int r : certResIds) {
                InputStream cert = context.getResources().openRawResource(r);
                // Aliases are positions in certResIds, so three ids produce entries 0, 1 and 2; a
                // duplicate id only adds a second alias for the same certificate.
                keyStore.setCertificateEntry(Integer.toString(i++), cf.generateCertificate(cert));

                if (cert != null) {
                    try {
                        cert.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmAlgorithm);
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return trustManagers;
    }

    /**
     * Returns the first X509TrustManager in {@code trustManagers}.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns null when the array holds no X509TrustManager.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Enables TLS 1.1 and 1.2 on the sockets it creates; used below API 21.
     */
    private static class TlsSocketFactory extends SSLSocketFactory {

        private static final String[] TLS_PROTOCOLS = new String[]{"TLSv1.1", "TLSv1.2"};

        final SSLSocketFactory delegate;

        private TlsSocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        /**
         * Each createSocket overload delegates to the wrapped factory and then runs enableTls on
         * the result.
         */
        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTls(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress inetAddress, int port2) throws IOException {
            return enableTls(delegate.createSocket(host, port, inetAddress, port2));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTls(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress inetAddress, int port2)
                throws IOException {
            return enableTls(delegate.createSocket(address, port, inetAddress, port2));
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableTls(delegate.createSocket(s, host, port, autoClose));
        }

        /**
         * Non-SSL sockets pass through untouched; for SSL sockets the enabled list is replaced, so
         * only TLSv1.1 and TLSv1.2 stay on.
         */
        private Socket enableTls(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
            }
            return socket;
        }
    }

    /**
     * A TrustManager that first checks with the system CAs for certificates, and if they cannot verify
     * it, checks with a fallback TrustManager.  This allows trusting the system AND additional certs
     */
    private static class FallbackTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager fallbackTrustManager;

        /**
         * The system trust manager comes from a TrustManagerFactory initialised with a null key
         * store, which loads the platform's default CAs.
         */
        private FallbackTrustManager(X509TrustManager fallbackTrustManagers) throws NoSuchAlgorithmException, KeyStoreException {
            final String tmfAlgoritgm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgoritgm);
            tmf.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(tmf.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManagers;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the system rejects is handed to the bundled-certificate manager, whose
            // CertificateException propagates if it rejects the chain too. Example: a server
            // signed by a bundled private CA fails the system check and then passes the fallback.
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
