// Stand-in for the old EaseUI kit: base of a chat list row. Subclasses inflate and bind their own views;
// the base adds the send progress and the failed-status mark, which offers a resend.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        onInflateView();
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setVisibility(GONE);
        statusView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onResendClick(this.message);
        });
        addView(progressBar);
        addView(statusView);
        onFindViewById();
    }

    /**
     * Unlike EaseUI's base row, this one sets no timestamp, avatar or nickname, so any of these
     * must be drawn by the subclass.
     */
    public void setUpView(EMMessage message, int position,
                          EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setOnClickListener(v -> {
            if (this.itemClickListener == null || !this.itemClickListener.onBubbleClick(this.message)) {
                onBubbleClick();
            }
        });
        setOnLongClickListener(v -> {
            if (this.itemClickListener != null) this.itemClickListener.onBubbleLongClick(this.message);
            return true;
        });
        onSetUpView();
    }

    /** The row is redrawn when a send in progress finishes. */
    protected void setMessageSendCallback() {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                post(() -> onUpdateView());
            }

            @Override
            public void onError(int code, String error) {
                post(() -> onUpdateView());
            }

            // Send progress is dropped here, while EaseUI's row shows it as a percentage.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();

    protected abstract void onUpdateView();
}
