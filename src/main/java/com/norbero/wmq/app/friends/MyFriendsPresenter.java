/*
 * Drives the my-friends screen: the new-application summary with its red mark, a paged friend
 * list, deleting a friend, and cancelling or restoring a follow. It also forwards the
 * friend-limit, add-friend and payment calls to the base presenter. loadNewFriendsApply fetches
 * the application text and, on code 0, calls loadNewFriendsRed with it, so showFriendState gets
 * the text and the red-mark flag together. The row-based calls carry the list position through to
 * the view's success callback and report -1 there when the request reaches onFailure. Each request
 * sends the session role read in the constructor, apart from deleteFriend, which sends only the
 * friend record id.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.MyFriendBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.MyFriendContract;

import java.util.HashMap;
import java.util.List;

public class MyFriendsPresenter extends MyFriendContract.MyFriendPresenter{

    /**
     * Session user's role, or -1 when the constructor found none; it is sent as is, since no
     * method here checks it.
     */
    private int role = -1;

    public MyFriendsPresenter(Context context, MyFriendContract.MyFriendView view) {
        super(context, view);

        // 获取当前用户类型
        CommonUserInfoResult userInformation = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInformation)) {
            role = userInformation.getRole();

        }
    }

    @Override
    public void loadNewFriendsApply() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        getParams("friends/getNewFriendsApply",params);

        subscribe(apiService.getGoodsService().getNewFriendsApply(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<String> result) {
                if(result.getCode() == 0){
                    // The data is passed on without a null or empty check and reaches
                    // showFriendState as the message.
                    loadNewFriendsRed(result.getData());
                }else{
                    view.showToast(result.getMessage());
                    // A failure here ends the chain: loadNewFriendsRed is not called, and the view
                    // gets only the message and onRetry.
                    view.onRetry();
                }
            }
        },true);
    }

    @Override
    public void loadNewFriendsRed(String applyText) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        getParams("friends/isNewFriendsRed",params);

        subscribe(apiService.getGoodsService().isNewFriendsRed(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<Boolean> result) {
                if(result.getCode() == 0){
                    // The apply text is captured from the enclosing call. Code 0 must carry a
                    // non-null Boolean, or the unboxing throws.
                    view.showFriendState(applyText,result.getData().booleanValue());
                }else{
                    // On non-zero codes onRetry runs before the toast, the reverse of the order in
                    // loadNewFriendsApply.
                    view.onRetry();
                    view.showToast(result.getMessage());
                }
            }
        },true);
    }

    @Override
    public void loadMyFriends(int page) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        // The page number is sent as toPage without a range check; the list for that page goes to
        // showMyFriends as received.
        params.put("toPage",page);
        getParams("friends/getMyFriendsList",params);

        subscribe(apiService.getGoodsService().getMyFriendsList(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<List<MyFriendBean>> result) {
                if(result.getCode() == 0){
                    view.showMyFriends(result.getData());
                }else{
                    view.onRetry();
                    view.showToast(result.getMessage());
                }
            }
        },true);
    }

    @Override
    public void deleteFriend(int id, int position) {
        // position is not sent to the server; it is kept in the callback and handed back to
        // onDeleteSuccess on code 0.
        view.showLoading("正在操作，请稍后...");
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        getParams("friends/deleteFriends",params);

        subscribe(apiService.getGoodsService().deleteFriends(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult result) {
                if(result.getCode() == 0){
                    view.onDeleteSuccess(position);
                }else{
                    // A non-zero code shows the message but does not call onDeleteSuccess, so the
                    // view gets no -1 in this case.
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                // Any request that reaches onFailure calls onDeleteSuccess with -1 instead of the
                // row position. This override replaces ViewCallback's own onFailure for this call.
                view.onDeleteSuccess(-1);
            }
        },true);
    }

    @Override
    public void cancelFollow(int bUserId, int bUserRole, int position) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        params.put("bUserId",bUserId);
        params.put("bUserRole",bUserRole);
        // Sends trend/cancelFollow and reports success through onCancelFollowSuccess with the row
        // position.
        getParams("trend/cancelFollow",params);

        // Unlike the other requests in this file, this subscribe call and the one in
        // revokeCancelFollow have no third true argument.
        subscribe(apiService.getAccountService().cancelFollow(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult result) {
                if(result.getCode() == 0){
                    view.onCancelFollowSuccess(position);
                }else{
                    // A non-zero code shows only the message; -1 is kept for onFailure.
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                // -1 marks a failed request to onCancelFollowSuccess.
                view.onCancelFollowSuccess(-1);
            }
        });
    }

    @Override
    public void revokeCancelFollow(int bUserId, int bUserRole, int position) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        params.put("bUserId",bUserId);
        params.put("bUserRole",bUserRole);
        // Sends trend/revokeCancelFollow. Success and failure both go through
        // onRevokeCancelFollowSuccess, failure with -1.
        getParams("trend/revokeCancelFollow",params);

        subscribe(apiService.getAccountService().revokeCancelFollow(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult result) {
                if(result.getCode() == 0){
                    view.onRevokeCancelFollowSuccess(position);
                }else{
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                view.onRevokeCancelFollowSuccess(-1);
            }
        });
    }

    @Override
    public void checkFriendLimit() {
        // The delegations pass the stored role unchecked, -1 included, to the matching base
        // method.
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
