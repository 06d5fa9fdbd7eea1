/*
 * Backs the workplace screen: it fetches the user's company certification entries, refreshes the
 * company's job list with a preference cache, and handles QR codes scanned in the app. Responses
 * are routed by BaseResult code, with 0 as success; other codes show the server message. Scan
 * handling has two steps: the URL is parsed locally, then a confirm dialog must be accepted before
 * the scan request is sent.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.dialog.AlertDialogs;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.workplace.company.response.GetMyJobList;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.job.workplace.CompanyJobListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkplacePresenter extends CompanyJobListContract.CompanyJobListPresenter {
    public WorkplacePresenter(Context context, CompanyJobListContract.CompanyJobListView view) {
        super(context, view);
    }

    /**
     * 获取当前用户认证状态
     */
    @Override
    public void checkCompanyInfo() {
        // The only parameters are the ones getParams builds for the endpoint path.
        Map<String, Object> params = getParams("user/checkCompanys");

        subscribe(apiService.getCommentService().checkCompanys(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<List<CheckPersonal>>) json);
            }

            public void handleResult(BaseResult<List<CheckPersonal>> result) {
                if (result.getCode() == 0) {
                    view.showCompanyChecks(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * 获取我的职位列表，并缓存非空结果
     */
    @Override
    public void refreshCompanyJobs() {
        Map<String, Object> params = getParams("recruit/getMyJobList");

        subscribe(apiService.getCategoryService().getMyJobList(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<List<GetMyJobList>>) json);
            }

            public void handleResult(BaseResult<List<GetMyJobList>> result) {
                // Data is read before the code check and reused by the cache update below, which
                // runs only for code 0.
                List<GetMyJobList> data = result.getData();
                if (result.getCode() == 0) {
                    view.showCompanyJobs(data);
                } else {
                    view.showToast(result.getMessage());
                    return;
                }
                // Null or empty data clears the cache. Any non-empty data is written.
                if (data == null || data.isEmpty()) {
                    PrefsHelper.removeUserKey("getMyJobList");
                } else {
                    PrefsHelper.putUserString("getMyJobList", new Gson().toJson(result.getData()));
                }
            }
        });
    }

    /**
     * 处理扫码结果
     *
     * @param context 上下文
     * @param url     二维码URL
     */
    @Override
    public void handleScanResult(final Context context, String url) {
        // Only URLs containing the site host are processed; anything else, including null or empty
        // input, gets the hint dialog.
        if (!TextUtils.isEmpty(url) && url.contains("www.jobapp.example/")) {
            // The http or https site prefix is stripped so only the path remains; a URL ending in
            // a/b leaves a/b.
            if (url.contains("http://")) {
                url = url.replace("http://www.jobapp.example/", "");
            } else if (url.contains("https://")) {
                url = url.replace("https://www.jobapp.example/", "");
            }

            // String.split drops trailing empty strings, so a/b/ still gives two parts. By
            // contrast, a/b/c gives three parts and is ignored with no hint shown.
            final String[] parts = url.split("/");
            if (parts.length == 2 && !StringUtil.isEmpty(parts[0]) && !StringUtil.isEmpty(parts[1])) {

                new AlertDialogs(context).showCancelConfirm("您确认扫码操作？", (d, which, index) -> {
                    // Only index 1 of the confirm dialog sends the request; any other choice does
                    // nothing.
                    if (index == 1) {
                        view.showLoading("");
                        HashMap<String, Object> params = new HashMap<>();
                        // The first path segment is sent as type and the second as key, along with
                        // the session user's id.
                        params.put("type", parts[0]);
                        params.put("key", parts[1]);
                        params.put("userId", AppSession.getUserInfo().getId());

                        getParams("member/scanCode", params);

                        subscribe(apiService.getBannerService().scanCode(params), new ViewCallback(view) {
                            @Override
                            public void onSuccess(Object json) {
                                handleResult((BaseResult<Object>) json);
                            }

                            public void handleResult(BaseResult<Object> result) {
                                // Every result, success or not, ends only in a toast of the server
                                // message.
                                view.showToast(result.getMessage());
                            }
                        });
                    }
                });
            }
        } else {
            new AlertDialogs(context).showHint("您扫错二维码请在电脑浏览器上打开www.jobapp.example");
        }
    }
}
