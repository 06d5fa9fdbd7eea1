/*
 * Fills the price row holder's two checked text views and its check box from the item layout, and
 * clears them on unbind, which throws when repeated.
 */
package com.norbero.wmq.adapter.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class VipAdapter$VipPriceAdapter$VipPriceViewHolder_ViewBinding implements Unbinder {

    private VipAdapter.VipPriceAdapter.VipPriceViewHolder target;

    @UiThread
    public VipAdapter$VipPriceAdapter$VipPriceViewHolder_ViewBinding(VipAdapter.VipPriceAdapter.VipPriceViewHolder target, View source) {
        this.target = target;

        // Both text fields are cast to CheckedTextView so the adapter can set their checked state
        // alongside the check box. A view of any other class fails here.
        target.textview01 = Utils.findRequiredViewAsType(source, R.id.textview01, "field 'textview01'", CheckedTextView.class);

        target.textview02 = Utils.findRequiredViewAsType(source, R.id.textview02, "field 'textview02'", CheckedTextView.class);

        target.checkbox01 = Utils.findRequiredViewAsType(source, R.id.checkbox01, "field 'checkbox01'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipAdapter.VipPriceAdapter.VipPriceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so the null check above catches a second unbind.
        this.target = null;

        target.textview01 = null;
        target.textview02 = null;
        target.checkbox01 = null;
    }
}
