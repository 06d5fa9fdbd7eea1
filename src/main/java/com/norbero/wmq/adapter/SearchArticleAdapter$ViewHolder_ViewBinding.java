/*
 * Connects a SearchArticleAdapter row holder to its layout by finding the title and content
 * TextViews by id and storing them in the holder; unbind releases them.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class SearchArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchArticleAdapter.ViewHolder target;

  @UiThread
  public SearchArticleAdapter$ViewHolder_ViewBinding(SearchArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // broken layout fails when the row is bound, not later as a null.
    target.forum_search_title = Utils.findRequiredViewAsType(source, R.id.forum_search_title, "field 'forum_search_title'", TextView.class);
    target.forum_search_content = Utils.findRequiredViewAsType(source, R.id.forum_search_content, "field 'forum_search_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forum_search_title = null;
    target.forum_search_content = null;
  }
}
