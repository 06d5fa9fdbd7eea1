/*
 * Binds getAllListPageBean entries into rows with a cover image, title, author and time, and
 * reuses recycled rows through a ViewHolder stored in the view tag. Entries flagged as actions
 * show name and begin date with an action badge; the others show true name and creation time with
 * the badge hidden. The cover is the first comma-separated URL, resized according to its host, and
 * the title turns grey when the DbManager holds a read record under the user's phone number joined
 * to the entry id. Every bind reads AppSession.screenWidth and AppConstants.getUserInfo() afresh.
 */
package com.norbero.wmq.adapter.list2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.util.DbManager;
import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.getAllListPageBean;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

@SuppressLint("InflateParams")
public class ActivePageAdapter extends BaseAdapter {

    private Context context;
    private List<getAllListPageBean> items;
    /**
     * Created once per adapter and used only to look up read records.
     */
    private DbManager cache;

    public ActivePageAdapter(Context context, List<getAllListPageBean> items) {
        this.context = context;
        this.items = items;
        this.cache = DbManager.create();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated and tagged only when there is no recycled view; otherwise its tagged
        // holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activepage_item, null);

            holder.actionTag = (ImageView) convertView.findViewById(R.id.ivActionTag);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_forum_portrait);
            holder.title = (TextView) convertView.findViewById(R.id.tv_forum_article_title);
            holder.author = (TextView) convertView.findViewById(R.id.tv_forum_article_author);
            holder.time = (TextView) convertView.findViewById(R.id.tv_forum_article_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Clearing the recycled image stops the previous row's cover from showing while the
            // new one loads.
            holder.portrait.setImageDrawable(null);
        }

        getAllListPageBean ret = items.get(position);
        if (ret != null) {
            // Action entries and other entries take author and time from different bean fields,
            // and the badge visibility is set in both branches so recycled rows don't keep it.
            if (ret.isAction()) {
                setSafeText(holder.author, ret.getName());
                setSafeText(holder.time, ret.getBegDate());
                holder.actionTag.setVisibility(View.VISIBLE);
            } else {
                setSafeText(holder.author, ret.getTruename());
                setSafeText(holder.time, ret.getCreateTime());
                holder.actionTag.setVisibility(View.GONE);
            }

            int width = AppSession.screenWidth;
            int seventh = width / 7;
            // Width is the screen width and height is (width / 7) * 3 with integer division. For
            // example, 1080 gives 154 * 3 = 462.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, seventh * 3);
            holder.portrait.setLayoutParams(layoutParams);

            if (EmptyChecker.isNotEmpty(ret.getCover())) {
                // Only the first URL is used: a cover of "a.jpg,b.jpg" loads "a.jpg".
                String[] pics = ret.getCover().split(",");
                String url = pics[0];
                // Images on the first host get resize-with-fit parameters and those on the second
                // host get resize parameters, both for 350 by 150; both use nofile as the extra
                // image argument, while any other URL is loaded unchanged without it.
                if (url.startsWith("https://bucket.oss.example/")) {
                    String newUrl = OssUploader.appendResizeWithFit(url, 350, 150, 0);
                    ImageUtil.loadImage(context, newUrl, holder.portrait, R.drawable.nofile);
                } else if (url.startsWith("http://img.media.example/")) {
                    String newUrl = OssUploader.appendResizeParam(url, 350, 150);
                    ImageUtil.loadImage(context, newUrl, holder.portrait, R.drawable.nofile);
                } else {
                    ImageUtil.loadImage(context, pics[0], holder.portrait);
                }
            } else {
                // An empty cover shows the pic_default drawable rather than loading anything.
                holder.portrait.setImageResource(R.drawable.pic_default);
            }

            setSafeText(holder.title, ret.getTitle());

            CommonUserInfoResult userInfo = AppConstants.getUserInfo();
            if (userInfo != null) {
                // The read key is the phone number and the entry id joined as a string, so phone
                // "100" and id 7 give "1007".
                String validity = userInfo.getTel() + ret.getId();
                if (cache.findArticleReadByArticleId(validity) != null) {
                    // Both branches set a colour, so a recycled row never keeps the previous row's
                    // read state.
                    holder.title.setTextColor(parent.getContext().getResources().getColor(R.color.color_999999));
                } else {
                    holder.title.setTextColor(parent.getContext().getResources().getColor(R.color.black));
                }
            }
        }

        return convertView;
    }

    /**
     * Anything EmptyChecker.isEmpty rejects becomes "", so setSafeText passes a blank instead.
     */
    protected String sanitize(String text) {
        return EmptyChecker.isEmpty(text) ? "" : text;
    }

    /**
     * Every text field goes through sanitize, and both methods are protected, so a subclass can
     * change what blank values show.
     */
    protected void setSafeText(TextView textView, String text) {
        textView.setText(sanitize(text));
    }

    private class ViewHolder {
        ImageView actionTag;
        ImageView portrait;
        TextView title;
        TextView author;
        TextView time;
    }
}
