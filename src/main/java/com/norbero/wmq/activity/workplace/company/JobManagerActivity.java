/*
 * Shows the company's job postings in a list and manages which of them appear publicly. onResume
 * asks the presenter to load page 1, and the presenter calls back showMyJobs, which refills the
 * jobs list, recounts the displayed jobs and may show a one-time publish-success prompt. A display
 * toggle from the adapter passes through checkDisplayLimit, records its row in clickedPosition and
 * asks the presenter for the update; showMyJobStatus then adjusts the count and that row. The add
 * button checks a posting limit against the VIP state before it opens the editor.
 */
package com.norbero.wmq.activity.workplace.company;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.company.auth.UploadAuthImgActivity;
import com.norbero.wmq.activity.workplace.company.auth.UserPayStateActivity;
import com.norbero.wmq.adapter.job.MyJobListAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.bean_v2.result.MyJobPage_result;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.job.workplace.MyJobContract;
import com.norbero.wmq.presenter.workplace.MyJobListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：职位管理（企业）
 */

public class JobManagerActivity extends MvpActivity implements MyJobContract.MyJobView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.job_listview)
    ListView lvContent;
    @BindView(R.id.ll_position_add)
    TextView ll_position_add;

    private MyJobListAdapter adapter;
    /**
     * Refilled in place by showMyJobs and read by position for item clicks, status updates and the
     * share prompt.
     */
    private List<MyJobPage_result> jobs;
    
    /**
     * Row whose display change is awaiting the presenter's reply, or -1 when no change is pending.
     */
    private int clickedPosition = -1;
    /**
     * Number of jobs with display state 0 (shown); recounted on each load and moved by one after
     * each status change.
     */
    private int displayedCount = 0;

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.position_manage;
    }

    @Override
    public void initViews() {
        this.title.setText(getTitle().toString());
        jobs = new ArrayList<>();
        adapter = new MyJobListAdapter(this, jobs);
        // The update is sent only when checkDisplayLimit allows it. The position is saved first so
        // that showMyJobStatus can find the row.
        adapter.setOnDisplayStateChangeListener((type, status, position) -> {
            if (checkDisplayLimit(status)) {
                clickedPosition = position;
                ((MyJobContract.MyJobPresenter) presenter).updateMyJob(type, status);
            }
        });
        lvContent.setAdapter(adapter);
        // Opens the job's detail screen with its id; the position indexes jobs directly, so the
        // list and the adapter must stay in step.
        lvContent.setOnItemClickListener((parent, view, position, id) -> startActivityForResult(new Intent(context, MyZhiWeiInfoActivity.class).putExtra("job_id", jobs.get(position).getId()), 1001));
    }
    
    /**
     * Status 1 hides a job and any other value shows it. Hiding is refused when exactly one job is
     * shown, and showing is refused once ten are shown. For example, with 10 shown, making an 11th
     * visible gets the hint, while hiding one of the ten passes.
     */
    private boolean checkDisplayLimit(int targetStatus) {
        // 设为不可见
        if (targetStatus == 1) { 
            // 判断保留数量
            //保留一个展示的职位
            if (displayedCount == 1) {
                ToastUtil.show(context, "至少保留一个展示的职位");
                return false;
            }
        } else if (displayedCount >= 10) {
            getLoader().showHint("在APP首页默认展示限10个职位，请先关闭展示其他职位。");
            return false;
        }
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // Reloading on every resume also refreshes the list after returning from the editor or the
        // detail screen.
        super.onResume();
        ((MyJobContract.MyJobPresenter) presenter).loadMyJobs(1);
    }

    @OnClick({R.id.back, R.id.ll_position_add})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ll_position_add) {
            // A limit of -1 disables the check, and VIP state 4 skips it too. For example, a limit
            // of 3 with three loaded jobs and state 1 opens the limit dialog instead of the
            // editor.
            int allowJobNum = GetAppValueBean.getIntValue("allowJobNum");
            if (AppSession.vipState != 4 && allowJobNum != -1 && jobs.size() >= allowJobNum) {
                showJobLimitDialog();
            } else {
                 Intent intent = new Intent(context, JobCreateAndEditActivity.class);
                 intent.putExtra("last_title", getTitle().toString());
                 startActivityForResult(intent, 1001);
            }
        }
    }

    /**
     * 添加职位业务
     */
    private void showJobLimitDialog() {
        // Only states 0 to 3 show a dialog, so for any other state the add tap does nothing. Each
        // dialog acts only on button 1 and then finishes this screen.
        switch (AppSession.vipState) {
            case 0:
                //未认证
                getLoader().showConfirm("企业未认证无法发布职位，是否现在前往认证?", "我再看看", "前往认证", (dialog, s, witchButton) -> {
                    if (witchButton == 1) {
                        openActivity(UploadAuthImgActivity.class);
                        finish();
                    }
                });
                break;
            case 1:
                //已认证未付费
                getLoader().showConfirm("企业认证未付费", "我再看看", "前往付费", (dialog, s, witchButton) -> {
                    if (witchButton == 1) {
                        openActivity(UploadAuthImgActivity.class);
                        finish();
                    }
                });
                break;
            case 2:
                //审核中
                getLoader().showCancelConfirm("企业认证审核中", (dialog, s, witchButton) -> {
                    if (witchButton == 1) {
                        startActivity(new Intent(context, UserPayStateActivity.class).putExtra("payState", "1234"));
                        finish();
                    }
                });
                break;
            case 3:
                //认证失败
                getLoader().showCancelConfirm("企业认证未通过", (dialog, s, witchButton) -> {
                    if (witchButton == 1) {
                        openActivity(UploadAuthImgActivity.class);
                        finish();
                    }
                });
                break;
        }
    }
    
    private void showPublishSuccessDialog() {
        // The flag is cleared before the dialog shows, so the prompt appears once per publish even
        // though showMyJobs runs on every resume.
        if (AppSession.jobPublished) {
            AppSession.jobPublished = false;
            AppSession.companyJobsChanged = true;
            getLoader().showConfirm("招聘职位发布成功，分享职位获取更多支持。", "不了,先看看", "前往分享", (dialog, s, witchButton) -> {
                if (witchButton == 1) {
                    Intent intent = new Intent(context, MyZhiWeiInfoActivity.class);
                    // Index 0 exists because this runs only after showMyJobs has added a non-empty
                    // result.
                    intent.putExtra("job_id", jobs.get(0).getId());
                    intent.putExtra("is_show_shareBroad", true);
                    startActivityForResult(intent, 1001);
                    finish();
                }
            });
        }
    }

    public MyJobContract.MyJobPresenter buildPresenter(Context context) {
        return new MyJobListPresenter(context, this);
    }

    @Override
    public void showMyJobs(List<MyJobPage_result> results) {
        jobs.clear();
        if (results != null && !results.isEmpty()) {
            jobs.addAll(results);
            // 显示发布成功弹窗
            showPublishSuccessDialog();
        }
        adapter.notifyDataSetChanged();

        // The red-dot flag follows whether any job is loaded, so an empty result clears it.
        AppSession.hasRecruitRedDot = !jobs.isEmpty();
        
        // 计算展示的职位数量
        countDisplayed();
    }
    
    private void countDisplayed() {
        displayedCount = 0;
        for (MyJobPage_result job : jobs) {
            if (job.getDisplayState() == 0) {
                displayedCount++;
            }
        }
    }

    @Override
    public void showMyJobStatus(int status) {
        // 更新计数
        if (status == 1) {
            displayedCount--;
        } else {
            displayedCount++;
        }
        AppSession.companyJobsChanged = true;
        // With no pending row (-1), only the count and the adapter refresh happen.
        if (clickedPosition != -1) {
            MyJobPage_result job = jobs.get(clickedPosition);
            job.setDisplayState(status);
            String msg = status == 0 ? "已设置为可见状态" : "已设置为不可见状态";
            ToastUtil.show(context, job.getTitle() + msg);
            clickedPosition = -1;
        }
        adapter.notifyDataSetChanged();
    }
}
