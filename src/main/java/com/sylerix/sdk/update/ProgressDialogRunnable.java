/*
 * Shows either a progress dialog or a toast for a started update, depending on the showDialog
 * flag, and must run on the UI thread. When the dialog is built, it stores its progress, title and
 * message views in fields of the UpdateDownloader, where DownloadProgressObserver later finds
 * progressView. With a zero flag those fields stay unset.
 */
package com.sylerix.sdk.update;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.ResourceUtil;
import com.sylerix.sdk.view.TasksCompletedView;

final class ProgressDialogRunnable implements Runnable {
    
    private final int showDialog;
    final UpdateDownloader downloader;
    private final String message;
    
    ProgressDialogRunnable(UpdateDownloader downloader, int showDialog,
            String message) {
        this.downloader = downloader;
        this.showDialog = showDialog;
        this.message = message;
    }
    
    @Override
    public void run() {
        // Any non-zero value selects the dialog; zero selects the toast.
        if (showDialog != 0) {
        	downloader.dialog = new Dialog(downloader.activity,
                      ResourceUtil.getStyleId(downloader.activity, "loadingDialogStyle"));
        	downloader.dialog.setContentView(ResourceUtil.getLayoutId(downloader.activity, "progress_dialog"));
        	downloader.dialog.setCanceledOnTouchOutside(false);
        	// The dialog cannot be closed by a touch outside it or by the back key; its cancel
        	// listener ends the app.
        	downloader.dialog.setCancelable(false);
        	downloader.progressView = (TasksCompletedView) downloader.dialog.findViewById(ResourceUtil.getIdResourceId(downloader.activity,"tasks_view"));
            downloader.titleView = (TextView) downloader.dialog.findViewById(ResourceUtil.getIdResourceId(downloader.activity,"gamesutil_update_dialog_title_tv"));
            downloader.messageView = (TextView) downloader.dialog.findViewById(ResourceUtil.getIdResourceId(downloader.activity,"gamesutil_update_dialog_msg_tv"));
            downloader.titleView.setText("请稍等");
           
            Window window = downloader.dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchors the dialog to the bottom right corner, offset 10 dp from the right and 86 dp
            // from the bottom, at 290 by 105 dp.
            window.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
            lp.x = downloader.dpToPx(10);
            lp.y = downloader.dpToPx(86);
            lp.width = downloader.dpToPx(290);
            lp.height = downloader.dpToPx(105);
            window.setAttributes(lp);
           
            downloader.messageView.setText(message);
            
            downloader.dialog.setOnCancelListener(new DownloadCancelListener(this));
            downloader.dialog.show();
        } else {
            GamesSDK.getInstance().showToast(message);
        }
    }
}
