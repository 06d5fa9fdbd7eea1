/*
 * Connects ActivityArticleManage to its layout. Each annotated field is filled from a required
 * view found by id under the source view. Each clickable id gets a DebouncingOnClickListener that
 * forwards to target.onClick. The binder keeps its own references to every view it gave a
 * listener, because unbind must remove those listeners after the target's fields are cleared.
 * unbind reverses the construction and can run only once.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ActivityArticleManage_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
     */
    private ActivityArticleManage target;

    /**
     * Views that received a click listener, held so unbind can detach them. right_text and
     * rlShareFriend are also target fields; the rest are bound for clicks only.
     */
    private View backView;
    private View rightTextView;
    private View articleInfoView;
    private View rewardManageView;
    private View articleEditView;
    private View articleNewView;
    private View collectView;
    private View commentView;
    private View complaintView;
    private View shareFriendView;
    private View delArticleView;

    /**
     * Binds against the activity's window decor view, so the activity's content must already be
     * set when this runs.
     */
    @UiThread
    public ActivityArticleManage_ViewBinding(ActivityArticleManage target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleManage_ViewBinding(final ActivityArticleManage target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the quoted description names the field
        // or method in that error. The AsType variant also checks the view's class.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        // right_text is both a field and a click target, so the one view found is cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        rightTextView = view;
        // ButterKnife's debouncing listener ignores clicks on any such bound view until a
        // re-enable posted after the current click has run, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        // tvComplainStatus is declared as a plain View, so it is looked up without a type check.
        target.tvComplainStatus = Utils.findRequiredView(source, R.id.tvComplainStatus, "field 'tvComplainStatus'");
        target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tvViewNum, "field 'tvViewNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
        target.tvSharedNum = Utils.findRequiredViewAsType(source, R.id.tvSharedNum, "field 'tvSharedNum'", TextView.class);
        target.tvComplaintNum = Utils.findRequiredViewAsType(source, R.id.tvComplaintNum, "field 'tvComplaintNum'", TextView.class);
        // rlShareFriend also serves as both field and click target; showArticleInfo enables it
        // only in review state 2.
        view = Utils.findRequiredView(source, R.id.rlShareFriend, "field 'rlShareFriend' and method 'onClick'");
        target.rlShareFriend = view;
        shareFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are bound for clicks only, each kept in its own binder field.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlArticleInfo, "method 'onClick'");
        articleInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRewardManage, "method 'onClick'");
        rewardManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnComment, "method 'onClick'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCollect, "method 'onClick'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnArticleEdit, "method 'onClick'");
        articleEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnArticleNew, "method 'onClick'");
        articleNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnComplaint, "method 'onClick'");
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDelArticle, "method 'onClick'");
        delArticleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityArticleManage target = this.target;
        // A second unbind fails at once instead of detaching listeners from views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the null check above.
        this.target = null;

        // The target's fields are nulled so the activity no longer holds the views; activity code
        // that reads them after unbinding sees null.
        target.srl = null;
        target.right_text = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvReason = null;
        target.tvComplainStatus = null;
        target.tvViewNum = null;
        target.tvCommentNum = null;
        target.tvSharedNum = null;
        target.tvComplaintNum = null;
        target.rlShareFriend = null;

        // Listeners are removed through the binder's own references, so these views stop
        // forwarding clicks to the activity.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        shareFriendView.setOnClickListener(null);
        shareFriendView = null;
        backView.setOnClickListener(null);
        backView = null;
        articleInfoView.setOnClickListener(null);
        articleInfoView = null;
        rewardManageView.setOnClickListener(null);
        rewardManageView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        articleEditView.setOnClickListener(null);
        articleEditView = null;
        articleNewView.setOnClickListener(null);
        articleNewView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
        delArticleView.setOnClickListener(null);
        delArticleView = null;
    }
}
