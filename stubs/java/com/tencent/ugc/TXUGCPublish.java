// Stand-in for Tencent UGC upload: there is no video cloud here, so the video goes to the app's own
// server through the app's uploader (common/upload), reporting progress as the file is read, and
// answers with a new video id and the address the server gave. A missing signature fails at once
// (-1); an unreadable file or a failed upload completes with retCode -1.
package com.tencent.ugc;

import android.content.Context;

import com.tool.util.OssUploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;

public class TXUGCPublish {

    private final Context context;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
        this.context = context;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** @return 0 once the upload has started, -1 for missing parameters */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || param.signature == null || param.signature.isEmpty() || param.videoPath == null) {
            return -1;
        }
        new Thread(() -> {
            File file = new File(param.videoPath);
            long total = file.length();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    done += n;
                    if (listener != null) listener.onPublishProgress(done, total);
                }
            } catch (Exception e) {
                complete(-1, e.toString(), null);
                return;
            }
            new OssUploader(context).uploadFiles(Collections.singletonList(param.videoPath), new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(String url) {
                    complete(0, "上传成功", url);
                }

                @Override
                public void onUploadFailed(String message) {
                    complete(-1, message, null);
                }
            });
        }, "TXUGCPublish").start();
        return 0;
    }

    private void complete(int retCode, String message, String url) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = message;
        if (retCode == 0) {
            result.videoId = UUID.randomUUID().toString().replace("-", "");
            result.videoURL = url;
        }
        if (listener != null) listener.onPublishComplete(result);
    }
}
