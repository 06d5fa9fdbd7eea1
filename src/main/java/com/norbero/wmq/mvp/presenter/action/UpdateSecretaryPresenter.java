/*
 * Runs the secretary update callback action: it builds request parameters for the
 * "secretary/updateSecretaryCallback" path through getParams and subscribes the wallet service
 * call with a null callback, so no result is handed to the view here.
 */
package com.norbero.wmq.mvp.presenter.action;

import android.content.Context;

import com.norbero.wmq.presenter.action.ActionContract;

import java.util.Map;

/**
 * 更新秘书回调
 */
public class UpdateSecretaryPresenter extends ActionContract.ActionPresenter {

    public UpdateSecretaryPresenter(Context context, ActionContract.ActionView view) {
        super(context, view);
    }

    @Override
    public void runAction() {
        Map<String, Object> params = getParams("secretary/updateSecretaryCallback");
        subscribe(apiService.getWalletService().updateSecretaryCallback(params), null);
    }
}
