/*
 * Binds the views of an ActivityCourseManage to its fields and sends clicks on seven of those
 * views to its onClick(View), then undoes all of it in unbind. The constructor looks up each id
 * under the given root, and ButterKnife's findRequired* helpers throw when an id is missing or has
 * the wrong type. Every clickable view is also kept in a private field here, because some of them
 * (back, the three buttons, rlCourseInfo) have no field on the activity. unbind can run only once:
 * it nulls the nine activity fields and detaches every listener.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ActivityCourseManage_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ActivityCourseManage target;

  /**
   * Each view* field keeps a view that got a click listener, so unbind can remove that listener
   * even when the activity stores no reference to the view.
   */
  private View viewRightText;

  private View viewShareFriend;

  private View viewBack;

  private View viewRewardManage;

  private View viewComment;

  private View viewCollect;

  private View viewCourseInfo;

  @UiThread
  public ActivityCourseManage_ViewBinding(ActivityCourseManage target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCourseManage_ViewBinding(final ActivityCourseManage target, View source) {
    this.target = target;

    View view;
    // The quoted text only describes the binding in the exception message thrown when the view is
    // missing or is not a SwipeRefreshLayout.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous debounced
    // click is still pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.tvComplainStatus = Utils.findRequiredView(source, R.id.tvComplainStatus, "field 'tvComplainStatus'");
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tvViewNum, "field 'tvViewNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    target.tvSharedNum = Utils.findRequiredViewAsType(source, R.id.tvSharedNum, "field 'tvSharedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlShareFriend, "field 'rlShareFriend' and method 'onClick'");
    target.rlShareFriend = view;
    viewShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click binding: the activity tells this view apart from the others by id inside
    // onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRewardManage, "method 'onClick'");
    viewRewardManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCollect, "method 'onClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCourseInfo, "method 'onClick'");
    viewCourseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCourseManage target = this.target;
    // A second unbind reaches here with target already null and throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it holds no views from the released layout.
    target.srl = null;
    target.right_text = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvComplainStatus = null;
    target.tvViewNum = null;
    target.tvCommentNum = null;
    target.tvSharedNum = null;
    target.rlShareFriend = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewShareFriend.setOnClickListener(null);
    viewShareFriend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRewardManage.setOnClickListener(null);
    viewRewardManage = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewCourseInfo.setOnClickListener(null);
    viewCourseInfo = null;
  }
}
