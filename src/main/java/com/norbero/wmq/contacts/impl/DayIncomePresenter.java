/*
 * Requests a user's daily-income course list from the home service and passes it to the view. Only
 * code 0 reaches the view; any other code produces no view call, and no loading state is shown.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.TTZCourseResult;
import com.norbero.wmq.contacts.TtzCourseContract;

import java.util.HashMap;
import java.util.List;

public class DayIncomePresenter extends TtzCourseContract.TtzCoursePresenter{

    public DayIncomePresenter(Context context, TtzCourseContract.TtzCourseView view) {
        super(context, view);
    }

    @Override
    public void loadTtzCourses(int userid) {
        HashMap<String, Object> params = new HashMap<>();
        // The user id is the only request parameter.
        params.put("userid", userid);

        getParams("spread/listDayDayIncome", params);
        ViewCallback<BaseResult<List<TTZCourseResult>>> viewCallback = new ViewCallback<BaseResult<List<TTZCourseResult>>>() {
            @Override
            public void onSuccess(BaseResult<List<TTZCourseResult>> result) {
                if (result.getCode() == 0) {
                    // The data is passed through as is, so the view receives null or an empty list
                    // if the server sends one.
                    List<TTZCourseResult> data = result.getData();
                    view.showTtzCourses(data);
                }
            }
        };
        subscribe(apiService.getHomeService().listDayDayIncome(params), viewCallback);
    }

}
