/*
 * Manages a single activity: it shows signup, view and share counts, opens or closes signup, and
 * routes to editing, creating, viewing, the management screens, sharing, QR-code download and
 * ticket checking. Data comes from ActiveBiz calls that post replies to the handler built in
 * initVariables. A MSG_SHORT_ACTIVE reply stores activeBean and calls showActiveInfo, which fills
 * the counts, sets up the checkbox, starts building shareContent and sets dataLoaded. Until
 * dataLoaded is true, every button except back is ignored. Editing first fetches the full data,
 * then opens the editor for a result; when the editor returns RESULT_OK, the short data is
 * reloaded.
 */
package com.norbero.wmq.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.net.ApiClient;
import com.tool.net.IoUtils;
import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.tool.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.GetActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.ShortActiveBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.listener.DataListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ActivityActionManage extends BaseActivity implements View.OnClickListener {

    /**
     * 活动ID 数据类型为int
     */
    public static final String EXTRA_ACTIVE_ID = "activeId";

    /**
     * Starts this screen with the id under EXTRA_ACTIVE_ID, which onCreate reads back with a
     * default of 0.
     */
    public static void start(Context activity, int activeId) {
        activity.startActivity(new Intent(activity, ActivityActionManage.class)
            .putExtra(EXTRA_ACTIVE_ID, activeId));
    }

    private int activeId = 0;
    private boolean dataLoaded = false; // 需要等待数据加载后再执行操作
    private TextView signupNumView, viewNumView, sharedNumView;
    private CheckBox applyStatusCheckBox;
    private SwipeRefreshLayout refreshLayout;
    private BaseBizInteface.ActiveBiz activityBiz;
    /**
     * Holds the latest short data; sharing and the QR-code file name read from it.
     */
    private ShortActiveBean activeBean;
    /**
     * Request code for the editor; onActivityResult matches the literal 0x101, which equals this
     * value.
     */
    private final int requestCode = 0x101;
    /**
     * Filled asynchronously by loadShareContent or the share button. It stays null until
     * ShareSender delivers, and child screens get whatever value it holds at the moment they are
     * opened.
     */
    private ShareBean shareContent; //分享内容


    @Override
    public void initVariables() {
        super.initVariables();
        // onCreate calls activityBiz and passes handler, so both must already be set when it runs.
        activityBiz = new BaseBizInteface.ActiveBiz(context);
        // The handler is replaced only when the base class reports it released. Message codes: 404
        // stops the spinner, MSG_SHORT_ACTIVE delivers short data, MSG_ACTIVE delivers full data
        // for editing, MSG_SHARE_COUNTED reloads the short data.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 404:
                            refreshLayout.setRefreshing(false);
                            break;
                        case BaseBizInteface.ActiveBiz.MSG_SHORT_ACTIVE:
                            refreshLayout.setRefreshing(false);
                            // A null result stops the spinner but leaves the counts and dataLoaded
                            // as they were.
                            activeBean = (ShortActiveBean) msg.obj;
                            if (activeBean != null) showActiveInfo();
                            break;
                        case BaseBizInteface.ActiveBiz.MSG_ACTIVE:
                            // Full data, fetched only by the edit button, is passed to the editor
                            // as the "Content" extra.
                            GetActiveBean bean = (GetActiveBean) msg.obj;
                            if (bean == null) {
                                ToastUtil.show(context, "获取活动数据失败");
                                return;
                            }
                            Intent intent = new Intent(context, ActivityCreateEditAction.class);
                            intent.putExtra("isEditMode", true);
                            intent.putExtra("Content", bean);
                            // The result comes back to onActivityResult under requestCode 0x101.
                            startActivityForResult(intent, requestCode);
                            break;
                        case BaseBizInteface.ActiveBiz.MSG_SHARE_COUNTED:
                            //刷新活动信息
                            activityBiz.getShortActive(handler, activeId, false);
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_manage);
        activeId = getIntent().getIntExtra(EXTRA_ACTIVE_ID, 0);
        initViews();
        setupListeners();
        // The first load passes true, while refreshes, share updates and editor returns pass
        // false.
        activityBiz.getShortActive(handler, activeId, true);
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        setViewText(findViewById(R.id.title), "活动管理");
        setViewText(findViewById(R.id.right_text), "查看活动");
        // The right text is reused as the "view activity" button and is routed in the second
        // switch of onClick.
        findViewById(R.id.right_text).setVisibility(View.VISIBLE);
        findViewById(R.id.right_text).setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
        signupNumView = (TextView) findViewById(R.id.tvApplyedNum);
        viewNumView = (TextView) findViewById(R.id.tvViewNum);
        sharedNumView = (TextView) findViewById(R.id.tvSharedNum);
        applyStatusCheckBox = (CheckBox) findViewById(R.id.cbApplyStatus);
    }

    private void setupListeners() {
        // The reply, whether MSG_SHORT_ACTIVE or 404, is what stops the spinner.
        refreshLayout.setOnRefreshListener(() -> {
            activityBiz.getShortActive(handler, activeId, false);
        });
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the dataLoaded check, so it works even before the first reply
        // arrives.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
        // All later buttons depend on activeBean or activeId being loaded, so they are ignored
        // until showActiveInfo has run once.
        if (!dataLoaded) return;
        switch (v.getId()) {
            case R.id.btnActionEdit:
                // Only requests the data; the editor opens when MSG_ACTIVE arrives in the handler.
                activityBiz.getActive(handler, activeId);
                break;
            case R.id.btnActionNew:
                // Started without a request code, so creating a new activity does not refresh this
                // screen.
                openActivity(ActivityCreateEditAction.class);
                break;
            case R.id.right_text:
                /********查看活动*********/
                ActivityActionInfoPage.start(context, activeId);
                break;
            case R.id.btnApply:
                /*********报名管理*********/
                startActivity(new Intent(context, SignUpManageMentActivity.class)
                    .putExtra("activeId", activeId).putExtra("shareContent", shareContent));
                break;
            case R.id.btnCollect:
                /*********收藏管理*********/
                startActivity(new Intent(context, CollectionManageActivity.class)
                    .putExtra("activeId", activeId).putExtra("shareContent", shareContent));
                break;
            case R.id.btnInvitation:
                /********活动邀请*********/
                startActivity(new Intent(context, ActivityActionInvitationPage.class)
                    .putExtra("activeId", activeId).putExtra("shareContent", shareContent));
                break;
            case R.id.btnComment:
                /**********评论管理*********/
                startActivity(new Intent(context, ActivityActionComment.class)
                    .putExtra("activeId", activeId).putExtra("shareContent", shareContent));
                break;
            case R.id.btnShare:
                /*********分享活动*********/
                ShareSender.shareShortActivity(activeBean, new DataListener<ShareBean>() {

                    @Override
                    public void onData(ShareBean result) {
                        // Tags the content with type 5 and this activity's id, the same tagging
                        // loadShareContent applies.
                        result.setTypeContent((byte) 5, activeId);
                        shareContent = result;
                        getLoadingDialog().showShareDialog(result, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.show(context, "分享成功");
                                // After a successful share, updateShareNum is called with this
                                // screen's handler. The invitation page passes null.
                                activityBiz.updateShareNum(handler, activeId);
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.show(context, "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtil.show(context, "分享取消");

                            }
                        });
                    }

                    @Override
                    public void onError( String msg) {
                    }
                });
                break;
            case R.id.btnQRCode:
                //下载活动二维码
                String url = AppConstants.baseUrl + "common/getQRCode?url=" + UrlConstants
                    .wxPayActiveUrl + activeId;
                // The file name includes the activity title, so each activity saves its own QR
                // image in downloadDir.
                File saveFile = new File(AppConstants.downloadDir, "活动二维码("
                    + activeBean.getTitle() + ").jpg");
                FileUtil.createFile(saveFile.getParent(), saveFile.getName());
                // Runs asynchronously; success and failure are reported only by toasts.
                downloadQrCode(url, saveFile);
                break;
            case R.id.btnCheckTicket:
                // 查票
                startActivity(new Intent(context, ActivtyQRCodeCheckingTicket.class)
                    .putExtra("activeId", activeId));
                break;
        }
    }


    /**
     * Attached only by showActiveInfo, after the checkbox state is set, so that loading data does
     * not send a state update.
     */
    private CompoundButton.OnCheckedChangeListener applyCheckListener =
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends state 0 and unchecked sends 1, matching showActiveInfo, where
                // state 0 shows as checked and state 1 as unchecked.
                if (isChecked) {
                    buttonView.setText(R.string.string_close_apply);
                    activityBiz.updateActiveState(handler, 0, activeId);
                } else {
                    buttonView.setText(R.string.string_open_apply);
                    activityBiz.updateActiveState(handler, 1, activeId);
                }
            }
        };

    /**
     * Each count is shown as a label and a number on two lines; for example, 15 signups shows the
     * signup string, a newline, then 15.
     */
    private void showActiveInfo() {
        setViewText(signupNumView, getString(R.string.string_signup) + "\n" + activeBean
            .getCurnum());
        setViewText(viewNumView, getString(R.string.string_preview) + "\n" + activeBean
            .getViewnum());
        setViewText(sharedNumView, getString(R.string.share) + "\n" + activeBean.getSharenum());
        if (activeBean.getState() > 1) {
            // 状态大于1说明报名已经结束了
            applyStatusCheckBox.setOnCheckedChangeListener(null);
            applyStatusCheckBox.setEnabled(false);
            applyStatusCheckBox.setText("报名结束");
        } else {
            // Also removed here, because setChecked below would otherwise fire the listener and
            // send a state change.
            applyStatusCheckBox.setOnCheckedChangeListener(null);
            applyStatusCheckBox.setEnabled(true);
            if (activeBean.getState() == 1) {
                applyStatusCheckBox.setChecked(false);
                applyStatusCheckBox.setText(R.string.string_open_apply);
            } else {
                applyStatusCheckBox.setChecked(true);
                applyStatusCheckBox.setText(R.string.string_close_apply);
            }
            // Reattached only after the state and label match the server value.
            applyStatusCheckBox.setOnCheckedChangeListener(applyCheckListener);
        }
        // shareContent is filled asynchronously, so dataLoaded becomes true before shareContent is
        // guaranteed to be set.
        loadShareContent();
        dataLoaded = true;
    }

    private void loadShareContent() {
        ShareSender.shareShortActivity(activeBean, new DataListener<ShareBean>() {

            @Override
            public void onData(ShareBean result) {
                // Applies the same type 5 and id tagging as the share button, so child screens get
                // share content in the same form.
                result.setTypeContent((byte) 5, activeId);
                shareContent = result;
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    private void downloadQrCode(String url, File file) {
        // An enqueued Retrofit call; its callbacks arrive on the main thread.
        ApiClient.getInstance().getServices().getFeedbackService().downloadFile(url)
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Because of observeOn, the subscriber runs on the main thread, and the toasts
                    // are shown from there.
                    Observable.just(response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(body -> {
                            try {
                                // On an IOException, the failure toast is shown and the return
                                // skips adding the file to the gallery.
                                IoUtils.writeBytes(body.bytes(), file.getAbsolutePath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.show(context, "保存失败");
                                return;
                            }
                            ImageUtil.addFileToGallery(context, file);
                            ToastUtil.show(context, "下载二维码成功");
                        }, error -> {
                            ToastUtil.show(context, "保存失败");
                        });
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure gets its own message, separate from a failure to save the
                    // file.
                    ToastUtil.show(context, "下载二维码失败");
                }
            });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK sees every result, including the editor's, before this screen checks for
        // its own.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only a successful return from the editor reloads the counts and the signup
                // state.
                case 0x101:
                    activityBiz.getShortActive(handler, activeId, false);
                    break;
            }
        }
    }
}
