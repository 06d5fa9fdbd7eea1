/*
 * Connects UploadAuthImgActivity to its layout: it finds four views by id under a root view,
 * stores three of them in the activity's fields, and sends clicks on all four to the activity's
 * onClick. It keeps its own reference to each view so that unbind can detach the listeners and
 * clear the activity's fields.
 */
package com.norbero.wmq.activity.workplace.company.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class UploadAuthImgActivity_ViewBinding implements Unbinder {
  private UploadAuthImgActivity target;

  private View companyImgView;
  private View submitView;
  private View helperView;
  private View backView;

  @UiThread
  public UploadAuthImgActivity_ViewBinding(UploadAuthImgActivity activity) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UploadAuthImgActivity_ViewBinding(final UploadAuthImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and uses the description
    // string in that error.
    view = Utils.findRequiredView(source, R.id.ivCompanyImg, "field 'vIvImg' and method 'onClick'");
    target.vIvImg = Utils.castView(view, R.id.ivCompanyImg, "field 'vIvImg'", ImageView.class);
    companyImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btnSubmit, "field 'btnToPay'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'ivHelper' and method 'onClick'");
    target.ivHelper = Utils.castView(view, R.id.right, "field 'ivHelper'", ImageView.class);
    helperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back view is only wired for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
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
    UploadAuthImgActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIvImg = null;
    target.btnToPay = null;
    target.ivHelper = null;

    // Clearing the listeners stops the views from holding the activity through their anonymous
    // click handlers.
    companyImgView.setOnClickListener(null);
    companyImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    helperView.setOnClickListener(null);
    helperView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
