package com.norbero.wmq.adapter.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

/**
 * Fills each ViewHolder field from the view with the matching id in source. A missing id or a view
 * of another type makes the lookup fail.
 */
public class AdapterMyArticle$ViewHolder_ViewBinding implements Unbinder {
    private AdapterMyArticle.ViewHolder target;

    @UiThread
    public AdapterMyArticle$ViewHolder_ViewBinding(AdapterMyArticle.ViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvComplainStatus = Utils.findRequiredViewAsType(source, R.id.tvComplainStatus, "field 'tvComplainStatus'", TextView.class);
        target.tvLastEditTime = Utils.findRequiredViewAsType(source, R.id.tvLastEditTime, "field 'tvLastEditTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterMyArticle.ViewHolder target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any repeated call is caught by the check above.
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvComplainStatus = null;
        target.tvLastEditTime = null;
    }
}
