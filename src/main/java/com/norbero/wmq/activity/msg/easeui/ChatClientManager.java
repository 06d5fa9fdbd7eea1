/*
 * Wraps the Hyphenate EMClient singleton for one-to-one chat. init must run first: it keeps the
 * application context and starts the SDK with default options. login and saveCurrentUserInfo both
 * build the account from the signed-in user, so user 42 with role 1 becomes "42_1".
 * sendCardMessage and sendFeedbackMessage hand a message to the SDK and then pass it to
 * submitMessage. loadMessages and removeLocalMessage work on the local conversation store.
 */
package com.norbero.wmq.activity.msg.easeui;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.tool.util.DbManager;
import com.tool.util.Logger2;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.EaseDb;
import com.norbero.wmq.bean.msg.easeui.ChatMessageParam;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

/**
 * 环信聊天的封装：登录账号为 "<userId>_<role>"，发出的消息同时提交到服务器保存聊天记录
 */
public class ChatClientManager {

    /** 帮助与反馈会话的对方账号 */
    private static final String HELP_USER = "1_1";

    /**
     * Created eagerly at class load. appContext stays null until init runs.
     */
    private static final ChatClientManager instance = new ChatClientManager();

    private Context appContext;

    public static ChatClientManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context means the singleton holds no reference to an activity.
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, new EMOptions());
    }

    /**
     * 以当前用户登录聊天系统，已以该账号登录时不再登录
     */
    public void login() {
        CommonUserInfoResult user = AppSession.getUserInfo();
        if (user == null) return;
        String username = user.getId() + "_" + user.getRole();
        EMClient client = EMClient.getInstance();
        // The early return needs both an existing session and the same account. A session under a
        // different account still goes on to login.
        if (client.isLoggedInBefore() && username.equals(client.getCurrentUser())) return;
        client.login(username, user.getPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local conversations are loaded only once login has succeeded.
                client.chatManager().loadAllConversations();
                Logger2.debug("HxChat", "登录成功:" + username);
            }

            @Override
            public void onError(int code, String error) {
                // A failed login is only logged. Nothing retries it here.
                Logger2.debug("HxChat", "登录失败:" + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void logout() {
        EMClient.getInstance().logout(true);
    }

    /**
     * 把当前用户的昵称和头像存入本地聊天用户表
     */
    public void saveCurrentUserInfo() {
        CommonUserInfoResult user = AppSession.getUserInfo();
        if (user == null) return;
        String username = user.getId() + "_" + user.getRole();
        EaseDb ease = DbManager.create().findEaseDbByUsername(username);
        if (ease == null) {
            ease = new EaseDb(username, user.getTruename(), user.getFace());
        } else {
            ease.setNickname(user.getTruename());
            ease.setFace(user.getFace());
        }
        DbManager.saveOrUpdate(ease);
    }

    /**
     * 发送带名片的打招呼消息
     */
    public void sendCardMessage(Context context, String content, String toUserId, String cardJson) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toUserId);
        message.setAttribute("infoCard", cardJson);
        message.setAttribute("chat_card", true);
        CommonUserInfoResult user = AppSession.getUserInfo();
        // The role attribute is sent as a string and is empty when nobody is signed in. imType is
        // sent as the int 0.
        message.setAttribute("role", user == null ? "" : String.valueOf(user.getRole()));
        message.setAttribute("imType", 0);
        EMClient.getInstance().chatManager().sendMessage(message);
        submitMessage(context, message);
    }

    /**
     * 把已发送的消息提交到服务器
     */
    public void submitMessage(Context context, EMMessage message) {
        if (message == null) return;
        // A null message is ignored. A new MessageBiz is built from the given context on each
        // call.
        new BaseBizInteface.MessageBiz(context).submitMessage(ChatMessageParam.getMessageByData(message), null);
    }

    /**
     * 向帮助与反馈会话发送反馈内容（json）
     */
    public void sendFeedbackMessage(String content) {
        // Always addressed to the fixed help account. It uses appContext, so init must have run.
        EMMessage message = EMMessage.createTxtSendMessage(content, HELP_USER);
        EMClient.getInstance().chatManager().sendMessage(message);
        submitMessage(appContext, message);
    }

    /**
     * 单聊会话中的全部消息，按时间先后
     */
    public List<EMMessage> loadMessages(String username, int chatType) {
        // The third argument asks the SDK to create the conversation if it is missing.
        return EMClient.getInstance().chatManager()
                .getConversation(username, EMConversation.EMConversationType.Chat, true).getAllMessages();
    }

    /**
     * 只删除本地会话中的消息
     */
    public void removeLocalMessage(String msgId, String username, int chatType) {
        // Here the conversation is not created when missing, hence the null check.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(username, EMConversation.EMConversationType.Chat, false);
        if (conversation != null) {
            conversation.removeMessage(msgId);
        }
    }
}
