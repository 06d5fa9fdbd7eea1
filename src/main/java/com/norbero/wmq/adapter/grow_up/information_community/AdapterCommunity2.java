/*
 * Binds a mixed list of GetAllListNewPage items to rows, where an item's getType picks both the
 * row layout and how the row is filled. getItemViewType shifts the type up by one so view types
 * start at 0, and createViewHolder and bindItem subtract that one again. Type -1 is the ad row and
 * every other type is an article row. Ad rows show up to three covers that open each ad's link
 * through a chooser. Article rows show cover, time, author, a type label and a title colored by
 * the current user's read state.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DbManager;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAllListNewPage;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

/**
 * 文章资讯列表，包括普通文章和广告
 */

public class AdapterCommunity2 extends BaseListAdapter<GetAllListNewPage, BaseItemHolder> {

    /**
     * Local store queried on every article bind for read records; the adapter creates it once when
     * it is constructed.
     */
    private DbManager db = DbManager.create();

    public AdapterCommunity2(Context context, List<GetAllListNewPage> items) {
        super(context, items);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        BaseItemHolder holder;
        // Undoes the +1 from getItemViewType: type -1 (view type 0) gets the ad layout, type 1
        // (view type 2) gets layout 03, and every other type gets layout 01.
        switch (viewType - 1) {
            case -1:
                holder = new AdViewHolder(context, R.layout.list_item_article_news_02);
                break;
            case 1:
                holder = new ViewHolder(context, R.layout.list_item_article_news_03);
                break;
            default:
                holder = new ViewHolder(context, R.layout.list_item_article_news_01);
                break;
        }
        return holder;
    }

    @Override
    public void bindItem(BaseItemHolder holder, GetAllListNewPage article, int position) {
        // Only type -1 is bound as an ad, so each cast matches the holder that createViewHolder
        // built for the same view type.
        switch (getItemViewType(position) - 1) {
            case -1:
                bindAdViewHolder((AdViewHolder) holder, article);
                break;
            default:
                bindArticleViewHolder((ViewHolder) holder, article);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Adding one puts the ad type -1 at view type 0; for example, type 3 becomes view type 3 +
        // 1 = 4.
        return getItem(position).getType() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Allows view types 0 to 5, which are getType values -1 to 4.
        return 6;
    }

    private void bindAdViewHolder(AdViewHolder holder, GetAllListNewPage article) {
        final List<GetAllListNewPage.AdvertisementListBean> list = article.getAdvertisementList();

        setViewText(holder.tvTitle, article.getTitle());
        setViewText(holder.tvChannel, article.getBusiness());

        ImageView[] views = {holder.ivCover01, holder.ivCover02, holder.ivCover03};
        // Picks the ad by the id of the tapped cover and reads the list captured for this bind. A
        // null link becomes an empty string before it is parsed.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.ivCover01:
                    openLink(nullToEmpty(list.get(0).getLink()));
                    break;
                case R.id.ivCover02:
                    openLink(nullToEmpty(list.get(1).getLink()));
                    break;
                case R.id.ivCover03:
                    openLink(nullToEmpty(list.get(2).getLink()));
                    break;
            }
        };
        // Each ad fills the cover at its own index. The cover is made visible again because an
        // earlier bind of this recycled row may have hidden it.
        for (int i = 0; i < list.size(); i++) {
            views[i].setVisibility(View.VISIBLE);
            ImageUtil.loadImage(context, list.get(i).getFace(), views[i]);
            views[i].setOnClickListener(listener);
        }
        // Unused covers become INVISIBLE, so they keep their layout space. They also drop their
        // listener, so a tap cannot open a link from a previous item.
        for (int i = list.size(); i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
            views[i].setOnClickListener(null);
        }
    }

    private void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The chooser makes the user pick the app that opens the URL, with the given prompt as its
        // title.
        context.startActivity(Intent.createChooser(intent, "请选择一款浏览器"));
    }

    private void bindArticleViewHolder(ViewHolder holder, GetAllListNewPage article) {
        ImageUtil.loadImage(context, article.getCover(), holder.ivCover);
        setViewText(holder.tvTime, article.getCreateTime());
        setViewText(holder.tvName, article.getTruename());
        setViewText(holder.tvTitle, article.getTitle());

        String typeName = getTypeName(article.getType());
        setViewText(holder.tvType, typeName);
        // 如果已读则修改字体颜色
        CommonUserInfoResult result = AppSession.getUserInfo();
        if (null != result) {
            // The read record key is the user's tel with the article id appended, so read state is
            // kept per user. With no user info, the title color stays as the row's previous bind
            // left it.
            if (null != db.findArticleReadByArticleId(result.getTel() + article.getId())) {
                holder.tvTitle.setTextColor(getColor(R.color.color_999999));
            } else {
                holder.tvTitle.setTextColor(getColor(R.color.important_color));
            }
        }
    }

    /**
     * Labels types 0 to 4; any other value gets the unknown label.
     */
    private String getTypeName(int type) {
        String typeName = "";
        switch (type) {
            case 0:
                typeName = "名人堂";
                break;
            case 1:
                typeName = "视频";
                break;
            case 2:
                typeName = "实操";
                break;
            case 3:
                typeName = "干货";
                break;
            case 4:
                typeName = "其他";
                break;
            default:
                typeName = "未知";
        }
        return typeName;
    }

    protected static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        private ViewHolder(Context context, int viewId) {
            super(context, viewId);
        }

        @Override
        public void reset() {
            // Resource id 0 removes both the image and the background, so the cover stays blank
            // until the next load.
            ivCover.setImageResource(0);
            ivCover.setBackgroundResource(0);
        }
    }

    protected static class AdViewHolder extends BaseItemHolder {
        @BindView(R.id.tvChannel)
        TextView tvChannel;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivCover01)
        ImageView ivCover01;
        @BindView(R.id.ivCover02)
        ImageView ivCover02;
        @BindView(R.id.ivCover03)
        ImageView ivCover03;

        private AdViewHolder(Context context, int viewId) {
            super(context, viewId);
        }

        @Override
        public void reset() {
            ivCover01.setImageResource(0);
            ivCover01.setBackgroundResource(0);
            ivCover02.setImageResource(0);
            ivCover02.setBackgroundResource(0);
            ivCover03.setImageResource(0);
            ivCover03.setBackgroundResource(0);
        }
    }

}
