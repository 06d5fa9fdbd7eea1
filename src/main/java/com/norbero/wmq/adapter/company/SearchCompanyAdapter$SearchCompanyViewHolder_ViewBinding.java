/*
 * Attaches the single text view of SearchCompanyAdapter.SearchCompanyViewHolder, found by the
 * platform id android.R.id.text1, and detaches it in unbind. Because the target reference is
 * cleared on the first unbind, a second call throws.
 */
package com.norbero.wmq.adapter.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchCompanyAdapter$SearchCompanyViewHolder_ViewBinding implements Unbinder {
  private SearchCompanyAdapter.SearchCompanyViewHolder target;

  @UiThread
  public SearchCompanyAdapter$SearchCompanyViewHolder_ViewBinding(SearchCompanyAdapter.SearchCompanyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated row has no TextView with this id.
    target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field \'text1\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyAdapter.SearchCompanyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.text1 = null;
  }
}
