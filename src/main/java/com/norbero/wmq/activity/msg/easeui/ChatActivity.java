/*
 * Hosts a single ChatFragment and passes the activity's own extras on as the fragment's arguments.
 * Callers come in through start or startWithImType. These first upsert the peer's nickname and
 * avatar into the local chat-user table, then launch with the peer account and the chat type.
 */
package com.norbero.wmq.activity.msg.easeui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tool.util.DbManager;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.data.EaseDb;

/**
 * 单聊页面：承载 ChatFragment，本页的 extras 即 ChatFragment 的参数
 * ("userId" 对方账号 "<userId>_<role>"，"imType" 聊天类型)
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // 重建时 ChatFragment 由 FragmentManager 恢复
        if (savedInstanceState == null) {
            // The fragment is added only on a fresh start, so after recreation a second one is not
            // stacked on the restored one.
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }

    /**
     * 招聘聊天 (imType 0)
     */
    public static void start(Context context, String toChatUsername, String nickname, String face) {
        startWithImType(context, toChatUsername, nickname, face, (byte) 0);
    }

    /**
     * 先把对方的昵称和头像存入本地聊天用户表（ChatFragment 以此显示标题），再打开聊天
     */
    public static void startWithImType(Context context, String toChatUsername, String nickname, String face, byte imType) {
        // A new row is created only when none exists for this account. Otherwise only nickname and
        // face are overwritten, so other stored fields are kept.
        EaseDb ease = DbManager.create().findEaseDbByUsername(toChatUsername);
        if (ease == null) {
            ease = new EaseDb(toChatUsername, nickname, face);
        } else {
            ease.setNickname(nickname);
            ease.setFace(face);
        }
        // Saved before the activity is launched, so the record is already there when the chat page
        // reads it.
        DbManager.saveOrUpdate(ease);

        // imType goes in as a byte extra, so the reader must fetch it as a byte.
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra("userId", toChatUsername)
                .putExtra("imType", imType));
    }
}
