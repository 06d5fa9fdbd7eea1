/*
 * Backs the new-friend screen. It pages through incoming friend applications and lets the user
 * accept, refuse or delete one by its applyId. It forwards the friend-limit check, adding a friend
 * and the two payment calls to the parent presenter. The current user's role is read once from the
 * session at construction, kept in a field, and reused by every call that needs a role. Each
 * request fills a parameter map, passes it to getParams with the endpoint path, then subscribes to
 * the service call; code 0 counts as success and any other code shows the server message as a
 * toast.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.NewFriendBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.NewFriendContract;

import java.util.HashMap;
import java.util.List;

public class NewFriendPresenter extends NewFriendContract.NewFriendPresenter {

    /**
     * -1 is kept when the session has no user info, and -1 is then sent as the role. This class
     * never refreshes the field, so a session change after construction is not seen.
     */
    private int role = -1;

    public NewFriendPresenter(Context context, NewFriendContract.NewFriendView view) {
        super(context, view);
        CommonUserInfoResult userInfoResult = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInfoResult))
            role = userInfoResult.getRole();
    }

    @Override
    public void checkFriendLimit() {
        checkWhetherAddFriend(role);
    }

    @Override
    public void addFriend(int bUserId, int bRole, int type) {
        // The parent's addFriend also takes the caller's role. This override fills that role from
        // the stored field, so the view only supplies the other user's id, role and type.
        super.addFriend(role, bUserId, bRole, type);
    }

    @Override
    public void payByWechat() {
        super.payFriendByWechat(role);
    }

    @Override
    public void payByAlipay() {
        super.payFriendByAlipay(role);
    }

    @Override
    public void loadNewFriends(int page) {
        // The page is sent as toPage, and the stored role is sent as role.
        HashMap<String, Object> map = new HashMap<>();
        map.put("toPage", page);
        map.put("role", this.role);
        getParams("friends/getNewFriendsPage", map);
        subscribe(apiService.getGoodsService().getNewFriendsPage(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult<List<NewFriendBean>>) object);
            }

            public void handleResult(BaseResult<List<NewFriendBean>> bean) {
                // On a non-zero code the view gets onRetry and then the message, and no list is
                // passed on.
                if (bean.getCode() == 0) {
                    view.showNewFriends(bean.getData());
                } else {
                    view.onRetry();
                    view.showToast(bean.getMessage());
                }
            }
        }, true);
    }

    @Override
    public void agreeNewFriend(int applyId) {
        // Agree, reject and delete share this shape and differ only in endpoint and in which view
        // callback marks success. None of them passes applyId back to the view, so the view must
        // track which item it acted on.
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("applyId", applyId);
        getParams("friends/saveAcceptFriends", map);
        subscribe(apiService.getGoodsService().saveAcceptFriends(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult) object);
            }

            public void handleResult(BaseResult bean) {
                if (bean.getCode() == 0) {
                    view.onAgreeSuccess();
                } else {
                    view.showToast(bean.getMessage());
                }
            }
        }, true);
    }

    @Override
    public void rejectNewFriend(int applyId) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("applyId", applyId);
        getParams("friends/saveRefuseFriends", map);
        subscribe(apiService.getGoodsService().saveRefuseFriends(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult) object);
            }

            public void handleResult(BaseResult bean) {
                if (bean.getCode() == 0) {
                    view.onRejectSuccess();
                } else {
                    view.showToast(bean.getMessage());
                }
            }
        }, true);
    }

    @Override
    public void deleteNewFriend(int applyId) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("applyId", applyId);
        getParams("friends/deleteFriendsApply", map);
        subscribe(apiService.getGoodsService().deleteFriendsApply(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult) object);
            }

            public void handleResult(BaseResult bean) {
                if (bean.getCode() == 0) {
                    view.onApplyDeleted();
                } else {
                    view.showToast(bean.getMessage());
                }
            }
        }, true);
    }

}
