// Stand-in for ShareSDK onekeyshare (leapplication.sharesdk.onekeyshare): collects the share
// fields; no share platform is reachable here, so show() reports cancelled.
package leapplication.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private boolean silent;
    private boolean dialogMode;
    private boolean disableSSO;
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private PlatformActionListener callback;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    /**
     * Empty; ShareSDK adds this custom button to its page.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * ShareSDK opens its share page or shares directly; this only posts onCancel on the main
     * thread, and without a callback it does nothing.
     */
    public void show(Context context) {
        if (callback == null) return;
        Platform target = platform == null ? null : ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCancel(target, Platform.ACTION_SHARE));
    }
}
