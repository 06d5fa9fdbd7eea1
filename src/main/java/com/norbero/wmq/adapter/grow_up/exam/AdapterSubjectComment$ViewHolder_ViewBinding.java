/*
 * Connects the comment-row ViewHolder to its layout. The constructor looks up the face image and
 * the name, time and content TextViews by id in the source view and stores them on the holder.
 * unbind() clears all four fields after nulling its own target, so a second call throws
 * IllegalStateException.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterSubjectComment$ViewHolder_ViewBinding implements Unbinder {
    private AdapterSubjectComment.ViewHolder target;

    @UiThread
    public AdapterSubjectComment$ViewHolder_ViewBinding(AdapterSubjectComment.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and checked against the expected class, so a layout missing one
        // of these ids fails here with the field named.
        target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterSubjectComment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civFace = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
