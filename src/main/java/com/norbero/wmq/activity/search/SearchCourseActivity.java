/*
 * Runs a single-request course search. The editor's action key checks the keyword, empties the
 * list, shows the loading view, hides the keyboard and asks the presenter, and showCourses
 * replaces the whole list with the reply. initData creates the list and adapter before asking for
 * the hot-search text, which only prefills the edit box. There is no paging, history or tag panel
 * here.
 */
package com.norbero.wmq.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.adapter.SearchCourseAdapter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.bean.search.response.SearchCourseBean;
import com.norbero.wmq.presenter.search.SearchCourseContract;
import com.norbero.wmq.search.SearchCoursePresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseActivity extends MvpActivity<SearchCourseContract.CoursePresenter> implements View.OnClickListener,
        SearchCourseContract.CourseView {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.lvContent)
    ListView lvContent;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    private List<SearchCourseBean> courses;
    private SearchCourseAdapter courseAdapter;

    @Override
    public SearchCourseContract.CoursePresenter createPresenter(Context context) {
        return new SearchCoursePresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    public void initViews() {
        etSearch.setHint(R.string.string_search_course);
        // Empty input returns false, so the action is left unhandled and no request is made;
        // otherwise the current text becomes the keyword.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (isEmpty(v.getText().toString())) {
                ToastUtil.show(context, getString(R.string.string_key_not_null));
                return false;
            } else {
                search(v.getText().toString());
                return true;
            }
        });

        lvContent.setBackgroundColor(Color.WHITE);
        lvContent.setOnItemClickListener((parent, view, position, id) -> {
            // lvContent is a plain ListView with no footer, so each position maps directly into
            // courses.
            SearchCourseBean course = courses.get(position);
            int courseId = course.getId();
            ActivityCourseInfo.startWithCourse(context, courseId);
        });
    }

    @Override
    public void initData() {
        // courses is the same instance the adapter shows, so later clear and addAll calls appear
        // after notifyDataSetChanged.
        courses = new ArrayList<>();
        courseAdapter = new SearchCourseAdapter(context, courses);
        lvContent.setAdapter(courseAdapter);

        presenter.loadHotSearch();
    }

    @OnClick(R.id.tvCancel)
    @Override
    public void onClick(View v) {
        // Only tvCancel is bound to this handler, so any other id does nothing.
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    private void search(String keyword) {
        courses.clear();
        courseAdapter.notifyDataSetChanged();

        lvLoading.setLoadingVisible(true);

        // Hides the soft keyboard before the request so the results are not covered.
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        presenter.searchCourses(keyword);
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    public void showCourses(List<SearchCourseBean> list) {
        // Each reply replaces the previous results; a null or empty reply leaves the list empty,
        // and toggleEmptyState then gets the empty-list check.
        courses.clear();

        if (list != null && !list.isEmpty()) {
            courses.addAll(list);
        }

        courseAdapter.notifyDataSetChanged();

        lvLoading.toggleEmptyState(isNotEmpty(courses));
    }

    @Override
    public void showHotSearch(HotSearchBean hotSearch) {
        String search = hotSearch.getHotSearch();
        if (isNotEmpty((Object) search)) {
            etSearch.setText(search);
        }
    }
}
