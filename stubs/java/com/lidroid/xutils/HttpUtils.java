// Stand-in for xUtils 2 (com.lidroid.xutils): sends requests with httpclient's DefaultHttpClient on a
// background thread and calls back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DefaultHttpClient httpClient;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int timeoutMillis) {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
        HttpConnectionParams.setSoTimeout(params, timeoutMillis);
        // 连接池：同一个 HttpUtils 可同时发多个请求
        httpClient = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
        // 按手机的代理设置连接
        httpClient.setRoutePlanner(new org.apache.http.impl.conn.ProxySelectorRoutePlanner(
                httpClient.getConnectionManager().getSchemeRegistry(), java.net.ProxySelector.getDefault()));
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
        return this;
    }

    /**
     * Nothing is returned here, so a request cannot be cancelled; xUtils's send returns an
     * HttpHandler for that.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        HttpRequestBase request;
        if (method == HttpRequest.HttpMethod.POST) {
            HttpPost post = new HttpPost(url);
            if (params != null && params.getBodyEntity() != null) post.setEntity(params.getBodyEntity());
            request = post;
        } else {
            // A GET carries no parameters here; xUtils appends the query-string parameters of
            // RequestParams to the URL.
            request = new HttpGet(url);
        }
        if (params != null && params.getContentType() != null) {
            request.setHeader("Content-Type", params.getContentType());
        }
        String charset = params == null ? "UTF-8" : params.getCharset();
        execute(request, callBack, entity -> EntityUtils.toString(entity, charset));
    }

    /** 下载文件到 target，过程中回调 onLoading */
    public void download(String url, String target, RequestCallBack<File> callBack) {
        execute(new HttpGet(url), callBack, entity -> {
            File file = new File(target);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long total = entity.getContentLength();
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = entity.getContent(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long done = current;
                    main.post(() -> callBack.onLoading(total, done, false));
                }
            }
            return file;
        });
    }

    private interface Reader<T> {
        T read(HttpEntity entity) throws Exception;
    }

    private <T> void execute(HttpRequestBase request, RequestCallBack<T> callBack, Reader<T> reader) {
        main.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            try {
                HttpResponse response = httpClient.execute(request);
                int code = response.getStatusLine().getStatusCode();
                if (code >= 300) {
                    EntityUtils.consumeQuietly(response.getEntity());
                    String reason = response.getStatusLine().getReasonPhrase();
                    main.post(() -> callBack.onFailure(new HttpException(code, reason), reason));
                    return;
                }
                T result = reader.read(response.getEntity());
                main.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
            } catch (Exception e) {
                HttpException error = new HttpException(e);
                main.post(() -> callBack.onFailure(error, error.getMessage()));
            }
        });
    }
}
