/*
 * Callback for the exit confirmation: the player confirmed, or cancelled.
 */
package com.sylerix.sdk.view;

/**
 * 退出游戏回调
 */
public interface ExitGamesCallback {

	void onAffirm();

	void onCancel();
}
