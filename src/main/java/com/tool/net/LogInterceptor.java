/*
 * An OkHttp interceptor that logs one line per request and one per response through the supplied
 * Logger. Request bodies, except multipart ones, are copied into a buffer and logged as UTF-8
 * text. A response body is logged only when it is text or JSON. In that case the body is consumed
 * and replaced with a new body holding the same text, so later readers still get the content.
 */
package com.tool.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 网络日志：每个请求的方法、地址和请求体，以及响应码、耗时和响应体，交给 Logger 输出。
 */
public class LogInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public LogInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String line = "--> " + request.method() + " " + request.url();
        // Multipart bodies, which can carry files, are not written out.
        if (request.body() != null && !(request.body() instanceof okhttp3.MultipartBody)) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            line += " " + buffer.readUtf8();
        }
        logger.log(line);

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, so 250,400,000 ns logs as 250ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        // Only text is logged, so downloads pass through unread.
        if (type == null || !("text".equals(type.type()) || type.subtype().contains("json"))) {
            // application/json passes because its subtype contains "json", and text/html passes by
            // its type. image/png, or a body with no type, ends here with its stream untouched.
            logger.log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
            return response;
        }
        // The body can be read once, so it is read here and handed on as a new body.
        String text = body.string();
        logger.log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + text);
        // The new body keeps the original media type, and newBuilder copies the original headers
        // and code.
        return response.newBuilder().body(ResponseBody.create(type, text)).build();
    }
}
