/*
 * Connects the views of a news row layout to the fields of NewsAdapter.NewsViewHolder and routes
 * taps on twelve of them to the holder's single onClick. The constructor looks up each id under
 * the row's root view and casts it where the field needs a specific widget class. It then stores
 * the view on the holder and, for clickable views, keeps its own reference and attaches a
 * debouncing listener. unbind reverses all of this once: it clears the holder's fields, then
 * removes each listener through the saved references. A second call throws.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.CheckOverLineTextView;
import com.norbero.wmq.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private NewsAdapter.NewsViewHolder target;

  /**
   * Each viewXxx field holds a view that received a click listener, so that unbind can remove the
   * listener later, even for views the holder has no field for.
   */
  private View viewIvFace;

  private View viewTvName;

  private View viewTvInfo;

  private View viewIvPullDown;

  private View viewTvShare;

  private View viewTvComment;

  private View viewTvDel;

  private View viewTvShowFullText;

  private View viewIvImage;

  private View viewLlSource;

  private View viewBtnRevocation;

  private View viewTvNewsReport;

  /**
   * Runs on the UI thread after the row layout has been inflated into source. Every lookup is
   * required, so a missing id or a view of the wrong class throws IllegalStateException, and its
   * message includes the quoted description.
   */
  @UiThread
  public NewsAdapter$NewsViewHolder_ViewBinding(final NewsAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    View view;
    // rlParent and llNewsOperateHint are plain View fields in the holder, so they are assigned
    // without a cast.
    target.rlParent = Utils.findRequiredView(source, R.id.rlParent, "field 'rlParent'");
    target.llNewsOperateHint = Utils.findRequiredView(source, R.id.llNewsOperateHint, "field 'llNewsOperateHint'");
    // Clickable views are fetched untyped first and then cast for the holder field, so the same
    // View instance can be saved here and given the listener.
    view = Utils.findRequiredView(source, R.id.ivFace, "field 'ivFace' and method 'onClick'");
    target.ivFace = Utils.castView(view, R.id.ivFace, "field 'ivFace'", ImageView.class);
    viewIvFace = view;
    // Every listener forwards to the holder's one onClick, which tells the views apart by id. The
    // debouncing base class ignores further clicks until a re-enable posted to the main thread has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbCollect and cbLike get no listener here; the holder installs its own
    // OnCheckedChangeListener each time it binds a row.
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cbCollect, "field 'cbCollect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivPullDown, "field 'ivPullDown' and method 'onClick'");
    target.ivPullDown = Utils.castView(view, R.id.ivPullDown, "field 'ivPullDown'", ImageView.class);
    viewIvPullDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbLike = Utils.findRequiredViewAsType(source, R.id.cbLike, "field 'cbLike'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llText = Utils.findRequiredView(source, R.id.llText, "field 'llText'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", CheckOverLineTextView.class);
    view = Utils.findRequiredView(source, R.id.tvShowFullText, "field 'tvShowFullText' and method 'onClick'");
    target.tvShowFullText = Utils.castView(view, R.id.tvShowFullText, "field 'tvShowFullText'", TextView.class);
    viewTvShowFullText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", GridView.class);
    target.lvVoice = Utils.findRequiredViewAsType(source, R.id.lvVoice, "field 'lvVoice'", ListView.class);
    view = Utils.findRequiredView(source, R.id.llSource, "field 'llSource' and method 'onClick'");
    // llSource is a plain View field, so the found view is stored without a cast.
    target.llSource = view;
    viewLlSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSrcImage = Utils.findRequiredViewAsType(source, R.id.ivSrcImage, "field 'ivSrcImage'", ImageView.class);
    target.tvSrcTitle = Utils.findRequiredViewAsType(source, R.id.tvSrcTitle, "field 'tvSrcTitle'", TextView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lvComment, "field 'lvComment'", ListView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // btnRevocation and tvNewsReport have no holder field; only their clicks are wired, so the
    // saved view is the only reference unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.btnRevocation, "method 'onClick'");
    viewBtnRevocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewsReport, "method 'onClick'");
    viewTvNewsReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears state in a fixed order: first the target reference, then the holder's fields, then the
   * listeners through the saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.NewsViewHolder target = this.target;
    // A repeated unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.llNewsOperateHint = null;
    target.ivFace = null;
    target.tvName = null;
    target.tvInfo = null;
    target.cbCollect = null;
    target.ivPullDown = null;
    target.tvAddress = null;
    target.tvShare = null;
    target.cbLike = null;
    target.tvComment = null;
    target.tvTime = null;
    target.tvDel = null;
    target.llText = null;
    target.tvContent = null;
    target.tvShowFullText = null;
    target.ivImage = null;
    target.gvImage = null;
    target.lvVoice = null;
    target.llSource = null;
    target.ivSrcImage = null;
    target.tvSrcTitle = null;
    target.lvComment = null;
    target.tvHint = null;

    // Removing a listener drops the anonymous class's captured reference to the holder, so the
    // views no longer keep the holder reachable through their listeners.
    viewIvFace.setOnClickListener(null);
    viewIvFace = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewIvPullDown.setOnClickListener(null);
    viewIvPullDown = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
    viewTvShowFullText.setOnClickListener(null);
    viewTvShowFullText = null;
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewLlSource.setOnClickListener(null);
    viewLlSource = null;
    viewBtnRevocation.setOnClickListener(null);
    viewBtnRevocation = null;
    viewTvNewsReport.setOnClickListener(null);
    viewTvNewsReport = null;
  }
}
