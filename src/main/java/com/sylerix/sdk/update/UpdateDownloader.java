/*
 * Starts the download of an update APK and wires up the pieces that follow it. start picks one of
 * two paths: on API 9 and up it queues the file with the system DownloadManager and registers
 * DownloadCompleteReceiver for the finish; below that it runs ApkInstallTask. On both paths it
 * then shows a dialog or toast through ProgressDialogRunnable and registers
 * DownloadProgressObserver on the downloads provider. The package-private fields are state shared
 * with those helper classes, which read downloadId and downloadManager and write progress and the
 * dialog views.
 */
package com.sylerix.sdk.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylerix.sdk.view.TasksCompletedView;

public final class UpdateDownloader {

    
    DownloadManager downloadManager;
    
    /** 下载Id */
    long downloadId;
    private DownloadProgressObserver observer;
    private BroadcastReceiver receiver;
    Dialog dialog;
    
    // Views
    TasksCompletedView progressView;
    
    /** 最大进度,按照百分比计算,最大为100 */
    int maxProgress = 100;
    int progress = 0;
    private String fileName;
    
    Activity activity;
    
    TextView titleView ;
    TextView messageView;
    
    public final void start(Activity activity, String appURL, int viewType) {
        // A null activity or a null or empty URL makes start do nothing.
        if (activity != null && appURL != null && !TextUtils.isEmpty(appURL)) {
            this.activity = activity;
            // Takes the text after the last slash; a URL ending in a slash gives an empty name,
            // and the timestamp fallback below is used.
            fileName = appURL.substring(appURL.lastIndexOf("/") + 1);
            // GINGERBREAD is the fallback if reading SDK_INT throws, which sends the code to the
            // DownloadManager path.
            int sdkVersion = Build.VERSION_CODES.GINGERBREAD;
            try {
                // 为空的文件名重新生成一个文件名
                if (fileName == null || TextUtils.isEmpty(fileName)) {
                    fileName = System.currentTimeMillis() + ".apk";
                }

                sdkVersion = Build.VERSION.SDK_INT;
            } catch (Exception e) {
            }

            // 版本号低于2.3采取经典下载方式
            if (sdkVersion < Build.VERSION_CODES.GINGERBREAD) {
                new ApkInstallTask(activity, appURL).execute();
            } else {
                // 获得下载工具实例
                downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(appURL);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Allows both mobile and Wi-Fi networks and hides the entry from the system
                // Downloads list.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setVisibleInDownloadsUi(false);
                request.allowScanningByMediaScanner();
                request.setMimeType("application/example.update.download.file");

                // 设置更新文件的目录和名称
                request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);

                // 加入下载队列，并获取其下载的ID
                downloadId = downloadManager.enqueue(request);
                IntentFilter intentFilter = new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                receiver = new DownloadCompleteReceiver(this, activity);
                activity.registerReceiver(receiver, intentFilter);
            }
            String msg = "已启动后台进行游戏更新，下载完请点击消息安装";
            activity.runOnUiThread(new ProgressDialogRunnable(this, viewType, msg));
                
            observer = new DownloadProgressObserver(this);
            activity.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, observer);
            
        }
    }

    private static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");

    public final int dpToPx(float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 1.5, 105 dp is 157.5, and adding 0.5 gives 158.
        return (int) (dp * density + 0.5f);
    }
    
    /**
     * Must follow start on the same instance, because activity is null before start and the
     * receiver is only created on the DownloadManager path.
     */
    public final void unregister() {
        //反注册广播及监听器
        activity.unregisterReceiver(receiver);
        activity.getContentResolver().unregisterContentObserver(observer);
    }
}
