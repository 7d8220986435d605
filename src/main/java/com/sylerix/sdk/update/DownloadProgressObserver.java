/*
 * Watches the download content provider and, on each change, reads the status and byte counts of
 * the UpdateDownloader's download. It stores a 0 to 100 percentage in downloader.progress and
 * pushes it to the progress view if one exists. A failed download is removed from the
 * DownloadManager. The stored progress later decides whether DownloadCompleteReceiver starts the
 * installer.
 */
package com.sylerix.sdk.update;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.util.Log;

final class DownloadProgressObserver extends ContentObserver {

    final UpdateDownloader downloader;

    public DownloadProgressObserver(UpdateDownloader downloader) {
        super(null);
        this.downloader = downloader;
    }

    @Override
    public final void onChange(boolean selfChange) {
        DownloadManager.Query query = new DownloadManager.Query();
        // The observer fires for changes to any download, so the query is narrowed to the one id.
        query.setFilterById(downloader.downloadId);
        Cursor c = downloader.downloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int columnTotalSize = c.getColumnIndex(
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int columnDownloadSoFar = c.getColumnIndex(
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long total = c.getLong(columnTotalSize);
            long count = c.getLong(columnDownloadSoFar);
            // The cursor is closed as soon as the three values are read, before the view is
            // touched.
            c.close();
            // 服务器尚未告知文件大小时总数为0或-1，进度记为0
            downloader.progress = total > 0 ? (int) (((count * 100) / total)) : 0;
            Log.d("queryDownloadStatus", "当前进度数:" + downloader.progress);            // 此处可以更新自己的显示下载进度的ui

            // 不显示进度框的更新没有 progressView
            if (downloader.progressView != null && downloader.progress <= downloader.maxProgress) {
                downloader.progressView.setProgress(downloader.progress);
            }
            String statusText = "";
            switch (status) {
            // Paused and pending have no break and run on into the running case, so all three log
            // the same text.
            case DownloadManager.STATUS_PAUSED:
                statusText = "正在下载";
                Log.v("queryDownloadStatus", "暂停下载");
            case DownloadManager.STATUS_PENDING:
                statusText = "正在下载";
                Log.v("queryDownloadStatus", "等待下载");
            case DownloadManager.STATUS_RUNNING:
                statusText = "正在下载";
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                statusText = "下载完成";
                break;
            case DownloadManager.STATUS_FAILED:
                Log.v("queryDownloadStatus ", "清除已下载的内容");
                // The failed download is removed from the manager, and the method returns before
                // the status log.
                downloader.downloadManager.remove(downloader.downloadId);
                return;
            // Any other status returns without logging.
            default:
                return;
            }
            Log.v("queryDownloadStatus", statusText);
        } else if (c != null) {
            c.close();
        }
    }

}
