/*
 * Lets a company user publish a new job posting, or edit or delete an existing one, and then pay
 * for it through WeChat or Alipay. initJobData reads the launch intent: a job_data extra switches
 * to edit mode and copies that job into editJob, the one request payload that every row picker,
 * child screen and dialog then updates along with the row text and its check icon. The submit
 * button validates the rows and then asks the presenter to add or edit the job. Presenter
 * callbacks either finish the screen or open a pay dialog, and the WeChat or Alipay result then
 * finishes with a publish or edit result.
 */
package com.norbero.wmq.activity.workplace.company;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.tool.view.WheelPicker;
import com.tool.widgets.wheel.widget.views.WheelView;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.activity.workplace.BusinessTypeActivity;
import com.norbero.wmq.activity.workplace.JobTypeActivity;
import com.norbero.wmq.activity.workplace.SkillTagsActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.params.EditJob_bean;
import com.norbero.wmq.bean.bean_v2.result.JobClassResult_V2;
import com.norbero.wmq.bean.bean_v2.result.OrderAlipayBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.bean.workplace.company.request.JobPayBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.listener.DialogTextConfirmListener;
import com.norbero.wmq.listener.DialogTextListener;
import com.norbero.wmq.presenter.job.workplace.JobPayContract;
import com.norbero.wmq.presenter.workplace.JobEditPresenter;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 创建或编辑职位信息
 * 删除职位
 * 参数:
 * 0:传入job_data,修改职位: Intent[job_data:JobInfoBean,job_id:int,last_title:String]
 * 1:无job_data,发布新职位
 */
public class JobCreateAndEditActivity extends MvpActivity implements JobPayContract.JobPayView {

    /**
     * Request codes for the child screens. They must stay distinct, because onActivityResult picks
     * its branch from the request code alone.
     */
    private final int REQUEST_COMPANY_BUSS = 0x306;
    private final int REQUEST_SKILL = 0x307;
    private final int REQUEST_JOB_TYPE = 0x1001;//requestCode
    private final int REQUEST_JOB_DETAILS = 0x121;//requestCode
    private final int REQUEST_JOB_TITLE = 0x122;//requestCode

    /**
     * Delete row; initViews shows it only in edit mode.
     */
    @BindView(R.id.create_delete)
    View create_delete;
    @BindView(R.id.tvBackText)
    TextView tvBackText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_job_title)
    TextView tv_job_title;
    @BindView(R.id.tv_company_buss)
    TextView tv_company_buss;
    @BindView(R.id.tv_skill)
    TextView tv_skill;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_workyear)
    TextView tv_workyear;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_work_place)
    TextView tv_work_place;
    @BindView(R.id.tv_details)
    TextView tv_details;
    /**
     * Check icons next to each row. setCheckIcon swaps them to the checked image once that row
     * holds a value.
     */
    @BindView(R.id.ivCheckJobType)
    ImageView ivCheckJobType;
    @BindView(R.id.ivCheckJobName)
    ImageView ivCheckJobName;
    @BindView(R.id.ivCheckCompanyBuss)
    ImageView ivCheckCompanyBuss;
    @BindView(R.id.ivCheckWorkPay)
    ImageView ivCheckWorkPay;
    @BindView(R.id.ivCheckWorkExp)
    ImageView ivCheckWorkExp;
    @BindView(R.id.ivCheckEducation)
    ImageView ivCheckEducation;
    @BindView(R.id.ivCheckWorkPlace)
    ImageView ivCheckWorkPlace;
    @BindView(R.id.ivCheckJobDesc)
    ImageView ivCheckJobDesc;
    @BindView(R.id.ivCheckSkill)
    ImageView ivCheckSkill;

    /*
     * 当前职位信息,编辑后返回数据用
     */
    private JobInfoBean job;
    /*
     * 属性 - 是否为编辑模式
     */
    private boolean isEditMode;
    /*
     * 编辑职位信息对象
     */
    private EditJob_bean editJob;
    /**
     * Row picked in the option wheel. Both option dialogs share it, and showOptionDialog resets it
     * to the middle of the list each time one opens.
     */
    private int selectedIndex = 0;
    /**
     * Created in initData. handleWeChatOrder and the WeChat version check in the pay dialog both
     * need initData to have run first.
     */
    private IWXAPI wxApi;
    /**
     * Pay dialog currently shown, kept so that pay callbacks can close it. It is set back to null
     * after each dismissal, so later isNotEmpty checks skip a second dismiss.
     */
    private Dialog payDialog;


    @Override
    public BasePresenter createPresenter(Context context) {
        // Every presenter call in this class casts the presenter to
        // JobPayContract.JobPayPresenter, which buildPresenter's return type guarantees.
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_edit_del_job;
    }

    //获取并初始化内部属性
    private void initJobData() {
        Intent intent = getIntent();

        // A non-null job_data extra means edit mode. job_id falls back to -1 when it is absent.
        job = intent.getParcelableExtra("job_data");
        int jobId = intent.getIntExtra("job_id", -1);

        if (isNotEmpty(job)) {
            isEditMode = true;

            // Text values pass through nullToEmpty, so later isEmpty checks and split calls see ""
            // rather than null.
            editJob = new EditJob_bean();
            editJob.setJobId(jobId);
            editJob.setJobClass(job.getClassId());
            editJob.setJobTitle(nullToEmpty(job.getTitle()));
            editJob.setPayStart(job.getPayStart());
            editJob.setPayEnd(job.getPayEnd());
            editJob.setJobHot(nullToEmpty(job.getJobHot()));
            editJob.setJobInfo(nullToEmpty(job.getJobInfo()));

            editJob.setCityId(job.getWorkCityId());
            editJob.setWorkYear(job.getWorkYearintId());
            editJob.setEducation(job.getEducationintId());
            editJob.setBusinessId(job.getBusinessId());
        }

        setViewText(tvBackText, intent.getStringExtra("last_title"));
        tvBackText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        initJobData();

        // The screen title is set first and then read back, so the header shows the same
        // mode-dependent text.
        setTitle(isEditMode ? "编辑职位" : "发布职位");
        setViewText(title, getTitle().toString());

        create_delete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        // Both objects are set only in edit mode, so create mode leaves the rows blank for
        // initData to fill defaults.
        if (isNotEmpty(job) && isNotEmpty(editJob)) {
            setViewText(tv_position, job.getClassTitle());
            setViewText(tv_job_title, editJob.getJobTitle());
            setViewText(tv_company_buss, job.getBusinessTitle());
            // Counts comma-separated tags: "java,sql" shows 2个标签, and an empty value shows 0
            // without calling split.
            setViewText(tv_skill, (isEmpty(editJob.getJobHot()) ? 0 : editJob.getJobHot().split(",").length) + "个标签");
            setViewText(tv_salary, StringUtil.formatSalary(editJob.getPayStart(), editJob.getPayEnd()));
            setViewText(tv_workyear, job.getWorkYear());
            setViewText(tv_education, job.getEducation());
            setViewText(tv_work_place, job.getWorkCity());
            setViewText(tv_details, editJob.getJobInfo());

            // Icons follow whether each row actually received text, so a job with a blank field
            // starts unchecked.
            setCheckIcon(ivCheckJobType, !tv_position.getText().toString().isEmpty());
            setCheckIcon(ivCheckJobName, !tv_job_title.getText().toString().isEmpty());
            setCheckIcon(ivCheckCompanyBuss, !tv_company_buss.getText().toString().isEmpty());
            setCheckIcon(ivCheckSkill, isNotEmpty(editJob.getJobHot()));
            setCheckIcon(ivCheckWorkPay, !tv_salary.getText().toString().isEmpty());
            setCheckIcon(ivCheckWorkExp, !tv_workyear.getText().toString().isEmpty());
            setCheckIcon(ivCheckEducation, !tv_education.getText().toString().isEmpty());
            setCheckIcon(ivCheckWorkPlace, !tv_work_place.getText().toString().isEmpty());
            setCheckIcon(ivCheckJobDesc, !tv_details.getText().toString().isEmpty());
        }

    }

    @Override
    public void initData() {

        // Only in create mode: the business defaults to the company's own, which parseInt needs as
        // a numeric string. Pay 1/1 is the same value the salary picker stores for negotiable. The
        // city comes back later through showCityId.
        if (isEmpty(editJob)) {
            editJob = new EditJob_bean();
            CompanyInfoBean companyInfoBean = AppSession.getCompanyInfo();

            editJob.setBusinessId(Integer.parseInt(companyInfoBean.getCompanyBuss()));//默认行业
            setViewText(tv_company_buss, companyInfoBean.getCompanyBussTxt());//默认行业
            setCheckIcon(ivCheckCompanyBuss, true);
            editJob.setPayStart(1);//默认薪资要求
            editJob.setPayEnd(1);
            setViewText(tv_salary, getString(R.string.string_negotiable));//默认薪资要求
            setCheckIcon(ivCheckWorkPay, true);

            ((JobPayContract.JobPayPresenter) presenter).loadLocationCityId();
        }
        // Created in both modes, because edit mode can also lead to WeChat payment.
        wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
    }


    @OnClick({R.id.ll_job_title, R.id.ll_position, R.id.ll_company_buss, R.id.ll_skill, R.id.ll_salary, R.id.ll_work_place, R.id.ll_workyear, R.id.ll_education, R.id.ll_details, R.id.tvBackText, R.id.create_delete, R.id.create_ok})
    public void onClick(View view) {
        // Briefly disables the tapped view so a quick double tap does not open two screens or send
        // two requests.
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.ll_position://职位
                openActivityForResult(JobTypeActivity.class, REQUEST_JOB_TYPE);
                break;
            case R.id.ll_job_title://职位名称
                // Opens the text editor with the current title, passing 0 as maxLines and 12 as
                // maxCount. The result returns under REQUEST_JOB_TITLE.
                startActivityForResult(buildWriteIntent("职位名称", 0, tv_job_title.getText().toString().trim(), 12), REQUEST_JOB_TITLE);
                break;
            case R.id.ll_company_buss:
                // The current business id is passed along, and the pick comes back under
                // REQUEST_COMPANY_BUSS.
                BusinessTypeActivity.start(this, editJob.getBusinessId(), REQUEST_COMPANY_BUSS);
                break;
            case R.id.ll_skill:
                SkillTagsActivity.start(this, editJob.getJobHot(), REQUEST_SKILL);
                break;
            case R.id.ll_salary://薪资
                getLoadingDialog().showWorkPeriodPicker("薪资范围", new DialogTextListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // The picker returns either "面议" or "start:end". "5:8" gives payStart 5
                        // and payEnd 8, with the text from formatSalary. Negotiable is stored as
                        // 1/1, matching the default in initData.
                        if (content.equals("面议")) {
                            editJob.setPayStart(1);
                            editJob.setPayEnd(1);
                            tv_salary.setText(content);
                        } else {
                            editJob.setPayStart(Integer.valueOf(content.split(":")[0]));
                            editJob.setPayEnd(Integer.valueOf(content.split(":")[1]));
                            tv_salary.setText(StringUtil.formatSalary(editJob.getPayStart(), editJob.getPayEnd()));
                        }

                        setCheckIcon(ivCheckWorkPay, true);

                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_workyear:
                showOptionDialog(1);
                break;
            case R.id.ll_education://学历
                showOptionDialog(2);
                break;
            case R.id.ll_work_place://工作地点
                getLoadingDialog().showCityPicker("工作城市", new DialogTextConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // Content arrives as "name:id". "CityName:42" shows CityName and stores
                        // cityId 42; parseInt throws if the part after the colon is not numeric.
                        String[] s = content.split(":");
                        setViewText(tv_work_place, s[0]);
                        editJob.setCityId(Integer.parseInt(s[1]));

                        setCheckIcon(ivCheckWorkPlace, true);

                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_details: {
                // Prefill order: the job's own description first. Otherwise, when a class and a
                // title are set, a saved text from PrefsHelper under the key JobClassResult_V2
                // builds from them. Otherwise it stays empty.
                String details = "";
                if (isNotEmpty(editJob.getJobInfo())) {
                    details = editJob.getJobInfo();
                } else if (editJob.getJobClass() > 0 && isNotEmpty(editJob.getJobTitle())) {
                    JobClassResult_V2 jobClassResult = new JobClassResult_V2(editJob.getJobClass(), editJob.getJobTitle());
                    String key = jobClassResult.getXMLKey();
                    if (PrefsHelper.contains(key)) {
                        details = PrefsHelper.getString(key);
                    }
                }
                // Description editor, with 1 as maxLines and 2000 as maxCount.
                Intent intent = buildWriteIntent("职位描述", 1, nullToEmpty(details), 2000);

                startActivityForResult(intent, REQUEST_JOB_DETAILS);
            }
            break;
            case R.id.tvBackText:
                finish();
                break;
            case R.id.create_delete:
                ((JobPayContract.JobPayPresenter) presenter).deleteJob(editJob.getJobId());
                break;
            case R.id.create_ok:

                // checkRequiredFields returns true when a field is missing, so the request goes
                // out only on false.
                if (!checkRequiredFields()) {
                    if (isEditMode) {
                        ((JobPayContract.JobPayPresenter) presenter).editJob(editJob);
                    } else {
                        ((JobPayContract.JobPayPresenter) presenter).addJob(editJob);
                    }
                }

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The listener is registered again on every resume, so a WeChat payment finished in
        // another screen is delivered here on return. Errors are ignored and the screen stays
        // open.
        WXPayEntryActivity.dispatchPayResult(new DataListener<Object>() {
            @Override
            public void onData(Object o) {
                if (isEditMode) {
                    finishWithJobData();
                } else {
                    finishAfterPayOrder();
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled child screens, or ones that return no intent, leave editJob unchanged.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMPANY_BUSS:
                    setViewText(tv_company_buss, data.getStringExtra("result"));
                    editJob.setBusinessId(data.getIntExtra("id", 0));
                    setCheckIcon(ivCheckCompanyBuss, true);
                    break;
                case REQUEST_JOB_TYPE:
                    // A job type sets both the class and the title, replacing any title typed
                    // earlier; the id defaults to -1 when missing.
                    editJob.setJobClass(data.getIntExtra("result_id", -1));
                    editJob.setJobTitle(data.getStringExtra("result"));
                    setViewText(tv_position, editJob.getJobTitle());
                    setViewText(tv_job_title, editJob.getJobTitle());
                    setCheckIcon(ivCheckJobType, true);
                    setCheckIcon(ivCheckJobName, true);
                    break;
                case REQUEST_JOB_DETAILS:
                    setViewText(tv_details, data.getStringExtra("result"));
                    // The value is read back from the TextView after setViewText, so editJob
                    // matches what is displayed.
                    editJob.setJobInfo(tv_details.getText().toString());
                    setCheckIcon(ivCheckJobDesc, true);
                    break;
                case REQUEST_JOB_TITLE:
                    setViewText(tv_job_title, data.getStringExtra("result"));
                    editJob.setJobTitle(tv_job_title.getText().toString());
                    setCheckIcon(ivCheckJobName, true);
                    break;
                case REQUEST_SKILL:
                    editJob.setJobHot(data.getStringExtra("result"));
                    // Updates the tag count, the same way initViews counts them.
                    setViewText(tv_skill, editJob.getJobHot().split(",").length + "个标签");
                    setCheckIcon(ivCheckSkill, true);
                    break;
            }
        }
    }

    public JobPayContract.JobPayPresenter buildPresenter(Context context) {
        return new JobEditPresenter(context, this);
    }

    @Override
    public void showJobPay(JobPayBean jobPayBean) {
        // PayType 0 marks payment for a new job; showPayUpdate passes 1. The value is forwarded
        // unchanged to the presenter.
        showPayDialog(jobPayBean, 0);
    }

    @Override
    public void onJobAdded() {
        // Finishes with the publish result directly, with no payment step.
        finishAfterPayOrder();
    }

    @Override
    public void showPayUpdate(JobPayBean jobPayBean) {
        showPayDialog(jobPayBean, 1);
    }

    @Override
    public void onJobDeleted() {
        // Sets the shared edited flag and RESULT_OK so the caller knows the list changed.
        AppSession.jobEdited = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCityId(int cityId) {
        // The city id is stored, and the shown city comes from the current location.
        editJob.setCityId(cityId);
        setViewText(tv_work_place, AppSession.location.getCity());

        setCheckIcon(ivCheckWorkPlace, true);
    }

    @Override
    public void showPayError(String error) {
        // The string received here is parsed as an Alipay order. The pay dialog is closed whether
        // or not parsing succeeds.
        handleAlipayOrder(error);
        if (isNotEmpty(payDialog)) {
            payDialog.dismiss();
            payDialog = null;
        }
    }

    @Override
    public void showPayMessage(String order) {
        // The string received here is a WeChat order. The pay dialog is closed once the request is
        // sent.
        handleWeChatOrder(order);
        if (isNotEmpty(payDialog)) {
            payDialog.dismiss();
            payDialog = null;
        }
    }


    @Override
    public void onJobEdited() {
        finishWithJobData();
    }


    //发布职位完成,结束当前Activity
    private void finishAfterPayOrder() {
        AppSession.jobPublished = true;
        // The result code 10000 sets a publish apart from the RESULT_OK that edit and delete
        // return.
        setResult(10000);
        finish();
    }

    // 结束当前Activity并带回编辑后的职位数据
    private void finishWithJobData() {
        // Needs job to be non-null, which holds only in edit mode. onResume and handleAlipayOrder
        // choose this path only when isEditMode is set.
        AppSession.jobEdited = true;
        job.setClassId(editJob.getJobClass());
        job.setPayStart(editJob.getPayStart());
        job.setPayEnd(editJob.getPayEnd());
        job.setWorkCityId(editJob.getCityId());
        job.setWorkYearintId(editJob.getWorkYear());
        job.setEducationintId(editJob.getEducation());
        job.setTitle(nullToEmpty(editJob.getJobTitle()));
        job.setJobHot(nullToEmpty(editJob.getJobHot()));
        job.setJobInfo(nullToEmpty(editJob.getJobInfo()));

        // Readable texts are taken from the rows, because editJob holds only their ids.
        job.setWorkCity(tv_work_place.getText().toString());
        job.setWorkYear(tv_workyear.getText().toString());
        job.setEducation(tv_education.getText().toString());

        // The updated job goes back by replacing job_data in the launch intent itself.
        setResult(RESULT_OK, getIntent().putExtra("job_data", job));
        finish();
    }

    // 构建调起WriteForLimitActivity的Intent
    private Intent buildWriteIntent(String title, int maxLines, String content, int maxCount) {
        return WriteForLimitActivity.createIntent(context, title, maxLines, nullToEmpty(content), maxCount);
    }

    // 校验必填字段,有空项时提示并返回true
    private boolean checkRequiredFields() {
        // Checks run in row order, and only the first empty row is named. With the position filled
        // but the title and city empty, the toast reads 职位名称项不能为空.
        boolean showMsg = true;//是否toast提示flag
        String msg = "";//需要toast的字段名
        if (isEmpty(getTrimmedText(tv_position))) {
            msg = "期望职位";
        } else if (isEmpty(getTrimmedText(tv_job_title))) {
            msg = "职位名称";
        } else if (isEmpty(getTrimmedText(tv_company_buss))) {
            msg = "行业要求";
        } else if (isEmpty(getTrimmedText(tv_work_place))) {
            msg = "工作城市";
        } else if (isEmpty(getTrimmedText(tv_salary))) {
            msg = "薪资要求";
        } else if (isEmpty(getTrimmedText(tv_workyear))) {
            msg = "经验要求";
        } else if (isEmpty(getTrimmedText(tv_education))) {
            msg = "学历要求";
        } else if (isEmpty(getTrimmedText(tv_details))) {
            msg = "职位描述";
        } else {
            showMsg = false;
        }
        if (showMsg) {
            showToast(msg + "项不能为空");
        }
        return showMsg;
    }

    private void setCheckIcon(ImageView iv, boolean isCheck) {
        iv.setImageResource(isCheck ? R.mipmap.icon_check_true : R.mipmap.icon_check_default);
    }

    // 从TextView中获取文本并去左右空格
    private String getTrimmedText(TextView tv) {
        return tv.getText().toString().trim();
    }

    private void handleAlipayOrder(String orderJson) {
        // A null parse result, from empty or malformed JSON, ends in the retry toast instead of a
        // payment.
        OrderAlipayBean order = JsonUtil.fromJson(orderJson, OrderAlipayBean.class);
        if (isNotEmpty(order)) {
            getLoadingDialog().showLoading(context, "正在打开支付宝...");
            new PayManager(this, order.getOrder()) {
                @Override
                public void onPayResult(String resultState) {
                    getLoadingDialog().dismissLoading();
                    // Only the result state "9000" counts as success and finishes the screen. Any
                    // other state shows a failure toast and keeps the form open.
                    if ("9000".equals(resultState)) {
                        showToast("购买成功");
                        if (isEditMode) {
                            finishWithJobData();
                        } else {
                            finishAfterPayOrder();
                        }
                    } else {
                        showToast("购买失败");
                    }
                }
            }.pay(order.getTitle(), order.getTitle(), String.valueOf(order.getMoney()));
        } else {
            showToast("服务器未能生成您的订单,请重试");
        }
    }

    private void handleWeChatOrder(String orderJson) {
        try {
            // WxPayRequestParser throws JSONException on a malformed order, which ends in the
            // retry toast.
            wxApi.sendReq(WxPayRequestParser.parse(orderJson));
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("服务器未能生成您的订单,请重试");
        }
        //保存支付场景
        WXPayEntryActivity.setPayScene(19);
    }

    private void showPayDialog(final JobPayBean jobPayBean, final int PayType) {

        if (!isEmpty(jobPayBean)) {
            // The dialog's close, WeChat and Alipay buttons each share the job id and PayType
            // captured here.
            payDialog = getLoadingDialog().showJobPayDialog(jobPayBean.getMoney(), jobPayBean.getTitle(), v -> {
                ViewUtils.disableTemporarily(v);

                switch (v.getId()) {
                    case R.id.ivClose:
                        payDialog.dismiss();
                        payDialog = null;
                        break;
                    case R.id.tvWeiXin:
                        // WeChat pay is offered only when the installed app reports a support API
                        // of at least 0x22000001; otherwise a toast asks for an update.
                        if (wxApi.getWXAppSupportAPI() >= 0x22000001) {
                            ((JobPayContract.JobPayPresenter) presenter).payJob(jobPayBean.getJobId(), PayType);
                        } else {
                            showToast("你的手机不支持微信支付，请您更新版本或下载微信");
                        }
                        break;
                    case R.id.tvAlipay:
                        ((JobPayContract.JobPayPresenter) presenter).updateJobPay(jobPayBean.getJobId(), PayType);
                        break;
                }
            });
        }
    }

    private void showOptionDialog(final int type) {
        // Type 1 lists work experience and type 2 lists education. Each list has 7 entries, and
        // entry i is stored as i - 1.
        List<String> mStrs = new ArrayList<>();
        switch (type) {
            case 1:
                mStrs.add("不限");
                mStrs.add("应届毕业生");
                mStrs.add("一年以下");
                mStrs.add("1-3年");
                mStrs.add("3-5年");
                mStrs.add("5-10年");
                mStrs.add("10年以上");
                break;
            case 2:
                mStrs.add("不限");
                mStrs.add("初中");
                mStrs.add("高中/中专");
                mStrs.add("大专");
                mStrs.add("本科");
                mStrs.add("硕士");
                mStrs.add("博士");
                break;
        }

        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogNoFullScreen);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_alert_spec);
        ViewUtils.setOverlayWindowType(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is anchored to the bottom, and its height is a third of screenHeight.
        params.width = AppSession.screenWidth;    //宽度
        // screenHeight 1920 gives a 640-pixel dialog.
        params.height = AppSession.screenHeight / 3;  //高度
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        TextView tv_back = (TextView) window.findViewById(R.id.tv_authorPosition);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_authorCompany);
        WheelView wheelView = (WheelView) window.findViewById(R.id.myWheelView1);

        // Shows every option at once and starts at index size / 2: 7 / 2 = 3, which is "1-3年" or
        // "大专".
        WheelPicker.getInstance().setVisibleItems(mStrs.size());
        selectedIndex = mStrs.size() / 2;
        WheelPicker.getInstance().setupWheel(context, wheelView, mStrs, selectedIndex, new WheelPicker.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item, int index) {
                selectedIndex = index;
            }
        });

        dialog.show();

        tv_back.setOnClickListener(v -> dialog.dismiss());
        // Confirm takes the last index reported by the wheel, or the starting middle index if the
        // wheel was never moved.
        tv_ok.setOnClickListener(v -> {
            switch (type) {
                case 1://工作年数
                    tv_workyear.setText(mStrs.get(selectedIndex));
                    // "不限" at index 0 is stored as -1, and "1-3年" at index 3 is stored as 2.
                    editJob.setWorkYear(selectedIndex - 1);
                    setCheckIcon(ivCheckWorkExp, true);
                    break;
                case 2://教育程度
                    tv_education.setText(mStrs.get(selectedIndex));
                    // The same offset applies: "不限" is stored as -1, and "本科" at index 4 is stored
                    // as 3.
                    editJob.setEducation(selectedIndex - 1);
                    setCheckIcon(ivCheckEducation, true);
                    break;
            }
            dialog.dismiss();
        });
    }


}
