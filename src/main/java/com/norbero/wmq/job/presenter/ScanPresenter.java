/*
 * Drives a screen that lists filtered jobs, checks whether the resume is complete, loads personal
 * check items and handles scanned QR codes. Each loader sends one request and either forwards the
 * data to the view or shows the server message. The resume check stores its flag in the shared
 * AppSession.infoIncomplete. The job filter list is cached under getJobFilterPage, the same key
 * WorkStatePresenter writes. A scan result is checked and split into a type and a key, then sent
 * only after the user confirms in a dialog.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.dialog.AlertDialogs;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.job.contract.PersonalCheckContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPresenter extends PersonalCheckContract.PersonalCheckPresenter {
    public ScanPresenter(Context context, PersonalCheckContract.PersonalCheckView view) {
        super(context, view);
    }

    @Override
    public void loadJobFilter() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page of the filter list is ever requested.
        int toPage = 1;
        map.put("toPage", toPage);
        getParams("recruit/getJobFilterPage", map);
        subscribe(apiService.getCategoryService().getJobFilterPage(map), new ViewCallback<BaseResult<List<JobBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<JobBean>> data) {
                // The list is read before the code check, so the cache below is stored whether or
                // not the request succeeded; it is only cleared when the request succeeded.
                List<JobBean> resultBean = data.getData();
                if (data.getCode() == 0) {
                    view.showJobs(resultBean);
                } else {
                    view.showToast(data.getMessage());
                }
                if (resultBean != null && !resultBean.isEmpty()) {
                    PrefsHelper.putUserString("getJobFilterPage", new Gson().toJson(data.getData()));
                } else if (data.getCode() == 0) {
                    // A successful but empty list clears the cached entry, so an older list does
                    // not remain stored.
                    PrefsHelper.removeUserKey("getJobFilterPage");
                }
            }
        });
    }

    @Override
    public void checkResume() {
        view.showLoading("");
        // getParams is given no extra fields; its result is the request map.
        final Map<String, Object> params = getParams("user/checkResume", null);
        subscribe(apiService.getCommentService().checkResume(params), new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> data) {
                if (data.getCode() == 0) {
                    try {
                        // Data is turned back into JSON to read checkBool. If it is null or lacks
                        // the field, JSONException is caught, infoIncomplete keeps its old value, and
                        // the view is not updated.
                        AppSession.infoIncomplete = new JSONObject(new Gson().toJson(data.getData())).getBoolean("checkBool");
                        view.showPerfectInfoState(AppSession.infoIncomplete);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void checkPersonal() {
        Map<String, Object> params = getParams("user/checkPersonal");
        // No loading state is shown for this request.
        subscribe(apiService.getCommentService().checkPersonal(params), new ViewCallback<BaseResult<List<CheckPersonal>>>() {
            @Override
            public void onSuccess(BaseResult<List<CheckPersonal>> data) {
                if (data.getCode() == 0) {
                    view.showPersonalCheck(data.getData());
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void handleScanResult(Context context, String result) {
        // Any text without the site path prefix, including an empty scan, only shows a hint dialog
        // and sends nothing.
        if (TextUtils.isEmpty(result) || !result.contains("www.company.example/")) {
            new AlertDialogs(context).showHint("您扫错二维码请在电脑浏览器上打开www.company.example");
        } else {
            // Stripping the full scheme-and-site prefix means a scanned site address followed by
            // t/k leaves just t/k.
            if (result.contains("http://")) {
                result = result.replace("http://www.company.example/", "");
            } else if (result.contains("https://")) {
                result = result.replace("https://www.company.example/", "");
            }
            final String code = result;
            // the remaining path is expected to be "<type>/<key>"
            String[] list = result.split("/");
            // Anything other than exactly two non-empty parts is ignored with no message. For
            // example, t/k/x gives three parts, and a/ splits to a single part because Java drops
            // trailing empty strings.
            if (list.length != 2 || StringUtil.isEmpty(list[0]) || StringUtil.isEmpty(list[1]))
                return;
            // The request is sent only when the dialog reports which == 1; any other choice does
            // nothing.
            new AlertDialogs(context).showCancelConfirm("您确认扫码操作？", (dialog, pos, which) -> {
                if (which == 1) {
                    // code holds the same text that passed the check above, so temp has the two
                    // parts already validated.
                    final String[] temp = code.split("/");
                    view.showLoading("");
                    Map<String, Object> data = new HashMap<>();
                    data.put("type", temp[0]);
                    data.put("key", temp[1]);
                    // Reads the user id from AppSession's current user info.
                    data.put("userId", AppSession.getUserInfo().getId());
                    getParams("member/scanCode", data);
                    subscribe(apiService.getBannerService().scanCode(data), new ViewCallback<BaseResult<Object>>(view) {
                        @Override
                        public void onSuccess(BaseResult<Object> data) {
                            // The server message is shown whatever the code.
                            view.showToast(data.getMessage());
                        }
                    });
                }
            });
        }
    }
}
