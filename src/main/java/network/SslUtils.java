/*
 * Builds TLS pieces for the OkHttp client that rely on the platform's default certificate store
 * and default hostname check. Checked errors from the security APIs are wrapped in
 * RuntimeException.
 */
package network;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public abstract class SslUtils {

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // A null key manager array means no client certificate is offered; trust comes from
            // the default trust managers.
            sc.init(null, createTrustManagers(), new SecureRandom());
            SSLSocketFactory ssfFactory = sc.getSocketFactory();
            return ssfFactory;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static TrustManager[] createTrustManagers() {
        // 使用系统默认的证书校验
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore loads the system's default CA certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManager = factory.getTrustManagers();
            return trustManager;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier createHostnameVerifier() {
        HostnameVerifier HOSTNAME_VERIFIER = (hostname, session) -> verify(hostname, session);
        return HOSTNAME_VERIFIER;
    }

    public static boolean verify(String hostname, SSLSession session) {
        // The default verifier is looked up on every call, so a later change to the global default
        // also applies here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
