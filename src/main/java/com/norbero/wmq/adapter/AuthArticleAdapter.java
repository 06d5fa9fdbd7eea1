/*
 * Binds a list of followed-article pages into list rows, reusing recycled row views through a
 * holder kept in each view's tag. For each row it fills the title, time, view count and comment
 * count, loads a resized cover image, and greys the title when the local DbManager store holds a
 * read record for the session user and that article. Every element must be an
 * AuthFollowArticlePage, since getView casts to it.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.DbManager;
import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.AuthFollowArticlePage;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class AuthArticleAdapter<T> extends BaseAdapter {

	private List<T> items;
	private DbManager dataCache;

	public AuthArticleAdapter(List<T> data) {
		items = data;
		dataCache = DbManager.create();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		ArticleViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ArticleViewHolder();
			convertView = View.inflate(context, R.layout.authfollowarticlepage, null);

			viewHolder.cover = (ImageView) convertView.findViewById(R.id.authfollowarticlepage_img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.authfollowarticlepage_title);
			viewHolder.praise = (TextView) convertView.findViewById(R.id.authfollowarticlepage_praise);
			viewHolder.reply = (TextView) convertView.findViewById(R.id.authfollowarticlepage_reply);
			viewHolder.time = (TextView) convertView.findViewById(R.id.authfollowarticlepage_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ArticleViewHolder) convertView.getTag();
		}

		AuthFollowArticlePage page = (AuthFollowArticlePage) getItem(position);
		viewHolder.title.setText(page.getTitle());
		viewHolder.time.setText(page.getCreateTime());
		// Prefixing "" turns the numeric counts into strings; an int passed straight to setText
		// would be taken as a string resource id.
		viewHolder.praise.setText("" + page.getViewNum());
		viewHolder.reply.setText("" + page.getCommentNum());
		// Cover URLs under either of two hosts get the size arguments 350 and 120 appended through
		// OssUploader, with a different helper for each host; any other URL is loaded unchanged.
		// getCover must not return null, since startsWith is called on it.
		String url = page.getCover();
		if (url.startsWith("https://media-bucket.example/")) {
			url = OssUploader.appendResizeWithFit(url, 350, 120, 0);
		} else if (url.startsWith("http://img.media.example/")) {
			url = OssUploader.appendResizeParam(url, 350, 120);
		}
		ImageUtil.loadImage(context, url, viewHolder.cover);
		
		// The read-record key is built from the session user's tel followed by the article id, so
		// read state is kept per user. Both branches set a colour because a recycled row still
		// carries the previous article's colour.
		if(null != dataCache.findArticleReadByArticleId(AppSession.getUserInfo().getTel()+page.getId())){
			viewHolder.title.setTextColor(parent.getContext().getResources().getColor(R.color.color_999999));
		}else{
			viewHolder.title.setTextColor(parent.getContext().getResources().getColor(R.color.black));
		}

		return convertView;
	}

	public class ArticleViewHolder {
		ImageView cover;
		TextView title;
		TextView time;
		TextView praise;
		TextView reply;
	}
}
