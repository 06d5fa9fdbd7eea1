/*
 * Adds the image, content and count views of MyNewsAdapter.ViewHolderImage on top of the shared
 * date fields bound by the parent binder, whose constructor runs first. unbind keeps its own
 * target reference, clears the three subclass fields, then calls super.unbind to clear the shared
 * ones. A second call throws at this class's null check before super is reached.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyNewsAdapter$ViewHolderImage_ViewBinding extends MyNewsAdapter$MyNewsViewHolder_ViewBinding {
  private MyNewsAdapter.ViewHolderImage target;

  @UiThread
  public MyNewsAdapter$ViewHolderImage_ViewBinding(MyNewsAdapter.ViewHolderImage target,
      View source) {
    super(target, source);
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNewsAdapter.ViewHolderImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvContent = null;
    target.tvNum = null;

    super.unbind();
  }
}
