/*
 * Signs in to a scene service with a corporate token and password, loads its scene list, and saves
 * a chosen scene URL either to the user's resume or to the company. loadScenes comes first: on
 * code 200 it stores the returned userid in preferences, encodes the access token, keeps it in
 * AppSession and chains into loadDetail with it. The scene calls treat 200 as success. The two URL
 * saves go through getParams and treat 0 as success.
 */
package com.norbero.wmq.auth;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.mvp.contract.auth.SceneContract;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.scenes.SceneItemDataBean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneTokenResult;
import com.norbero.wmq.constant.AppSession;

import java.util.HashMap;

public class ScenePresenter extends SceneContract.Presenter {

    public ScenePresenter(Context mContext, SceneContract.View view) {
        super(mContext, view);
    }

    @Override
    public void loadDetail(final String access_token) {
        // This ViewCallback is created without the view, unlike the ones in collect and share, so
        // only showScenes or a toast reach the view from here.
        subscribe(apiService.getShopService().getSceneItems(access_token), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((SceneItemDataBean) o);
            }

            public void handleResult(SceneItemDataBean bean) {
                // A null body shows nothing at all, and a body with any code other than 200 shows
                // its message. Only code 200 passes the list to the view.
                if (bean == null || bean.getCode() != 200){
                    if (bean != null) {
                        view.showToast(bean.getMessage());
                    }
                    return;
                }
                view.showScenes(bean.getList());
            }
        });
    }

    @Override
    public void loadScenes(String corpToken, String corpPwd) {
        subscribe(apiService.getShopService().requestToken(corpToken, corpPwd), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((SceneTokenResult) o);
            }

            public void handleResult(SceneTokenResult result) {
                if (result.getCode() != 200) {
                    view.showToast(result.getMessage());
                    return;
                }
                String userid = result.getUserid();
                // The userid is saved before the token is checked, so preferences can hold a
                // userid even when no scene list is loaded.
                PrefsHelper.putString("userid", userid);
                String token = result.getAccess_token();
                // An empty token ends the chain without a toast, and AppSession.sceneAccessToken
                // keeps whatever value it held before.
                if (EmptyChecker.isNotEmpty(token)){
                    // The encoded token, not the raw one, is both kept in AppSession.sceneAccessToken and
                    // passed to loadDetail.
                    String access_token = StringUtil.encode(token);
                    AppSession.sceneAccessToken = access_token;
                    loadDetail(access_token);
                }
            }
        });
    }

    @Override
    public void collect(String sceneUrl) {
        view.showLoading("");
        String identity = "user/editResumeSenceUrl";
        HashMap<String, Object> params = new HashMap<>();
        // The map key is "senceUrl" exactly as written, and the method argument sceneUrl is its
        // value.
        params.put("senceUrl", sceneUrl);
        getParams(identity, params);
        subscribe(apiService.getCommentService().editResumeSenceUrl(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<String>) o);
            }

            public void handleResult(BaseResult<String> baseResult) {
                // hideLoading runs only on code 0, while the message is shown as a toast on every
                // code.
                if (baseResult.getCode() == 0) {
                    view.hideLoading();
                }
                view.showToast(baseResult.getMessage());
            }
        });
    }

    @Override
    public void share(String sceneUrl) {
        view.showLoading("");
        // Follows the same flow as collect, but against the company endpoint of the comment
        // service.
        String identity = "user/editCompanySenceUrl";
        HashMap<String, Object> params = new HashMap<>();
        params.put("senceUrl", sceneUrl);
        getParams(identity, params);
        subscribe(apiService.getCommentService().editCompanySenceUrl(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<String>) o);
            }

            public void handleResult(BaseResult<String> baseResult) {
                if (baseResult.getCode() == 0) {
                    view.hideLoading();
                }
                view.showToast(baseResult.getMessage());
            }
        });
    }
}
