/*
 * Connects SearchArticleActivity's annotated fields and its onClick handler to the views of a
 * layout. The constructor looks up each required view by id, casts it where a type is needed and
 * stores it on the target. It also wires the clear-history and cancel views to target.onClick
 * through debouncing listeners. unbind undoes this once, nulling the target's fields and detaching
 * both listeners.
 */
package com.norbero.wmq.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;

import me.next.tagview.TagCloudView;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  private View view2131297943;

  private View view2131297706;

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchArticleActivity_ViewBinding(final SearchArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the id is absent, and the description
    // string names the field or method in that failure.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llHotAuthor = Utils.findRequiredView(source, R.id.llHotAuthor, "field 'llHotAuthor'");
    target.tcvHotKey = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tcvHotKey'", TagCloudView.class);
    target.svHistorySearch = Utils.findRequiredView(source, R.id.svHistorySearch, "field 'svHistorySearch'");
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListViewForScrollView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onClick'");
    // The clicked view is kept in a field so unbind can remove its listener later.
    view2131297943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view2131297706 = view;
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
    SearchArticleActivity target = this.target;
    // A second unbind is an error; target is nulled right after this check so a repeat call
    // reaches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llHotAuthor = null;
    target.tcvHotKey = null;
    target.svHistorySearch = null;
    target.lvHistory = null;
    target.listview = null;
    target.lvLoading = null;

    // Clearing the listeners stops these views from holding a reference back to the activity.
    view2131297943.setOnClickListener(null);
    view2131297943 = null;
    view2131297706.setOnClickListener(null);
    view2131297706 = null;
  }
}
