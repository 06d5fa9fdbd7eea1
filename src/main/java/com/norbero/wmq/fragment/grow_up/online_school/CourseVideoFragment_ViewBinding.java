/*
 * Binds CourseVideoFragment's views: the constructor finds each required view in source, assigns
 * it to the fragment's field, and routes seven clickable views to target.onClick through debounced
 * listeners. It keeps its own reference to each clicked view so unbind can detach the listeners
 * after the fragment's fields are nulled. unbind reverses the constructor and may run only once.
 */
package com.norbero.wmq.fragment.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.liteav.LivePlayer;

public class CourseVideoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private CourseVideoFragment target;

    /**
     * Kept separately because some of these views have no fragment field, yet their listeners must
     * be removed in unbind.
     */
    private View ivPlay01View;
    private View ivPlay02View;
    private View tobugView;
    private View exchangeView;
    private View getJiFenView;
    private View lookOtherVideoView;
    private View howGetMoreJiFenView;

    @UiThread
    public CourseVideoFragment_ViewBinding(final CourseVideoFragment target, View source) {
        this.target = target;

        // findRequiredView fails with the given description if the layout lacks the id, so every
        // listed view must exist in the layout.
        target.llView = Utils.findRequiredView(source, R.id.llView, "field 'llView'");
        target.layout_topay = Utils.findRequiredView(source, R.id.layout_topay, "field 'layout_topay'");
        target.player = Utils.findRequiredViewAsType(source, R.id.lpLiteAV, "field 'player'", LivePlayer.class);
        target.tvThumbnail = Utils.findRequiredViewAsType(source, R.id.tvThumbnail, "field 'tvThumbnail'", ImageView.class);
        target.tvNetState = Utils.findRequiredViewAsType(source, R.id.tvNetState, "field 'tvNetState'", TextView.class);

        View view;
        // ivPlay01 is both a field and a click target, so the view is looked up once, cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.ivPlay01, "field 'ivPlay01' and method 'onClick'");
        target.ivPlay01 = Utils.castView(view, R.id.ivPlay01, "field 'ivPlay01'", ImageView.class);
        ivPlay01View = view;
        // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap on play
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivPlay02, "field 'ivPlay02' and method 'onClick'");
        // ivPlay02 is cast to TextView, matching the field type despite its name.
        target.ivPlay02 = Utils.castView(view, R.id.ivPlay02, "field 'ivPlay02'", TextView.class);
        ivPlay02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvJiFenHint = Utils.findRequiredViewAsType(source, R.id.tvJiFenHint, "field 'tvJiFenHint'", TextView.class);

        // tvTobug and the views after it are click targets only; no fragment field is set, just
        // the reference kept here.
        view = Utils.findRequiredView(source, R.id.tvTobug, "method 'onClick'");
        tobugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvExchange, "method 'onClick'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvGetJiFen, "method 'onClick'");
        getJiFenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvLookOtherVideo, "method 'onClick'");
        lookOtherVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvHowGetMoreJiFen, "method 'onClick'");
        howGetMoreJiFenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CourseVideoFragment target = this.target;
        // A second unbind throws instead of silently running.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.llView = null;
        target.layout_topay = null;
        // The fragment's onDestroy checks player for null, so after unbind it skips releasing the
        // player.
        target.player = null;
        target.tvThumbnail = null;
        target.tvNetState = null;
        target.ivPlay01 = null;
        target.ivPlay02 = null;
        target.tvJiFenHint = null;

        // Listeners are cleared so the views no longer refer to the fragment through these
        // anonymous classes.
        ivPlay01View.setOnClickListener(null);
        ivPlay01View = null;
        ivPlay02View.setOnClickListener(null);
        ivPlay02View = null;
        tobugView.setOnClickListener(null);
        tobugView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
        getJiFenView.setOnClickListener(null);
        getJiFenView = null;
        lookOtherVideoView.setOnClickListener(null);
        lookOtherVideoView = null;
        howGetMoreJiFenView.setOnClickListener(null);
        howGetMoreJiFenView = null;
    }
}
