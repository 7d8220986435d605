/*
 * Writes debug-level log lines only while GamesSDK.isDebug is true; otherwise messages are
 * dropped.
 */
package com.sylerix.sdk.utils;

import android.util.Log;

import com.sylerix.sdk.GamesSDK;

/**
 * 调试日志，只在调试模式下输出
 */
public final class LogUtil {

	public static void debugLog(String tag, String msg) {
		if (GamesSDK.isDebug) {
			Log.d(tag, msg);
		}
	}
}
