/*
 * Connects the swipe layout, the list and the loading view of MsgZhiWeiFragment to its fields by
 * id, and releases them again. The constructor requires each view to exist with the expected type.
 * unbind nulls the fields and may run only once.
 */
package com.norbero.wmq.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class MsgZhiWeiFragment_ViewBinding implements Unbinder {
    private MsgZhiWeiFragment target;

    @UiThread
    public MsgZhiWeiFragment_ViewBinding(MsgZhiWeiFragment target, View source) {
        this.target = target;
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MsgZhiWeiFragment target = this.target;
        // Because target is nulled right after this check, a repeated unbind throws rather than
        // clearing fields again.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.srl = null;
        target.rvlist = null;
        target.lvLoading = null;
    }
}
