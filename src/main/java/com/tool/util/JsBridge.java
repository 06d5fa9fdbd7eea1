/*
 * Exposes methods that page script can call once an instance is registered with a WebView; only
 * the @JavascriptInterface methods are visible to the script. getContent stores the received HTML
 * in a static shared by all instances and forwards it to the optional callback. hasImage forwards
 * the image status to that callback, and showBigPics opens the image through ActivityLauncher.
 * Calls that arrive before setCallback are only logged.
 */
package com.tool.util;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsBridge {

    private Context context;

    private JsBridgeCallback callback;

    private String tag = "debug";
    /**
     * Static, so getCachedContent returns the last page content even without a bridge instance.
     */
    private static String cachedContent;

    public interface JsBridgeCallback {
        void onContentReceived(String content);

        void onImageStatus(boolean hasImage, String imagePath);
    }

    private JsBridge() {
    }

    public JsBridge(Context ctx) {
        context = ctx;
    }

    public static String getCachedContent() {
        return cachedContent;
    }

    public static void setCachedContent(String content) {
        cachedContent = content;
    }

    @JavascriptInterface
    public void getContent(String html) {
        cachedContent = html;
        if (callback != null) {
            callback.onContentReceived(html);
        }
        Log.d(tag, "ClientJS getContent() " + html);
    }

    @JavascriptInterface
    public void showBigPics(int CurrentImageIndex, String imagePath) {
        ActivityLauncher.getInstance().showImage(context, imagePath);
        Log.d(tag, "ClientJS showBigPics()   CurrentImageIndex: " + CurrentImageIndex + "   ImagePath: " + imagePath);
    }

    @JavascriptInterface
    public void hasImage(boolean hasImg, String str) {
        if (callback != null) {
           callback.onImageStatus(hasImg, str);
        }
        Log.d(tag, "ClientJS hasImage()   HasImage: " + hasImg);
    }

    public void setCallback(JsBridgeCallback callback) {
        this.callback = callback;
    }
}
