/*
 * Drives the message screen by building request parameters, calling ticket-service endpoints
 * through subscribe and handing each result to the view. Both the first conversation page
 * (loadConversations) and later pages (loadMoreConversations) go through fetchSessions. The two
 * differ only in the parameters they send. A successful delete reloads the first page for the
 * signed-in user. The unread count picks the company or the personal endpoint from the user's
 * role. markMessageRead registers no callback, so nothing here acts on its reply.
 */
package com.norbero.wmq.presenter.message;

import android.content.Context;

import com.tool.api.MessageApi;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.CountNewsBean;
import com.norbero.wmq.bean.msg.SecretaryNewRecordBean;
import com.norbero.wmq.bean.msg.easeui.ConversationMsgBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.msg.MessageContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页：会话列表（分页）、职场通知未读数、小秘书最新消息、会话已读和删除
 */
public class MessagePresenterImpl extends MessageContract.MessagePresenter {

    public MessagePresenterImpl(Context context, MessageContract.MessageView view) {
        super(context, view);
    }

    /**
     * Every request in this presenter is made on the ticket service from apiService.
     */
    private MessageApi api() {
        return apiService.getTicketService();
    }

    /**
     * 个人端数个人职场通知，企业端数企业的
     */
    @Override
    public void loadUnreadCount() {
        // Only role 1 counts as company, and any other role uses the personal endpoint. The same
        // flag picks both the getParams path and the API method, so the two stay paired.
        boolean company = AppSession.getUserInfo().getRole() == 1;
        Map<String, Object> params = getParams(company ? "message/countCompanyNews" : "message/countPersonalNews");
        subscribe(company ? api().countCompanyNews(params) : api().countPersonalNews(params),
                new ViewCallback<BaseResult<CountNewsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CountNewsBean> result) {
                        // The whole result is passed on without checking its code, unlike the
                        // secretary record below.
                        view.showUnreadCount(result);
                    }
                }, false);
    }

    @Override
    public void loadSecretaryRecords() {
        subscribe(api().fetchSecretaryNewRecord(getParams("secretary/getSecretaryNewRecordNew")),
                new ViewCallback<BaseResult<SecretaryNewRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SecretaryNewRecordBean> result) {
                        // A non-zero code is dropped silently, with no toast.
                        if (result.getCode() == 0) view.showSecretaryRecord(result.getData());
                    }
                }, false);
    }

    /**
     * 第一页会话; conId 为空时从最新的会话起
     */
    @Override
    public void loadConversations(String conId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("conId", conId);
        params.put("userId", userId);
        // Always page 1. Further pages come from loadMoreConversations.
        params.put("toPage", 1);
        fetchSessions(params);
    }

    /**
     * 发送会话已读：messageId 为最后一条消息 id, toUserId 为对方账号
     */
    @Override
    public void markMessageRead(String messageId, String toUserId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        params.put("toUserId", toUserId);
        params.put("type", type);
        // The callback is null, so no code in this class handles the reply.
        subscribe(api().markMessageRead(getParams("imdb/messageRead", params)), null);
    }

    /**
     * 删除与对方 (toUserId 为对方账号) 的会话和聊天记录, 再刷新列表
     */
    @Override
    public void deleteConversation(String msgId, String toUserId) {
        // The matching hideLoading is in onSuccess below, and the reload it triggers hides loading
        // again.
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", msgId);
        params.put("toUserId", toUserId);
        subscribe(api().deleteMessage(getParams("imdb/delMessage", params)), new ViewCallback<BaseResult>(view) {
            @Override
            public void onSuccess(BaseResult result) {
                view.hideLoading();
                view.showToast(result.getMessage());
                // On code 0 the list is reloaded from the newest conversation (empty conId) for
                // the current user key. On any other code the list is left as it was, but the
                // server message is still toasted.
                if (result.getCode() == 0) loadConversations("", AppSession.getUserKey());
            }
        });
    }

    /**
     * 加载更多：第 page 页会话
     */
    @Override
    public void loadMoreConversations(long page, long msgId, long msgType) {
        Map<String, Object> params = new HashMap<>();
        // Later pages send messageId and type in place of conId and userId.
        params.put("toPage", page);
        params.put("messageId", msgId);
        params.put("type", msgType);
        fetchSessions(params);
    }

    private void fetchSessions(Map<String, Object> params) {
        subscribe(api().fetchChatSessions(getParams("imdb/getSessions", params)),
                new ViewCallback<BaseResult<List<ConversationMsgBean>>>(view) {
                    @Override
                    public void onSuccess(BaseResult<List<ConversationMsgBean>> result) {
                        // Loading is hidden whatever the code, so a spinner shown before a reload
                        // is always cleared.
                        view.hideLoading();
                        if (result.getCode() == 0) {
                            view.showConversations(result.getData());
                        } else {
                            view.showToast(result.getMessage());
                        }
                    }
                });
    }
}
