/*
 * Loads one user's income summary for a given month and hands it to the view, showing a progress
 * view before the request goes out.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.MyIncomeResult;
import com.norbero.wmq.contacts.MyIncomeContract;

import java.util.HashMap;

public class IncomePresenter extends MyIncomeContract.MyIncomePresenter{

    public IncomePresenter(Context context, MyIncomeContract.MyIncomeView view) {
        super(context, view);
    }

    @Override
    public void loadMyIncome(int userid, String month) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        // The month is sent exactly as given; no format check happens here.
        params.put("month", month);

        // Progress is shown before subscribing; nothing in this class hides it again.
        view.showProgressView();
        getParams("spread/getUserIncome", params);
        ViewCallback<BaseResult<MyIncomeResult>> viewCallback = new ViewCallback<BaseResult<MyIncomeResult>>() {
            @Override
            public void onSuccess(BaseResult<MyIncomeResult> result) {
                // Code 0 shows the data, which may itself be null; any other code shows the server
                // message as a toast.
                if (result != null && result.getCode() == 0) {
                    view.showMyIncome(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getHomeService().getUserIncome(params), viewCallback);
    }
}
