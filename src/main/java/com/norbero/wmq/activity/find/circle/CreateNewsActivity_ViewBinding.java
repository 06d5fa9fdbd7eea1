/*
 * Connects CreateNewsActivity's annotated fields to views found by id in the source view, and
 * forwards clicks from seven views to its OnClick. Each lookup goes through Utils.findRequiredView
 * or findRequiredViewAsType, and the views that have click listeners are also kept in private
 * fields. unbind nulls the activity's fields and removes those listeners; it may be called only
 * once per binding.
 */
package com.norbero.wmq.activity.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class CreateNewsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private CreateNewsActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners.
   */
  private View viewBack;

  private View viewRelease;

  private View viewImage;

  private View viewVoice;

  private View viewEmoji;

  private View viewCall;

  private View viewLocal;

  @UiThread
  public CreateNewsActivity_ViewBinding(CreateNewsActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewsActivity_ViewBinding(final CreateNewsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The release button is both an injected field and a click source; the same view object serves
    // both.
    view = Utils.findRequiredView(source, R.id.btnRelease, "field 'btnRelease' and method 'OnClick'");
    target.btnRelease = Utils.castView(view, R.id.btnRelease, "field 'btnRelease'", Button.class);
    viewRelease = view;
    // Each listener is a DebouncingOnClickListener that calls target.OnClick with the clicked
    // view, so the activity's switch on the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etCotent = Utils.findRequiredViewAsType(source, R.id.etCotent, "field 'etCotent'", EditText.class);
    target.tvMaxLength = Utils.findRequiredViewAsType(source, R.id.tvMaxLength, "field 'tvMaxLength'", TextView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", GridView.class);
    target.lvVoice = Utils.findRequiredViewAsType(source, R.id.lvVoice, "field 'lvVoice'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnImage, "field 'btnImage' and method 'OnClick'");
    target.btnImage = Utils.castView(view, R.id.btnImage, "field 'btnImage'", Button.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'OnClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", Button.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.flVoice = Utils.findRequiredViewAsType(source, R.id.flVoice, "field 'flVoice'", FrameLayout.class);
    // The back, emoji, call and local views have click handling only and are not assigned to
    // activity fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmoji, "method 'OnClick'");
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'OnClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocal, "method 'OnClick'");
    viewLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewsActivity target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnRelease = null;
    target.etCotent = null;
    target.tvMaxLength = null;
    target.gvImage = null;
    target.lvVoice = null;
    target.btnImage = null;
    target.btnVoice = null;
    target.flVoice = null;

    // Removing the listeners drops their references to the target activity.
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewLocal.setOnClickListener(null);
    viewLocal = null;
  }
}
