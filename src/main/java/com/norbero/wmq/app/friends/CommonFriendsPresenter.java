/*
 * Loads the list of users that the session user and another user both have as friends, for a
 * NewsUserContract view. The constructor reads the role from the session user once.
 * loadCommonFriends sends that role with the other user's id and role to friends/getCommonFriends.
 * A code 0 list goes to showNewsUsers; any other code shows the server message and then calls
 * onRetry.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.NewsUserBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.NewsUserContract;

import java.util.HashMap;
import java.util.List;

public class CommonFriendsPresenter extends NewsUserContract.NewsUserPresenter{

    /**
     * Role of the session user, read once in the constructor; it stays -1 when no user info was
     * present.
     */
    private int role = -1;

    public CommonFriendsPresenter(Context context, NewsUserContract.NewsUserView view) {
        super(context, view);
        // 获取当前用户类型
        CommonUserInfoResult userInformation = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInformation)) {
            role = userInformation.getRole();
        }
    }

    @Override
    public void loadCommonFriends(int friendId, int bRole) {
        // While role is still -1 the method returns without a request or any view call, so the
        // view gets neither data nor onRetry.
        if(role != -1){
            HashMap<String,Object> params = new HashMap<>();
            params.put("role",role);
            params.put("bUserId",friendId);
            params.put("bUserRole",bRole);
            getParams("friends/getCommonFriends",params);

            subscribe(apiService.getGoodsService().getCommonFriends(params), new ViewCallback(view) {
                @Override
                public void onSuccess(Object o) {
                    onResult((BaseResult) o);
                }

                public void onResult(BaseResult<List<NewsUserBean>> result) {
                    if(result.getCode() == 0){
                        view.showNewsUsers(result.getData());
                    }else{
                        view.showToast(result.getMessage());
                        view.onRetry();
                    }
                }
            },true);
        }
    }
}
