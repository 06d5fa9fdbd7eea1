/*
 * Shows one friend's profile. The id and role come from the launching intent, and a header
 * fragment plus a role-specific workplace fragment are added. The result of the presenter's
 * loadFriendDetails arrives in showNewsFriend, which fills both fragments and sets the action
 * button. The presenter later calls back through the NewsFriendView methods, which update the
 * shared friendBean and report changes to a caller through setResult. Scrolling fades the top bar
 * in over scrollRange pixels, and the more menu, the action button and onFriendRequestSent can act
 * only once friendBean is loaded.
 */
package com.norbero.wmq.activity.find.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.tool.util.share.ShareHelper;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.BottomScrollView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.fragment.find.friend.FriendEuFragment;
import com.norbero.wmq.fragment.find.friend.FriendHeaderFragment;
import com.norbero.wmq.fragment.find.friend.FriendPuFragment;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.friend.contract.NewsFriendContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.app.friends.FriendActionPresenter;

public class FriendInfoActivity extends MvpActivity implements NewsFriendContract.NewsFriendView {
    /**
     * Intent key for the role. A caller that passes no role gets 0, the field's default, which
     * selects the FriendPuFragment layout.
     */
    private static final String EXTRA_FRIEND_ROLE = "friendRole";
    /**
     * Result extra that is true after stop-following succeeds and false after that stop is
     * revoked.
     */
    public static final String EXTRA_IS_STOP = "isStop";
    @BindView(R.id.rl_articleHeader)
    View topbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.bsv)
    BottomScrollView bsv;
    @BindView(R.id.btnAllOrChat)
    Button btnAllOrChat;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    private FriendHeaderFragment headerFragment;
    private FriendPuFragment puFragment;
    private FriendEuFragment euFragment;
    private NewsFriendBean friendBean;
    /**
     * Pixels of scroll over which the top bar fades in. It stays -1 until setScrollRange is
     * called, and while it is -1 the scroll listener leaves the bar untouched.
     */
    private int scrollRange = -1;
    /**
     * Last alpha computed from scrolling, kept so onResume can restore it after onPause has made
     * the bar opaque.
     */
    private int topbarAlpha = 0;
    /**
     * -1 marks a missing id, and initData closes the screen in that case.
     */
    private int friendId = -1, friendRole;
    private Dialog moreDialog;
    private Dialog progressDialog;

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    public static void start(Context context, int friendId, int friendRole) {
        context.startActivity(new Intent(context, FriendInfoActivity.class)
                .putExtra("id", friendId)
                .putExtra(EXTRA_FRIEND_ROLE, friendRole));
    }

    /**
     * Takes the same extras as start. A caller using this gets RESULT_OK back after the user
     * accepts, adds, stops or resumes following this friend.
     */
    public static void startForResult(Activity context, int friendId, int friendRole, int requestCode) {
        context.startActivityForResult(new Intent(context, FriendInfoActivity.class)
                .putExtra("id", friendId)
                .putExtra(EXTRA_FRIEND_ROLE, friendRole), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_news_friend_info;
    }

    @Override
    public void initViews() {
        // Must run before the fragment choice below, because friendRole decides which workplace
        // fragment is added.
        readIntent();
        title.setText("");
        right.setVisibility(View.VISIBLE);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageUtil.loadImage(context, R.mipmap.icon_more, right, 0);
        bsv.setScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollRange != -1) {
                if (scrollY <= 0) {
                    topbarAlpha = 0;
                } else {
                    // Linear fade using integer math: with scrollRange 500 and scrollY 250,
                    // 255*250/500 gives 127. From scrollY 500 on the bar is fully opaque, and at 0
                    // or an overscroll above the top it is clear.
                    topbarAlpha = scrollY < scrollRange ? 255 * scrollY / scrollRange : 255;
                }
                setTopbarAlpha(topbarAlpha);
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment references are kept so showNewsFriend can push data into them. Only one of
        // puFragment and euFragment is created, chosen by the same friendRole test that
        // showNewsFriend uses.
        ft.add(R.id.flContent, headerFragment = new FriendHeaderFragment());
        if (friendRole == 0) {
            ft.add(R.id.flWorkplace, puFragment = new FriendPuFragment());
        } else {
            ft.add(R.id.flWorkplace, euFragment = new FriendEuFragment());
        }
        // commitAllowingStateLoss lets the commit go through even if the activity state was
        // already saved, at the cost of the change being lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        // An id of -1 means the intent carried no id. A toast is shown and the screen closes after
        // one second.
        if (friendId != -1) {
            ((NewsFriendContract.NewsFriendPresenter) presenter).loadFriendDetails(friendId, friendRole);
        } else {
            showToast("好友ID失效");
            bsv.postDelayed(this::finish, 1000);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // The current field values act as defaults: -1 for the id and 0 for the role.
        friendId = intent.getIntExtra("id", friendId);
        friendRole = intent.getIntExtra(EXTRA_FRIEND_ROLE, friendRole);
    }

    public void setScrollRange(int h) {
        // The fade distance is the given height minus the title's height, e.g. 600 - 100 = 500.
        // The title must already be laid out, or getHeight returns 0.
        scrollRange = h - title.getHeight();
    }

    private void setTopbarAlpha(int alpha) {
        // Only the alpha varies; the RGB components are fixed.
        topbar.setBackgroundColor(Color.argb(alpha, 0xFF, 0x88, 0x4C));
    }

    private void showMoreDialog() {
        // Nothing can be shared, followed or reported until the details have loaded.
        if (isEmpty(friendBean)) {
            return;
        }
        // The dialog is built once and reused on later taps.
        if (isEmpty(moreDialog)) {
            moreDialog = new Dialog(context, R.style.MyAlertDialog);
            Window window = moreDialog.getWindow();
            window.setContentView(R.layout.dialog_friend_info_more);
            ViewUtils.setOverlayWindowType(window);
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            View.OnClickListener onItemClick = v->{
                ViewUtils.disableTemporarily(v);
                switch (v.getId()) {
                    case R.id.tvWx:
                        // The share key has the form userId_role, so user 42 with role 1 gives
                        // 42_1. The chat id below uses the same form.
                        ShareSender.shareTopicPath(friendBean.getUserId() + "_" + friendBean.getRole(), new DataListener<ShareBean>() {
                            @Override
                            public void onData(ShareBean shareBean) {
                                ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, shareBean);
                            }

                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }
                        });
                        break;
                    case R.id.tvStopConcern:
                        ((NewsFriendContract.NewsFriendPresenter) presenter).cancelFollow(friendBean.getUserId(), friendBean.getRole());
                        break;
                    case R.id.tvRecoverConcern:
                        ((NewsFriendContract.NewsFriendPresenter) presenter).revokeCancelFollow(friendBean.getUserId(), friendBean.getRole());
                        break;
                    case R.id.tvReport:
                        FriendReportActivity.start(context, friendBean.getUserId());
                        break;
                }
                // Every item closes the dialog after starting its action, including an id that
                // matches no case.
                moreDialog.dismiss();
            };
            moreDialog.findViewById(R.id.tvWx).setOnClickListener(onItemClick);
            moreDialog.findViewById(R.id.tvRecoverConcern).setOnClickListener(onItemClick);
            moreDialog.findViewById(R.id.tvStopConcern).setOnClickListener(onItemClick);
            moreDialog.findViewById(R.id.tvReport).setOnClickListener(onItemClick);
        }
        // Recover and stop visibility is recomputed on each show, because onCancelFollowSuccess and
        // onRevokeCancelFollowSuccess flip isUserBlack while the dialog is kept.
        View recoverView = moreDialog.findViewById(R.id.tvRecoverConcern);
        View stopView = moreDialog.findViewById(R.id.tvStopConcern);
        boolean isStop = this.friendBean.getIsUserBlack() == 1;
        recoverView.setVisibility(isStop ? View.VISIBLE : View.GONE);
        stopView.setVisibility(isStop ? View.GONE : View.VISIBLE);
        moreDialog.show();
    }

    @OnClick({R.id.back, R.id.right, R.id.btnAllOrChat})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.right:
                showMoreDialog();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btnAllOrChat:
                // Taps that arrive before the details load are ignored.
                if (isNotEmpty(friendBean)) {
                    // States 0 and 4 go through checkFriendLimit (the add check), 2 accepts the pending apply and 1
                    // opens chat. 3 and any other value do nothing here.
                    switch (friendBean.getFriendState()) {
                        case 0:
                        case 4:
                            ((NewsFriendContract.NewsFriendPresenter) presenter).checkFriendLimit();
                            break;
                        case 2:
                            ((NewsFriendContract.NewsFriendPresenter) presenter).acceptFriend(friendBean.getApplyId());
                            break;
                        case 1:
                            String chatId = friendBean.getUserId() + "_" + friendBean.getRole();
                            ChatActivity.startWithImType(context, chatId, friendBean.getTrueName(), friendBean.getFace(), (byte) 1);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the scroll-based alpha that onPause replaced with full opacity.
        setTopbarAlpha(topbarAlpha);
        ((NewsFriendContract.NewsFriendPresenter) presenter).refreshState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the bar fully opaque while the screen is not in front.
        setTopbarAlpha(255);
    }

    @Override
    protected void onDestroy() {
        // Frees the loading view before the activity is torn down.
        lvLoading.release();
        super.onDestroy();
    }

    public NewsFriendContract.NewsFriendPresenter buildPresenter(Context context) {
        return new FriendActionPresenter(context, this);
    }

    @Override
    public void showNewsFriend(NewsFriendBean newsFriendBean) {
        // A null bean shows a failure toast and closes the screen after 500 ms. The loading view
        // is hidden in both branches.
        friendBean = newsFriendBean;
        if (isNotEmpty(friendBean)) {
            headerFragment.setFriendInfo(friendBean);
            // Uses the same role test as initViews, so the fragment set here is the one that was
            // created.
            if (friendRole == 0) {
                puFragment.setFriendInfo(friendBean);
            } else {
                euFragment.setFriendInfo(friendBean);
            }
            updateActionButton();
        } else {
            showToast("获取好友详情失败");
            lvLoading.postDelayed(this::finish, 500);
        }
        lvLoading.hideEmptyState();
    }

    private void updateActionButton() {
        // Re-enabled first because state 3 disables the button, and the state can change between
        // calls.
        btnAllOrChat.setEnabled(true);
        // Stays 0 for a state that none of the cases match, and the check below uses that to hide
        // the button.
        int textRes = 0;
        switch (friendBean.getFriendState()) {
            case 0:
            case 4:
                textRes = R.string.string_add_as_a_friend;
                break;
            case 1:
                textRes = R.string.string_send_msg;
                break;
            case 2:
                textRes = R.string.string_accept;
                break;
            case 3:
                textRes = R.string.string_wait_for_agree;
                btnAllOrChat.setEnabled(false);
                break;
        }
        btnAllOrChat.setText(textRes);
        // The button is hidden on the user's own profile, found by comparing with the signed-in
        // user's id from AppSession, or when no label was chosen.
        if (friendBean.getUserId() == AppSession.getUserInfo().getId() || textRes == 0) {
            btnAllOrChat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelFollowSuccess() {
        // Marks the friend as stopped, so the next showMoreDialog offers recover instead of stop.
        // The result tells a startForResult caller the new state.
        friendBean.setIsUserBlack(1);
        setResult(RESULT_OK, getIntent().putExtra(EXTRA_IS_STOP, true));
    }

    @Override
    public void onRevokeCancelFollowSuccess() {
        // Mirror of onCancelFollowSuccess: clears the stopped mark and reports false.
        friendBean.setIsUserBlack(0);
        setResult(RESULT_OK, getIntent().putExtra(EXTRA_IS_STOP, false));
    }

    @Override
    public void onAcceptFriendSuccess() {
        // State 1 makes the button read send message, and the next tap on it opens chat.
        friendBean.setFriendState(1);
        updateActionButton();
        setResult(RESULT_OK);
    }

    @Override
    public void onMemberOpened() {
        // Closes the member dialog opened by showPayTip and drops the reference, so a second call
        // does nothing.
        if (isNotEmpty(progressDialog)) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showPayTip(String tip, double price) {
        // The returned dialog is kept so onMemberOpened can close it. Its button opens a payment
        // picker where choice 1 pays by WeChat and 2 by Alipay; any other value is ignored.
        progressDialog = getLoadingDialog().showOpenMemberDialog(tip, price,
                v -> getLoadingDialog().showPayDialog(context, (which, p) -> {
                    switch (which) {
                        case 1:
                            ((NewsFriendContract.NewsFriendPresenter) presenter).payByWechat();
                            break;
                        case 2:
                            ((NewsFriendContract.NewsFriendPresenter) presenter).payByAlipay();
                            break;
                    }
                }));
    }

    @Override
    public void showLimitTip(String tip) {
        // The alert's callback shares an invite to WeChat whatever result is passed to it. Share
        // errors appear as a toast.
        getLoader().showAlertWithCallback("添加好友数限制", tip, "邀请好友", 3, true, (dialog, result, which) ->
                ShareSender.shareCircleInviteByRole(new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean shareBean) {
                        ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, shareBean);
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                }));
    }

    /**
     * Sends the friend request using the loaded friend's user id and role, so friendBean must be
     * non-null here.
     */
    @Override
    public void onFriendRequestSent() {
        ((NewsFriendContract.NewsFriendPresenter) presenter).addFriend(friendBean.getUserId(), friendBean.getRole(), 0);
    }

    @Override
    public void onFriendAdded() {
        // Only the button is updated. friendBean's state field is unchanged, so a later
        // updateActionButton call redraws from the stored state.
        btnAllOrChat.setText(R.string.string_wait_for_agree);
        btnAllOrChat.setEnabled(false);
        setResult(RESULT_OK);
    }

    @Override
    public void onRetry() {
        // The retry action resets the loading state and reloads with the same id and role.
        lvLoading.showLoadFailed(v -> {
            lvLoading.resetLoadingState();
            ((NewsFriendContract.NewsFriendPresenter) presenter).loadFriendDetails(friendId, friendRole);
        });
    }
}
