/*
 * Loads one course's reward records page by page and, separately, fetches the bank index to record
 * pay-password state. The two calls share only the presenter's view and api service.
 */
package com.norbero.wmq.presenter.course;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCourseRewardRecord;
import com.norbero.wmq.contract.course.CourseRewardContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRewardPresenterImpl extends CourseRewardContract.CourseRewardPresenter {

    public CourseRewardPresenterImpl(Context context, CourseRewardContract.CourseRewardView view) {
        super(context, view);
    }

    @Override
    public void loadRewards(int id, int toPage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The id and the page number are both sent unchecked.
        params.put("toPage", toPage);
        getParams("course/getCourseRewardRecord", params);
        ViewCallback<BaseResult<GetCourseRewardRecord>> viewCallback = new ViewCallback<BaseResult<GetCourseRewardRecord>>(view) {
            @Override
            public void onSuccess(BaseResult<GetCourseRewardRecord> result) {
                // A null result is ignored; code 0 shows the record page and any other code shows
                // the server message.
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showRewardRecords(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        };
        subscribe(apiService.getDynamicService().getCourseRewardRecord(params), viewCallback);

    }

    @Override
    public void loadPayPasswordState() {
        // This requests bank/index rather than reward records, and it does not touch the reward
        // list on the view.
        Map<String, Object> params = getParams("bank/index");
        // This callback is not given the view, unlike the one in loadRewards.
        subscribe(apiService.getUploadService().getBankIndex(params), new ViewCallback<BaseResult<List<IndexBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<IndexBean>> result) {
                if (result.getCode() == 0) {
                    // The list is handed to a static helper on IndexBean; nothing here reads a
                    // result back or notifies the view, and failed codes are dropped.
                    IndexBean.payPassword(result.getData());
                }
            }
        });
    }
}
