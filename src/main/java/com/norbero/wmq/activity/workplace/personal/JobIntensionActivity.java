/*
 * Lets the user manage a list of job-intention entries and a job-seeking status. loadJobIntensions
 * asks the presenter for both the entries and the current status, and the answers come back
 * through the view callbacks. Tapping an entry opens JobIntentionEditActivity. The add button
 * opens JobIntentionCreateActivity while fewer than five entries exist. onActivityResult applies
 * what those screens return to the shared jobs list, using selectedPosition. The status row opens
 * a wheel dialog whose choice is shown and sent to the presenter.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.ManagerAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.listener.DialogTextListener;
import com.norbero.wmq.job.contract.JobBeanContract;
import com.norbero.wmq.job.presenter.WorkStatePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//个人中心—求职意向
public class JobIntensionActivity extends MvpActivity implements JobBeanContract.JobBeanView {

    @BindView(R.id.position_state)
    TextView tvPositionState;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvNoData)
    View emptyView;

    @BindView(R.id.title)
    TextView title;

    /**
     * Request codes that let onActivityResult tell the create screen's answer apart from the edit
     * screen's.
     */
    private final int addRequestCode = 4130;
    private final int editRequestCode = 4132;

    private List<JobBean> jobs;
    private ManagerAdapter adapter;

    /**
     * Index of the last tapped entry, or -1 before any tap; onActivityResult uses it to replace or
     * remove that entry.
     */
    private int selectedPosition = -1;

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_intension;
    }

    public JobBeanContract.JobBeanPresenter buildPresenter(Context context) {
        return new WorkStatePresenter(context, this);
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_jobintension_manager);
        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setEmptyView(emptyView);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the entries and the status; the spinner is stopped
                // later, in onDataLoaded or onRetry.
                loadJobIntensions();
            }


            // The entries are not paged, so load-more does nothing.
            @Override
            public void onLoadMore() {

            }
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Records the row so the edit result can be applied to it; the edit screen gets the
            // entry as "data" and the current entry count as "count".
            selectedPosition = position;
            startActivityForResult(new Intent(context, JobIntentionEditActivity.class).putExtra("data", jobs.get(position)).putExtra("count",jobs.size()), editRequestCode);
        });
        // jobs and adapter are rebuilt on every initViews call, so any earlier list is dropped.
        jobs = new ArrayList<>();
        adapter = new ManagerAdapter(context, jobs);
        listview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadJobIntensions();
    }

    /**
     * Sends two independent requests, the entry list with argument 1 and the work state; neither
     * call stops the spinner.
     */
    private void loadJobIntensions() {
        ((JobBeanContract.JobBeanPresenter) presenter).loadJobFilter(1);
        ((JobBeanContract.JobBeanPresenter) presenter).loadWorkState();
    }

    @OnClick({R.id.back, R.id.nan_add, R.id.position_state})
    public void onClick(View v) {
        // Every click goes through ViewUtils.disableTemporarily before the switch runs.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.position_state:
                // The wheel choices come from the WorkStatus array, the same array that
                // showJobStatus indexes.
                List<String> workList = Arrays.asList(getResources().getStringArray(R.array.WorkStatus));
                getLoadingDialog().showSingleWheelDialog(getString(R.string.string_status_of_job_seeking), workList, new DialogTextListener() {

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    // value is read as label:code. For a value "A:2" the row shows "A" and
                    // updateWorkState gets 2. A value without a colon makes index 1 throw, and a
                    // non-numeric code makes Integer.valueOf throw.
                    @Override
                    public void onConfirm(Dialog dialog, String value) {
                        //保存修改的状态
                        tvPositionState.setText(value.split(":")[0]);
                        ((JobBeanContract.JobBeanPresenter) presenter).updateWorkState(Integer.valueOf(value.split(":")[1]));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.nan_add:
                // At five or more entries the create screen is not opened, and return leaves
                // onClick before the break.
                if (jobs.size() >= 5) {
                    ToastUtil.show(context, "最多可增加5个求职意向");
                    return;
                }
                startActivityForResult(new Intent(context, JobIntentionCreateActivity.class), addRequestCode);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the edit screen answers with result code 4098, its "result" extra replaces the
        // tapped row, so data must be non-null then. setResult(RESULT_OK) tells this screen's
        // caller that something changed.
        if (requestCode == editRequestCode && resultCode == 4098) {
            setResult(RESULT_OK);
            if (selectedPosition != -1) {
                jobs.set(selectedPosition, (JobBean) data.getSerializableExtra("result"));
                adapter.notifyDataSetChanged();
            }
        }
        // RESULT_OK from the create screen closes this screen as well. RESULT_OK from the edit
        // screen removes the tapped row instead: with rows 0 to 3 and row 2 tapped, rows 0, 1 and
        // 3 remain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case addRequestCode:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case editRequestCode:
                    setResult(RESULT_OK);
                    if (selectedPosition != -1) {
                        jobs.remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            // The superclass is called only when resultCode is RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDataLoaded(List<JobBean> model) {
        // Stops the spinner, then replaces the whole list. A null or empty model leaves the list
        // empty.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        jobs.clear();
        if (model != null && !model.isEmpty()) {
            jobs.addAll(model);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing, so the current list and spinner stay as they are.
     */
    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onRetry() {
        // Runs the base retry handling first, then stops any spinner a failed refresh left
        // running.
        super.onRetry();
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void showJobStatus(String status) {
        // status is an index into WorkStatus, so "1" shows the second entry. An index outside the
        // array leaves the current text, and a non-numeric status makes parseInt throw
        // NumberFormatException.
        String[] workStatus = getResources().getStringArray(R.array.WorkStatus);
        int pos = Integer.parseInt(status);
        if (pos >= 0 && pos < workStatus.length) {
            tvPositionState.setText(workStatus[pos]);
        }
    }
}
