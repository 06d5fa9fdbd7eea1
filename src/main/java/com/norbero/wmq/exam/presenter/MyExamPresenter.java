/*
 * Requests exam statistics and a paged exam list through the follow service and passes each
 * response to the view. Each method builds a parameter map, calls getParams with an endpoint path,
 * and subscribes with an anonymous ViewCallback that casts the untyped success object to the
 * expected BaseResult type. Both handlers toast the message for a non-zero code and still pass the
 * data on.
 */
package com.norbero.wmq.exam.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamStatResponse;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamsResponse;
import com.norbero.wmq.contract.exam.MyExamsContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExamPresenter extends MyExamsContract.MyExamsPresenter{

    public MyExamPresenter(Context context, MyExamsContract.MyExamsView view) {
        super(context, view);
    }

    @Override
    public void loadStat() {
        // Here the map returned by getParams is what the request carries; no parameters of its own
        // are supplied.
        Map<String,Object> map = getParams("exam/getMyExamStat",null);
        subscribe(apiService.getFollowService().getMyExamStat(map), new ViewCallback() {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<MyExamStatResponse>) t);
            }

            public void handleResult(BaseResult<MyExamStatResponse> result) {
                if(null != result){
                    if(result.getCode() != 0){
                        view.showToast(result.getMessage());
                    }
                    // Also reached for non-zero codes, so showExamStat receives whatever data an
                    // error response holds.
                    view.showExamStat(result.getData());
                }
            }
        });
    }

    @Override
    public void loadMyExams(int toPage) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("toPage",toPage);
        // The return value is dropped; the request is sent with map, which holds toPage.
        getParams("exam/getMyExams",map);
        subscribe(apiService.getFollowService().getMyExams(map), new ViewCallback() {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<MyExamsResponse>>) t);
            }

            public void handleResult(BaseResult<List<MyExamsResponse>> result) {
                if(null != result){
                    if(result.getCode() != 0){
                        view.showToast(result.getMessage());
                    }
                    view.showMyExams(result.getData());
                }
            }
        });
    }

}
