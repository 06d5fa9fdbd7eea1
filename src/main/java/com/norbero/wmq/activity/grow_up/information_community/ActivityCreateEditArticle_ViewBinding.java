/*
 * Butter Knife binder for ActivityCreateEditArticle. The constructor looks up each required view
 * by id in the source view and assigns it to the target's fields. Five clickable views are wired
 * so that their clicks go to target.onClick through debouncing listeners. unbind clears those
 * fields and detaches the listeners, and it can run once per binder.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.richeditor.RichEditor;
import com.norbero.wmq.R;

/**
 * A binder instance belongs to one target, and it stays tied to that target until unbind sets the
 * reference to null.
 */
public class ActivityCreateEditArticle_ViewBinding implements Unbinder {
  private ActivityCreateEditArticle target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View viewCoverPic;

  private View viewBack;

  private View viewRightText;

  private View viewSave;

  private View viewRelease;

  @UiThread
  public ActivityCreateEditArticle_ViewBinding(ActivityCreateEditArticle target) {
    // The window's decor view is used as the search root, so any id in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCreateEditArticle_ViewBinding(final ActivityCreateEditArticle target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted description names the field in that error.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.rlTextTool = Utils.findRequiredViewAsType(source, R.id.rlTextTool, "field 'rlTextTool'", RelativeLayout.class);
    target.rlTextContent = Utils.findRequiredViewAsType(source, R.id.rlTextContent, "field 'rlTextContent'", RelativeLayout.class);
    target.rlSaveOrRelease = Utils.findRequiredViewAsType(source, R.id.rlSaveOrRelease, "field 'rlSaveOrRelease'", RelativeLayout.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'mEditor'", RichEditor.class);
    // This view is both a field and a click target, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.llCoverPic, "field 'llCoverPic' and method 'onClick'");
    target.llCoverPic = Utils.castView(view, R.id.llCoverPic, "field 'llCoverPic'", RelativeLayout.class);
    viewCoverPic = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks, across all such listeners,
    // until the main thread re-enables them. This stops double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etArticleTitle = Utils.findRequiredViewAsType(source, R.id.etArticleTitle, "field 'etArticleTitle'", EditText.class);
    target.rgArticleType = Utils.findRequiredViewAsType(source, R.id.rgArticleType, "field 'rgArticleType'", RadioGroup.class);
    target.swEnableReward = Utils.findRequiredViewAsType(source, R.id.swEnableReward, "field 'swEnableReward'", SwitchCompat.class);
    target.etDigest = Utils.findRequiredViewAsType(source, R.id.etDigest, "field 'etDigest'", EditText.class);
    target.tvDigestNum = Utils.findRequiredViewAsType(source, R.id.tvDigestNum, "field 'tvDigestNum'", TextView.class);
    // back, right_text, btnSave and btnRelease only route clicks and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelease, "method 'onClick'");
    viewRelease = view;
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
    ActivityCreateEditArticle target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a failure partway through still leaves the binder
    // marked as unbound.
    this.target = null;

    target.rlParent = null;
    target.rlTextTool = null;
    target.rlTextContent = null;
    target.rlSaveOrRelease = null;
    target.mEditor = null;
    target.llCoverPic = null;
    target.etArticleTitle = null;
    target.rgArticleType = null;
    target.swEnableReward = null;
    target.etDigest = null;
    target.tvDigestNum = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    viewCoverPic.setOnClickListener(null);
    viewCoverPic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
  }
}
