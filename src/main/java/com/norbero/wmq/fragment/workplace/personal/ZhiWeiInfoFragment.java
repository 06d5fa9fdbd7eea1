/*
 * Shows the detail screen for one job. initData asks the presenter for the job info, the chat card
 * JSON and the collected flag, and the presenter answers through onJobInfoLoaded, setCardJson,
 * setCollected and showChatResult. Loaded info sets the title and chat label and adds or updates a
 * child JobInfoFragment. When the job has a video, it adds a 16:9 child VideoShowFragment, and the
 * scroll offset then fades the top bar from transparent to opaque. A tap on the interest area asks
 * the presenter to open a chat, and a result code of 0 sends a one-time card greeting and opens
 * ChatActivity.
 */
package com.norbero.wmq.fragment.workplace.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tool.util.AspectRatioUtil;
import com.tool.util.DbManager;
import com.tool.util.GreetingHelper;
import com.tool.util.PrefsHelper;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.easeui.CardBean;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.fragment.VideoShowFragment;
import com.norbero.wmq.fragment.workplace.JobInfoFragment;
import com.norbero.wmq.job.contract.JobInfoContract;
import com.norbero.wmq.job.presenter.JobDetailPresenter;
import com.norbero.wmq.listener.DataListener;

public class ZhiWeiInfoFragment extends LazyFragment implements View.OnClickListener,
		JobInfoContract.JobInfoView {
	/**
	 * Bundle keys written by newInstance and read by readArguments, so the two must match.
	 */
	private static final String KEY_JOB_ID = "jobId";
	private static final String KEY_FILTER_ID = "filterId";

	@BindView(R.id.rlParent) RelativeLayout rlParent;
	@BindView(R.id.rl_title) RelativeLayout topbar_layout;
	@BindView(R.id.tv_zpZhiWeiInfo_title) TextView tvTitle;
	@BindView(R.id.ivCollect11) CheckBox cbCollect;

	@BindView(R.id.rlVideo) RelativeLayout rlVideo;
	@BindView(R.id.sv_scorllview) BottomScrollView scorllview;
	@BindView(R.id.tvChatAtOnce) TextView tvChatAtOnce;
	@BindView(R.id.rlLoading) LoadingView lvLoading;

	private VideoShowFragment videoFragment;
	private JobInfoFragment jobInfoFragment;
	/**
	 * Kept in a field so setCollected can detach it and reattach it around programmatic check
	 * changes.
	 */
	private CompoundButton.OnCheckedChangeListener collectListener;

	/**
	 * -1 stays when no bundle is given or a key is absent.
	 */
	private int jobId = -1, filterId = -1;

	/**
	 * Set by setCardJson and parsed in startChat; an empty or unparsable value means no card
	 * message is sent.
	 */
	private String cardJson = "";
	/**
	 * Last offset from the scroll listener, replayed by onResume and updateVideo to restore the
	 * bar alpha.
	 */
	private int scrollY = 0;
	/**
	 * Null until onJobInfoLoaded gets a non-null value; share and chat clicks do nothing while it
	 * is null.
	 */
	private JobInfoBean.ReadJobInfo jobInfo;

	/**
	 * createPresenter delegates here, and every presenter cast in this class relies on this
	 * returned type.
	 */
	public JobInfoContract.JobInfoPresenter newPresenter(Context context) {
		return new JobDetailPresenter(context, this);
	}

	@Override
	public BasePresenter createPresenter(Context context) {
		return newPresenter(context);
	}

	private void readArguments(Bundle arguments) {
		if (null != arguments) {
			jobId = arguments.getInt(KEY_JOB_ID, -1);
			filterId = arguments.getInt(KEY_FILTER_ID, -1);
		}
	}

	@SuppressWarnings("unused")
	public static Fragment newInstance(int jobId, int filterId) {
		Fragment fragment = new ZhiWeiInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_JOB_ID, jobId);
		bundle.putInt(KEY_FILTER_ID, filterId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initVariables() {
		super.initVariables();
		// Arguments are read here so jobId and filterId are set before initData sends requests
		// with them.
		readArguments(getArguments());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_zhiwei_info;
	}

	@Override
	public void initViews() {
		scorllview.setFocusable(false);
		// The original layout params are kept in the tag so updateVideo can restore them after
		// AspectRatioUtil has resized the container for a video.
		rlVideo.setTag(rlVideo.getLayoutParams());
		// Checking collects the job and unchecking cancels it; the listener is attached only in
		// setCollected, so taps before checkCollected answers reach neither call.
		collectListener = (buttonView, isChecked) -> {
			if (isChecked) {
				((JobInfoContract.JobInfoPresenter) presenter).collectJob(jobId);
			} else {
				((JobInfoContract.JobInfoPresenter) presenter).cancelCollect(jobId);
			}
		};
	}

	/**
	 * These are independent requests. Their results come back through onJobInfoLoaded, setCardJson
	 * with showChatResult, and setCollected.
	 */
	@Override
	public void initData() {
		((JobInfoContract.JobInfoPresenter) presenter).loadJobInfo(jobId, -1);
		((JobInfoContract.JobInfoPresenter) presenter).loadChatCard(jobId, -1, filterId);
		((JobInfoContract.JobInfoPresenter) presenter).checkCollected(jobId);
	}

	@OnClick({R.id.iv_back, R.id.rl_zpZhiWeiInfo_ganXingQu, R.id.iv_share, R.id.ivCollect11})
	@Override
	public void onClick(View view) {
		// Clicks on ivCollect11 also arrive here but match no case; collecting goes through
		// collectListener instead.
		int id = view.getId();
		switch (id) {
			case R.id.iv_back:
				updateTopBar(false);
				getActivity().finish();
				break;

			case R.id.iv_share:
				if (jobInfo != null) {
					if (videoFragment != null) videoFragment.onPause();
					ShareSender.shareJobPosition(jobInfo.getClassId(), jobId, jobInfo.getHruserid(), new DataListener<ShareBean>() {
						@Override
						public void onData(ShareBean bean) {
							// Fills the bean with type 3, the job id and names from jobInfo before
							// the share dialog is shown.
							bean.setTypeContent((byte) 3, jobId, jobInfo.getFullName(), jobInfo.getPosition());
							getLoadingDialog().showShare(bean);
						}

						@Override
						public void onError(String message) {
							showToast(message);
						}
					});
				}
				break;

			case R.id.rl_zpZhiWeiInfo_ganXingQu:
				// The presenter's answer comes back through showChatResult.
				if (jobInfo != null) ((JobInfoContract.JobInfoPresenter) presenter).openChat(jobInfo.getHruserid(), jobId);
				break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
		if (!getUserVisibleHint() && isNotEmpty(videoFragment)) {
			videoFragment.pausePlayer();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Replays the saved offset so the bar alpha and the video pause rule match the current
		// scroll.
		if (isNotEmpty(videoFragment) && isNotEmpty(jobInfo) && jobInfo.canShowVideo()) {
			onScrollChanged(scrollY);
		}
	}

	@Override
	public void onPause() {
		updateTopBar(false);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		lvLoading.release();
	}

	/**
	 * 处理打招呼
	 */
	private void startChat() {
		updateTopBar(false);
		CardBean cardBean;
		try {
			cardBean = new Gson().fromJson(cardJson, CardBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			cardBean = null;
		}

		// The chat key is the HR user id plus "_1", and the prefs key prefixes the job id; for
		// example, job 42 and user "abc" give "abc_1" and "42abc_1", so a card goes out once per
		// job and contact.
		final String key = jobInfo.getHruserid() + "_1";
		final String keyStr = jobId + key;
		boolean sent = PrefsHelper.contains(keyStr);
		// The flag is stored before sending, so the card needs a parsed, non-empty CardBean and no
		// earlier record, and it is not sent a second time.
		if (cardBean != null && !cardBean.isNull() && !sent) {
			PrefsHelper.putString(keyStr, keyStr);
			String text = GreetingHelper.newInstance().getBossGreeting(DbManager.create().loadSettings().getToBossState());
			ChatClientManager.getInstance().sendCardMessage(context, text, key, cardJson);
		}
		// The chat opens whether or not a card was sent.
		ChatActivity.start(context, jobInfo.getHruserid() + "_1", jobInfo.getTruename(), jobInfo.getFace());
		tvChatAtOnce.setText(R.string.string_chat_continue);
	}

	private void showJobInfo(JobInfoBean.ReadJobInfo info) {
		FragmentActivity activity = getActivity();
		// The callback can arrive after the activity is finishing, and then no view is touched.
		if (null == activity || activity.isFinishing()) return;
		tvTitle.setText(info.getClassTitle());
		scorllview.smoothScrollTo(0, 0);
		// Chat state 0 picks the first-contact label, and any other value picks the continue
		// label.
		tvChatAtOnce.setText(info.getChatState() == 0 ? R.string.string_chat_at_once : R.string.string_chat_continue);
		updateVideo(info);
		showJobInfoFragment(info);
	}

	private void updateVideo(JobInfoBean.ReadJobInfo info) {
		if (info.canShowVideo()) {
			// Only the first video-bearing info creates the player and the scroll listener; later
			// loads just replay the saved offset.
			if (isEmpty(videoFragment)) {
				updateTopBar(true);
				AspectRatioUtil.setAspectRatio(rlVideo, 16, 9);
				videoFragment = VideoShowFragment.newInstance(info.getVideoUrl(), info.getVideoThum());
				// commitAllowingStateLoss lets the add run even after the state has been saved.
				getChildFragmentManager().beginTransaction().add(R.id.rlVideo, videoFragment).commitAllowingStateLoss();
				scorllview.setScrollListener((who, l, t, oldl, oldt) -> {
					scrollY = t;
					onScrollChanged(t);
				});
			} else {
				onScrollChanged(scrollY);
			}
		} else {
			// Without a video the bar is opaque, the container is emptied and gets its saved
			// params back, and scroll fading stops.
			updateTopBar(false);
			rlVideo.removeAllViews();
			rlVideo.setLayoutParams((ViewGroup.LayoutParams) rlVideo.getTag());
			scorllview.setScrollListener(null);
		}
	}

	private void updateTopBar(boolean transparent) {
		// Both states use the same color from getAlphaColor, with alpha 0 or 255; the title is
		// hidden while the bar is transparent.
		topbar_layout.setBackgroundColor(getAlphaColor(transparent ? 0 : 255));
		tvTitle.setVisibility(transparent ? View.GONE : View.VISIBLE);
	}

	private void showJobInfoFragment(JobInfoBean.ReadJobInfo info) {
		// The first call passes info as the "datas" argument, and later calls push it through
		// setJobInfo, so one child is reused.
		if (null == jobInfoFragment) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			jobInfoFragment = new JobInfoFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("datas", info);
			jobInfoFragment.setArguments(bundle);

			ft.add(R.id.fragment_jobinfo, jobInfoFragment);
			ft.commitAllowingStateLoss();
		} else {
			jobInfoFragment.setJobInfo(info);
		}
	}

	private void onScrollChanged(int scrollY) {
		// The fade range is the video height minus the bar height; for example, a 600 video and a
		// 150 bar give 450, and scrolling 225 gives alpha 225*255/450 = 127.
		int scrollHeight = rlVideo.getHeight() - topbar_layout.getHeight();
		// A zero or negative offset makes the bar transparent; an offset past the range makes it
		// opaque and pauses the video.
		if (scrollY != 0 && scrollY >= 0) {
			if (scrollY < scrollHeight) {
				int alpha = scrollY * 255 / scrollHeight;
				topbar_layout.setBackgroundColor(getAlphaColor(alpha));
			} else if (scrollY > scrollHeight) {
				updateTopBar(false);
				if (isNotEmpty(videoFragment)) videoFragment.onPause();
			}
		} else {
			updateTopBar(true);
		}
	}

	private int getAlphaColor(int alpha) {
		// The RGB part is fixed and only alpha varies.
		return Color.argb(alpha, 0xFF, 0x88, 0x4C);
	}

	@Override
	public void onJobInfoLoaded(JobInfoBean.ReadJobInfo info) {
		// Stored even when null, so a failed load also disables share and chat.
		jobInfo = info;
		if (jobInfo != null) {
			lvLoading.hideEmptyState();
			showJobInfo(info);
		} else {
			lvLoading.showLoadFailed("这个职位看不了，看下一个吧");
		}
	}

	@Override
	public void setCollected(boolean isCollected) {
		// The listener is detached so that showing the presenter's answer does not fire collectJob
		// or cancelCollect.
		cbCollect.setOnCheckedChangeListener(null);
		cbCollect.setChecked(isCollected);
		cbCollect.setOnCheckedChangeListener(collectListener);
	}

	@Override
	public void setCardJson(String cardJson) {
		this.cardJson = cardJson;
	}

	@Override
	public void showChatResult(BaseResult result) {
		// Only code 0 starts the chat, and other codes are ignored.
		if (result.getCode() == 0) startChat();
	}
}
