/*
 * Edits one UserBean.Work. With no "id" extra it starts from a fresh Work in add mode; otherwise
 * it loads the record by id and shows it when MSG_WORK_LOADED arrives. Rows open the shared text
 * editor, the job type, industry or skill tag pickers, or a date-range dialog, and
 * onActivityResult writes each result into work by request code. The hide-info switch writes
 * straight into work. Finish checks work type, company and time, then passes the whole work object
 * to createWorkExperience or updateWorkExperience according to isEdit.
 */
package com.norbero.wmq.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.PrefsHelper;
import com.tool.view.SwitchButton;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.BusinessTypeActivity;
import com.norbero.wmq.activity.workplace.JobTypeActivity;
import com.norbero.wmq.activity.workplace.SkillTagsActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.UserBean;
import com.norbero.wmq.bean.bean_v2.result.JobClassResult_V2;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.listener.DialogTwoTextConfirmListener;

public class PuEditJianLiWorkExp_V2 extends BaseActivity implements View.OnClickListener {

    private BaseBizInteface.FeedbackBiz biz;

    /**
     * The record behind the form and the object sent on save. In edit mode it is null until the
     * load message arrives.
     */
    private UserBean.Work work;

    /**
     * True when an id was passed. It picks the title, whether delete is shown, and update versus
     * create on save.
     */
    private boolean isEdit;

    private TextView tvWorkType;
    private TextView tvWorkName;
    private TextView tvCompany;
    private TextView tvIndustry;
    private TextView tvSkillTag;
    private TextView tvTime;
    private TextView tvDepartment;
    private TextView tvContent;
    private TextView tvAchievement;
    private SwitchButton switchHideInfo;
    private LinearLayout llSkillTag;

    private View deleteView;

    /**
     * Each code maps one started picker or editor to the field that onActivityResult updates, so
     * the values must stay distinct. The business and skill tag codes are passed to the start
     * helpers of those pickers.
     */
    private final int reqWorkTypeCode = 0x1000;
    private final int reqWorkNameCode = 0x1004;
    private final int reqCompanyCode = 0x1005;
    private final int reqDepCode = 0x1006;
    private final int reqContentCode = 0x1007;
    private final int reqAchievementCode = 0x1008;
    private final int reqBusinessCode = 0x306;
    private final int reqSkillTagCode = 0x307;


    @Override
    public void initVariables() {
        super.initVariables();

        biz = new BaseBizInteface.FeedbackBiz(context);

        // Messages MSG_WORK_CREATED, MSG_SAVE_DONE and MSG_DELETE_DONE all close the screen with
        // RESULT_OK. Message MSG_WORK_LOADED carries the loaded work in obj and fills the form.
        if(isHandlerReleased()){
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.FeedbackBiz.MSG_WORK_CREATED:
                        case BaseBizInteface.FeedbackBiz.MSG_SAVE_DONE:
                        case BaseBizInteface.FeedbackBiz.MSG_DELETE_DONE:
                            PuEditJianLiWorkExp_V2.this.setResult(RESULT_OK);
                            PuEditJianLiWorkExp_V2.this.finish();
                            break;
                        case BaseBizInteface.FeedbackBiz.MSG_WORK_LOADED:
                            work = (UserBean.Work) msg.obj;
                            showWork();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pu_edit_jianli_work_exp);

        int id = getIntent().getIntExtra("id", -1);
        isEdit = id != -1;
        // The title is set on the activity first and then read back into the layout's own title
        // view.
        setTitle(isEdit ? "编辑工作经历" : "添加工作经历");
        setViewText(findViewById(R.id.title), getTitle().toString());

        initViews();
        bindListeners();

        if(isEdit){
            // work stays null until MSG_WORK_LOADED arrives.
            biz.loadWorkExperience(id, handler);
        } else {
            // Only a new Work is created here. Delete is hidden because nothing has been saved
            // yet.
            work = new UserBean.Work();
            deleteView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        tvWorkType = (TextView) findViewById(R.id.tv_work_type);
        tvWorkName = (TextView) findViewById(R.id.tv_work_name);
        tvSkillTag = (TextView) findViewById(R.id.tv_skilltag);
        tvCompany = (TextView) findViewById(R.id.tv_company_name);
        tvIndustry = (TextView) findViewById(R.id.tv_company_industry);
        llSkillTag = (LinearLayout) findViewById(R.id.ll_skilltag);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDepartment = (TextView) findViewById(R.id.tv_department);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvAchievement = (TextView) findViewById(R.id.tv_achievement);
        switchHideInfo = (SwitchButton) findViewById(R.id.sw_is_hide_info_forcompany);
        switchHideInfo.setSwitch(true);
        deleteView = findViewById(R.id.tv_delete);
    }

    private void bindListeners() {
        tvWorkType.setOnClickListener(this);
        tvWorkName.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        llSkillTag.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvDepartment.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        tvAchievement.setOnClickListener(this);
        // The listener checks work for null because bindListeners runs before work is created or
        // loaded.
        switchHideInfo.setOnChangeListener((view, isChecked) -> {
            if(work != null){
                work.setHideInfoForCompany(isChecked ? 1 : 0);
            }
        });
        // The switch ends up off here, whatever initViews set. showWork later sets it from the
        // loaded record.
        switchHideInfo.setSwitch(false);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    private void showWork() {
        setViewText(tvWorkType, work.getWorkClassName());
        setViewText(tvWorkName, work.getWorkTitle());
        setViewText(tvCompany, work.getCompanyName());
        setViewText(tvIndustry, work.getCompanyBussName());
        // workTag is a comma-separated list, and the row shows only its count. For example,
        // "a,b,c" splits into 3 parts and shows 3 followed by the suffix.
        setViewText(tvSkillTag, isEmpty(work.getWorkTag()) ? "" : work.getWorkTag().split(",").length + "个标签");
        setViewText(tvTime, StringUtil.formatDateRange(work.getBegDate(), work.getEndDate()));
        setViewText(tvDepartment, work.getWorkDep());
        setViewText(tvContent, work.getContent());
        setViewText(tvAchievement, work.getWorkResult());
        // A stored flag of 1 turns the switch on, and any other value turns it off.
        switchHideInfo.setSwitch(work.isHideInfoForCompany() == 1);
    }

    private Intent buildEditIntent(String title, int tip_type, String content, int maxEms){
        return WriteForLimitActivity.createIntent(context, title, tip_type, nullToEmpty(content), maxEms);
    }

    @Override
    public void onClick(View v) {
        // While work is null, which is during the load in edit mode, every action except back is
        // ignored.
        if (work == null && v.getId() != R.id.back) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_work_type:
                openActivityForResult(JobTypeActivity.class, reqWorkTypeCode);
                break;
            case R.id.tv_work_name:
                startActivityForResult(buildEditIntent("职位名称", 0, tvWorkName.getText().toString().trim(), 12), reqWorkNameCode);
                break;
            case R.id.tv_company_name:
                startActivityForResult(buildEditIntent("公司名称", 0, tvCompany.getText().toString().trim(), 16), reqCompanyCode);
                break;
            case R.id.tv_company_industry:
                BusinessTypeActivity.start(this, work.getCompanyBuss(), reqBusinessCode);
                break;
            case R.id.ll_skilltag:
                SkillTagsActivity.start(this, work.getWorkTag(), reqSkillTagCode);
                break;
            case R.id.tv_time:
                getLoadingDialog().showDatePicker(true, true, "时间段", new DialogTwoTextConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String time1, String time2) {
                        // The year character is removed from each picked value. A pick of the form
                        // N and M is stored as N-01-01 and M-01-01, and the row shows N/01-M/01,
                        // so checkInput then sees a non-empty time.
                        tvTime.setText((time1 + "/01-" + time2 + "/01").replace("年", ""));
                        work.setBegDate((time1 + "-01-01").replace("年", ""));
                        work.setEndDate((time2 + "-01-01").replace("年", ""));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_department:
                startActivityForResult(buildEditIntent("所属部门", 0, tvDepartment.getText().toString().trim(), 10), reqDepCode);
                break;
            case R.id.tv_content:
                String content = "";
                // Existing content is edited as is. Otherwise, with a title and a work class above
                // 0, a text cached in PrefsHelper under the job-class key is offered with its
                // double quotes removed. If neither applies, the editor opens empty.
                if (isNotEmpty(work.getContent())) {
                    content = work.getContent();
                } else if(isNotEmpty(work.getWorkTitle()) && work.getWorkClass() > 0){
                    JobClassResult_V2 jobClassResult = new JobClassResult_V2(work.getWorkClass(), work.getWorkTitle());
                    // The key is built from the work class id and title, so the same pair always
                    // looks up the same cached text.
                    String localJobDes = jobClassResult.getXMLKey();
                    if (PrefsHelper.contains(localJobDes)) {
                        content = PrefsHelper.getString(localJobDes).replace("\"", "");
                    }
                }

                startActivityForResult(buildEditIntent("工作内容", 1, content, 300), reqContentCode);
                break;
            case R.id.tv_achievement:
                startActivityForResult(buildEditIntent("工作业绩", 1, tvAchievement.getText().toString().trim(), 300), reqAchievementCode);
                break;
            case R.id.tv_delete:
                getLoader().showConfirm("确定删除这条工作经历吗？", "确定", "取消", (dialog, selectText, button) -> {
                    if(button == 0){
                        biz.deleteWorkExperience(work.getId(), handler);
                    }
                });
                break;

            case R.id.tv_finish:
                if(!checkInput()){
                    // The whole work object is sent, not a parameter map, so every field set
                    // through the form goes to the server.
                    if(isEdit){
                        biz.updateWorkExperience(work, handler);
                    } else {
                        biz.createWorkExperience(work, handler);
                    }
                }
                break;
        }
    }

    /**
     * Returns true after a toast for the first empty row, checking in the order work type,
     * company, time. Only when all three have text does it return false and allow saving.
     */
    private boolean checkInput(){
        String s = tvWorkType.getText().toString().trim();
        if (isEmpty(s)) {
            ToastUtil.show(context, "职位类型项不能为空");
        } else if (isEmpty(tvCompany.getText().toString().trim())){
            ToastUtil.show(context, "公司名称项不能为空");
        } else if (isEmpty(tvTime.getText().toString().trim())) {
            ToastUtil.show(context, "时间段项不能为空");
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored when work is null, when the picker was cancelled, or when no data
        // came back.
        if (data != null && work != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case reqWorkTypeCode:
                    setViewText(tvWorkType, data.getStringExtra("result"));
                    // A picker reply without "result_id" stores -1 as the work class.
                    work.setWorkClass(data.getIntExtra("result_id", -1));

                    // Picking a job type also overwrites the title with the type name, so a title
                    // entered earlier is replaced.
                    setViewText(tvWorkName, tvWorkType.getText().toString());
                    work.setWorkTitle(tvWorkType.getText().toString());
                    break;
                case reqWorkNameCode:
                    setViewText(tvWorkName, data.getStringExtra("result"));
                    work.setWorkTitle(tvWorkName.getText().toString());
                    break;
                case reqCompanyCode:
                    setViewText(tvCompany, data.getStringExtra("result"));
                    work.setCompanyName(tvCompany.getText().toString());
                    break;
                case reqBusinessCode:
                    setViewText(tvIndustry, data.getStringExtra("result"));
                    // The industry id comes back under "id" and defaults to 0 when absent.
                    work.setCompanyBuss(data.getIntExtra("id", 0));
                    break;
                case reqSkillTagCode:
                    work.setWorkTag(data.getStringExtra("result"));
                    // The count comes from the returned list. For example, "x,y" shows 2.
                    setViewText(tvSkillTag, work.getWorkTag().split(",").length + "个标签");
                    break;
                case reqDepCode:
                    setViewText(tvDepartment, data.getStringExtra("result"));
                    work.setWorkDep(tvDepartment.getText().toString());
                    break;
                case reqContentCode:
                    setViewText(tvContent, data.getStringExtra("result"));
                    work.setContent(tvContent.getText().toString());
                    break;
                case reqAchievementCode:
                    setViewText(tvAchievement, data.getStringExtra("result"));
                    work.setWorkResult(tvAchievement.getText().toString());
                    break;
            }
        }
    }

}
