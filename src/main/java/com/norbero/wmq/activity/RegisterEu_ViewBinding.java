/*
 * Connects a RegisterEu instance to its layout. The constructor finds each required view, stores
 * it in the activity's fields and attaches listeners that forward focus changes to onFocusChange
 * and clicks to onClick. Views that carry listeners are also kept here so unbind can detach them.
 * unbind may run only once, and after it the activity's view fields are null.
 */
package com.norbero.wmq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class RegisterEu_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private RegisterEu target;

  /**
   * Views holding forwarding listeners, kept only so unbind can remove those listeners.
   */
  private View etNameView;
  private View etFullNameView;
  private View etTitleView;
  private View etPasswordView;
  private View backView;
  private View rlFaceView;
  private View btnFinishView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public RegisterEu_ViewBinding(RegisterEu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterEu_ViewBinding(final RegisterEu target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tvFace, "field 'tvFace'", TextView.class);
    // Found as a plain View and then cast for the field, keeping the uncast reference for unbind.
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'onFocusChange'");
    target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
    etNameView = view;
    // All four edit fields share target.onFocusChange, which tells them apart by view id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.etFullName, "field 'etFullName' and method 'onFocusChange'");
    target.etFullName = Utils.castView(view, R.id.etFullName, "field 'etFullName'", EditText.class);
    etFullNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etTitle, "field 'etTitle' and method 'onFocusChange'");
    target.etTitle = Utils.castView(view, R.id.etTitle, "field 'etTitle'", EditText.class);
    etTitleView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onFocusChange'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Bound as a plain View because the activity reads only its visibility.
    target.llSetPassword = Utils.findRequiredView(source, R.id.llSetPassword, "field 'llSetPassword'");
    target.ivCheckFace = Utils.findRequiredViewAsType(source, R.id.ivCheckFace, "field 'ivCheckFace'", ImageView.class);
    target.ivCheckName = Utils.findRequiredViewAsType(source, R.id.ivCheckName, "field 'ivCheckName'", ImageView.class);
    target.ivCheckFullName = Utils.findRequiredViewAsType(source, R.id.ivCheckFullName, "field 'ivCheckFullName'", ImageView.class);
    target.ivCheckTitle = Utils.findRequiredViewAsType(source, R.id.ivCheckTitle, "field 'ivCheckTitle'", ImageView.class);
    target.ivCheckPw = Utils.findRequiredViewAsType(source, R.id.ivCheckPw, "field 'ivCheckPw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Back, the avatar row and finish all route to target.onClick through a
    // DebouncingOnClickListener, whose doClick runs the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFace, "method 'onClick'");
    rlFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
    btnFinishView = view;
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
    RegisterEu target = this.target;
    // A second call throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.title = null;
    target.civFace = null;
    target.tvFace = null;
    target.etName = null;
    target.rgSex = null;
    target.etFullName = null;
    target.etTitle = null;
    target.etPassword = null;
    target.llSetPassword = null;
    target.ivCheckFace = null;
    target.ivCheckName = null;
    target.ivCheckFullName = null;
    target.ivCheckTitle = null;
    target.ivCheckPw = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call into
    // the activity.
    etNameView.setOnFocusChangeListener(null);
    etNameView = null;
    etFullNameView.setOnFocusChangeListener(null);
    etFullNameView = null;
    etTitleView.setOnFocusChangeListener(null);
    etTitleView = null;
    etPasswordView.setOnFocusChangeListener(null);
    etPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlFaceView.setOnClickListener(null);
    rlFaceView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
