/*
 * Settings screen that shows the account's edition and the WebView cache size, sends each settings
 * row to its own screen or to a presenter call, and hides a few debug tools behind the title and
 * version labels. initViews works out the cache size on an IO thread and updates tvClearCache on
 * the main thread; clearCache follows the same pattern and leaves the row disabled afterwards.
 * Update checks and logout go through the RefreshContract presenter built in newPresenter. The
 * debug tools read and flip the shared static Logger2.debug flag and store a server address
 * override in preferences under "base_ip".
 */
package com.norbero.wmq.activity.other;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.util.CacheManager;
import com.tool.util.Logger2;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contacts.RefreshContract;
import com.norbero.wmq.contacts.impl.SettingPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class UserSettingsActivity extends MvpActivity implements RefreshContract.RefreshView {
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.tvClearCache)
    TextView tvClearCache;

    @Override
    public BasePresenter createPresenter(Context context) {
        // Delegates to newPresenter, so the presenter is a SettingPresenter with this activity as
        // its RefreshView. onClick later casts presenter to RefreshContract.RefreshPresenter and
        // relies on this.
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_settings;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_settting);
        tvVersion.setText("v2.79");

        TextView typeView = (TextView) findViewById(R.id.tvType);
        // Roles 0 and 1 each get their own edition label, and role 1 also hides the tvForbiden
        // row. Any other role leaves the label as the layout set it.
        switch (AppSession.getUserInfo().getRole()) {
            case 0:
                typeView.setText("个人版");
                break;
            case 1:
                typeView.setText("企业版");
                findViewById(R.id.tvForbiden).setVisibility(View.GONE);
                break;
        }

        // The row stays disabled with a placeholder size until the background query below
        // finishes, so it can't be tapped while the size is being worked out.
        tvClearCache.setEnabled(false);
        tvClearCache.setText(getString(R.string.string_clear_cache_with_size, "计算中..."));
        // just(null) only gives map something to run on. The size lookup runs on an IO thread, and
        // the text is set back on the main thread.
        Observable.just((Object) null)
                .map(o -> CacheManager.getWebViewCacheSize(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheSize -> {
                    tvClearCache.setText(getString(R.string.string_clear_cache_with_size, cacheSize));
                    // The size comes back as a formatted string, and only the exact string "0B"
                    // counts as empty. That greys the text and keeps the row disabled; any other
                    // value enables the row.
                    boolean hasCache = !"0B".equals(cacheSize);
                    if (!hasCache) {
                        tvClearCache.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    }
                    tvClearCache.setEnabled(hasCache);
                });

        bindDebugListeners();
    }

    private void bindDebugListeners() {
        findViewById(R.id.title).setOnClickListener(v -> {
            if (Logger2.debug) {
                ToastUtil.show(context, buildEnvironmentInfo().toString(),
                        Gravity.START, Toast.LENGTH_LONG);
            }
        });
        // The tag works as a two-step latch: the first long press sets it, and the second clears
        // it and flips Logger2.debug, so logging toggles on every second long press. Returning
        // true consumes the event, so no click follows it.
        findViewById(R.id.title).setOnLongClickListener(v -> {
            if (v.getTag() == null) {
                v.setTag("");
            } else {
                v.setTag(null);
                Logger2.debug = !Logger2.debug;
            }
            return true;
        });

        // A tap opens the dialog only while Logger2.debug is on. The entered address goes to
        // preferences under "base_ip" and is not applied to AppConstants.baseUrl here; the neutral
        // button removes the override instead.
        tvVersion.setOnClickListener(v -> {
            if (Logger2.debug) {
                new MaterialDialog.Builder(v.getContext())
                        .title((CharSequence) "更改服务器")
                        .content("输入新地址，杀进程后重启生效！")
                        .neutralText("还原")
                        .onNeutral((dialog, which) -> {
                            PrefsHelper.remove("base_ip");
                            dialog.dismiss();
                        })
                        .inputType(1)
                        .input("例：http://192.168.0.1/api/", AppConstants.baseUrl,
                                (dialog, input) -> {
                                    String newUrl = input.toString();
                                    if (newUrl.startsWith("http://")
                                            || (newUrl.startsWith("https://") && newUrl.endsWith("/"))) {
                                        PrefsHelper.putString("base_ip", newUrl);
                                        dialog.dismiss();
                                    } else {
                                        showToast("睁大眼睛，看看写错了没有！");
                                    }
                                })
                        .show();
            }
        });
    }

    @NonNull
    private StringBuilder buildEnvironmentInfo() {
        return new StringBuilder()
                .append("当前环境：").append(AppConstants.baseUrl.contains("test.") ? "测试服" : "正式服")
                .append("\n环信环境：").append("正式服")
                .append("\n日志状态：").append(Logger2.debug ? "开启中" : "已关闭");
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.back, R.id.btnLogout, R.id.tvSayhello, R.id.tvForbiden, R.id.tvAlertPassword,
            R.id.tvUpdate, R.id.tvPhone, R.id.tvBindacount, R.id.tvNotice, R.id.tvChangeRole,
            R.id.tvClearCache})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSayhello:
                openActivity(UserSettingSayHello.class);
                break;
            case R.id.tvForbiden:
                openActivity(UserSettingShieldCompanyActivity.class);
                break;
            case R.id.tvAlertPassword:
                openActivity(UserAlertPwdActivity.class);
                break;
            case R.id.tvUpdate:
                ((RefreshContract.RefreshPresenter) presenter).checkUpdate();
                break;
            case R.id.tvPhone:
                openActivity(ChangeMobileActivity.class);
                break;
            case R.id.btnLogout:
                // Analytics and chat accounts are signed out before the presenter's logout is
                // called.
                MobclickAgent.onProfileSignOff();           //开发者可以直接调用该API实现用户帐号退出登录。
                ChatClientManager.getInstance().logout();   //退出环信账号
                ((RefreshContract.RefreshPresenter) presenter).logout();
                break;
            case R.id.tvBindacount:
                openActivity(BindAccount.class);
                break;
            case R.id.tvNotice:
                openActivity(SettingsMessageActivity.class);
                break;
            case R.id.tvChangeRole:
                openActivity(ChangeRoleActivity.class);
                break;
            case R.id.tvClearCache:
                clearCache();
                break;
        }
    }

    /**
     * Shows a toast and clears the WebView cache on an IO thread. Back on the main thread it
     * toasts the success message and leaves the row greyed, disabled and showing its plain label,
     * since nothing is left to clear.
     */
    private void clearCache() {
        showToast("清除缓存中...");
        Observable.just((Object) null)
                .map(o -> {
                    CacheManager.clearWebViewCache(context);
                    return "缓存清除成功";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    showToast(message);
                    tvClearCache.setEnabled(false);
                    tvClearCache.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    tvClearCache.setText(R.string.string_clear_cache);
                });
    }

    private void toggleSetting(View v) {
        boolean isChecked = AppSession.forceUpdateCheck;
        // Flips the shared AppSession.forceUpdateCheck flag and shows a toast with the new state.
        AppSession.forceUpdateCheck = !isChecked;
        showToast(AppSession.forceUpdateCheck ? "已开启" : "已关闭");
    }

    public RefreshContract.RefreshPresenter newPresenter(Context context) {
        return new SettingPresenter(context, this);
    }

    @Override
    public void onLatestVersion() {
        // Shows a fixed dialog, through the loader rather than as a toast, saying the app is
        // already on the latest version.
        getLoader().showMessage("软件更新", "已是最新版本!");
    }
}
