// Stand-in for the platform SDK's log helper (cn.midedor.core.utils.MLog): writes to Android's log.
package cn.midedor.core.utils;

import android.util.Log;

public final class MLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("MLog", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
