/*
 * Runs ApkDownloader off the UI thread and, once it succeeds, opens the system package installer
 * on the downloaded file; on failure it shows a toast. The result crosses from doInBackground to
 * onPostExecute as a Boolean that is true only when download returned 0.
 */
package com.sylerix.sdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class ApkInstallTask extends AsyncTask {

	Activity activity;
	
    /** 要下载文件的URL */
    private String fileUrl;

    public ApkInstallTask(Activity activity, String fileUrl) {
        this.fileUrl = fileUrl;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return ApkDownloader.download(activity, fileUrl) == 0;
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean isSuccess = (Boolean) result;
        if (isSuccess) {
            // 安装新版本游戏
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Rebuilds the file name with the same last-slash rule as ApkDownloader so the lookup
            // finds the file it wrote.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
            if (fileName == null || TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".apk";
            }
            File apk = new File(downloadDir, fileName);

            // If the file is absent, nothing is shown and no installer is started.
            if (apk.exists()) {

                DownloadNotifier.notifyDownloadComplete(activity);
            	
                Uri uri = Uri.fromFile(apk);
                Intent install = new Intent(Intent.ACTION_VIEW); 
                install.setDataAndType(uri, "application/vnd.android.package-archive"); 
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
                activity.startActivity(install); 
            }

        } else {
            // DownloadFailToast reads this task's activity field to show its message.
            activity.runOnUiThread(new DownloadFailToast(this));
        }
        

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
    
}
