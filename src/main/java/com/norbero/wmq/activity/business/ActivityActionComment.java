/*
 * Shows the paged comments for one activity and lets the user reply by text or voice, delete a
 * comment, or share. Requests go through the biz interface with the handler built in
 * initVariables. The handler's replies merge pages into the comments list and toggle the list and
 * empty views. Page 1 is loaded in onCreate and again after any add or delete. Pull-to-refresh
 * resets the page index, and load-more increments it.
 */
package com.norbero.wmq.activity.business;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.topbar.TopBar;
import com.umeng.socialize.UMShareAPI;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterActionComment;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.CommentPageBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogInputListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnRefreshListener;

public class ActivityActionComment extends BaseActivity implements me.maxwin.view.OnLoadMoreListener, OnRefreshListener {

	private TopBar topBar;
	private Button shareButton;
	private XListView listView;
	private AdapterActionComment adapter;
	private List<CommentPageBean> comments;
	private BaseBizInteface.ActiveBiz bizInterface;
	private View noDataView;
	private ShareBean shareBean;
	/**
	 * Activity id taken from the "activeId" extra, defaulting to 0 when missing.
	 */
	private int  activeId = 0;
	/**
	 * One-based page index. Page 1 replaces the list and later pages append to it.
	 */
	private int pageIndex = 1;

	private RecordView recordHelper;
	private Dialog replyDialog;

	@Override
	public void initVariables() {
		super.initVariables();
		bizInterface = new BaseBizInteface.ActiveBiz(context);
		if (isHandlerReleased()) {
			handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case BaseBizInteface.ActiveBiz.MSG_COMMENT_PAGE: {
							//获取评论
							@SuppressWarnings("unchecked")
							List<CommentPageBean> result = (List<CommentPageBean>) msg.obj;
							if (comments == null) {
								comments = new ArrayList<>();
							}
							// An empty page 1 clears the list and ends the refresh. An empty later
							// page shows the no-more-data text and leaves the list as it is.
							if (result == null || result.isEmpty()) {
								if (pageIndex == 1) {
									comments.clear();
									if (adapter != null) {
										adapter.notifyDataSetChanged();
									}
									listView.stopRefresh();
								} else {
									listView.showNoMoreData("--没有更多信息--");
								}
							} else {
								if (pageIndex == 1) {
									// Page 1 replaces the contents and ends the pull-to-refresh,
									// while later pages end the load-more. The adapter wraps the
									// comments list itself, so notifying it shows the change.
									comments.clear();
									listView.stopRefresh();
								} else {
									listView.stopLoadMore();
								}
								comments.addAll(result);
								if (adapter == null) {
									adapter = new AdapterActionComment(context, comments);
									listView.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
							}
							// Runs for every page reply, so an empty list swaps in the no-data
							// view.
							boolean isEmpty = comments.isEmpty();
							listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
							noDataView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
							break;
						}
						case BaseBizInteface.ActiveBiz.MSG_COMMENT_ADDED: {
							// A comment was added, so the reply dialog is closed and the list
							// reloads from page 1.
							replyDialog.dismiss();
							onRefresh();
							break;
						}
						case BaseBizInteface.ActiveBiz.MSG_COMMENT_DELETED: {
							onRefresh();
							break;
						}
						default:
							break;
					}
				}
			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss_management);
		readIntent();
		initViews();
		bindListeners();
		bizInterface.getCommentPage(handler, pageIndex, activeId);
	}

	private void readIntent() {
		activeId = getIntent().getIntExtra("activeId", 0);
		// May be null, in which case the share button does nothing.
		shareBean = (ShareBean) getIntent().getSerializableExtra("shareContent");
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.dc_topbar);
		topBar.bindActivity(this);
		shareButton = (Button) findViewById(R.id.dc_share_btn);
		noDataView = findViewById(R.id.llNoData);
		listView = (XListView) findViewById(R.id.dc_listview);
		// Registers this activity as both the load-more and the refresh listener.
		listView.setPullLoadEnable(this);
		listView.setPullRefreshEnable(this);
		listView.setRefreshTime(StringUtil.getCurrentTime());
		listView.reset();
	}

	private void bindListeners() {
		listView.setOnItemClickListener((parent, view, position, id) -> {
			// List positions are one higher than comment indices, so position 3 maps to
			// comments.get(2). Positions outside 1..size are ignored.
			if (comments == null || position < 1 || position > comments.size()) return;
			String name = comments.get(position - 1).getTruename();
			int replyId = comments.get(position - 1).getId();
			showCommentMenu(name, replyId);
		});
		shareButton.setOnClickListener(view -> {
			if (shareBean != null) {
				getLoadingDialog().showShareDialog(shareBean, new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String,Object> hashMap) {
						ToastUtil.showToast(context, "分享成功");
						// A successful share also reports the share to the server for this
						// activity.
						bizInterface.updateShareNum(handler,activeId);
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {
						ToastUtil.showToast(context, "分享失败");
					}

					@Override
					public void onCancel(Platform platform, int i) {
						ToastUtil.showToast(context, "分享取消");
					}
				});
			}
		});
	}

	private void showCommentMenu(final String name, final int commentId) {
		String[] dialogList = new String[]{"回复", "删除"};
		getLoadingDialog().showBottomList(dialogList, (dialog, item, position) -> {
			// Menu row 0 opens the reply dialog and row 1 deletes the comment.
			if (position == 0) {
				showReplyDialog(name, commentId, (dialog1, result, where) -> {
					if (where == 0) {
						// Strips the "@name " prefix the dialog pre-filled, so "@Ann thanks" is
						// sent as "thanks". The 0 marks a text comment; voice uploads pass 1.
						String replyContent = result.replace("@" + name + " ", "");
						bizInterface.addComment(handler, activeId, replyContent, 0, commentId);
					}
				});
			} else if (position == 1) {
				bizInterface.deleteComment(handler, commentId);
			}
		});
	}

	/**
	 * 回复评论的对话框
	 */
	public void showReplyDialog(String replyText, final int commentId, final DialogInputListener listener) {
		replyDialog = new Dialog(context, R.style.MyAlertDialogNoFullScreen);
		final Window window = replyDialog.getWindow();
		window.setContentView(R.layout.input_from);
		ViewUtils.setOverlayWindowType(window);
		window.setWindowAnimations(R.style.dialogBottomTopAnim);
		window.setGravity(Gravity.BOTTOM);
		window.getAttributes().width = AppSession.screenWidth;
		ViewGroup flVoice = (ViewGroup) window.findViewById(R.id.flVoice);
		final EditText editText = (EditText) window.findViewById(R.id.reply_comments);
		// Pre-fills "@name " and puts the cursor at its end, ready for typing.
		editText.setText("@" + replyText + " ");
		editText.setSelection(editText.getText().toString().length());
		final View replyBtn = window.findViewById(R.id.reply_btn);
		replyBtn.setOnClickListener(v -> {
			replyDialog.dismiss();
			if (listener != null) {
				// Sends the trimmed text with where = 0, which is the only value the menu's
				// listener acts on.
				listener.onClick(replyDialog, editText.getText().toString().trim(), 0);
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Hides the reply button while the field is empty.
				replyBtn.setVisibility(isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
			}
		});

		// 语音评论
		ImageView voiceButton = (ImageView) window.findViewById(R.id.iv_voice);
		voiceButton.setVisibility(View.VISIBLE);
		voiceButton.setOnClickListener(view -> {
			// Toggles the recorder panel. The keyboard is hidden first so the panel is not
			// covered.
			if (recordHelper.isShowing()) {
				recordHelper.hide();
			} else {
				inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				recordHelper.show();
			}
		});
		recordHelper = new RecordView(context, flVoice) {
			@Override
			public void onRecordFinish(@NonNull File file, String filePath, int duration) {
				List<String> recordPaths = new ArrayList<>();
				recordPaths.add(filePath);
				// The single recording is uploaded with its duration and posted as a reply to
				// commentId.
				uploadImagesAndComment(recordPaths, duration, commentId);
			}
		};
		recordHelper.bindTriggerViews(new View[]{editText});

		//noinspection Convert2Lambda
		replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// The keyboard is requested only once the dialog is showing, so the edit text is
				// attached when it is asked for.
				inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		replyDialog.show();
	}

	private void uploadImagesAndComment(List<String> imagePaths, int duration, int replyId) {
		new OssUploader(context)
				.uploadFiles(imagePaths, new OssUploader.UploadCallback() {
					@Override
					public void onUploaded(String imageUrls) {
						if (isNotEmpty(imageUrls)) {
							// The upload callback may arrive off the main thread, so addComment is
							// posted to the UI thread. The content is the uploaded URL text, then
							// ";", then the duration, for example "urlText;12", with type 1.
							runOnUiThread(() -> bizInterface.addComment(handler, activeId, imageUrls + ";" + duration, 1, replyId));
						} else {
							ToastUtil.showToast(context, "评论失败，请重试");
						}
					}

					@Override
					public void onUploadFailed(String message) {
						ToastUtil.showToast(context, message);
					}
				});
	}

	@Override
	public void onLoadMore() {
		// The index is incremented before the call, so the first load-more after page 1 requests
		// page 2.
		bizInterface.getCommentPage(handler, ++pageIndex, activeId);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		bizInterface.getCommentPage(handler, pageIndex, activeId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to UMShareAPI so the sharing library can finish its platform
		// callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
