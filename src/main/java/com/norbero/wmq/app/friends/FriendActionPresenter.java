/*
 * Loads another user's details, cancels or restores following them and accepts a friend
 * application, for a NewsFriendContract view. It also forwards limit checks, friend adding and
 * both payment calls to the NewsFriendPresenter base with the session role. The role is read once
 * from the session user in the constructor. The detail and follow calls are skipped silently while
 * it is -1, but acceptFriend sends no role and runs regardless. Each request builds a fresh
 * parameter map, passes it with the endpoint path to getParams, then subscribes; code 0 goes to a
 * view method and other codes go to showToast.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.NewsFriendContract;

import java.util.HashMap;

public class FriendActionPresenter extends NewsFriendContract.NewsFriendPresenter{

    /**
     * -1 until the constructor finds a session user; it then holds that user's role, which each
     * request except acceptFriend sends or passes on.
     */
    private int role = -1;

    public FriendActionPresenter(Context context, NewsFriendContract.NewsFriendView view) {
        super(context, view);

        // 获取当前用户类型
        CommonUserInfoResult userInformation = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInformation)) {
            role = userInformation.getRole();

        }
    }

    @Override
    public void loadFriendDetails(int friendId, int bRole) {
        // Returns with no request and no view call while role is -1. For a detail load the keys
        // are friendId and bRole, unlike the bUserId and bUserRole keys that the follow calls use.
        if(role != -1){
            HashMap<String,Object> params = new HashMap<>();
            params.put("role",role);
            params.put("friendId",friendId);
            params.put("bRole",bRole);
            getParams("trend/getFriendsDetails",params);

            subscribe(apiService.getAccountService().getFriendsDetails(params), new ViewCallback(view) {
                @Override
                public void onSuccess(Object o) {
                    onResult((BaseResult) o);
                }

                public void onResult(BaseResult<NewsFriendBean> result) {
                    if(result.getCode() == 0){
                        view.showNewsFriend(result.getData());
                    }else{
                        // Non-zero codes show the server message and then call onRetry;
                        // showNewsFriend is not called.
                        view.showToast(result.getMessage());
                        view.onRetry();
                    }
                }
            },true);
        }
    }

    @Override
    public void cancelFollow(int bUserId, int bUserRole) {
        // Role -1 skips the request before showLoading, so no loading state is shown for it.
        if(role != -1){
            view.showLoading("正在操作，请稍后...");
            HashMap<String,Object> params = new HashMap<>();
            params.put("role",role);
            params.put("bUserId",bUserId);
            params.put("bUserRole",bUserRole);
            getParams("trend/cancelFollow",params);

            subscribe(apiService.getAccountService().cancelFollow(params), new ViewCallback(view) {
                @Override
                public void onSuccess(Object o) {
                    onResult((BaseResult) o);
                }

                public void onResult(BaseResult result) {
                    // Success is reported through onCancelFollowSuccess; other codes only show the
                    // server message.
                    if(result.getCode() == 0){
                        view.onCancelFollowSuccess();
                    }else{
                        view.showToast(result.getMessage());
                    }
                }
            },true);
        }
    }

    @Override
    public void revokeCancelFollow(int bUserId, int bUserRole) {
        if(role != -1){
            view.showLoading("正在操作，请稍后...");
            HashMap<String,Object> params = new HashMap<>();
            params.put("role",role);
            params.put("bUserId",bUserId);
            params.put("bUserRole",bUserRole);
            getParams("trend/revokeCancelFollow",params);

            subscribe(apiService.getAccountService().revokeCancelFollow(params), new ViewCallback(view) {
                @Override
                public void onSuccess(Object o) {
                    onResult((BaseResult) o);
                }

                public void onResult(BaseResult result) {
                    // Success here is reported through onRevokeCancelFollowSuccess.
                    if(result.getCode() == 0){
                        view.onRevokeCancelFollowSuccess();
                    }else{
                        view.showToast(result.getMessage());
                    }
                }
            },true);
        }
    }

    @Override
    public void acceptFriend(int applyId) {
        // Only applyId is sent and there is no role guard, so this runs even when role is -1.
        view.showLoading("正在操作，请稍后...");
        HashMap<String,Object> params = new HashMap<>();
        params.put("applyId",applyId);
        getParams("friends/saveAcceptFriends",params);

        subscribe(apiService.getGoodsService().saveAcceptFriends(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult result) {
                if(result.getCode() == 0){
                    // Success is reported through onAcceptFriendSuccess.
                    view.onAcceptFriendSuccess();
                }else{
                    view.showToast(result.getMessage());
                }
            }
        },true);
    }

    @Override
    public void checkFriendLimit() {
        // This method and the three below pass the stored role, possibly -1, to the matching base
        // method without checking it.
        super.checkWhetherAddFriend(role);
    }

    @Override
    public void addFriend(int bUserId, int bRole, int fromFriend) {
        // The role is placed first, ahead of the caller's target id, target role and fromFriend
        // value.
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
