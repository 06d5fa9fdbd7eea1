/*
 * Wraps a Context and passes each loadImage call to ImageDisplayUtil.display with the URL and
 * target view.
 */
package com.tool.util;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader extends ContextHolder {
    public ImageLoader(Context context) {
        super(context);
    }

    public void loadImage(String url, ImageView imageView) {
        ImageDisplayUtil.display(url, imageView);
    }
}
