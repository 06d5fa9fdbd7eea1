/*
 * Connects PersonInfoPuActivity to its layout. The constructor looks up eight views by ID and
 * stores them in the activity's fields. It then attaches a debounced click listener to six views,
 * and each listener forwards to the activity's single onClick, which switches on the view ID.
 * unbind reverses both steps and may run only once. The IDs here must match the activity's
 * @BindView fields, its @OnClick list and its layout, because a required view that is missing
 * makes the lookup throw during construction.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class PersonInfoPuActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, and that null is how a repeated unbind
   * is detected.
   */
  private PersonInfoPuActivity target;

  /**
   * The six click sources are kept so that unbind can detach their listeners. None of them is
   * stored in an activity field.
   */
  private View backView;

  private View touxiangView;

  private View nameView;

  private View whenWorkView;

  private View wechatView;

  private View advantageView;

  @UiThread
  public PersonInfoPuActivity_ViewBinding(PersonInfoPuActivity target) {
    // With no root view given, the window's decor view is used, so the search covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoPuActivity_ViewBinding(final PersonInfoPuActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivTouXiang = Utils.findRequiredViewAsType(source, R.id.iv_touXiang, "field 'ivTouXiang'", ImageView.class);
    // The advantage marker is declared as a plain View, so no type cast is needed.
    target.hasMyAdvantage = Utils.findRequiredView(source, R.id.iv_my_advantage, "field 'hasMyAdvantage'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWhenWork = Utils.findRequiredViewAsType(source, R.id.tv_whenwork, "field 'tvWhenWork'", TextView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWeChat'", TextView.class);
    target.tvMyAdvantage = Utils.findRequiredViewAsType(source, R.id.tv_my_advantage, "field 'tvMyAdvantage'", TextView.class);
    target.rgPersonalSex = Utils.findRequiredViewAsType(source, R.id.rg_personalSex, "field 'rgPersonalSex'", RadioGroup.class);
    // Each clickable view is looked up, remembered, and given a listener, in the same order as the
    // matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely. This
    // works together with the activity's own temporary disabling of the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_touxiang, "method 'onClick'");
    touxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whenwork, "method 'onClick'");
    whenWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_advantage, "method 'onClick'");
    advantageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoPuActivity target = this.target;
    // A second unbind call fails here, because the fields and listeners were cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivTouXiang = null;
    target.hasMyAdvantage = null;
    target.tvName = null;
    target.tvWhenWork = null;
    target.tvWeChat = null;
    target.tvMyAdvantage = null;
    target.rgPersonalSex = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    whenWorkView.setOnClickListener(null);
    whenWorkView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    advantageView.setOnClickListener(null);
    advantageView = null;
  }
}
