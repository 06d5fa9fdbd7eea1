/*
 * Connects FriendEuFragment's @BindView fields and its onClick to the inflated view tree, and
 * undoes this in unbind. The constructor looks up each view by id and assigns it directly to the
 * fragment's package-private fields. Only tvAllJob also gets a click listener.
 */
package com.norbero.wmq.fragment.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.TagLayout;
import com.norbero.wmq.R;

public class FriendEuFragment_ViewBinding implements Unbinder {
  private FriendEuFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's field has been
   * nulled.
   */
  private View tvAllJobView;

  @UiThread
  public FriendEuFragment_ViewBinding(final FriendEuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not a TextView. Both name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tvAllJob, "field 'tvAllJob' and method 'onClick'");
    target.tvAllJob = Utils.castView(view, R.id.tvAllJob, "field 'tvAllJob'", TextView.class);
    tvAllJobView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, then
    // forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    target.tlTag = Utils.findRequiredViewAsType(source, R.id.tlTag, "field 'tlTag'", TagLayout.class);
    target.tvTeamIntroduction = Utils.findRequiredViewAsType(source, R.id.tvTeamIntroduction, "field 'tvTeamIntroduction'", TextView.class);
    target.tvCompanyScale = Utils.findRequiredViewAsType(source, R.id.tvCompanyScale, "field 'tvCompanyScale'", TextView.class);
    target.tvCompanyUrl = Utils.findRequiredViewAsType(source, R.id.tvCompanyUrl, "field 'tvCompanyUrl'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendEuFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllJob = null;
    target.tvCompany = null;
    target.tvBusiness = null;
    target.tlTag = null;
    target.tvTeamIntroduction = null;
    target.tvCompanyScale = null;
    target.tvCompanyUrl = null;
    target.tvCompanyAddress = null;

    tvAllJobView.setOnClickListener(null);
    tvAllJobView = null;
  }
}
