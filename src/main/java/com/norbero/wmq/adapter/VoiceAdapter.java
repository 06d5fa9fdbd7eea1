/*
 * Shows voice clips as rows of view_voice, each with a duration label, an unread dot and a delete
 * icon. bindItem stores the clip and its position in the holder and then refreshes the views. Taps
 * on the label or the delete icon pass through the holder's OnClick to an optional
 * OnVoiceActionListener. Voice also has static helpers: one collects the URLs of a clip list, the
 * other pairs a comma-separated URL string with the clips' lengths.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.DateUtil2;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class VoiceAdapter extends BaseListAdapter<VoiceAdapter.Voice, VoiceAdapter.ViewHolder> {

    /**
     * May stay null, in which case taps do nothing.
     */
    private OnVoiceActionListener listener;

    public VoiceAdapter(Context context, List<Voice> strings) {
        super(context, strings);
    }

    public void setListener(OnVoiceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.view_voice);
    }

    @Override
    public void bindItem(ViewHolder viewHolder, Voice voice, int position) {
        // bind must run first because updateView reads the stored voice.
        viewHolder.bind(voice, position);
        viewHolder.updateView();
    }

    class ViewHolder extends BaseItemHolder {

        @BindView(R.id.tvVoice)
        TextView tvVoice;

        @BindView(R.id.vReadStatus)
        View vReadStatus;

        @BindView(R.id.ivDel)
        ImageView ivDel;

        private Voice voice;
        /**
         * This position is handed back on delete so the caller knows which item was tapped.
         */
        private int position;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }

        public void bind(Voice voice, int position) {
            this.voice = voice;
            this.position = position;
        }

        public void updateView() {
            tvVoice.setText(DateUtil2.formatDuration(context, voice.getLength()));
            // Each flag sets visibility both ways, so a reused row never shows a stale dot or
            // delete icon.
            vReadStatus.setVisibility(voice.isShowRedPoint() ? View.VISIBLE : View.GONE);
            ivDel.setVisibility(voice.isCanDel() ? View.VISIBLE : View.GONE);
        }

        @OnClick({R.id.tvVoice, R.id.ivDel})
        public void OnClick(View view) {
            if (listener != null) {
                switch (view.getId()) {
                    case R.id.ivDel:
                        listener.onDeleteClick(view, position);
                        break;

                    case R.id.tvVoice:
                        // The tapped label goes to ViewUtils.disableTemporarily before the
                        // listener receives the clip URL.
                        ViewUtils.disableTemporarily(view);
                        // Only tvVoice has this id, so the cast to TextView holds.
                        listener.onVoiceClick((TextView) view, voice.getUrl());
                        break;
                }
            }
        }

    }

    public interface OnVoiceActionListener {
        void onVoiceClick(TextView view, String url);

        void onDeleteClick(View view, int position);
    }

    @Data
    public static class Voice {
        private boolean canDel, isShowRedPoint = false, isRead;
        private int length;
        private String url;

        public Voice(String url, int length) {
            this.length = length;
            this.url = url;
        }

        /**
         * Keeps list order with one entry per clip; a null URL is added as null.
         */
        public static List<String> getUrls(@NonNull List<Voice> voices) {
            List<String> urls = new ArrayList<>();
            for (Voice voice : voices) {
                urls.add(voice.getUrl());
            }
            return urls;
        }

        /**
         * Pairs the i-th URL with the i-th clip's length as "url;length" and joins the pairs with
         * commas. For example, "a,b" with lengths 3 and 7 gives "a;3,b;7". Returns "" when either
         * input is empty or the counts differ. String.split drops trailing empty parts, so "a,b,"
         * counts as two URLs.
         */
        public static String encodeUrlLengths(@NonNull List<Voice> voices, String urls) {
            if (EmptyChecker.isEmpty(urls) || EmptyChecker.isEmpty(voices)) {
                return "";
            }

            String[] split = urls.split(",");
            if (split.length != voices.size()) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                if (i != 0) {
                    sb.append(",");
                }

                int length = voices.get(i).getLength();
                sb.append(split[i]).append(";").append(length);
            }

            return sb.toString();
        }
    }
}
