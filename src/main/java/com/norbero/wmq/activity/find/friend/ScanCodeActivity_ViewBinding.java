/*
 * Butter Knife binder for ScanCodeActivity. It finds the four views the activity's annotated
 * fields need and routes back-button clicks to the activity's onClick. The one-argument
 * constructor searches the activity's decor view. unbind nulls the fields and the back listener,
 * and it can succeed only once.
 */
package com.norbero.wmq.activity.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norbero.wmq.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    private ScanCodeActivity target;

    private View backView;

    @UiThread
    public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
        target.llQRCode = Utils.findRequiredView(source, R.id.llQRCode, "field 'llQRCode'");
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap reaches onClick once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeActivity target = this.target;
        // Because target is cleared on the first call, a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.zxingview = null;
        target.llQRCode = null;
        target.ivQRCode = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
