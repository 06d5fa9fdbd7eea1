/*
 * Application entry point that stores itself as a static singleton and installs leak detection in
 * every process. It runs the other SDK set-up only when the current process is the app's main
 * process. It also lazily creates the database helper and session on top of that singleton. Its
 * static logout routines clear stored credentials, the session, notifications and pending
 * requests, then optionally drop push registration and user data and reopen the login screen.
 */
package com.norbero.wmq.application;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.leakcanary.LeakCanary;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tool.navigation.DeepLinkHandler;
import com.tool.net.ApiClient;
import com.tool.util.ActivityLauncher;
import com.tool.util.DbManager;
import com.tool.util.Logger2;
import com.tool.util.PrefsHelper;
import com.tool.util.PushTypeChecker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.norbero.gen.DaoMaster;
import com.norbero.gen.DaoSession;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.push.MiPushProvider;
import com.norbero.wmq.push.TencentPushProvider;

import java.io.File;
import java.util.List;

/**
 * Application
 */

public class FApplication extends MultiDexApplication {
    /**
     * Set in onCreate and null before it, so getInstance, logout and getAppInfo all rely on
     * onCreate having run.
     */
    private static FApplication instance;

    public static FApplication getInstance() {
        return instance;
    }

    private DaoMaster.DevOpenHelper databaseHelper;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step, because initLeakCanary passes instance and later code
        // reaches the application through getInstance.
        instance = this;

        // Runs before the main-process check, so leak detection is set up in every process that
        // starts the application.
        initLeakCanary();
        //仅在主进程里进行初始化
        if (isMainProcess()) {
            initHotFix();
            initCrashReport();
            initImageLoader();
            initPush();
            initShareSdk();
            initChat();
            initToolKit();
        }
    }

    private void initLeakCanary() {
        // The leak analysis runs in its own process; returning there keeps install out of that
        // process.
        if (LeakCanary.isInAnalyzerProcess((Context) this)) {
            return;
        }
        LeakCanary.install(instance);
    }

    private void initPush() {
        // The Mi receiver is only touched on a Xiaomi device, and nothing else is set up here
        // otherwise.
        if (PushTypeChecker.isXiaomiDevice()) {
            MiPushProvider.getInstance().register(this);
        }
    }

    private void initShareSdk() {
        //禁用页面自动统计
        MobclickAgent.openActivityDurationTrack(false);
        //开启加密
        MobclickAgent.enableEncrypt(true);

        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initHotFix() {
        // The status callback is registered before initialize, and the patch query runs after it,
        // so every main-process start checks for a new patch. Code 13 also removes local patches
        // so a failing patch is not loaded again on the next start.
        SophixManager.getInstance().setContext(this)
                .setAppVersion("2.79")
                .setAesKey("YOUR_SOPHIX_AES_KEY")
                .setEnableDebug(false)
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // 补丁加载回调通知
                    switch (code) {
                        case 1:
                            // 表明补丁加载成功
                            Logger2.debug("HotFix", "补丁加载成功");
                            break;
                        case 12:
                            // 表明新补丁生效需要重启
                            Logger2.debug("HotFix", "补丁生效需要重启");
                            break;
                        case 13:
                            // 内部引擎异常, 推荐此时清空本地补丁, 防止失败补丁重复加载
                            SophixManager.getInstance().cleanPatches();
                            Logger2.debug("HotFix", "内部引擎加载异常，清空本地补丁");
                            break;
                        default:
                            // 其它状态
                            Logger2.debug("HotFix", "补丁模式:" + mode + "\n" + "补丁加载状态码:" + code + "\n" + "当前处理的补丁版本号:" + handlePatchVersion + "\n" + "补丁加载详细说明:" + info);
                            break;
                    }
                }).initialize();
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private void initCrashReport() {
        // The last argument turns the crash reporter's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initImageLoader() {
        String dirPath = AppConstants.imageDir;
        File dirFile = new File(dirPath);
        // Creates the cache directory, with any missing parents, before the unlimited disk cache
        // is pointed at it.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Default options for every display call: keep images in memory and on disk, and scale
        // them down to the exact target size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // Five loader threads at priority 3 are used, and the newest request is served first
        // (LIFO). A weak-reference memory cache and a disk cache in the image directory are set
        // up; 4 * 1024 * 1024 is 4 MB and 50 * 1024 * 1024 is 50 MB.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(5).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(4 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(dirFile))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(options).build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    private void initChat() {
        ChatClientManager.getInstance().init(this);
    }

    private void initToolKit() {
        try {
            // Failures here are caught and printed, so start-up goes on without the link handler.
            DeepLinkHandler.registerLinkHandler(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DaoMaster.DevOpenHelper getDatabaseHelper() {
        // Created once, on the first call, for the database file wmq.db; later calls return the
        // same helper.
        if (databaseHelper == null) {
            databaseHelper = new DaoMaster.DevOpenHelper(getInstance(), "wmq.db");
        }
        return databaseHelper;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // The first call opens a writable database, which the helper may create or upgrade,
            // and builds one session that later calls reuse.
            SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
            daoSession = new DaoMaster(database).newSession();
        }
        return daoSession;
    }


    /**
     * Matches this process's pid against the running-process list and checks that the matching
     * entry is named exactly like the package. If no entry matches, it returns false and onCreate
     * skips all main-process set-up.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Full logout; the same as calling logoutAndRestart(true).
     */
    public static void logout() {
        logoutAndRestart(true);
    }

    /**
     * The steps before the restart check run for both values: stored cookies, token and company
     * info are removed, and the session is cleared. All notifications and outgoing requests are
     * also cancelled. Only with restart true are push registration, user entries and the login
     * table dropped and the login screen opened.
     */
    public static void logoutAndRestart(boolean restart) {
        // 清除cookies缓存
        PrefsHelper.remove("cookies");
        //清空token
        PrefsHelper.remove("token");
        //清空公司信息
        PrefsHelper.remove("companyInfo");
        AppSession.clearSession();
        // 清除所有消息提示条
        FApplication.getInstance().cancelAllNotifications();

        ApiClient.getInstance().cancelAll();

        if (restart) {
            // Push is undone through the same device check that initPush uses; all other devices
            // unregister the other provider.
            if (PushTypeChecker.isXiaomiDevice()) {
                MiPushProvider.getInstance().unsetAlias(instance);
            } else {
                TencentPushProvider.getInstance().unregister(instance);
            }

            // 清空User信息
            PrefsHelper.remove("userInfo");
            PrefsHelper.remove("userId");

            //清空数据库数据
            DbManager.dropTable(LoginDbEntity.class);

            // 返回登录页
            Context context = instance;
            // Launched from the application context, where starting an activity needs a new task.
            ActivityLauncher.startActivityNewTask(context, LoginRegisterActivity.class);
        }
    }

    public static String getAppInfo() {
        // Returns a device id from the launcher helper, using the application context.
        return ActivityLauncher.getInstance().getDeviceId2(instance.getApplicationContext());
    }

    public void exitApp() {
        // Lets analytics save its data first, since nothing runs after System.exit ends the
        // process.
        MobclickAgent.onKillProcess(this);
        System.exit(0);
    }

    public void cancelAllNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted.
        nm.cancelAll();
    }

    public void cancelNotification(int notificationId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only the notification with this id, posted without a tag.
        nm.cancel(notificationId);
    }
}
