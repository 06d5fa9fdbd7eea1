/*
 * Form for adding or editing one education entry. An "id" intent extra of -1 opens a blank entry,
 * and any other id asks the presenter to load it, with the answer arriving on the handler. College
 * and major are typed in WriteForLimitActivity and read back in onActivityResult. Degree comes
 * from a wheel dialog and the date range from a year picker; each writes straight into the shared
 * education object. Finish checks the form and sends a field map to the presenter to create or
 * update. Delete asks for confirmation first, and every save, update or delete reply closes the
 * screen with RESULT_OK.
 */
package com.norbero.wmq.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.listener.DialogTextListener;
import com.norbero.wmq.listener.DialogTwoTextConfirmListener;
import com.norbero.wmq.bean.bean_v1.UserBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PuEditJianLiEducationExp_V2 extends BaseActivity implements View.OnClickListener {
    private TextView collegeText;
    private TextView specialtyText;
    private TextView educationText;
    private TextView timeText;

    private EditText experienceEdit;
    private TextView experienceCountText;

    private View deleteView;

    private LinearLayout collegeLayout;
    private LinearLayout specialtyLayout;
    private LinearLayout educationLayout;
    private LinearLayout timeLayout;

    private BaseBizInteface.FeedbackBiz presenter;

    /**
     * Request codes that route WriteForLimitActivity results back to the college or major field in
     * onActivityResult.
     */
    private final int collegeRequestCode = 0X1014;
    private final int specialtyRequestCode = 0X1015;
    /**
     * Shared by every dialog and result callback; it stays null in edit mode until
     * MSG_EDUCATION_LOADED arrives, and onClick and onActivityResult ignore input until then.
     */
    private UserBean.Education education;
    /**
     * 0 means create and 1 means update; chosen in onCreate and read when finishing.
     */
    private int mode = 0;

    @Override
    public void initVariables() {
        super.initVariables();
        presenter = new BaseBizInteface.FeedbackBiz(context);
        // Only builds a handler when the base class reports none is held. Message
        // MSG_EDUCATION_LOADED carries the loaded entry, and any of MSG_EDUCATION_SAVED,
        // MSG_EDUCATION_UPDATED and MSG_EDUCATION_DELETED ends the screen.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.FeedbackBiz.MSG_EDUCATION_LOADED:
                            education = (UserBean.Education) msg.obj;
                            fillForm();
                            break;
                        case BaseBizInteface.FeedbackBiz.MSG_EDUCATION_SAVED:
                        case BaseBizInteface.FeedbackBiz.MSG_EDUCATION_UPDATED:
                        case BaseBizInteface.FeedbackBiz.MSG_EDUCATION_DELETED:
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pu_edit_jianli_education_exp);
        initViews();
        initListeners();

        // -1 means adding (mode 0) with a blank entry and no delete button. Any other id means
        // editing (mode 1), and the form is filled only once MSG_EDUCATION_LOADED arrives.
        int id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            mode = 0;
            education = new UserBean.Education();
            deleteView.setVisibility(View.GONE);
            setViewText((TextView) findViewById(R.id.title), "添加教育经历");
            fillForm();
        } else {
            mode = 1;
            presenter.loadEducation(id, handler);
            setViewText((TextView) findViewById(R.id.title), "编辑教育经历");
        }
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);

        collegeLayout = (LinearLayout) findViewById(R.id.ll_college);
        specialtyLayout = (LinearLayout) findViewById(R.id.ll_specialty);
        educationLayout = (LinearLayout) findViewById(R.id.ll_education);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);

        collegeText = (TextView) findViewById(R.id.tv_college);
        specialtyText = (TextView) findViewById(R.id.tv_specialty);
        educationText = (TextView) findViewById(R.id.tv_education);
        timeText = (TextView) findViewById(R.id.tv_time);
        experienceEdit = (EditText) findViewById(R.id.et_experience);
        experienceCountText = (TextView) findViewById(R.id.tv_experience_num);

        deleteView = findViewById(R.id.tv_delete);
    }

    private void initListeners() {
        collegeLayout.setOnClickListener(this);
        specialtyLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        experienceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Counter against a 300-character limit, turning the number red above it; longer
                // text is not cut.
                if (s.length() <= 300) {
                    experienceCountText.setText(Html.fromHtml(s.length() + "/300"));
                } else {
                    experienceCountText.setText(Html.fromHtml("<font color='red'>" + s.length() + "</font>" + "/300"));
                }
            }
        });

        findViewById(R.id.tv_finish).setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    /**
     * Copies every field of education into the views; dates are shown through
     * StringUtil.formatDateRange.
     */
    private void fillForm() {
        setViewText(collegeText, education.getCollege());
        setViewText(specialtyText, education.getMajor());
        setViewText(educationText, education.getEducationName());
        setViewText(timeText, StringUtil.formatDateRange(
                education.getBegDate(), education.getEndDate()));
        setViewText(experienceEdit, education.getSchoolExp());
    }

    /**
     * 构建跳转到限字数输入页的 Intent
     * @param title
     * @param mode
     * @param text
     * @param reqCode
     * @return
     */
    private Intent buildWriteIntent(String title, int mode, String text, int reqCode) {
        // Null text becomes an empty string before it is handed to the limited-input screen.
        return WriteForLimitActivity.createIntent(context, title, mode, nullToEmpty(text), reqCode);
    }

    @Override
    public void onClick(View view) {
        // Until the entry exists, every tap except back is ignored.
        if (education == null && view.getId() != R.id.back) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_college:
                // The current label text is passed as the starting value, and the result comes
                // back under collegeRequestCode.
                startActivityForResult(buildWriteIntent("学校", 0, collegeText.getText().toString().trim(), 20), collegeRequestCode);
                break;
            case R.id.ll_specialty:
                startActivityForResult(buildWriteIntent("专业", 0, specialtyText.getText().toString().trim(), 20), specialtyRequestCode);
                break;
            case R.id.ll_education:
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.Education));
                getLoadingDialog().showSingleWheelDialog("学历", list, new DialogTextListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onConfirm(Dialog dialog, String title) {
                        // The wheel returns "label:number"; the label is shown and the number
                        // minus one is stored, so "X:3" stores 2.
                        String parts[] = title.split(":");
                        educationText.setText(parts[0]);
                        education.setEducation(Integer.parseInt(parts[1]) - 1);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_time:
                getLoadingDialog().showDatePicker(true, true, "时间段", new DialogTwoTextConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String beginYear, String endYear) {
                        // For picks "2015年" and "2019年" the label becomes "2015/01-2019/01" and
                        // the dates "2015-01-01" and "2019-01-01"; the month and day are always
                        // the first of January.
                        String dta = beginYear + "/01-" + endYear + "/01";
                        timeText.setText(dta.replace("年", ""));
                        education.setBegDate(beginYear.replace("年", "") + "-01-01");
                        education.setEndDate(endYear.replace("年", "") + "-01-01");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_delete:
                //弹出一个提示
                getLoader().showConfirm("确定删除这条教育经历吗？", "确定", "取消", (dialog, text, which) -> {
                    // Index 0 is the first button, "确定"; the handler finishes the screen once the
                    // delete reply arrives.
                    if (which == 0)
                        presenter.deleteEducation(education.getId(), handler);
                });
                break;
            case R.id.tv_finish:
                // validateForm returns true when there is an error, so the map is sent only when
                // it returns false.
                if (!validateForm()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("college", education.getCollege());
                    map.put("endDate", education.getEndDate());
                    map.put("education", education.getEducation());
                    map.put("begDate", education.getBegDate());
                    map.put("schoolExp", education.getSchoolExp());
                    map.put("major", education.getMajor());

                    if (mode == 0)
                        presenter.createEducation(map, handler);
                    else {
                        // The id goes in only for an update; a new entry is sent without one.
                        map.put("id", education.getId());
                        presenter.updateEducation(map, handler);
                    }
                }
                break;
        }
    }

    /**
     * Only the degree is required; on success the trimmed experience text is also copied into
     * education, so it must run before the map is built.
     */
    private boolean validateForm() {
        boolean validateError = false;
        validateError = isEmpty(educationText.getText().toString().trim()) || validateError;
        if (validateError)
            ToastUtil.show(context, "学历项不能为空");
        else
            education.setSchoolExp(nullToEmpty(experienceEdit.getText().toString().trim()));
        return validateError;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen gives null data and is ignored, and so is a result that arrives
        // before the entry has loaded.
        if (data == null || education == null) return;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case collegeRequestCode:
                    setViewText(collegeText, data.getStringExtra("result"));
                    // The value is read back from the label, so the entity holds exactly what
                    // setViewText displayed.
                    education.setCollege(collegeText.getText().toString());
                    break;
                case specialtyRequestCode:
                    setViewText(specialtyText, data.getStringExtra("result"));
                    education.setMajor(specialtyText.getText().toString());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
