/*
 * Connects PersonCenterEuFragment's view fields and click handling to a view hierarchy, in the
 * shape ButterKnife's Unbinder expects. The constructor looks up each view by id, assigns the 14
 * typed fields on the target and attaches a DebouncingOnClickListener to 20 ids, each forwarding
 * to the fragment's single onClick. A view that is both a field and a click target is found once
 * and kept twice: as the fragment's field and as a private reference here. unbind is meant to run
 * once after binding; it nulls the target's fields, detaches each listener and drops the
 * references, and a second call throws.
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

/**
 * Holds the target plus one reference per clickable view. Those references let unbind remove
 * listeners after the target's fields have already been nulled.
 */
public class PersonCenterEuFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null check is what makes a second unbind throw.
     */
    private PersonCenterEuFragment target;

    private View viewTvBadgeScene;
    private View viewMenuHeadIcon;
    private View viewTvEditInfo;
    private View viewIvSetting;
    private View viewIvScanCode;
    private View viewLlBadgeVideo;
    private View viewLlBadgeLecturer;
    private View viewLlBadgeAuthor;
    private View viewRlJob;
    private View viewRlGouTong;
    private View viewRlCollected;
    private View viewLlJF;
    private View viewLlChangePay;
    private View viewTvGainEveryDay;
    private View viewLlGeneralize;
    private View viewTvGrowup;
    private View viewTvActionManage;
    private View viewTvBuyVip;
    private View viewTvCompanyAuth;
    private View viewLlMyCircle;

    /**
     * Must run on the UI thread. findRequiredView throws if an id is absent from source, and
     * castView or findRequiredViewAsType throw if the view has another type. A layout missing any
     * of these ids therefore fails at bind time, with the description string in the error.
     */
    @UiThread
    public PersonCenterEuFragment_ViewBinding(final PersonCenterEuFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and onClick, so an error for this id covers both of
        // its uses.
        view = Utils.findRequiredView(source, R.id.tvBadgeScene, "field 'tvBadgeScene' and method 'onClick'");
        target.tvBadgeScene = Utils.castView(view, R.id.tvBadgeScene, "field 'tvBadgeScene'", TextView.class);
        viewTvBadgeScene = view;
        // Each listener passes the clicked view to target.onClick, which switches on its id. The
        // debouncing base class drops repeat clicks that arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The head icon is both the avatar field and a click target, which the fragment routes to
        // the VIP page.
        view = Utils.findRequiredView(source, R.id.menu_head_icon, "field 'ivMenuHeadIcon' and method 'onClick'");
        target.ivMenuHeadIcon = Utils.castView(view, R.id.menu_head_icon, "field 'ivMenuHeadIcon'", ImageView.class);
        viewMenuHeadIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These badge views are only painted by refreshUserInfo, so they are bound without
        // listeners.
        target.ivDecorate = Utils.findRequiredViewAsType(source, R.id.ivDecorate, "field 'ivDecorate'", ImageView.class);
        target.ivVip0 = Utils.findRequiredViewAsType(source, R.id.ivVip0, "field 'ivVip0'", ImageView.class);
        target.ivVipLabel = Utils.findRequiredViewAsType(source, R.id.ivVipLabel, "field 'ivVipLabel'", ImageView.class);
        // tvRenew is declared as a plain View in the fragment, so findRequiredView is enough and
        // no cast is made.
        target.tvRenew = Utils.findRequiredView(source, R.id.tvRenew, "field 'tvRenew'");
        // tvEditInfo is both a field, showing the completeness percentage, and a click target that
        // opens company info.
        view = Utils.findRequiredView(source, R.id.tvEditInfo, "field 'tvEditInfo' and method 'onClick'");
        target.tvEditInfo = Utils.castView(view, R.id.tvEditInfo, "field 'tvEditInfo'", TextView.class);
        viewTvEditInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMenuCompanyName = Utils.findRequiredViewAsType(source, R.id.menu_company_name, "field 'tvMenuCompanyName'", TextView.class);
        target.tvMenuAffirmStatus = Utils.findRequiredViewAsType(source, R.id.tv_menu_affirm_status, "field 'tvMenuAffirmStatus'", TextView.class);
        target.tvMenuJob = Utils.findRequiredViewAsType(source, R.id.menu_job, "field 'tvMenuJob'", TextView.class);
        target.tcMenuCommunicate = Utils.findRequiredViewAsType(source, R.id.menu_communicate, "field 'tcMenuCommunicate'", TextView.class);
        target.tvMenuCollection = Utils.findRequiredViewAsType(source, R.id.menu_collection, "field 'tvMenuCollection'", TextView.class);
        target.tvChangePay = Utils.findRequiredViewAsType(source, R.id.tvChangePay, "field 'tvChangePay'", TextView.class);
        // The invite red dot is also a plain View, toggled only through its visibility.
        target.redPointInviteGift = Utils.findRequiredView(source, R.id.redPointInviteGift, "field 'redPointInviteGift'");
        // From here on the ids are click targets only. The description mentions just the method,
        // and the view is referenced only by this class.
        view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScanCode, "method 'onClick'");
        viewIvScanCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fragment ignores this tap until HR info has loaded.
        view = Utils.findRequiredView(source, R.id.llBadgeVideo, "method 'onClick'");
        viewLlBadgeVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBadgeLecturer, "method 'onClick'");
        viewLlBadgeLecturer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBadgeAuthor, "method 'onClick'");
        viewLlBadgeAuthor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlJob, "method 'onClick'");
        viewRlJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGouTong, "method 'onClick'");
        viewRlGouTong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCollected, "method 'onClick'");
        viewRlCollected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llJF, "method 'onClick'");
        viewLlJF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePay, "method 'onClick'");
        viewLlChangePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGainEveryDay, "method 'onClick'");
        viewTvGainEveryDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llGeneralize, "method 'onClick'");
        viewLlGeneralize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGrowup, "method 'onClick'");
        viewTvGrowup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvActionManage, "method 'onClick'");
        viewTvActionManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuyVip, "method 'onClick'");
        viewTvBuyVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound even though initViews hides it. A GONE view receives no taps, but unbind still
        // clears its listener.
        view = Utils.findRequiredView(source, R.id.tvCompanyAuth, "method 'onClick'");
        viewTvCompanyAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each id is bound independently, so the order of these blocks has no effect on behaviour.
        view = Utils.findRequiredView(source, R.id.llMyCircle, "method 'onClick'");
        viewLlMyCircle = view;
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
        PersonCenterEuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the fragment holds none of its bound views, so it must not touch
        // those fields past this point.
        target.tvBadgeScene = null;
        target.ivMenuHeadIcon = null;
        target.ivDecorate = null;
        target.ivVip0 = null;
        target.ivVipLabel = null;
        target.tvRenew = null;
        target.tvEditInfo = null;
        target.tvMenuCompanyName = null;
        target.tvMenuAffirmStatus = null;
        target.tvMenuJob = null;
        target.tcMenuCommunicate = null;
        target.tvMenuCollection = null;
        target.tvChangePay = null;
        target.redPointInviteGift = null;

        // Listeners are removed through the references kept here because the target's fields are
        // already null. Three of these views, tvBadgeScene, menu_head_icon and tvEditInfo, were
        // also target fields.
        viewTvBadgeScene.setOnClickListener(null);
        viewTvBadgeScene = null;
        viewMenuHeadIcon.setOnClickListener(null);
        viewMenuHeadIcon = null;
        viewTvEditInfo.setOnClickListener(null);
        viewTvEditInfo = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewIvScanCode.setOnClickListener(null);
        viewIvScanCode = null;
        viewLlBadgeVideo.setOnClickListener(null);
        viewLlBadgeVideo = null;
        viewLlBadgeLecturer.setOnClickListener(null);
        viewLlBadgeLecturer = null;
        viewLlBadgeAuthor.setOnClickListener(null);
        viewLlBadgeAuthor = null;
        viewRlJob.setOnClickListener(null);
        viewRlJob = null;
        viewRlGouTong.setOnClickListener(null);
        viewRlGouTong = null;
        viewRlCollected.setOnClickListener(null);
        viewRlCollected = null;
        viewLlJF.setOnClickListener(null);
        viewLlJF = null;
        viewLlChangePay.setOnClickListener(null);
        viewLlChangePay = null;
        viewTvGainEveryDay.setOnClickListener(null);
        viewTvGainEveryDay = null;
        viewLlGeneralize.setOnClickListener(null);
        viewLlGeneralize = null;
        viewTvGrowup.setOnClickListener(null);
        viewTvGrowup = null;
        viewTvActionManage.setOnClickListener(null);
        viewTvActionManage = null;
        viewTvBuyVip.setOnClickListener(null);
        viewTvBuyVip = null;
        viewTvCompanyAuth.setOnClickListener(null);
        viewTvCompanyAuth = null;
        // After the last reference is cleared this binding holds nothing. It has no way to bind
        // again, so a new binding needs a new instance.
        viewLlMyCircle.setOnClickListener(null);
        viewLlMyCircle = null;
    }
}
