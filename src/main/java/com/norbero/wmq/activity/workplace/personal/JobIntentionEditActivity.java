/*
 * Edits an existing job intention that arrives as a serialized JobBean under "data". Every picker
 * and dialog writes its answer into that bean as well as into the label. The save button therefore
 * sends the whole bean with tag 2004, and the delete button sends its id with tag 2002.
 * onBizFinish handles both replies: a delete may clear a stored job filter and returns RESULT_OK,
 * while a save returns the edited bean under "result" with RESULT_CODE_EDIT.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.BusinessTypeActivity;
import com.norbero.wmq.activity.workplace.JobTypeActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogTextConfirmListener;
import com.norbero.wmq.listener.DialogTextListener;

public class JobIntentionEditActivity extends BaseActivity implements View.OnClickListener, BaseBizInteface {

    /**
     * A separate result code lets the caller tell an edit, which carries the updated bean, from a
     * delete, which uses RESULT_OK.
     */
    public static final int RESULT_CODE_EDIT = 0x1002;
    private LinearLayout positionLayout;
    private LinearLayout bussTypeLayout;
    private LinearLayout workPlaceLayout;
    private LinearLayout salaryLayout;
    private TextView positionText;
    private TextView bussTypeText;
    private TextView workPlaceText;
    private TextView salaryText;
    private WorkBiz biz;
    private JobBean job;
    private View deleteView;
    private final int jobTypeRequestCode = 0x1001;
    private final int businessTypeRequestCode = 0x306;
    /**
     * Scratch values for the salary dialog only; the bean holds the bounds that get saved.
     */
    private int salaryStart = 0;
    private int salaryEnd = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_intention_edit);
        biz = new WorkBiz(context, this, handler);
        job = (JobBean) getIntent().getSerializableExtra("data");
        // With no job, onCreate returns before finding views or attaching listeners, so only the
        // bare layout is shown.
        if (isEmpty(job))
            return;

        initViews();
        initListeners();
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), getTitle().toString());
        findViewById(R.id.back).setOnClickListener(this);
        positionLayout = (LinearLayout) findViewById(R.id.ll_position);
        bussTypeLayout = (LinearLayout) findViewById(R.id.ll_buss_type);
        workPlaceLayout = (LinearLayout) findViewById(R.id.ll_work_place);
        salaryLayout = (LinearLayout) findViewById(R.id.ll_salary);

        positionText = (TextView) findViewById(R.id.tv_position);
        bussTypeText = (TextView) findViewById(R.id.tv_buss_type);
        workPlaceText = (TextView) findViewById(R.id.tv_work_place);
        salaryText = (TextView) findViewById(R.id.tv_salary);

        deleteView = findViewById(R.id.tv_delete);

        setViewText(positionText, job.getClassTitle());
        // An empty business name shows the default label 不限 instead of a blank row.
        setViewText(bussTypeText, (isEmpty(job.getBusinessName()) ? "不限" : job.getBusinessName()));
        setViewText(workPlaceText, job.getWorkCity());
        setViewText(salaryText, StringUtil.formatSalary(job.getWorkPayStart() ,job.getWorkPayEnd()));

        // When the caller passes a count of 1, the delete button is hidden.
        if (getIntent().getIntExtra("count",0) == 1)
            deleteView.setVisibility(View.GONE);
    }

    private void initListeners() {
        positionLayout.setOnClickListener(this);
        bussTypeLayout.setOnClickListener(this);
        workPlaceLayout.setOnClickListener(this);
        salaryLayout.setOnClickListener(this);

        findViewById(R.id.tv_next).setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_buss_type:
                int id;
                try {
                    // The bean keeps the business id as a string, and a blank or non-numeric value
                    // falls back to 0 before the picker opens.
                    id = Integer.parseInt(job.getBusinessId());
                } catch (NumberFormatException e) {
                    id = 0;
                }
                BusinessTypeActivity.start(this, id, businessTypeRequestCode);
                break;
            case R.id.ll_position:
                openActivityForResult(JobTypeActivity.class, jobTypeRequestCode);
                break;
            case R.id.ll_salary:

                getLoadingDialog().showWorkPeriodPicker("薪资范围", new DialogTextListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String str) {
                        if (str.equals("面议")) {
                            salaryStart = 1;
                            salaryEnd = 1;
                            salaryText.setText(str);
                        } else {
                            // Same "start:end" format as on the create screen, so "3000:5000"
                            // gives 3000 and 5000, while 面议 stores 1 and 1.
                            salaryStart = Integer.valueOf(str.split(":")[0]);
                            salaryEnd = Integer.valueOf(str.split(":")[1]);
                            salaryText.setText(StringUtil.formatSalary(salaryStart,salaryEnd));
                        }
                        // Both branches write the bounds into the bean so that the later update
                        // sends them.
                        job.setWorkPayStart(salaryStart);
                        job.setWorkPayEnd(salaryEnd);
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.ll_work_place:
                getLoadingDialog().showCityPicker("工作城市", new DialogTextConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String text) {
                        // City text is "name:id"; the name and the parsed id go into the bean, and
                        // the label is then read back from the bean.
                        String[] stg = text.split(":");
                        job.setWorkCity(nullToEmpty(stg[0]));
                        job.setCityId(Integer.valueOf(stg[1]));
                        workPlaceText.setText(job.getWorkCity());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_delete:
                // An id of 0 sends no delete request.
                if (job.getId() != 0)
                    biz.deleteJobFilter(job.getId(), 2002);
                break;
            case R.id.tv_next:
                if (!checkInput()) {
                    // The bean, already updated by the pickers, is sent as a whole; validation
                    // reads only the labels.
                    biz.updateJob(job, 2004);
                }
                break;
            default:
                break;
        }
    }

    private boolean checkInput() {
        if (isEmpty(positionText.getText().toString().trim())) {
            ToastUtil.show(context, "期望职位项不能为空");
            return true;
        } else if (isEmpty(workPlaceText.getText().toString().trim())) {
            ToastUtil.show(context, "工作城市项不能为空");
            return true;
        } else if (isEmpty(salaryText.getText().toString().trim())) {
            ToastUtil.show(context, "薪资要求项不能为空");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBizFinish(Message msg) {
        // The changed flag is set for any reply, before checking which request the reply answers.
        AppSession.jobIntentionChanged = true;
        switch (msg.what){
            case 2002:
                if (PrefsHelper.contains("persion_job_filter")){
                    String jobFilter = PrefsHelper.getString("persion_job_filter");
                    // The stored filter is a comma-separated string whose third field is compared
                    // with this job's title, so "a,b,Cook" matches a job titled Cook and the
                    // filter is removed.
                    if (job.getTitle().equals(jobFilter.split(",")[2])){
                        PrefsHelper.remove("persion_job_filter");
                    }
                }
                setResult(RESULT_OK);
                finish();
                break;
            case 2004:
                // Reuses the launching intent, so the caller gets its own extras back plus the
                // edited bean under "result".
                Intent intent = getIntent();
                intent.putExtra("result", job);
                setResult(RESULT_CODE_EDIT, intent);

                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case jobTypeRequestCode:
                        // A new position sets the class title, title and work class name to the
                        // same text, keeping all three in step.
                        job.setClassTitle(nullToEmpty(data.getStringExtra("result")));
                        job.setTitle(job.getClassTitle());
                        job.setWorkClassName(job.getClassTitle());
                        job.setWorkClassId(data.getIntExtra("result_id", 0));
                        positionText.setText(job.getClassTitle());
                        break;
                    case businessTypeRequestCode:
                        job.setBusinessName(data.getStringExtra("result"));
                        // The business id is stored back as a string, matching how the bean keeps
                        // it and how onClick parses it.
                        job.setBusinessId("" + data.getIntExtra("id", 0));
                        bussTypeText.setText(job.getBusinessName());
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
