/*
 * Downloads a file by HTTP GET into the shared public Downloads directory and returns 0 on success
 * or 1 otherwise. The file name is the part of the URL after its last slash, the same rule
 * ApkInstallTask uses to find the file afterwards. On a mobile connection with a system proxy set,
 * the request goes through that proxy. Compressed responses are unpacked by hand before the bytes
 * are written.
 */
package com.sylerix.sdk.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import org.apache.http.HttpStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public final class ApkDownloader {

	/**
	 * 更新APK文件
	 * 
	 * @return 0 下载成功, 1 下载失败
	 */
	public static int download(Context context, String downUrl) {
		HttpURLConnection conn = null;
		String apkName;
		URL url = null;
		try {
			url = new URL(downUrl);
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			// No active or available network returns 1 at once without opening a connection.
			if (info != null && info.isAvailable()) {
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					String proxyHost = android.net.Proxy.getDefaultHost();
					int port = android.net.Proxy.getDefaultPort();
					// Port -1 means no default proxy port, so both host and port must be present
					// before the proxy is used.
					if (proxyHost != null && port != -1) {
						SocketAddress sa = new InetSocketAddress(proxyHost,
								port);
						// http与https都经由HTTP类型的代理
						Proxy proxy = new Proxy(Proxy.Type.HTTP, sa);
						conn = (HttpURLConnection) url.openConnection(proxy);
					} else {
						conn = (HttpURLConnection) url.openConnection();
					}
				} else {
					conn = (HttpURLConnection) url.openConnection();
				}
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("Charset", "UTF-8");
				// Allows 2 minutes to connect and 10 minutes between reads.
				conn.setConnectTimeout(120000);
				conn.setReadTimeout(600000);
				conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
				conn.setRequestMethod("GET");
				conn.connect();
				// Any status other than 200 leaves this block and reaches the final return 1 after
				// the connection is closed.
				if (conn.getResponseCode() == HttpStatus.SC_OK) {
					// For example, a URL ending in /files/game.apk saves to game.apk.
					apkName = downUrl.substring(downUrl.lastIndexOf('/') + 1);
					File downloadDir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					File apk = new File(downloadDir, apkName);
					// Opening the stream truncates an existing file of the same name, so an
					// earlier download is overwritten.
					FileOutputStream fos = new FileOutputStream(apk);
					InputStream is = null;
					try {
						is = conn.getInputStream();
						// 手动设置了Accept-Encoding，压缩的响应需自行解压
						String encoding = conn.getContentEncoding();
						if ("gzip".equalsIgnoreCase(encoding)) {
							is = new GZIPInputStream(is);
						} else if ("deflate".equalsIgnoreCase(encoding)) {
							is = new InflaterInputStream(is);
						}
						byte[] bytes = new byte[1024];
						int readSize = 0;
						// Copies in 1 KB chunks until read returns -1 at the end of the stream.
						while ((readSize = is.read(bytes)) > 0) {
							fos.write(bytes, 0, readSize);
							fos.flush();
						}
						fos.flush();
					} finally {
						if (is != null) {
							is.close();
						}
						fos.close();
					}
					return 0;
				}
			} else {
				return 1;
			}
		} catch (MalformedURLException e1) {
			Log.e("down fail", "update file", e1);
		} catch (IOException e1) {
			Log.e("down fail", "update file", e1);
		} finally {
			if (null != conn) {
				conn.disconnect();
			}
		}
		return 1;
	}

}
