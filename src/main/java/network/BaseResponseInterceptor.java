/*
 * Base OkHttp interceptor that lets the request proceed, then reads a copy of the whole response
 * body as text. It hands the response, the request URL and that text to a subclass hook, and the
 * hook's return value replaces the response. Gzip-encoded bodies are decompressed from a copy
 * before decoding. Any failure while reading is printed and the untouched response is returned.
 */
package network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public abstract class BaseResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        Response response = chain.proceed(request);
        try {
            ResponseBody body = response.body();
            if (body != null) {
                long contentLength = body.contentLength();
                BufferedSource source = body.source();
                // Buffers the entire body without consuming it, so the hook or later callers can
                // still read the response body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                // 判断是否需要解压
                if ("gzip".equals(response.headers().get("Content-Encoding"))) {
                    GzipSource gzipSource = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzipSource);
                }

                MediaType mediaType = body.contentType();

                Charset charset = StandardCharsets.UTF_8;
                if (mediaType != null && mediaType.charset(StandardCharsets.UTF_8) != null)
                    charset = mediaType.charset(StandardCharsets.UTF_8);
                if (charset != null) {
                    // Only an explicit length of 0 skips the hook; an unknown length (-1) still
                    // reaches it.
                    if (contentLength != 0) {
                        return handleResponse(response, url, buffer.clone().readString(charset));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public abstract Response handleResponse(Response response, String url, String bodyString);
}
