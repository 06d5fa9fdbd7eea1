/*
 * Drives the exam home screen: a banner, a grid of courses, a countdown to the next exam and
 * buttons for practice, collected questions, the mock or official exam and grades. Each onResume
 * and each swipe refresh asks the presenter for the exam time, and the presenter answers through
 * showBanners, showCourses and showExamTime. showExamTime decides whether the exam button starts a
 * practice (type 2) or the last round (type 3). It also starts a one-second ticker whose
 * subscription is kept as the time view's tag, so a later call or releaseResources can cancel it.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tool.util.PrefsHelper;
import com.tool.util.ViewUtils;
import com.tool.view.banner.FlyBanner;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.grow_up.GrowUpActivity;
import com.norbero.wmq.activity.grow_up.exam.CompetitionSubjectActivity;
import com.norbero.wmq.activity.grow_up.exam.MyGradeActivity;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.adapter.grow_up.exam.AdapterImageText;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.ImageTextBean;
import com.norbero.wmq.bean.grow_up.exam.response.GetCourses;
import com.norbero.wmq.contract.exam.ExamCoursesContract;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;
import com.norbero.wmq.exam.presenter.ExamBannerPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CompetitionFragment extends MvpFragment implements ExamCoursesContract.ExamCoursesView {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.flyBanner)
    FlyBanner flyBanner;
    @BindView(R.id.mgvCourse)
    GridView mgvCourse;
    @BindView(R.id.btnMoNiKao)
    Button btnMoNiKao;
    @BindView(R.id.pbData)
    ProgressBar pbData;

    /**
     * Remaining time in milliseconds, set by showExamTime and reduced by 1000 on each tick.
     */
    private long countdownMillis = 0;
    /**
     * Practice until showExamTime reports the last round.
     */
    private int examType = 2;
    private List<GetCourses.CourseBean> courses;
    private AdapterImageText courseAdapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    protected ExamCoursesContract.ExamCoursesPresenter newPresenter(Context context) {
        return new ExamBannerPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_competition;
    }

    @Override
    public void initViews() {
        // The refresh layout is looked up in the host activity, not in this fragment's own view.
        refreshLayout = (SwipeRefreshLayout) ButterKnife.findById(getActivity(), R.id.srl);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
        refreshLayout.setOnRefreshListener(
                () -> ((ExamCoursesContract.ExamCoursesPresenter) presenter).loadExamTime()
        );
        mgvCourse.setFocusable(false);//不获取焦点
        // Grid positions line up with courses because showCourses builds the adapter items from
        // that list in the same order.
        mgvCourse.setOnItemClickListener((parent, view, position, id) -> ActivityCourseInfo
                .startWithCourse(context, courses.get(position).getId()));
        pbData.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    /**
     * Splits milliseconds into days and remainders and drops fractions of a second; 90061000 ms
     * gives 90061 s, 1501 min, 25 h and 1 day, formatted as 1天01时01分01秒.
     */
    public static String formatDuration(long d) {
        long seconds = d / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long day = hours / 24;
        String format = "%d天%02d时%02d分%02d秒";
        return String.format(format,
                day,
                hours % 24,
                minutes % 60,
                seconds % 60);
    }

    /**
     * Cancels any earlier subscription before storing the new one on the view, so repeated
     * showExamTime calls keep a single ticker.
     */
    private void bindCountdown(@NonNull View container, @NonNull Subscription s) {
        cancelCountdown(container);
        container.setTag(s);
    }

    /**
     * The tag is cleared before unsubscribing; a view with no tag is left as it is.
     */
    private void cancelCountdown(@NonNull View container) {
        Object t = container.getTag();
        if (isNotEmpty(t)) {
            container.setTag(null);
            ((Subscription) t).unsubscribe();
        }
    }

    @OnClick({R.id.btnTiKuExercise, R.id.btnCuoTiCollect, R.id.btnMoNiKao, R.id.btnMyGrade,
            R.id.tvMoreCourse})
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.tvMoreCourse:
                GrowUpActivity.launch(context, (byte) 0);
                break;
            case R.id.btnTiKuExercise:
                CompetitionSubjectActivity.startWithType(context, 0);//非竞赛答题
                break;
            case R.id.btnCuoTiCollect:
                CompetitionSubjectActivity.startWithType(context, 5);//收藏模式
                break;
            case R.id.btnMoNiKao:
                // The exam button follows examType: 3 shows the official rules and starts type 3,
                // 2 shows the practice rules and starts type 2, and each launches only when the
                // dialog callback reports state 1; any other value does nothing.
                switch (examType) {
                    case 3:
                        getLoader().showDialog("考试规则",
                                "1、初赛题型设置单选题、多选题、判断题。\n" +
                                        "2、题目总数85题：单项选择题40题，每小题1分；多项选择题15题，每小题2分，判断题30题，每小题1分。\n" +
                                        "3、总分100分，不选、错选均不得分。\n" +
                                        "4、考试过程出现网络中断，重新进入考试即可。\n" +
                                        "5、点击交卷后无法重新进入考试。\n" +
                                        "6、点击“开始答题”开始计时，计时结束自动交卷。\n" +
                                        "7、考试时长45分钟，开始答题20分钟后可以提前交卷。", "取消", "开始答题",
                                3, (dialog, text, state) -> {
                                    if (state == 1) {
                                        CompetitionSubjectActivity.startWithType(context, 3);
                                    }
                                });
                        break;
                    case 2:
                        getLoader().showDialog("考试规则",
                                "1、题型设置单选题、多选题、判断题。\n" +
                                        "2、不选、错选均不得分。\n" +
                                        "3、答题过程出现网络中断，重新进入考试即可。\n" +
                                        "4、点击“开始答题”开始计时，计时结束自动交卷。", "取消", "开始答题",
                                3, (dialog, text, state) -> {
                                    if (state == 1) {
                                        CompetitionSubjectActivity.startWithType(context, 2);
                                    }
                                });
                        break;
                }
                break;
            case R.id.btnMyGrade:
                openActivity(MyGradeActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // Exam time is reloaded on every resume; bindCountdown then drops the old ticker before
        // the new one starts.
        super.onResume();
        ((ExamCoursesContract.ExamCoursesPresenter) presenter).loadExamTime();
    }

    @Override
    public void releaseResources() {
        // Stops the ticker before the base release, since it keeps writing to tvTime.
        if (tvTime != null) {
            cancelCountdown(tvTime);
        }
        super.releaseResources();
        if (isNotEmpty(courses)) {
            courses.clear();
            courses = null;
        }
    }

    @Override
    public void showBanners(List<BannersBean> banners) {
        // Ends the swipe refresh spinner even when the banner list is empty.
        refreshLayout.setRefreshing(false);
        if (isNotEmpty(banners)) {
            List<String> urls = LaunchBannerHelper.extractPics(banners);
            flyBanner.setImagesUrl(urls);
            flyBanner.setOnItemClickListener(position -> {
                LaunchBannerHelper.openBanner(context, banners.get(position));
            });
            String url = banners.get(0).getPic();//上面做了非空处理，此处get是安全的
            if (isNotEmpty((Object) url)) {
                // The first banner's picture url is saved under BannerFirst only when it is not
                // empty.
                PrefsHelper.putString("BannerFirst", url);
            }
        }
    }

    @Override
    public void showCourses(GetCourses data) {
        // An empty or missing list is replaced with a new one; in every case the list is then
        // cleared and refilled from the response.
        if (isEmpty(courses)) {
            courses = new ArrayList<>();
        }
        courses.clear();
        courses.addAll(data.getCourse());
        if (isNotEmpty(courses)) {
            List<ImageTextBean> lstData = new ArrayList<>();
            for (GetCourses.CourseBean space : courses) {
                lstData.add(new ImageTextBean(space.getCover(), space.getTitle()));
            }
            // When isEmpty reports no adapter, one is created and set on the grid; otherwise its
            // data list is replaced in place and the grid notified.
            if (isEmpty(courseAdapter)) {
                courseAdapter = new AdapterImageText(context, lstData);
                mgvCourse.setAdapter(courseAdapter);
            } else {
                List<ImageTextBean> lstTmp = courseAdapter.getData();
                lstTmp.clear();
                lstTmp.addAll(lstData);
                courseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showExamTime(long timeInMills, boolean isLast) {
        countdownMillis = timeInMills;
        // isLast switches both the button text and the exam type that onClick uses.
        examType = isLast ? 3 : 2;
        btnMoNiKao.setText(isLast ? (R.string.string_official_exam) : R.string.string_practice_test);
        // A zero time hides the countdown; any other value shows it.
        tvTime.setVisibility(timeInMills == 0L ? View.GONE : View.VISIBLE);
        String text = formatDuration(countdownMillis);
        tvTime.setText(nullToEmpty(text));
        // The ticker starts only for a positive time.
        if (countdownMillis > 0) {
            Subscription s = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((i) -> {
                        // Each tick subtracts a second: from 3000 ms the view shows 2000, 1000 and
                        // 0, and the tick that reaches -1000 cancels the ticker, leaving 0 on
                        // screen.
                        countdownMillis -= 1000;
                        if (countdownMillis / 1000 >= 0) {
                            tvTime.setText(formatDuration(countdownMillis));
                        } else {
                            cancelCountdown(tvTime);
                        }
                    });
            bindCountdown(tvTime, s);
        }
    }
}
