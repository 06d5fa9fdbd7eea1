/*
 * Fetches one page of secretary messages per call and passes the list to the view, or toasts the
 * server message when the code is non-zero.
 */
package com.norbero.wmq.presenter.message;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.SecretaryMsgBean;
import com.norbero.wmq.contract.msg.SecretaryMsgContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小秘书消息, 按页向前加载更早的消息
 */
public class SecretaryMessagePresenter extends SecretaryMsgContract.SecretaryMsgPresenter {

    public SecretaryMessagePresenter(Context context, SecretaryMsgContract.SecretaryMsgView view) {
        super(context, view);
    }

    /**
     * isRead 为 true 时同时把消息标为已读
     */
    @Override
    public void loadSecretaryMsgs(int page, boolean isRead) {
        Map<String, Object> params = new HashMap<>();
        params.put("toPage", page);
        // The flag is sent as a number, so true gives "isRead" = 1 and false gives 0.
        params.put("isRead", isRead ? 1 : 0);
        getParams("secretary/getMessages", params);
        subscribe(apiService.getTicketService().fetchSecretaryMessages(params), new ViewCallback<BaseResult<List<SecretaryMsgBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<SecretaryMsgBean>> result) {
                if (result.getCode() == 0) {
                    view.showSecretaryMsgs(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
