/*
 * Loads one page of the users who commented on a course. It passes the list with the server's
 * total count to the view, or toasts the server message when the code is not 0.
 */
package com.norbero.wmq.presenter.course;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCommentCourseUser;
import com.norbero.wmq.contract.course.CourseCommentContract;

import java.util.HashMap;
import java.util.List;

public class CourseCommentUserPresenter extends CourseCommentContract.CourseCommentPresenter {

    public CourseCommentUserPresenter(Context context, CourseCommentContract.CourseCommentView view) {
        super(context, view);
    }

    @Override
    public void loadCourseComments(int courseId, int toPage) {
        HashMap<String, Object> params = new HashMap<>();

        // The course id goes under the key "id", not "courseId" as in the other course comment
        // calls.
        params.put("id", courseId);
        params.put("toPage", toPage);

        getParams("course/getCommentCourseUser", params);
        subscribe(apiService.getDynamicService().getCommentCourseUser(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<List<GetCommentCourseUser>>) result);
            }

            public void onResult(BaseResult<List<GetCommentCourseUser>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // getTotalCount comes from the same BaseResult, so the view receives the
                        // page and the overall count in one call. A null result shows nothing.
                        view.showCommentUsers(result.getData(), result.getTotalCount());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }

        });
    }
}
