/*
 * Fills the five view fields of an AdapterCommunity2.AdViewHolder from an inflated ad row and
 * later clears them. The constructor looks up each id under source with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. Unbind
 * must come after the constructor and only once.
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

public class AdapterCommunity2$AdViewHolder_ViewBinding implements Unbinder {
    private AdapterCommunity2.AdViewHolder target;

    @UiThread
    public AdapterCommunity2$AdViewHolder_ViewBinding(AdapterCommunity2.AdViewHolder target, View source) {
        this.target = target;

        target.ivCover01 = Utils.findRequiredViewAsType(source, R.id.ivCover01, "field 'ivCover01'", ImageView.class);
        target.ivCover02 = Utils.findRequiredViewAsType(source, R.id.ivCover02, "field 'ivCover02'", ImageView.class);
        target.ivCover03 = Utils.findRequiredViewAsType(source, R.id.ivCover03, "field 'ivCover03'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterCommunity2.AdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the stored target first makes any later unbind call hit the
        // IllegalStateException above, before the field clearing below runs on a holder again.
        this.target = null;

        target.ivCover01 = null;
        target.ivCover02 = null;
        target.ivCover03 = null;
        target.tvTitle = null;
        target.tvChannel = null;
    }
}
