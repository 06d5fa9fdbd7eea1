/*
 * Binds the row views of a MyParticipationAdapter.ViewHolder into its fields, and later clears
 * them. The constructor first lets the parent binding fill the fields it owns, then looks up six
 * child views of the row by id. unbind clears this class's fields before handing over to the
 * parent's unbind, so each binding level releases only its own views.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.SlidingRecyclerAdapter$ViewHolder_ViewBinding;

public class MyParticipationAdapter$ViewHolder_ViewBinding extends SlidingRecyclerAdapter$ViewHolder_ViewBinding {
  private MyParticipationAdapter.ViewHolder target;

  @UiThread
  public MyParticipationAdapter$ViewHolder_ViewBinding(MyParticipationAdapter.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class. The quoted field name only appears in that error message.
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyParticipationAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails fast here instead of
    // clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDel = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivIcon = null;

    super.unbind();
  }
}
