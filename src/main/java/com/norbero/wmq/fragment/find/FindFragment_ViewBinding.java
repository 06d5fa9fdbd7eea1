/*
 * Connects FindFragment to its inflated view. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and puts a debouncing click listener on each of the eight
 * entry rows that forwards to FindFragment.onClick. unbind reverses this once, clearing the fields
 * and listeners, and a second call throws.
 */
package com.norbero.wmq.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Each row reference is kept only so that unbind can detach that row's listener.
   */
  private View llCircleView;

  private View llExtendContactsView;

  private View llMyFriendView;

  private View llNearbyView;

  private View llScanCodeView;

  private View llCommunityView;

  private View llCourseView;

  private View llExamView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // a missing view fails here instead of leaving a null field.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    // The two badge points are bound as plain View, since the fragment only reads and sets their
    // visibility.
    target.redPointExtendContacts = Utils.findRequiredView(source, R.id.redPointExtendContacts, "field 'redPointExtendContacts'");
    target.redPointMyFriend = Utils.findRequiredView(source, R.id.redPointMyFriend, "field 'redPointMyFriend'");
    target.tvNearbyNum = Utils.findRequiredViewAsType(source, R.id.tvNearbyNum, "field 'tvNearbyNum'", TextView.class);
    target.llExtraItem = Utils.findRequiredView(source, R.id.llExtraItem, "field 'llExtraItem'");
    target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rvExtra, "field 'rvExtra'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llCircle, "method 'onClick'");
    llCircleView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a row does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExtendContacts, "method 'onClick'");
    llExtendContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyFriend, "method 'onClick'");
    llMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNearby, "method 'onClick'");
    llNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llScanCode, "method 'onClick'");
    llScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommunity, "method 'onClick'");
    llCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCourse, "method 'onClick'");
    llCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExam, "method 'onClick'");
    llExamView = view;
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
    FindFragment target = this.target;
    // target is cleared just after this check, so a repeat unbind throws instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views that no longer belong to a live
    // layout.
    target.srl = null;
    target.civFace = null;
    target.redPointExtendContacts = null;
    target.redPointMyFriend = null;
    target.tvNearbyNum = null;
    target.llExtraItem = null;
    target.rvExtra = null;

    // Each listener holds the fragment, so it is removed before the row reference is dropped.
    llCircleView.setOnClickListener(null);
    llCircleView = null;
    llExtendContactsView.setOnClickListener(null);
    llExtendContactsView = null;
    llMyFriendView.setOnClickListener(null);
    llMyFriendView = null;
    llNearbyView.setOnClickListener(null);
    llNearbyView = null;
    llScanCodeView.setOnClickListener(null);
    llScanCodeView = null;
    llCommunityView.setOnClickListener(null);
    llCommunityView = null;
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    llExamView.setOnClickListener(null);
    llExamView = null;
  }
}
