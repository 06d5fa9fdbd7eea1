/*
 * Shows one exam question with its picture, type-tagged title and options, records the user's
 * choice and reports whether it was correct. Arguments from newInstance or newInstanceWithAnswer
 * set the subject, the mode and an optional earlier answer. initVariables must run before
 * initViews, because initViews reads any stored answer through answerStore. Option taps and the
 * next button both go through handleAnswer, which grades the choice, broadcasts the result and
 * saves the answer; on a wrong answer it also files the question as wrong and opens the
 * explanation and comment section. That section pages comments through the presenter, which calls
 * back into showComments, and both sides share the page counter.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ActivityLauncher;
import com.tool.util.ImageUtil;
import com.tool.util.Logger2;
import com.tool.util.StringUtil;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.grow_up.exam.AdapterSubjectComment;
import com.norbero.wmq.adapter.grow_up.exam.AnswerGridAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.Options;
import com.norbero.wmq.bean.grow_up.exam.UserExamSubjectAnswer;
import com.norbero.wmq.bean.grow_up.exam.WrongExamSubjects;
import com.norbero.wmq.bean.grow_up.exam.response.CommentResponse;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.ESubjectConstant;
import com.norbero.wmq.contract.exam.ExamCommentContract;
import com.norbero.wmq.a.b.api.ExamRepository;
import com.norbero.wmq.exam.presenter.ExamCommentListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnswerExerciseFragment extends MvpFragment implements ExamCommentContract.ExamCommentView {

    /**
     * Bundle keys shared by loadArguments and the two factory methods, so a key changed on one
     * side alone loses its value.
     */
    private static final String TYPE_KEY = "type";
    private static final String DATA_KEY = "data";
    private static final String ANSWER_KEY = "answer";

    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvTopic)
    TextView tvTopic;
    @BindView(R.id.lvOption)
    ListView lvOption;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * Created only by showCommentSection and null until then, so it also marks whether the
     * explanation section exists; showComments relies on it being set first.
     */
    private AutoLoadListView commentList;

    private AdapterSubjectComment commentAdapter;
    private AnswerGridAdapter optionAdapter;
    /**
     * Backing list of the comment adapter, grown page by page and cleared when page 1 arrives.
     */
    private List<CommentResponse> comments;
    private ExamSubject subject;

    /**
     * Answer mode from the arguments, -1 when absent: 0 and 5 drive the next button, 0 and 1
     * restore a stored answer, 6 shows a given answer, and 1 and 6 open the explanation at once.
     */
    private int mode;
    /**
     * Comment page last requested; the pull listener pre-increments it, refreshComments resets it
     * to 1, and showComments reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Earlier answer passed by newInstanceWithAnswer, read only in mode 6.
     */
    private String answer;

    private ExamRepository answerStore;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Overridable hook for createPresenter; the casts of presenter elsewhere in this class assume
     * it returns an ExamCommentPresenter.
     */
    protected ExamCommentContract.ExamCommentPresenter newPresenter(Context context) {
        return new ExamCommentListPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_competition_answer;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Arguments are read before the repository is built, and both happen before initViews,
        // which needs subject, mode and answerStore.
        loadArguments();
        answerStore = new ExamRepository();
    }

    private void loadArguments() {
        if (getArguments() != null) {
            subject = getArguments().getParcelable(DATA_KEY);
            // Defaults to -1 so a missing type can be detected; such a mode matches none of the
            // later branches, so no answer is restored and no explanation is shown.
            mode = getArguments().getInt(TYPE_KEY, -1);
            answer = getArguments().getString(ANSWER_KEY);
            if(mode == -1){
                Logger2.debug("竞赛", "答题类型有误");
            }
        }
    }

    @Override
    public void initViews() {
        if (subject != null) {
            String picUrl = subject.getPic();
            boolean isNoPic = StringUtil.isEmpty(picUrl);
            ivPic.setVisibility(isNoPic ? View.GONE : View.VISIBLE);
            if (!isNoPic) {
                ImageUtil.loadImage(context, picUrl, ivPic, R.drawable.nofile);
            }
            // Prefix label by question type: single choice, multiple choice or true/false; any
            // other type gets an empty label inside the coloured font tag.
            String typeToken = "";
            switch (subject.getType()) {
                case 0:
                    typeToken = "【单选题】 ";
                    break;
                case 1:
                    typeToken = "【多选题】 ";
                    break;
                case 2:
                    typeToken = "【判断题】 ";
                    break;
            }
            // The label is wrapped in an HTML font tag so Html.fromHtml colours it; the title is
            // appended as is, so any markup in it is interpreted too.
            typeToken = "<font color='#FF884C'>" + typeToken + "</font>";
            String title = nullToEmpty(subject.getTitle());
            Spanned source = Html.fromHtml(typeToken + title);
            tvTopic.setText(source);
            List<Options> optionList = subject.getOptions();
            int size = optionList.size();
            String[] options = new String[size];
            boolean[] check = new boolean[size];
            for (int i = 0, s = optionList.size(); i < s; i++) {
                Options op = optionList.get(i);
                // Each row reads key, dot, value; key A and value Red give "A. Red".
                options[i] = op.getKey() + ". " + op.getValue();
                // check marks the correct options by testing whether the answer string contains
                // each key, so answer "AC" sets A and C to true; the user's own picks go into the
                // separate checked array below.
                check[i] = subject.getAnswer().contains(op.getKey());
            }
            // In modes 0 and 5 only multiple choice needs a next button, which starts disabled
            // until enough options are picked; single choice and true/false are graded on tap, so
            // the button is hidden but keeps its layout space.
            if (mode == 0 || mode == 5) { //需要处理下一个按钮
                if (subject.getType() == 1) {
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setVisibility(View.INVISIBLE);
                }
            }

            //已经答过的状态
            boolean anyChecked = false;
            boolean[] checked = new boolean[size];
            switch (mode) {
                case 0://非竞赛模式
                case 1:
                    // Restores a stored answer for this subject; when one exists the adapter
                    // starts in check mode, and a multiple-choice button is enabled only if the
                    // stored string is longer than one character.
                    UserExamSubjectAnswer answer = answerStore.getUserAnswer(subject.getId());
                    if (answer != null) {
                        String ans = answer.getAnswer();
                        anyChecked = isNotEmpty((Object) ans);
                        int len = ans.length();
                        if (subject.getType() == 1) {
                            btnNext.setEnabled(len > 1);
                        }
                        for (int i = 0; i < options.length; i++) {
                            checked[i] = ans.contains(optionList.get(i).getKey());
                        }
                    } else {
                        // No stored answer, so the button stays disabled whatever its visibility.
                        btnNext.setEnabled(false);
                    }
                    break;
                case 6://显示用户已选答案
                    // Mode 6 marks the given answer's keys as selected but leaves anyChecked
                    // false, so check mode is not switched on here.
                    if (isNotEmpty((Object) this.answer)) {
                        for (int i = 0; i < options.length; i++) {
                            checked[i] = this.answer.contains(optionList.get(i).getKey());
                        }
                    }
                    break;
            }
            optionAdapter = new AnswerGridAdapter(context, R.layout.list_item_choice, lvOption, mode,
                    subject.getType(), options, check);
            optionAdapter.setChecked(checked);
            optionAdapter.setCheckMode(anyChecked);
            lvOption.setFocusable(false);
            lvOption.setAdapter(optionAdapter);
            // Tap flow: the adapter toggles the row, handleAnswer grades single choice and
            // true/false at once, and for multiple choice the next button is re-evaluated.
            lvOption.setOnItemClickListener((parent, view, position, id) -> {
                if (optionAdapter != null) {
                    optionAdapter.selectItem(position);
                }
                handleAnswer(position);
                //多选题需要判断下一步按钮的状态
                if (subject != null && optionAdapter != null && 1 ==
                        subject.getType()) {
                    boolean[] checked1 = optionAdapter.getChecked();
                    if (checked1 != null) {
                        // Counts selections and stops at two, enabling the button only when at
                        // least two options are checked; {true,false,false} gives c=1 and a
                        // disabled button, {true,false,true} gives c=2 and an enabled one.
                        int c = 0, max = 2;
                        for (boolean b : checked1) {
                            if (b) {
                                c++;
                            }
                            if (c > max - 1) {
                                break;
                            }
                        }
                        if (null != btnNext) {
                            btnNext.setEnabled(c > max - 1);
                        }
                    }
                }
            });
            //是否需要显示解释
            if(mode == 1 || mode == 6){
                btnNext.setVisibility(View.INVISIBLE);
                showCommentSection();
            }
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void showComments(List<CommentResponse> data) {
        // A null or empty page ends the list: only the footer text changes and the comments
        // already shown stay.
        if (data != null && !data.isEmpty()) {
            if (comments == null) {
                comments = new ArrayList<>();
            }
            // Page 1 replaces earlier rows so a refresh does not duplicate them; later pages
            // append.
            if (page == 1) {
                comments.clear();
            }
            comments.addAll(data);
            if (commentAdapter == null) {
                commentAdapter = new AdapterSubjectComment(context, comments);
                commentList.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
            // finishLoad is told whether this was the first page and how many rows arrived.
            commentList.finishLoad(page == 1, data.size());
        } else {
            commentList.updateFooterText("没有更多数据了", false);
        }
    }

    @OnClick({R.id.btnNext, R.id.ivPic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // -1 tells handleAnswer the next button was pressed, the only path that grades a
                // multiple-choice question.
                handleAnswer(-1);
                break;
            case R.id.ivPic:
                ActivityLauncher.getInstance().showImage(context, subject.getPic());
                break;
        }
    }

    //判断选项是否对
    private boolean isOptionCorrect(int optionIndex) {
        // An option is right when the answer string contains its key; an index past the end, a
        // blank answer or an empty option list yields false and a debug log.
        List<Options> optionList = subject.getOptions();
        boolean correct = false;
        String answer = subject.getAnswer();//答案
        if (subject != null && isNotEmpty((Object) answer) && optionList != null && !optionList.isEmpty()
                && optionList.size() > optionIndex) {
            //答案包含对应选项的key即该选项正确
            correct = answer.contains(optionList.get(optionIndex).getKey());
        } else {
            Logger2.debug("竞赛", "数据有误");
        }
        return correct;
    }

    /**
     * Multiple-choice grading is an exact string comparison, so keys must match in the same order;
     * getSelectedKeys builds them in option order, so answer "AC" matches A and C ticked in either
     * tap order.
     */
    private boolean isAnswerCorrect(String userAnswer) {
        boolean correct = false;
        if (subject != null && isNotEmpty((Object) subject.getAnswer())) {
            if (StringUtil.isEmpty(userAnswer)) {
                Logger2.debug("竞赛", "数据有误");
            } else {
                correct = subject.getAnswer().equals(userAnswer);
            }
        } else {
            Logger2.debug("竞赛", "数据有误");
        }
        return correct;
    }

    /**
     * Joins the keys of checked options in list order; returns null when there is no adapter or no
     * options, and an empty string when the checked array is missing or its length differs from
     * the option count.
     */
    private String getSelectedKeys() {
        if (subject != null) {
            List<Options> optionsList = subject.getOptions();
            if (optionAdapter != null && optionsList != null && !optionsList.isEmpty()) {
                boolean[] checked = optionAdapter.getChecked();
                StringBuilder sb = new StringBuilder();
                if (checked != null && checked.length == optionsList.size()) {
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            sb.append(optionsList.get(i).getKey());
                        }
                    }
                }
                return sb.toString();
            }
        }
        return null;
    }

    private UserExamSubjectAnswer buildUserAnswer(String key) {
        UserExamSubjectAnswer e = new UserExamSubjectAnswer();
        e.setUserId(AppSession.getUserKey());
        e.setSubject(this.subject);
        e.setAnswer(key);
        return e;
    }

    private WrongExamSubjects buildWrongSubject() {
        WrongExamSubjects wrongSubject = new WrongExamSubjects();
        wrongSubject.setUserId(AppSession.getUserKey());
        wrongSubject.setSubjectId(subject.getId());
        wrongSubject.setSubject(subject);
        return wrongSubject;
    }

    /**
     * Types 0 and 2 grade the tapped position directly, while type 1 ignores taps and acts only on
     * -1 from the next button. A correct result broadcasts 1; a wrong one broadcasts 0, opens the
     * explanation and saves the subject as wrong. In both cases the user's answer is saved
     * afterwards.
     */
    private void handleAnswer(int position) {
        if (subject != null) {
            switch (subject.getType()) {
                case 0:
                case 2:
                    Options option = subject.getOptions().get(position);
                    String key = option.getKey();
                    if (isOptionCorrect(position)) {
                        sendResultBroadcast(1);
                    } else {
                        sendResultBroadcast(0);
                        showCommentSection();
                        answerStore.saveWrongSubject(buildWrongSubject());//放入错题本
                    }
                    //保存用户答案
                    UserExamSubjectAnswer ans = buildUserAnswer(key);
                    answerStore.saveUserAnswer(ans);
                    break;
                case 1:
                    if (position == -1) {//-1意味着下一步操作
                        // Check mode is switched on before grading, as initViews does when it
                        // restores a stored answer.
                        optionAdapter.enableCheckMode();//进入检查模式
                        String answer = getSelectedKeys();//获取可能得到答案
                        if (isAnswerCorrect(answer)) {
                            sendResultBroadcast(1);
                        } else {
                            sendResultBroadcast(0);
                            showCommentSection();
                            answerStore.saveWrongSubject(buildWrongSubject());//放入错题本
                        }
                        //保存用户答案
                        UserExamSubjectAnswer usa = buildUserAnswer(answer);
                        answerStore.saveUserAnswer(usa);
                    }
                    break;
            }
        }
    }

    /**
     * The result goes out as a local broadcast on that action string, with extra type 1 for
     * correct and 0 for wrong.
     */
    private void sendResultBroadcast(int type) {
        Intent intent = new Intent("RECEIVER_ACTION_UI.action");
        intent.putExtra("type", type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //填充解析和评论结构
    private void showCommentSection() {
        // Guard so the section is inflated and the first page requested only once, even when a
        // wrong answer follows a review mode that already opened it.
        if (commentList != null) {
            return;
        }
        View v = View.inflate(context, R.layout.include_answer_comment, null);
        TextView tvCorrectAnswer = (TextView) v.findViewById(R.id.tvCorrectAnswer);
        TextView tvContent = (TextView) v.findViewById(R.id.tvContnet);
        tvCorrectAnswer.setText("正确答案：" + subject.getAnswer());
        tvContent.setText(nullToEmpty(subject.getExplain()));
        flContent.addView(v);
        commentList = (AutoLoadListView) v.findViewById(R.id.lvComment);
        commentList.setFocusable(false);
        // Each pull increments page before requesting it, so showComments sees the new number and
        // appends.
        commentList.setPullListener(
                () -> ((ExamCommentContract.ExamCommentPresenter) presenter).loadComments(subject.getId(), ++page)
        );
        ((ExamCommentContract.ExamCommentPresenter) presenter).loadComments(subject.getId(), page);
    }

    /**
     * Reloads from page 1 so showComments replaces the list; does nothing until the comment
     * section exists.
     */
    public void refreshComments() { //刷新评论
        if (commentList != null && subject != null && presenter != null) {
            page = 1;
            ((ExamCommentContract.ExamCommentPresenter) presenter).loadComments(subject.getId(), page);
        }
    }

    /**
     * The mode comes from the AnswerType annotation values; no earlier answer is stored.
     */
    public static Fragment newInstance(@ESubjectConstant.AnswerType int type, ExamSubject e) {
        AnswerExerciseFragment fragment = new AnswerExerciseFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putParcelable(DATA_KEY, e);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixes mode 6, the read-only display of a given answer.
     */
    public static Fragment newInstanceWithAnswer(ExamSubject e, String answer) {
        AnswerExerciseFragment fragment = new AnswerExerciseFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, 6);
        args.putParcelable(DATA_KEY, e);
        args.putString(ANSWER_KEY, answer);
        fragment.setArguments(args);
        return fragment;
    }
}
