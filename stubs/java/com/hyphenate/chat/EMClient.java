// Stand-in for the Hyphenate chat SDK: the client entry. Login state lives in memory; there is no chat
// server, so a login is accepted for any user name the app's own server has handed out. The context
// given at init uploads the messages' files.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private String currentUser;
    private Context context;

    public static EMClient getInstance() {
        return instance;
    }

    /** Nothing to open: conversations are kept in memory. */
    public void init(Context context, EMOptions options) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    public synchronized void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        if (currentUser != null && !currentUser.equals(username)) {
            chatManager.clear();
        }
        currentUser = username;
        callback.onSuccess();
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        chatManager.clear();
        return 0;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
