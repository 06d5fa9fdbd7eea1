/*
 * Lists the users recorded against one course, page by page, with the total count shown above the
 * list. The course id comes from the "courseId" extra set by start. A zero id shows a toast and
 * closes the screen after one second. Refresh and load-more ask the presenter for a page.
 * showCommentUsers fills the shared list on success, and onRetry rolls the page number back on
 * failure.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.grow_up.online_school.AdapterCourseCollect;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCommentCourseUser;
import com.norbero.wmq.contract.course.CourseCommentContract;
import com.norbero.wmq.presenter.course.CourseCommentUserPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActivityCourseCollect extends MvpActivity implements CourseCommentContract.CourseCommentView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;

    @BindView(R.id.tvNoData)
    View emptyView;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;

    private AdapterCourseCollect adapter;
    private List<GetCommentCourseUser> collectList;
    /**
     * Page number of the latest request, starting at 1. Load-more increments it before asking.
     */
    private int pageIndex = 1;
    private static final String COURSE_ID_EXTRA = "courseId";
    private int courseId = 0;


    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_course_collect;
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_collect_manage);
        tvCollectNum.setText(getString(R.string.string_article_collect_num, 0));
        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setEmptyView(emptyView);
        // Pull-to-refresh reloads from page 1 without the loading flag, and load-more requests the
        // next page.
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                listview.hideFooter();
                loadCourses(false);
            }

            @Override
            public void onLoadMore() {
                ((CourseCommentContract.CourseCommentPresenter) presenter).loadCourseComments(courseId, ++pageIndex);
            }
        });
        // Builds the adapter once over collectList, creating the list if needed. Later pages
        // change this list and then notify the adapter.
        if (adapter == null) {
            if (collectList == null) {
                collectList = new ArrayList<>();
            }
            adapter = new AdapterCourseCollect(context, collectList);
            listview.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        this.courseId = getIntent().getIntExtra(COURSE_ID_EXTRA, 0);
        if (courseId != 0) {
            loadCourses(true);
        } else {
            ToastUtil.showToast(context, "课程ID有误");
            srl.postDelayed(this::finish, 1000);
        }
    }

    /**
     * Resets to page 1, so showCommentUsers clears the list before adding the reply.
     */
    private void loadCourses(boolean showLoadingBar) {
        srl.setRefreshing(showLoadingBar);
        pageIndex = 1;
        ((CourseCommentContract.CourseCommentPresenter) presenter).loadCourseComments(courseId, pageIndex);

    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public CourseCommentContract.CourseCommentPresenter buildPresenter(Context context) {
        return new CourseCommentUserPresenter(context, this);
    }

    /**
     * On a failed request the page number steps back. A failure while loading page 3 leaves
     * pageIndex at 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showCommentUsers(List<GetCommentCourseUser> getCommentCourseUserList, int total) {
        tvCollectNum.setText(getString(R.string.string_article_collect_num,total));
        if(srl.isRefreshing()){
            srl.setRefreshing(false);
        }
        if(pageIndex == 1){
            collectList.clear();
        }
        if(getCommentCourseUserList == null || getCommentCourseUserList.isEmpty()){
            listview.updateFooterText("没有更多数据了",false);
        }else{
            collectList.addAll(getCommentCourseUserList);
            listview.finishLoad(pageIndex == 1,getCommentCourseUserList.size());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Launches the screen with the course id, which initData reads back under the same key.
     */
    public static void start(Context context, int courseId) {
        context.startActivity(new Intent(context, ActivityCourseCollect.class)
                .putExtra(COURSE_ID_EXTRA, courseId)
        );
    }
}
