/*
 * Runs the startup screen. It asks its presenter for location and update checks, then in onStartup
 * reads launch banners from the presenter, starts auto-login, and either rotates the banners under
 * a countdown or tries to leave at once. Leaving goes through jumpToTarget and onTargetReady. They
 * share the hasBanners, skipped, targetReady and targetClass flags, so the target page opens when
 * the target is known and the banner phase is over, whichever happens second. Both timers live in
 * the inherited subscriptions set, which jumpToTarget clears to stop them.
 */
package com.norbero.wmq.activity;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.navigation.DeepLinkHandler;
import com.tool.util.ActivityLauncher;
import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.mvp.contract.SplashContract;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;
import com.norbero.wmq.a.b.api.StartupPresenter;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.services.WMQService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoadActivity extends MvpActivity implements SplashContract.SplashView {
    @BindView(R.id.icon)
    GifImageView icon;
    @BindView(R.id.btnCountDown)
    TextView btnCountDown;
    /**
     * 倒计时的时间（单位：秒）
     */
    private final int countdownSeconds = 3;
    /**
     * Index of the banner now on screen. The rotation timer sets it from its tick, and a click on
     * the icon reads it to pick the banner to save.
     */
    private int bannerIndex = 0;
    /**
     * skipped becomes true when jumpToTarget runs before the target is known, which tells
     * onTargetReady to launch at once instead of storing the target.
     */
    private boolean hasBanners = false, skipped = false;
    /**
     * targetReady and targetClass are set only when onTargetReady arrives during the banner phase;
     * jumpToTarget then launches targetClass.
     */
    private boolean targetReady = false;
    private List<BannersBean> banners;
    private Class<?> targetClass;

    @Override
    public BasePresenter createPresenter(Context context) {
        // Delegates to buildPresenter, so each call makes a new StartupPresenter bound to this
        // view.
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_startup;
    }

    @Override
    public void initVariables() {
        super.initVariables();

        DeepLinkHandler.registerLinkHandler(context);
    }

    @Override
    public void initViews() {
        setSwipeBackEnabled(false);
    }

    @Override
    public void initData() {
        // 检查微工场的可用状态
        ((SplashContract.SplashPresenter) presenter).startLocation();
        // 检查App更新
        ((SplashContract.SplashPresenter) presenter).checkUpdate();
    }

    /**
     * 判断启动屏是否有广告
     */
    private boolean initBanners() {
        // 初始化广告信息
        banners = new ArrayList<>();
        // Copies the presenter's list into a new one, so the clear in onDestroy empties only this
        // copy.
        banners.addAll(((SplashContract.SplashPresenter) presenter).getBanners());
        return !banners.isEmpty();
    }

    /**
     * The icon click stores the banner being shown and the countdown button does not; both end in
     * jumpToTarget.
     */
    @OnClick({R.id.icon,
            R.id.btnCountDown})
    public void onClick(View v) {
        // 屏蔽快速点击控件
        ViewUtils.disableTemporarily(v);

        switch (v.getId()) {
            case R.id.icon:
                // 保存启动广告信息并跳转页面
                if (banners == null || banners.size() <= bannerIndex) {
                    jumpToTarget();
                } else {
                    LaunchBannerHelper.setLaunchBanner(banners.get(bannerIndex));
                    jumpToTarget();
                }
                break;
            case R.id.btnCountDown:
                // 直接跳转
                jumpToTarget();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the banner copy and the icon's image before the view fields are nulled; recycle
        // failures are only logged, so destruction continues.
        if (banners != null) {
            banners.clear();
            banners = null;
        }
        releaseResources();

        try {
            ImageUtil.recycleImage(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        icon = null;
        btnCountDown = null;
        super.onDestroy();
    }

    /**
     * 创建Presenter的方法
     */
    public SplashContract.SplashPresenter buildPresenter(Context context) {
        return new StartupPresenter(context, this);
    }

    @Override
    public void onStartup() {
        // 检查是否有启动图
        hasBanners = initBanners();

        // 执行自动登录
        ((SplashContract.SplashPresenter) presenter).autoLogin(hasBanners);

        // In the no-banner branch targetReady is still false, so jumpToTarget shows the login
        // loading and sets skipped, and the later onTargetReady does the launch.
        if (hasBanners) {
            // 有启动图
            startCountDown();
        } else {
            // 没有启动图，直接跳转页面
            jumpToTarget();
        }
        // Runs after the branch, so the service starts whether or not banners were shown.
        WMQService.startService(FApplication.getInstance(), "startup_banner.action");
    }

    @Override
    public void onTargetReady(Class<?> target) {
        // 页面准备完毕；广告展示中时先记下目标页，待倒计时结束后跳转
        targetReady = hasBanners && !skipped;
        targetClass = hasBanners && !skipped ? target : null;

        // 直接跳转
        if (!hasBanners || skipped) {
            // Clears the "logging in" loading shown by jumpToTarget when the jump came before the
            // target was known.
            dismissLoading();
            ActivityLauncher.startActivityNewTask(context, target);
            finish();
        }
    }

    /**
     * 直接跳转到目标页
     */
    private void jumpToTarget() {
        // 停止倒计时
        subscriptions.clear();
        btnCountDown.setVisibility(View.GONE);
        // skipped is true exactly when no target is stored yet, so the next onTargetReady launches
        // directly.
        skipped = targetReady && targetClass != null ? false : true;

        // 直接跳转目标页
        if (targetReady && targetClass != null) {
            // Reached only when onTargetReady already stored the target during the banner phase.
            ActivityLauncher.startActivityNewTask(context, targetClass);
            finish();
        } else {
            showLoading("正在登录中...");
        }
    }

    /**
     * 启动启动屏倒计时
     */
    private void startCountDown() {
        // Example with 2 banners: the label starts at 3 * 2 = 6 seconds.
        btnCountDown.setVisibility(View.VISIBLE);
        btnCountDown.setText(getString(R.string.jump_pass_countDwon,
                countdownSeconds * banners.size()));

        // 轮询广告图
        subscriptions.add(Observable.interval(0, countdownSeconds, TimeUnit.SECONDS, AndroidSchedulers
                .mainThread())
                .take(banners.size())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        try {
                            ImageUtil.recycleImage(icon);
                        } catch (Exception e) {
                        }
                        // Ticks come at 0 s, 3 s and so on, and take(banners.size()) stops after
                        // the last banner, so the tick is always a valid index; with 2 banners it
                        // is 0, then 1.
                        bannerIndex = Integer.parseInt(tick.toString());

                        // 更新背景图
                        ImageUtil.loadImage(context, AppConstants.IMAGE_BASE_URL + banners.get(bannerIndex)
                                .getPicName(), icon);
                    }
                }));

        // 计时
        subscriptions.add(Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers
                .mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long tick) {
                        // Counts down from the total: with 2 banners, tick 0 maps to 6 and tick 6
                        // maps to 0.
                        return countdownSeconds * banners.size() - tick;
                    }
                })
                .take(countdownSeconds * banners.size() + 1)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // 更新倒计时
                        btnCountDown.setText(getString(R.string.jump_pass_countDwon, tick
                        ));

                        // take(total + 1) lets the value 0 through exactly once, and it ends the
                        // banner phase through jumpToTarget, whose clear of subscriptions stops
                        // both timers.
                        if (tick == 0) {
                            jumpToTarget();
                        }
                    }
                }));
    }
}
