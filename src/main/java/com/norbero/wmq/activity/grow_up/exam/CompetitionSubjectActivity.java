/*
 * Runs a paged question screen in one of several modes, chosen by the integer "type" extra: answer
 * practice and answer-viewing from the local repository (0, 1), mock and formal exams with a
 * countdown (2, 3), the wrong-answer collection (5) and a read-only review of a past exam by join
 * id (6). Each subject is a fragment in a ViewPager. Fragments report answers through a local
 * broadcast, and the receiver updates checkAnswers, the right and wrong counters and the current
 * page. checkAnswers lines up index by index with subjects, and the progress bar, the answer card
 * and submitExam all read it. In exam modes, initData asks the presenter for server time and a
 * paper, showSubjects and showServerTime each try to start the countdown, and submitExam leads to
 * showSubmitResult and a result dialog whose dismissal finishes the activity.
 */
package com.norbero.wmq.activity.grow_up.exam;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.util.Logger2;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ExamRepository;
import com.norbero.wmq.adapter.grow_up.exam.AdapterDialogSubjectProgress;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.CheckAnswer;
import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.OfficialAnswer;
import com.norbero.wmq.bean.grow_up.exam.OfficialExamSubject;
import com.norbero.wmq.bean.grow_up.exam.UserExamSubjectAnswer;
import com.norbero.wmq.bean.grow_up.exam.WrongExamSubjects;
import com.norbero.wmq.bean.grow_up.exam.request.OfficialAnswerRequest;
import com.norbero.wmq.bean.grow_up.exam.response.ExamInfoResponse;
import com.norbero.wmq.bean.grow_up.exam.response.JoinExamResponse;
import com.norbero.wmq.bean.grow_up.exam.response.SubmitExamResponse;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.ESubjectConstant;
import com.norbero.wmq.contract.exam.ExamContract;
import com.norbero.wmq.exam.presenter.ExamPresenter;
import com.norbero.wmq.fragment.grow_up.exam.AnswerExamFragment;
import com.norbero.wmq.fragment.grow_up.exam.AnswerExerciseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class CompetitionSubjectActivity extends MvpActivity implements ExamContract.ExamView {

    /**
     * Action of the local broadcast that answer fragments send. answerReceiver reads the outcome
     * from its "type" extra.
     */
    public static final String RECEIVER_ACTION = "RECEIVER_ACTION_UI.action";
    public static final String EXTRA_TYPE = "type";
    /**
     * Holds the same string as EXTRA_TYPE. The start methods and the receiver use this key, and
     * readIntentExtras uses EXTRA_TYPE, so both read the same extra.
     */
    private static final String EXTRA_TYPE_KEY = "type";
    /**
     * Extra read by readIntentExtras. Only startWithJoinId sets it, together with mode 6.
     */
    private static final String EXTRA_JOIN_ID = "joinId";
    @BindView(R.id.tvNoData)
    View NoData;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.llHint)
    View llHint;
    @BindView(R.id.rgMode)
    RadioGroup rgMode;
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.flParent)
    View flParent;//后面的阴影背景
    private ExamRepository examRepository;
    /**
     * Subjects shown by the pager, or null until showSubjects runs. onBackPressed uses null to
     * mean nothing has loaded yet.
     */
    private List<ExamSubject> subjects;
    private SubjectPagerAdapter pagerAdapter;
    /**
     * Current mode: 0 answer, 1 view answers, 2 mock exam, 3 formal exam, 5 wrong-answer
     * collection, 6 view a paper. The rgMode listener can switch it to 1 and back at runtime.
     */
    private int mode;
    /**
     * Status per subject, at the same index as subjects: 0 unanswered, 1 right, 2 wrong, 3 answer
     * recorded in an exam. submitExam refuses to run unless its size equals subjects.size().
     */
    private List<CheckAnswer> checkAnswers;//记录答案
    /** 练习进度视图 / 考试进度视图 */
    private View progressView;
    private JoinExamResponse.Paper paper; //当前试卷
    private int joinId = 0;
    /**
     * Milliseconds left in the exam. It is set in startCountdown and drops by 1000 each tick. A
     * value of exactly 0 tells showSubmitResult that the submission was automatic, and it makes
     * submitExam skip the unanswered-questions confirmation.
     */
    private long remainingTime = 0;
    private int rightCount = 0; // 正确数量
    private int wrongCount = 0; // 错误数量
    /**
     * Wrong answers in a row. answerReceiver increments it, and updateAnswerStatus resets it and
     * shows a hint at 11.
     */
    private int wrongStreak = 0;// 连续答错数量
    /**
     * 20 × 60 × 1000 = 1,200,000 ms after the paper's start time. isMinExamTimePassed compares
     * against it.
     */
    private int minSubmitDelayMillis = 20 * 60 * 1000; // 开考后 20 分钟内不得交卷
    /**
     * Server clock in milliseconds, delivered by showServerTime. While it is 0 the countdown
     * cannot start.
     */
    private long serverTime = 0;//服务器时间

    @Override
    public BasePresenter createPresenter(Context context) {
        // The base class stores this presenter. Later calls cast it to ExamContract.ExamPresenter
        // to reach the exam-specific methods.
        return newPresenter(context);
    }

    public ExamContract.ExamPresenter newPresenter(Context context) {
        return new ExamPresenter(context, this);
    }

    /**
     * 初始化一些变量
     */
    @Override
    public void initVariables() {
        // readIntentExtras must run before initViews and initData, because both branch on mode.
        // The receiver registered here stays live until onDestroy unregisters it.
        super.initVariables();
        setSwipeBackEnabled(false);
        readIntentExtras();
        examRepository = new ExamRepository();
        //注册答题结果广播
        LocalBroadcastManager.getInstance(context).registerReceiver(answerReceiver, new IntentFilter(RECEIVER_ACTION));
    }

    /** 获取类型 */
    private void readIntentExtras() {
        // A missing extra gives -1 for both. mode -1 matches no case in initViews, initData or
        // showSubjects, so the screen stays empty. A missing joinId also replaces the field's
        // initial 0 with -1.
        mode = getIntent().getIntExtra(EXTRA_TYPE, -1);
        joinId = getIntent().getIntExtra(EXTRA_JOIN_ID, -1);
        if (mode == -1) {
            Logger2.debug("竞赛", "答题类型有误");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_exercise;
    }

    @Override
    public void initViews() {
        // Choosing the view-answers button saves the current mode in the group's tag and forces
        // mode 1. Choosing the answer button restores the saved mode. Example: in mode 5,
        // view-answers stores 5 and sets 1, and answer sets mode back to 5.
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            Logger2.log(checkedId == R.id.rbAnswer ? "答题模式" : "背题模式");
            switch (checkedId) {
                case R.id.rbAnswer:
                    ToastUtil.show(context, "已为您隐藏答案");
                    if (rgMode.getTag() != null) {
                        mode = (int) rgMode.getTag();//当前模式
                    }
                    break;
                case R.id.rbRemember:
                    ToastUtil.show(context, "已为您显示答案");
                    rgMode.setTag(mode);
                    mode = 1;
                    break;
            }
            // getItemPosition always returns POSITION_NONE, so this rebuilds every page with the
            // new mode.
            if (null != pagerAdapter) {
                pagerAdapter.notifyDataSetChanged();
            }
        });

        // Each page change updates the "n/total" text and the counters, and stores the new
        // position for the next visit.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger2.log("onPageScrolled:" + position);
            }

            @Override
            public void onPageSelected(int position) {
                Logger2.log("onPageSelected:" + position);
                refreshProgress();
                saveCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger2.log("onPageScrollStateChanged:" + state);
            }
        });
        // Everything is hidden until showSubjects knows whether subjects exist and which mode
        // applies.
        llHint.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        rgMode.setVisibility(View.GONE);//切换模式选项
        NoData.setVisibility(View.GONE);
        // The first-use overlay appears in modes 0, 2, 3 and 5. Modes 1 and 6 never show it.
        switch (mode) {
            case 0:
            case 2:
            case 3:
            case 5:
                //答题模式,模拟考试,正式考试,错题收藏
                showFirstTimeGuide((FrameLayout) flParent, R.mipmap.bg_competition_shade);
                break;
        }
    }

    /** 显示第一次进入的指导界面 */
    private void showFirstTimeGuide(FrameLayout flParent, int imageResId) {
        // The key joins mode and user id, so each user sees the guide once per mode. Example: mode
        // 3 for user 42 gives "FirstTime_342".
        String guideShownKey = "FirstTime_" + mode + AppSession.getUserInfo().getId();
        if (!PrefsHelper.contains(guideShownKey)) {
            LinearLayout flContainer = new LinearLayout(context);
            flContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // Half-transparent black backdrop (alpha 127 of 255) covering the whole parent, with
            // the guide image stretched over it.
            flContainer.setBackgroundColor(Color.argb(127, 0, 0, 0));
            flContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView ivGuide = new ImageView(context);
            ivGuide.setScaleType(ImageView.ScaleType.FIT_XY);
            ivGuide.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            ivGuide.setImageBitmap(BitmapFactory.decodeResource(getResources(), imageResId));
            flContainer.addView(ivGuide);
            // Tapping the image removes the overlay and writes the key, so later visits skip the
            // guide.
            ivGuide.setOnClickListener(v -> {
                flParent.removeView(flContainer);//移除View
                PrefsHelper.putBoolean(guideShownKey, true);//不再显示此提示
            });
            // An empty listener still makes the container clickable, so taps on it do not reach
            // the question views underneath.
            flContainer.setOnClickListener(v -> {
                //点击不穿透
            });
            flParent.addView(flContainer);//添加View
        }
    }

    @Override
    public void initData() {
        // Modes 0 and 1 show local subjects right away. Modes 2 and 3 resume or join a paper. Mode
        // 5 shows saved wrong answers. Mode 6 asks the presenter to load the exam for joinId.
        switch (mode) {
            case 0:
            case 1:
                showSubjects(examRepository.getExamSubjects());
                break;
            case 2:
            case 3:
                ((ExamContract.ExamPresenter) presenter).loadServerTime();
                // The presenter keeps separate cached papers for formal (true) and mock (false)
                // exams. joinId is read from the same cache.
                paper = ((ExamContract.ExamPresenter) presenter).getPaper(mode == 3);
                joinId = ((ExamContract.ExamPresenter) presenter).getCachedJoinId();
                // A paper still before its end time is resumed from the locally stored subjects;
                // entries with no subject are skipped. Otherwise the stored answers and subjects
                // are dropped and the cached paper is cleared. A formal exam then joins a new formal
                // exam, and a mock exam joins a new mock exam.
                if (paper != null && paper.getEndtime() > System.currentTimeMillis()) {   //  试卷结束时间大于当前时间
                    List<OfficialExamSubject> officialSubjects = examRepository.getOfficialExamSubjects(paper.getId());
                    List<ExamSubject> subjects = new ArrayList<>();
                    for (OfficialExamSubject item : officialSubjects) {
                        ExamSubject subject = item.getSubjects();
                        if (subject == null) {
                            continue;
                        }
                        subjects.add(subject);
                    }
                    showSubjects(subjects);
                } else {
                    if (paper != null) {
                        examRepository.deleteOfficialAnswers(paper.getId());//删除当前试卷的答案
                        examRepository.deleteOfficialExamSubjects(paper.getId());//删除当前试卷的所有题目
                        ((ExamContract.ExamPresenter) presenter).clearCachedPaper(mode == 3);//将状态初始化
                    }
                    if (mode == 3) {
                        ((ExamContract.ExamPresenter) presenter).joinExam();
                    } else {
                        ((ExamContract.ExamPresenter) presenter).joinTestExam();//模拟考试,开始考试
                    }
                }
                break;
            case 5:
                // Each wrong subject gets a fresh CheckAnswer, so the collection always starts
                // with nothing answered and with counters at 0.
                List<ExamSubject> wrongSubjects = new ArrayList<>();
                checkAnswers = new ArrayList<>();
                List<WrongExamSubjects> wrongExamSubjectses = examRepository.getWrongSubjects();
                for (WrongExamSubjects wrongSubject : wrongExamSubjectses) {
                    wrongSubjects.add(wrongSubject.getSubject());
                    checkAnswers.add(new CheckAnswer());
                }
                showSubjects(wrongSubjects);
                break;
            // Mode 6 gets its content in a later presenter callback and does not call showSubjects
            // here.
            case 6:
                ((ExamContract.ExamPresenter) presenter).loadExam(joinId);
        }

    }

    @OnClick({R.id.ivClose, R.id.back})
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.ivClose:
                llHint.setVisibility(View.GONE);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showSubmitResult(BaseResult<SubmitExamResponse> baseResult) {
        // Clearing the subscriptions stops the countdown interval, so no further tick can run
        // showCountdownHint or submit again.
        if (isNotEmpty(subscriptions)) {
            subscriptions.clear();
        }
        // The local answers, subjects and cached paper are cleared even when the server reports
        // failure, so the next visit joins a new paper.
        if (paper != null) {
            int paperId = paper.getId();
            examRepository.deleteOfficialAnswers(paperId);
            examRepository.deleteOfficialExamSubjects(paperId);
            boolean isExamMode = mode == 3;
            ((ExamContract.ExamPresenter) presenter).clearCachedPaper(isExamMode);
        }
        if (baseResult.getCode() == 0) {//提交成功
            final SubmitExamResponse response = baseResult.getData();
            if (response != null) {
                // remainingTime is exactly 0 only after showCountdownHint handled the last second.
                // In that case the "time's up" alert comes first, and its button opens the score
                // dialog.
                if (remainingTime == 0) {//时间到,系统自动提交
                    getLoader().showAlertWithCallback("时间到", "系统已自动帮您提交试卷", getString(R.string.string_got_it), Gravity.CENTER
                            , true, (dialog, data, id) -> showResultDialog(response));
                } else {
                    showResultDialog(response);
                }
            } else {
                ToastUtil.show(context, "获取成绩失败");
            }
        } else {//提交异常
            // On a non-zero result code the server message is shown, and its callback closes the
            // screen.
            getLoader().showHintWithCallback(baseResult.getMessage(), (dialog, data, id) -> {
                finish();
            });
        }

    }

    @Override
    public void showJoinResult(JoinExamResponse response) {
        // A null response leaves the screen as it is, while showPaper finishes the activity in
        // that case. Both treat a null subject list as empty, which shows the no-data page.
        if (response != null) {
            paper = response.getPaper();
            joinId = response.getJoinId();//参加考试 id
            List<ExamSubject> subjects = response.getSubjects();
            showSubjects(subjects == null ? new ArrayList<>() : subjects);
        }
    }

    @Override
    public void showPaper(JoinExamResponse response) {
        // Same handling as showJoinResult, except that a null response closes the screen.
        if (response != null) {
            paper = response.getPaper();
            joinId = response.getJoinId();//参加考试 id
            List<ExamSubject> subjects = response.getSubjects();
            showSubjects(subjects == null ? new ArrayList<>() : subjects);
        } else {
            finish();
        }
    }

    @Override
    public void showExamInfo(ExamInfoResponse response) {//查看试卷
        if (response != null) {
            // Copies each returned question into an ExamSubject and builds checkAnswers at the
            // same index from the user's saved answer. Counters grow from their current values.
            setViewText(title, response.getExamInfo().getPaperTitle());
            List<ExamSubject> subjectsList = new ArrayList<>();
            checkAnswers = new ArrayList<>();
            List<ExamInfoResponse.SubjectsBean> subjects = response.getSubjects();
            for (ExamInfoResponse.SubjectsBean item : subjects) {
                ExamSubject subject = new ExamSubject();
                subject.setAnswer(item.getAnswer());
                subject.setExplain(item.getExplain());
                subject.setIsDelete(item.getIsDelete());
                subject.setPic(item.getPic());
                subject.setRank(item.getRank());
                subject.setSkill(item.getSkill());
                subject.setSubject(item.getSubject());
                subject.setTitle(item.getTitle());
                subject.setType(item.getType());
                subject.setId(item.getId());
                subject.setOptions(item.getOptions());
                subjectsList.add(subject);
                // An empty answer gives status 0. Otherwise the strings are compared exactly, with
                // a null correct answer treated as "". Example: correct "AB", user "AB" gives
                // status 1 and rightCount + 1, while user "A" gives status 2.
                String userAnswer = item.getUserAnswer();
                if (isEmpty(userAnswer)) {
                    checkAnswers.add(new CheckAnswer(0));
                } else {
                    if (userAnswer.equals(nullToEmpty(item.getAnswer()))) {
                        rightCount++;
                        checkAnswers.add(new CheckAnswer(1, userAnswer));
                    } else {
                        wrongCount++;
                        checkAnswers.add(new CheckAnswer(2, userAnswer));
                    }
                }
            }
            showSubjects(subjectsList);
        } else {
            showToast("没有找到相关考试");
            // Waits one second so the toast can be seen before the activity closes.
            viewPager.postDelayed(this::finish, 1000);
        }
    }

    @Override
    public void onCommentSubmitted() {
        // Only modes 0, 1, 5 and 6 put pages in the adapter's cache, and the cache empties itself
        // at five entries, so the lookup can return null. The null check then skips the refresh.
        AnswerExerciseFragment fragment = (AnswerExerciseFragment) pagerAdapter.getFragments().get(viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.refreshComments();
        }
    }

    @Override
    public void showServerTime(long time) {
        // The server time may arrive before or after the paper, so the countdown is attempted from
        // both places.
        serverTime = time;
        startCountdown();
    }

    /**
     * 显示题目
     */
    private void showSubjects(List<ExamSubject> subjects) {
        // Every later step (progress text, answer loading, adapter, submitExam) reads this field,
        // so it is set before anything else.
        this.subjects = subjects;
        // An empty list shows the no-data page with a title naming the mode. No adapter or
        // progress bar is created, so progressView stays null and the page listener never fires.
        if (subjects.isEmpty()) {
            NoData.setVisibility(View.VISIBLE);//缺省页面;
            title.setVisibility(View.VISIBLE);//缺省页面;
            switch (mode) {
                case 2:
                    title.setText("模拟考试");//缺省页面;
                    break;
                case 3:
                    title.setText("正式考试");//缺省页面;
                    break;
                case 0:
                    title.setText("答题模式");//缺省页面;
                    break;
                case 1:
                    title.setText("背题模式");//缺省页面;
                    break;
                case 5:
                    title.setText("错题收藏");//缺省页面;
                    break;
                case 6:
                    title.setText("查看试卷");//缺省页面;
                    break;
            }
        } else {
            // 模拟 / 正式 不显示切换答题模式框
            switch (mode) {
                // Exam modes show the title, which the countdown uses. They hide the mode switch,
                // and they fill checkAnswers from stored exam answers.
                case 2:
                case 3:
                    title.setVisibility(View.VISIBLE);
                    rgMode.setVisibility(View.GONE);//不显示背题模式
                    llHint.setVisibility(View.GONE);//隐藏提示
                    startCountdown();//在线考试,显示时间倒计
                    loadOnlineAnswers();//考试加载答案
                    break;
                case 0:
                case 1:
                    // Practice modes rebuild checkAnswers and the counters from the saved answer
                    // for each subject.
                    title.setVisibility(View.GONE);
                    rgMode.setVisibility(View.VISIBLE);
                    loadLocalAnswers();//加载本地答案
                    break;
                case 5:
                    // Mode 5 already filled checkAnswers in initData, and mode 6 filled it in
                    // showExamInfo, so neither loads answers here.
                    title.setVisibility(View.GONE);
                    rgMode.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    title.setVisibility(View.VISIBLE);
                    rgMode.setVisibility(View.GONE);//不显示
                    break;
            }
            // A new adapter replaces any earlier one, for example when a paper arrives after local
            // subjects.
            pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), this.subjects);
            viewPager.setAdapter(pagerAdapter);
            // Returns to the page saved for this mode (and for this paper in exam modes) by
            // saveCurrentPosition.
            viewPager.setCurrentItem(restoreSavedPosition());
            // Built after the pager is set, so the first "n/total" text matches the restored page.
            progressView = createProgressView(flContent, false);
        }
    }

    /**
     * 加载本地已有答案
     */
    private void loadLocalAnswers() {
        // Runs the per-subject repository lookups off the main thread. A stored record counts only
        // when its answer is non-empty. Matching its own subject's answer gives status 1, and
        // anything else gives status 2.
        showLoading("加载考题中，请稍后...");
        new Thread(() -> {
            checkAnswers = new ArrayList<>();
            for (ExamSubject item : subjects) {
                //用户答题记录
                UserExamSubjectAnswer userExamSubjectAnswer = examRepository.getUserAnswer(item.getId());
                CheckAnswer checkAnswer = new CheckAnswer();
                if (null != userExamSubjectAnswer) {
                    String answer = userExamSubjectAnswer.getAnswer();//用户选择的答案
                    if (isNotEmpty(answer)) {
                        //用户选择的答案与标准答案相等
                        boolean isRight = answer.equals(userExamSubjectAnswer.getSubject().getAnswer());
                        checkAnswer.setStatus(isRight ? 1 : 2);
                        if (isRight) {
                            rightCount++;
                        } else {
                            wrongCount++;
                        }
                    }
                }
                checkAnswers.add(checkAnswer);
            }
            // Counters are redrawn and the loading dialog is closed only after the whole list is
            // built.
            runOnUiThread(() -> {
                refreshProgress();
                dismissLoading();
            });
        }).start();
    }

    /**
     * 加载本地已保存的考试答案记录
     */
    private void loadOnlineAnswers() {
        // Each subject is 3 if an answer for it is stored locally, otherwise 0. The list is
        // built on a background thread and handed to the UI thread only once complete, while a
        // loading dialog is shown.
        showLoading("加载考题中，请稍后...");
        new Thread(() -> {
            List<CheckAnswer> loadedAnswers = new ArrayList<>();
            for (ExamSubject item : subjects) {
                //本地是否已保存该题答案
                boolean hasAnswer = examRepository.hasOfficialAnswer(item.getId());
                loadedAnswers.add(new CheckAnswer(hasAnswer ? 3 : 0));
            }
            runOnUiThread(() -> {
                checkAnswers = loadedAnswers;
                refreshProgress();
                dismissLoading();
            });
        }).start();
    }

    /**
     * 开始考试倒计时
     */
    private void startCountdown() {
        // This is called from both showSubjects and showServerTime. It returns until paper and
        // serverTime are both set, so whichever of the two arrives last starts the countdown.
        if (subscriptions == null || paper == null || serverTime == 0) {
            return;
        }
        // The end time is cut to whole seconds before the server time is subtracted. Example: end
        // 1,000,005,500 and server 1,000,000,000 give 1,000,005,000 − 1,000,000,000 = 5,000 ms. A
        // paper already past its end starts no countdown.
        remainingTime = (paper.getEndtime() / 1000) * 1000 - serverTime;
        if (remainingTime <= 0) {
            return;
        }
        // Clearing first keeps a second call (from showServerTime or showSubjects) from running
        // two intervals at once.
        subscriptions.clear();
        // Ticks once per second, first after one second, and runs on the main thread, because the
        // handler changes views.
        subscriptions.add(Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Counting down locally from the first server-based value means the device
                    // clock does not affect the remaining time.
                    remainingTime -= 1000;
                    title.setText("倒计时：" + formatCountdown(remainingTime));
                    showCountdownHint();
                }));
    }

    /**
     * Splits milliseconds into hh:mm:ss. Example: 3,725,000 ms gives 3,725 s, so sec = 5, min =
     * 3,720 / 60 % 60 = 2 and hour = (62 − 2) / 60 = 1, giving "01:02:05".
     */
    public static String formatCountdown(long remainingMillis) {
        long second = remainingMillis / 1000;
        long sec = second % 60;
        long min = ((second - sec) / 60) % 60;
        long hour = (((second - sec) / 60) - min) / 60;
        // Hours wrap at 24, so a value of 25 hours prints as "01".
        hour = hour % 24;
        return String.format("%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * 创建答题进度视图
     */
    private View createProgressView(FrameLayout flContent, boolean isDialog) {
        // Inflates the exercise bar (counters and a comment button) or the exam bar (a submit
        // button) and adds it to the given container. Other modes return null, and no position
        // text is added.
        View progressView = null;
        switch (mode) {
            case 0:
            case 1:
            case 5:
            case 6:
                progressView = View.inflate(context, R.layout.include_subjects_progress_exercise, null);
                flContent.addView(progressView);//添加到主界面
                TextView tvRight = (TextView) progressView.findViewById(R.id.tvRight);
                TextView tvWrong = (TextView) progressView.findViewById(R.id.tvWrong);
                tvRight.setText(Html.fromHtml("正确：<font color='#4DFF4C'>" + rightCount + "</font>"));
                tvWrong.setText(Html.fromHtml("错误：<font color='#FF1A18'>" + wrongCount + "</font>"));
                progressView.findViewById(R.id.tvComment).setOnClickListener(v -> {
                    showCommentDialog();
                });
                break;
            case 2:
            case 3:
                progressView = View.inflate(context, R.layout.include_subjects_progress_exam, null);
                flContent.addView(progressView);
                // A mock exam submits at any time. A formal exam submits only after the 20-minute
                // minimum and otherwise shows a message.
                progressView.findViewById(R.id.tvSubmit).setOnClickListener(v -> {
                    switch (mode) {
                        case 2:
                            submitExam();
                            break;
                        case 3:
                            if (isMinExamTimePassed()) {
                                submitExam();//开考已满20分钟,提交试卷
                            } else {
                                getLoader().showMessage("考试提示", "考试开始20分钟内不得退出或提交试卷");
                            }
                            break;
                    }
                });
                break;
        }
        if (progressView != null) {
            TextView tvPos = (TextView) progressView.findViewById(R.id.tvPos);
            tvPos.setText((viewPager.getCurrentItem() + 1) + "/" + subjects.size());
            // Inside the answer-card dialog, isDialog is true, so tapping the position does not
            // open a second dialog.
            tvPos.setOnClickListener(v -> {
                if (!isDialog) {
                    showProgressDialog();//显示答题卡
                }
            });
        }
        return progressView;
    }

    /**
     * 刷新进度
     */
    private void refreshProgress() {
        // Does nothing until showSubjects has created the bar. Exam modes have no counters and
        // update only the position.
        if (progressView != null) {
            TextView tvPos = (TextView) progressView.findViewById(R.id.tvPos);
            tvPos.setText((viewPager.getCurrentItem() + 1) + "/" + subjects.size());
            switch (mode) {
                case 0:
                case 1:
                case 5:
                case 6:
                    TextView tvRight = (TextView) progressView.findViewById(R.id.tvRight);
                    TextView tvWrong = (TextView) progressView.findViewById(R.id.tvWrong);
                    tvRight.setText(Html.fromHtml("正确：<font color='#4DFF4C'>" + rightCount + "</font>"));
                    tvWrong.setText(Html.fromHtml("错误：<font color='#FF1A18'>" + wrongCount + "</font>"));
                    break;
            }
        }
    }

    /**
     * 更新答案状态
     *
     * @param position 当前题目位置
     * @param isRight  是否正确(背题理解为正确)
     */
    private void updateAnswerStatus(int position, boolean isRight) {
        // Exams never count right or wrong on the device, and this early return also skips the
        // wrong-streak hint for them.
        if (mode == 2 || mode == 3) {
            return;
        }
        if (null != checkAnswers && !checkAnswers.isEmpty()) {
            if (checkAnswers.size() > position) {
                //注意需要先判断之前的状态，排除重复做题时的干扰
                int status = checkAnswers.get(position).getStatus();
                // The earlier status decides the change, so doing a question again does not count
                // it twice. Example: status 2 answered right gives right + 1 and wrong − 1, and
                // status 1 answered right again changes nothing.
                switch (status) {
                    case 0://首次作答正确/错误
                        if (isRight) {
                            rightCount++;
                        } else {
                            wrongCount++;
                        }
                        break;
                    case 2://之前做错，这次提交正确
                        if (isRight) {
                            rightCount++;
                            wrongCount--;
                        }
                        break;
                    case 1://之前做对，这次提交错误
                        if (!isRight) {
                            rightCount--;
                            wrongCount++;
                        }
                        break;
                }
                // Status 3 matches no case, so a question in that state is counted as if first
                // answered and then set to 1 or 2.
                checkAnswers.get(position).setStatus(isRight ? 1 : 2);
                // Answering a collected question correctly removes it from stored wrong answers.
                // It stays in the current list until the next visit.
                if (mode == 5 && isRight) {//错题收藏中答对则移除该题
                    ExamSubject subject = subjects.get(position);
                    examRepository.deleteWrongSubjects(subject.getId());
                }
            }
        }
        // A right answer resets the streak. A showing hint also resets it, so the hint does not
        // fire again while it is still on screen.
        if (isRight || llHint.getVisibility() == View.VISIBLE) {
            wrongStreak = 0;
        }
        // The receiver raises the streak before this method runs. The exact check means the hint
        // shows on the eleventh wrong answer in a row and not on later ones.
        if (wrongStreak == 11) {
            tvHint.setText("您已经答错10题以上，先去看看教学视频吧！");
            llHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标记已作答
     */
    private void markAnswered(int position) {
        // Exams only record that a question was answered (status 3). Correctness stays in the
        // stored official answers that submitExam reads.
        if (mode == 2 || mode == 3) {
            if (null != checkAnswers && !checkAnswers.isEmpty()) {
                if (checkAnswers.size() > position) {
                    checkAnswers.get(position).setStatus(3);
                }
            }
        }
    }

    /**
     * 切换到下一页
     */
    private void goToNextPage() {
        // Stays on the last page instead of moving past the end.
        if (null != viewPager && null != subjects && !subjects.isEmpty()) {
            int nextPosition = viewPager.getCurrentItem() + 1;
            if (subjects.size() > nextPosition) {
                viewPager.setCurrentItem(nextPosition);
            }
        }
    }

    /**
     * 保存当前页码
     */
    private void saveCurrentPosition(int position) {
        // Keys include the user key, and exam keys also include the paper id, so a new paper
        // starts from its own saved page. Modes 1 and 6 write no key.
        String userKey = AppSession.getUserKey();
        switch (mode) {
            case 0://答题模式
                PrefsHelper.putInt(userKey + "_ANSWER_TYPE_DT", position);
                break;
            case 2://模拟考试
                if (paper != null) {
                    PrefsHelper.putInt(userKey + "_" + paper.getId() + "_ANSWER_TYPE_MONI", position);
                }
                break;
            case 3://正式考试
                if (paper != null) {
                    PrefsHelper.putInt(userKey + "_" + paper.getId() + "_ANSWER_TYPE_EXAM", position);
                }
                break;
            case 5://错题收藏
                PrefsHelper.putInt(userKey + "_ANSWER_TYPE_WRONG", position);
                break;
        }
    }

    /**
     * 恢复上次页码
     */
    private int restoreSavedPosition() {
        // Mode 1 reads the mode 0 key. Mode 6, and exam modes without a paper, start at position
        // 0.
        String userKey = AppSession.getUserKey();
        int position = 0;
        switch (mode) {
            case 0:
            case 1:
                position = PrefsHelper.getInt(userKey + "_ANSWER_TYPE_DT");
                break;
            case 2:
                if (paper != null) {
                    position = PrefsHelper.getInt(userKey + "_" + paper.getId() + "_ANSWER_TYPE_MONI");
                }
                break;
            case 3:
                if (paper != null) {
                    position = PrefsHelper.getInt(userKey + "_" + paper.getId() + "_ANSWER_TYPE_EXAM");
                }
                break;
            case 5:
                position = PrefsHelper.getInt(userKey + "_ANSWER_TYPE_WRONG");
                break;
        }
        return position;
    }

    /**
     * 开考是否已满20分钟
     */
    private boolean isMinExamTimePassed() {
        // Compares the paper's start time plus 1,200,000 ms with the device clock, not with
        // serverTime. It reads paper directly, so callers need a loaded paper.
        return (paper.getStarttime() + minSubmitDelayMillis) < System.currentTimeMillis();
    }

    /**
     * 提交试卷
     */
    private void submitExam() {
        // Quits without a message unless a paper, a join id and a full set of statuses are all
        // present.
        if (paper == null || joinId == 0 || checkAnswers == null || checkAnswers.isEmpty() || subjects == null || subjects.isEmpty() || checkAnswers.size() != subjects.size()) {
            return;
        }
        // Submissions come from answers the exam fragments stored locally for this paper. The
        // score counts only entries with isError 0, adding the paper's score for that question
        // type (0, 1 or 2); other types add nothing.
        List<OfficialAnswer> officialAnswers = examRepository.getOfficialAnswers(paper.getId());
        List<OfficialAnswerRequest> answerSubmissions = new ArrayList<>();
        int correctSubjectCount = 0;
        int grandTotal = 0;
        for (OfficialAnswer item : officialAnswers) {
            answerSubmissions.add(new OfficialAnswerRequest(item.getSubjectId(), item.getAnswer(), item.getIsError()));
            if (item.getIsError() == 0) {
                correctSubjectCount += 1;
                switch (item.getType()) {
                    case 0:
                        grandTotal += paper.getScoretype0();
                        break;
                    case 1:
                        grandTotal += paper.getScoretype1();
                        break;
                    case 2:
                        grandTotal += paper.getScoretype2();
                        break;
                }
            }
        }
        // 未作答的题目也一并提交
        for (int i = 0; i < checkAnswers.size(); i++) {
            // Every question not marked answered is sent with only its id, so the server gets one
            // entry per question.
            if (!checkAnswers.get(i).isAnswer()) {
                answerSubmissions.add(new OfficialAnswerRequest(subjects.get(i).getId()));
            }
        }

        // Example: 50 questions, 40 stored answers, 35 of them correct gives unanswered 10 and
        // subjectCount 50 − 35 = 15, which counts unanswered questions as well as wrong ones.
        int unansweredSubjectCount = subjects.size() - officialAnswers.size();
        int subjectCount = subjects.size() - correctSubjectCount;
        final int grandTotalFinal = grandTotal;
        // A manual submit with gaps asks for confirmation, and callback id 1 sends it. An
        // automatic submit at time-out has remainingTime 0 and sends at once.
        if (unansweredSubjectCount > 0 && remainingTime > 0) {
            String message = "您还有" + unansweredSubjectCount + "题未答，确认提交试卷？";
            getLoader().showConfirmWithTitle("交卷提示", message, "继续答题", "提交试卷", (dialog, data, id) -> {
                if (id == 1) {
                    ((ExamContract.ExamPresenter) presenter).submitExam(joinId, grandTotalFinal, subjectCount, answerSubmissions);

                }
            });
        } else {
            ((ExamContract.ExamPresenter) presenter).submitExam(joinId, grandTotalFinal, subjectCount, answerSubmissions);
        }
    }

    /**
     * 显示倒计时提醒
     */
    private void showCountdownHint() {
        String hint = null;
        // This cuts remainingTime to whole seconds. Each tick subtracts exactly 1000,
        // so the cut value passes through every whole second once. That makes each 5, 3 and 1
        // minute check, and the zero check, fire exactly once even when remainingTime is not a
        // multiple of 1000.
        long cutRemainingTime = remainingTime / 1000 * 1000;
        if (cutRemainingTime == 300000) {
            hint = "距离考试结束还有 0 分钟，请抓紧时间完成！".replace("0", "5");
        } else if (cutRemainingTime == 180000) {
            hint = "距离考试结束还有 0 分钟，请抓紧时间完成！".replace("0", "3");
        } else if (cutRemainingTime == 60000) {
            hint = "距离考试结束还有 0 分钟，请抓紧时间完成！".replace("0", "1");
        } else if (cutRemainingTime == 0) {
            // Forcing 0 marks this as an automatic submission for submitExam and showSubmitResult.
            // It also keeps the value exact if the cut value differed from the raw one.
            remainingTime = 0;
            hint = "考试结束，正在保存并提交试卷！";
            showLoading("提交试卷中...");
            submitExam();
        }
        if (isNotEmpty(hint)) {
            llHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        }
    }

    /**
     * 显示答题进度对话框(答题卡)
     */
    private Dialog showProgressDialog() {
        // The answer card is a bottom sheet as wide as the screen. Its height is two thirds of the
        // screen, using integer division first, so 1,920 gives 640 × 2 = 1,280.
        Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_subjects_progress);
        Window window = dialog.getWindow();
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.getAttributes().width = AppSession.screenWidth;
        window.getAttributes().height = (AppSession.screenHeight / 3) * 2;
        window.setGravity(Gravity.BOTTOM);

        // Reuses the progress bar in the dialog's top area, with isDialog true, so its position
        // text does not reopen the card.
        createProgressView((FrameLayout) dialog.findViewById(R.id.flSubjectProgress), true);//上半部分

        GridView gvSubjectProgress = (GridView) dialog.findViewById(R.id.gvSubjectProgress);//答题卡
        // The grid draws one cell per checkAnswers entry. The mode is passed as well, so it can
        // show exam and practice states.
        AdapterDialogSubjectProgress adapter = new AdapterDialogSubjectProgress(context, checkAnswers, mode);
        gvSubjectProgress.setAdapter(adapter);
        gvSubjectProgress.setOnItemClickListener((parent, view, position, id) -> {
            viewPager.setCurrentItem(position);//答题卡题目跳转到相应 Item
            dialog.dismiss();   //答题卡消失
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示评论对话框
     */
    private void showCommentDialog() {
        Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.custom_course_comment);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = AppSession.screenWidth;
        window.findViewById(R.id.ratingBar).setVisibility(View.GONE);//课程评分
        EditText etContent = (EditText) window.findViewById(R.id.etContent);
        window.findViewById(R.id.btnRelease).setOnClickListener(v -> {
            // Takes the subject on screen when the button is pressed. The text is trimmed and may
            // be empty. After the presenter succeeds, onCommentSubmitted refreshes that page's
            // comments.
            long subjectId = subjects.get(viewPager.getCurrentItem()).getId();
            String content = nullToEmpty(etContent.getText().toString().trim());//内容
            ((ExamContract.ExamPresenter) presenter).submitComment(subjectId, content);
            dialog.dismiss();
        });
        // The keyboard is requested only once the dialog is showing, when the edit field can take
        // focus.
        dialog.setOnShowListener(dialog2 -> {
            inputMethodManager.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);//弹出键盘
        });
        dialog.show();
    }

    /**
     * 显示考试结果框
     */
    private void showResultDialog(SubmitExamResponse response) {
        // The grade dialog gets the mode and joinId. Closing it in any way finishes the activity.
        ExamGradeDialog dialog = new ExamGradeDialog(this, response);
        dialog.fillResult(mode, joinId);//joinId 考试id
        Dialog resultDialog = dialog.getDialog();
        resultDialog.setOnDismissListener(dialog1 -> finish());
        resultDialog.show();
    }

    /**
     * Type 0 is a wrong answer, 1 a right answer and 2 an answer recorded in an exam, all applied
     * to the page showing when the broadcast arrives. Other values are ignored.
     */
    private BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(EXTRA_TYPE_KEY, -1);
            switch (type) {
                case 0://答错
                    // The streak is raised before updateAnswerStatus, so that method sees the new
                    // count when it checks for the hint.
                    wrongStreak++;
                    updateAnswerStatus(viewPager.getCurrentItem(), false);
                    refreshProgress();
                    break;
                case 1://答对
                    updateAnswerStatus(viewPager.getCurrentItem(), true);
                    // A right answer moves to the next page, and a wrong one stays so the user can
                    // see the question again.
                    goToNextPage();
                    refreshProgress();
                    break;
                case 2://记录答案
                    // Exams record the answer and move on without changing the counters, so no
                    // refreshProgress is needed.
                    markAnswered(viewPager.getCurrentItem());
                    goToNextPage();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Before any subjects have loaded, back behaves normally in every mode.
        if (subjects == null) {
            super.onBackPressed();
            return;
        }

        switch (mode) {
            case 3://正式考试
                // A formal exam can be left only by submitting, and that is refused during the
                // first 20 minutes. Callback id 1 submits.
                if (isMinExamTimePassed()) {
                    getLoader().showConfirmWithTitle("考试提示", "请提交试卷后再退出", "继续答题", "提交试卷", (dialog, data, id) -> {
                        if (id == 1) {
                            submitExam();
                        }
                    });
                } else {
                    getLoader().showMessage("考试提示", "考试开始20分钟内不得退出或提交试卷");
                }
                break;
            case 2://模拟考试
                getLoader().showConfirmWithTitle("考试提示", "请提交试卷后再退出", "继续答题", "提交试卷", (dialog, data, id) -> {
                    if (id == 1) {
                        submitExam();
                    }
                });
                break;
            // Practice, collection and review modes close at once, because their answers are
            // already stored or were only viewed.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initVariables, so broadcasts stop reaching this
        // destroyed screen.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(answerReceiver);
    }

    /** 答题类型 */
    public static void startWithType(Context context, @ESubjectConstant.AnswerType int type) {
        // The type annotation limits callers to the declared answer-type constants. The same
        // "type" extra becomes mode in readIntentExtras.
        context.startActivity(new Intent(context, CompetitionSubjectActivity.class).putExtra(EXTRA_TYPE_KEY, type));
    }

    /**
     * Opens review mode 6. Integer.valueOf throws NumberFormatException for text that is not a
     * decimal integer, before the activity starts.
     */
    public static void startWithJoinId(Context context, String joinId) {
        context.startActivity(new Intent(context, CompetitionSubjectActivity.class)
                .putExtra(EXTRA_TYPE_KEY, 6)
                .putExtra(EXTRA_JOIN_ID, Integer.valueOf(joinId)));
    }

    /**
     * 答题页适配器
     */
    private class SubjectPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Same list that showSubjects stored in the activity. getCount and getItem index into it.
         */
        private List<ExamSubject> subjects;
        /**
         * Pages by position, filled only for modes 0, 1, 5 and 6. onCommentSubmitted uses it to
         * reach the fragment on screen.
         */
        private Map<Integer, Fragment> fragmentCache;

        private SubjectPagerAdapter(FragmentManager fm, List<ExamSubject> subjects) {
            super(fm);
            this.subjects = subjects;
            fragmentCache = new HashMap<>();
        }

        @Override
        public Fragment getItem(int position) {
            // Once five pages are stored the whole map is emptied, so at most five entries are
            // ever kept.
            if (fragmentCache.size() >= 5) {
                fragmentCache.clear();
            }
            Fragment baseFragment;
            switch (mode) {
                case 0:
                case 1:
                case 5:
                    baseFragment = AnswerExerciseFragment.newInstance(mode, subjects.get(position));
                    fragmentCache.put(position, baseFragment);
                    break;
                case 2:
                case 3:
                    // Exam pages are not cached. They receive the paper id, so answers are stored
                    // under the current paper, which must be set.
                    baseFragment = AnswerExamFragment.newInstance(mode, subjects.get(position), paper.getId());
                    break;
                case 6:
                    // Review pages show the saved user answer for the same index from
                    // checkAnswers, which showExamInfo built.
                    baseFragment = AnswerExerciseFragment.newInstanceWithAnswer(subjects.get(position), checkAnswers.get(position).getUserAnswer());
                    fragmentCache.put(position, baseFragment);
                    break;
                default:
                    baseFragment = new Fragment();
                    break;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a mode switch shows
            // or hides answers on pages already open.
            return POSITION_NONE;
        }

        public Map<Integer, Fragment> getFragments() {
            return fragmentCache;
        }
    }

}
