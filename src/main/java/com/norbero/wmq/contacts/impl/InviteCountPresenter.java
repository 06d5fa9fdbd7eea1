/*
 * Fetches the invite-income counts for a user from the home service and shows them. Only a code-0
 * response with non-null data reaches the view; other results are dropped without a message.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.InvitegiftCountResult;
import com.norbero.wmq.contacts.InviteGiftCountContract;

import java.util.HashMap;

public class InviteCountPresenter extends InviteGiftCountContract.InviteGiftCountPresenter{

    public InviteCountPresenter(Context context, InviteGiftCountContract.InviteGiftCountView view) {
        super(context, view);
    }

    @Override
    public void loadInviteGiftCount(int userid) {
        HashMap<String, Object> params = new HashMap<>();
        // The user id is the only request parameter.
        params.put("userid", userid);
        getParams("common/countInviteIncome", params);
        ViewCallback<BaseResult<InvitegiftCountResult>> viewCallback = new ViewCallback<BaseResult<InvitegiftCountResult>>() {
            @Override
            public void onSuccess(BaseResult<InvitegiftCountResult> result) {
                // A failed code and missing data both end here with no view call.
                if (result.getCode() == 0 && result != null && result.getData() != null) {
                    view.showInviteGiftCount(result.getData());
                }
            }
        };
        subscribe(apiService.getHomeService().countInviteIncome(params), viewCallback);
    }
}
