/*
 * Butter Knife view binding for VoiceAdapter.ViewHolder. The constructor finds tvVoice,
 * vReadStatus and ivDel in the row, assigns them to the holder's fields, and sends taps on tvVoice
 * and ivDel to the holder's OnClick. unbind undoes all of this.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class VoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoiceAdapter.ViewHolder target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View voiceClickView;

  private View delClickView;

  @UiThread
  public VoiceAdapter$ViewHolder_ViewBinding(final VoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row; the quoted text names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.tvVoice, "field 'tvVoice' and method 'OnClick'");
    target.tvVoice = Utils.castView(view, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    voiceClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one. Both views
    // share OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.vReadStatus = Utils.findRequiredView(source, R.id.vReadStatus, "field 'vReadStatus'");
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'OnClick'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    delClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoice = null;
    target.vReadStatus = null;
    target.ivDel = null;

    // Detaching the listeners stops the views from keeping the holder reachable.
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    delClickView.setOnClickListener(null);
    delClickView = null;
  }
}
