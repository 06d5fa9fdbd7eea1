/*
 * Lists the user's learning-record entries in a RecyclerView and supports deleting several at once
 * in an edit mode. initVariables creates the list and adapter, initViews sets up the title bar and
 * the RecyclerView, and initData requests the entries for the current user id. The title's right
 * button toggles edit mode, clears every selection and shows or hides the bottom edit bar. Delete
 * sends the chosen ids as one comma-joined string. When the presenter reports completion through
 * onLoadComplete, the list is reloaded and edit mode is switched off.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.DensityUtil;
import com.tool.util.ToastUtil;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.mine.MyLearnPlanAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.base.adapter.decoration.SpacingItemDecoration;
import com.norbero.wmq.bean.mine.LearnPlanResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.fragment.TitleFragment;
import com.norbero.wmq.contacts.LearnPlanContract;
import com.norbero.wmq.contacts.impl.LearnPlanPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录
 */
public class MyLearnPlanActivity extends MvpActivity
        implements LearnPlanContract.LearnPlanView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter and refilled in place; each entry's choose flag holds its selection
     * in edit mode.
     */
    private List<LearnPlanResult> planList;
    private MyLearnPlanAdapter adapter;
    private TitleFragment titleFragment;

    /**
     * Bottom bar with select-all and delete, visible only while the adapter is in edit mode.
     */
    @BindView(R.id.ll_edit)
    View llEdit;
    @BindView(R.id.loadingView)
    LoadingView lvLoading;
    @BindView(R.id.ly_loadding)
    View lyLoadding;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mylearnplan;
    }

    @Override
    public void initVariables() {
        super.initVariables();

        planList = new ArrayList<>();
        adapter = new MyLearnPlanAdapter(context, planList);
        // In edit mode a tap toggles the row's selection and redraws only that row; otherwise it
        // opens the course by its course id.
        adapter.setItemClickListener((view, position) -> {
            if (adapter.isEditMode()) {
                planList.get(position).setChoose(!planList.get(position).isChoose());
                adapter.notifyItemChanged(position);
            } else {
                ActivityCourseInfo.startWithCourse(context, planList.get(position).getCourseId());
            }
        });
    }

    @Override
    public void initViews() {
        titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_bar);
        titleFragment.setTitle(getString(R.string.string_learning_record));
        titleFragment.setRightText(getString(R.string.string_edit));
        titleFragment.setRightClickListener(view -> {
            adapter.setEditMode(!adapter.isEditMode());
            titleFragment.setRightText(adapter.isEditMode() ? getString(R.string.string_finish) : getString(R.string.string_edit));
            // Both entering and leaving edit mode clear every selection, so no stale choice
            // carries over.
            setAllChosen(false);
            llEdit.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(context, 5.0F)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        adapter.notifyDataSetChanged();
        ((LearnPlanContract.LearnPlanPresenter) presenter).loadLearnPlanPage(AppSession.getUserInfo().getId());
    }

    public LearnPlanContract.LearnPlanPresenter newPresenter(Context context) {
        return new LearnPlanPresenterImpl(context, this);
    }

    @Override
    public void showLearnPlans(List<LearnPlanResult> list) {
        // A null or empty result leaves the previous rows and the loading overlay as they were.
        if (isNotEmpty(list)) {
            planList.clear();
            planList.addAll(list);
            adapter.notifyDataSetChanged();

            lyLoadding.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_selectAll, R.id.btn_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteSelected();
                break;
            case R.id.btn_edit:
                openActivity(MyLearnPlanearchActivity.class);
                break;
            case R.id.btn_selectAll:
                // Select-all only works in edit mode, and it toggles: if everything is already
                // selected, a press deselects all.
                if (adapter.isEditMode()) {
                    setAllChosen(!adapter.isAllSelected());
                }
                break;
        }
    }

    /**
     * Sets the adapter's all-selected flag and every item's flag together so the two stay in
     * agreement.
     */
    private void setAllChosen(boolean isChosen) {
        adapter.setAllSelected(isChosen);
        for (LearnPlanResult feedBack : planList) {
            feedBack.setChoose(isChosen);
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        if (adapter.isEditMode()) {
            //删除
            String ids = "";
            int selectCount = 0;
            for (LearnPlanResult feedBack : planList) {
                if (feedBack.isChoose()) {
                    selectCount++;
                    ids += feedBack.getId() + ",";
                }
            }
            if (selectCount > 0) {
                ((LearnPlanContract.LearnPlanPresenter) presenter).deleteLearnPlans(AppSession.getUserInfo().getId(), ids.substring(0, ids.lastIndexOf(",")));
            }
        }
    }

    @Override
    public void onLoadComplete() {
        ((LearnPlanContract.LearnPlanPresenter) presenter).loadLearnPlanPage(AppSession.getUserInfo().getId());

        // After a delete completes, edit mode is turned off and the edit bar is hidden while the
        // fresh list loads.
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        llEdit.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(context, msg);
    }

    @Override
    public void showLoading() {
        lvLoading.resetLoadingState();
    }

    @Override
    public void showEmptyState(boolean isEmpty, String msg) {
        lvLoading.showEmptyState(isEmpty, msg);
        // The loading overlay is hidden when the empty state is shown, and kept visible otherwise.
        lyLoadding.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoadFailed(View.OnClickListener listener) {
        lvLoading.showLoadFailed(listener);
    }

    @Override
    public void setLoadMoreEnabled(boolean isLoadEnabled) {
        titleFragment.setRightEnabled(!isLoadEnabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lvLoading.release();
    }
}
