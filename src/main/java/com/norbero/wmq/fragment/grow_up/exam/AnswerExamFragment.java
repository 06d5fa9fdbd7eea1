/*
 * Shows one exam question, with an optional picture, a type label, the title and an option list,
 * and records the user's answer in a local store. newInstance puts the question, answer type and
 * page id in arguments, and initVariables reads them back. initViews builds the option labels and
 * official-answer flags, restores any saved answer and wires the clicks. Single-choice and
 * true/false answers are saved on each option tap; multiple-choice ones are saved only from Next,
 * which is enabled once more than one option is checked. Each save sends a local broadcast; under
 * answer type 2, wrong answers are also stored as wrong questions.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ActivityLauncher;
import com.tool.util.ImageUtil;
import com.tool.util.Logger2;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ExamRepository;
import com.norbero.wmq.adapter.grow_up.exam.AnswerGridAdapter;
import com.norbero.wmq.base.LayoutFragment;
import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.OfficialAnswer;
import com.norbero.wmq.bean.grow_up.exam.Options;
import com.norbero.wmq.bean.grow_up.exam.WrongExamSubjects;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.ESubjectConstant;

import java.util.List;

public class AnswerExamFragment extends LayoutFragment {

    private static final String ARG_DATA = "data";
    private static final String ARG_TYPE = "type";
    private static final String ARG_PAGE = "page";
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvTopic)
    TextView tvTopic;   //  题目
    @BindView(R.id.lvOption)
    ListView lvOption;  // 选项
    @BindView(R.id.btnNext)
    Button btnNext; //  下一步

    private AnswerGridAdapter adapter;
    private int answerType; // 答题类型
    /**
     * Stored as long but read with getInt, so it holds whatever int newInstance was given.
     */
    private long pageId;    // 页面ID
    private ExamSubject subject;    // 习题对象
    private ExamRepository answerDb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_competition_answer;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        readArguments();
        answerDb = new ExamRepository();
    }

    private void readArguments() {
        if(getArguments() != null) {
            subject = getArguments().getParcelable(ARG_DATA);
            // -1 marks a missing argument; it is only logged, and the fragment carries on with -1.
            answerType = getArguments().getInt(ARG_TYPE,-1);
            pageId = getArguments().getInt(ARG_PAGE,-1);
            if (answerType == -1 || pageId == -1) {
                Logger2.debug("竞赛","intent: 接收的参数有误");
            }
        }
    }

    @Override
    public void initViews() {
        // Without a subject nothing is filled in and no option listener is set.
        if (subject != null) {
            // 图片
            String pic = subject.getPic();
            boolean hasPic = !StringUtil.isEmpty(pic);
            ivPic.setVisibility(hasPic ? View.VISIBLE : View.GONE);
            if (hasPic)
                ImageUtil.loadImage(context, pic, ivPic, R.drawable.nofile);

            // 题目类型
            String type = "";
            // Types 0, 1 and 2 get the single-choice, multiple-choice and true/false labels; any
            // other type gets an empty prefix.
            switch (subject.getType()) {
                case 0:
                    type = "【单选题】 ";
                    break;
                case 1:
                    type = "【多选题】 ";
                    break;
                case 2:
                    type = "【判断题】 ";
                    break;
            }
            // 显示数据
            String topic = "<font color='#FF884C'>" + type + "</font>" + nullToEmpty(subject.getTitle());
            tvTopic.setText(Html.fromHtml(topic));

            // 选项
            List<Options> options = subject.getOptions();
            String[] optionItems = new String[options.size()];
            boolean[] cacheAnswer = new boolean[options.size()];
            boolean[] officialAnswer = new boolean[options.size()];
            // 遍历选项, 分别放到相关数组中
            for (int i = 0; i < options.size(); i++) {
                Options option = options.get(i);
                optionItems[i] = option.getKey() + ". " + option.getValue();
                // An option is correct when its key occurs anywhere in the answer string: the
                // answer "AC" flags options A and C.
                officialAnswer[i] = subject.getAnswer().contains(option.getKey());
            }

            // 区分多选和单选
            if (subject.getType() == 1) {
                // Only multiple choice shows Next; INVISIBLE keeps its space in the layout for the
                // other types.
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);

            } else {
                btnNext.setVisibility(View.INVISIBLE);
            }
            // 测试结果显示, 查下缓存
            OfficialAnswer dbAnswer = answerDb.getOfficialAnswer(pageId,subject.getId());
            if (dbAnswer != null) {
                String ans = dbAnswer.getAnswer();
                int multipleCount = ans.length();
                for (int i = 0; i != options.size(); ++i) {
                    cacheAnswer[i] = ans.contains(options.get(i).getKey());
                }

                if (subject.getType() == 1) {
                    // 是多选,检测数量
                    btnNext.setEnabled(multipleCount > 1);
                }

            } else {
                // 缓存没有数据,表示没作答
                btnNext.setEnabled(false);
            }
            // 初始化适配器
            adapter = new AnswerGridAdapter(context, R.layout.list_item_choice,
                    lvOption, answerType, subject.getType(),
                    optionItems, officialAnswer);

            // Restored checks are set before the adapter is attached to the list.
            adapter.setChecked(cacheAnswer);

            lvOption.setFocusable(false);

            lvOption.setAdapter(adapter);

            // 添加点击事件
            lvOption.setOnItemClickListener((parent, view, position, id) -> {


                // Order per tap: the adapter toggles the row, and submitAnswer saves single-choice
                // and true/false picks at once. For multiple choice, the checked rows are then
                // recounted to set Next.
                if (adapter != null)
                    adapter.selectItem(position);

                submitAnswer(position);
                // 如果是多选题，至少选两个才允许下一步
                if (subject == null || adapter == null || subject.getType() != 1)
                    return;
                boolean[] selectedItems = adapter.getChecked();
                if (selectedItems != null) {
                    int selectCount = 0;
                    for (boolean item : selectedItems) {
                        if (item) ++selectCount;
                        // Counting stops at two because only "more than one" matters.
                        if (selectCount > 1) break;
                    }
                    if (btnNext != null)
                        btnNext.setEnabled(selectCount > 1);
                }
            });
        }

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivPic, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPic:
                /* 点击图片后, 显示大图 */
                ActivityLauncher.getInstance().showImage(context, subject.getPic());
                break;

            case R.id.btnNext:
                // 用户完成多选题后
                submitAnswer(-1);
                break;
        }
    }

    /**
     * Checks one tapped option's key against the official answer; a position past the end, or a
     * missing answer or option list, is logged and counts as wrong.
     */
    private boolean isOptionCorrect(int optionPosition) {
        List<Options> options = subject.getOptions();
        String answer = subject.getAnswer();
        if (subject != null && isNotEmpty((Object) answer) && options != null && !options.isEmpty()) {
            if (options.size() > optionPosition)
                return answer.contains(options.get(optionPosition).getKey());
        }
        Logger2.debug("竞赛", "数据有误");
        return false;
    }

    /**
     * Exact string match: the keys are built in option order, so a selection of C and A gives
     * "AC", which matches only an official "AC".
     */
    private boolean isAnswerCorrect(String answer) {
        if (subject != null) {
            String officialAnswer = subject.getAnswer();
            if (isNotEmpty((Object) officialAnswer)) {
                if (StringUtil.isEmpty(answer)) {
                    Logger2.debug("竞赛", "数据有误");
                    return false;
                }
                return officialAnswer.equals(answer);
            }
        }
        Logger2.debug("竞赛", "数据有误");
        return false;
    }

    /**
     * Joins the checked keys in option order. Returns null without a subject, adapter or options.
     * Returns an empty string when the checked array's length differs from the option count.
     */
    private String getSelectedKeys() {
        if (subject == null)
            return null;
        List<Options> options = subject.getOptions();
        if (adapter == null || options == null || options.isEmpty())
            return null;
        boolean[] selectedItems = adapter.getChecked();
        StringBuilder answerBuilder = new StringBuilder();
        if (selectedItems != null && selectedItems.length == options.size()) {
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i])
                    answerBuilder.append(options.get(i).getKey());
                }
        }
        return answerBuilder.toString();
    }

    /**
     * isError is 1 for a wrong answer and 0 for a right one; a null answer is stored as an empty
     * string.
     */
    private OfficialAnswer buildOfficialAnswer(String answer, boolean isWrong, long subjectId) {
        OfficialAnswer officialAnswer = new OfficialAnswer();
        officialAnswer.setUserId(AppSession.getUserKey());
        officialAnswer.setPageId(String.valueOf(pageId));
        officialAnswer.setAnswer(nullToEmpty(answer));
        officialAnswer.setIsError(isWrong ? 1 : 0);
        officialAnswer.setSubjectId(subjectId);
        officialAnswer.setType(subject.getType());
        return officialAnswer;
    }

    private WrongExamSubjects buildWrongSubjects() {
        WrongExamSubjects wrongExamSubjects = new WrongExamSubjects();
        wrongExamSubjects.setUserId(AppSession.getUserKey());
        wrongExamSubjects.setSubjectId(subject.getId());
        wrongExamSubjects.setSubject(subject);
        return wrongExamSubjects;
    }

    /**
     * optionIndex is the tapped row for single-choice and true/false questions; the Next button,
     * shown only for multiple choice, passes -1.
     */
    private void submitAnswer(int optionIndex) {
        if (subject == null)
            return;
        switch (subject.getType()) {
            case 0:
            case 2:
                // 用户点击后回答正确或错误, 记录正确或错误
                List<Options> options = subject.getOptions();
                String answer = options.get(optionIndex).getKey();
                boolean wrongAnswer = !isOptionCorrect(optionIndex);
                if (wrongAnswer) {
                    // Wrong questions are stored only under answer type 2, while the answer record
                    // is saved for every type.
                    if (answerType == 2) {
                        // 记录错误习题
                        answerDb.saveWrongSubject(buildWrongSubjects());
                    }
                }
                sendRefreshBroadcast();
                // 保存回答 并记录是否答错(是为1)
                OfficialAnswer officialAnswer = buildOfficialAnswer(answer, wrongAnswer, subject.getId());
                answerDb.saveOfficialAnswer(officialAnswer);

                break;
            case 1:
                // 获取所有选择的答案,只有点击了下一步才需要判断
                if (optionIndex == -1) {
                    String submittedAnswer = getSelectedKeys();
                    boolean wrongOption = !isAnswerCorrect(submittedAnswer);
                    if (wrongOption) {
                        if (answerType == 2) {
                            answerDb.saveWrongSubject(buildWrongSubjects());
                        }
                    }
                    sendRefreshBroadcast();
                    OfficialAnswer multipleAnswer = buildOfficialAnswer(submittedAnswer, wrongOption, subject.getId());
                    answerDb.saveOfficialAnswer(multipleAnswer);
                }
                // Option taps on a multiple-choice question save nothing here.
                break;
        }
    }

    private void sendRefreshBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app for this
        // action get it, with the extra "type" set to 2.
        Intent intent = new Intent("RECEIVER_ACTION_UI.action");
        intent.putExtra("type", 2);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 初始化
     * @param type AnswerType(答题类型)
     * @param subject 考题对象（问题，图片、选项）
     * @param page 页面ID
     */
    public static Fragment newInstance(@ESubjectConstant.AnswerType int type, ExamSubject subject, int page) {
        // Arguments live in a Bundle so they are kept when the fragment is recreated;
        // readArguments reads the same keys back.
        AnswerExamFragment fragment = new AnswerExamFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_PAGE, page);
        args.putParcelable(ARG_DATA, subject);
        fragment.setArguments(args);
        return fragment;
    }
}
