/*
 * Binds a SearchZhiWeiActivity to its layout. The constructor finds each required view by id under
 * a root view, casts it and stores it in the activity's fields. It attaches debounced click
 * listeners to tvCity, tvCancel, tvClear and tv_clear_history, and each one forwards to the
 * activity's onClick. Those views are also kept here so that unbind can remove their listeners.
 * unbind clears every field it set plus the listeners, and fails if called twice.
 */
package com.norbero.wmq.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;

import me.next.tagview.TagCloudView;

public class SearchZhiWeiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and nulled there; a null value means the bindings are gone.
   */
  private SearchZhiWeiActivity target;
  /**
   * Remembered only so that unbind can detach the click listener from this view.
   */
  private View viewTvCity;
  private View viewTvCancel;
  private View viewTvClear;
  private View viewTvClearHistory;

  @UiThread
  public SearchZhiWeiActivity_ViewBinding(SearchZhiWeiActivity target) {
    // Searches from the window's decor view, so ids anywhere in the content are found.
    // setContentView must have run first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchZhiWeiActivity_ViewBinding(SearchZhiWeiActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup fills the tvCity field and also serves as the click target. The description
    // names both uses in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    // The debouncing listener swallows quick repeat taps. The activity's onClick then picks the
    // action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llHotCompany = Utils.findRequiredView(source, R.id.llHotCompany, "field 'llHotCompany'");
    // tag_cloud_view2 is bound to tcvHotCompany and tag_cloud_view to tcvHotJob. Swapping these
    // ids would put the company and job tags in the wrong sections.
    target.tcvHotCompany = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view2, "field 'tcvHotCompany'", TagCloudView.class);
    target.llHotJob = Utils.findRequiredView(source, R.id.llHotJob, "field 'llHotJob'");
    target.tcvHotJob = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tcvHotJob'", TagCloudView.class);
    target.svHistorySearch = Utils.findRequiredView(source, R.id.svHistorySearch, "field 'svHistorySearch'");
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListViewForScrollView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    // The remaining three ids are click-only, with no activity field. They are stored here solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onClick'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onClick'");
    viewTvClearHistory = view;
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
    SearchZhiWeiActivity target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tvCity = null;
    target.etSearch = null;
    target.llHotCompany = null;
    target.tcvHotCompany = null;
    target.llHotJob = null;
    target.tcvHotJob = null;
    target.svHistorySearch = null;
    target.lvHistory = null;
    target.listview = null;
    target.lvLoading = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners' target reference.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvClearHistory.setOnClickListener(null);
    viewTvClearHistory = null;
  }
}
