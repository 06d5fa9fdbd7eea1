package com.tool.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 按屏幕宽度和宽高比设置控件大小（视频区 16:9、封面 7:3）
 */
public class AspectRatioUtil {

    /**
     * Each view's height from before its first ratio change, for restoring it.
     */
    private static final Map<View, Integer> ORIGINAL_HEIGHTS = new WeakHashMap<>();

    private AspectRatioUtil() {
    }

    private static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Full width, height from the ratio: 16:9 on a 1080 wide screen gives 1080 x 607.
     */
    public static void setAspectRatio(View view, int widthRatio, int heightRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!ORIGINAL_HEIGHTS.containsKey(view)) {
            ORIGINAL_HEIGHTS.put(view, params.height);
        }
        int width = view.getResources().getDisplayMetrics().widthPixels;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = width * heightRatio / widthRatio;
        view.setLayoutParams(params);
    }

    public static void setRatio(View view, int widthRatio, int heightRatio) {
        setAspectRatio(view, widthRatio, heightRatio);
    }

    /**
     * 全屏（横屏播放）
     */
    public static void matchParent(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!ORIGINAL_HEIGHTS.containsKey(view)) {
            ORIGINAL_HEIGHTS.put(view, params.height);
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    /**
     * Back to the height the layout gave it; wrap_content when it was never changed here.
     */
    public static void restoreLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Integer height = ORIGINAL_HEIGHTS.remove(view);
        params.height = height == null ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        view.setLayoutParams(params);
    }

    public static void clearRatio(View view) {
        restoreLayoutParams(view);
    }

    /**
     * Screen-wide params; the height uses whole ratio units: 7:3 at 1080 gives 1080 x 462.
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int widthRatio, int heightRatio) {
        int width = screenWidth();
        return new RelativeLayout.LayoutParams(width, width / widthRatio * heightRatio);
    }

    public static RelativeLayout.LayoutParams createAspectParams(int widthRatio, int heightRatio) {
        return createLayoutParams(widthRatio, heightRatio);
    }
}
