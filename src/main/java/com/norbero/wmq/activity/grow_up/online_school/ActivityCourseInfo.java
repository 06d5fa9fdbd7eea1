/*
 * Shows one online course: it asks a presenter for the course detail, share settings and
 * pay-password state, and renders the video, pay state, chapters, rewards, recommendations and
 * comments as the presenter calls back through CourseContract.CourseView. setupPayState picks one
 * of four bottom-button states (buy, join, start, continue). A click on that button then opens the
 * pay dialog, joins the course, or plays a section. Watched sections and the last section are
 * saved in PrefsHelper under keys built from the user and course. Payments go through the
 * presenter to Alipay or WeChat; a finished payment reloads the detail and clears the static
 * share-attribution fields taken from the launching intent. Most handlers read courseInfo and do
 * nothing until showCourseInfo has stored it.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.net.callback.ViewCallback;
import com.tool.util.AspectRatioUtil;
import com.tool.util.DensityUtil;
import com.tool.util.ImageUtil;
import com.tool.util.JsonUtil;
import com.tool.util.OssUploader;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.util.dialog.PasswordDialogs;
import com.tool.util.share.ShareHelper;
import com.tool.view.LoadingView;
import com.tool.view.MyExpandableListView;
import com.tool.view.scrollview.BottomScrollView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.contract.course.CourseContract;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.presenter.course.CourseInfoPresenter;
import com.norbero.wmq.activity.accumulatepoints.AccumulatePointsActivity;
import com.norbero.wmq.activity.change.ChangePWSettingActivity;
import com.norbero.wmq.activity.mine.TTZActivity;
import com.norbero.wmq.activity.other.RewardDialog;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.adapter.grow_up.online_school.AdapterCourseAdmire;
import com.norbero.wmq.adapter.grow_up.online_school.AdapterCourseComment;
import com.norbero.wmq.adapter.grow_up.online_school.CourseChapterAdapter;
import com.norbero.wmq.adapter.grow_up.online_school.CourseRecommendAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v1.result.CourseShareAttr;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;
import com.norbero.wmq.bean.bean_v2.result.OrderAlipayBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.fragment.grow_up.online_school.CourseVideoFragment;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.listener.ProgressListener;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ActivityCourseInfo extends MvpActivity implements View.OnClickListener, CourseContract.CourseView {

    /**
     * Intent extra keys used by start; initVariables reads all three, and onNewIntent reads only
     * the course id again.
     */
    private static final String COURSE_ID_EXTRA = "courseId";
    private static final String SHARE_USER_ID_EXTRA = "shareUserId";
    private static final String CHANNEL_EXTRA = "channel";

    /**
     * Packs the course id, sharing user id and channel into the intent. initVariables stores the
     * share pair only when both are given.
     */
    public static void start(Context context, int courseId, int shareUserId, String channel) {
        context.startActivity(new Intent(context, ActivityCourseInfo.class)
                .putExtra(COURSE_ID_EXTRA, courseId)
                .putExtra(SHARE_USER_ID_EXTRA, shareUserId)
                .putExtra(CHANNEL_EXTRA, channel));
    }

    /**
     * Passes -1 and null, so initVariables leaves the static share-attribution fields as they are.
     */
    public static void startWithCourse(Context context, int courseId) {
        start(context, courseId, -1, null);
    }

    @BindView(R.id.tvToLearn)
    TextView tvToLearn;
    @BindView(R.id.llRecommend)
    View llRecommend;
    @BindView(R.id.lvComment)
    ListView lvComment;
    @BindView(R.id.rlVideo)
    ViewGroup rlVideo;
    @BindView(R.id.melvVideo)
    MyExpandableListView mElvVideo;
    @BindView(R.id.mgvAdmire)
    GridView mgvAdmire;
    @BindView(R.id.lvRecommend)
    ListView lvRecommend;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.right)
    View right;
    @BindView(R.id.llCashPay)
    View llCashPay;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNewPrice)
    TextView tvNewPrice;
    @BindView(R.id.tvFrHint)
    TextView tvFrHint;
    @BindView(R.id.llFrHint)
    View llFrHint;
    @BindView(R.id.llPrice)
    View llPrice;
    @BindView(R.id.llLecturerInfo)
    View llLecturerInfo;
    @BindView(R.id.rgType)
    RadioGroup rgType;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvToast)
    TextView tvToast;
    @BindView(R.id.btnAttention)
    TextView btnAttention;
    /**
     * Its scroll callback, set in bindListeners, decides which of the three rgType tabs is
     * checked.
     */
    @BindView(R.id.bsvContent)
    BottomScrollView sv;
    @BindView(R.id.llComment)
    View llComment;
    @BindView(R.id.llAdmire)
    View llAdmire;
    @BindView(R.id.llCourseInfo)
    View llCourseInfo;
    @BindView(R.id.tvAdmireNum)
    TextView tvAdmireNum;
    @BindView(R.id.loadingView)
    LoadingView lvLoading;

    /**
     * Values of state, each matching one bottom-button mode; applyState reads them and the
     * tvToLearn/llToPay click handler switches on them.
     */
    private final int STATE_BUY = 0;
    private final int STATE_JOIN = 1;
    private final int STATE_START = 2;
    private final int STATE_CONTINUE = 3;
    /**
     * Request code for the lecturer page. onActivityResult reads back a subscriberId under it.
     */
    private final int REQUEST_LECTURER = 0x101;

    /**
     * Share settings from showShareAttr. They can arrive before or after the course detail, so
     * users such as onComplete and applyState check for null.
     */
    private CourseShareAttr shareAttr;
    /**
     * Created on each WeChat pay click in dialogClickListener; payWithWeChat later sends the pay
     * request through this same instance.
     */
    private IWXAPI wxApi;
    /**
     * Holds whichever pay or comment dialog was created last. dialogClickListener and
     * onCommentSaved dismiss through it.
     */
    private Dialog dialog;
    private CourseInfoBean courseInfo;
    /**
     * Working copies of the server lists. They are cleared and refilled in place because the
     * adapters keep references to these exact list objects.
     */
    private List<CourseInfoBean.ChaptersBean> chapters = new ArrayList<>();
    private List<CourseInfoBean.PresentsBean> presents = new ArrayList<>();
    private List<CourseInfoBean.MaxPriceCoursesBean> recommendCourses = new ArrayList<>();
    private List<ListCourseCommentBean> comments = new ArrayList<>();
    private CourseChapterAdapter chapterAdapter;
    private AdapterCourseAdmire admireAdapter;
    private CourseRecommendAdapter recommendAdapter;
    private AdapterCourseComment commentAdapter;
    private CourseVideoFragment videoFragment;
    /**
     * PrefsHelper keys built in setupPayState. playNode and getCurrentProgressIndex use them to
     * store and read the last played section and a count of distinct sections opened.
     */
    private String courseProgressKey, learnedProgressKey;
    /**
     * Set before a pay request is sent and cleared when the presenter returns order data, so
     * repeated taps send no second order meanwhile.
     */
    private boolean paying = false;
    /**
     * Set while the reward dialog is open, so that a WeChat pay result in onResume reloads the
     * detail instead of being handled as a course purchase.
     */
    private boolean admiring = false;
    /**
     * -1 until setupPayState runs. While it is -1 the bottom-button switch matches no case and
     * does nothing.
     */
    private int state = -1;
    /**
     * -1 means the intent carried no course id; initData then closes the page.
     */
    private int courseId = -1;
    /**
     * 0 means cash only and 1 means points are used. It is set by createPayDialog and its switch,
     * read by getPayPrice, and sent with every order request.
     */
    private int payMode = 0;
    /**
     * The "chapterId_nodeId" last handed to playSection. Tapping it again only resumes a paused
     * player.
     */
    private String lastSection = "";
    /**
     * Rebuilt each time a comment dialog is created. The voice button of that dialog shows or
     * hides it.
     */
    private RecordView voiceRecorder;
    /**
     * Share attribution shared by all instances of this page. initVariables sets it from a
     * shared-link intent, order requests send it along, and resetAfterPay clears it after a
     * purchase.
     */
    public static int shareUserId = -1;
    public static String shareChannel;
    public static int shareCourseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_info;
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Separate from createPayDialog's caller so the presenter can be typed as
     * CourseContract.CoursePresenter. Every presenter call in this class casts to that interface.
     */
    public CourseContract.CoursePresenter newPresenter(Context context) {
        return new CourseInfoPresenter(context, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window format and keep-screen-on are set before super.onCreate, which presumably
        // inflates the layout, so they are in place from the start of playback.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Swipe-back is turned off here, presumably so horizontal gestures on the video are not
        // taken as a swipe to close.
        setSwipeBackEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for another course. The UI goes back to loading and all
        // per-course state is reset, so no old price, pay mode or section leaks into the new
        // course.
        lvLoading.setLoadingVisible(true);
        llFrHint.setVisibility(View.GONE);

        if (isNotEmpty(sv)) {
            sv.scrollTo(0, 0);
        }
        paying = false;
        state = -1;
        payMode = 0;
        lastSection = "";
        courseInfo = null;
        shareAttr = null;

        if (isNotEmpty(videoFragment)) {
            // The player is released only if it is ready; the fragment is removed in every case,
            // so setupVideo builds a new one for the new course.
            if (videoFragment.isPlayerReady()) {
                videoFragment.release();
                videoFragment.onDestroy();
            }
            getSupportFragmentManager().beginTransaction().remove(videoFragment).commit();
            // Clears any views left in the video container after the fragment removal, so the new
            // fragment starts in an empty container.
            if (rlVideo.getChildCount() > 0) {
                rlVideo.removeAllViews();
            }
            videoFragment = null;
        }

        // Only the course id is read again here. The static share attribution from the first
        // launch stays until resetAfterPay clears it.
        courseId = intent.getIntExtra(COURSE_ID_EXTRA, -1);
        initData();
    }

    @Override
    public void initVariables() {
        super.initVariables();

        // Used by initData to finish the page after a delay.
        handler = new Handler();

        Intent intent = getIntent();
        courseId = intent.getIntExtra(COURSE_ID_EXTRA, -1);

        String channel = intent.getStringExtra(CHANNEL_EXTRA);
        int sharedUserId = intent.getIntExtra(SHARE_USER_ID_EXTRA, -1);
        // Attribution is recorded only when both a sharing user and a channel are present.
        // shareCourseId remembers which course the share pointed to.
        if (sharedUserId != -1 && isNotEmpty(channel)) {
            shareChannel = channel;
            shareUserId = sharedUserId;
            shareCourseId = courseId;
        }
    }

    @Override
    public void initViews() {
        llFrHint.setVisibility(View.GONE);
        // The inner lists are made non-focusable, a common way to stop lists inside a scroll view
        // from taking focus and moving the scroll position when they fill.
        mElvVideo.setFocusable(false);
        mgvAdmire.setFocusable(false);
        lvRecommend.setFocusable(false);
        lvComment.setFocusable(false);
        // Returning true consumes group clicks, so chapters expanded by setupChapters cannot be
        // collapsed.
        mElvVideo.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // Keeps the video container at 16:9 in portrait; onConfigurationChanged switches between
        // this and full size.
        AspectRatioUtil.setAspectRatio(rlVideo, 16, 9);
    }

    @Override
    public void initData() {
        // With no valid id, the toast tells the user to contact customer service and the page
        // closes one second later. Otherwise the three loads go out together and their replies can
        // arrive in any order.
        if (courseId == -1) {
            handler.postDelayed(this::finish, 1000);
            showToast("课程编号有误，请联系客服处理");
        } else {
            ((CourseContract.CoursePresenter) presenter).loadShareAttr(courseId);
            ((CourseContract.CoursePresenter) presenter).loadCourseDetail(courseId);
            ((CourseContract.CoursePresenter) presenter).loadPayPasswordState();
        }
    }

    private void bindListeners() {
        // Runs on each showCourseInfo. Setting the listeners again only replaces them, and it also
        // restores the share button that onComplete may have cleared.
        right.setOnClickListener(this);

        sv.setScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            Object tagSection = findViewById(R.id.rbSection).getTag();
            Object tagComment = findViewById(R.id.rbComment).getTag();
            // The tags are set by the post in renderCourse after layout. Scrolls before that leave
            // the tab selection alone.
            if (isEmpty(tagSection) || isEmpty(tagComment)) {
                return;
            }

            int llVideoTop = (int) findViewById(R.id.rbSection).getTag();
            int llCommentTop = (int) findViewById(R.id.rbComment).getTag();
            // True when the visible bottom of the scroll view reaches the bottom of its content.
            // The comment tab is then chosen even if the comment block starts below llCommentTop.
            boolean scrollToBottom = (sv.getScrollY() + sv.getHeight()
                    - sv.getPaddingTop() - sv.getPaddingBottom())
                    == sv.getChildAt(0).getHeight();

            // Example: with llVideoTop 960 and llCommentTop 3150, scrollY 500 checks Info, 2000
            // checks Section, and 3200 or the very bottom checks Comment.
            if (scrollY < llVideoTop) {
                rgType.check(R.id.rbInfo);
            } else if (scrollY >= llVideoTop && scrollY < llCommentTop && !scrollToBottom) {
                rgType.check(R.id.rbSection);
            } else {
                rgType.check(R.id.rbComment);
            }
        });

        // The chapter id comes from the adapter's group id. The 1-based child position is passed
        // as playNode's third argument.
        mElvVideo.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, l) -> {
            playNode(chapterAdapter.getGroupId(groupPosition),
                    chapterAdapter.getNode(groupPosition, childPosition),
                    childPosition + 1);
            // Returning false leaves the click unconsumed, so the list's own child-click handling
            // still runs.
            return false;
        });

        // Opens the tapped recommendation with no share attribution. An activity that stays in the
        // task receives this through onNewIntent.
        lvRecommend.setOnItemClickListener((parent, view, position, id) ->
                start(context, recommendCourses.get(position).getId(), -1, null));
    }


    private void renderCourse(CourseInfoBean bean) {
        // Skipped once the page is finishing, because the presenter may call back after the user
        // has left.
        if (isFinishing()) {
            return;
        }

        // The chapter list is filled before the empty check, so the check and the adapter see the
        // same data.
        chapters.clear();
        chapters.addAll(bean.getChapters());

        // Every later step reads the first node of the first chapter. Without one, a "no course
        // content" toast shows and the page closes after one second.
        if (isEmpty(chapters)
                || isEmpty(chapters.get(0).getNodes())) {
            showToast("没有课程内容");
            sv.postDelayed(this::finish, 1000);
            return;
        }

        if (isEmpty(bean.getCourse())) {
            return;
        }

        // setupVideo and setupPayState read courseInfo, which showCourseInfo stored just before
        // this call, not the bean parameter.
        setupVideo();
        setupPayState();
        setupCourseInfo();
        setupChapters();
        setupAdmire();
        setupRecommend();

        // Posted so the heights are measured after layout. Example: if dp2px returns 30 for 10dp,
        // course info is 600 and the lecturer block 300, llVideoTop = 600 + 300 + 60 = 960. With
        // chapters 1200, admire 400 and recommend 500, llCommentTop = 90 + 1200 + 960 + 400 + 500
        // = 3150.
        sv.getChildAt(0).post(() -> {
            int margin = DensityUtil.dp2px(context, 10.0F);
            int llVideoTop = llCourseInfo.getHeight() + llLecturerInfo.getHeight() + margin * 2;
            int llCommentTop = margin * 3 + (mElvVideo.getHeight() + llVideoTop
                    + llAdmire.getHeight() + llRecommend.getHeight());
            findViewById(R.id.rbSection).setTag(llVideoTop);
            findViewById(R.id.rbComment).setTag(llCommentTop);
        });

        // The loading view is hidden only after the UI is filled. The early returns above leave it
        // showing.
        lvLoading.hideEmptyState();
    }

    private void setupPayState() {
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        CourseInfoBean.CourseBean bean = courseInfo.getCourse();
        // Both ids are numbers, so Java adds them before the suffix is appended. User 12 and
        // course 34 give "46_CourseProgress".
        courseProgressKey = userInfo.getId() + bean.getId() + "_CourseProgress";
        learnedProgressKey = userInfo.getId() + bean.getId() + "_LearnedProgress";

        // Joined users and the course's own author can play. They continue from the saved section
        // if one exists, otherwise they start fresh with a learner-count hint.
        if (bean.getJoin() == 1 || isAuthor(courseInfo)) {
            if (PrefsHelper.contains(courseProgressKey)) {
                state = STATE_CONTINUE;
                String index = getCurrentProgressIndex(chapters);
                // getCurrentProgressIndex falls back to "0:0" when the saved section is missing,
                // so findNode still returns the first node.
                applyStateWithHint(STATE_CONTINUE, findNode(index, chapters).getTitle());
            } else {
                state = STATE_START;
                applyStateWithHint(STATE_START, "已" + bean.getCountStudys() + "人学习");
            }
        } else {
            // Courses not joined: freeStatus 0 can be joined for free; others need buying unless
            // buy is already 1, in which case learning starts directly.
            if (bean.getFreeStatus() == 0) {
                state = STATE_JOIN;
                applyStateWithHint(STATE_JOIN, "已" + bean.getCountStudys() + "人学习");
            } else {
                if (bean.getBuy() == 0) {
                    state = STATE_BUY;
                    applyStateWithPrice(STATE_BUY, bean.getPrice(), bean.getOriginalPrice(), bean.getRate());
                } else {
                    state = STATE_START;
                    applyStateWithHint(STATE_START, "已" + bean.getCountStudys() + "人学习");
                }
            }
        }
    }

    /**
     * True only when the course has an author whose user id equals the signed-in user's id.
     */
    private boolean isAuthor(CourseInfoBean courseInfo) {
        CourseInfoBean.AuthBean authBean = courseInfo.getAuth();
        return isNotEmpty(authBean) &&
                authBean.getUserId() == AppSession.getUserInfo().getId();
    }

    private void setupVideo() {
        CourseInfoBean.CourseBean bean = courseInfo.getCourse();
        // The fragment is first loaded with the first node of the first chapter; renderCourse has
        // already checked that this node exists.
        CourseInfoBean.NodesBean node = courseInfo.getChapters().get(0).getNodes().get(0);
        // The fragment is told whether the course needs payment, which drives its preview and pay
        // panel.
        boolean needPay = isNeedPay();

        // The fragment is created and added once. On later reloads, such as after payment, it only
        // gets the new video data and pay flag.
        if (isEmpty(videoFragment)) {
            videoFragment = CourseVideoFragment.newInstance(
                    node.getId(),
                    node.getVidoUrl(),
                    bean.getCover(),
                    needPay, 1);
            // Callbacks from the video fragment. They drive the pay dialog, the share prompt and
            // progress upload: the end of the free preview shows the pay panel, and its buy or
            // exchange button opens the pay dialog.
            videoFragment.setCallback(new ProgressListener() {
                @Override
                public void onStart() {
                    // The pay dialog needs portrait, so a landscape player goes back to portrait
                    // first.
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    // The dialog waits 500 ms so the orientation change can settle. The timer
                    // result is handled on the main thread, and no dialog opens if the page is
                    // finishing by then.
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tick -> {
                                if (!isFinishing()) {
                                    dialog = createPayDialog(dialogClickListener);
                                }
                            });
                }

                @Override
                public void onError() {
                    getLoader().showConfirmWithTitle("当前积分不足",
                            "是否分享到微信赚取免费课程",
                            "取消", "分享",
                            (dialog, tag, which) -> {
                                if (which == 1) {
                                    shareToWeChatCircle();
                                }
                            });
                }

                @Override
                public void onComplete() {
                    // Both the detail and the share settings are needed to choose a panel; if
                    // either has not arrived yet, no panel is shown.
                    if (isEmpty(courseInfo) || isEmpty(shareAttr)) {
                        return;
                    }
                    CourseInfoBean.CourseBean bean = courseInfo.getCourse();
                    if (isEmpty(bean)) {
                        return;
                    }

                    // Panel choice: 1 for courses that cost cash, 2 when points can be exchanged
                    // (with the points price), 3 when sharing unlocks viewing, and 4 otherwise.
                    if (isIntegralOnly()) {
                        if (courseInfo.isCanChange()) {
                            videoFragment.showPayPanel(2,
                                    bean.getBlendIntegral());
                        } else {
                            if (shareAttr.canShareToWatch()) {
                                videoFragment.showPayPanel(3, 0);
                                // The top-right share button is cleared while panel 3 offers
                                // sharing. onShareReported, a failed or cancelled share in
                                // shareToWeChatCircle, or bindListeners restore it.
                                right.setOnClickListener(null);
                            } else {
                                videoFragment.showPayPanel(4, 0);
                            }
                        }
                    } else {
                        videoFragment.showPayPanel(1, 0);
                    }
                }

                // Each playback progress report goes straight to the presenter with this course's
                // id.
                @Override
                public void onProgress(int nodeId, long time) {
                    ((CourseContract.CoursePresenter) presenter).updateCourseProgress(courseId, nodeId, time);
                }
            });

            // commitAllowingStateLoss lets the add go through even if the presenter calls back
            // after the activity state has been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.rlVideo, videoFragment)
                    .commitAllowingStateLoss();
        } else {
            // The fragment already exists, so only its first-node video and pay flag are
            // refreshed.
            videoFragment.updateVideo(needPay, node.getId(), node.getVidoUrl(), 1);
        }
    }

    private void setupCourseInfo() {
        CourseInfoBean.CourseBean bean = courseInfo.getCourse();
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvNum = (TextView) findViewById(R.id.tvBrowseNum);
        TextView tvDes = (TextView) findViewById(R.id.tvDes);

        setViewText(tvTitle, bean.getTitle());
        setViewText(tvNum, bean.getCountStudys() + "");
        setViewText(tvDes, bean.getDescs());

        if (!isEmpty(courseInfo.getAuth())) {
            ImageView circleImageView = (ImageView) findViewById(R.id.civHeadIcon);
            TextView tvName = (TextView) findViewById(R.id.tvName);
            TextView tvIntro = (TextView) findViewById(R.id.tvIntro);

            ImageUtil.loadImage(context, courseInfo.getAuth().getVface(), circleImageView);
            setViewText(tvName, courseInfo.getAuth().getVname());
            setViewText(tvIntro, "          " + nullToEmpty(courseInfo.getAuth().getVdescs()));

            // A subscriberId of -1 means the user is not subscribed to the lecturer.
            setSubscribeState(courseInfo.getSubscriberId() != -1);
        }
    }

    private void setupRecommend() {
        // The list is refilled in place; the adapter is created on the first render and only
        // notified after that.
        recommendCourses.clear();
        recommendCourses.addAll(courseInfo.getMaxPriceCourses());
        if (isEmpty(recommendAdapter)) {
            recommendAdapter = new CourseRecommendAdapter<>(context, recommendCourses);
            lvRecommend.setAdapter(recommendAdapter);
        } else {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    private void setupAdmire() {
        presents.clear();
        presents.addAll(courseInfo.getPresents());
        // The count shown is the number of rewards in the returned list.
        tvAdmireNum.setText(getString(R.string.string_admire_num, presents.size() + ""));
        if (isEmpty(admireAdapter)) {
            admireAdapter = new AdapterCourseAdmire(context, presents);
            mgvAdmire.setAdapter(admireAdapter);
        } else {
            admireAdapter.notifyDataSetChanged();
        }
    }

    private void setupChapters() {
        // The adapter holds the shared chapters list that renderCourse has already refilled, so a
        // change notice is enough on reloads.
        if (isEmpty(chapterAdapter)) {
            chapterAdapter = new CourseChapterAdapter(context, chapters);
            mElvVideo.setAdapter(chapterAdapter);
        } else {
            chapterAdapter.notifyDataSetChanged();
        }

        // Every chapter is expanded, and the group click listener stops the user from collapsing
        // them.
        for (int i = 0; i < chapters.size(); i++) {
            mElvVideo.expandGroup(i);
        }
    }

    private void renderComments(List<ListCourseCommentBean> list) {
        // A null list leaves the current comments in place; an empty list clears them.
        if (list != null) {
            comments.clear();
            comments.addAll(list);
            if (isEmpty(commentAdapter)) {
                // Reply taps inside a comment row route to sendComment with the commenter's name
                // and comment id, which opens a reply dialog.
                commentAdapter = new AdapterCourseComment(context, comments, true) {
                    @Override
                    public void reply(String name, int commentId) {
                        sendComment(name, commentId);
                    }
                };
                lvComment.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setSubscribeState(boolean hasAttention) {
        // Subscribed shows a gray "unsubscribe" button with dark text; not subscribed shows a
        // themed "subscribe" button with white text.
        btnAttention.setText(hasAttention ? "取消订阅" : "订阅");
        btnAttention.setBackgroundResource(hasAttention ? R.drawable.shape_rectangle_gray
                : R.drawable.shape_rectangle_wmq);
        btnAttention.setTextColor(hasAttention ? Color.parseColor("#1a1a1a") : Color.WHITE);
    }

    private void showMorePopup(View v) {
        // The popup has a fixed 120dp × 100dp size, so getHeight returns that height when
        // positioning it.
        int x = DensityUtil.dp2px(context, 120.0F);
        int y = DensityUtil.dp2px(context, 100.0F);

        View view = View.inflate(context, R.layout.custom_course_popwindow, null);
        PopupWindow mPopWindow = new PopupWindow(view, x, y, true);

        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        // The popup gets a background drawable, needed on some platform levels for outside touches
        // to dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopWindow.setAnimationStyle(android.R.style.Animation_Toast);
        view.findViewById(R.id.tvMyCourse).setOnClickListener(view1 -> {
            mPopWindow.dismiss();
            openLecturerPage();
        });

        view.findViewById(R.id.tvGainEveryDay).setOnClickListener(view1 -> {
            mPopWindow.dismiss();
            openActivity(TTZActivity.class);
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Places the popup's top left at the anchor's left edge, one popup height above the
        // anchor's top, so it opens above the anchor.
        mPopWindow.showAtLocation(v,
                Gravity.NO_GRAVITY,
                location[0], location[1] - mPopWindow.getHeight());
    }

    /**
     * Saves the course author info first, then loads it and opens the lecturer page. If the save
     * step fails, the lecturer page opens without loading. The loading dialog closes in the inner
     * onCompleted, right away on that failure, or in onFailure when the save request fails.
     */
    private void openLecturerPage() {
        getLoadingDialog().showLoading(context, "正在读取信息...");

        AuthApi.saveCourseAuthInfo(new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult result) {
                if (result.getCode() == 0) {
                    AuthApi.getAuthInfo(new ViewCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onResult((BaseResult) o);
                        }

                        public void onResult(BaseResult<Author> result) {
                            if (result.getCode() == 0) {
                                AppSession.currentAuthor = result.getData();
                                Author.lecturer(ActivityCourseInfo.this);
                            } else {
                                ToastUtil.show(context, result.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            getLoadingDialog().dismissLoading();
                        }
                    });
                } else {
                    getLoadingDialog().dismissLoading();
                    Author.lecturer(ActivityCourseInfo.this);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getLoadingDialog().dismissLoading();
            }
        });
    }

    /**
     * Only free or already-bought courses that are not yet joined are joined. For others the call
     * does nothing.
     */
    public void joinCourse() {
        CourseInfoBean.CourseBean course = courseInfo.getCourse();
        if ((course.getFreeStatus() == 0 || course.getBuy() == 1) && course.getJoin() == 0) {
            ((CourseContract.CoursePresenter) presenter).joinStudyPlan(courseId);
        }
    }

    @Override
    @OnClick({R.id.back,
            R.id.rbInfo,
            R.id.rbSection,
            R.id.rbComment,
            R.id.tvToLearn,
            R.id.llToPay,
            R.id.ivHideFr,
            R.id.llLecturerInfo,
            R.id.btnAttention,
            R.id.tvComment,
            R.id.ivMore,
            R.id.tvToLecturer,
            R.id.tvAdmire,
            R.id.tvShared_01,
            R.id.tvShared_02})
    public void onClick(View v) {
        // The clicked view is briefly disabled to stop double taps from firing twice.
        ViewUtils.disableTemporarily(v);

        // Back is handled before the courseInfo check so the user can leave while the detail is
        // still loading.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

        // Every other action reads courseInfo, so they do nothing until the detail has loaded.
        if (isEmpty(courseInfo)) {
            return;
        }

        switch (v.getId()) {
            case R.id.rbInfo:
                sv.scrollTo(0, 0);
                break;
            case R.id.rbSection:
            case R.id.rbComment:
                // Scrolls to the offset renderCourse stored in the tab's tag after layout.
                sv.scrollTo(0, (int) v.getTag());
                break;
            case R.id.btnAttention:
                // A subscriberId of -1 means not subscribed. subscribeLecturer is then called with the
                // course's user id. Otherwise unsubscribeLecturer is called with the existing
                // subscriberId.
                if (courseInfo.getSubscriberId() == -1) {
                    ((CourseContract.CoursePresenter) presenter).subscribeLecturer(courseInfo.getCourse().getUserId());
                } else {
                    ((CourseContract.CoursePresenter) presenter).unsubscribeLecturer(courseInfo.getSubscriberId());
                }
                break;
            case R.id.tvToLearn:
            case R.id.llToPay:
                // The button's meaning follows state from setupPayState or onJoinedStudyPlan; the
                // default case covers -1 before the detail loads.
                switch (state) {
                    case STATE_BUY:
                        dialog = createPayDialog(dialogClickListener);
                        break;

                    case STATE_JOIN:
                        ((CourseContract.CoursePresenter) presenter).joinStudyPlan(courseId);
                        break;

                    case STATE_START:
                        // Starting playback switches to landscape; onBackPressed and
                        // onConfigurationChanged handle the way back.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        CourseInfoBean.NodesBean nodesBean =
                                courseInfo.getChapters().get(0).getNodes().get(0);
                        // Builds the "chapterId_nodeId" form that playSection parses, here for the
                        // first node.
                        String section = courseInfo.getChapters().get(0).getId()
                                + "_" + nodesBean.getId();
                        playSection(section);
                        break;

                    // Resolves the saved section to list positions and back to ids, so a saved
                    // section no longer in the course falls back to the first node.
                    case STATE_CONTINUE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        String index = getCurrentProgressIndex(courseInfo.getChapters());
                        CourseInfoBean.ChaptersBean chaptersBean = findChapter(index, courseInfo.getChapters());
                        CourseInfoBean.NodesBean node = findNode(index, courseInfo.getChapters());
                        String sec = chaptersBean.getId() + "_" + node.getId();
                        playSection(sec);
                        break;

                    default:
                        break;
                }
                break;
            // The top-right button and the first share entry both go through shareCourse, which
            // uses the view id to pick the share UI.
            case R.id.right:
            case R.id.tvShared_01:
                shareCourse(v.getId());
                break;
            case R.id.tvShared_02:
                // Shares with the author's name, or the anonymous name when no author is given.
                // When the course exists, the share is tagged with type 4 and the course id and
                // title.
                CourseInfoBean.AuthBean authBean = courseInfo.getAuth();
                String authorName = isNotEmpty(authBean) ? authBean.getVname() : "匿名";
                ShareSender.shareLecturer(courseId, authorName, new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean bean) {
                        CourseInfoBean.CourseBean course = courseInfo.getCourse();
                        if (isNotEmpty(course)) {
                            bean.setTypeContent((byte) 4, course.getId(), course.getTitle());
                        }
                        getLoadingDialog().showShare(bean);
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }
                });
                break;
            case R.id.ivHideFr:
                llFrHint.setVisibility(View.GONE);
                break;
            case R.id.llLecturerInfo:
                // Without author data there is no lecturer to open, so a toast reports that
                // lecturer info is missing.
                if (isEmpty(courseInfo.getAuth())) {
                    showToast("讲师信息缺失，操作无效");
                    return;
                }
                Intent intent = new Intent(context, ActivityLecturerCourse.class);
                intent.putExtra("authId", courseInfo.getAuth().getUserId());
                // Opened for a result so a subscription change on the lecturer page can be copied
                // back in onActivityResult.
                startActivityForResult(intent, REQUEST_LECTURER);
                break;
            case R.id.tvComment:
                // A null name opens a course comment with a star rating rather than a reply.
                sendComment(null, 0);
                break;    //评论----课程
            case R.id.ivMore:
                showMorePopup(v);
                break;
            case R.id.tvToLecturer:
                openLecturerPage();
                break;
            case R.id.tvAdmire:
                if (isEmpty(courseInfo.getAuth())) {
                    showToast("讲师信息缺失，操作无效");
                    return;
                }
                //进入打赏页面
                HotAuthPage hotAuthPage = new HotAuthPage(courseInfo.getAuth().getUserId(), courseInfo.getAuth().getVface(), courseInfo.getAuth().getVname());
                // Marks the reward flow so onResume treats a WeChat pay result as a reward and not
                // as a course purchase. A successful reward reloads the detail and clears the
                // flag.
                admiring = true;
                RewardDialog mRewardDialog = new RewardDialog(this, hotAuthPage, courseId, 1);
                mRewardDialog.bindData(1);
                mRewardDialog.setOnPaySuccessListener(() -> {
                    ((CourseContract.CoursePresenter) presenter).loadCourseDetail(courseId);
                    admiring = false;
                });
                mRewardDialog.getDialog().show();
                break;
        }
    }

    /**
     * Builds the comment or reply dialog after checking the course data. Replies pass the
     * commenter name and the comment id being answered.
     */
    private void sendComment(String name, int id) {
        CourseInfoBean.CourseBean course = courseInfo.getCourse();
        if (isEmpty(course)) {
            showToast("课程信息缺失，无法操作");
            return;
        }
        // A user id or course id of -1 is treated as invalid and stops the comment.
        if (course.getUserId() == -1 || course.getId() == -1) {
            showToast("讲师ID有误，请检查!!!");
            return;
        }

        // An empty name means a course comment; otherwise the dialog replies to that commenter.
        if (isEmpty(name)) {
            dialog = createCommentDialog(null, 0);
        } else {
            dialog = createCommentDialog(name, id);
        }
    }

    /**
     * 播放某一节
     */
    private void playNode(long chapterId, CourseInfoBean.NodesBean node, int nodeId) {
        setViewText(tvToast, node.getTitle());
        // The fourth argument is the node's 1-based position in its chapter, as passed by the
        // callers, not its id.
        videoFragment.setVideoData(node.getId(), node.getVidoUrl(),
                courseInfo.getCourse().getCover(),
                isNeedPay(), nodeId);

        // Per-node key, e.g. "46_CourseProgress" with chapter 12 and node 57 gives
        // "46_CourseProgress12_57"; it marks that the node was opened.
        String currentProgressKey = courseProgressKey + chapterId + "_" + node.getId();
        // The learned counter rises only the first time a node is opened, so replays do not count
        // twice.
        if (!PrefsHelper.contains(currentProgressKey)) {
            if (PrefsHelper.contains(learnedProgressKey)) {
                int learnedCount = PrefsHelper.getInt(learnedProgressKey);
                PrefsHelper.putInt(learnedProgressKey, learnedCount + 1);
            } else {
                PrefsHelper.putInt(learnedProgressKey, 1);
            }
        }

        // Saves "chapterId_nodeId" as the last section, which setupPayState and
        // getCurrentProgressIndex read to offer continuing.
        PrefsHelper.putString(courseProgressKey, chapterId + "_" + node.getId());
        PrefsHelper.putBoolean(courseProgressKey + chapterId + "_" + node.getId(), true);
    }

    /**
     * Turns the saved "chapterId_nodeId" into a "chapterIndex:nodeIndex" position string. Example:
     * a saved "12_57", where chapter 12 is at index 1 and node 57 at index 2, gives "1:2". No
     * saved value, a malformed value or ids not in the list give "0:0".
     */
    private String getCurrentProgressIndex(List<CourseInfoBean.ChaptersBean> chaptersBeans) {
        String courseProgress = PrefsHelper.getString(courseProgressKey);
        String index = "0:0";

        if (isEmpty(courseProgress)) {
            index = "0:0";
        } else {
            String[] ids = courseProgress.split("_");
            if (ids.length != 2) {
                index = "0:0";
            } else {
                for (int i = 0; i < chaptersBeans.size(); i++) {
                    if (chaptersBeans.get(i).getId() == Integer.valueOf(ids[0])) {
                        for (int j = 0; j < chaptersBeans.get(i).getNodes().size(); j++) {
                            if (chaptersBeans.get(i).getNodes().get(j).getId() == Integer.valueOf(ids[1])) {
                                return i + ":" + j;
                            }
                        }
                    }
                }
            }
        }

        return index;
    }

    /**
     * Parses the "i:j" string from getCurrentProgressIndex and returns node j of chapter i.
     */
    private CourseInfoBean.NodesBean findNode(String index, List<CourseInfoBean.ChaptersBean> chaptersBeans) {
        String[] indexs = index.split(":");
        return chaptersBeans
                .get(Integer.valueOf(indexs[0]))
                .getNodes()
                .get(Integer.valueOf(indexs[1]));
    }

    /**
     * Uses only the chapter part of the same "i:j" string.
     */
    private CourseInfoBean.ChaptersBean findChapter(String index, List<CourseInfoBean.ChaptersBean> chaptersBeans) {
        String[] indexs = index.split(":");
        return chaptersBeans.get(Integer.valueOf(indexs[0]));
    }

    /**
     * Tapping the same section while it is not playing only resumes a paused player. Any other
     * section plays its "chapterId_nodeId" node, or the first node of the first chapter if that
     * node is not found, and is remembered as lastSection.
     */
    private void playSection(String sec) {
        if (sec.equals(lastSection) && !videoFragment.isPlaying()) {
            if (videoFragment.isPlayerPaused()) {
                videoFragment.setPlayClickListener();
            }
        } else {
            String[] ids = sec.split("_");
            List<CourseInfoBean.ChaptersBean> list = courseInfo.getChapters();
            // A section that does not split into exactly two ids skips the search and falls
            // through to the first node.
            for (int i = 0; ids.length == 2 && i < list.size(); i++) {
                if (String.valueOf(list.get(i).getId()).equals(ids[0])) {
                    List<CourseInfoBean.NodesBean> nodes = list.get(i).getNodes();
                    for (int j = 0; j < nodes.size(); j++) {
                        if (String.valueOf(nodes.get(j).getId()).equals(ids[1])) {
                            playNode(list.get(i).getId(), nodes.get(j), j + 1);
                            lastSection = sec;
                            return;
                        }
                    }
                }
            }

            CourseInfoBean.ChaptersBean chaptersBean = courseInfo.getChapters().get(0);

            CourseInfoBean.NodesBean bean = chaptersBean.getNodes().get(0);

            playNode(chaptersBean.getId(), bean, 1);

            lastSection = sec;
        }
    }

    /**
     * The share link is fetched from the server first. For tvShared_01 with course data it opens
     * the direct share view; otherwise it opens the platform chooser, whose completion reports the
     * share.
     */
    private void shareCourse(int vId) {
        if (isEmpty(courseInfo)) {
            return;
        }

        CourseInfoBean.AuthBean authBean = courseInfo.getAuth();
        String authorName = isNotEmpty(authBean) ? authBean.getVname() : "匿名";
        ShareSender.shareLecturer(courseId, authorName, new DataListener<ShareBean>() {
            @Override
            public void onData(ShareBean bean) {
                CourseInfoBean.CourseBean course = courseInfo.getCourse();
                if (isNotEmpty(course)) {
                    bean.setTypeContent((byte) 4, course.getId(), course.getTitle());

                    // Only tvShared_01 takes the direct share view; the top-right button, or a
                    // missing course, uses the chooser below.
                    if (vId == R.id.tvShared_01) {
                        getLoadingDialog().showShare(bean);
                        return;
                    }
                }

                getLoadingDialog().showShareDialog(bean, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i,
                            HashMap<String, Object> hashMap) {
                        // The channel is the text after "channel" in the share URL with "="
                        // removed. A URL ending in "channel=abc" gives "abc", and a URL without it
                        // gives null.
                        String[] split = bean.getUrl().split("channel");
                        String channel = null;
                        if (split.length > 1) {
                            channel = split[1].replace("=", "");
                        }
                        // Only shares to WeChat Moments are reported, with the points from the
                        // share settings, and only when those settings have loaded.
                        if (bean.getType() == SHARE_MEDIA.WEIXIN_CIRCLE && isNotEmpty(shareAttr)) {
                            ((CourseContract.CoursePresenter) presenter)
                                    .updateShare(courseId, shareAttr.getIntegral(), channel);
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast("分享取消");
                    }
                });
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Handles every button of the pay dialog built by createPayDialog. The dialog is dismissed
     * first, then the click is routed.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // dialog按钮均在此执行关闭dialog
            if (isNotEmpty(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }

            switch (v.getId()) {
                case R.id.tvWeiXin:
                    if (paying) {
                        return;
                    }
                    paying = true;

                    // A new WeChat API object is stored in wxApi on each tap; payWithWeChat uses
                    // it later to send the pay request.
                    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    // If the installed WeChat reports an API level below this constant, the pay
                    // flag is released and a toast asks the user to update or install WeChat.
                    if (wxApi.getWXAppSupportAPI() >= 570425345) {
                        ((CourseContract.CoursePresenter) presenter)
                                .shareCourseToGroup(courseInfo.getCourse().getId(),
                                        -1, payMode, shareUserId, shareChannel);
                    } else {
                        paying = false;
                        showToast("你的手机不支持微信支付,请你更新版本或下载微信");
                    }
                    break;
                case R.id.tvAlipay:
                    if (paying) {
                        return;
                    }
                    // Alipay orders also send the current payMode and the share attribution; the
                    // reply reaches payWithAlipay through showShareLink.
                    paying = true;
                    ((CourseContract.CoursePresenter) presenter).shareCourseToForum(
                            courseInfo.getCourse().getId(),
                            -1, payMode, shareUserId, shareChannel);
                    break;
                case R.id.tvChangePay:
                    if (paying) {
                        return;
                    }

                    CourseInfoBean.CourseBean bean = courseInfo.getCourse();
                    if (isEmpty(bean)) {
                        return;
                    }

                    // Pure points exchanges need no password and send an empty one. Orders
                    // involving cash need a trade password.
                    if (isIntegralOnly()) {
                        ((CourseContract.CoursePresenter) presenter)
                                .submitCourseOrder(bean.getId(), -1, payMode, "", shareUserId, shareChannel);
                    } else if (!AppSession.isNotificationEnabled) {
                        // Shown when AppSession.isNotificationEnabled is false: the user can go to
                        // the password settings page or cancel.
                        getLoader()
                                .showConfirm("您还没有设置交易密码，是否前往设置"
                                        , "取消", "前往设置", (dialog, tag, which) -> {
                                            if (which == 1) {
                                                openActivity(ChangePWSettingActivity.class);
                                            }
                                            dialog.dismiss();
                                        });
                    } else {
                        // The password dialog shows the amount from getPayPrice for the current
                        // payMode.
                        String price = getString(R.string.string_money, getPayPrice(bean));
                        String title = bean.getTitle();
                        PasswordDialogs pwDialog = new PasswordDialogs(context);
                        // The value the password dialog passes as tag is sent as the order's
                        // password argument.
                        pwDialog.showGratuityPassword("购买课程《" + title + "》",
                                price,
                                (dialog, tag, which) -> ((CourseContract.CoursePresenter) presenter)
                                        .submitCourseOrder(courseInfo.getCourse().getId(), -1,
                                                payMode, tag, shareUserId, shareChannel));
                    }
                    break;
                case R.id.tvJifenDescribe:
                    openActivity(AccumulatePointsActivity.class);
                    break;
                case R.id.btnJiFen:
                    // btnJiFen carries its real target in its tag. Handling the click again with
                    // that view runs either the points-description case or the exchange case.
                    if (!isNotEmpty(v.getTag())) {
                        return;
                    }

                    // The dialog was already dismissed above, so the repeated call only does the
                    // routing.
                    v = (View) v.getTag();
                    onClick(v);
                    break;

            }
        }
    };

    @Override
    public void onBackPressed() {
        // In landscape, back first returns the player to portrait; only in other orientations does
        // it leave the page.
        switch (getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                super.onBackPressed();
        }
    }

    /**
     * Parses the order JSON. If it parses, the Alipay flow starts with the order's title and
     * amount, and the loading dialog closes when the result arrives. If not, a toast says the
     * server could not create the order.
     */
    private void payWithAlipay(String data) {
        OrderAlipayBean orderAlipayBean =
                JsonUtil.fromJson(data, OrderAlipayBean.class);

        if (isNotEmpty(orderAlipayBean)) {
            getLoadingDialog().showLoading(context, "正在打开支付宝...");

            PayManager pay = new PayManager(this, orderAlipayBean.getOrder()) {
                @Override
                public void onPayResult(String result) {
                    getLoadingDialog().dismissLoading();
                    // Only the result string "9000" counts as a successful purchase and triggers
                    // the reload in resetAfterPay.
                    if ("9000".equals(result)) {
                        resetAfterPay();
                        showToast("购买成功");
                    } else {
                        showToast("购买失败");
                    }
                }
            };
            pay.pay2(orderAlipayBean.getTitle(), orderAlipayBean.getTitle(), String.valueOf(orderAlipayBean.getMoney()));
        } else {
            showToast("服务器未能生成您的订单,请重试");
        }
    }

    /**
     * Sends the parsed pay request through the wxApi made in the WeChat click, then records the
     * pay scene for WXPayEntryActivity. The result comes back later in onResume.
     */
    private void payWithWeChat(String data) {
        try {
            // A parse failure is logged and shown. The pay scene is set even then.
            wxApi.sendReq(WxPayRequestParser.parse(data));
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("服务器未能生成您的订单,请重试");
        }
        WXPayEntryActivity.setPayScene(17);
    }

    /**
     * Wrapper for non-buy states, which show a hint instead of prices.
     */
    private void applyStateWithHint(int state, String hint) {
        applyState(state, null, null, -1, hint);
    }

    /**
     * Wrapper for the buy state, which shows prices and a discount rate instead of a hint.
     */
    private void applyStateWithPrice(int state, String price, String oldPrice, int rate) {
        applyState(state, price, oldPrice, rate, null);
    }

    /**
     * Sets up the bottom bar for one state. The cash-pay row is hidden first and shown again only
     * for a buy that needs cash.
     */
    private void applyState(int state, String newPrice, String oldPrice, int rate, String hint) {

        llCashPay.setVisibility(View.GONE);

        switch (state) {
            case STATE_BUY:
                llPrice.setVisibility(View.VISIBLE);
                setViewText(tvToLearn, "立即购买");
                // Points-only courses show the points icon and the points price in the points
                // color; the share hint is hidden when sharing cannot unlock the course.
                if (isIntegralOnly()) {
                    ivIcon.setImageResource(R.mipmap.icon_jifen);
                    setViewText(tvNewPrice, courseInfo.getCourse().getBlendIntegral() + "");
                    tvNewPrice.setTextColor(getResources().getColor(R.color.online_school_jf));
                    if (isNotEmpty(shareAttr)) {
                        // The share hint text depends on whether the share settings mark the
                        // course as free.
                        if (shareAttr.canShareToWatch()) {
                            tvFrHint.setText(shareAttr.getFree() == 1 ?
                                    R.string.string_course_share_hint_03 : R.string.string_course_share_hint_02);
                        } else {
                            llFrHint.setVisibility(View.GONE);
                        }
                    } else {
                        llFrHint.setVisibility(View.GONE);
                    }
                } else {
                    ivIcon.setImageResource(R.mipmap.icon_cost);
                    setViewText(tvNewPrice, newPrice);
                    tvNewPrice.setTextColor(getResources().getColor(R.color.online_school_change));
                    tvFrHint.setText(R.string.tips_course_info_bottom);
                    llCashPay.setVisibility(View.VISIBLE);

                    // The price is shown as money when it parses as a number. Otherwise the raw
                    // text is shown after a yen sign.
                    try {
                        double price = Double.parseDouble(newPrice);
                        setViewText(tvPrice, getString(R.string.string_money, price));
                    } catch (NumberFormatException e) {
                        setViewText(tvPrice, "¥ " + newPrice);
                    }
                }

                // A rate of 0 hides the old-price line. Otherwise, for price 99 and rate 8 the
                // text is "原价¥99" and, on a new line, the discount "优惠折扣：8折".
                if (rate != 0) {
                    String strOld = "原价" + "¥" + oldPrice;
                    String strRate = "优惠折扣：" + rate + "折";
                    String strOldRate = strOld + "\n" + strRate;
                    SpannableString ss = new SpannableString(strOldRate);
                    // The strikethrough covers only the first line. "原价¥99" is 5 characters, so
                    // the span runs from 0 to 5.
                    ss.setSpan(new StrikethroughSpan(), 0,
                            strOld.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvOldPrice.setText(ss);
                    tvOldPrice.setVisibility(View.VISIBLE);
                } else {
                    tvOldPrice.setVisibility(View.GONE);
                }
                break;

            // The non-buy states hide prices and show the hint in tvToast; continue uses the same
            // button label as start.
            case STATE_JOIN:
                llPrice.setVisibility(View.GONE);
                setViewText(tvToLearn, "加入学习");
                setViewText(tvToast, hint);
                break;

            case STATE_START:
                llPrice.setVisibility(View.GONE);
                setViewText(tvToLearn, "开始学习");
                setViewText(tvToast, hint);
                break;

            case STATE_CONTINUE:
                llPrice.setVisibility(View.GONE);
                setViewText(tvToLearn, "开始学习");
                setViewText(tvToast, hint);
                break;

            default:
                break;
        }
    }

    private void setBackVisible(boolean visible) {
        back.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when the course costs points and its cash part parses to 0. Example: blendIntegral
     * 50 with blendPirce "0.00" gives true; an unparseable blendPirce gives false.
     */
    private boolean isIntegralOnly() {
        boolean isIntegralOnly = false;
        if (isNotEmpty(courseInfo)) {
            CourseInfoBean.CourseBean course = courseInfo.getCourse();
            if (isNotEmpty(course)) {
                double price;
                try {
                    price = Double.parseDouble(course.getBlendPirce());
                } catch (Exception e) {
                    return isIntegralOnly;
                }
                isIntegralOnly = course.getBlendIntegral() > 0 && price == 0;
            }
        }
        return isIntegralOnly;
    }

    /**
     * Reads the course's own pay flag; false while the detail or course is missing.
     */
    private boolean isNeedPay() {
        if (isNotEmpty(courseInfo)) {
            CourseInfoBean.CourseBean course = courseInfo.getCourse();
            if (isNotEmpty(course)) {
                return course.isNeedPay();
            }
        }
        return false;
    }

    /**
     * Runs from the video fragment's low-points prompt. It shares to WeChat Moments, and on
     * success reports the share under channel "wechat" and marks the video to play.
     */
    private void shareToWeChatCircle() {
        CourseInfoBean.AuthBean authBean = courseInfo.getAuth();
        String authorName = isNotEmpty(authBean) ? authBean.getVname() : "匿名";
        ShareSender.shareLecturer(courseId, authorName, new DataListener<ShareBean>() {
            @Override
            public void onData(ShareBean bean) {
                ShareHelper.shareWithListener(context, SHARE_MEDIA.WEIXIN_CIRCLE, bean, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i,
                            HashMap<String, Object> hashMap) {
                        ((CourseContract.CoursePresenter) presenter)
                                .updateShare(courseId, shareAttr.getIntegral(), "wechat");
                        // Playback is marked pending once the share succeeds; the fragment decides
                        // when it actually resumes.
                        videoFragment.setPendingPlay();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // A failed or cancelled share gives back the top-right share button that
                        // onComplete cleared.
                        right.setOnClickListener(ActivityCourseInfo.this);
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        right.setOnClickListener(ActivityCourseInfo.this);
                        showToast("分享取消");
                    }
                });
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the page resumes, WXPayEntryActivity is asked to deliver a WeChat pay result
        // through this listener. Errors are ignored.
        WXPayEntryActivity.dispatchPayResult(new DataListener<Object>() {
            @Override
            public void onData(Object o) {
                // A reward payment only refreshes the detail; any other WeChat payment goes
                // through the full post-purchase reset.
                if (admiring) {
                    admiring = false;
                    ((CourseContract.CoursePresenter) presenter).loadCourseDetail(courseId);
                } else {
                    resetAfterPay();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back button is shown again whenever the page pauses, in case it was hidden in
        // landscape.
        setBackVisible(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared audio player is released with the page, stopping any voice comment that is
        // still playing.
        AudioPlayer.getInstance().release();
        lvLoading.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Uses the requested orientation, not the one in newConfig. Landscape fills the screen
        // with the video and hides back; portrait restores 16:9 and shows back.
        switch (getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                AspectRatioUtil.matchParent(rlVideo);
                setBackVisible(false);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                AspectRatioUtil.setAspectRatio(rlVideo, 16, 9);
                setBackVisible(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; the lecturer page reports the subscription id it
        // ended with.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LECTURER:
                    if (isEmpty(data)) {
                        return;
                    }
                    // A missing id comes back as -1, which marks the lecturer as not subscribed.
                    int subscriberId = data.getIntExtra("subscriberId", -1);
                    courseInfo.setSubscriberId(subscriberId);
                    setSubscribeState(subscriberId != -1);

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The price minus the cash part when payMode is not 0. Example: price "99" and blendPirce "30"
     * give 99 with payMode 0 and 69 with payMode 1. Text that does not parse gives 0.
     */
    private double getPayPrice(CourseInfoBean.CourseBean bean) {
        double cost;
        try {
            cost = Double.parseDouble(bean.getPrice());
            if (payMode != 0) {
                cost -= Double.parseDouble(bean.getBlendPirce());
            }
        } catch (NumberFormatException e) {
            cost = 0;
        }
        return cost;
    }

    /**
     * Builds and shows the bottom pay dialog, and sets payMode by course type: 0 for cash only, 1
     * for points-only exchange, and for mixed courses a switch that toggles between the two.
     */
    private Dialog createPayDialog(View.OnClickListener listener) {
        final Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_course_pay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);

        float density = getResources().getDisplayMetrics().density;
        // The dialog width is AppSession.screenWidth less 20dp rounded to pixels. For example, at
        // density 3 this subtracts 60, so 1080 becomes 1020.
        int pageWidth = AppSession.screenWidth - (int) (20 * density + 0.5f);
        window.getAttributes().width = pageWidth;

        // Every button shares the listener, so dialogClickListener dismisses the dialog and routes
        // by view id.
        window.findViewById(R.id.ibClose).setOnClickListener(listener);
        window.findViewById(R.id.tvAlipay).setOnClickListener(listener);
        window.findViewById(R.id.tvWeiXin).setOnClickListener(listener);
        View viewChangePay = window.findViewById(R.id.tvChangePay);
        viewChangePay.setOnClickListener(listener);
        TextView tvJiFenDes = (TextView) window.findViewById(R.id.tvJifenDescribe);
        SwitchCompat swJF = (SwitchCompat) window.findViewById(R.id.swJF);
        Button btnJiFen = (Button) window.findViewById(R.id.btnJiFen);


        CourseInfoBean.CourseBean course = courseInfo.getCourse();
        ((TextView) window.findViewById(R.id.tvContent)).setText("课程：" + course.getTitle());
        TextView tvPrice = (TextView) window.findViewById(R.id.tvPrice);
        tvPrice.setText(getString(R.string.string_money, getPayPrice(course)));
        // The switch carries the price view in its tag so its listener can update the amount.
        swJF.setTag(tvPrice);

        //判断不是积分兑换
        if (course.getBlendIntegral() == 0) {
            // A course with no points price is cash only: payMode 0 and only the Alipay and WeChat
            // options show.
            payMode = 0;
            ((TextView) window.findViewById(R.id.title)).setText(R.string.string_buy_course);
            ((TextView) window.findViewById(R.id.tvTitle)).setText(R.string.string_pay_cost);

            window.findViewById(R.id.rlPayWay).setVisibility(View.VISIBLE); //支付宝，微信支付方式显示
            window.findViewById(R.id.tvJiFenInsufficient).setVisibility(View.GONE); //积分不足提示不显示
            tvJiFenDes.setVisibility(View.GONE); //积分说明不显示
            btnJiFen.setVisibility(View.GONE);  //兑换等提示不显示
            swJF.setVisibility(View.GONE); //开关不显示
            window.findViewById(R.id.fengexian01).setVisibility(View.GONE); //分割线01不显示
            window.findViewById(R.id.fengexian02).setVisibility(View.GONE); //分割线02不显示

        } else {

            //获取支付课程的价格
            double price = Double.parseDouble(course.getBlendPirce());
            //判断是不是积分兑换课程
            if (price == 0) {//积分兑换
                // A zero cash part means a pure points exchange: payMode 1, no cash options, and
                // the points price replaces the money amount.
                payMode = 1;
                ((TextView) window.findViewById(R.id.title)).setText("积分兑换课程");
                ((TextView) window.findViewById(R.id.tvTitle)).setText(R.string.string_pay_jifen);
                swJF.setVisibility(View.GONE);

                Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrows_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJiFenDes.setCompoundDrawables(null, null, drawable, null);

                window.findViewById(R.id.rlPayWay).setVisibility(View.GONE); //支付宝，微信支付方式不显示
                btnJiFen.setVisibility(View.VISIBLE); //兑换等提示显示
                ((TextView) window.findViewById(R.id.tvPrice)).setText(course.getBlendIntegral() + "");
                setViewText(tvJiFenDes, "我的积分：" + courseInfo.getIntegral());
                btnJiFen.setOnClickListener(listener);
                tvJiFenDes.setOnClickListener(listener);

                // With too few points the button shows the get-points text and forwards to the
                // points description. With enough points it forwards to the exchange button.
                if (!courseInfo.isCanChange()) { //积分不足
                    window.findViewById(R.id.tvJiFenInsufficient).setVisibility(View.VISIBLE);
                    btnJiFen.setText(R.string.string_getjf);
                    btnJiFen.setTag(tvJiFenDes);
                } else {
                    window.findViewById(R.id.tvJiFenInsufficient).setVisibility(View.GONE);
                    btnJiFen.setText(R.string.string_affirm_exchange);
                    btnJiFen.setTag(viewChangePay);
                }
            } else {//需要使用积分抵扣现金

                ((TextView) window.findViewById(R.id.title)).setText(R.string.string_buy_course);
                ((TextView) window.findViewById(R.id.tvTitle)).setText(R.string.string_pay_cost);

                // Mixed courses show no arrow on the description; it states how much money the
                // points offset.
                tvJiFenDes.setCompoundDrawables(null, null, null, null);
                window.findViewById(R.id.rlPayWay).setVisibility(View.VISIBLE); //支付宝，微信支付方式显示
                window.findViewById(R.id.tvJiFenInsufficient).setVisibility(View.GONE); //积分不足提示不显示
                btnJiFen.setVisibility(View.GONE);  //兑换等提示不显示

                // The offset shown is price minus the cash part. Example: "99" and "30" show that
                // the points offset 69.
                double hasCashPrice = Double.parseDouble(course.getPrice());
                double realPrice = hasCashPrice - price;
                setViewText(tvJiFenDes,
                        "可以使用" + course.getBlendIntegral() + "积分抵"
                                + getString(R.string.string_money, realPrice));
                swJF.setVisibility(View.VISIBLE);
                // The switch opens in the state of payMode, which this branch does not reset, so
                // it shows the last choice made on this page.
                swJF.setChecked(payMode == 1);
                //滑动操作
                swJF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning points on without enough of them is undone. The listener is
                        // taken off while the switch is reset, so the reset does not fire this
                        // handler again.
                        payMode = isChecked ? 1 : 0;

                        if (isChecked && !courseInfo.isCanChange()) {
                            payMode = 0;
                            showToast("您当前积分不足");
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(false);
                            buttonView.setOnCheckedChangeListener(this);
                        }

                        ((TextView) buttonView.getTag())
                                .setText(getString(R.string.string_money,
                                        getPayPrice(course)));
                    }
                });
            }
        }

        // The dialog is shown here, so callers only store the result for later dismissal.
        dialog.show();
        return dialog;
    }

    private Dialog createCommentDialog(String name, int id) {
        boolean isCommentCourse = isEmpty((Object) name);

        Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.custom_course_comment);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = AppSession.screenWidth;

        View ivVoice = window.findViewById(R.id.ivVoice);
        EditText etContent = (EditText) window.findViewById(R.id.etContent);
        RatingBar rbLevel = (RatingBar) window.findViewById(R.id.ratingBar);
        ViewGroup flVoice = (ViewGroup) window.findViewById(R.id.flVoice);

        ivVoice.setVisibility(isCommentCourse ? View.GONE : View.VISIBLE);
        rbLevel.setVisibility(isCommentCourse ? View.VISIBLE : View.GONE);

        window.findViewById(R.id.btnRelease).setOnClickListener(v -> {
            CourseInfoBean.AuthBean authBean = courseInfo.getAuth();
            if (isEmpty(authBean)) {
                showToast("讲师信息缺失，操作无效");
                return;
            }

            // Course comments need at least one star.
            if (isCommentCourse && rbLevel.getRating() == 0) {
                showToast("请对课程评星");
                return;
            }

            String text = nullToEmpty(etContent.getText().toString().trim());
            int level = 0;
            if (isCommentCourse) {
                level = (int) rbLevel.getRating();
            }
            // The "@name " prefix added on show is removed, so "@abc nice" is sent as "nice".
            // Level stays 0 for replies.
            text = text.replace("@" + name + " ", "");
            // The comment goes to the course's author; without author data the release button only
            // shows a toast.
            int userId = authBean.getUserId();
            ((CourseContract.CoursePresenter) presenter)
                    .submitCommentWithRating(courseId, userId, text, level, 0, id);
        });

        // The voice button toggles the recorder. The keyboard is hidden before the recorder opens
        // so both do not show at once.
        ivVoice.setOnClickListener(v -> {
            if (voiceRecorder.isShowing()) {
                voiceRecorder.hide();
            } else {
                inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                voiceRecorder.show();
            }
        });

        // A finished recording is uploaded and posted as a reply to the same comment id as the
        // text path.
        voiceRecorder = new RecordView(context, flVoice) {
            @Override
            public void onRecordFinish(@NonNull File file, String filePath, int timeInSecond) {
                List<String> files = new ArrayList<>();
                files.add(filePath);
                submitCommentMedia(files, timeInSecond, id);
            }
        };
        voiceRecorder.bindTriggerViews(new View[]{etContent});

        // The prefix and caret placement wait for the dialog to show, then the keyboard is
        // requested for the input.
        dialog.setOnShowListener(dialog1 -> {
            if (!isCommentCourse) {
                etContent.setText("@" + name + " ");
                etContent.setSelection(etContent.getText().toString().length());
            }
            inputMethodManager.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
        });

        dialog.show();
        return dialog;
    }

    /**
     * Called after a purchase or exchange: playback is marked pending, the detail is reloaded to
     * pick up the new pay state, and the share attribution is cleared.
     */
    private void resetAfterPay() {
        videoFragment.setPendingPlay();
        ((CourseContract.CoursePresenter) presenter).loadCourseDetail(courseId);
        shareChannel = null;
        shareUserId = -1;
        shareCourseId = -1;
    }

    /**
     * Uploads the recorded files, then sends the reply as the uploaded URL, a ";" and the length
     * in seconds, e.g. a 12-second clip ends in ";12". An empty URL shows a comment-failed toast.
     */
    private void submitCommentMedia(List<String> filePaths, int timeInSecond, int targetId) {
        OssUploader uploader = new OssUploader(context);
        uploader.uploadFiles(filePaths, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                if (isNotEmpty((Object) url)) {
                    // The presenter call is moved onto the UI thread before it is made.
                    runOnUiThread(() -> {
                        int userId = courseInfo.getAuth().getUserId();
                        ((CourseContract.CoursePresenter) presenter)
                                .sendCommentReply(courseId, userId, url + ";" + timeInSecond, targetId);
                    });
                } else {
                    showToast("评论失败，请重试");
                }
            }

            @Override
            public void onUploadFailed(String errorInfo) {
                showToast(errorInfo);
            }
        });
    }

    @Override
    public void showShareAttr(CourseShareAttr attr) {
        this.shareAttr = attr;
    }

    @Override
    public void showCourseInfo(CourseInfoBean bean) {
        // courseInfo is stored before rendering because the setup methods read the field, not the
        // parameter.
        this.courseInfo = bean;
        bindListeners();
        renderCourse(bean);
    }

    @Override
    public void onJoinedStudyPlan() {
        // After joining, the button switches to start, the hint becomes the first node's title,
        // and the local join flag and learner count are updated without a reload.
        state = STATE_START;
        applyStateWithHint(STATE_START, courseInfo.getChapters()
                .get(0).getNodes()
                .get(0).getTitle());
        courseInfo.getCourse().setJoin(1);
        courseInfo.getCourse().setCountStudys(courseInfo.getCourse().getCountStudys() + 1);
    }

    @Override
    public void showShareLink(String data) {
        // The pay flag is released before the order data is handled, so a failed parse still
        // allows another attempt.
        paying = false;
        payWithAlipay(data);
    }

    @Override
    public void showMessage(String data) {
        // This reply goes to the WeChat path, which needs wxApi from the WeChat click.
        paying = false;
        payWithWeChat(data);
    }

    @Override
    public void hideLoadingState() {
        // This callback runs the same post-purchase reset: pending play, reload and clearing the
        // share attribution.
        resetAfterPay();
    }

    @Override
    public void onShareReported(int integral) {
        // Gives back the share button cleared by onComplete. The free-viewing toast shows only for
        // points-only courses.
        right.setOnClickListener(this);
        if (isNotEmpty(courseInfo) && isIntegralOnly()) {
            showToast("分享成功，免费观看该课程");
        }
    }

    @Override
    public void onSubscribed(int subscriberId) {
        // Stores the new id so the next attention click unsubscribes with it.
        courseInfo.setSubscriberId(subscriberId);
        setSubscribeState(true);
    }

    @Override
    public void onUnsubscribed() {
        courseInfo.setSubscriberId(-1);
        setSubscribeState(false);
    }

    @Override
    public void showComments(List<ListCourseCommentBean> list) {
        renderComments(list);
    }

    @Override
    public void onCommentSaved() {
        // Dismisses the dialog held in the shared field, which is the comment dialog when a
        // comment was just sent.
        dialog.dismiss();
    }
}
