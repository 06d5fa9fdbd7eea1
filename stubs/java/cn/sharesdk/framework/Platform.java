// Stand-in for ShareSDK (cn.sharesdk.framework): no platform account exists here, so a platform is
// never valid and every share reports cancelled.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /**
     * Always false here, whereas ShareSDK reports whether the platform holds an authorized
     * account.
     */
    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener == null) return;
        PlatformActionListener l = listener;
        // Nothing is shared: the listener only ever gets onCancel, posted to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> l.onCancel(this, ACTION_SHARE));
    }

    public static class ShareParams {
        private String text, title, titleUrl, imageUrl, url;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
