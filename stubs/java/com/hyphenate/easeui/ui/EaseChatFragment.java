// Stand-in for the old EaseUI kit: the chat screen of one conversation, built in code. Arguments:
// "userId" (the peer) and "chatType" (1 = one-to-one, the default). From top to bottom: flContent for the
// subclass's own header, the message list, the input row (quick reply, text, the extend items given by
// itemdrawables: take a picture, pick a picture, send a location) and flBottom, hidden until used.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.wmq_demand.ChatTopType;
import com.norbero.wmq.activity.utils.record.voice.AudioRecorder;
import com.norbero.wmq.activity.utils.record.voice.RecordCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class EaseChatFragment extends Fragment {

    /** Fired on every resume, so the subclass can recheck its top messages. */
    public interface WmqListener {
        void onResumeChat();
    }

    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;

    protected Activity mContext;
    protected String toChatUsername;
    protected int chatType = 1;
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected ListView listView;
    protected FrameLayout flContent;
    protected FrameLayout flBottom;
    protected LinearLayout inputMenu;
    protected Button btnShorcutReplay;
    protected EditText editText;
    protected int[] itemdrawables = {android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_mylocation};
    protected WmqListener wmqListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF0F0F0);

        flContent = new WrapFrame(mContext);
        root.addView(flContent);

        messageList = new EaseChatMessageList(mContext);
        listView = messageList.getListView();
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        inputMenu = new LinearLayout(mContext);
        inputMenu.setBackgroundColor(0xFFFFFFFF);
        btnShorcutReplay = new Button(mContext);
        // The subclass tells this button apart by the app's id of that name.
        btnShorcutReplay.setId(getResources().getIdentifier("btnShorcutReplay", "id", mContext.getPackageName()));
        btnShorcutReplay.setText("快捷回复");
        inputMenu.addView(btnShorcutReplay);
        editText = new EditText(mContext);
        editText.setId(getResources().getIdentifier("et_sendmessage", "id", mContext.getPackageName()));
        editText.setHint("输入消息");
        inputMenu.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(inputMenu);

        flBottom = new WrapFrame(mContext);
        flBottom.setVisibility(View.GONE);
        root.addView(flBottom);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
            chatType = args.getInt("chatType", 1);
        }
        initView();
        setUpView();
    }

    protected void initView() {
        String[] labels = {"拍照", "图片", "位置"};
        for (int i = 0; i < itemdrawables.length; i++) {
            final int item = i;
            TextView itemView = new TextView(mContext);
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, itemdrawables[i], 0, 0);
            itemView.setText(i < labels.length ? labels[i] : "");
            itemView.setOnClickListener(v -> onExtendMenuItemClick(item));
            inputMenu.addView(itemView);
        }
        inputMenu.addView(voiceButton());
        Button send = new Button(mContext);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                editText.setText("");
            }
        });
        inputMenu.addView(send);
    }

    /** Records with the app's AudioRecorder: a first tap starts, a second tap stops and sends the voice. */
    private Button voiceButton() {
        Button voice = new Button(mContext);
        voice.setText("语音");
        AudioRecorder recorder = new AudioRecorder(new RecordCallback() {
            @Override
            public void onStart() {
                voice.setText("发送语音");
            }

            @Override
            public void onProgress(int second) {
                voice.setText("发送语音 " + second + "''");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                voice.setText("语音");
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(File file, int second) {
                voice.setText("语音");
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                message.addBody(new EMVoiceMessageBody(file, second));
                message.setTo(toChatUsername);
                sendMessage(message);
            }

            @Override
            public void onCancel() {
                voice.setText("语音");
            }
        });
        // Here one tap starts recording and the next tap stops it and sends, whereas the kit's
        // voice button records only while it is held down.
        voice.setOnClickListener(v -> {
            if ("语音".contentEquals(voice.getText())) {
                recorder.start();
            } else {
                recorder.stop(false);
            }
        });
        return voice;
    }

    protected void setUpView() {
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        messageList.setItemClickListener(new DefaultItemClickListener());
        messageList.init(toChatUsername, chatType);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageList == null || conversation == null) return;
        // The list is refreshed on resume and after sends; unlike the kit's fragment, nothing here
        // listens for incoming messages while the screen is shown.
        messageList.refresh();
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                hasReply();
                break;
            }
        }
        if (wmqListener != null) wmqListener.onResumeChat();
    }

    /** Called on resume while the peer has a message in this conversation. */
    protected void hasReply() {
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    public void resendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    public void onMessageChanged(EMMessage message, Object change) {
        messageList.refreshSelectLast();
    }

    /** Items in itemdrawables order: take a picture, pick a picture, send a location. */
    protected void onExtendMenuItemClick(int item) {
        // Items are numbered here by their position from 0, whereas the kit's fragment passes its
        // own item ids: 1 for the camera, 2 for the gallery and 3 for the location.
        switch (item) {
            case 0:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                break;
            case 1:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_CODE_LOCAL);
                break;
            case 2:
                startActivityForResult(new Intent(mContext, EaseMapActivity.class), REQUEST_CODE_MAP);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        try {
            File file = new File(mContext.getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // The camera was started without EXTRA_OUTPUT, so it returns only a small
                    // bitmap under "data", and that small image is what is sent; the kit's
                    // fragment gives the camera an output file and sends the full picture.
                    Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                    if (bitmap == null) return;
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    sendImageMessage(file);
                    break;
                case REQUEST_CODE_LOCAL:
                    if (data.getData() == null) return;
                    try (InputStream in = mContext.getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    sendImageMessage(file);
                    break;
                case REQUEST_CODE_MAP:
                    EMMessage location = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
                    location.addBody(new EMLocationMessageBody(data.getStringExtra("address"),
                            data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
                    location.setTo(toChatUsername);
                    sendMessage(location);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendImageMessage(File file) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new EMImageMessageBody(file));
        message.setTo(toChatUsername);
        sendMessage(message);
    }

    /** Views added without layout params take the width and only the height they need. */
    private static class WrapFrame extends FrameLayout {
        WrapFrame(android.content.Context context) {
            super(context);
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    /** Used until the subclass sets its own: resend, and open article links in a browser. */
    private class DefaultItemClickListener implements EaseChatMessageList.MessageListItemClickListener {
        @Override
        public void onUserAvatarClick(String username) {
        }

        @Override
        public void onUserAvatarLongClick(String username) {
        }

        @Override
        public void onResendClick(EMMessage message) {
            resendMessage(message);
        }

        @Override
        public boolean onBubbleClick(EMMessage message) {
            return false;
        }

        @Override
        public void onBubbleLongClick(EMMessage message) {
        }

        @Override
        public void onAgreeClick(EMMessage message) {
        }

        @Override
        public void onRefuseClick(EMMessage message) {
        }

        @Override
        public void onCallClick(ChatTopType topType, String phone) {
        }

        @Override
        public void onLookInfoClick(String infoId) {
            if (!TextUtils.isEmpty(infoId)) {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(infoId)));
            }
        }
    }
}
