// Stand-in for the platform SDK's toast helper: a short toast on the running game activity.
package cn.midedor.core.view;

import android.widget.Toast;

import org.cocos2dx.lua.AppActivity;

public final class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AppActivity.app, msg, Toast.LENGTH_SHORT).show();
    }
}
