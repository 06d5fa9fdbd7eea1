/*
 * Connects the views of an inflated layout to a MainJianLiFragment on the main thread. The
 * constructor looks up each required id in source, writes six of them into the fragment's fields,
 * and routes clicks from six views to the fragment's single onClick. It keeps its own references
 * to the clickable views so that unbind can later detach their listeners and drop the fragment.
 * unbind may run only once.
 */
package com.norbero.wmq.fragment.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbero.wmq.R;

public class MainJianLiFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private MainJianLiFragment target;

  private View viewTvType;

  private View viewTvPay;

  private View viewTvEdu;

  private View viewTvExp;

  private View viewIvAdd;

  private View viewIvMore;

  @UiThread
  public MainJianLiFragment_ViewBinding(final MainJianLiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an exception quoting the description string when the id is
    // missing from source or the view has another class, so a layout mismatch fails here rather
    // than later as a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the listener; the same view is also kept in viewTvType,
    // because unbind nulls the fragment field before it removes the listener.
    view = Utils.findRequiredView(source, R.id.tv_filter_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_filter_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    // The debouncing listener ignores further clicks on debounced views until a task posted to the
    // main thread re-enables them, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_filter_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_edu, "field 'tvEdu' and method 'onClick'");
    target.tvEdu = Utils.castView(view, R.id.tv_filter_edu, "field 'tvEdu'", TextView.class);
    viewTvEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_exp, "field 'tvExp' and method 'onClick'");
    target.tvExp = Utils.castView(view, R.id.tv_filter_exp, "field 'tvExp'", TextView.class);
    viewTvExp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivAdd and ivMore only receive the click handler; the fragment has no field for them, so this
    // object holds the only references.
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onClick'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'onClick'");
    viewIvMore = view;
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
    MainJianLiFragment target = this.target;
    // A second call fails here, before the already nulled view references below would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.tvType = null;
    target.tvPay = null;
    target.tvEdu = null;
    target.tvExp = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvEdu.setOnClickListener(null);
    viewTvEdu = null;
    viewTvExp.setOnClickListener(null);
    viewTvExp = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
