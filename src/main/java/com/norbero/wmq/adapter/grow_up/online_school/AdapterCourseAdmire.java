/*
 * Shows a grid of round images, one per CourseInfoBean.PresentsBean, each loaded from the bean's
 * face. The base adapter inflates grid_item_circleimage through createViewHolder, then calls
 * bindItem, which casts the raw item and forwards it to bindFace. reset sizes every cell to the
 * same square, derived from the screen width, so eight cells plus the 75dp margin fill one row.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.tool.util.DensityUtil;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class AdapterCourseAdmire extends BaseListAdapter {
    public AdapterCourseAdmire(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.grid_item_circleimage);
    }

    @Override
    public void bindItem(BaseItemHolder holder, Object bean, int position) {
        // Both casts assume every list item is a PresentsBean and every holder comes from
        // createViewHolder; any other item type throws ClassCastException here.
        bindFace((ViewHolder) holder, (CourseInfoBean.PresentsBean) bean, position);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter and can read its
     * context in reset.
     */
    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.cImage)
        ImageView cImage;

        public ViewHolder(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void reset() {
            ViewGroup.LayoutParams layoutParams = cImage.getLayoutParams();
            // Square side in px is (AppSession.screenWidth - 75dp) / 8, using integer division. For
            // example, 1080 - 225 (75dp at density 3) = 855, and 855 / 8 = 106. Width and height
            // are set equal, so the icon stays square.
            layoutParams.height = layoutParams.width = (AppSession.screenWidth - DensityUtil.dp2px(context, 75.0F)) / 8;
        }
    }

    public void bindFace(ViewHolder holder, CourseInfoBean.PresentsBean bean, int position) {
        // Passes the face URL straight to loadImage, together with the adapter's context, the
        // holder's cImage and the icon_default_new mipmap.
        ImageUtil.loadImage(context, bean.getFace(), holder.cImage, R.mipmap.icon_default_new);
    }
}
