/*
 * Fetches one image URL synchronously with OkHttp and hands the response body to Glide as an
 * InputStream. loadData builds the request from the GlideUrl's string form and its headers, then
 * executes it on the calling thread. It keeps the body and the wrapped stream in fields so that
 * cleanup, called afterwards, can close both.
 */
package com.hyphenate.easeui.utils.okhttp3;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl url;
    /**
     * stream and responseBody are set by loadData and released by cleanup; both stay null if the
     * call never returned a response.
     */
    private InputStream stream;
    private ResponseBody responseBody;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        //构造请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(url.toStringUrl());
        //设置header
        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            // Every header the GlideUrl carries is copied; addHeader appends, so a repeated name
            // keeps all its values rather than replacing one.
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        //execute()同步方法执行请求，cannot be called from the Main thread，must called on a background thread，
        Response response = client.newCall(request).execute();
        // The body is stored before the status check so that on an unsuccessful response, where
        // loadData throws IOException, cleanup can still close it.
        responseBody = response.body();//okhttp的ResponseBody
        //解析Response
        if (!response.isSuccessful())
            throw new IOException("Request failed with code: " + response.code());
        long contentLength = responseBody.contentLength();
        // The byte stream is wrapped together with the size the server declared, and this wrapper
        // is what Glide reads.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    /**
     * The stream is closed before the body, and a failure closing the stream is swallowed so the
     * body is still closed.
     */
    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        if (responseBody != null) {
            try {
                responseBody.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getId() {
        // Glide uses this as the identity of the fetched data, so two GlideUrls with the same
        // cache key share cached results.
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
    }
}
