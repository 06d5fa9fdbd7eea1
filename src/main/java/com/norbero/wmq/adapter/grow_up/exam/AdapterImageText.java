/*
 * Shows image-and-title cards, one ImageTextBean per grid cell, using grid_item_image_text. The
 * base adapter builds holders through createViewHolder and passes each item to bindItem, which
 * casts it and calls the typed overload. That overload sizes the cover from the screen width,
 * hands the path to ImageUtil and sets the title.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.ImageTextBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class AdapterImageText extends BaseListAdapter {

    public AdapterImageText(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseItemHolder itemHolder, Object data, int position) {
        bindItem((ViewHolder) itemHolder, (ImageTextBean) data, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.grid_item_image_text);
    }

    public void bindItem(ViewHolder holder, ImageTextBean data, int position) {
        loadCover(data.getCover(), holder.ivCover);
        setViewText(holder.tvTitle, data.getTitle());
    }

    /**
     * Sizes the image view first and then starts loading into it. It reads the static
     * AppSession.screenWidth, which must be set before any cell binds; at 0, both width and height
     * come out as -40. The new LinearLayout.LayoutParams replace whatever size the layout gave
     * ivCover.
     */
    private void loadCover(String path, ImageView imageView) {
        int width = AppSession.screenWidth / 2;
        // With screenWidth 1080: width = 540, height = 540 * 6 / 9 - 40 = 320, and the view is laid
        // out 500 wide by 320 high. Integer division truncates.
        int height = width * 6 / 9 - 40;
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width - 40, height));
        ImageUtil.loadImage(context, path, imageView);

    }

    /**
     * Inner, non-static holder whose ivCover and tvTitle fields are filled by
     * AdapterImageText$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;


        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }
}
