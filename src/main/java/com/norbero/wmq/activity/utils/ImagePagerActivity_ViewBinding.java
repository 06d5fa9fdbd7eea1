/*
 * Connects ImagePagerActivity's layout views to its fields and routes clicks on the share, back
 * and save views to its onClick. The constructor looks up each view by id. unbind clears the
 * fields and listeners so the views stop referring to the activity.
 */
package com.norbero.wmq.activity.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
    private ImagePagerActivity target;
    private View ivShareView;
    private View textBackView;
    private View picSaveView;

    @UiThread
    public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
        this.target = target;

        // The required-view lookups throw if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.index_text = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'index_text'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        // Kept so unbind can detach the listener later.
        ivShareView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_back, "method 'onClick'");
        textBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_save, "method 'onClick'");
        picSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePagerActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.index_text = null;
        target.ivShare = null;

        // Clearing the listeners drops the anonymous classes that refer to the activity.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        textBackView.setOnClickListener(null);
        textBackView = null;
        picSaveView.setOnClickListener(null);
        picSaveView = null;
    }
}
