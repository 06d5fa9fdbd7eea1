/*
 * Registers a Glide component so that images addressed by a GlideUrl are fetched through an OkHttp
 * client instead of Glide's default loader. registerComponents builds that client and gives it two
 * things: an SSL socket factory whose trust manager forwards each check to the platform's default
 * X509 trust manager, and a hostname verifier that forwards to the default HTTPS verifier.
 * systemTrustManager supplies that default manager. The configured client is handed to
 * OkHttpUrlLoader.Factory, so every fetcher the factory's loaders create uses this TLS setup.
 */
package com.hyphenate.easeui.utils.okhttp3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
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
 * Glide中使用OkHttp
 */
public class OkHttpGlideModule implements GlideModule {

    /**
     * No builder options are changed, so Glide's defaults for caches, decode format and the like
     * stay in place.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // One client is built per registration and shared by every loader the registered factory
        // creates.
        OkHttpClient okHttpClient = new OkHttpClient();
        //使用系统默认的证书校验
        final X509TrustManager defaultTrustManager = systemTrustManager();
        // Each of the three methods delegates directly to defaultTrustManager, so certificates are
        // accepted exactly as the platform accepts them, and a rejected server chain still throws
        // CertificateException out of checkServerTrusted.
        X509TrustManager mX509TrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }
        };
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Key managers are null, so no client certificate is offered; the only trust manager
            // is the delegating wrapper above.
            sslContext.init(null, new TrustManager[]{mX509TrustManager}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // The platform default verifier is fetched on every call rather than stored, so a default
        // replaced later through HttpsURLConnection.setDefaultHostnameVerifier is picked up.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        // Both settings apply to every HTTPS request this client makes, including those issued by
        // OkHttpStreamFetcher.
        okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        okHttpClient.setHostnameVerifier(hostnameVerifier);

        //注册一个使用OkHttp进行网络请求的组件
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    /**
     * Returns the first X509TrustManager from a factory initialised with a null KeyStore, which
     * makes the factory use the system's installed CA certificates. A security failure is wrapped
     * in IllegalStateException, and a factory offering no X509 manager also ends in
     * IllegalStateException, so a caller never receives null.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager");
    }
}
