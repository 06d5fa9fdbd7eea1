/*
 * Connects NewsInfoActivity to its layout by looking up eight views into the activity's fields.
 * Clicks on five views (right, send, back, voice and share) all go to the single onClick, which
 * tells them apart by view id. unbind reverses the work: it clears the fields, detaches every
 * listener and refuses to run twice. Both steps run on the UI thread. Binding needs the activity's
 * content view already in place, because the lookups start at the decor view.
 */
package com.norbero.wmq.activity.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class NewsInfoActivity_ViewBinding implements Unbinder {
  private NewsInfoActivity target;

  private View viewBack;

  /**
   * Each view* field holds a clicked view so unbind can remove its listener; right and tvSend are
   * also stored on the activity, while back, voice and share are not.
   */
  private View viewRight;

  private View viewVoice;

  private View viewSend;

  private View viewShare;

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used twice: it is cast to ImageView for the activity field and also given
    // the click listener; a missing view or a wrong type fails here with the quoted description in
    // the error.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    viewRight = view;
    // The debouncing listener drops a quick repeat click, so onClick is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.cbLike = Utils.findRequiredViewAsType(source, R.id.cbLike, "field 'cbLike'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    // tvSend is stored as a plain View, so no cast is made for it.
    target.tvSend = view;
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flVoice = Utils.findRequiredViewAsType(source, R.id.flVoice, "field 'flVoice'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "method 'onClick'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsInfoActivity target = this.target;
    // A second unbind fails fast here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.srl = null;
    target.listview = null;
    target.lvLoading = null;
    target.etComment = null;
    target.cbLike = null;
    target.tvSend = null;
    target.flVoice = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
