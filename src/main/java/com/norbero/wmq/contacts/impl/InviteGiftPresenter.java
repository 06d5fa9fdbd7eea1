/*
 * Loads a user's invite-income records of a given type, shows them and sets the empty-state view.
 * A loading indicator is shown before the request is sent.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.InvitegiftListDetailBean;
import com.norbero.wmq.contacts.InviteGiftListContract;

import java.util.HashMap;
import java.util.List;

public class InviteGiftPresenter extends InviteGiftListContract.InviteGiftListPresenter{
    public InviteGiftPresenter(Context context, InviteGiftListContract.InviteGiftListView view) {
        super(context, view);
    }

    @Override
    public void loadInviteGiftList(int userid, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        // The type is passed through as a string; this code does not restrict its values.
        params.put("type", type);

        view.showLoading();
        getParams("common/listInviteIncome", params);
        ViewCallback<BaseResult<List<InvitegiftListDetailBean>>> viewCallback = new ViewCallback<BaseResult<List<InvitegiftListDetailBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<InvitegiftListDetailBean>> result) {
                if (result.getCode() == 0) {
                    // With code 0 but null data, neither the list nor the empty state is updated.
                    if (result.getData() != null) {
                        view.showInviteGiftList(result.getData());
                        // The flag is true when the list has items, so 3 records give true and 0
                        // records give false along with the fixed prompt text.
                        view.showEmptyState(!result.getData().isEmpty(), "邀请好友赚取更多好礼");
                    }
                } else {
                    // A non-zero code shows the server message and leaves the list as it was.
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getHomeService().listInviteIncome(params), viewCallback);
    }
}
