/*
 * Loads workplace messages for a company account and checks whether its company info is complete.
 * loadWorkplaceMsgs requests one message type, saves the list as JSON in user prefs under a key
 * built from the type, and then shows it; on failure it shows the message and asks the view for a
 * retry. checkCompany reads a checkBool flag from the response into the shared
 * AppSession.infoIncomplete. It then reports that flag together with the list position that
 * started the check.
 */
package com.norbero.wmq.presenter.message;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.msg.WorkplaceMsgContract;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业端职场消息: 按类型加载(缓存在 "listCompanyNews_" + 类型), 查看前检查企业信息是否完善
 */
public class CompanyNewsPresenter extends WorkplaceMsgContract.WorkplaceMsgPresenter {

    public CompanyNewsPresenter(Context context, WorkplaceMsgContract.WorkplaceMsgView view) {
        super(context, view);
    }

    @Override
    public void loadWorkplaceMsgs(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        getParams("message/listCompanyNews", params);
        subscribe(apiService.getTicketService().fetchCompanyNews(params), new ViewCallback<BaseResult<List<WorkplaceMsgBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<WorkplaceMsgBean>> result) {
                if (result.getCode() == 0) {
                    // Saved before showing, under a per-type key: type 2 is stored as
                    // listCompanyNews_2, so message types do not overwrite each other.
                    PrefsHelper.putUserString("listCompanyNews_" + type, new Gson().toJson(result.getData()));
                    view.showWorkplaceMsgs(result.getData());
                } else {
                    view.showToast(result.getMessage());
                    view.onRetry();
                }
            }
        });
    }

    /**
     * 企业信息未完善时 onInfoChecked 的第二个参数为 true
     */
    @Override
    public void checkCompany(int position) {
        // Shows a blank loading state while the check runs.
        view.showLoading("");
        subscribe(apiService.getCommentService().checkCompany(getParams("user/checkCompany")), new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // If the data has no readable checkBool, the exception is printed and
                    // infoIncomplete keeps its earlier value, which is still reported below.
                    try {
                        // The data arrives as an untyped object, so Gson turns it back into JSON
                        // text and JSONObject parses it to read checkBool.
                        AppSession.infoIncomplete = new JSONObject(new Gson().toJson(result.getData())).getBoolean("checkBool");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reports the shared session flag, so any other code reading
                    // AppSession.infoIncomplete sees the same result.
                    view.onInfoChecked(position, AppSession.infoIncomplete);
                } else {
                    // On a non-zero code onInfoChecked is not called and the flag is left as it
                    // was.
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
