/*
 * Loads the list of users suggested as interest contacts for an ExtendContactContract view. It
 * also forwards friend-limit, add-friend and payment calls to the base presenter. The session role
 * read in the constructor goes with each request and delegation, even when it is still -1 because
 * no user info was found.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.ExtendContactBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.ExtendContactContract;

import java.util.HashMap;
import java.util.List;

public class InterestUserPresenter extends ExtendContactContract.ExtendContactPresenter{

    private int role = -1;

    public InterestUserPresenter(Context context, ExtendContactContract.ExtendContactView view) {
        super(context, view);

        // 获取当前用户类型
        CommonUserInfoResult userInformation = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInformation)) {
            role = userInformation.getRole();
        }
    }

    @Override
    public void loadExtendContacts() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        getParams("friends/getInterestUser",params);

        subscribe(apiService.getGoodsService().getInterestUser(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<List<ExtendContactBean>> result) {
                // The list is handed over as received, with no empty check; an empty list on code
                // 0 still goes to showExtendContacts.
                if(result.getCode() == 0){
                    view.showExtendContacts(result.getData());
                }else{
                    view.showToast(result.getMessage());
                    view.onRetry();
                }
            }
        },true);
    }

    @Override
    public void checkFriendLimit() {
        // The delegations below pass the stored role unchecked. It is whatever the constructor
        // found and is not changed for the presenter's life.
        super.checkWhetherAddFriend(role);
    }

    @Override
    public void addFriend(int bUserId, int bRole, int fromFriend) {
        super.addFriend(role,bUserId,bRole,fromFriend);
    }

    @Override
    public void payByWechat() {
        super.payFriendByWechat(role);
    }

    @Override
    public void payByAlipay() {
        super.payFriendByAlipay(role);
    }
}
