/*
 * Connects the app to an external scene service and to the app's own profile endpoints.
 * requestSceneToken has to succeed first: it trades credentials for a token, encodes it, stores it
 * in AppSession.sceneAccessToken and loads both scene lists with it. openScene parses the raw
 * reply itself and shows a Brocherbean only on code 200. Both bind methods share bindScene, whose
 * result goes to handleBrochureResult; that method refreshes the user's own scenes with the stored
 * token after a code 0. Lists reach showBrochureScenes tagged 0 for templates and 1 for the user's
 * own scenes.
 */
package com.norbero.wmq.presenter.scene2;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.tool.util.StringUtil;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.Brocherbean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneItemDataBean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneTamBean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneTokenResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.scene.BrochureContract;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 场景管理: 场景服务的 token、模板场景(what 0)、我的场景(what 1)、开启场景, 以及把场景绑定到简历/公司主页。
 * 场景服务成功码为 200, 本站接口成功码为 0。
 */
public class ScenePresenter extends BrochureContract.BrochurePresenter {

    public ScenePresenter(Context context, BrochureContract.BrochureView view) {
        super(context, view);
    }

    /**
     * 开启场景: action 为操作(见 Brocherbean.actopn), token 为场景 token, position 为列表下标,
     * preview 为开启后是否预览, sceneId 为场景 id
     */
    @Override
    public void openScene(int action, String token, int position, boolean preview, String sceneId) {
        view.showLoading("");
        subscribe(apiService.getShopService().getSceneDetail(token, "sceneopen", sceneId), new ViewCallback<String>(view) {
            @Override
            public void onSuccess(String result) {
                // If the reply is not JSON or has no code, code stays 0. Since 0 is not 200, the
                // call is treated as a failure, and the empty message falls back to the fixed
                // failure text.
                int code = 0;
                String message = "";
                try {
                    JSONObject json = new JSONObject(result);
                    code = json.optInt("code");
                    message = json.optString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The scene service signals success with 200, not the app's 0.
                if (code == 200) {
                    view.showBrochure(new Brocherbean(action, position, preview));
                } else {
                    view.showToast(EmptyChecker.isEmpty(message) ? "开启场景失败" : message);
                }
            }
        });
    }

    @Override
    protected void handleBrochureResult(BaseResult result, String token) {
        // A null result shows nothing, not even a toast.
        if (result == null) {
            return;
        }
        // 绑定成功后刷新我的场景
        if (result.getCode() == 0 && EmptyChecker.isNotEmpty(token)) {
            // The refresh needs a non-empty token, which exists only after requestSceneToken has
            // succeeded. The toast below is shown on both success and failure.
            loadMyScenes(token);
        }
        view.showToast(result.getMessage());
    }

    @Override
    public void submitBrochure(String templateId, String companyId) {
        // companyId is not used: this always binds to the resume, with templateId sent as the
        // scene URL.
        bindResumeScene(templateId);
    }

    /**
     * 我的场景
     */
    @Override
    public void loadMyScenes(String token) {
        subscribe(apiService.getShopService().getSceneItems(token), new ViewCallback<SceneItemDataBean>() {
            @Override
            public void onSuccess(SceneItemDataBean bean) {
                if (bean != null && bean.getCode() == 200) {
                    // Tag 1 marks the user's own scenes.
                    view.showBrochureScenes(bean.getList(), 1);
                } else {
                    // A null bean or a non-200 code shows the empty state. The template list, by
                    // contrast, does nothing on failure.
                    view.onEmpty();
                }
            }
        });
    }

    /**
     * 用账号密码换取场景服务的 token, 再加载模板场景和我的场景
     */
    @Override
    public void requestSceneToken(String username, String password) {
        subscribe(apiService.getShopService().requestToken(username, password), new ViewCallback<SceneTokenResult>() {
            @Override
            public void onSuccess(SceneTokenResult result) {
                // A null result returns silently, and a non-200 code toasts the service's message.
                if (result == null || result.getCode() != 200) {
                    if (result != null) {
                        view.showToast(result.getMessage());
                    }
                    return;
                }
                // A 200 reply with an empty token does nothing further.
                if (EmptyChecker.isNotEmpty(result.getAccess_token())) {
                    // The encoded form is what gets stored and sent on every later scene call.
                    String token = StringUtil.encode(result.getAccess_token());
                    AppSession.sceneAccessToken = token;
                    // Templates are requested with a fixed category value, and the user's own
                    // scenes are loaded in parallel with the same token.
                    loadTemplateScenes(token, "10000000000");
                    loadMyScenes(token);
                }
            }
        });
    }

    /**
     * 把场景绑定到简历
     */
    @Override
    public void bindResumeScene(String sceneUrl) {
        bindScene("user/editResumeSenceUrl", sceneUrl, true);
    }

    /**
     * 模板场景, type 为模板分类
     */
    @Override
    public void loadTemplateScenes(String token, String type) {
        subscribe(apiService.getShopService().getSceneTemplates(token, type), new ViewCallback<SceneTamBean>() {
            @Override
            public void onSuccess(SceneTamBean bean) {
                if (bean != null && bean.getCode() == 200) {
                    // Tag 0 marks templates, and a failure is ignored.
                    view.showBrochureScenes(bean.getList(), 0);
                }
            }
        });
    }

    /**
     * 把场景绑定到公司主页
     */
    @Override
    public void bindCompanyScene(String sceneUrl) {
        bindScene("user/editCompanySenceUrl", sceneUrl, false);
    }

    /**
     * The path and the API method are both chosen by resume: true pairs user/editResumeSenceUrl
     * with editResumeSenceUrl, false pairs the company ones.
     */
    private void bindScene(String path, String sceneUrl, boolean resume) {
        view.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("senceUrl", sceneUrl);
        getParams(path, params);
        subscribe(resume ? apiService.getCommentService().editResumeSenceUrl(params)
                : apiService.getCommentService().editCompanySenceUrl(params), new ViewCallback<BaseResult<String>>(view) {
            @Override
            public void onSuccess(BaseResult<String> result) {
                // The stored token is passed on, so the own-scene list is refreshed only once a
                // token has been obtained.
                handleBrochureResult(result, AppSession.sceneAccessToken);
            }
        });
    }
}
