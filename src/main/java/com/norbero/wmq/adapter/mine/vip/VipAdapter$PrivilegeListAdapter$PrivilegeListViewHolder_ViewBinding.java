/*
 * Fills the two view fields of a privilege list holder from its item layout and clears them again.
 * unbind throws if it is called after the bindings were already cleared.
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

public class VipAdapter$PrivilegeListAdapter$PrivilegeListViewHolder_ViewBinding implements Unbinder {

    private VipAdapter.PrivilegeListAdapter.PrivilegeListViewHolder target;

    @UiThread
    public VipAdapter$PrivilegeListAdapter$PrivilegeListViewHolder_ViewBinding(VipAdapter.PrivilegeListAdapter.PrivilegeListViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is not the named class.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipAdapter.PrivilegeListAdapter.PrivilegeListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing this first lets the null check above catch a second unbind.
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
    }
}
