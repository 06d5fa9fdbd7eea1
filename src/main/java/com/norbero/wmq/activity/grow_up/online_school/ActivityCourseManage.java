/*
 * Shows one of the user's own courses by id: view, comment and share counts and a colored
 * review-status label, with links to its detail, reward, discussion and collection screens.
 * initData reads the id from the Intent, loadCourse asks the presenter, and showMyCourses stores
 * the result, marks it loaded and draws it. Clicks other than back are ignored until a load
 * finishes. Revoking a pending release reloads the course, so the label and buttons follow the new
 * status.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.contract.course.MyCourseContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.presenter.course.MyCourseDetailPresenter;

public class ActivityCourseManage extends MvpActivity implements MyCourseContract.MyCourseView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvViewNum)
    TextView tvViewNum;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.tvSharedNum)
    TextView tvSharedNum;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvComplainStatus)
    View tvComplainStatus;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.rlShareFriend)
    View rlShareFriend;
    /**
     * Latest course from the presenter, read only by showCourseDetail.
     */
    private GetMyCoursePage course;
    private int courseId = 0;
    /**
     * False while a load is in flight. It gates every click except back.
     */
    private boolean courseLoaded;
    /**
     * Intent extra key shared by start and initData.
     */
    private static final String courseIdKey = "courseId";

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    public MyCourseContract.MyCoursePresenter buildPresenter(Context context) {
        return new MyCourseDetailPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_manage;
    }

    @Override
    public void initViews() {
        setViewText(findViewById(R.id.title), "课程管理");
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // Pull-to-refresh reloads without forcing the spinner on.
        srl.setOnRefreshListener(() -> loadCourse(false));
        // The status label and complaint badge stay hidden until a course is shown.
        tvStatus.setVisibility(View.GONE);
        tvComplainStatus.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        courseId = getIntent().getIntExtra(courseIdKey, 0);
        if (courseId != 0) {
            loadCourse(true);
        } else {
            // The toast says the course id is wrong. The screen closes after a 1000 ms delay
            // posted through srl.
            ToastUtil.show(context, "课程ID有误");
            srl.postDelayed(this::finish, 1000);
        }
    }

    private void loadCourse(boolean showLoading) {
        // Reset before the request, so taps during a reload are ignored.
        courseLoaded = false;
        srl.setRefreshing(showLoading);
        ((MyCourseContract.MyCoursePresenter) presenter).loadCourse(courseId);
    }

    @OnClick({R.id.back, R.id.rlCourseInfo, R.id.btnRewardManage, R.id.btnComment, R.id.btnCollect, R.id.rlShareFriend, R.id.right_text})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        // Back is checked before the loaded gate, so it works even while nothing is loaded.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
        if (!courseLoaded) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlCourseInfo://查看课程详情
                ActivityCourseInfo.startWithCourse(context, courseId);
                break;
            case R.id.btnRewardManage://悬赏管理
                ActivityCourseRewardRecord.start(context, courseId);
                break;
            case R.id.btnComment://讨论管理
                ActivityCourseComment.start(context, courseId);
                break;
            case R.id.btnCollect://收藏统计
                ActivityCourseCollect.start(context, courseId);
                break;
            case R.id.rlShareFriend://分享好友
                String vname = AppSession.currentAuthor.getVname();
                // The share dialog opens only when data comes back.
                ShareSender.shareLecturer(courseId, vname, new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean shareBean) {
                        getLoadingDialog().showShare(shareBean);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
                break;
            case R.id.right_text://撤销发布
                ((MyCourseContract.MyCoursePresenter) presenter).revokeRelease(courseId);
                break;
        }
    }

    private void showCourseDetail() {
        setViewText(tvTitle, course.getTitle());
        setViewText(tvViewNum, course.getViewNum() + "");
        setViewText(tvCommentNum, course.getCommentNum() + "");
        setViewText(tvSharedNum, course.getShareNum() + "");
        // Review codes: 0 not released (red), 1 awaiting check (grey), 2 released (green), 3 check
        // passed (amber). Any other value leaves tvStatus as it was, which is hidden on the first
        // load or the previous label after a reload.
        int reviewStatus = course.getReview();
        switch (reviewStatus) {
            case 0:
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_e61717, R.color.color_e61717, R.string.string_no_release);
                break;
            case 1:
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_999999, R.color.color_999999, R.string.string_wait_check);
                // Only status 1 gets the revoke text, and right_text is made visible below only
                // for that status.
                right_text.setText("撤销发布");
                break;
            case 2:
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_23e723, R.color.color_label_23e723, R.string.string_released);
                break;
            case 3:
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_e6a117, R.color.color_label_e6a117, R.string.string_check_pass);
                break;
        }
        // The complaint badge shows only when complaintStatus is 1.
        tvComplainStatus.setVisibility(course.getComplaintStatus()==1 ? View.VISIBLE : View.GONE);
        //状态为2时才能分享好友
        rlShareFriend.setEnabled(reviewStatus == 2);
        right_text.setVisibility(reviewStatus == 1 ? View.VISIBLE : View.GONE);
    }

    private void setStatusLabel(TextView tv, int background, int color, int text) {
        tv.setVisibility(View.VISIBLE);
        tv.setBackgroundResource(background);
        // color is a resource id that is turned into a color value here.
        tv.setTextColor(context.getResources().getColor(color));
        tv.setText(text);
    }

    @Override
    public void showMyCourses(GetMyCoursePage courseRoot) {
        course = courseRoot;
        // Always stops the spinner, whichever path started the load.
        srl.setRefreshing(false);
        courseLoaded = true;
        showCourseDetail();
    }

    @Override
    public void onReleaseRevoked() {
        // Reloads with the spinner, so the new review status is drawn.
        loadCourse(true);
    }

    @Override
    public void onRetry() {
        // On failure courseLoaded stays false, so only back responds until a reload succeeds.
        srl.setRefreshing(false);
    }

    public static void start(Context context, int courseId) {
        // Callers pass the course id here; initData reads it back under courseIdKey.
        context.startActivity(new Intent(context, ActivityCourseManage.class).putExtra(courseIdKey, courseId));
    }

}
