/*
 * Loads, posts and deletes course comments for a comment-list view. Each method fills a HashMap
 * with the request fields, passes it with its endpoint path to getParams, then subscribes to the
 * DynamicService call with a ViewCallback bound to the view. Replies and deletions first put up a
 * loading message, and their callbacks toast the server message whether or not the code is 0.
 * Loading the list shows data only on code 0 and the message otherwise.
 */
package com.norbero.wmq.presenter.course;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;
import com.norbero.wmq.contract.course.CourseCommentsContract;

import java.util.HashMap;
import java.util.List;

public class CourseCommentListPresenter extends CourseCommentsContract.CourseCommentsPresenter {

    public CourseCommentListPresenter(Context context, CourseCommentsContract.CourseCommentsView view) {
        super(context, view);
    }

    /**
     * Requests a page of course comments. page is sent under the key "toPage".
     */
    @Override
    public void loadCourseComments(int courseId, int page) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("courseId", courseId);
        params.put("toPage", page);

        getParams("course/listCourseCommont", params);
        subscribe(apiService.getDynamicService().listCourseComments(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                // Casts the untyped success value. A null result falls through, and nothing
                // reaches the view.
                onResult((BaseResult<List<ListCourseCommentBean>>) result);
            }

            public void onResult(BaseResult<List<ListCourseCommentBean>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showComments(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void replyCourseComment(int courseId, int authId, String content, int star, int type, int parentId) {
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String, Object> params = new HashMap<>();

        params.put("courseId", courseId);
        params.put("authId", authId);
        params.put("content", content);
        params.put("star", star);
        params.put("type", type);
        // A parentId of -1 leaves the key out of the request, and any other value, including 0, is
        // sent. For example, replyCourseComment(5, 7, text, 4, 0, -1) sends five fields, and with
        // parentId 12 it sends six.
        if (parentId != -1) {
            params.put("parentId", parentId);
        }

        getParams("course/saveCourseCommentNew", params);
        subscribe(apiService.getDynamicService().saveCourseComment(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult) result);
            }

            public void onResult(BaseResult result) {
                if (result != null) {
                    // onCommentReplied runs only for code 0, and the server message is toasted in
                    // both cases.
                    if (result.getCode() == 0) {
                        view.onCommentReplied();
                    }
                    view.showToast(result.getMessage());
                }
            }

            // This empty override replaces ViewCallback's own onFailure, so a failed request runs
            // no code from this callback.
            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }

    @Override
    public void deleteCourseComment(int id) {
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String, Object> params = new HashMap<>();

        // The comment is identified only by its id, and no course id is sent.
        params.put("id", id);

        getParams("course/deleteComment", params);
        subscribe(apiService.getDynamicService().deleteCourseComment(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult) result);
            }

            public void onResult(BaseResult result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // onCommentDeleted runs only for code 0. The message is shown either way.
                        view.onCommentDeleted();
                    }
                    view.showToast(result.getMessage());
                }
            }

            // As in replyCourseComment, the empty override means a failure runs nothing here.
            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }
}
