// Stand-in for the old EaseUI kit: the message list of one conversation. Rows for the app's own message
// kinds (top messages with a "type" attribute, assistant messages whose text is JSON with a
// "contentType") come from com.hyphenate.easeui.wmq_demand; every other message gets a plain row (a voice
// row plays with the app's own AudioPlayer when tapped).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.ui.EaseMapActivity;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.wmq_demand.ChatTopType;
import com.hyphenate.easeui.wmq_demand.EaseChatRowChatTop;
import com.hyphenate.easeui.wmq_demand.EaseChatRowSecretary;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onResendClick(EMMessage message);

        /** @return true when the click is handled and the row's own handling is skipped */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onAgreeClick(EMMessage message);

        void onRefuseClick(EMMessage message);

        void onCallClick(ChatTopType topType, String phone);

        void onLookInfoClick(String infoId);
    }

    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * chatType is ignored here and the conversation is always opened as a one-to-one chat, created
     * if absent; EaseUI's init uses chatType to pick the single, group or chat-room conversation.
     */
    public void init(String toChatUsername, int chatType) {
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public ListView getListView() {
        return listView;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void refresh() {
        if (conversation == null) return;
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        listView.setSelection(listView.getCount() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row;
            if (message.getIntAttribute("type", 0) != 0) {
                row = new EaseChatRowChatTop(getContext(), message, position, this);
            } else if (isAssistantMessage(message)) {
                row = new EaseChatRowSecretary(getContext(), message, position, this);
            } else {
                row = new PlainRow(getContext(), message, position, this);
            }
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }

    private static boolean isAssistantMessage(EMMessage message) {
        if (message.getType() != EMMessage.Type.TXT) return false;
        String text = ((EMTextMessageBody) message.getBody()).getMessage();
        if (text == null || !text.trim().startsWith("{")) return false;
        try {
            return new JSONObject(text).has("contentType");
        } catch (Exception e) {
            return false;
        }
    }

    /** Avatar and bubble, mirrored for sent messages. */
    private static class PlainRow extends EaseChatRow {
        private TextView bubble;
        private ImageView imageView;

        PlainRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setGravity(sent ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);

            ImageView avatar = new ImageView(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(sent ? 0xFF175DE8 : 0xFF9E9E9E);
            avatar.setImageDrawable(dot);
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(message.getFrom());
            });
            avatar.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(message.getFrom());
                return true;
            });

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setPadding(pad, pad, pad, pad);
            content.setBackgroundColor(sent ? 0xFFB7E68F : 0xFFFFFFFF);
            bubble = new TextView(context);
            bubble.setTextColor(0xFF333333);
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(pad * 20);
            imageView.setMaxHeight(pad * 20);
            content.addView(bubble);
            content.addView(imageView);

            int size = pad * 5;
            if (sent) {
                addView(content);
                addView(avatar, new LayoutParams(size, size));
            } else {
                addView(avatar, new LayoutParams(size, size));
                addView(content);
            }
            ((LayoutParams) avatar.getLayoutParams()).setMargins(pad, 0, pad, 0);
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onSetUpView() {
            imageView.setVisibility(GONE);
            switch (message.getType()) {
                case TXT:
                    bubble.setText(EaseSmileUtils.getSmiledText(context,
                            ((EMTextMessageBody) message.getBody()).getMessage()));
                    break;
                case IMAGE:
                    bubble.setText("[图片]");
                    // Only an image file already stored on the device is shown and nothing is
                    // downloaded; EaseUI's image row fetches the thumbnail of a received image
                    // from the server.
                    Bitmap bitmap = decodeThumbnail(((EMImageMessageBody) message.getBody()).getLocalUrl());
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(VISIBLE);
                    }
                    break;
                case LOCATION:
                    bubble.setText("[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress());
                    break;
                case VOICE:
                    bubble.setText("[语音] " + ((EMVoiceMessageBody) message.getBody()).getLength() + "''");
                    break;
                case VIDEO:
                    bubble.setText("[视频]");
                    break;
                default:
                    bubble.setText("[消息]");
                    break;
            }
            progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
            statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        }

        private static Bitmap decodeThumbnail(String path) {
            if (path == null) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / sample > 320 || options.outHeight / sample > 320) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }

        /**
         * Only voice and location messages react to a tap here; EaseUI's own image and video rows
         * open a full-size viewer or a player.
         */
        @Override
        protected void onBubbleClick() {
            if (message.getType() == EMMessage.Type.VOICE) {
                AudioPlayer.getInstance().play(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
            } else if (message.getType() == EMMessage.Type.LOCATION) {
                EMLocationMessageBody body = (EMLocationMessageBody) message.getBody();
                context.startActivity(new Intent(context, EaseMapActivity.class)
                        .putExtra("latitude", body.getLatitude())
                        .putExtra("longitude", body.getLongitude())
                        .putExtra("address", body.getAddress()));
            }
        }

        @Override
        protected void onUpdateView() {
            adapter.notifyDataSetChanged();
        }
    }
}
