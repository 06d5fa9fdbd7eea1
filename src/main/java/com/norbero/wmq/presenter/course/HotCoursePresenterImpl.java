/*
 * Drives a course home screen: banners, a hot-course-and-teacher block and a paged course list. A
 * successful banner load triggers the hot-course load, so the two run in sequence. Paged results
 * are merged into courseList, which is cleared on page 1 and appended to on later pages; the first
 * page of type 0 is also cached as JSON in user prefs. hasMore reads that cache back into
 * courseList, shows it and returns whether a cache existed.
 */
package com.norbero.wmq.presenter.course;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.ListCourseBean;
import com.norbero.wmq.bean.grow_up.online_school.ListHotCourseAndTeachResult;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.contract.course.HotCourseContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotCoursePresenterImpl extends HotCourseContract.HotCoursePresenter {

    /**
     * Page of the latest loadCourses call. Callbacks merge by the page they requested, so a
     * newer request does not change how an older response is merged.
     */
    private int pageIndex = 1;
    /**
     * The list shown to the view; every showCourseList call passes this same instance.
     */
    private List<ListCourseBean> courseList = new ArrayList<>();

    public HotCoursePresenterImpl(Context context, HotCourseContract.HotCourseView view) {
        super(context, view);
    }

    @Override
    public void loadBannersForCourses() {
        HashMap<String, Object> params = new HashMap<>();
        // The only parameter is section 3; getParams is not called for this request.
        params.put("section", 3);
        ViewCallback<BaseResult<List<BannersBean>>> viewCallback = new ViewCallback<BaseResult<List<BannersBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<BannersBean>> result) {
                if (result.getCode() == 0) {
                    // The hot-course request starts before the banners are shown, and only when
                    // the banner call succeeds; a failed banner call leaves the hot block
                    // unloaded.
                    loadHotCourses();
                    view.showBanners(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getCouponService().getBanners(params), viewCallback);
    }

    @Override
    public void loadHotCourses() {
        Map<String, Object> params = getParams("course/listHotCourseAndTeach");
        ViewCallback<BaseResult<ListHotCourseAndTeachResult>> viewCallback = new ViewCallback<BaseResult<ListHotCourseAndTeachResult>>(view) {
            @Override
            public void onSuccess(BaseResult<ListHotCourseAndTeachResult> result) {
                if (result.getCode() == 0) {
                    ListHotCourseAndTeachResult data = result.getData();

                    // The course part and the teacher part are passed to the view together.
                    view.showHotAndTeach(data.getCourse(), data.getTeach());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getDynamicService().listHotCourseAndTeach(params), viewCallback);
    }

    @Override
    public void loadCourses(final int type, int pageIndex) {
        // The field is set first, then copied to a final local, so each callback compares against
        // the page it requested.
        this.pageIndex = pageIndex;
        final int requestPage = pageIndex;
        String url = AppConstants.LIST_COURSE_URL;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ft", type);
        // Reads the field, which equals the argument just stored.
        params.put("toPage", this.pageIndex);
        getParams(url, params);
        ViewCallback<BaseResult<List<ListCourseBean>>> viewCallback = new ViewCallback<BaseResult<List<ListCourseBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<ListCourseBean>> result) {
                if (result.getCode() == 0) {
                    List<ListCourseBean> data = result.getData();
                    boolean hasData = EmptyChecker.isNotEmpty(data);
                    if (hasData) {
                        String json = new Gson().toJson(data);
                        // Only type 0 at page 1 is cached; type 2 at page 1 or type 0 at page 3
                        // never overwrites the cache.
                        if (type == 0 && requestPage == 1) {
                            PrefsHelper.putUserString("listCourse", json);
                        }

                        // Page 1 replaces the list; page 1 with 10 items followed by page 2 with
                        // 10 gives 20, while a new page 1 drops back to its own 10.
                        if (requestPage == 1) {
                            courseList.clear();
                        }
                        courseList.addAll(data);
                    } else {
                        // An empty page 1 clears the list, but an empty later page keeps what is
                        // already loaded.
                        if (requestPage == 1) {
                            courseList.clear();
                        }
                    }
                    // hasData is false for an empty page, which lets the view tell the end of the
                    // list from more results.
                    view.showCourseList(courseList, hasData);
                } else {
                    // On failure the view is asked to offer a retry and shown the message;
                    // courseList stays unchanged.
                    view.onRetry();
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getDynamicService().listCourse(params), viewCallback);
    }

    public void release() {
    }

    // Shows the cached first page of courses, if one was saved.
    @Override
    public boolean hasMore() {
        // Stays false when the key is absent, in which case nothing is shown.
        boolean cached = false;
        if (PrefsHelper.containsUserKey("listCourse")) {
            String json = PrefsHelper.getUserString("listCourse");
            List<ListCourseBean> list = JsonUtil.parseList(json, ListCourseBean.class);
            // The cached items are appended to whatever courseList already holds rather than
            // replacing it.
            courseList.addAll(list);
            view.showCourseList(courseList, true);
            cached = true;
        }
        return cached;
    }
}
