/*
 * Shows the online-school screen: a banner, two grids of hot courses and hot lecturers, and a
 * paged grid of courses for the selected tab. refreshData asks the presenter to reload. In return,
 * showBanners and showHotAndTeach fill the top sections, and showHotAndTeach then requests page 1
 * of the course list. Scrolling to the bottom asks for the next page. showCourseList or onRetry
 * then clears the shared loadingMore flag, and onRetry rolls page back. The lecturer entry first
 * saves course-auth info, then fetches the author and opens the lecturer flow with request code 1,
 * which onActivityResult handles.
 */
package com.norbero.wmq.fragment.grow_up.online_school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tool.net.callback.ViewCallback;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.LoadingView;
import com.tool.view.banner.FlyBanner;
import com.norbero.wmq.R;
import com.norbero.wmq.contract.course.HotCourseContract;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityLecturerCourse;
import com.norbero.wmq.activity.grow_up.online_school.ActivityLecturerTeamActivity;
import com.norbero.wmq.activity.grow_up.online_school.ActivityMyCourse;
import com.norbero.wmq.activity.grow_up.online_school.MyLearnPlanActivity;
import com.norbero.wmq.activity.mine.TTZActivity;
import com.norbero.wmq.activity.search.SearchCourseActivity;
import com.norbero.wmq.adapter.grow_up.online_school.LecturerCourseAdapter;
import com.norbero.wmq.adapter.grow_up.online_school.HotCourseGridAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.ListCourseBean;
import com.norbero.wmq.bean.grow_up.online_school.ListHotCourseAndTeachResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.course.HotCoursePresenterImpl;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class OnlineSchoolFragment extends MvpFragment implements HotCourseContract.HotCourseView {

    /**
     * Value 1 is the tab that selectTab highlights via tvChargeCourse, and it is also sent as the
     * type to loadCourses.
     */
    private static final int DEFAULT_TYPE = 1; // 默认类型：收费

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.le_team_banner)
    FlyBanner flyBanner;
    @BindView(R.id.gvHotCourse)
    GridView gvHotCourse;
    @BindView(R.id.gvHotLecturer)
    GridView gvHotLecturer;
    @BindView(R.id.le_team_listview)
    GridView le_team_gridview;
    @BindView(R.id.tvToLecturer)
    TextView tvToLecturer;
    @BindView(R.id.tvChargeCourse)
    TextView tvChargeCourse;
    @BindView(R.id.tvJfCourse)
    TextView tvJfCourse;
    @BindView(R.id.loadingView)
    LoadingView lvLoading;

    /**
     * Found through the host activity's view tree rather than bound by the binder, so the activity
     * layout must contain R.id.srl once views exist.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    private View headerView;
    private View footerView;
    private GifImageView gifView;

    /**
     * Set when a next-page request is scheduled and cleared by showCourseList or onRetry, so a
     * scroll cannot queue a second page before the first answers.
     */
    private boolean loadingMore = false;
    /**
     * Copied from the latest showCourseList call; once false, bottom-of-scroll paging stops until
     * a new response sets it again.
     */
    private boolean hasMore = true;

    /**
     * The last course page requested; showHotAndTeach resets it to 1 and the scroll listener
     * increments it.
     */
    private int page = 1;

    /**
     * Remembered so paging requests keep using the tab chosen by the user.
     */
    private int tabType = DEFAULT_TYPE;

    private LecturerCourseAdapter hotCourseAdapter;
    private HotCourseGridAdapter hotLecturerAdapter;
    /**
     * Fully qualified because the simple name LecturerCourseAdapter is already imported from the
     * online_school package for the hot-course grid.
     */
    private com.norbero.wmq.adapter.LecturerCourseAdapter teamCourseAdapter;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.artcle_online_school;
    }

    @Override
    public void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) ButterKnife.findById(getActivity(), R.id.srl);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // A pull gesture already shows the spinner itself, so false is passed to avoid forcing it.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData(false));
        // Grids inside a NestedScrollView are made non-focusable so they do not take focus and
        // jump the scroll position when their data loads.
        gvHotLecturer.setFocusable(false);
        gvHotCourse.setFocusable(false);
        le_team_gridview.setFocusable(false);
        setListeners();
    }

    @Override
    public void initData() {
        selectTab(DEFAULT_TYPE);
        // When the presenter reports more data, the first load is posted 500 ms later on the
        // banner view; otherwise it starts at once.
        if (((HotCourseContract.HotCoursePresenter) presenter).hasMore()) {
            flyBanner.postDelayed(() -> refreshData(false), 500);
        } else {
            refreshData(false);
        }
    }

    /**
     * Both tab labels are reset to grey first, so only the chosen one is highlighted; a value
     * other than 1 or 2 leaves both grey.
     */
    private void selectTab(int tab) {
        this.tabType = tab;
        tvChargeCourse.setTextColor(getResources().getColor(R.color.color_666666));
        tvJfCourse.setTextColor(getResources().getColor(R.color.color_666666));
        switch (tab) {
            case 1:
                tvChargeCourse.setTextColor(getResources().getColor(R.color.wmq));
                break;
            case 2:
                tvJfCourse.setTextColor(getResources().getColor(R.color.wmq));
                break;
        }
    }

    private void setListeners() {
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldx, int oldy) {
                // Fires when the visible bottom reaches the content end, e.g. height 800 + y 1200
                // >= range 2000.
                if (v.getHeight() + y >= v.computeVerticalScrollRange() && !loadingMore && hasMore) {
                    loadingMore = true;
                    swipeRefreshLayout.setRefreshing(true);
                    // ++page runs when the posted task executes, 500 ms later, so page already
                    // holds the new number when onRetry may need to roll it back.
                    swipeRefreshLayout.postDelayed(() -> ((HotCourseContract.HotCoursePresenter) presenter)
                            .loadCourses(tabType, ++page), 500);
                }
            }
        });
        gvHotCourse.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
            Intent intent = new Intent(context, ActivityCourseInfo.class);
            intent.putExtra("courseId", hotCourseAdapter.getBean(position).getId());
            startActivity(intent);
        });

        gvHotLecturer.setOnItemClickListener((view, view1, i, l) -> {
            // Tapping your own lecturer card opens your own course screen instead of the public
            // lecturer page.
            if (hotLecturerAdapter.getBean(i).getUserId() == AppSession.getUserInfo().getId()) {
                openActivity(ActivityMyCourse.class);
            } else {
                Intent intent = new Intent(context, ActivityLecturerCourse.class); //爆款讲师--热门讲师课程
                intent.putExtra("authId", hotLecturerAdapter.getBean(i).getUserId());
                startActivity(intent);
            }
        });

        le_team_gridview.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, ActivityCourseInfo.class);
            intent.putExtra("courseId", teamCourseAdapter.getCourse(position).getId());
            startActivity(intent);
        });
    }

    /**
     * Only the banner/top-section load starts here; the course list follows from showHotAndTeach.
     */
    public void refreshData(boolean showRefresh) {
        swipeRefreshLayout.setRefreshing(showRefresh);
        ((HotCourseContract.HotCoursePresenter) presenter).loadBannersForCourses();
    }

    public void onDataEmpty() {
    }

    /**
     * Two requests are chained: the save must succeed (code 0) before the author is fetched, and
     * the loading dialog must stay up across both.
     */
    private void checkLecturerAuth() {
        getLoadingDialog().showLoading(context, "正在读取信息...");
        // A one-element array so the anonymous callbacks can write the flag, since captured locals
        // must be effectively final.
        final boolean[] fetching = new boolean[1];
        AuthApi.saveCourseAuthInfo(new ViewCallback<BaseResult>() {
            @Override
            public void onCompleted() {
                // Once the nested fetch has started, dismissing is left to its own onCompleted so
                // the dialog is not closed while it runs.
                if (!fetching[0]) {
                    getLoadingDialog().dismissLoading();
                }
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.getCode() == 0) {
                    fetching[0] = true;
                    AuthApi.getAuthInfo(new ViewCallback<BaseResult<Author>>() {
                        @Override
                        public void onSuccess(BaseResult<Author> result) {
                            if (result.getCode() == 0) {
                                // The fetched author is kept in AppSession before the lecturer
                                // flow opens, and onActivityResult reads it back there.
                                AppSession.currentAuthor = result.getData();
                                Author.lecturer(OnlineSchoolFragment.this, 1);
                            } else {
                                ToastUtil.show(context, result.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            getLoadingDialog().dismissLoading();
                        }
                    });
                } else {
                    // A failed save still opens the lecturer flow, but without refreshing the
                    // session author.
                    getLoadingDialog().dismissLoading();
                    Author.lecturer(OnlineSchoolFragment.this, 1);
                }
            }
        });
    }

    @OnClick({R.id.tvToLecturer, R.id.tvChargeCourse, R.id.tvJfCourse,
            R.id.llSearch, R.id.ibStudyRecord, R.id.tvMoreLecturer, R.id.tvGainEveryDay})
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.tvToLecturer:
                checkLecturerAuth();
                break;
            case R.id.tvChargeCourse:
                // Switching tab reloads everything with a visible spinner; the new tabType is used
                // once showHotAndTeach requests page 1.
                selectTab(1);
                refreshData(true);
                break;
            case R.id.tvJfCourse:
                selectTab(2);
                refreshData(true);
                break;
            case R.id.llSearch:
                openActivity(SearchCourseActivity.class);
                break;
            case R.id.ibStudyRecord: ////////进入我的学习计划
                openActivity(MyLearnPlanActivity.class);
                break;
            case R.id.tvMoreLecturer: //// 查看更多讲师,进入讲师团
                openActivity(ActivityLecturerTeamActivity.class);
                break;
            case R.id.tvGainEveryDay:
                openActivity(TTZActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The loading view is released before the superclass tears down the views.
        lvLoading.release();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only an OK result for request code 1, the code passed to Author.lecturer, clears the
        // review value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Author author = AppSession.currentAuthor;
                    (isEmpty(author) ? new Author() : author)
                            .setVreview(0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected HotCourseContract.HotCoursePresenter newPresenter(Context context) {
        return new HotCoursePresenterImpl(context, this);
    }

    @Override
    public void showBanners(final List<BannersBean> banners) {
        // A null or empty list leaves the current banner images and click handler unchanged.
        if (isNotEmpty(banners)) {
            flyBanner.setImagesUrl(LaunchBannerHelper.extractPics(banners));
            // The click position is used as an index into the banners list captured here.
            flyBanner.setOnItemClickListener((position) -> LaunchBannerHelper.openBanner(context, banners.get(position)));
        }
    }

    @Override
    public void showHotAndTeach(List<ListHotCourseAndTeachResult.Bean> beans1, List<ListHotCourseAndTeachResult.Bean> beans2) {
        HotCourseContract.HotCoursePresenter hotPresenter = (HotCourseContract.HotCoursePresenter) presenter;
        // Page is reset to 1 before the request, so later scrolls continue from page 2.
        hotPresenter.loadCourses(tabType, (page = 1)); // 开始获取课程列表
        // Adapters are rebuilt with the lists passed in here each time.
        if (isEmpty(hotCourseAdapter)) {
            hotCourseAdapter = new LecturerCourseAdapter(context, beans1);
            gvHotCourse.setAdapter(hotCourseAdapter);
        } else {
            hotCourseAdapter = new LecturerCourseAdapter(context, beans1);
            gvHotCourse.setAdapter(hotCourseAdapter);
        }
        if (isEmpty(hotLecturerAdapter)) {
            hotLecturerAdapter = new HotCourseGridAdapter(context, beans2);
            gvHotLecturer.setAdapter(hotLecturerAdapter);
        } else {
            hotLecturerAdapter = new HotCourseGridAdapter(context, beans2);
            gvHotLecturer.setAdapter(hotLecturerAdapter);
        }
    }

    @Override
    public void showCourseList(List<ListCourseBean> infos, boolean hasMore) {
        // Every list response ends the spinner, whether from a refresh or a next page.
        swipeRefreshLayout.setRefreshing(false);
        if (isNotEmpty(infos)) {
            if (isEmpty(teamCourseAdapter)) {
                teamCourseAdapter = new com.norbero.wmq.adapter.LecturerCourseAdapter(context, infos);
                le_team_gridview.setAdapter(teamCourseAdapter);
            } else {
                teamCourseAdapter.notifyDataSetChanged();
            }
        }
        // The empty state is driven only by this response, so an empty later page also toggles it.
        lvLoading.toggleEmptyState(isNotEmpty(infos));
        this.hasMore = hasMore;
        this.loadingMore = false;
    }

    @Override
    public void onRetry() {
        swipeRefreshLayout.setRefreshing(false);
        // A first-page failure shows the full retry screen, whose action restarts the whole
        // refresh chain.
        if (page == 1) {
            lvLoading.showLoadFailed((View v) -> {
                lvLoading.resetLoadingState();
                refreshData(false);
            });
        } else {
            // A later-page failure undoes the scroll increment, e.g. failed page 3 returns page to
            // 2 so the next scroll asks for 3 again.
            page--;
            loadingMore = false;
        }
    }
}
