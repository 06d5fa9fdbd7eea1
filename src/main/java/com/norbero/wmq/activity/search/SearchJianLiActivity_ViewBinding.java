/*
 * Binds a SearchJianLiActivity to its layout. The constructor looks up each required view by id
 * under a root view, casts it and stores it in the activity's fields. It also gives four views
 * debounced click listeners that all forward to the activity's onClick. Those four views are also
 * kept here, so that unbind can detach their listeners after clearing the activity's fields. The
 * binding is meant to be created once and unbound once; a second unbind throws.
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

public class SearchJianLiActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind and is then the marker that the bindings are
   * already cleared.
   */
  private SearchJianLiActivity target;
  /**
   * Kept only so that unbind can remove this view's click listener. The activity's own tvCity
   * field is cleared on its own.
   */
  private View viewTvCity;
  private View viewTvCancel;
  private View viewTvClear;
  private View viewTvClearHistory;

  @UiThread
  public SearchJianLiActivity_ViewBinding(SearchJianLiActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout. The content view must already be set, or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchJianLiActivity_ViewBinding(SearchJianLiActivity target, View source) {
    this.target = target;

    View view;
    // tvCity is both a field and a click target, so one lookup serves both. The description string
    // names both uses in the error reported when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, and each click reaches
    // the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llHot = Utils.findRequiredView(source, R.id.llHot, "field 'llHot'");
    target.tcvHotKey = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tcvHotKey'", TagCloudView.class);
    target.svHistorySearch = Utils.findRequiredView(source, R.id.svHistorySearch, "field 'svHistorySearch'");
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListViewForScrollView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    // tvCancel, tvClear and tv_clear_history have no field in the activity. They are only looked
    // up to attach the listener and are remembered for unbind.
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
    SearchJianLiActivity target = this.target;
    // A second call finds target already null and fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etSearch = null;
    target.llHot = null;
    target.tcvHotKey = null;
    target.svHistorySearch = null;
    target.lvHistory = null;
    target.listview = null;
    target.lvLoading = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through target.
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
