/*
 * Loads the current membership by requesting vip/myvip through the settings service. A code of 0
 * passes the data to showMyVip, and any other code shows the server message as a toast.
 */
package com.norbero.wmq.mvp.impl.mine.vip;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.contract.mine.vip.MyVipContract;

/**
 * 我的会员信息
 */
public class MyVipPresenterImpl extends MyVipContract.MyVipPresenter {

    public MyVipPresenterImpl(Context context, MyVipContract.MyVipView view) {
        super(context, view);
    }

    @Override
    public void loadMyVip() {
        // No loading state is shown before this request.
        subscribe(apiService.getSettingService().getMyVip(getParams("vip/myvip")), new ViewCallback<BaseResult<MyVipBean>>(view) {
            @Override
            public void onSuccess(BaseResult<MyVipBean> result) {
                // Code 0 is the only success value; any other code shows the message instead of
                // data.
                if (result.getCode() == 0) {
                    view.showMyVip(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
