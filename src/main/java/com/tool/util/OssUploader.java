/*
 * Sends local files to the app server one at a time over one shared OkHttp client and reports the
 * joined addresses through a callback. uploadFiles starts a worker thread that runs uploadAll,
 * which calls upload for each path in list order and lets the first IOException end the loop. The
 * two uploadFilesWithHandler variants wrap uploadFiles: one turns the result into Handler
 * messages, the other reposts the callback to the main looper. The static helpers at the end only
 * build image-processing query strings and share no state with the upload path.
 */
package com.tool.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbero.wmq.constant.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片、语音、视频文件上传到应用自己的服务器（ApiConfig.BASE_URL + "common/upload"）：
 * 每个文件以 multipart 的 "file" 部分上传，服务器在结果的 data 中返回文件地址。
 * 多个文件按顺序上传，地址以 "," 连接后回调；任一文件失败即停止并回调失败。
 */
public class OssUploader {

    public static final String UPLOAD_PATH = "common/upload";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Built lazily by client() and shared by every instance, so connection pooling and timeouts
     * are common to all uploads.
     */
    private static OkHttpClient client;

    private final Context context;
    /** 动态（朋友圈）的上传 */
    private final boolean trend;

    public OssUploader(Context context) {
        this(context, false);
    }

    public OssUploader(Context context, boolean trend) {
        this.context = context;
        this.trend = trend;
    }

    /**
     * 上传结果回调，不在主线程（uploadFilesWithHandler 的回调除外）
     */
    public interface UploadCallback {
        /**
         * @param urls the uploaded addresses joined with ",", in the order of the files
         */
        void onUploaded(String urls);

        void onUploadFailed(String message);
    }

    /**
     * Uploads on a worker thread and calls back there.
     */
    public void uploadFiles(final List<String> paths, final UploadCallback callback) {
        // All files go through this one thread in sequence; an empty list uploads nothing and
        // reports "" as success.
        new Thread(() -> {
            String urls;
            try {
                urls = uploadAll(paths);
            } catch (IOException e) {
                callback.onUploadFailed("上传失败：" + e.getMessage());
                return;
            }
            callback.onUploaded(urls);
        }, "upload").start();
    }

    /**
     * The handler gets what 1 with the joined addresses as obj, or what 0 with the error text.
     */
    public void uploadFilesWithHandler(List<String> paths, final Handler handler) {
        uploadFiles(paths, new UploadCallback() {
            @Override
            public void onUploaded(String urls) {
                // Delivered on the thread of the handler's looper, not on the upload thread.
                handler.sendMessage(Message.obtain(handler, 1, urls));
            }

            @Override
            public void onUploadFailed(String message) {
                handler.sendMessage(Message.obtain(handler, 0, message));
            }
        });
    }

    /**
     * Like uploadFiles, but the callback runs on the main thread.
     */
    public void uploadFilesWithHandler(List<String> paths, final UploadCallback callback) {
        // Bound to the main looper, so this method itself may be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        uploadFiles(paths, new UploadCallback() {
            @Override
            public void onUploaded(String urls) {
                main.post(() -> callback.onUploaded(urls));
            }

            @Override
            public void onUploadFailed(String message) {
                main.post(() -> callback.onUploadFailed(message));
            }
        });
    }

    private String uploadAll(List<String> paths) throws IOException {
        StringBuilder urls = new StringBuilder();
        for (String path : paths) {
            if (urls.length() > 0) {
                urls.append(",");
            }
            urls.append(upload(new File(path)));
        }
        return urls.toString();
    }

    private String upload(File file) throws IOException {
        // Checking first turns a missing path or a directory into an IOException with the path in
        // its message, before any request is built.
        if (!file.isFile()) {
            throw new IOException("文件不存在 " + file.getPath());
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file))
                .build();
        Request request = new Request.Builder().url(ApiConfig.BASE_URL + UPLOAD_PATH).post(body).build();
        // try-with-resources closes the response whether the method returns or throws.
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Invalid JSON, a non-object body or a missing "code" field surface as runtime
            // exceptions and are wrapped by the catch below; the IOExceptions thrown inside the
            // try pass through it unchanged.
            JsonObject result = new JsonParser().parse(response.body().string()).getAsJsonObject();
            JsonElement data = result.get("data");
            // A non-zero code or a null data both count as failure, carrying the server's
            // "message", or "" when there is none.
            if (result.get("code").getAsInt() != 0 || data == null || data.isJsonNull()) {
                JsonElement message = result.get("message");
                throw new IOException(message == null || message.isJsonNull() ? "" : message.getAsString());
            }
            // data is read with getAsString, so a JSON object there throws and is reported as the
            // parse error.
            return data.getAsString();
        } catch (RuntimeException e) {
            throw new IOException("无法解析上传结果", e);
        }
    }

    /**
     * synchronized so concurrent first uploads build only one client; the 120 s write timeout
     * covers sending a whole file body.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    // <editor-fold desc="图片处理参数">
    /**
     * Object-storage resize: "a.jpg", 200, 350, 0 gives
     * "a.jpg?x-oss-process=image/resize,m_fill,w_200,h_350,limit_0".
     */
    public static String appendResizeWithFit(String url, int width, int height, int limit) {
        return url + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height + ",limit_" + limit;
    }

    /**
     * Image-service resize after "@": "a.jpg", 200, 350 gives "a.jpg@200w_350h".
     */
    public static String appendResizeParam(String url, int width, int height) {
        return url + "@" + width + "w_" + height + "h";
    }

    /**
     * Remote addresses without parameters get quality 80; anything else (a local path) is
     * returned unchanged.
     */
    public static String appendDefaultQuality(String url) {
        // null comes back as null; "https" addresses also match the "http" prefix, and an existing
        // "?" or "@" means parameters are already present.
        if (url != null && url.startsWith("http") && !url.contains("?") && !url.contains("@")) {
            return url + "?x-oss-process=image/quality,q_80";
        }
        return url;
    }
    // </editor-fold>
}
