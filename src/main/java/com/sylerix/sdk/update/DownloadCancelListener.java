/*
 * Handles cancellation of the update progress dialog by dismissing it if it is still showing,
 * finishing the owning activity and then ending the whole process with System.exit(0).
 */
package com.sylerix.sdk.update;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    
    final ProgressDialogRunnable runner;
    
    DownloadCancelListener(ProgressDialogRunnable runner) {
        this.runner = runner;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (runner.downloader.dialog != null && runner.downloader.dialog.isShowing()) {
            runner.downloader.dialog.dismiss();
        }
        runner.downloader.activity.finish();
        System.exit(0);
    }
}
