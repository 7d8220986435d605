/*
 * Reports whether external storage is mounted, by delegating to PhoneUtil.
 */
package com.sylerix.sdk.utils;

/**
 * 系统状态工具
 */
public final class OSUtils {

	/**
	 * 存储卡是否存在
	 */
	public static boolean ExistSDCard() {
		return PhoneUtil.hasSdcard();
	}
}
