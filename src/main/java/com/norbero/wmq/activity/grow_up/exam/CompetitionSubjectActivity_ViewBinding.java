/*
 * Wires a CompetitionSubjectActivity to its layout. The constructor looks up eight views by id
 * into the activity's fields and sends clicks on the close and back views to the activity's
 * onClick. unbind reverses all of it. The one-argument constructor searches the window's decor
 * view, so the content view must already be set when it runs. The close and back views are kept in
 * fields only so unbind can detach their listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.norbero.wmq.activity.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class CompetitionSubjectActivity_ViewBinding implements Unbinder {
  private CompetitionSubjectActivity target;

  private View backView;

  private View ivCloseView;

  @UiThread
  public CompetitionSubjectActivity_ViewBinding(CompetitionSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionSubjectActivity_ViewBinding(final CompetitionSubjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rgMode = Utils.findRequiredViewAsType(source, R.id.rgMode, "field 'rgMode'", RadioGroup.class);
    // flParent, NoData and llHint are bound as plain View with no type check, unlike the fields
    // found with findRequiredViewAsType.
    target.flParent = Utils.findRequiredView(source, R.id.flParent, "field 'flParent'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    target.NoData = Utils.findRequiredView(source, R.id.tvNoData, "field 'NoData'");
    target.llHint = Utils.findRequiredView(source, R.id.llHint, "field 'llHint'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    // Both listeners pass the clicked view on, so target.onClick must tell close and back apart by
    // view id. DebouncingOnClickListener drops rapid repeat clicks on either view.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionSubjectActivity target = this.target;
    // target doubles as the "still bound" flag. It is cleared before the fields are nulled, so a
    // repeated call fails at once instead of touching a released activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.rgMode = null;
    target.flParent = null;
    target.viewPager = null;
    target.NoData = null;
    target.llHint = null;
    target.tvHint = null;
    target.flContent = null;

    // The listeners hold the final target captured in the constructor, so they are removed here to
    // stop clicks from reaching the unbound activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
