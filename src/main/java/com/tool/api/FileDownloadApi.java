/*
 * Downloads from a per-call URL with @Streaming, so the body arrives unbuffered and must be
 * closed.
 */
package com.tool.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadApi {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}
