/*
 * Receives the system download-complete broadcast and, when its id matches the download that
 * UpdateDownloader enqueued, posts a completion notification and opens the package installer on
 * the downloaded file.
 */
package com.sylerix.sdk.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class DownloadCompleteReceiver extends BroadcastReceiver {

    private final Activity activity;
    final UpdateDownloader downloader;

    DownloadCompleteReceiver(UpdateDownloader downloader, Activity activity) {
        super();
        this.downloader = downloader;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // -1 is used when the broadcast carries no id; broadcasts for other downloads fail the
        // comparison below and are ignored.
        long completeDownLoadId = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloader.downloadId == completeDownLoadId) {
            DownloadNotifier.notifyDownloadComplete(activity);
            // progress is written by DownloadProgressObserver; if it stayed 0, for example because
            // the total size was never known, only the notification is shown and no installer
            // starts.
            if (downloader.progress != 0) {
                // 启动安装
                Intent install = new Intent(Intent.ACTION_VIEW);
                Uri downloadFileUri = downloader.downloadManager.
                        getUriForDownloadedFile(
                                downloader.downloadId);
                install.setDataAndType(downloadFileUri,
                        "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
                activity.startActivity(install);
            }
        }
    }
       
}
