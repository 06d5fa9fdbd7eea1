/*
 * Binds GrowUpFragment's annotated fields to views found by id in the given root, and routes
 * tvMore and btnReleaseArticle clicks to the fragment's onClick through debouncing listeners. A
 * missing view makes the required lookups fail during construction. unbind clears every field and
 * both click listeners, and throws if it runs a second time.
 */
package com.norbero.wmq.fragment.grow_up;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class GrowUpFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private GrowUpFragment target;

    /**
     * The click views are kept so unbind can detach their listeners.
     */
    private View btnReleaseArticleView;
    private View tvMoreView;

    @UiThread
    public GrowUpFragment_ViewBinding(final GrowUpFragment target, View source) {
        this.target = target;

        View view;
        target.llHeader = Utils.findRequiredView(source, R.id.llHeader, "field 'llHeader'");
        target.sysbar = Utils.findRequiredView(source, R.id.sysbar, "field 'sysbar'");
        target.topbarL = Utils.findRequiredView(source, R.id.topbarL, "field 'topbarL'");
        target.topbarR = Utils.findRequiredView(source, R.id.topbarR, "field 'topbarR'");
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.abl = Utils.findRequiredViewAsType(source, R.id.abl, "field 'abl'", AppBarLayout.class);
        target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.llHotArticle = Utils.findRequiredViewAsType(source, R.id.llHotArticle, "field 'llHotArticle'", ViewGroup.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
        // Both buttons call the same onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tvMore, "method 'onClick'");
        tvMoreView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReleaseArticle, "method 'onClick'");
        btnReleaseArticleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowUpFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a repeated call throws before it touches the
            // already-nulled views.
            this.target = null;
            target.llHeader = null;
            target.sysbar = null;
            target.topbarL = null;
            target.topbarR = null;
            target.srl = null;
            target.abl = null;
            target.civFace = null;
            target.tvName = null;
            target.tvContent = null;
            target.llHotArticle = null;
            target.tabLayout = null;
            target.viewPager = null;
            target.lvLoading = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // the fragment through their listeners.
            this.tvMoreView.setOnClickListener(null);
            this.tvMoreView = null;
            this.btnReleaseArticleView.setOnClickListener(null);
            this.btnReleaseArticleView = null;
        }
    }
}
