/*
 * Shows a long toast saying the update download failed, using the activity held by the
 * ApkInstallTask; it is posted to the UI thread.
 */
package com.sylerix.sdk.update;

import android.widget.Toast;

final class DownloadFailToast implements Runnable {
    
    final ApkInstallTask updateTask;
    
    DownloadFailToast(ApkInstallTask updateTask) {
        this.updateTask = updateTask;
    }

    public final void run() {
        Toast.makeText(updateTask.activity, "更新文件下载失败,请联系相关客服!",
                Toast.LENGTH_LONG).show();
    }
}
