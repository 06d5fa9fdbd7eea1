/*
 * Connects an AdapterJianLi.ViewHolder to the views of an inflated résumé row, and later releases
 * them. The constructor looks up each view by its resource id in source and stores it in the
 * matching holder field. unbind() then sets those fields back to null. The calls must come in that
 * order, and unbind() may run only once: it empties target and throws when target is already null.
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

public class AdapterJianLi$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind() sets it to null, and that null is how a repeated unbind() is
     * detected.
     */
    private AdapterJianLi.ViewHolder target;

    @UiThread
    public AdapterJianLi$ViewHolder_ViewBinding(AdapterJianLi.ViewHolder target, View source) {
        this.target = target;


        // Each lookup throws if source has no view with this id, or if the view is not of the
        // given class. The quoted field text goes into that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_zhiWeiName,"field 'tvTitle'",TextView.class);
        target.ivBadgeScene = Utils.findRequiredViewAsType(source,R.id.ivBadgeScene,"field 'ivBadgeScene'",ImageView.class);
        target.ivBadgeVideo = Utils.findRequiredViewAsType(source,R.id.ivBadgeVideo,"field 'ivBadgeVideo'",ImageView.class);

        target.tvPay = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_salary,"field 'tvPay'",TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_city,"field 'tvCity'",TextView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_workTime,"field 'tvWorkTime'",TextView.class);
        target.tvXueLi = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_xueLi,"field 'tvXueLi'",TextView.class);

        target.tvAskMark = Utils.findRequiredViewAsType(source,R.id.tvAskMark,"field 'tvAskMark'",TextView.class);

        target.tvName = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_nameCompany,"field 'tvName'",TextView.class);
        target.tvYoushi = Utils.findRequiredViewAsType(source,R.id.tv_zpNlHomeLvItem_youShi,"field 'tvYoushi'",TextView.class);
        target.ivTouXiang = Utils.findRequiredViewAsType(source,R.id.iv_zpNlHomeLvItem_portait,"field 'ivTouXiang'",ImageView.class);

        // The divider field is declared as a plain View, so it is looked up without a class check.
        target.fengexian_view = Utils.findRequiredView(source,R.id.fengexian_view,"field 'fengexian_view'");






    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterJianLi.ViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind() call hits the exception above.
        target = null;

        holder.tvTitle = null;
        holder.ivBadgeScene = null;
        holder.ivBadgeVideo = null;

        holder.tvPay = null;
        holder.tvCity = null;
        holder.tvWorkTime = null;
        holder.tvXueLi = null;

        holder.tvAskMark = null;
        holder.tvName = null;

        holder.tvYoushi = null;
        holder.ivTouXiang = null;

        holder.fengexian_view = null;
    }
}
