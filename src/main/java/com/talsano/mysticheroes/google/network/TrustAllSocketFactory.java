/*
 * Builds an Apache HttpClient SSLSocketFactory whose TLS sockets come from its own SSLContext.
 * That context checks peer certificates with the platform's default X509 trust manager, not with
 * the truststore handed to the constructor. Both createSocket overrides draw sockets from that
 * context, and the layered one also runs the inherited hostname verifier before returning.
 */
package com.talsano.mysticheroes.google.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.cert.X509Certificate;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * - SSL 서버 인증서 및 핸드셰이크 처리용 KeyStore로부터 SSLSocketFactory 객체를 생성.
 */
public class TrustAllSocketFactory extends SSLSocketFactory{

    /**
     * This field initializer runs after super(truststore) but before the constructor body. Because
     * getInstance can throw, the constructor must declare NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        // certificates are checked against the platform's default trusted authorities
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager foundTrustManager = null;
        // Takes the first X509TrustManager the factory returns. If there is none, construction
        // fails with KeyStoreException rather than building a context without certificate checks.
        for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                foundTrustManager = (X509TrustManager) manager;
                break;
            }
        }
        if (foundTrustManager == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        final X509TrustManager defaultTrustManager = foundTrustManager;
        // Each standard callback forwards to the default manager. A chain that manager rejects
        // raises CertificateException, and the handshake fails.
        X509TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                    String authType) throws CertificateException {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                    String authType) throws CertificateException {
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }

            public void validateClient(X509Certificate[] x509Certificates, String s) {

            }

            public void validateServer(X509Certificate[] x509Certificates, String s) {

            }
        };
        // No key managers are passed, so the client presents no certificate. The null third
        // argument leaves the random source to the provider default.
        sslContext.init (null, new TrustManager[] { tm }, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already-connected socket. verify throws IOException when the
        // certificate does not match host, so a mismatched socket is never returned.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the same context. No hostname check happens in this
        // method because no host is known yet.
        return sslContext.getSocketFactory().createSocket();
    }
}
