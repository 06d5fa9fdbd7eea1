/*
 * Lets the user search their learning plans by keyword and open a matching course. A search starts
 * from the keyboard's editor action or the search button, and both go through the presenter built
 * in buildPresenter. Results come back through showLearnPlans, which refills the single list that
 * the adapter and the row click handler share. Because of this, the list is changed in place and
 * never swapped for a new one.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.DensityUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.mine.MyLearnPlanAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.base.adapter.decoration.SpacingItemDecoration;
import com.norbero.wmq.bean.mine.LearnPlanResult;
import com.norbero.wmq.contacts.LearnPlanContract;
import com.norbero.wmq.contacts.impl.LearnPlanPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MyLearnPlanearchActivity extends MvpActivity implements LearnPlanContract.LearnPlanView {
    @BindView(R.id.cs_search)
    EditText cs_search;
    @BindView(R.id.cs_listview)
    RecyclerView listview;
    @BindView(R.id.cs_nodata)
    RelativeLayout nodata;
    @BindView(R.id.empty_text)
    TextView empty_text;

    /**
     * Created once in initViews and shared with the adapter. A tapped position is an index into
     * this list.
     */
    private List<LearnPlanResult> learnPlans;
    private MyLearnPlanAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_learn_planearch;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        empty_text.setText("暂无相关数据");
        learnPlans = new ArrayList<>();
        adapter = new MyLearnPlanAdapter(context, learnPlans);
        // The position is an index into learnPlans, the same list the adapter draws from, so the
        // tapped row and its courseId match.
        adapter.setItemClickListener((v, position) -> {
            Intent intent = new Intent(context, ActivityCourseInfo.class);
            intent.putExtra("courseId", learnPlans.get(position).getCourseId());
            startActivity(intent);
        });
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(context, 5.0F)));

        listview.setAdapter(adapter);
        // The action id is not checked, so any editor action starts a search. Returning false on
        // an empty keyword leaves the event to the default handling; returning true consumes it
        // once the search has started.
        cs_search.setOnEditorActionListener((view, i, keyEvent) -> {
            String keyWord = view.getText().toString();
            if (keyWord.isEmpty()) {
                showToast("请输入关键字");
                return false;
            }
            ((LearnPlanContract.LearnPlanPresenter) presenter).searchLearnPlans(keyWord);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        });
    }

    @OnClick({R.id.btn_search, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Unlike the keyboard path, the button path does not hide the soft keyboard.
            case R.id.btn_search:
                String keyWord = cs_search.getText().toString();
                if (keyWord.isEmpty()) {
                    showToast("请输入关键字");
                    return;
                }
                ((LearnPlanContract.LearnPlanPresenter) presenter).searchLearnPlans(keyWord);
                break;
        }
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    /**
     * Typed as LearnPlanPresenter so callers get the contract type; createPresenter passes it on
     * as a BasePresenter.
     */
    public LearnPlanContract.LearnPlanPresenter buildPresenter(Context context) {
        return new LearnPlanPresenterImpl(context, this);
    }


    /**
     * Left empty, so the loading, empty and failure states show nothing. The visible state changes
     * only in showLearnPlans.
     */
    @Override
    public void showEmptyState(boolean showState, String msg) {

    }

    @Override
    public void showLoadFailed(View.OnClickListener onClickListener) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLearnPlans(List<LearnPlanResult> learnPlans) {
        // With no results, the earlier rows stay in learnPlans and are only hidden behind the
        // no-data view.
        if (isEmpty(learnPlans)) {
            nodata.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            empty_text.setText("您还没有学习过课程");
        } else {
            // Cleared and refilled rather than reassigned, because the adapter and the click
            // listener hold this list. A new list would leave them on the old rows.
            this.learnPlans.clear();
            this.learnPlans.addAll(learnPlans);
            adapter.notifyDataSetChanged();
            listview.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }
    }
}
