/*
 * Turns the outcome of an asynchronous avatar download into calls on AvatarUtil's static download
 * listener. Every path checks that listener for null first, so if none is set the result is
 * dropped.
 */
package com.sylerix.sdk;

import android.graphics.Bitmap;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylerix.sdk.utils.BitmapUtil;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

/*
 * 头像下载的响应处理，结果回调给 AvatarUtil 的下载监听器
 */
final class AvatarResponseHandler extends AsyncHttpResponseHandler {
	final AvatarUtil avatarUtil;

	AvatarResponseHandler(AvatarUtil avatarUtil) {
		super();
		this.avatarUtil = avatarUtil;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		if (null != AvatarUtil.downloadListener) {
			AvatarUtil.downloadListener.onFailure(statusCode);
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// Only status 200 counts as success. Any other status, including other 2xx codes, goes
			// to onFailure with that code.
			if (statusCode == HttpStatus.SC_OK) {
				Bitmap bitmap = BitmapUtil.decodeSampledBitmap(responseBody);
				if (null != AvatarUtil.downloadListener) {
					AvatarUtil.downloadListener.onSuccess(bitmap);
				}
			} else {
				if (null != AvatarUtil.downloadListener) {
					AvatarUtil.downloadListener.onFailure(statusCode);
				}
			}
		} catch (Exception e) {
			// Decode errors land here and are reported as a failure. So do exceptions thrown
			// inside the listener's own onSuccess, so in that case the listener receives both
			// calls.
			e.printStackTrace();
			if (null != AvatarUtil.downloadListener) {
				AvatarUtil.downloadListener.onFailure(statusCode);
			}
		}
	}
}
