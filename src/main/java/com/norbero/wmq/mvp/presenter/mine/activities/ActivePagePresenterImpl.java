/*
 * Loads one page of activities: the page index goes under toPage and the request runs through the
 * order service. A code of 0 passes the list to showActivePages, and any other code shows the
 * server message.
 */
package com.norbero.wmq.mvp.presenter.mine.activities;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getMyActivePageBean;
import com.norbero.wmq.contract.mine.activities.ActivePageContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我发布的活动(分页)
 */
public class ActivePagePresenterImpl extends ActivePageContract.ActivePagePresenter {

    public ActivePagePresenterImpl(Context context, ActivePageContract.ActivePageView view) {
        super(context, view);
    }

    @Override
    public void loadActivePages(int id) {
        Map<String, Object> params = new HashMap<>();
        // The id argument is used as the page number.
        params.put("toPage", id);
        getParams("active/getMyActivePage", params);
        subscribe(apiService.getOrderService().getMyActivePage(params), new ViewCallback<BaseResult<List<getMyActivePageBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<getMyActivePageBean>> result) {
                if (result.getCode() == 0) {
                    // The list is passed as received, with no empty check here.
                    view.showActivePages(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
