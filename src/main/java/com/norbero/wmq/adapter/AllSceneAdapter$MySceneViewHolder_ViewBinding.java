/*
 * Connects an AllSceneAdapter.MySceneViewHolder to the five views of a scene card, and later
 * releases them. The constructor finds each view by id in source and stores it in the holder.
 * unbind() nulls those fields and may be called only once.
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

public class AllSceneAdapter$MySceneViewHolder_ViewBinding implements Unbinder {
    private AllSceneAdapter.MySceneViewHolder target;

    @UiThread
    public AllSceneAdapter$MySceneViewHolder_ViewBinding(AllSceneAdapter.MySceneViewHolder target, View source) {
        this.target = target;


        target.ep_unpublic = Utils.findRequiredViewAsType(source,R.id.ep_unpublic,"field 'ep_unpublic'",ImageView.class);
        // The field is named ep_titleImage, but the view id is ep_main_itme_image. Both must stay
        // in step with the @BindView on the holder.
        target.ep_titleImage = Utils.findRequiredViewAsType(source,R.id.ep_main_itme_image,"field 'ep_titleImage'",ImageView.class);


        target.ep_itme_view = Utils.findRequiredViewAsType(source,R.id.ep_itme_view,"field 'ep_itme_view'",TextView.class);
        target.ep_itme_two = Utils.findRequiredViewAsType(source,R.id.ep_itme_two,"field 'ep_itme_two'",TextView.class);

        target.ep_public_name = Utils.findRequiredViewAsType(source,R.id.ep_public_name,"field 'ep_public_name'",TextView.class);




    }

    @Override
    @CallSuper
    public void unbind() {
        AllSceneAdapter.MySceneViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind() throws.
        target = null;

        holder.ep_unpublic = null;
        holder.ep_titleImage = null;

        holder.ep_itme_view = null;
        holder.ep_itme_two = null;

        holder.ep_public_name = null;
    }
}
