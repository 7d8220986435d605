/*
 * Uploads avatar bytes by HTTP POST on a background thread and reports the stored photo name or a
 * failure to an AvatarUploadListener. doPost sends the raw bytes and returns the response body as
 * text, or an empty string if anything throws. onPostExecute then XORs every byte of that text
 * with a fixed key, parses the result as JSON and calls onSuccess with data.name when ret is "0".
 * Every failure path in this class passes 0 to onFailure.
 */
package com.sylerix.sdk.avatar;

import android.os.AsyncTask;

import com.sylerix.sdk.imp.AvatarUploadListener;
import com.sylerix.sdk.utils.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:上传头像任务Task
 *
 */

public final class AvatarUploadTask extends AsyncTask {

	// post请求
	private final AvatarUploadListener listener;
	private final String url;
	private final byte[] data;
	private final String logTag = "DateRequesrAsyncTask";

	public AvatarUploadTask(String url,byte[] data,
			AvatarUploadListener listener) {
		this.listener = listener;
		this.url = url;
		this.data = data;
	}

	@Override
	protected final Object doInBackground(Object[] params) {

		return doPost();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread with the string doPost returned; an empty string here covers both
		// an empty body and any exception during the request.
		String str = (String) result;
		LogUtil.debugLog(logTag, "头像上传响应数据=" + str);
		if (!str.isEmpty()) {
			// 响应数据逐字节与0xa异或解密
			byte[] bytes = str.getBytes();
			byte[] decoded = new byte[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				decoded[i] = (byte) (bytes[i] ^ 0xa);
			}
			str = new String(decoded);
			LogUtil.debugLog(logTag, "头像上传响应数据=" + str);
			try {
				JSONObject responseJson = new JSONObject(str);
				// A ret other than "0", or ret "0" without data.name, ends in onFailure(0); a JSON
				// parse error reaches the same call through the catch.
				if (responseJson.has("ret")) {
					String ret = responseJson.getString("ret");
					if (ret.equals("0")) {
						JSONObject dataJson = new JSONObject(responseJson.getString("data"));
						if (dataJson.has("name")) {
							String photoName = dataJson.getString("name");
							LogUtil.debugLog(logTag, "头像上传响应数据name ="
									+ photoName);
							listener.onSuccess(photoName);
						} else {
							listener.onFailure(0);
						}

					} else {
						listener.onFailure(0);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onFailure(0);
			}
		} else {
			listener.onFailure(0);
		}
	}

	@Override
	protected final void onPreExecute() {
		// Reports failure early only when both the URL and the body are null.
		if (url == null && data == null) {
			listener.onFailure(0);
		}
	}

	/**
	 * 发送POST请求
	 */
	private String doPost() {
		String result = "";
		try {
			LogUtil.debugLog(logTag, "发送登录请求url =" + url);
			HttpPost request = new HttpPost(url);
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(data);
			request.setEntity(byteArrayEntity);
			// 获取响应对象
			HttpResponse response = new DefaultHttpClient().execute(request);

			// The body is decoded as UTF-8 here, while onPostExecute turns it back into bytes with
			// the platform default charset for the XOR step.
			result = EntityUtils.toString(response.getEntity(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
