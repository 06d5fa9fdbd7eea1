/*
 * Shows videos in a grid of square cells sized from the screen width, and leaves taps on a
 * thumbnail to the abstract onVideoClick. Position 0 is always a placeholder cell, so the list
 * entry at index 0 is never shown and real videos start at index 1. Other cells load the thumbnail
 * and show the duration in seconds with the formatted file size.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.VideoInfo;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public abstract class VideoListAdapter extends BaseAdapter {

	private Context context;
	private List<VideoInfo> videos;
	
	public VideoListAdapter(Context context, List<VideoInfo> videos) {
		this.context = context;
		this.videos = videos;
	}
	
	@Override
	public int getCount() {
		return this.videos.size();
	}

	@Override
	public Object getItem(int position) {
		return this.videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		VideoViewHolder holder;
		
		if(convertView == null) {
			holder = new VideoViewHolder();
			convertView = View.inflate(context, R.layout.video_item, null);
			
			holder.container = (ViewGroup) convertView.findViewById(R.id.video_all);
			holder.placeholder = convertView.findViewById(R.id.video_re);
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumb_image);
			holder.duration = (TextView) convertView.findViewById(R.id.video_duration);
			
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}
		
		// Integer cell size: a screenWidth of 1080 gives 1080 / 3 - 20 = 340, and the cell is 340 by
		// 340.
		int width = AppSession.screenWidth / 3 - 20;
		// The square size is applied to the container again on every bind.
		ViewGroup.LayoutParams params = new AbsListView.LayoutParams(width, width);
		holder.container.setLayoutParams(params);
		
		// 第一项只显示占位视图
		final boolean isPlaceholder = position == 0;
		holder.placeholder.setVisibility(isPlaceholder ? View.VISIBLE : View.GONE);
		holder.duration.setVisibility(isPlaceholder ? View.GONE : View.VISIBLE);
		holder.thumb.setVisibility(isPlaceholder ? View.GONE : View.VISIBLE);
		
		if(!isPlaceholder) {
			final VideoInfo video = this.videos.get(position);
			
			ImageUtil.loadImage(context, video.getThumbPath(), holder.thumb);
			
			// The listener captures this position's video and is replaced each time the cell is
			// bound.
			holder.thumb.setOnClickListener(v -> onVideoClick(video));
			
			String size = FileUtil.formatSize(video.getSize());
			// Integer division by 1000 drops the remainder. A duration of 65500 gives 65, and the
			// text reads 65秒 followed by a space and the size.
			int durationSeconds = video.getDuration() / 1000;
			holder.duration.setText(durationSeconds + "秒" + " " + size);
		}
		
		return convertView;
	}

	public abstract void onVideoClick(VideoInfo video);
	
	class VideoViewHolder {
		private ViewGroup container;
		private View placeholder;
		private ImageView thumb;
		private TextView duration;
	}
}
