/*
 * Loads lecturer data in two steps and lists the lecturer's own courses. loadLecturer fetches the
 * author record from the message service, stores it in AppSession.currentAuthor, then calls
 * refreshLecturer, which fetches lecturer info from the dynamic service and shows it.
 * loadLecturerCourses pages through the lecturer's courses, filtered by a keyword.
 */
package com.norbero.wmq.presenter.course;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.online_school.response.GetLecturerInfo;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.course.LecturerContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseAuthPresenter extends LecturerContract.LecturerPresenter {

    public CourseAuthPresenter(Context context, LecturerContract.LecturerView view) {
        super(context, view);
    }

    @Override
    public void refreshLecturer() {
        // A null result does nothing; code 0 shows the info and any other code shows the server
        // message.
        ViewCallback<BaseResult<GetLecturerInfo>> viewCallback = new ViewCallback<BaseResult<GetLecturerInfo>>(view) {
            @Override
            public void onSuccess(BaseResult<GetLecturerInfo> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showLecturerInfo(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        };
        // Params come from getParams with only the path, so no extra fields are sent.
        subscribe(apiService.getDynamicService().getAuthInfo(getParams("course/getAuthInfo")), viewCallback);
    }

    @Override
    public void loadLecturer() {
        Map<String, Object> params = getParams("auths/getAuthInfo", null);
        subscribe(apiService.getMessageService().getAuthInfo(params), new ViewCallback<BaseResult<Author>>() {
            @Override
            public void onSuccess(BaseResult<Author> result) {
                // Codes 0 and 1 are both accepted; any other code, or a null result, stops the
                // chain here with no message.
                if (result != null && (result.getCode() == 0 || result.getCode() == 1)) {
                    // The shared author is overwritten on every accepted response, even when its
                    // data is null.
                    AppSession.currentAuthor = result.getData();
                    // The second request starts only after the author has been stored.
                    refreshLecturer();
                }
            }
        });
    }

    @Override
    public void loadLecturerCourses(int toPage, String key) {
        HashMap<String, Object> params = new HashMap<>();
        // The page and keyword are sent as given, with no range or empty check here.
        params.put("toPage", toPage);
        params.put("key", key);
        getParams("course/getMyCoursePage", params);
        ViewCallback<BaseResult<List<GetMyCoursePage>>> viewCallback = new ViewCallback<BaseResult<List<GetMyCoursePage>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<GetMyCoursePage>> result) {
                // A null result does nothing; a non-zero code shows the server message.
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showLecturerCourses(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        };
        subscribe(apiService.getDynamicService().getMyCoursePage(params), viewCallback);
    }
}
