/*
 * Builds and posts a status-bar notification saying the update download finished; tapping it
 * reopens the activity with the intent that started it. It runs as a Runnable so callers can put
 * it on the UI thread. Any exception is swallowed, so a notification problem does not interrupt
 * the download flow.
 */
package com.sylerix.sdk.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

@SuppressWarnings("deprecation")
final class NotificationPoster implements Runnable {

    private final Activity activity;
    
    NotificationPoster(Activity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        // 在这里进行一些UI方面的处理，如通知栏提示等
        try {
            // The small icon is looked up by the drawable name icon in the host app's package, so
            // the host app must ship that resource.
            int icon = activity.getResources().getIdentifier(
                    "icon", "drawable",
                    activity.getPackageName());
            NotificationManager manager = (NotificationManager)
                    activity.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(activity);
            Intent intent = activity.getIntent();
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
            builder.setContentTitle("下载完成");
            builder.setContentText("升级版本下载完成");
            builder.setSmallIcon(icon);
            builder.setContentIntent(pendingIntent);
            // Builds below API 17 use the older getNotification call, and newer ones use build().
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Notification notification = builder.getNotification();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The fixed id 1 means each new post replaces the previous one; FLAG_AUTO_CANCEL
                // clears it when tapped.
                manager.notify(1, notification);
            } else {
                Notification notification = builder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                manager.notify(1, notification);
            }
        } catch (Exception e) {
        }
    }
}
