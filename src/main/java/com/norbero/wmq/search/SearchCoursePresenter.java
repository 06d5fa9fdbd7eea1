/*
 * Runs the course search screen's two server requests: a keyword search for courses and the hot
 * course keyword list. Each builds a parameter map, hands it with its endpoint path to getParams,
 * and sends it through subscribe with a ViewCallback bound to view. The callback's handleResult
 * skips a null result, passes the data to the view on code 0 and otherwise shows the server
 * message. No state is kept between calls.
 */
package com.norbero.wmq.search;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.bean.search.response.SearchCourseBean;
import com.norbero.wmq.presenter.search.SearchCourseContract.CoursePresenter;
import com.norbero.wmq.presenter.search.SearchCourseContract.CourseView;

import java.util.HashMap;
import java.util.List;

public class SearchCoursePresenter extends CoursePresenter {

    public SearchCoursePresenter(Context context, CourseView view) {
        super(context, view);
    }

    @Override
    public void searchCourses(String key) {
        HashMap<String, Object> params = new HashMap<>();
        // Only key is sent and no toPage, so this presenter cannot ask for a later page of
        // courses; e.g. searchCourses("piano") sends key="piano" alone.
        params.put("key", key);
        // The map goes on to searchCourse after this call, so anything getParams adds to it
        // travels with the request.
        getParams("course/searchCourse", params);
        subscribe(apiService.getDynamicService().searchCourse(params), new ViewCallback<BaseResult<List<SearchCourseBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<SearchCourseBean>> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<List<SearchCourseBean>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showCourses(result.getData());
                    } else {
                        // A failed course search only shows the message; unlike the article, job
                        // and resume searches it makes no onRetry call.
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    // Fetches the hot search keywords for courses (type 3).
    @Override
    public void loadHotSearch() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 3);
        getParams("common/getSearchList", params);
        subscribe(apiService.getCouponService().getSearchList(params), new ViewCallback<BaseResult<HotSearchBean>>(view) {
            @Override
            public void onSuccess(BaseResult<HotSearchBean> result) {
                handleResult(result);
            }

            // The course screen's hot keyword handler matches the search one: a null result is
            // skipped and any non-zero code just shows the server message.
            public void handleResult(BaseResult<HotSearchBean> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showHotSearch(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

}
