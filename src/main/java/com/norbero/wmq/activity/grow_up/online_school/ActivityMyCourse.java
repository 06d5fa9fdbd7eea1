/*
 * Shows the signed-in lecturer's profile header above a paged, searchable list of that lecturer's
 * courses. initViews inflates the header and the empty-state view and attaches the adapter to the
 * shared `courses` list. initData asks the presenter for the lecturer and for page 1. The
 * presenter answers through showLecturerInfo, showLecturerCourses and onRetry. `pageIndex` and
 * `keyword` are set before every loadLecturerCourses call, and showLecturerCourses reads them back
 * to decide whether to replace or append rows and whether to show the search row.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.grow_up.online_school.AdapterMyCourse;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.online_school.response.GetLecturerInfo;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.course.LecturerContract;
import com.norbero.wmq.presenter.course.CourseAuthPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyCourse extends MvpActivity implements LecturerContract.LecturerView {
    /**
     * Request code for the edit-profile screen; onActivityResult matches it and reloads the header
     * only after a successful edit.
     */
    private final int editInfoRequestCode = 0x102;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;

    /**
     * Backing list the adapter was built with; it is cleared and refilled in place, so it must not
     * be reassigned once the adapter exists.
     */
    private List<GetMyCoursePage> courses;
    private AdapterMyCourse adapter;

    /**
     * One-based page of the latest course request. onLoadMore pre-increments it, onRetry steps it
     * back, and every fresh search or refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Search text of the latest request; empty means unfiltered. showLecturerCourses only adjusts
     * the search row while it is empty.
     */
    private String keyword = "";

    private View headerView;
    /**
     * Extra header row used as the empty state; it is added only when page 1 comes back empty.
     */
    private View noDataView;
    private ImageView avatarView;
    private TextView nameView;

    private TextView courseLabelView;
    private TextView fansLabelView;

    private TextView courseNumView;
    private TextView fansNumView;
    private TextView contentView;
    private EditText searchEdit;

    /**
     * Container of the search row, kept hidden until an unfiltered load returns at least one
     * course.
     */
    private View searchLayout;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Every presenter cast in this class relies on this returning a LecturerPresenter.
     */
    public LecturerContract.LecturerPresenter newPresenter(Context context) {
        return new CourseAuthPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_my_course);

        headerView = View.inflate(context, R.layout.include_header_author_info, null);
        noDataView = View.inflate(context, R.layout.include_no_data, null);

        avatarView = (ImageView) headerView.findViewById(R.id.civFace);
        nameView = (TextView) headerView.findViewById(R.id.tvName);

        courseLabelView = (TextView) headerView.findViewById(R.id.tvArticleCourse);
        fansLabelView = (TextView) headerView.findViewById(R.id.tvFansStudent);

        courseNumView = (TextView) headerView.findViewById(R.id.tvArticleCourseNum);
        fansNumView = (TextView) headerView.findViewById(R.id.tvFansStudentNum);

        contentView = (TextView) headerView.findViewById(R.id.tvContent);
        searchEdit = (EditText) headerView.findViewById(R.id.etSearch);
        searchLayout = headerView.findViewById(R.id.flSearch);

        // Hidden at start; showLecturerCourses reveals it once there are courses to search.
        searchLayout.setVisibility(View.GONE);

        listview.setSrl(srl);


        listview.setBackgroundColor(Color.WHITE);
        // Because the header takes list position 0, item positions are offset by one in the click
        // handler below.
        listview.addHeaderView(headerView);
        listview.setVerticalScrollBarEnabled(false);

        // Reuses the existing adapter and list if initViews runs again, so the list the adapter
        // holds is never swapped out.
        if (adapter == null) {
            if (courses == null) {
                courses = new ArrayList<>();
            }
            adapter = new AdapterMyCourse(context, courses);
            listview.setAdapter(adapter);
        }

        bindListeners();
    }

    private void bindListeners() {
        // Tapping the search entry reveals the input and opens the soft keyboard on it.
        headerView.findViewById(R.id.llSearch).setOnClickListener(v -> {
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.requestFocus();
            inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        });

        // Before leaving for the edit screen, an empty search box is collapsed. The current author
        // travels as the "data" extra, and the result comes back to onActivityResult.
        headerView.findViewById(R.id.rlEditInfo).setOnClickListener(v -> {
            searchEdit.clearFocus();
            if (searchEdit.getText().toString().isEmpty()) {
                searchEdit.setVisibility(View.GONE);
            }
            Intent intent = new Intent(context, ActivityEditLecturerInfo.class);
            intent.putExtra("data", AppSession.currentAuthor);
            startActivityForResult(intent, editInfoRequestCode);
        });

        // Editor action (the keyboard's action key) restarts the search at page 1 with the current
        // text; returning true consumes the action.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = nullToEmpty(searchEdit.getText().toString());
            pageIndex = 1;
            this.keyword = keyword;
            ((LecturerContract.LecturerPresenter) presenter).loadLecturerCourses(pageIndex, this.keyword);
            return true;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every text change reloads page 1 with the untrimmed text, so results follow the
            // user's typing.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                pageIndex = 1;
                ActivityMyCourse.this.keyword = keyword;
                ((LecturerContract.LecturerPresenter) presenter).loadLecturerCourses(pageIndex, ActivityMyCourse.this.keyword);
            }
        });

        listview.setPullListener(new AutoLoadListView.RefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh drops the search. Clearing the text also fires afterTextChanged,
                // which issues its own page-1 request before reloadCourses does.
                listview.hideFooter();
                searchEdit.setText("");
                searchEdit.setVisibility(View.GONE);
                reloadCourses(false);
            }

            @Override
            public void onLoadMore() {
                // Re-reads the trimmed search text, then requests the next page; for example,
                // after pages 1 and 2 have loaded, pageIndex becomes 3 before the call.
                keyword = nullToEmpty(searchEdit.getText().toString().trim());
                ((LecturerContract.LecturerPresenter) presenter).loadLecturerCourses(++pageIndex, keyword);
            }
        });

        listview.setOnItemClickListener((parent, view, position, id) -> {
            searchEdit.clearFocus();
            if (searchEdit.getText().toString().isEmpty()) {
                searchEdit.setVisibility(View.GONE);
            }

            // position 0 is the header view
            if (position > courses.size() || position <= 0) {
                return;
            }

            // Row position 1 maps to courses[0]. With no courses, the empty-state header sits at
            // position 1, and 1 > 0 rejects it.
            int courseId = courses.get(position - 1).getId();
            ActivityCourseManage.start(context, courseId);
        });
    }

    @Override
    public void initData() {
        ((LecturerContract.LecturerPresenter) presenter).loadLecturer();

        // true makes the spinner show for the first load, which no user pull started.
        reloadCourses(true);
    }

    private void renderLecturerInfo(GetLecturerInfo lecturerInfo) {
        // A null face URL becomes an empty string, and the nofile drawable is passed as the
        // placeholder.
        ImageUtil.loadImage(context, nullToEmpty(lecturerInfo.getFace()), avatarView, R.drawable.nofile);
        setViewText(nameView, lecturerInfo.getName());

        courseLabelView.setText(R.string.string_course_colon);
        fansLabelView.setText(R.string.string_student_colon);

        // Counts are turned into text by concatenating them with an empty string.
        setViewText(courseNumView, "" + lecturerInfo.getForumNumber());
        setViewText(fansNumView, "" + lecturerInfo.getFansNumber());

        setViewText(contentView, lecturerInfo.getDescs());
    }

    /**
     * Resets to page 1 with the trimmed search text; fromInit only controls whether the spinner is
     * switched on or off.
     */
    private void reloadCourses(boolean fromInit) {
        srl.setRefreshing(fromInit);

        pageIndex = 1;
        keyword = nullToEmpty(searchEdit.getText().toString().trim());
        ((LecturerContract.LecturerPresenter) presenter).loadLecturerCourses(pageIndex, keyword);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showLecturerInfo(GetLecturerInfo lecturerInfo) {
        // A null response leaves the header as it was.
        if (lecturerInfo != null) {
            renderLecturerInfo(lecturerInfo);
        }
    }

    @Override
    public void onRetry() {
        // After a failed load-more, the page is stepped back so the next attempt asks for the same
        // page again. For example, a failed page 3 returns pageIndex to 2, and the next onLoadMore
        // asks for 3 again; page 1 is never decremented.
        srl.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showLecturerCourses(List<GetMyCoursePage> coursePages) {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        // The empty-state header is removed first so it can never be added twice; it is re-added
        // below only for an empty page 1.
        listview.removeHeaderView(noDataView);

        boolean listEmpty = coursePages == null || coursePages.isEmpty();
        if (listEmpty) {
            listview.updateFooterText("没有更多数据了", false);
            // An empty first page, such as a search with no matches, clears the old rows. An empty
            // later page keeps what is already listed.
            if (pageIndex == 1) {
                courses.clear();
                listview.addHeaderView(noDataView);
            }
        } else {
            List<GetMyCoursePage> articles = coursePages;
            // Page 1 replaces the list; later pages are appended.
            if (pageIndex == 1) {
                courses.clear();
            }
            courses.addAll(articles);
            listview.finishLoad(pageIndex == 1, articles.size());
        }

        adapter.notifyDataSetChanged();

        // The search row is only shown or hidden for unfiltered results, so a search that matches
        // nothing does not hide the box the user is typing in.
        if (isEmpty(keyword)) {
            searchLayout.setVisibility(courses.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case editInfoRequestCode:
                    ((LecturerContract.LecturerPresenter) presenter).loadLecturer();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
