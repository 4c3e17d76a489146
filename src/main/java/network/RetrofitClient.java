/*
 * Holds one lazily built Retrofit and OkHttp client pair, reached through getInstance. On first
 * use, getRetrofit builds the OkHttp client with the interceptors, 90-second timeouts and the TLS
 * settings from SslUtils. Retrofit itself uses RxJava 3 call adapters and Gson conversion.
 */
package network;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import broadcast.BroadcastConstants;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import logging.Logger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class RetrofitClient {
    /**
     * Default base URL for Retrofit. For requests carrying a urlname header, BaseUrlInterceptor
     * replaces the scheme, host and port.
     */
    public final String baseUrl = BroadcastConstants.baseUrlAndroidApp();

    public static volatile RetrofitClient instance;

    public Retrofit retrofit;

    public OkHttpClient okHttpClient;

    /**
     * Double-checked locking; instance is volatile so other threads see a fully built object.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Application interceptors run in the order added for requests and in reverse for
            // responses. So LoginTokenInterceptor sees the response only after BaseUrlInterceptor
            // and the logging interceptor have returned it.
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(createPassThroughInterceptor())
                    .addInterceptor(new LoginTokenInterceptor());
            builder.addInterceptor(new BaseUrlInterceptor());
            builder.addInterceptor(new LoggingInterceptor());
            builder.connectTimeout(90L, TimeUnit.SECONDS);
            builder.readTimeout(90L, TimeUnit.SECONDS);
            builder.writeTimeout(90L, TimeUnit.SECONDS);
            // Uses the first trust manager from the platform default factory, cast to
            // X509TrustManager as OkHttp requires.
            builder.sslSocketFactory(SslUtils.createSslSocketFactory(), (X509TrustManager) SslUtils.createTrustManagers()[0]);
            builder.hostnameVerifier(SslUtils.createHostnameVerifier());
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            Logger.log("RetrofitClient","baseUrl = "+baseUrl);
        }
        return retrofit;
    }

    /**
     * Rebuilds each request without changes and proceeds.
     */
    public final Interceptor createPassThroughInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // 直接透传请求
                return chain.proceed(request.newBuilder().build());
            }
        };
    }
}
