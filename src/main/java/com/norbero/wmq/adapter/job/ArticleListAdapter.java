/*
 * Builds article rows for a list, each showing a wide cover image followed by title, author,
 * creation time, view count and comment count. The cover string may hold several comma-separated
 * URLs; only the first is loaded. OssUploader appends a resize parameter to that URL depending on
 * its prefix, and a default picture is used when the cover is empty. The cover is stretched to the
 * full screen width held in AppSession, with a height of 3/7 of that width. Row views are cached
 * in a holder in the view tag, and the text helpers turn empty values into empty strings.
 */
package com.norbero.wmq.adapter.job;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.ArticlePage;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

/**
 * 文章适配器
 */
public class ArticleListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ArticlePage> articles;
    /**
     * This constructor leaves the article list null. Because getCount reads the list directly, the
     * two-argument constructor is the one that supplies data.
     */
    public ArticleListAdapter(Context context){
        this.context=context;
    }
    public ArticleListAdapter(Context context, List<ArticlePage> articles) {
        this(context);
        this.articles=articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int i) {
        return articles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched from the stored context on each call and kept in the field.
        inflater=LayoutInflater.from(context);
        ArticleHolder holder;
        if(view==null){
            holder=new ArticleHolder();
            // With no parent given, the root layout attributes from the XML are not applied. The
            // cover's size is instead set in code further down.
            view=inflater.inflate(R.layout.forum_lv_items, null);
            holder.portrait = (ImageView) view.findViewById(R.id.iv_forum_portrait);
            holder.title = (TextView) view.findViewById(R.id.tv_forum_article_title);
            holder.author = (TextView) view.findViewById(R.id.tv_forum_article_author);
            holder.reply = (TextView) view.findViewById(R.id.tv_forum_article_reply);
            holder.time = (TextView) view.findViewById(R.id.tv_forum_article_time);
            holder.praise = (TextView) view.findViewById(R.id.tv_forum_article_praise);
            view.setTag(holder);

        }else{
            holder= (ArticleHolder) view.getTag();
        }
        ArticlePage article=articles.get(i);

        if(article!=null){
            // 设置封面
            if(EmptyChecker.isNotEmpty(article.getCover())){

                // Only the first comma-separated entry is shown: a cover of "a.jpg,b.jpg" loads
                // a.jpg.
                String[] covers = article.getCover().split(",");
                if(covers[0].startsWith("https://oss-bucket.example/")){
                    // Only URLs with this prefix get the fit-style resize. The branch below asks
                    // for the same 350 by 150 target using the plain resize parameter.
                    String appendResizeWithFit = OssUploader.appendResizeWithFit(covers[0], 350, 150, 0);
                    ImageUtil.loadImage(context,appendResizeWithFit,holder.portrait,R.drawable.nofile);
                }else if(covers[0].startsWith("")){
                    String appendZoomParm = OssUploader.appendResizeParam(covers[0], 350, 150);
                    ImageUtil.loadImage(context,appendZoomParm,holder.portrait,R.drawable.nofile);
                }else{
                    ImageUtil.loadImage(context,covers[0],holder.portrait,R.drawable.nofile);
                }
            }else {
                // With no cover, the default picture replaces any image the recycled row still
                // held.
                holder.portrait.setImageResource(R.drawable.pic_default);
            }
            int lvitemsWidth= AppSession.screenWidth;
            // The height is width / 7 * 3, with the integer division done first. A width of 1080
            // gives 154 * 3 = 462, slightly below the exact 462.86.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lvitemsWidth, lvitemsWidth / 7 * 3);
            holder.portrait.setLayoutParams(layoutParams);

            setTextOrEmpty(holder.title,article.getTitle());

            setTextOrEmpty(holder.author,article.getTruename());
            setTextOrEmpty(holder.time,article.getCreateTime());

            // Concatenating with "" makes the counts into text before the emptiness check, so that
            // check never blanks them.
            setTextOrEmpty(holder.praise,""+article.getViewNum());
            setTextOrEmpty(holder.reply,""+article.getCommenNum());

            // The background is set to white on each bind of a non-null article.
            view.setBackgroundColor(Color.WHITE);
        }
        return view;
    }

    /**
     * 为空则显示空字符串
     *
     * @param source 源字符串
     */
    protected String emptyIfNull(String source) {
        return EmptyChecker.isEmpty(source) ? "" : source;
    }

    /**
     * 为空就设置空字符串
     */
    protected void setTextOrEmpty(TextView view, String source) {
        view.setText(emptyIfNull(source));
    }
    class ArticleHolder{
        // 封面
        ImageView portrait;
        // 标题
        TextView title;
        // 作者
        TextView author;

        // 回复
        TextView reply;

        // 时间
        TextView time;

        // 赞
        TextView praise;
    }
}
