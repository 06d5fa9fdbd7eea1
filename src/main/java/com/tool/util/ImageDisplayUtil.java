/*
 * Loads an image from a path into an ImageView through the shared Universal Image Loader instance,
 * and shows a placeholder resource when the path is empty. The only entry point, display, always
 * passes the nofile drawable as the placeholder, so the -1 fallbacks inside loadImage are not
 * reached from this class.
 */
package com.tool.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.constant.OssConstants;

@Deprecated
public class ImageDisplayUtil {

    /**
     * A null ImageView is ignored, and an empty path sets the placeholder directly without
     * touching the loader.
     */
    private static void loadImage(String path, ImageView imageView, int defaulticon) {
        if (imageView != null) {
            if (EmptyChecker.isEmpty(path)) {
                imageView.setImageResource(defaulticon);
            } else {
                path = OssConstants.resolveUrl(path);
                ImageLoader imageLoader = ImageLoader.getInstance();
                // resume() runs before every display, so loading goes ahead even if the shared
                // loader was paused elsewhere.
                imageLoader.resume();
                // Caches in memory and on disk, decodes as RGB_565 at 2 bytes per pixel, and
                // scales to exactly the target size; a defaulticon of -1 switches all three
                // placeholders to icon_default_new.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageForEmptyUri(defaulticon == -1 ? R.mipmap.icon_default_new : defaulticon).showImageOnFail(defaulticon == -1 ? R.mipmap.icon_default_new : defaulticon)
                        .showImageOnLoading(defaulticon != -1 ? defaulticon : R.mipmap.icon_default_new).build();
                imageLoader.displayImage(path, imageView, options);
            }
        }
    }

    public static void display(String filePath, ImageView imageView) {
        loadImage(filePath, imageView, R.drawable.nofile);
    }

}
