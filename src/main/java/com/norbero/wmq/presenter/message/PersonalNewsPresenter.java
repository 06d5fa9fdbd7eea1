/*
 * Loads a personal user's workplace messages of one type and checks whether the resume is
 * incomplete before a message is opened. checkResume reads the server's checkBool flag into the
 * shared AppSession.infoIncomplete and reports it together with the list position the view passed
 * in. loadWorkplaceMsgs saves each successful list as JSON in user prefs under a per-type key and
 * then shows it. On failure it toasts and asks the view to retry.
 */
package com.norbero.wmq.presenter.message;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.msg.WorkplaceMsgPageContract;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人端职场消息: 按类型加载(缓存在 "listPersonalNews_" + 类型), 查看前检查简历是否完善
 */
public class PersonalNewsPresenter extends WorkplaceMsgPageContract.WorkplaceMsgPagePresenter {

    public PersonalNewsPresenter(Context context, WorkplaceMsgPageContract.WorkplaceMsgPageView view) {
        super(context, view);
    }

    /**
     * 简历未完善时 onInfoChecked 的第二个参数为 true
     */
    @Override
    public void checkResume(int position) {
        view.showLoading("");
        subscribe(apiService.getCommentService().checkResume(getParams("user/checkResume")), new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    try {
                        // The data's shape is not declared, so it is serialised back to JSON text
                        // and read as a JSONObject to get checkBool. If the field is missing or
                        // the data is not an object, the exception is caught and the earlier value
                        // of infoIncomplete is kept.
                        AppSession.infoIncomplete = new JSONObject(new Gson().toJson(result.getData())).getBoolean("checkBool");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The value reported is the shared static, so after a failed parse the view
                    // gets whatever an earlier check left there.
                    view.onInfoChecked(position, AppSession.infoIncomplete);
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * type 为消息类型, lastId 为当前第一条的职位 id
     */
    @Override
    public void loadWorkplaceMsgs(int type, String lastId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("lastId", lastId);
        getParams("message/listPersonalNews", params);
        subscribe(apiService.getTicketService().fetchPersonalNews(params), new ViewCallback<BaseResult<List<WorkplaceMsgBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<WorkplaceMsgBean>> result) {
                if (result.getCode() == 0) {
                    // For type 2 the key is "listPersonalNews_2". Each success overwrites that
                    // type's cache, including with an empty list.
                    PrefsHelper.putUserString("listPersonalNews_" + type, new Gson().toJson(result.getData()));
                    view.showWorkplaceMsgs(result.getData());
                } else {
                    view.showToast(result.getMessage());
                    // Only a non-zero code leads here. The toast comes first, then the view is
                    // asked to offer a retry.
                    view.onRetry();
                }
            }
        });
    }
}
