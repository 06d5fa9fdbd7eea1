/*
 * Fills the six view fields of the first card adapter's holder from its item layout and clears
 * them on unbind. The constructor stores the holder and resolves each id in the source view,
 * failing on any missing or mistyped view. unbind throws if the bindings were already cleared.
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

public class VipAdapter$VipCardAdapter$VipCatdViewHolder_ViewBinding implements Unbinder {

    private VipAdapter.VipCardAdapter.VipCatdViewHolder target;

    @UiThread
    public VipAdapter$VipCardAdapter$VipCatdViewHolder_ViewBinding(VipAdapter.VipCardAdapter.VipCatdViewHolder target, View source) {
        this.target = target;

        target.rlCardView = Utils.findRequiredView(source, R.id.rlCardView, "field 'rlCardView'");

        target.imageview02 = Utils.findRequiredViewAsType(source, R.id.imageview02, "field 'imageview02'", ImageView.class);

        target.imageview03 = Utils.findRequiredViewAsType(source, R.id.imageview03, "field 'imageview03'", ImageView.class);

        // The field textview1 reads the view with id textview01, while textview2 and textview3 use
        // ids that match their names.
        target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview01, "field 'textview1'", TextView.class);

        target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);

        target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipAdapter.VipCardAdapter.VipCatdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the stored holder first means a repeated unbind fails the null check instead of
        // touching the fields again.
        this.target = null;

        target.rlCardView = null;
        target.imageview02 = null;
        target.imageview03 = null;
        target.textview1 = null;
        target.textview2 = null;
        target.textview3 = null;
    }
}
