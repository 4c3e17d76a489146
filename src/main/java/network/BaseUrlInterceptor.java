/*
 * Rewrites each request's scheme, host and port from a base URL chosen by its urlname header, then
 * removes that header before the request goes on. Requests without the header pass through
 * unchanged.
 */
package network;

import broadcast.BroadcastConstants;

import java.io.IOException;
import java.util.List;

import logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * BaseUrlInterceptor 是一个网络拦截器，用于根据请求中的自定义头部信息动态替换基础URL。
 * 它会在请求的头部查找名为`urlname`的字段，并根据其值来决定使用哪个基础URL。
 * AppApi是FoxwellAndroidAppApi，BtmacApi是  FoxwellBtmacApi
 */
public class BaseUrlInterceptor implements Interceptor {

    /**
     * Header values that select the base URL; they are compared with equals, so case matters.
     */
    private static final String AppApi = "FoxwellAndroidAppApi";
    private static final String BtmacApi = "FoxwellBtmacApi";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取原始请求对象
        Request originalRequest = chain.request();
        // 获取原始请求的URL
        HttpUrl oldHttpUrl = originalRequest.url();
        // 创建新的请求构建器，基于原始请求
        Request.Builder builder = originalRequest.newBuilder();

        // 检查请求头中是否包含自定义的`urlname`字段
        List<String> headerValues = originalRequest.headers("urlname");

        // Only the first urlname value counts, and the header is removed from the builder so the
        // server never receives it.
        if (headerValues.size() > 0) {
            // 删除原始请求头中的`urlname`字段
            builder.removeHeader("urlname");

            // 获取`urlname`字段的值
            String headerValue = headerValues.get(0);
            // The path and query of the original URL are kept. Any path segment in the chosen base
            // URL is ignored, because only its scheme, host and port are copied.
            HttpUrl baseURL = null;

            // 根据`urlname`的值选择不同的基础URL
            if (AppApi.equals(headerValue)) {
                baseURL = HttpUrl.get(BroadcastConstants.baseUrlAndroidApp());
            } else if (BtmacApi.equals(headerValue)) {
                baseURL = HttpUrl.get(BroadcastConstants.baseUrlBtmac());
            } else {
                // Any other value, for example an empty or misspelled name, falls back to the app
                // base URL.
                baseURL = HttpUrl.get(BroadcastConstants.baseUrlAndroidApp());
            }

            // 记录新的基础URL
            Logger.log("SSSSSSSSSSSSSSSSSSS", "baseURL = " + baseURL);

            // 构建新的请求，替换原始请求中的基础URL部分
            Request newRequest = builder.url(
                    oldHttpUrl.newBuilder()
                            .scheme(baseURL.scheme())  // 设置新的scheme（http/https）
                            .host(baseURL.host())  // 设置新的host
                            .port(baseURL.port())  // 设置新的端口
                            .build())
                    .build();

            // 执行新的请求
            return chain.proceed(newRequest);
        }

        // 如果请求头中没有`urlname`字段，则继续处理原始请求
        return chain.proceed(originalRequest);
    }
}
