/*
 * Collects a new job intention (position, business type, work city and salary range) and submits
 * it. Position and business type come back from picker activities started for a result; salary and
 * city come from dialogs on this screen. Each answer fills both a label and a matching id or
 * number field. The finish button checks only the label texts and, if all are filled, posts the
 * stored values with tag 2001. onBizFinish then sets a session flag, returns RESULT_OK and closes.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.BusinessTypeActivity;
import com.norbero.wmq.activity.workplace.JobTypeActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogTextConfirmListener;
import com.norbero.wmq.listener.DialogTextListener;

public class JobIntentionCreateActivity extends BaseActivity implements View.OnClickListener, BaseBizInteface {

    private LinearLayout positionLayout;
    private LinearLayout bussTypeLayout;
    private LinearLayout workPlaceLayout;
    private LinearLayout salaryLayout;
    private TextView positionText;
    private TextView bussTypeText;
    private TextView workPlaceText;
    private TextView salaryText;
    private WorkBiz biz;
    /**
     * The two request codes tell the picker results apart in onActivityResult.
     */
    private final int jobTypeRequestCode = 0x1001;
    private final int businessTypeRequestCode = 0x306;
    /**
     * positionId stays at its default 0 until the position picker returns; businessId and cityId
     * likewise stay 0 until chosen.
     */
    private int positionId;
    private int businessId = 0;
    private int cityId = 0;
    /**
     * Both salary bounds stay 0 unless the salary dialog confirms, while choosing 面议 sets both to
     * 1, so 0 and 1 are posted differently.
     */
    private int salaryStart = 0;
    private int salaryEnd = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_intention_create);
        biz = new WorkBiz(context, this, handler);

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

        // These labels start filled, so validation passes for salary without opening its dialog
        // and then posts 0 and 0; the default labels set no ids.
        setViewText(bussTypeText, "不限");
        setViewText(salaryText, "面议");

    }

    private void initListeners() {
        positionLayout.setOnClickListener(this);
        bussTypeLayout.setOnClickListener(this);
        workPlaceLayout.setOnClickListener(this);
        salaryLayout.setOnClickListener(this);

        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_buss_type:
                // Passes the current businessId, which is 0 until a business type has been chosen.
                BusinessTypeActivity.start(this, businessId, businessTypeRequestCode);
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
                    public void onConfirm(Dialog dialog, String text) {
                        if (text.equals("面议")) {
                            salaryStart = 1;
                            salaryEnd = 1;
                            salaryText.setText(text);
                        } else {
                            // The picker text is "start:end", so "3000:5000" gives salaryStart
                            // 3000 and salaryEnd 5000, and the label is rebuilt from those
                            // numbers.
                            salaryStart = Integer.valueOf(text.split(":")[0]);
                            salaryEnd = Integer.valueOf(text.split(":")[1]);
                            salaryText.setText(StringUtil.formatSalary(salaryStart,salaryEnd));
                        }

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
                    public void onConfirm(Dialog dialog, String str) {
                        // The city text is "name:id", so "Name:27" puts Name in the label and 27
                        // in cityId.
                        String[] stg= str.split(":");
                        workPlaceText.setText(nullToEmpty(stg[0]));
                        cityId = Integer.parseInt(stg[1]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_finish:
                // checkInput returns true when a field is missing, so the request is posted only
                // when it returns false.
                if (!checkInput()) {
                    // Tag 2001 lets onBizFinish recognise the reply to this request.
                    biz.postWorkFilter(positionId, businessId, cityId, salaryStart, salaryEnd, 2001);
                }
                break;
            default:
                break;
        }
    }

    private boolean checkInput() {
        // Checks run in order and stop at the first empty label, so only one toast appears per
        // attempt.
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
        switch (msg.what) {
            case 2001:
                // Only reply 2001 is handled; it sets the shared session flag before returning
                // RESULT_OK to the caller.
                AppSession.jobIntentionCreated = true;
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data are ignored entirely, including the super call, so a picker that
        // returns no intent leaves every field unchanged.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case jobTypeRequestCode:
                        // The position picker returns the name under "result" and the id under
                        // "result_id", and the id defaults to 0 when absent.
                        String str = nullToEmpty(data.getStringExtra("result"));
                        positionId = data.getIntExtra("result_id", 0);
                        setViewText(positionText, str);
                        break;
                    case businessTypeRequestCode:
                        // The business picker returns its id under "id" rather than "result_id".
                        setViewText(bussTypeText,data.getStringExtra("result"));
                        businessId = data.getIntExtra("id", 0);
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
