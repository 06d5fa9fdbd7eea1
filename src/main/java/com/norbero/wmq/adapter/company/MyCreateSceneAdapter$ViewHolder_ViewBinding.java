/*
 * Connects the four fields of MyCreateSceneAdapter.ViewHolder to views inside an inflated item
 * layout, then releases them again. The constructor looks up each view by id in source and casts
 * it to its field's type. unbind may run only once, and afterwards every field of the holder is
 * null.
 */
package com.norbero.wmq.adapter.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyCreateSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCreateSceneAdapter.ViewHolder target;

    @UiThread
    public MyCreateSceneAdapter$ViewHolder_ViewBinding(MyCreateSceneAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with this id or the view is not of the given
        // class, so the item layout must contain all four ids.
        target.page_item_image = Utils.findRequiredViewAsType(source, R.id.page_item_image, "field \'page_item_image\'", ImageView.class);
        target.page_item_choose = Utils.findRequiredViewAsType(source, R.id.page_item_choose, "field \'page_item_choose\'", TextView.class);
        target.page_item_see = Utils.findRequiredViewAsType(source, R.id.page_item_see, "field \'page_item_see\'", TextView.class);
        target.page_item_title = Utils.findRequiredViewAsType(source, R.id.page_item_title, "field \'page_item_title\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing this.target first means a second unbind hits the
        // exception below instead of nulling the fields again.
        MyCreateSceneAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.page_item_image = null;
        target.page_item_choose = null;
        target.page_item_see = null;
        target.page_item_title = null;
    }
}
