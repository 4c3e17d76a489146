/*
 * Writes two lines per call: the method and URL before the request goes on, then the status, URL
 * and elapsed milliseconds once the response returns.
 */
package network;

import java.io.IOException;

import logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the answer's status and time. Bodies are not read here, so the
 * interceptors before it still get them whole.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Logger.d(TAG, "--> ", request.method(), " ", request.url());
        Response response;
        try {
            // A network failure is logged and rethrown unchanged, so the caller still receives the
            // IOException.
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger.w(TAG, "<-- HTTP FAILED: ", e);
            throw e;
        }
        // nanoTime is monotonic, and dividing by one million truncates, so 2,499,999 ns is logged
        // as 2ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        // response.request() is the request that produced this answer, so its URL can differ from
        // the one logged above.
        Logger.d(TAG, "<-- ", response.code(), " ", response.request().url(), " (", tookMs, "ms)");
        return response;
    }
}
