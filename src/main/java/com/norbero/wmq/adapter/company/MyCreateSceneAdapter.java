/*
 * Shows scenes as cards, each with a picture, a title, a preview button and a choose button.
 * bindItem fills a reused ViewHolder from one SceneInfo. Preview taps open SenceInfo2Activity, and
 * choose taps are handed to the subclass through onChooseClick. An item reads as already chosen
 * when its detail alias equals the show URL in AppSession's user info, so that session value
 * decides the label on every bind.
 */
package com.norbero.wmq.adapter.company;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.brocher.SenceInfo2Activity;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;
import com.norbero.wmq.bean.mine.BaseUserInfo;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public abstract class MyCreateSceneAdapter extends BaseListAdapter<SceneInfo, MyCreateSceneAdapter.ViewHolder> {

    public MyCreateSceneAdapter(Context context, List<SceneInfo> items) {
        super(context, items);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.page_itme);
    }

    @Override
    public void bindItem(ViewHolder holder, SceneInfo sceneInfo, int position) {
        // The stored picture path is joined to a fixed CDN prefix to form the full image address.
        String url ="http://cdn.example/" + sceneInfo.getPicurl();
        ImageUtil.loadImage(context, url, holder.page_item_image);
        holder.page_item_title.setText(sceneInfo.getName());

        holder.page_item_see.setOnClickListener(view -> {
            String alias = sceneInfo.getAlias();
            // The URL is built before the alias check but is used only when the alias is present;
            // otherwise a toast reports that the scene is closed.
            String sceneUrl = "https://h5.scenes.example/show/" + alias + ".html";
            if (isNotEmpty(alias)) {
                SenceInfo2Activity.start(context, sceneUrl, sceneInfo.getDescription(), sceneInfo.getName(), sceneInfo.getPicurl(), false);
            } else {
                showToast("该场景已关闭");
            }
        });

        // Keeps its initial value when the session holds no user info.
        String showUrl = "";
        BaseUserInfo baseUserInfo = AppSession.getBaseUserInfo();
        if (isNotEmpty(baseUserInfo)) {
            showUrl = baseUserInfo.getShowUrl();
        }
        // The chosen item gets the selected label and no listener. Clearing the listener matters
        // because holders are reused and may still carry one from an item bound earlier.
        if (sceneInfo.getDetailAlias().equals(showUrl)) {
            holder.page_item_choose.setText("已选择");
            holder.page_item_choose.setOnClickListener(null);
        } else {
            holder.page_item_choose.setText("选择");
            holder.page_item_choose.setOnClickListener(view -> {
                ViewUtils.disableTemporarily(view);
                // The position passed on is the one captured when the row was bound.
                onChooseClick(position);
            });
        }
    }

    /**
     * Subclasses decide what choosing the scene at this list position does.
     */
    public abstract void onChooseClick(int position);

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.page_item_image)
        ImageView page_item_image;
        @BindView(R.id.page_item_choose)
        TextView page_item_choose;
        @BindView(R.id.page_item_see)
        TextView page_item_see;
        @BindView(R.id.page_item_title)
        TextView page_item_title;

        public ViewHolder(Context context, @LayoutRes int layoutId) {
            super(context, layoutId);
        }

        /**
         * Nothing is cleared here, because bindItem sets the image, the title, and the text and
         * listeners of both buttons on every bind.
         */
        @Override
        public void reset() {

        }
    }
}
