/*
 * Fills the holder used by the second card adapter with its card container and two image views,
 * and clears them again on unbind, which throws if repeated.
 */
package com.norbero.wmq.adapter.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class VipAdapter$VipCard2Adapter$VipCatdViewHolder_ViewBinding implements Unbinder {

    private VipAdapter.VipCard2Adapter.VipCatdViewHolder target;

    @UiThread
    public VipAdapter$VipCard2Adapter$VipCatdViewHolder_ViewBinding(VipAdapter.VipCard2Adapter.VipCatdViewHolder target, View source) {
        this.target = target;

        // rlCardView is looked up without a type check, so only its presence is required. The two
        // images below are also checked against ImageView.
        target.rlCardView = Utils.findRequiredView(source, R.id.rlCardView, "field 'rlCardView'");

        target.imageview02 = Utils.findRequiredViewAsType(source, R.id.imageview02, "field 'imageview02'", ImageView.class);

        target.imageview03 = Utils.findRequiredViewAsType(source, R.id.imageview03, "field 'imageview03'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        VipAdapter.VipCard2Adapter.VipCatdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields means the holder no longer references the item views once unbound.
        target.rlCardView = null;
        target.imageview02 = null;
        target.imageview03 = null;
    }
}
