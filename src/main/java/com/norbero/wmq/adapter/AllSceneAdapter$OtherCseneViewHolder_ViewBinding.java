/*
 * Connects an AllSceneAdapter.OtherCseneViewHolder to one image and three text views of a page
 * item, and releases them again. The constructor looks each view up by id in source, throwing if
 * one is missing or of another class. unbind() nulls the fields.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AllSceneAdapter$OtherCseneViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), so a second call throws IllegalStateException.
     */
    private AllSceneAdapter.OtherCseneViewHolder target;

    @UiThread
    public AllSceneAdapter$OtherCseneViewHolder_ViewBinding(AllSceneAdapter.OtherCseneViewHolder target, View source) {
        this.target = target;


        target.page_item_image = Utils.findRequiredViewAsType(source,R.id.page_item_image,"field 'page_item_image'",ImageView.class);
        target.page_item_choose = Utils.findRequiredViewAsType(source,R.id.page_item_choose,"field 'page_item_choose'",TextView.class);
        target.page_item_see = Utils.findRequiredViewAsType(source,R.id.page_item_see,"field 'page_item_see'",TextView.class);

        target.page_item_title = Utils.findRequiredViewAsType(source,R.id.page_item_title,"field 'page_item_title'",TextView.class);




    }

    @Override
    @CallSuper
    public void unbind() {
        AllSceneAdapter.OtherCseneViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above catches repeat calls.
        target = null;

        holder.page_item_image = null;
        holder.page_item_choose = null;

        holder.page_item_see = null;
        holder.page_item_title = null;

    }
}
