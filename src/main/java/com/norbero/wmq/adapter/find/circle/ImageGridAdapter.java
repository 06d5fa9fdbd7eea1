/*
 * Grid adapter that shows a list of image paths as square, centre-cropped thumbnails. getView
 * reuses a recycled view when one is given and clears it. It then loads the path at that position
 * with the default quality suffix added.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.tool.view.SquareImageView;
import com.norbero.wmq.base.EmptyChecker;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Held by reference and returned as-is by getImages, so changes to this list change the grid
     * once the adapter is notified.
     */
    private ArrayList<String> images;

    public ImageGridAdapter(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImageAt(i);
    }

    public String getImageAt(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ImageView imageView;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageView = new SquareImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A recycled view still shows the previous row's picture, so it is cleared before the
            // new load starts.
            imageView = (ImageView) convertView;
            imageView.setImageResource(0);
            imageView.setImageDrawable(null);
        }

        // Get the current image path
        String path = getImageAt(position);
        // An empty path leaves the cell blank, because it was cleared above.
        if (EmptyChecker.isNotEmpty(path))
            ImageUtil.loadImage(context, OssUploader.appendDefaultQuality(path), imageView);

        return imageView;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
