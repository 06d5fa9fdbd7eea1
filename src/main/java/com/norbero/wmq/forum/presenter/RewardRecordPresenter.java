/*
 * Loads reward records for an id page by page and, separately, fetches bank index data to record
 * the pay-password state. The record load reports to the view. The bank index load never touches
 * the view and instead hands its list to a static IndexBean method.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetRewardRecord;
import com.norbero.wmq.contract.community.RewardRecordContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardRecordPresenter extends RewardRecordContract.RewardRecordPresenter{

    public RewardRecordPresenter(Context context, RewardRecordContract.RewardRecordView view) {
        super(context, view);
    }

    @Override
    public void loadRewardRecords(int id, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        map.put("toPage", page);
        getParams("forum/getRewardRecord", map);
        subscribe(apiService.getSearchService().getRewardRecord(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                // A single GetRewardRecord, not a list, is expected, even though the request is
                // paged.
                handleResult((BaseResult<GetRewardRecord>) t);
            }

            public void handleResult(BaseResult<GetRewardRecord> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showRewardRecords(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadPayPasswordState() {
        // Only the endpoint path goes to getParams, so the request carries just what it returns;
        // the callback is built without the view.
        Map<String,Object> map = getParams("bank/index");
        subscribe(apiService.getUploadService().getBankIndex(map), new ViewCallback() {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<IndexBean>>) t);
            }

            public void handleResult(BaseResult<List<IndexBean>> result) {
                if (result.getCode() == 0) {
                    // The result goes to the static IndexBean.payPassword, not to this presenter's
                    // view; a non-zero code is silently dropped.
                    IndexBean.payPassword(result.getData());
                }
            }
        });
    }

}
