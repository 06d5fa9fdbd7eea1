/*
 * Sizes and spaces carousel items so that every item is narrower than the parent and the first and
 * last item end up centred in it. fitWidth takes (padding + spacing) * 2 dp off the parent width.
 * applySpacing gives every item side padding, and gives only the outer side of the first and last
 * item a margin of padding + spacing. Both methods read the same two dp fields, so setPadding and
 * setSpacing must be called before items are sized for the new values to apply.
 */
package com.norbero.wmq.adapter.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tool.util.DensityUtil;

public class ItemSpacingHelper {

    /**
     * Both values are in dp and are converted to pixels with dpToPx where they are used.
     */
    private int padding = 5;
    private int spacing = 10;

    /**
     * Resize the item width
     */
    public void fitWidth(ViewGroup parent, View item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item.getLayoutParams();
        // With a 1080 px parent and the defaults, 30 dp comes off; at 3 px per dp the item is 990
        // px wide, leaving 45 px on each side, which matches the first item's left margin of 15 +
        // 30 px.
        layoutParams.width = parent.getWidth() - DensityUtil.dpToPx(item.getContext(), (padding + spacing) * 2);
        item.setLayoutParams(layoutParams);
    }

    /**
     * Add padding and margins to the item
     */
    public void applySpacing(View item, int position, int numItems) {

        // add padding to each item
        int paddingPx = DensityUtil.dpToPx(item.getContext(), padding);
        // Padding lies inside the item width set by fitWidth, so it narrows the content, not the
        // item.
        item.setPadding(paddingPx, 0, paddingPx, 0);

        // add margins to the outer side of the first and last item
        int leftMargin = position != 0 ? 0 :
                paddingPx + DensityUtil.dpToPx(item.getContext(), spacing);
        int topMargin = 0;
        // With a single item (numItems 1), position 0 matches both checks and gets both outer
        // margins.
        int rightMargin = position != (numItems - 1) ? 0 :
                paddingPx + DensityUtil.dpToPx(item.getContext(), spacing);
        int bottomMargin = 0;

        applyMargins(item, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * setLayoutParams requests a new layout, so it is skipped when all four margins already match,
     * for example when a view is bound again in the same place.
     */
    private void applyMargins(View item, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) item.getLayoutParams();
        if (layoutParams.leftMargin != left ||
                layoutParams.topMargin != top ||
                layoutParams.rightMargin != right ||
                layoutParams.bottomMargin != bottom) {
            layoutParams.setMargins(left, top, right, bottom);
            item.setLayoutParams(layoutParams);
        }
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
