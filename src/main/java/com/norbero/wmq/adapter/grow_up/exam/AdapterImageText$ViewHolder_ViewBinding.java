/*
 * Connects the image-and-title ViewHolder to its grid cell. The constructor looks up ivCover as an
 * ImageView and tvTitle as a TextView by id in the source view. unbind() nulls both fields and
 * throws IllegalStateException if it runs twice.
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

public class AdapterImageText$ViewHolder_ViewBinding implements Unbinder {
    private AdapterImageText.ViewHolder target;

    @UiThread
    public AdapterImageText$ViewHolder_ViewBinding(AdapterImageText.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view class fails here, with the field named in the message.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterImageText.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
    }
}
