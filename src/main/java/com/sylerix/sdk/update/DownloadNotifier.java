/*
 * Posts a NotificationPoster onto the activity's UI thread to show the download-complete
 * notification.
 */
package com.sylerix.sdk.update;

import android.app.Activity;

public final class DownloadNotifier {
    
    public static void notifyDownloadComplete(Activity activity) {
        activity.runOnUiThread(new NotificationPoster(activity));
    }
    
}
