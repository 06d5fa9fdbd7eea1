/*
 * Connects NewsReportActivity to its layout. The list, the text field, the counter and the loading
 * view go into the activity's fields, and clicks on back and submit reach onClick, which picks the
 * action by view id. unbind clears those fields, detaches both listeners and throws if it is
 * called a second time. Binding starts from the window's decor view, so it has to run after the
 * activity has set its content view.
 */
package com.norbero.wmq.activity.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class NewsReportActivity_ViewBinding implements Unbinder {
  private NewsReportActivity target;

  /**
   * Back and submit have no activity fields; these copies exist only so unbind can remove their
   * listeners.
   */
  private View viewBack;

  private View viewSubmit;

  @UiThread
  public NewsReportActivity_ViewBinding(NewsReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReportActivity_ViewBinding(final NewsReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or the view has another type.
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvReportType, "field 'lvContent'", ListView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvMaxLength = Utils.findRequiredViewAsType(source, R.id.tvMaxLength, "field 'tvMaxLength'", TextView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    viewSubmit = view;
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
    NewsReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContent = null;
    target.etContent = null;
    target.tvMaxLength = null;
    target.lvLoading = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
