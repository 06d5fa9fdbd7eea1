/*
 * Connects the rank-list ViewHolder to its row. The constructor looks up the face image and three
 * TextViews by id in the source view: name, score-and-time and rank number. unbind() clears all
 * four fields. It nulls its target reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterRankList$ViewHolder_ViewBinding implements Unbinder {
    private AdapterRankList.ViewHolder target;

    @UiThread
    public AdapterRankList$ViewHolder_ViewBinding(AdapterRankList.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a wrong view class fails at
        // construction, with the field named in the message.
        target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvScoreTime = Utils.findRequiredViewAsType(source, R.id.tvScoreTime, "field 'tvScoreTime'", TextView.class);
        target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tvRankNum, "field 'tvRankNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterRankList.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civFace = null;
        target.tvName = null;
        target.tvScoreTime = null;
        target.tvRankNum = null;
    }
}
