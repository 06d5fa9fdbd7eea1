/*
 * Extends the web view binding for SenceInfo2Activity. After the parent binds its own views, this
 * class binds the right icon and the right text. Clicks on them and on the back view go through
 * debouncing listeners to the activity's onClick. unbind clears these fields and listeners, then
 * calls the parent's unbind.
 */
package com.norbero.wmq.activity.brocher;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivity_ViewBinding;

public class SenceInfo2Activity_ViewBinding extends WebViewActivity_ViewBinding {
  private SenceInfo2Activity target;

  private View viewRight;

  private View viewRightText;

  private View viewBack;

  @UiThread
  public SenceInfo2Activity_ViewBinding(SenceInfo2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenceInfo2Activity_ViewBinding(final SenceInfo2Activity target, View source) {
    // The parent binds first, so its views are set before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field here, only a click handler, so viewBack is kept just so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SenceInfo2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw here before the parent's unbind runs
    // again.
    this.target = null;

    target.right = null;
    target.right_text = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The parent's bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
