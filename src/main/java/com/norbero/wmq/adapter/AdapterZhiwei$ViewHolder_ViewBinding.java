/*
 * Connects an AdapterZhiwei.ViewHolder to the views of an inflated job row, and later releases
 * them. The constructor finds each view by resource id in source and assigns it to the matching
 * holder field. unbind() then nulls those fields. unbind() may run only once, after construction,
 * since it clears target and throws when target is already null.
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

public class AdapterZhiwei$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder receiving the views. unbind() sets it to null, which marks the bindings as released.
     */
    private AdapterZhiwei.ViewHolder target;

    @UiThread
    public AdapterZhiwei$ViewHolder_ViewBinding(AdapterZhiwei.ViewHolder target, View source) {
        this.target = target;


        // Throws if the id is missing from source or the view is not of the requested class. The
        // message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_zhiWeiName,"field 'tvTitle'",TextView.class);
        target.ivBadgeScene = Utils.findRequiredViewAsType(source,R.id.ivBadgeScene,"field 'ivBadgeScene'",ImageView.class);
        target.ivBadgeVideo = Utils.findRequiredViewAsType(source,R.id.ivBadgeVideo,"field 'ivBadgeVideo'",ImageView.class);

        target.tvPay = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_salary,"field 'tvPay'",TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_city,"field 'tvCity'",TextView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_workTime,"field 'tvWorkTime'",TextView.class);
        target.tvXueLi = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_xueLi,"field 'tvXueLi'",TextView.class);

        target.ivTouXiang = Utils.findRequiredViewAsType(source,R.id.iv_zpNlHomeLvItem_portait,"field 'ivTouXiang'",ImageView.class);

        target.tvCompanyName = Utils.findRequiredViewAsType(source,R.id.tvCompanyName,"field 'tvCompanyName'",TextView.class);

        target.tv_info_01 = Utils.findRequiredViewAsType(source,R.id.tv_info_01,"field 'tv_info_01'",TextView.class);
        target.tv_info_02 = Utils.findRequiredViewAsType(source,R.id.tv_info_02,"field 'tv_info_02'",TextView.class);

        // Both the divider and ivAuthState are declared as View in the holder, so no class check
        // is made on either.
        target.fengexian_view = Utils.findRequiredView(source,R.id.fengexian_view,"field 'fengexian_view'");

        target.ivAuthState = Utils.findRequiredView(source,R.id.ivAuthState,"field 'ivAuthState'");

    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterZhiwei.ViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind() fails instead of repeating the work.
        target = null;

        holder.tvTitle = null;
        holder.ivBadgeScene = null;
        holder.ivBadgeVideo = null;

        holder.tvPay = null;
        holder.tvCity = null;
        holder.tvWorkTime = null;
        holder.tvXueLi = null;
        holder.ivTouXiang = null;

        holder.tvCompanyName = null;

        holder.tv_info_01 = null;
        holder.tv_info_02 = null;

        holder.fengexian_view = null;

        holder.ivAuthState = null;
    }
}
