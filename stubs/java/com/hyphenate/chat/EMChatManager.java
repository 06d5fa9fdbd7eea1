// Stand-in for the Hyphenate chat SDK: conversations kept in memory. A sent message is stored in the
// conversation with its peer and reported delivered, or failed when the peer has the sender on its black
// list; a picture's or voice clip's file is first uploaded to the app's own server (common/upload).
// Imported messages join the same store, their files fetched from that server when not on the phone.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.norbero.wmq.constant.OssConstants;
import com.tool.util.OssUploader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** Error code of a message the peer's black list refuses. */
    public static final int MESSAGE_BLOCKED = 210;
    /** Error code of a message whose file did not upload. */
    public static final int UPLOAD_FAILED = 400;

    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void sendMessage(EMMessage message) {
        message.setDirection(EMMessage.Direct.SEND);
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        EMCallBack callback = message.getMessageStatusCallback();
        if (message.getBody() instanceof EMFileMessageBody && ((EMFileMessageBody) message.getBody()).getRemoteUrl() == null) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            new OssUploader(EMClient.getInstance().getContext()).uploadFilesWithHandler(Collections.singletonList(body.getLocalUrl()),
                    new OssUploader.UploadCallback() {
                        @Override
                        public void onUploaded(String urls) {
                            body.setRemoteUrl(urls);
                            deliver(message, callback);
                        }

                        @Override
                        public void onUploadFailed(String error) {
                            message.setStatus(EMMessage.Status.FAIL);
                            if (callback != null) callback.onError(UPLOAD_FAILED, error);
                        }
                    });
            return;
        }
        deliver(message, callback);
    }

    private void deliver(EMMessage message, EMCallBack callback) {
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
            if (message.getBody() instanceof EMFileMessageBody) fetch((EMFileMessageBody) message.getBody());
            String peer = message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
            getConversation(peer, EMConversation.EMConversationType.Chat, true).appendMessage(message);
        }
    }

    /** A file not on the phone is fetched by its name from the app's server; one that cannot be fetched stays missing. */
    private static void fetch(EMFileMessageBody body) {
        File file = body.getLocalUrl() == null ? null : new File(body.getLocalUrl());
        if (file == null || file.exists()) return;
        try (InputStream in = new URL(OssConstants.resolveUrl(body.getFileName())).openStream()) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The conversations are already in memory. */
    public void loadAllConversations() {
    }

    synchronized void clear() {
        conversations.clear();
    }
}
