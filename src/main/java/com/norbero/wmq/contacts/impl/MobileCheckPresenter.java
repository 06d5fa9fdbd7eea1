/*
 * Sends a batch of mobile numbers to the wallet service for checking and reports the whole
 * response to the view.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.ContactBean;
import com.norbero.wmq.contacts.ContactContract;

import java.util.HashMap;

public class MobileCheckPresenter extends ContactContract.ContactPresenter{

    public MobileCheckPresenter(Context context, ContactContract.ContactView view) {
        super(context, view);
    }

    @Override
    public void checkMobiles(Object mobiles) {
        HashMap<String, Object> params = new HashMap<>();
        // mobiles is typed as Object, so its shape is up to the caller; it goes into the map
        // unchanged.
        params.put("mobiles", mobiles);
        getParams("setting/batchCheckMobile", params);
        ViewCallback<BaseResult<ContactBean>> viewCallback = new ViewCallback<BaseResult<ContactBean>>(view) {
            @Override
            public void onSuccess(BaseResult<ContactBean> result) {
               // Data, code and message are forwarded whatever the code, so the view decides what
               // counts as success.
               view.onMobilesChecked(result.getData(), result.getCode(), result.getMessage());
            }
        };
        // Unlike the other requests in these presenters, subscribe gets a third argument, true.
        subscribe(apiService.getWalletService().batchCheckMobile(params), viewCallback, true);
    }
}
