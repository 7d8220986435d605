/*
 * Callback for an avatar download: the decoded bitmap, or a failure status code.
 */
package com.sylerix.sdk.imp;

import android.graphics.Bitmap;

/**
 * 头像下载回调
 */
public interface AvatarDownloadListener {

	void onSuccess(Bitmap bitmap);

	void onFailure(int statusCode);
}
