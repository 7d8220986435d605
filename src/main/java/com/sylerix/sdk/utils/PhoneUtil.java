/*
 * Keeps the activity passed to init and checks the external storage state.
 */
package com.sylerix.sdk.utils;

import android.app.Activity;
import android.os.Environment;

/**
 * 手机状态工具
 */
public final class PhoneUtil {

	private static Activity activity = null;

	public static void init(Activity act) {
		activity = act;
	}

	/**
	 * 是否有可用的存储卡
	 */
	public static boolean hasSdcard() {
		// A read-only mount yields false, because only the exact mounted state matches.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
