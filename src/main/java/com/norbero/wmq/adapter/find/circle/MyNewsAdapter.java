/*
 * Renders a list of ReleaseNewsBean posts, choosing one of four row layouts per item from its link
 * and attachment fields. getItemViewType classifies each item, createViewHolder maps that type to
 * a holder subclass with its own layout, and bindItem fills the shared date block and then the
 * subclass content. Link rows store a "type:value" tag on their source view, and the click handler
 * splits that tag to open one of five detail screens.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ActivityLauncher;
import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.find.circle.ObjMapBean;
import com.norbero.wmq.bean.find.circle.ReleaseNewsBean;
import com.norbero.wmq.constant.AppConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyNewsAdapter extends BaseListAdapter {

	public MyNewsAdapter(Context context, List data) {
		super(context, data);
	}

	/**
	 * View type ids, kept within 0 to 3 to match the count of 4 returned by getViewTypeCount; a
	 * list adapter needs every type below that count.
	 */
	private static final byte TYPE_TEXT = 0;
	private static final byte TYPE_IMAGE = 1;
	private static final byte TYPE_VOICE = 2;
	private static final byte TYPE_LINK = 3;

	@Override
	public void bindItem(BaseItemHolder holder, Object item, int position) {
		bindHolder((MyNewsViewHolder) holder, (ReleaseNewsBean) item, position);
	}

	@Override
	public BaseItemHolder createViewHolder(int type) {
		return createHolderForType(type);
	}

	/**
	 * A nonzero linkObjType takes priority and gives TYPE_LINK. Otherwise an objNum of zero gives
	 * TYPE_TEXT, objType 0 gives TYPE_IMAGE, and any other objType gives TYPE_VOICE. Example:
	 * linkObjType 0, objNum 3 and objType 1 yield 2, the voice type.
	 */
	@Override
	public int getItemViewType(int position) {
		ReleaseNewsBean item = (ReleaseNewsBean) getItem(position);
		int type = 0;
		int linkObjType = item.getLinkObjType();
		if (linkObjType == 0) {
			if (item.getObjNum() == 0) {
				type = TYPE_TEXT;
			} else {
				int objType = item.getObjType();
				if (objType == 0) {
					type = TYPE_IMAGE;
				} else {
					type = TYPE_VOICE;
				}
			}
		} else {
			type = TYPE_LINK;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Each holder class must match its layout, because ButterKnife binds the class's fields to ids
	 * in that layout. Unknown types fall back to the text holder.
	 */
	public MyNewsViewHolder createHolderForType(int type) {
		MyNewsViewHolder holder;
		switch (type) {
			case TYPE_TEXT:
				holder = new ViewHolderText(context, R.layout.list_item_news_my_text);
				break;
			case TYPE_IMAGE:
				holder = new ViewHolderImage(context, R.layout.list_item_news_my_image);
				break;
			case TYPE_VOICE:
				holder = new ViewHolderVoice(context, R.layout.list_item_news_my_voice);
				break;
			case TYPE_LINK:
				holder = new ViewHolderLink(context, R.layout.list_item_news_my_link);
				break;
			default:
				holder = new ViewHolderText(context, R.layout.list_item_news_my_text);
				break;
		}
		return holder;
	}

	/**
	 * Date views are filled for every holder, then content goes through the concrete subclass.
	 * hideAll runs only for a holder outside the four subclasses, which createHolderForType never
	 * produces.
	 */
	public void bindHolder(MyNewsViewHolder holder, ReleaseNewsBean item, int position) {
		holder.bindDate(item);
		if (holder instanceof ViewHolderText)
			((ViewHolderText) holder).bindContent(item);
		else if (holder instanceof ViewHolderImage)
			((ViewHolderImage) holder).bindContent(item);
		else if (holder instanceof ViewHolderVoice)
			((ViewHolderVoice) holder).bindContent(item);
		else if (holder instanceof ViewHolderLink)
			((ViewHolderLink) holder).bindContent(item);
		else
			holder.hideAll();
	}

	/**
	 * Base row holder with the shared year, month and day labels and the info container.
	 * Subclasses add their content views and implement bindContent.
	 */
	abstract class MyNewsViewHolder extends BaseItemHolder {

		@BindView(R.id.tvYear)
		TextView tvYear;
		@BindView(R.id.tvDay)
		TextView tvDay;
		@BindView(R.id.tvMonth)
		TextView tvMonth;
		@BindView(R.id.info)
		View info;

		public MyNewsViewHolder(Context context, int resLayout) {
			super(context, resLayout);
		}

		@Override
		public void reset() {

		}

		/**
		 * The year label shows only when isShowYear is set. Month and day show only when
		 * isShowDate is set, and otherwise go INVISIBLE rather than GONE, so the row keeps their
		 * space. The texts come from getDateFormat parsed as yyyy-MM-dd, giving the year plus 年,
		 * MM plus 月, and dd alone.
		 */
		public void bindDate(ReleaseNewsBean item) {
			boolean showYear = item.isShowYear();
			tvYear.setVisibility(showYear ? View.VISIBLE : View.GONE);
			
			tvMonth.setVisibility(item.isShowDate() ? View.VISIBLE : View.INVISIBLE);
			tvDay.setVisibility(item.isShowDate() ? View.VISIBLE : View.INVISIBLE);
			String dateFormat = item.getDateFormat();
			// An empty or unparseable date string leaves the labels with their earlier text.
			if (!EmptyChecker.isEmpty(dateFormat)) {
				Date parse2 = DateUtil2.parse2(dateFormat, "yyyy-MM-dd");
				if (isNotEmpty(parse2)) {
					if (item.isShowYear()) {
						String year = DateUtil2.format2("yyyy", parse2);
						// An empty formatted year hides the label instead of showing 年 on its own.
						if (EmptyChecker.isEmpty(year)) {
							tvYear.setVisibility(View.GONE);
						} else {
							setViewText(tvYear, nullToEmpty(year) + "年");
						}
					}
					if (item.isShowDate()) {
						String month = DateUtil2.format2("MM", parse2);
						String day = DateUtil2.format2("dd", parse2);
						setViewText(tvMonth, nullToEmpty(month) + "月");
						setViewText(tvDay, day);
					}
				}
			}
		}

		public void hideAll() {
			tvYear.setVisibility(View.GONE);
			tvMonth.setVisibility(View.GONE);
			tvDay.setVisibility(View.GONE);
			info.setVisibility(View.GONE);
		}

		protected abstract void bindContent(ReleaseNewsBean item);
	}

	class ViewHolderText extends MyNewsViewHolder {

		@BindView(R.id.tvContent)
		TextView tvContent;

		public ViewHolderText(Context context, int resLayout) {
			super(context, resLayout);
		}

		@Override
		public void reset() {

		}

		@Override
		public void bindContent(ReleaseNewsBean item) {
			setViewText(tvContent, item.getContent());
		}
	}

	class ViewHolderImage extends MyNewsViewHolder {

		@BindView(R.id.tvContent)
		TextView tvContent;
		@BindView(R.id.tvNum)
		TextView tvNum;
		@BindView(R.id.ivImage)
		ImageView ivImage;

		public ViewHolderImage(Context context, int resLayout) {
			super(context, resLayout);
		}

		@Override
		public void reset() {

		}

		@Override
		public void bindContent(ReleaseNewsBean item) {
			// Releases the previous image before loading a new one. A failure here is only logged,
			// so binding still continues.
			try {
				ImageUtil.recycleImage(ivImage);
			} catch (Exception e) {
				e.printStackTrace();
			}
			List<ObjMapBean> objMap = item.getObjMap();
			// With an empty attachment list, nothing loads and the click listener is left as it
			// was.
			if (!EmptyChecker.isEmpty(objMap)) {
				ImageUtil.loadImage(context, objMap.get(0).getUrl(), ivImage);
				// The first URL fills the thumbnail. The click handler captures the whole list of
				// URLs and passes it to ActivityLauncher.showImages.
				ArrayList<String> images = new ArrayList<>(objMap.size());
				for (ObjMapBean objMapBean : objMap) {
					images.add(objMapBean.getUrl());
				}
				ivImage.setOnClickListener(view -> {
					ActivityLauncher.getInstance().showImages(view.getContext(), 0, images);
				});
			}
			String content = item.getContent();
			if (!EmptyChecker.isEmpty(content)) {
				setViewText(tvContent, content);
				tvContent.setVisibility(View.VISIBLE);
			} else {
				tvContent.setVisibility(View.GONE);
			}
			int objNum = item.getObjNum();
			// The count label appears only for more than one attachment. For example, objNum 3
			// formats string_total_piece with 3, while 0 or 1 hides the label.
			if (objNum > 1) {
				tvNum.setText(getString(R.string.string_total_piece, objNum));
				tvNum.setVisibility(View.VISIBLE);
			} else {
				tvNum.setVisibility(View.GONE);
			}
		}
	}

	class ViewHolderVoice extends MyNewsViewHolder {

		@BindView(R.id.tvContent)
		TextView tvContent;
		@BindView(R.id.tvNum)
		TextView tvNum;
		@BindView(R.id.tvVoice)
		TextView tvVoice;

		public ViewHolderVoice(Context context, int resLayout) {
			super(context, resLayout);
		}

		@Override
		public void reset() {

		}

		@Override
		public void bindContent(ReleaseNewsBean item) {
			List<ObjMapBean> objMap = item.getObjMap();
			if (!EmptyChecker.isEmpty(objMap)) {
				ObjMapBean objMapBean = objMap.get(0);
				if (isNotEmpty(objMapBean) && isNotEmpty((Object) objMapBean.getUrl())) {
					// url format: "<audio url>;<duration in seconds>"
					String url_audio = objMapBean.getUrl();
					// For example, "a.mp3;12" splits into address a.mp3 and duration 12. Without
					// exactly two parts, or with a non-numeric second part, the duration shown is
					// 0 and split[0] is the whole string.
					String[] split = url_audio.split(";");
					int duration = 0;
					if (split.length == 2 && StringUtil.isNumeric(split[1])) {
						duration = Integer.parseInt(split[1]);
					}
					tvVoice.setText(getString(R.string.string_duration_second, duration));
					tvVoice.setVisibility(View.VISIBLE);
					// The address travels on the view's tag, so the listener reads it from
					// whichever view was clicked.
					tvVoice.setTag(split[0]);
					tvVoice.setOnClickListener((View v) -> {
						String url2 = (String) v.getTag();
						// The left compound drawable must be an AnimationDrawable or this cast
						// throws ClassCastException. The player receives it together with the
						// address.
						AnimationDrawable animation = (AnimationDrawable) ((TextView) v).getCompoundDrawables()[0];
						AudioPlayer.getInstance().play(url2, animation);
					});
				}
			} else {
				// tvVoice is hidden only for an empty attachment list. A first entry with no URL
				// leaves its visibility as it was.
				tvVoice.setVisibility(View.GONE);
			}
			String content = item.getContent();
			if (!EmptyChecker.isEmpty(content)) {
				setViewText(tvContent, content);
				tvContent.setVisibility(View.VISIBLE);
			} else {
				tvContent.setVisibility(View.GONE);
			}
			int objNum = item.getObjNum();
			if (objNum > 1) {
				tvNum.setText(getString(R.string.string_total_piece2, objNum));
				tvNum.setVisibility(View.VISIBLE);
			} else {
				tvNum.setVisibility(View.GONE);
			}
		}
	}

	class ViewHolderLink extends MyNewsViewHolder {

		@BindView(R.id.tvContent)
		TextView tvContent;
		@BindView(R.id.ivSrcImage)
		ImageView ivSrcImage;
		@BindView(R.id.tvSrcTitle)
		TextView tvSrcTitle;
		@BindView(R.id.llSource)
		View llSource;

		public ViewHolderLink(Context context, int resLayout) {
			super(context, resLayout);
		}

		@Override
		public void reset() {

		}

		@Override
		public void bindContent(ReleaseNewsBean item) {
			int objType = item.getObjType();
			int linkObjType = item.getLinkObjType();
			// The source card shows only when objType is 0 and linkObjType is nonzero. For rows
			// typed by getItemViewType, linkObjType is already nonzero, so objType decides.
			if (objType == 0 && linkObjType != 0) {
				llSource.setVisibility(View.VISIBLE);
				ImageUtil.loadImage(context, item.getLinkObjPic(), ivSrcImage);
				setViewText(tvSrcTitle, item.getLinkObjTitle());
				// tag format: "<linkObjType>:<linkObjValue>"
				llSource.setTag(linkObjType + SEPARATOR + item.getLinkObjValue() + "");
			} else {
				llSource.setVisibility(View.GONE);
			}
			
			String content = item.getContent();
			if (!EmptyChecker.isEmpty(content)) {
				setViewText(tvContent, content);
				tvContent.setVisibility(View.VISIBLE);
			} else {
				tvContent.setVisibility(View.GONE);
			}
		}
		/**
		 * Used both to join and to split the tag. A link value that itself contains ':' splits
		 * into more than two parts, and openSource then does nothing.
		 */
		private final String SEPARATOR = ":";
		@OnClick(R.id.llSource)
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.llSource:
				openSource(v.getTag());
				break;
			default:
				break;
			}
		}

		private void openSource(Object tag) {
			if (tag != null && tag instanceof String) {
				String[] split = ((String) tag).split(SEPARATOR);
				Integer type_linkObj = 0;
				String value_linkObj_s = null;
				// A tag that does not split into exactly two parts leaves the value null, so
				// nothing opens. A non-numeric type part makes parseInt throw
				// NumberFormatException.
				if (split.length == 2) {
					type_linkObj = Integer.parseInt(split[0]);
					value_linkObj_s = split[1];
				}
				if (value_linkObj_s != null) {
					// For example, tag "3:42" starts ZhiWeiInfoActivity with 42. Types outside 1
					// to 5 are ignored.
					switch (type_linkObj) {
					case 1:
						int articleID = Integer.parseInt(value_linkObj_s);
						ActivityArticleInfo.start(context, articleID);
						break;
					case 2:
						// For a user whose role is 0, type 2 is refused with a toast. Otherwise
						// the value must have the form a_b, and only the number after the
						// underscore is passed on; 7_15 launches with 15.
						int role = AppConstants.getUserInfo().getRole();
						if (role == 0) {
							ToastUtil.showToast(context, "您没有查看权限");
						} else {
							String[] stemmaIds = value_linkObj_s.contains("_") ? value_linkObj_s.split("_") : null;
							if (null != stemmaIds && stemmaIds.length == 2) {
								int stemmaIDs = Integer.parseInt(stemmaIds[1]);
								JianLiInfoActivity.launch(context, stemmaIDs);
							}
						}
						break;
					case 3:
						int occupationID = Integer.parseInt(value_linkObj_s);
						ZhiWeiInfoActivity.start(context, occupationID);
						break;
					case 4:
						int courseID = Integer.parseInt(value_linkObj_s);
						ActivityCourseInfo.startWithCourse(context, courseID);
						break;
					case 5:
						int actionID = Integer.parseInt(value_linkObj_s);
						ActivityActionInfoPage.start(context, actionID);
						break;
					default:
						break;
					}
				}
			}
		}
	}

}
