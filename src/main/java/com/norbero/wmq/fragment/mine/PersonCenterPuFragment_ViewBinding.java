/*
 * Connects PersonCenterPuFragment to its inflated layout. The constructor looks up each required
 * view by id and assigns the fragment's nine annotated fields. It also attaches a debouncing click
 * listener to seventeen views, each of which forwards to target.onClick. Every view with a
 * listener is kept in its own field so that unbind can detach it later. unbind may run only once;
 * it clears the fragment's fields and listeners and drops the fragment reference.
 */
package com.norbero.wmq.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class PersonCenterPuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PersonCenterPuFragment target;

  /**
   * Kept only so unbind can remove the listener; the constructor fills each of these view fields
   * once.
   */
  private View tvBadgeSceneView;

  private View settingView;

  private View scanCodeView;

  private View editInfoView;

  private View badgeVideoView;

  private View badgeLecturerView;

  private View badgeAuthorView;

  private View jianLiView;

  private View gouTongView;

  private View collectedView;

  private View jfView;

  private View changePayView;

  private View gainEveryDayView;

  private View generalizeView;

  private View growupView;

  private View actionManageView;

  private View myCircleView;

  /**
   * Must run on the main thread. findRequiredView throws if any id is missing from source, so the
   * layout must contain every view listed here.
   */
  @UiThread
  public PersonCenterPuFragment_ViewBinding(final PersonCenterPuFragment target, View source) {
    this.target = target;

    View view;
    // tvBadgeScene is both a bound field and a click source, so it is looked up once and used for
    // both; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvBadgeScene, "field 'tvBadgeScene' and method 'onClick'");
    target.tvBadgeScene = Utils.castView(view, R.id.tvBadgeScene, "field 'tvBadgeScene'", TextView.class);
    tvBadgeSceneView = view;
    // A debounced click that arrives before the previous one's re-enable has run is ignored, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views bound only as fields get no listener and are not kept for unbind.
    target.ivMenuHeadIcon = Utils.findRequiredViewAsType(source, R.id.menu_head_icon, "field 'ivMenuHeadIcon'", ImageView.class);
    target.tvMenuUsername = Utils.findRequiredViewAsType(source, R.id.menu_username, "field 'tvMenuUsername'", TextView.class);
    target.tvMenuJobState = Utils.findRequiredViewAsType(source, R.id.menu_job_state, "field 'tvMenuJobState'", TextView.class);
    target.tvMenuJianli = Utils.findRequiredViewAsType(source, R.id.menu_jianli, "field 'tvMenuJianli'", TextView.class);
    target.tcMenuCommunicate = Utils.findRequiredViewAsType(source, R.id.menu_communicate, "field 'tcMenuCommunicate'", TextView.class);
    target.tvMenuCollection = Utils.findRequiredViewAsType(source, R.id.menu_collection, "field 'tvMenuCollection'", TextView.class);
    target.tvChangePay = Utils.findRequiredViewAsType(source, R.id.tvChangePay, "field 'tvChangePay'", TextView.class);
    // Bound as a plain View, matching the fragment's field, which only toggles its visibility.
    target.redPointInviteGift = Utils.findRequiredView(source, R.id.redPointInviteGift, "field 'redPointInviteGift'");
    // From here on, the views are click sources only: the fragment has no field for them, and
    // onClick tells them apart by getId.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScanCode, "method 'onClick'");
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditInfo, "method 'onClick'");
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBadgeVideo, "method 'onClick'");
    badgeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBadgeLecturer, "method 'onClick'");
    badgeLecturerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBadgeAuthor, "method 'onClick'");
    badgeAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJianLi, "method 'onClick'");
    jianLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGouTong, "method 'onClick'");
    gouTongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollected, "method 'onClick'");
    collectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llJF, "method 'onClick'");
    jfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePay, "method 'onClick'");
    changePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGainEveryDay, "method 'onClick'");
    gainEveryDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGeneralize, "method 'onClick'");
    generalizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGrowup, "method 'onClick'");
    growupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llActionManage, "method 'onClick'");
    actionManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCircle, "method 'onClick'");
    myCircleView = view;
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
    PersonCenterPuFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets these views be collected after the fragment's view is
    // destroyed, even while the fragment instance lives on.
    target.tvBadgeScene = null;
    target.ivMenuHeadIcon = null;
    target.tvMenuUsername = null;
    target.tvMenuJobState = null;
    target.tvMenuJianli = null;
    target.tcMenuCommunicate = null;
    target.tvMenuCollection = null;
    target.tvChangePay = null;
    target.redPointInviteGift = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call into the fragment.
    tvBadgeSceneView.setOnClickListener(null);
    tvBadgeSceneView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    badgeVideoView.setOnClickListener(null);
    badgeVideoView = null;
    badgeLecturerView.setOnClickListener(null);
    badgeLecturerView = null;
    badgeAuthorView.setOnClickListener(null);
    badgeAuthorView = null;
    jianLiView.setOnClickListener(null);
    jianLiView = null;
    gouTongView.setOnClickListener(null);
    gouTongView = null;
    collectedView.setOnClickListener(null);
    collectedView = null;
    jfView.setOnClickListener(null);
    jfView = null;
    changePayView.setOnClickListener(null);
    changePayView = null;
    gainEveryDayView.setOnClickListener(null);
    gainEveryDayView = null;
    generalizeView.setOnClickListener(null);
    generalizeView = null;
    growupView.setOnClickListener(null);
    growupView = null;
    actionManageView.setOnClickListener(null);
    actionManageView = null;
    myCircleView.setOnClickListener(null);
    myCircleView = null;
  }
}
