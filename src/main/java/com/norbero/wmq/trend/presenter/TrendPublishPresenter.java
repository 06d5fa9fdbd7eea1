/*
 * Publishes a new trend and, separately, checks whether the user has default profile info to show.
 * createNews sends the map from CreateNewsParam through getParams to the save endpoint and reports
 * success through onNewsCreated. loadUserDefaultInfo reads the face and trueName fields from the
 * response data and passes them to showUserInfo, or calls showUserInfoError when the check fails.
 */
package com.norbero.wmq.trend.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.JsonUtil;
import com.norbero.wmq.mvp.contract.find.circle.CreateNewsContract;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.circle.CreateNewsParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrendPublishPresenter extends CreateNewsContract.Presenter {

    public TrendPublishPresenter(Context mContext, CreateNewsContract.View2 view) {
        super(mContext, view);
    }

    @Override
    public void createNews(CreateNewsParam param) {
        view.showLoading("正在发布中...");
        // The request fields come entirely from CreateNewsParam, and this method adds only the
        // endpoint identity.
        HashMap<String, Object> params = param.getParam();
        String url = "trend/saveTrend";
        getParams(url, params);
        subscribe(apiService.getAccountService().saveTrend(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult)o);
            }

            public void handleResult(BaseResult baseResult){
                if (baseResult.getCode() == 0) {
                    view.onNewsCreated();
                }
                view.showToast(baseResult.getMessage());
            }
        });
    }

    /**
     * Checks the user's default profile info. The loading text is the same one createNews uses.
     */
    @Override
    public void loadUserDefaultInfo() {
        view.showLoading("正在发布中...");
        String identity = "common/judgeUserDefaultInfo";
        Map<String, Object> params = getParams(identity);
        // The callback is created without the view. onFailure runs the default handling and then
        // dismisses the loading message shown above.
        subscribe(apiService.getCouponService().judgeUserDefaultInfo(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult)o);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                view.dismissLoading();
            }

            public void handleResult(BaseResult baseResult) {
                // Success needs both code 0 and a total count of exactly 1. For example, code 0
                // with a count of 0 or 2 goes to showUserInfoError.
                if (baseResult.getCode() == 0 && baseResult.getTotalCount() == 1) {
                    // The data is written back to JSON with Gson and parsed into a JSONObject so
                    // fields can be read by name. If the JSON is empty or the parse gives nothing,
                    // img and name stay null.
                    String json = new Gson().toJson(baseResult.getData());
                    String img = null;
                    String name = null;
                    JSONObject node;
                    if (EmptyChecker.isNotEmpty(json) && EmptyChecker.isNotEmpty(node = JsonUtil.parse(json))) {
                        img = node.optString("face");
                        name = node.optString("trueName");
                    }
                    view.dismissLoading();
                    view.showUserInfo(img, name);
                    return;
                }
                // showUserInfoError goes on to createNews, whose callback dismisses the loading.
                view.showUserInfoError();
            }
        });
    }
}
