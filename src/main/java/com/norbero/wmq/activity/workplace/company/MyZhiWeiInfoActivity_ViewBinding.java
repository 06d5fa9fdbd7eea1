/*
 * Binds the activity's views and click handlers from a root view, and later releases them. The
 * constructor looks up each required view by id and stores it in the matching activity field. For
 * the five clickable views it attaches a debouncing listener that forwards to the activity's
 * onClick, and keeps each view so unbind can detach it. unbind clears the target, nulls the view
 * fields and removes the listeners; a second call throws.
 */
package com.norbero.wmq.activity.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;

public class MyZhiWeiInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private MyZhiWeiInfoActivity target;

  /**
   * Views that got click listeners, kept only so unbind can remove those listeners.
   */
  private View viewNumLookListener;
  private View viewNumCollectListener;
  private View viewBackListener;
  private View viewShareListener;
  private View viewCollectListener;

  @UiThread
  public MyZhiWeiInfoActivity_ViewBinding(MyZhiWeiInfoActivity target) {
    // The activity form binds against the window's decor view, which contains the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZhiWeiInfoActivity_ViewBinding(final MyZhiWeiInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.topbar_layout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'topbar_layout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpZhiWeiInfo_title, "field 'tvTitle'", TextView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.scorllview = Utils.findRequiredViewAsType(source, R.id.sv_zpZhiWeiInfo, "field 'scorllview'", BottomScrollView.class);
    target.myzhiwei_content = Utils.findRequiredViewAsType(source, R.id.myzhiwei_content, "field 'myzhiwei_content'", LinearLayout.class);
    target.fl_zpZhiWeiInfo_bottom = Utils.findRequiredView(source, R.id.fl_zpZhiWeiInfo_bottom, "field 'fl_zpZhiWeiInfo_bottom'");
    target.cb_job_status = Utils.findRequiredViewAsType(source, R.id.cb_job_status, "field 'cb_job_status'", CheckBox.class);
    View view;
    // The two count views are both fields and click targets, so one lookup feeds castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_zpMyZhiWeiInfo_numLook, "field 'tvZpMyZhiWeiInfoNumLook' and method 'onClick'");
    target.tvZpMyZhiWeiInfoNumLook = Utils.castView(view, R.id.tv_zpMyZhiWeiInfo_numLook, "field 'tvZpMyZhiWeiInfoNumLook'", TextView.class);
    viewNumLookListener = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zpMyZhiWeiInfo_numShouCang, "field 'tvZpMyZhiWeiInfoNumShouCang' and method 'onClick'");
    target.tvZpMyZhiWeiInfoNumShouCang = Utils.castView(view, R.id.tv_zpMyZhiWeiInfo_numShouCang, "field 'tvZpMyZhiWeiInfoNumShouCang'", TextView.class);
    viewNumCollectListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, share and edit views have click bindings only, with no field.
    view = Utils.findRequiredView(source, R.id.iv_zpZhiWeiInfo_back, "method 'onClick'");
    viewBackListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShareListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zpZhiWeiInfo_collect, "method 'onClick'");
    viewCollectListener = view;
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
    MyZhiWeiInfoActivity target = this.target;
    // target is checked and cleared first, so a second unbind fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the released layout.
    target.topbar_layout = null;
    target.tvTitle = null;
    target.rlVideo = null;
    target.scorllview = null;
    target.myzhiwei_content = null;
    target.fl_zpZhiWeiInfo_bottom = null;
    target.cb_job_status = null;
    target.tvZpMyZhiWeiInfoNumLook = null;
    target.tvZpMyZhiWeiInfoNumShouCang = null;

    // Removes each listener so the views stop calling into the activity.
    viewNumLookListener.setOnClickListener(null);
    viewNumLookListener = null;
    viewNumCollectListener.setOnClickListener(null);
    viewNumCollectListener = null;
    viewBackListener.setOnClickListener(null);
    viewBackListener = null;
    viewShareListener.setOnClickListener(null);
    viewShareListener = null;
    viewCollectListener.setOnClickListener(null);
    viewCollectListener = null;
  }
}
