/*
 * Fills a privilege grid holder's view fields from its item layout and clears them again. The
 * constructor stores the holder and looks up each id in the source view. unbind drops the stored
 * holder, then nulls every field, and a second unbind throws.
 */
package com.norbero.wmq.adapter.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class VipAdapter$PrivilegeGridAdapter$PrivilegeGridViewHolder_ViewBinding implements Unbinder {

    private VipAdapter.PrivilegeGridAdapter.PrivilegeGridViewHolder target;

    @UiThread
    public VipAdapter$PrivilegeGridAdapter$PrivilegeGridViewHolder_ViewBinding(VipAdapter.PrivilegeGridAdapter.PrivilegeGridViewHolder target, View source) {
        this.target = target;

        // ivLock stays a plain View, so only its presence is checked. The lookups below also check
        // the class and fail on a missing or mistyped view.
        target.ivLock = Utils.findRequiredView(source, R.id.ivLock, "field 'ivLock'");

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipAdapter.PrivilegeGridAdapter.PrivilegeGridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivLock = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvDesc = null;
    }
}
