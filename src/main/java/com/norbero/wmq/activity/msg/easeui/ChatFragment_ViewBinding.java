/*
 * Assigns ChatFragment's header views to its fields and routes six header clicks to its single
 * onClick method. The constructor looks up every view in source and fails at once if any required
 * one is missing. unbind clears those fields and listeners and may run only once.
 */
package com.norbero.wmq.activity.msg.easeui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

/**
 * Binds the chat header's views (hx_fragment_chat) and its clicks to onClick.
 */
public class ChatFragment_ViewBinding implements Unbinder {
    /**
     * onClick receives the clicked view, so its branches must match these ids.
     */
    private static final int[] CLICKS = {R.id.ivClose, R.id.back, R.id.chat_top_exchange_resume,
            R.id.chat_top_exchange_phone, R.id.right, R.id.chat_top_exchange_wechat};

    private ChatFragment target;
    /**
     * Slot i holds the view for CLICKS[i], so unbind removes exactly the listeners that were set.
     */
    private final View[] clickViews = new View[CLICKS.length];

    @UiThread
    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        target.llHint = Utils.findRequiredView(source, R.id.llHint, "field 'llHint'");
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.actionTopBar = Utils.findRequiredView(source, R.id.action_top_bar, "field 'actionTopBar'");
        target.tvRoleState = Utils.findRequiredViewAsType(source, R.id.role_state, "field 'tvRoleState'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        for (int i = 0; i < CLICKS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
            // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap
            // does not run onClick twice.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFragment target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any repeat call.
        this.target = null;

        target.llHint = null;
        target.tvHint = null;
        target.actionTopBar = null;
        target.tvRoleState = null;
        target.title = null;
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
