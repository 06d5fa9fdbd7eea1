/*
 * Adds a share button to the web view screen for the page at currentUrl. initData asks SceneUrlBiz
 * for the scene's share data, which is posted to the handler installed in initVariables. That
 * handler stores the title, description and cover. A tap on the share icon builds a ShareBean from
 * whatever has arrived by then and passes it to the loading dialog's share view.
 */
package com.norbero.wmq.activity.brocher;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.SceneData;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

public class SceneInfoActivity extends WebViewActivity {

	private String shareDesc;
	private String shareTitle;
	private String shareCover;

	@Override
	public void initVariables() {
		super.initVariables();
		// The handler is replaced only when isHandlerReleased reports true; otherwise
		// fetchSceneData posts to whichever handler is already set.
		if (isHandlerReleased()) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						// Message SCENE_DATA_WHAT carries SceneData; a null payload leaves the fields
						// unchanged.
						case BaseBizInteface.SceneUrlBiz.SCENE_DATA_WHAT:
							SceneData data = (SceneData) msg.obj;
							if (isNotEmpty(data)) {
								shareDesc = data.getDesc();
								shareTitle = data.getTitle();
								shareCover = data.getCover();
							}
							break;
					}
				}
			};
		}
	}

	@Override
	public void initViews() {
		super.initViews();

		ImageView ivShare = (ImageView) findViewById(R.id.right);
		ivShare.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		ivShare.setImageResource(R.drawable.share);
		ivShare.setVisibility(View.VISIBLE);
		ivShare.setOnClickListener(v -> {
			CommonUserInfoResult userInfo = AppSession.getUserInfo();
			// Without user info, a tap does nothing.
			if (isNotEmpty(userInfo)) {
				ShareBean shareBean = new ShareBean();
				shareBean.setTitle(nullToEmpty(shareTitle));
				// An empty description falls back to the title; for example, title "Spring" with a
				// null description shares "Spring" as both title and content.
				shareBean.setContent(isEmpty(shareDesc) ? nullToEmpty(shareTitle) : shareDesc);
				// For example, currentUrl ".../show/abc.html" and user id 7 give
				// ".../show/abc.html?u=7", which also ends the share message.
				shareBean.setUrl(currentUrl + "?u=" + userInfo.getId());
				shareBean.setImg(nullToEmpty(shareCover));
				shareBean.setMsg(userInfo.getTruename()
						+ "给你推荐了一份精美H5场景，点击查看:" + shareBean.getUrl());

				getLoadingDialog().showShare(shareBean);
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		//获取场景的分享信息
		new BaseBizInteface.SceneUrlBiz(context).fetchSceneData(handler, currentUrl);
	}
}
