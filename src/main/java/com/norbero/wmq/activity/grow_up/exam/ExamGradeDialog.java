/*
 * Shows an exam result in a non-cancelable dialog and handles its share, close and challenge-again
 * buttons. The constructor only builds the dialog window from dialog_exam_grade. fillResult must
 * be called afterwards: it looks up the views, attaches this object as the click listener, and
 * fills in the grade, attempt count, beat rate, score and time taken. The caller shows the dialog
 * through getDialog. With a null response, fillResult leaves the layout unfilled and without
 * listeners, and onClick ignores every click.
 */
package com.norbero.wmq.activity.grow_up.exam;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.grow_up.exam.response.SubmitExamResponse;
import com.norbero.wmq.listener.DataListener;

public class ExamGradeDialog implements View.OnClickListener {
    private BaseActivity activity;
    private Window window;
    private Dialog dialog;
    private SubmitExamResponse response;
    /**
     * Stays 0 until fillResult stores the caller's value. The share request sends whatever is
     * stored here.
     */
    private int joinId = 0;
    private int answerType;

    /**
     * gradeIcons and gradeTexts are parallel arrays indexed by the grade index computed in
     * fillResult. Index 0 is the 90–100 band and index 3 covers every other score.
     */
    private int[] gradeIcons= new int[]{
            R.mipmap.icon_exam_grade_a,
            R.mipmap.icon_exam_grade_b,
            R.mipmap.icon_exam_grade_c,
            R.mipmap.icon_exam_grade_d
    };
    private int[] gradeTexts = new int[]{
            R.string.string_exam_grade_a,
            R.string.string_exam_grade_b,
            R.string.string_exam_grade_c,
            R.string.string_exam_grade_d
    };

    TextView statusView;
    TextView timesView;
    TextView defeatNumView;
    TextView gradeView;
    TextView useTimeView;

    public ExamGradeDialog(BaseActivity activity, SubmitExamResponse response){
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_exam_grade);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);
        // With cancelable off, the back key and outside touches do not close the dialog, so only
        // ivClose and tvChallengeAgain dismiss it.
        dialog.setCancelable(false);

        this.window = window;
        this.response = response;
        this.dialog = dialog;
        this.activity = activity;
    }

    public Dialog getDialog(){
        return this.dialog;
    }

    public void fillResult(int answerType, int joinId){
        if (response != null){
            this.joinId = joinId;
            this.answerType = answerType;
            statusView = (TextView) window.findViewById(R.id.tvStatus);
            timesView = (TextView) window.findViewById(R.id.tvTimes);

            defeatNumView = (TextView) window.findViewById(R.id.tvDefeatNum);
            gradeView = (TextView) window.findViewById(R.id.tvGrade);
            useTimeView = (TextView) window.findViewById(R.id.tvUseTime);
            window.findViewById(R.id.ivClose).setOnClickListener(this);
            window.findViewById(R.id.btnShare).setOnClickListener(this);
            window.findViewById(R.id.tvChallengeAgain).setOnClickListener(this);


            int index;
            // The bands are inclusive. A score of 95 gives index 0, 75 gives 1 and 65 gives 2. A
            // score of 59, a negative score or anything above 100 falls through to index 3.
            int score = response.getScore();
            if (score <= 100 && score >= 90){
                index = 0;
            }else if (score <= 89 && score >=70){
                index = 1;
            }else if (score <= 69 && score >= 60){
                index = 2;
            }else{
                index = 3;
            }
            Drawable drawable = loadDrawable(gradeIcons[index]);
            // setCompoundDrawables draws by the drawable's own bounds, so the icon gets its
            // minimum size here; left at empty bounds, it would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            statusView.setCompoundDrawables(null, drawable, null, null);
            statusView.setText(activity.getString(gradeTexts[index]));
            // Only the lowest grade enlarges the status text to 24sp. The other grades keep the
            // size set in the layout.
            if (index == 3){
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }

            String answerTypeText;
            // answerType 2 picks string_answer_type_moni, and every other value picks
            // string_answer_type_exam. That label is inserted into the attempt-count text together
            // with getExamCount.
            if (answerType == 2){
                answerTypeText = activity.getString(R.string.string_answer_type_moni);
            }else{
                answerTypeText = activity.getString(R.string.string_answer_type_exam);
            }
            timesView.setText(activity.getString(R.string.string_kaoshi_times, answerTypeText, response.getExamCount()));
            // The percent sign is appended here, so the format string receives ready text such as
            // "80%" rather than a number.
            defeatNumView.setText(activity.getString(R.string.string_defeat_num, response.getBeatRate() + "%"));
            gradeView.setText(response.getScore() + "");
            setTextSafe(useTimeView, response.getLongTime());
        }
    }


    private String safeText(String txt){
        // Text that EmptyChecker.isEmpty rejects is shown as an empty string.
        return EmptyChecker.isEmpty(txt)?"":txt;
    }

    private void setTextSafe(TextView textView, String txt){
        textView.setText(safeText(txt));
    }

    private Drawable loadDrawable(int id){
        return activity.getResources().getDrawable(id);
    }

    @Override
    public void onClick(View v) {
        if (response != null){
            switch (v.getId()){
                // The share link arrives in a callback. On success, the activity's loading dialog
                // opens its share panel with the bean. On failure, the error message is shown as a
                // toast.
                case R.id.btnShare:
                    //执行分享
                    ShareSender.shareItemLink(joinId, new DataListener<ShareBean>() {
                        @Override
                        public void onData(ShareBean bean) {
                            activity.getLoadingDialog().showShare(bean);
                        }

                        @Override
                        public void onError(String message) {
                            activity.showToast(message);
                        }
                    });
                    break;

                // Close and challenge-again both only dismiss the dialog. Nothing in this class
                // starts a new attempt.
                case R.id.ivClose:
                case R.id.tvChallengeAgain:
                    dialog.dismiss();
                    break;
            }
        }
    }
}
