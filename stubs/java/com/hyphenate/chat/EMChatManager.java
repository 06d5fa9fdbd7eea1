// Stand-in for the Hyphenate chat SDK: conversations kept in memory. A sent message is stored in the
// conversation with its peer and reported delivered, or failed when the peer has the sender on its black
// list; imported messages join the same store.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** Error code of a message the peer's black list refuses. */
    public static final int MESSAGE_BLOCKED = 210;

    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void sendMessage(EMMessage message) {
        message.setDirection(EMMessage.Direct.SEND);
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            // No file server: the local file is the one the message points at.
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            if (body.getRemoteUrl() == null && body.getLocalUrl() != null) {
                body.setRemoteUrl(Uri.fromFile(new File(body.getLocalUrl())).toString());
            }
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        EMCallBack callback = message.getMessageStatusCallback();
        // The peer has the sender on its black list: the message stays undelivered.
        if (EMClient.getInstance().contactManager().isBlocked(message.getTo(), message.getFrom())) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) callback.onError(MESSAGE_BLOCKED, "you are in the peer's black list");
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Null entries are skipped. Each message goes to the conversation with its peer. */
    public void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message == null) continue;
            String peer = message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
            getConversation(peer, EMConversation.EMConversationType.Chat, true).appendMessage(message);
        }
    }

    /** The conversations are already in memory. */
    public void loadAllConversations() {
    }

    synchronized void clear() {
        conversations.clear();
    }
}
