/*
 * Connects the activity's view fields and its two click handlers to a root view, and undoes this
 * in unbind. Each lookup is a required one, which throws if the id is missing or the view has the
 * wrong type. Both buttons send clicks to the activity's onClick through debouncing listeners,
 * which drop rapid repeat clicks. The clicked views are kept so their listeners can be removed
 * later.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyLearnPlanearchActivity_ViewBinding implements Unbinder {
  private MyLearnPlanearchActivity target;

  private View viewBtnSearch;

  private View viewBack;

  @UiThread
  public MyLearnPlanearchActivity_ViewBinding(MyLearnPlanearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLearnPlanearchActivity_ViewBinding(final MyLearnPlanearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.cs_search = Utils.findRequiredViewAsType(source, R.id.cs_search, "field 'cs_search'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.cs_listview, "field 'listview'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.cs_nodata, "field 'nodata'", RelativeLayout.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewBtnSearch = view;
    // The listener is an inner class that holds the target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    MyLearnPlanearchActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cs_search = null;
    target.listview = null;
    target.nodata = null;
    target.empty_text = null;

    // Removing the listeners drops the last references from the views back to the activity.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
