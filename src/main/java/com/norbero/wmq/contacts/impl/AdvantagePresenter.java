/*
 * Fetches the user's "my advantage" text from the wallet service, unescapes it, stores it on the
 * session user and shows it. loadMyAdvantage builds the request map, shows a loading indicator,
 * then subscribes a callback that acts only when the response succeeds.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contacts.InviteCodeContract;

import java.util.HashMap;

public class AdvantagePresenter extends InviteCodeContract.InviteCodePresenter{

    public AdvantagePresenter(Context context, InviteCodeContract.InviteCodeView view) {
        super(context, view);
    }

    @Override
    public void loadMyAdvantage(Object userid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        getParams("recruit/getMyAdvantage", params);
        view.showLoading("");
        ViewCallback<BaseResult<String>> viewCallback = new ViewCallback<BaseResult<String>>(view) {
            @Override
            public void onSuccess(BaseResult<String> result) {
                // Only a non-null result with code 0 and non-empty data is applied; any other
                // result leaves both the view and the session unchanged.
                if (result != null && result.getCode() == 0 && !TextUtils.isEmpty(result.getData())) {
                    String data = result.getData();
                    // Replaces each backslash-quote pair with a plain quote, so a\"b becomes a"b;
                    // the next line turns two backslashes followed by r into a carriage return.
                    data = data.replace("\\\"", "\"");
                    data = data.replace("\\\\r", "\r");
                    // The session copy is written before the view is updated, so other readers of
                    // the intro see the same text.
                    AppSession.getUserInfo().setIntro(data);
                    view.showMyAdvantage(data);
                }
            }
        };
        subscribe(apiService.getWalletService().getMyAdvantage(params), viewCallback);
    }

}
