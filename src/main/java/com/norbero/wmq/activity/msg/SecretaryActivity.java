/*
 * Hosts two tabs: notification messages and a chat used for help and feedback. start saves the
 * chat partner's display data before launching. The chat tab receives the launch intent's extras,
 * which carry the partner id under "userId".
 */
package com.norbero.wmq.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.tool.util.DbManager;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatFragment;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.data.EaseDb;
import com.norbero.wmq.fragment.ViewPagerFragment;
import com.norbero.wmq.fragment.msg.SecretaryFragment;

public class SecretaryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretary);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_small_secretary);

        findViewById(R.id.back).setOnClickListener(view -> finish());

        // The pager fragment is added on every onCreate call, with no check of savedInstanceState.
        ViewPagerFragment vpf = new ViewPagerFragment();
        vpf.addTab("通知消息", new SecretaryFragment());
        EaseChatFragment chatFragment = new ChatFragment();
        // Passes on the extras from start, including "userId", so the chat tab knows its partner.
        chatFragment.setArguments(getIntent().getExtras());
        vpf.addTab("帮助与反馈", chatFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.container, vpf).commit();
    }

    /**
     * Saves the partner's id, nickname and face through DbManager before the activity starts, so
     * the record already exists when the chat opens.
     */
    public static void start(Context context, String toChatUsername, String nickname, String face) {
        // For "1_1" the given nickname and face are replaced by the app's title string and
        // a fixed icon.
        if (toChatUsername.equals("1_1")) {
            nickname = context.getString(R.string.string_small_secretary);
            face = "https://cdn.example/icon_msg_secretary.png";
        }
        DbManager.saveOrUpdate(new EaseDb(toChatUsername, nickname, face));
        context.startActivity(new Intent(context, SecretaryActivity.class).putExtra("userId", toChatUsername));
    }
}
