/*
 * Binds MyNewsAdapter.ViewHolderLink's content text, source image, source title and source
 * container after the parent binder has bound the date views. Clicks on the container are routed
 * to the holder's onClick. They pass through DebouncingOnClickListener, which ignores repeat
 * clicks that arrive while one is still being handled.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyNewsAdapter$ViewHolderLink_ViewBinding extends MyNewsAdapter$MyNewsViewHolder_ViewBinding {
  private MyNewsAdapter.ViewHolderLink target;

  private View sourceView;

  @UiThread
  public MyNewsAdapter$ViewHolderLink_ViewBinding(final MyNewsAdapter.ViewHolderLink target,
      View source) {
    super(target, source);
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivSrcImage = Utils.findRequiredViewAsType(source, R.id.ivSrcImage, "field 'ivSrcImage'", ImageView.class);
    target.tvSrcTitle = Utils.findRequiredViewAsType(source, R.id.tvSrcTitle, "field 'tvSrcTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.llSource, "field 'llSource' and method 'onClick'");
    target.llSource = view;
    // Kept separately so unbind can detach the listener even though target.llSource is nulled
    // before that happens.
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    MyNewsAdapter.ViewHolderLink target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivSrcImage = null;
    target.tvSrcTitle = null;
    target.llSource = null;

    // Removes the anonymous listener, which holds a reference to the target, so the view no longer
    // keeps the cleared holder reachable.
    sourceView.setOnClickListener(null);
    sourceView = null;

    super.unbind();
  }
}
