/*
 * Shows one scene page in the web view and lets the user share it or, in bind mode, bind or change
 * their home-page scene. start and startForResult pack the page address and bind flag, and start
 * also adds share texts, into the intent; readIntentExtras copies them into fields. Share data
 * missing from the intent is fetched through SceneUrlBiz and delivered to the handler. Binding
 * goes through bizHelper, and the handler's message 35073 sets a result by role and closes the
 * screen.
 */
package com.norbero.wmq.activity.brocher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.SceneData;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.mine.BaseUserInfo;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

public class SenceInfo2Activity extends WebViewActivity {

	private static final String EXTRA_SHARE_DESC = "share_desc";
	private static final String EXTRA_SHARE_TITLE = "share_title";
	private static final String EXTRA_SHARE_PICURL = "share_picurl";
	private static final String EXTRA_ALIAS = "alias";
	private static final String EXTRA_BIND = "bind";

	@BindView(R.id.right)
	ImageView right;
	@BindView(R.id.right_text)
	TextView right_text;

	private boolean bindMode = false;
	private String shareDesc;
	private String shareTitle;
	private String sharePicUrl;

	private BaseBizInteface.SceneUrlBiz bizHelper;

	/**
	 * Only the address and the bind flag are sent, so the share texts arrive null and initData
	 * fetches them.
	 */
	public static void startForResult(Activity activity, String url, boolean isbind, int requestCode) {
		activity.startActivityForResult(new Intent(activity, SenceInfo2Activity.class).putExtra(EXTRA_ALIAS, url).putExtra(EXTRA_BIND, isbind), requestCode);
	}

	/**
	 * The alias argument becomes currentUrl; SceneActivity passes either a scene's detail alias or
	 * a built show URL.
	 */
	public static void start(Context context, String alias,
							 String shareDesc, String shareTitle, String sharePicUrl, boolean isbind) {
		context.startActivity(new Intent(context, SenceInfo2Activity.class)
				.putExtra(EXTRA_SHARE_TITLE, shareTitle)
				.putExtra(EXTRA_SHARE_DESC, shareDesc)
				.putExtra(EXTRA_SHARE_PICURL, sharePicUrl)
				.putExtra(EXTRA_ALIAS, alias)
				.putExtra(EXTRA_BIND, isbind));
	}

	@Override
	public void initVariables() {
		super.initVariables();
		// bizHelper is created here because the bind confirmation in onClick calls it.
		bizHelper = new BaseBizInteface.SceneUrlBiz(context);
		if (isHandlerReleased()) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						// Role 0 returns result 276. Other roles clear the company's scene URL and
						// return RESULT_OK, but only if company info exists. finish runs in every
						// case, with no result set when user info is missing.
						case 35073:
							CommonUserInfoResult userInfo = AppSession.getUserInfo();
							if (isNotEmpty(userInfo)) {
								if (userInfo.getRole() == 0) {
									setResult(276);
								} else {
									CompanyInfoBean companyInfoBean = AppSession.getCompanyInfo();
									if (isNotEmpty(companyInfoBean)) {
										companyInfoBean.setSenceUrl("");
										setResult(RESULT_OK);
									}
								}
							}
							finish();
							break;

						// A null payload leaves the share fields as they came from the intent.
						case BaseBizInteface.SceneUrlBiz.SCENE_DATA_WHAT:
							SceneData data = (SceneData) msg.obj;
							if (isNotEmpty(data)) {
								shareDesc = data.getDesc();
								shareTitle = data.getTitle();
								sharePicUrl = data.getCover();
							}
							break;
					}
				}
			};
		}
	}

	@Override
	public void readIntentExtras() {
		pageTitle = "场景详情";
		Intent intent = getIntent();
		// The page address travels under EXTRA_ALIAS and becomes currentUrl; a missing bind flag
		// means false.
		currentUrl = intent.getStringExtra(EXTRA_ALIAS);
		bindMode = intent.getBooleanExtra(EXTRA_BIND, false);
		shareDesc = intent.getStringExtra(EXTRA_SHARE_DESC);
		shareTitle = intent.getStringExtra(EXTRA_SHARE_TITLE);
		sharePicUrl = intent.getStringExtra(EXTRA_SHARE_PICURL);
	}

	@Override
	public void initViews() {
		super.initViews();
		right.setImageResource(R.mipmap.icon_article_share_01);
		right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		right.setVisibility(View.VISIBLE);
		if (bindMode) {
			BaseUserInfo baseUserInfo = AppSession.getBaseUserInfo();
			// The bind text appears only when isShow is 0 and showUrl is non-empty and equals
			// currentUrl; otherwise the change text appears. onClick compares this shown text to
			// choose its action.
			if (baseUserInfo.getIsShow() == 0
					&& isNotEmpty(baseUserInfo.getShowUrl())
					&& baseUserInfo.getShowUrl().equals(currentUrl)) {
				right_text.setText(getString(R.string.string_bind));
			} else {
				right_text.setText(getString(R.string.string_chage));
			}
			right_text.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		super.initData();
		// A fetch happens only when no description came with the intent. Non-null fetched data
		// then replaces the title and cover from the intent as well.
		if (isEmpty(shareDesc)) {
			//获取场景的分享信息
			new BaseBizInteface.SceneUrlBiz(context).fetchSceneData(handler, currentUrl);
		}
	}

	@OnClick({R.id.back, R.id.right, R.id.right_text})
	@Override
	public void onClick(View view) {
		ViewUtils.disableTemporarily(view);
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.right:
				CommonUserInfoResult userInfo = AppSession.getUserInfo();
				if (isNotEmpty(userInfo)) {
					ShareBean shareBean = new ShareBean();
					shareBean.setTitle(shareTitle);
					// An empty description gets a fixed default text, while the title and image
					// are passed on as they are, possibly null.
					shareBean.setContent(isEmpty(shareDesc) ? "这是我用示例应用创作的哦，大家快来看看吧" : shareDesc);
					shareBean.setUrl(currentUrl + "?u=" + userInfo.getId());
					shareBean.setImg(sharePicUrl);
					shareBean.setMsg(userInfo.getTruename()
							+ "给你推荐了一份精美H5场景，点击查看:" + shareBean.getUrl());
					getLoadingDialog().showShare(shareBean);
				}
				break;
			case R.id.right_text:
				// The action is picked by comparing the shown text with the two string resources;
				// text matching neither does nothing.
				String text = ((TextView) view).getText().toString();
				if (text.equals(getString(R.string.string_chage))) {
					openActivity(SceneActivity.class);
				} else if (text.equals(getString(R.string.string_bind))) {
					getLoader().showCancelConfirm("您即将绑定主页场景", (dialog, input, which) -> {
						// Only a which of 1 proceeds: role 0 calls addSceneUrl and any other role
						// calls removeSceneUrl, both with currentUrl.
						if (which == 1) {
							CommonUserInfoResult userInfo1 = AppSession.getUserInfo();
							if (isNotEmpty(userInfo1)) {
								if (userInfo1.getRole() == 0) {
									bizHelper.addSceneUrl(currentUrl);
								} else {
									bizHelper.removeSceneUrl(currentUrl);
								}
							}
						}
					});
				}
				break;
		}
	}
}
