/*
 * Static facade for the game. initGamesSDK stores one Activity and a debug flag, and every feature
 * (toasts, exit and loading dialogs, avatar tools, location, update download, restart) uses that
 * Activity. getInstance returns null until initGamesSDK has run, so chained calls such as
 * GamesSDK.getInstance().showToast(...) in AvatarUtil throw NullPointerException before
 * initialization. The avatar tool, loading dialog, toast and updater live in static fields, are
 * created lazily or replaced on use, and are shared by all callers.
 */
package com.sylerix.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.sylerix.sdk.location.LocationManager;
import com.sylerix.sdk.location.LocationServiceListener;
import com.sylerix.sdk.update.UpdateDownloader;
import com.sylerix.sdk.utils.PhoneUtil;
import com.sylerix.sdk.view.ExitGameDialog;
import com.sylerix.sdk.view.ExitGamesCallback;
import com.sylerix.sdk.view.LoadingDialog;

/**
 * 与游戏直接交互工具，游戏所有工具对外接口都集合在这里 所有的工具都需要调用initGamesSDK() 进行初始化。
 */
public class GamesSDK {

	private static GamesSDK instance = null;
	private static UpdateDownloader gameUpdater = null;
	private static LoadingDialog loadingDialog = null;
	/**
	 * 调试模式
	 */
	public static boolean isDebug;
	// 这个Activity 不一定 就是启动的Activity。也可以是其他唯一的Activtiy它是Activity 全局。
	private static Activity activity = null;
	private static AvatarUtil avatarUtil = null;
	// 全局去Toast 避免 快速点击 出现频繁弹出现象。
	private static Toast toast = null;

	/**
	 * 单例方法 获取 GamesSDK，未初始化时返回 null
	 */
	public static GamesSDK getInstance() {
		// The singleton object is created even when uninitialized, but it is withheld until
		// activity is set.
		if (instance == null) {
			instance = new GamesSDK();
		}

		if (activity == null) {
			Log.e("demo GamesSDK",
					"============================================================");
			Log.e("demo GamesSDK", "\t\t\t no init  uninitialized  initGamesSDK()");
			Log.e("demo GamesSDK",
					"GamesSDK() 没有初始化  请在主Activity 调用  GamesSDK.initGamesSDK()");
			Log.e("demo GamesSDK",
					"=============================================================");
			return null;
		}
		return instance;
	}

	private GamesSDK() {

	}

	/**
	 * 初始化方法 需在主Activity中进行初始化。 GamesSDK.initGamesSDK()
	 * 
	 * @param act
	 *            主Activity/MainActivity(oncreate 即可)
	 * @param debug
	 *            调试模式
	 */
	public static void initGamesSDK(Activity act, boolean debug) {

		activity = act;
		isDebug = debug;
		// Calling this again replaces the Activity, but an avatarUtil or loadingDialog already
		// created keeps the old one.
		PhoneUtil.init(activity);
	}

	public void onDestroy() {
		// Only the most recent updater is unregistered, because updateGame overwrites gameUpdater
		// on each call.
		if (gameUpdater != null)
			gameUpdater.unregister();
	}

	/**
	 * 退出游戏的Dialog
	 * 
	 * @param message
	 *            退出提示的文案 ，例如：您是否要退出游戏？
	 * @param exitGamesCallback
	 *            退出游戏回调
	 * 
	 */
	public void ExitGames(String message, ExitGamesCallback exitGamesCallback) {

		new ExitGameDialog(activity, message, exitGamesCallback).show();
	}

	/**
	 * 用于获取图片
	 * 
	 * @return AvatarUtil
	 */
	public AvatarUtil getAvatarUtil() {

		if (avatarUtil == null) {

			// Created once with the stored Activity, then returned from the cache on later calls.
			avatarUtil = new AvatarUtil(activity);

		}

		return avatarUtil;
	}

	/**
	 * 获取加载中 Dialog
	 * 
	 * @return LoadingDialog
	 */
	public LoadingDialog getLoadingDialog() {

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		return loadingDialog;
	}

	/**
	 * 获取当前经度和纬度
	 * 
	 * @param locationServiceListener
	 *            位置获取回调
	 */
	public void getLocation(LocationServiceListener locationServiceListener) {

		LocationManager.getInstance().startLocation(activity,
				locationServiceListener);
	}

	/**
	 * 用于显示Toast, 在全局中，只创建一个实例。避免快速点击 多次弹出
	 * 
	 * @param message
	 */
	public void showSingToast(String message) {

		// Reusing one Toast makes a new message replace the visible text instead of queuing
		// another toast. The first call fixes its Context and the LENGTH_LONG duration.
		if (toast == null) {
			toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	/**
	 * 用于显示Toast, 快速点击会弹出多次
	 * 
	 * @param message
	 */
	public void showToast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 更新
	 * 
	 * @param url
	 *            更新的链接
	 * @param isshowDialog
	 *            是否显示下载进度条
	 * 
	 * */
	public void updateGame(String url, int isshowDialog) {
		// Each call creates a new UpdateDownloader and drops the reference to the previous one.
		gameUpdater = new UpdateDownloader();
		gameUpdater.start(activity, url, isshowDialog);
	}

	/**
	 * 重启应用
	 */
	public void restartApplication() {
		// The app's own launch Intent is scheduled with AlarmManager one second (1000 ms) of
		// wall-clock time ahead, then this process is killed so the app starts again fresh.
		PackageManager pm = activity.getBaseContext().getPackageManager();

		Intent intent = pm.getLaunchIntentForPackage(activity.getBaseContext()
				.getPackageName());

		PendingIntent restartIntent = PendingIntent.getActivity(
				activity.getApplicationContext(), 0, intent,
				PendingIntent.FLAG_ONE_SHOT);

		AlarmManager mgr = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);

		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
				restartIntent);

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 通过包名重启一个指定应用
	 * 
	 * @param packageName
	 */
	public void restartApplication(String packageName) {
		PackageManager pm = activity.getBaseContext().getPackageManager();

		// The named package is scheduled to launch, but it is this app's own process that gets
		// killed.
		Intent intent = pm.getLaunchIntentForPackage(packageName);

		PendingIntent restartIntent = PendingIntent.getActivity(
				activity.getApplicationContext(), 0, intent,
				PendingIntent.FLAG_ONE_SHOT);

		AlarmManager mgr = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);

		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
				restartIntent);

		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
