/*
 * Requests a ranking list of the given type through the follow service and hands the result to the
 * view. It builds a map, calls getParams with the endpoint path, and subscribes with a callback
 * that casts the result.
 */
package com.norbero.wmq.exam.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.response.RankListResponse;
import com.norbero.wmq.contract.exam.RankListContract;

import java.util.HashMap;

public class RankListPresenter extends RankListContract.RankListPresenter{

    private boolean rankLoaded = false;

    public RankListPresenter(Context context,RankListContract.RankListView view){
        super(context,view);
    }

    @Override
    public void loadRankList(int type) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",type);
        getParams("exam/getRankList",map);
        subscribe(apiService.getFollowService().getRankList(map), new ViewCallback() {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<RankListResponse>) t);
            }

            public void handleResult(BaseResult<RankListResponse> result) {
                if(null != result){
                    if(result.getCode() != 0){
                        view.showToast(result.getMessage());
                    }
                    // Also runs after the toast when the code is non-zero, so showRankList may get
                    // the data of an error response.
                    view.showRankList(result.getData());
                }
            }
        });

    }

}
