/*
 * Starts app screens and reads system state for the rest of the app. Screen starts build an Intent
 * from a Context and a target class, adding serializable extras, task flags or a slide animation
 * where needed. Image viewing resolves every URL through OssConstants before handing the list to
 * ImagePagerActivity. The task helpers read the single most recent running task from
 * ActivityManager. Exit confirmation keeps one static timestamp shared by every caller, so two
 * back presses within two seconds on any screen count as a confirmed exit.
 */
package com.tool.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.ImagePagerActivity;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.OssConstants;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 页面跳转工具类
 * 
 */
public class ActivityLauncher {
	/**
	 * Returns a fresh object on each call; no instance holds state, so callers may keep or discard
	 * it freely.
	 */
	public static ActivityLauncher getInstance() {
		return new ActivityLauncher();
	}

	/**
	 * <p>
	 * Description 带数据跳转
	 * </p>
	 * 
	 * @param context
	 * @param cl
	 * @param serializableExtras
	 */
	public void startActivityWithExtras(Context context, Class<?> cl,
			Map<String, Serializable> serializableExtras) {
		Intent intent = new Intent(context, cl);
		if (serializableExtras != null) {
			for (Iterator<String> iter = serializableExtras.keySet().iterator(); iter
					.hasNext();) {
				String key = iter.next();
				intent.putExtra(key, serializableExtras.get(key));
			}
		}
		// The context must be an Activity, because the cast after starting the screen applies the
		// slide-in-from-right animation to this transition.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

	/**
	 * 显示图片
	 * 
	 * @param context
	 * @param url
	 */
	public void showImage(Context context, String url) {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(url);
		showImagePager(context, 0, urls, false);
	}

	public void showImages(Context context, int currentPosition,
			ArrayList<String> urls) {
		showImagePager(context, currentPosition, urls, false);
	}

	public void showImagePager(Context context, int currentPosition,
							   ArrayList<String> urls, boolean logo) {
		// Rewrites the caller's list in place, so after the call each entry holds the resolved URL
		// rather than the one passed in.
		for (int i = 0; i < urls.size(); i++) {
			String url = urls.get(i);
			url = OssConstants.resolveUrl(url);
			urls.set(i, url);
		}
		ImagePagerActivity.start(context, currentPosition, urls, logo);
	}

	@Deprecated
	public void cropImage(Activity ac, File file, Handler handler,
			int CROP_PICTURE) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(file), "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		FileUtil.createDirectory(AppConstants.IMAGE_DIR);
		// The name carries a timestamp to the second, so two crops started within the same second
		// write to the same file.
		String name = "CROP_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".jpg";
		File cropfile = new File(AppConstants.IMAGE_DIR, name);
		intent.putExtra("output", Uri.fromFile(cropfile));
		intent.putExtra("outputFormat", "JPEG");
		ac.startActivityForResult(intent, CROP_PICTURE);
		// Posts the output file to the handler with what 0 right after starting the crop, so the
		// caller knows where to read the result once the crop screen returns.
		Message message = new Message();
		message.what = 0;
		message.obj = cropfile;
		handler.sendMessage(message);
	}

	public String getDeviceId2(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		// Returns an empty string instead of null, so callers can use the result without a null
		// check.
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	/**
	 * <p>
	 * Description 打开界面
	 * </p>
	 * 
	 * @param context
	 * @param cls
	 */
	public static void startActivity(Context context, Class cls) {
		if (context instanceof Application) {
			new Exception("不能使用ApplicationContext");
		}
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
	}

	public static String getTopActivityName(Context mContext) {
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		return runningTaskInfos.get(0).topActivity.getClassName();
	}

	public static void startActivityNewTask(Context context, Class cls) {
		Intent intent = new Intent(context, cls);
		launchIntent(context, intent);
	}

	public static void launchIntent(Context context, Intent starterIntent) {
		// Together these flags start the target in a new task and clear whatever that task held,
		// so the target becomes its only screen; NEW_TASK also lets a non-Activity context start
		// it.
		starterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		starterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starterIntent);
	}

	public static boolean isAppOnTop(Context context) {
		boolean res = false;
		if (context != null) {
			String currPkg = "";
			// Asks for one running task and compares the package of its top activity with this
			// app's package.
			currPkg = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
					.getRunningTasks(1).get(0).topActivity.getPackageName();

			res = !StringUtil.isEmpty(currPkg)
					&& currPkg.equals(context.getPackageName());
		}
		return res;
	}

	/**
	 * 再次按下退出和传递上下文
	 */
	public static boolean confirmExit(Context context) {
		String content = "再次按下退出" + context.getString(com.qq.mid.R.string.app_name) + "!";
		return showExitHint(content);
	}

	/**
	 * 再次按下退出
	 */
	private static long lastBackPressTime = 0;// 上次按返回键的时间

	private static boolean showExitHint(String str) {
		long curTime = System.currentTimeMillis();
		// Example: with the last press at 10000 ms, a press at 11500 ms gives 1500, which is not
		// over 2000, so it returns true. A press at 13000 ms gives 3000, so it records 13000,
		// shows the hint and returns false. A confirmed press leaves the timestamp unchanged.
		if ((curTime - lastBackPressTime) > 2000) {
			// 超出了2秒间隔，提示用户再按一次
			lastBackPressTime = curTime;
			ToastUtil.show(FApplication.getInstance(), str);
			return false;
		}
		return true;
	}
}
