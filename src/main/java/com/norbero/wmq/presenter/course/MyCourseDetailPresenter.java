/*
 * Loads one course for the user's own course screen and revokes a course's release. Both methods
 * put the course id under the key "id", pass the map with the endpoint path to getParams, and
 * subscribe to a DynamicService call whose callback is bound to the view. Loading shows the course
 * on code 0 and toasts otherwise, and revoking first shows a loading message.
 */
package com.norbero.wmq.presenter.course;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;
import com.norbero.wmq.contract.course.MyCourseContract;

import java.util.HashMap;

public class MyCourseDetailPresenter extends MyCourseContract.MyCoursePresenter {

    public MyCourseDetailPresenter(Context context, MyCourseContract.MyCourseView view) {
        super(context, view);
    }

    @Override
    public void loadCourse(int id) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("id", id);

        // This uses the course/getCourseInfoNew endpoint and the id key, not the courseId key that
        // CourseInfoPresenter sends.
        getParams("course/getCourseInfoNew", params);
        subscribe(apiService.getDynamicService().getCourseInfoNew(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<GetMyCoursePage>) result);
            }

            public void onResult(BaseResult<GetMyCoursePage> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // getData is cast as a single GetMyCoursePage and passed to showMyCourses.
                        // A null result shows nothing.
                        view.showMyCourses(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Revokes the release of the given course.
     */
    @Override
    public void revokeRelease(int courseId) {

        view.showLoading("正在为您操作，请稍后...");
        HashMap<String, Object> params = new HashMap<>();

        // The course id goes under id, as in loadCourse.
        params.put("id", courseId);

        getParams("course/revokeRelease", params);
        subscribe(apiService.getDynamicService().revokeRelease(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult) result);
            }

            public void onResult(BaseResult result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // onReleaseRevoked runs only for code 0. The server message is shown
                        // either way, and a null result shows nothing.
                        view.onReleaseRevoked();
                    }
                    view.showToast(result.getMessage());
                }
            }

        });

    }
}
