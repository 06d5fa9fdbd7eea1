/*
 * Looks up the three views of the recommendation header layout and stores them in
 * RecommendViewHolder's fields; no listeners are attached here. unbind nulls those fields and the
 * target reference, and a second call throws IllegalStateException because target is then null.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class NewsAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.RecommendViewHolder target;

  @UiThread
  public NewsAdapter$RecommendViewHolder_ViewBinding(NewsAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id, or a view that is not of the given class, throws
    // IllegalStateException.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", ListView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tvLookMore, "field 'tvLookMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lvContent = null;
    target.tvLookMore = null;
  }
}
