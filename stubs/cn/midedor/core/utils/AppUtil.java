// Stand-in for the platform SDK's app info: answers for the running game activity.
package cn.midedor.core.utils;

import org.cocos2dx.lua.AppActivity;

public final class AppUtil {

    public static String getChannelID() {
        return PhoneUtil.getChannelID(AppActivity.app);
    }

    public static String getAppName() {
        return AppActivity.app.getApplicationInfo().loadLabel(AppActivity.app.getPackageManager()).toString();
    }
}
