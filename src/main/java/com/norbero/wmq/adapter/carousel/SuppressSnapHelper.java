/*
 * A LinearSnapHelper whose snapping can be switched off through the public suppressSnap flag,
 * which ScaleCarouselHelper sets.
 */
package com.norbero.wmq.adapter.carousel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

public class SuppressSnapHelper extends LinearSnapHelper {

    public boolean suppressSnap = false;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // A distance of {0, 0} leaves the view where it rests instead of moving it onto the snap
        // target.
        return suppressSnap ? new int[]{0, 0} : super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
