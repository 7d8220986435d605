/*
 * Drives avatar selection through system activities. The camera or gallery is started with a
 * request code, and getDataFromCamera and getDataFromAlbum take the returned Intent. Both then
 * call startCrop, which asks a crop activity to write a 100x100 PNG to uritempFile and reply under
 * HEAD_CROP_RESULTS. The Activity, choice dialog, listeners and paths are static, so each new
 * instance replaces them for every caller. Uploads are handed to AvatarUploadTask, and downloads
 * go through AsyncHttpClient with AvatarResponseHandler, whose results reach the caller only if
 * setOnAvatarDownloadListener was called first.
 */
package com.sylerix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sylerix.sdk.avatar.AvatarUploadTask;
import com.sylerix.sdk.imp.AvatarDownloadListener;
import com.sylerix.sdk.imp.AvatarUploadListener;
import com.sylerix.sdk.utils.BitmapUtil;
import com.sylerix.sdk.utils.LogUtil;
import com.sylerix.sdk.utils.PhoneUtil;
import com.sylerix.sdk.view.AvatarChoiceHelper;

import java.io.File;

/**
 * 头像获取工具：拍照、相册选择、裁剪、上传与下载
 */
public class AvatarUtil {

	private static AvatarUploadListener uploadListener = null;
	static AvatarDownloadListener downloadListener = null;

	private static AvatarChoiceHelper avatarSelectDialog;

	public static String mLocalPhotoPath;// 拍摄照片保存路径
	public static String mUploadPhotoPath;// 上传的头像路径
	private static Activity activity = null;

	public AvatarUtil(Activity activity) {
		// Because these are static, the most recently built instance's Activity is the one all
		// instances use, including for startCrop.
		AvatarUtil.activity = activity;
		// 设置头像确定弹出头像选择框
		avatarSelectDialog = new AvatarChoiceHelper(AvatarUtil.activity, this);
	}

	/**
	 * 设置头像直接调用这个方法即可， 弹出头像确定界面
	 */
	public void popSelectDialog() {
		avatarSelectDialog.showChoiceDialog();
	}

	/**
	 * 调用系统相机获取头像
	 */
	public void startCamera() {
		// 调用系统的拍照功能
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without external storage there is no file for the camera to write to, so the camera is
		// not launched at all.
		if (PhoneUtil.hasSdcard()) {
			File file = new File(Environment.getExternalStorageDirectory(),
					"avatarImage.jpg");
			// An old avatarImage.jpg is deleted first. getDataFromCamera only checks whether this
			// file exists, so a missing file then means the capture was cancelled rather than an
			// earlier photo being reused.
			if (file.exists()) {
				file.delete();
			}
			// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
			// it inside the Intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		} else {
			GamesSDK.getInstance().showToast("未找到存储卡，无法存储照片！");
			return;
		}
		activity.startActivityForResult(intent, HEAD_FROM_CAMERA);
	}

	/**
	 * 调用系统相册获取头像
	 */
	public void startAlbum() {
		// 调用系统的相册功能
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		activity.startActivityForResult(intent, HEAD_FROM_ALBUM);
	}

	/**
	 * 使用当前系统图库获取图片，并进入裁剪
	 * 
	 * @param data
	 *            选择的图片
	 */
	public void getDataFromAlbum(Intent data) {

		if (data == null) {
			GamesSDK.getInstance().showToast("关闭图库");
			return;
		}
		Uri uri = data.getData();
		LogUtil.debugLog("getDataFromCamera", data.getData()
				+ "===>剪裁相机图片路径");
		// An Intent without a URI is ignored silently, with no toast.
		if (uri != null) {
			this.startCrop(uri);
		}
	}

	/**
	 * 使用系统当前相机图片作为头像
	 * 
	 * @param data
	 */
	public void getDataFromCamera(Intent data) {
		// This path must match the one startCamera passes as EXTRA_OUTPUT. The data Intent is not
		// read because the camera wrote to this file.
		File temp = new File(Environment.getExternalStorageDirectory(),
				"avatarImage.jpg");
		if (!temp.exists()) {
			GamesSDK.getInstance().showToast("取消拍照");
			return;
		}
		try {
			Uri mImageCaptureUri = Uri.fromFile(temp);
			LogUtil.debugLog("getDataFromCamera",
					temp + "===>剪裁相机图片路径");
			this.startCrop(mImageCaptureUri);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 把Intent中的头像图片转化为Bitmap
	 * 
	 * @param data
	 * @return
	 */
	public Bitmap getBitmap(Intent data) {
		Bitmap mBitmap = null;

		// Reads the inline "data" extra. startCrop sets return-data to false and directs output to
		// uritempFile, so its crop requests do not ask for this extra.
		if (data == null) {
			return null;
		} else {
			mBitmap = data.getParcelableExtra("data");
		}
		return mBitmap;
	}

	/**
	 * 下载头像
	 * 
	 * @param url
	 */
	public void downloadAvatar(String url) {
		RequestParams params = new RequestParams();
		params.put("uid", "");
		AsyncHttpClient client = new AsyncHttpClient();
		// The handler reports through the static downloadListener, so whichever listener was set
		// last is the one called.
		client.get(url, new AvatarResponseHandler(this));
	}

	/**
	 * 上传头像操作
	 * 
	 * @param bitmap
	 */
	public void uploadAvatar(String url, Bitmap bitmap) {
		// bitmap转成bytes
		try {

			LogUtil.debugLog("uploadAvatar", "===进入头像上传===");
			// The bitmap is encoded as PNG. An encoding or task exception is reported to the upload
			// listener as a failure.
			byte[] data = BitmapUtil.bitmapToBytes(bitmap,
					Bitmap.CompressFormat.PNG);
			new AvatarUploadTask(url, data, uploadListener).execute();
		} catch (Exception e) {
			e.printStackTrace();
			uploadListener.onFailure(0);
		}
	}

	/**
	 * 设置头像的下载监听器
	 * 
	 * @param listener
	 */
	public void setOnAvatarDownloadListener(AvatarDownloadListener listener) {
		downloadListener = listener;
	}

	/**
	 * 设置头像的上传监听器
	 * 
	 * @param listener
	 */
	public void setOnAvatarUploadListener(AvatarUploadListener listener) {
		uploadListener = listener;
	}

	/**
	 * 记录拍照保存在本地的路径。
	 * 
	 * @param photoPath
	 *            本地路径
	 */
	public void setLocalPhotoPath(String photoPath) {
		mLocalPhotoPath = photoPath;
	}

	/**
	 * 记录准备要上传的文件路径。
	 * 
	 * @param photoPath
	 *            准备上传的文件路径
	 */
	public void setUploadPhotoPath(String photoPath) {
		mUploadPhotoPath = photoPath;
	}

	/**
	 * 从相册中读取图片
	 */
	public static final int HEAD_FROM_ALBUM = 2106;
	/**
	 * 拍完照片返回请求
	 */
	public static final int HEAD_FROM_CAMERA = 2107;
	/**
	 * 结束裁剪
	 */
	public static final int HEAD_CROP_RESULTS = 2108;

	/**
	 * 裁剪头像的输出路径
	 */
	public static final Uri uritempFile = Uri.parse("file://"
			+ Environment.getExternalStorageDirectory().getPath()
			+ "/avatar.png");

	/**
	 * Requests a 1:1 crop scaled to 100x100 pixels and saved as PNG at uritempFile rather than
	 * returned in the result Intent.
	 */
	private static void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);// 输出图片大小
		intent.putExtra("outputY", 100);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		activity.startActivityForResult(intent, HEAD_CROP_RESULTS);

	}
}
