/*
 * Connects FriendHeaderFragment's @BindView fields and its onClick to the inflated header view,
 * and releases them in unbind. Every lookup is required, so a missing id or a wrong view type
 * throws during construction. tvCommonFriendNum and tvTaNews each get a debouncing listener that
 * forwards to the same onClick, which tells them apart by view id.
 */
package com.norbero.wmq.fragment.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class FriendHeaderFragment_ViewBinding implements Unbinder {
  private FriendHeaderFragment target;

  /**
   * This view and tvTaNewsView are kept so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View tvCommonFriendNumView;

  private View tvTaNewsView;

  @UiThread
  public FriendHeaderFragment_ViewBinding(final FriendHeaderFragment target, View source) {
    this.target = target;

    View view;
    // Bound without a cast because the field is a plain View.
    target.llInfo = Utils.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    target.tvCityPosition = Utils.findRequiredViewAsType(source, R.id.tvCityPosition, "field 'tvCityPosition'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommonFriendNum, "field 'tvCommonFriendNum' and method 'onClick'");
    target.tvCommonFriendNum = Utils.castView(view, R.id.tvCommonFriendNum, "field 'tvCommonFriendNum'", TextView.class);
    tvCommonFriendNumView = view;
    // Drops clicks that arrive before the debounce reset runs; the fragment's onClick also calls
    // ViewUtils.disableTemporarily.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.gvCommonFriend = Utils.findRequiredViewAsType(source, R.id.gvCommonFriend, "field 'gvCommonFriend'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tvTaNews, "field 'tvTaNews' and method 'onClick'");
    target.tvTaNews = Utils.castView(view, R.id.tvTaNews, "field 'tvTaNews'", TextView.class);
    tvTaNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHeaderFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail at the listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInfo = null;
    target.civFace = null;
    target.tvName = null;
    target.tvDegree = null;
    target.tvCityPosition = null;
    target.tvCompany = null;
    target.tvCommonFriendNum = null;
    target.tvHint = null;
    target.gvCommonFriend = null;
    target.tvTaNews = null;
    target.rvNews = null;

    // Listeners are removed through the kept references, since the fragment's fields were already
    // set to null above.
    tvCommonFriendNumView.setOnClickListener(null);
    tvCommonFriendNumView = null;
    tvTaNewsView.setOnClickListener(null);
    tvTaNewsView = null;
  }
}
