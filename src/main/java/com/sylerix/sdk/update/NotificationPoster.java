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
            int ico = activity.getResources().getIdentifier(
                    "icon", "drawable",
                    activity.getPackageName());
            NotificationManager manager = (NotificationManager)
                    activity.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(activity);
            Intent intent = activity.getIntent();
            PendingIntent pintent = PendingIntent.getActivity(activity, 0, intent, 0);
            String sTitle = "下载完成";
            builder.setContentTitle(sTitle);
            String appName = "升级版本下载完成";
            builder.setContentText(appName);
            builder.setSmallIcon(ico);
            builder.setContentIntent(pintent);
            if (Build.VERSION.SDK_INT < 17) {
                Notification notify2 = builder.getNotification();
                notify2.flags |= Notification.FLAG_AUTO_CANCEL;
                manager.notify(1, notify2);
            } else {
                Notification notify3 = builder.build();
                notify3.flags |= Notification.FLAG_AUTO_CANCEL;
                manager.notify(1, notify3);
            }
        } catch (Exception e) {
            ;
        }
    }
}
