/*
 * Connects the views of an inflated layout to a MainZhiWeiFragment on the main thread. The
 * constructor writes seven required views into the fragment's fields and routes clicks from seven
 * views, the same ids as its @OnClick list, to the single onClick, which dispatches on view id.
 * Each clickable view is also kept here so that unbind can detach its listener after the fragment
 * fields are nulled. unbind may run only once.
 */
package com.norbero.wmq.fragment.workplace.personal;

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

public class MainZhiWeiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private MainZhiWeiFragment target;

  private View viewTvType;

  private View viewTvPay;

  private View viewTvEdu;

  private View viewTvExp;

  private View viewIvAdd;

  private View viewIvMore;

  private View viewBtnTodo;

  @UiThread
  public MainZhiWeiFragment_ViewBinding(final MainZhiWeiFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class raises an exception carrying the description
    // string, so a layout change fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The view is fetched once and stored both in tvType and in viewTvType, because unbind nulls
    // the field before it removes the listener.
    view = Utils.findRequiredView(source, R.id.tv_filter_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_filter_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    // The debouncing listener ignores clicks on debounced views until a task posted to the main
    // thread re-enables them, so rapid taps reach onClick once.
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
    // Bound as a plain View with no listener, because the fragment only toggles its visibility.
    target.includeToPerfectInfo = Utils.findRequiredView(source, R.id.includeToPerfectInfo, "field 'includeToPerfectInfo'");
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
    // This btnTodo is the one in the fragment's layout; the completeness dialog's button with the
    // same id gets its own listener in the fragment.
    view = Utils.findRequiredView(source, R.id.btnTodo, "method 'onClick'");
    viewBtnTodo = view;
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
    MainZhiWeiFragment target = this.target;
    // Throws on a second call, before the nulled view fields below would be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.tvType = null;
    target.tvPay = null;
    target.tvEdu = null;
    target.tvExp = null;
    // Nulling the fields drops the fragment's references to the views of the old layout.
    target.includeToPerfectInfo = null;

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
    viewBtnTodo.setOnClickListener(null);
    viewBtnTodo = null;
  }
}
