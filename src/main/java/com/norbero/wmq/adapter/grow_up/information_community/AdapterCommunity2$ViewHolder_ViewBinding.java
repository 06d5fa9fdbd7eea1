/*
 * Fills the five view fields of an AdapterCommunity2.ViewHolder from an inflated article row and
 * later clears them. The constructor looks up each id under source with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. The same
 * binding serves both article layouts, so each must contain all five ids.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterCommunity2$ViewHolder_ViewBinding implements Unbinder {
    private AdapterCommunity2.ViewHolder target;

    @UiThread
    public AdapterCommunity2$ViewHolder_ViewBinding(AdapterCommunity2.ViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterCommunity2.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first turns a repeated unbind into the IllegalStateException above,
        // rather than a second pass over the holder's fields.
        this.target = null;

        target.ivCover = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvType = null;
        target.tvTitle = null;
    }
}
