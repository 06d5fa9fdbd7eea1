// Stand-in for Tencent UGC upload: there is no video cloud here, so the "upload" reads the file on a
// worker thread, reporting progress as it goes, keeps it where it is and answers with a new video id and
// the file's uri as the video url. A missing signature or an unreadable file fails with retCode -1.
package com.tencent.ugc;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;

public class TXUGCPublish {

    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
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
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            File file = new File(param.videoPath);
            long total = file.length();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    done += n;
                    if (listener != null) listener.onPublishProgress(done, total);
                }
                result.retCode = 0;
                result.descMsg = "上传成功";
                result.videoId = UUID.randomUUID().toString().replace("-", "");
                result.videoURL = Uri.fromFile(file).toString();
            } catch (Exception e) {
                result.retCode = -1;
                result.descMsg = e.toString();
            }
            if (listener != null) listener.onPublishComplete(result);
        }, "TXUGCPublish").start();
        return 0;
    }
}
