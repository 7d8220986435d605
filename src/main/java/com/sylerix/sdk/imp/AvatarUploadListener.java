/*
 * Callback for an avatar upload: the stored photo name, or a failure status code.
 */
package com.sylerix.sdk.imp;

/**
 * 头像上传回调
 */
public interface AvatarUploadListener {

	void onSuccess(String photoName);

	void onFailure(int statusCode);
}
