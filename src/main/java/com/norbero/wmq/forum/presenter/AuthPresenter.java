/*
 * Fetches author information for the forum screens and one page of the user's forum list. Each
 * method builds a parameter map, hands it with its endpoint path to getParams, subscribes to the
 * matching service call and casts the untyped success value to a BaseResult before reading it.
 * loadAuthInfo keeps its result in the shared AppSession.currentAuthor and touches no view. The
 * other two report to the view: data on code 0, the server message otherwise, and nothing for a
 * null result.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAuthInfo;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyForumListPage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.community.AuthInfoContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthPresenter extends AuthInfoContract.AuthInfoPresenter {

    public AuthPresenter(Context context, AuthInfoContract.AuthInfoView view) {
        super(context, view);
    }

    @Override
    public void loadAuthInfo() {
        // 获取作者信息
        Map<String, Object> authParams = getParams("auths/getAuthInfo", null);
        subscribe(apiService.getMessageService().getAuthInfo(authParams), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<Author>) result);
            }

            public void onResult(BaseResult<Author> result) {
                // This callback is built without the view. Codes other than 0 and 1 and null
                // results are dropped with no message, so AppSession.currentAuthor keeps whatever
                // it held before.
                if (result != null && (result.getCode() == 0 || result.getCode() == 1)) {
                    AppSession.currentAuthor = result.getData();
                }
            }
        });
    }

    @Override
    public void loadAuthStatus() {
        // 获取论坛作者信息
        Map<String, Object> settingParams = getParams("forum/getAuthInfo");
        // Only code 0 counts as success here, unlike loadAuthInfo, which also accepts 1.
        subscribe(apiService.getSearchService().getAuthInfo(settingParams), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<GetAuthInfo>) result);
            }

            public void onResult(BaseResult<GetAuthInfo> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showAuthInfo(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Requests one page of the user's forum list, filtered by key.
     */
    @Override
    public void loadMyForumList(int toPage, String key) {
        // 获取我的论坛列表

        HashMap<String, Object> params = new HashMap<>();

        params.put("toPage", toPage);
        params.put("key", key);

        // The same params map is passed to getParams and then to getMyForumListPage.
        getParams("forum/getMyForumListPage", params);
        subscribe(apiService.getSearchService().getMyForumListPage(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                // The cast is unchecked: the list's element type is not verified at runtime.
                onResult((BaseResult<List<GetMyForumListPage>>) result);
            }

            public void onResult(BaseResult<List<GetMyForumListPage>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showMyForums(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

}
