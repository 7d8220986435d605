package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sylerix.zjh.luaj.LuaJavaBridge;

/**
 * Plays the part of the game's Lua scripts, which the engine would run: starts AppActivity, then
 * calls the LuaJavaBridge methods given in -Dcalls ("name arg arg;name arg", missing arguments are
 * "" or 0) and prints for each its return value, the toast and dialog it showed and what was
 * logged in answer (values handed to Lua, the analytics account, the pay request).
 * mvn -q test -Dtest=LuaHost -Dcalls="tipsWhithString 你好;SearchFunction SwitchAccout"
 */
@RunWith(RobolectricTestRunner.class)
public class LuaHost {

    private static final List<String> ANSWERS = List.of("Cocos2dxLuaJavaBridge", "XTAnalysisCenter", "SdkManage");

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (!words[0].isEmpty()) {
                call(words);
            }
        }
    }

    private static void call(String[] words) throws Exception {
        Method method = null;
        for (Method candidate : LuaJavaBridge.class.getMethods()) {
            if (candidate.getName().equals(words[0])) {
                method = candidate;
            }
        }
        if (method == null) {
            System.out.println("> " + words[0] + ": LuaJavaBridge has no such method");
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String word = i + 1 < words.length ? words[i + 1] : "";
            args[i] = types[i] == int.class ? (Object) (word.isEmpty() ? 0 : Integer.parseInt(word)) : word;
        }
        int logs = ShadowLog.getLogs().size();
        int toasts = ShadowToast.shownToastCount();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean showing = dialog != null && dialog.isShowing();
        Object value = method.invoke(null, args);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("> " + String.join(" ", words));
        System.out.println("  returned: " + (method.getReturnType() == void.class ? "nothing" : value));
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && (latest != dialog || latest.isShowing() != showing)) {
            System.out.println("  dialog: " + (latest.isShowing() ? "showing" : "closed"));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logs, ShadowLog.getLogs().size())) {
            if (ANSWERS.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }
}
