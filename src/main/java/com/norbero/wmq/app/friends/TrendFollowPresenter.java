/*
 * Loads a paged user list from trend/getStopFollowUserPage and can call revokeCancelFollow for one
 * listed user. The role is read once from the session in the constructor and defaults to -1. List
 * loading is skipped while the role is -1, but the revoke request is sent with whatever role is
 * stored. Both requests put the role and other ids into a map, run it through getParams with the
 * endpoint path, and subscribe to the account service.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.NewsUserBean;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.NewsUserListContract;

import java.util.HashMap;
import java.util.List;

public class TrendFollowPresenter extends NewsUserListContract.NewsUserListPresenter {

    private int role = -1;

    public TrendFollowPresenter(Context context, NewsUserListContract.NewsUserListView view) {
        super(context, view);
        CommonUserInfoResult userInfoResult = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInfoResult))
            role = userInfoResult.getRole();
    }

    @Override
    public void loadNewsUserList(int page) {
        // With role still -1 no request is made and the view gets no callback at all, so neither
        // the list nor onEmpty is shown.
        if (role != -1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("role", role);
            map.put("toPage", page);
            getParams("trend/getStopFollowUserPage", map);
            // Built without the view, unlike revokeCancelFollow. A non-zero code and a failure both
            // end in onEmpty.
            subscribe(apiService.getAccountService().getStopFollowUserPage(map), new ViewCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleResult((BaseResult<List<NewsUserBean>>) object);
                }

                public void handleResult(BaseResult<List<NewsUserBean>> bean) {
                    if (bean.getCode() == 0) {
                        view.showNewsUserList(bean.getData());
                    } else {
                        view.onEmpty();
                        view.showToast(bean.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    view.onEmpty();
                }
            }, true);
        }
    }

    @Override
    public void revokeCancelFollow(int position, int bUserId, int bUserRole) {
        // position is not sent. It is only passed back to the view on success.
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        // There is no -1 check here, so a missing session role is sent as -1.
        map.put("role", this.role);
        map.put("bUserId", bUserId);
        map.put("bUserRole", bUserRole);
        getParams("trend/revokeCancelFollow", map);
        subscribe(apiService.getAccountService().revokeCancelFollow(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult) object);
            }

            public void handleResult(BaseResult bean) {
                if (bean.getCode() == 0) {
                    // Only code 0 calls onFollowChanged with the caller's position. A non-zero
                    // code calls only showToast, so in that case the view gets no onFollowChanged.
                    view.onFollowChanged(position);
                } else {
                    view.showToast(bean.getMessage());
                }
            }

            // On failure the view gets -1 in place of position.
            @Override
            public void onFailure(int code, String message) {
                view.onFollowChanged(-1);
            }
        });
    }
}
