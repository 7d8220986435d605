/*
 * Tests the static entry points of LuaJavaBridge under Robolectric, with each test checking the
 * visible effect of a call rather than its return value alone. Effects are read through
 * AppTestCase helpers: log lines from the stubs, the latest toast, the latest dialog, clicks and
 * activity results. Lua callbacks are seen only as the log lines that the Cocos2dxLuaJavaBridge
 * stub writes, so tests assert on those lines. Asynchronous flows, such as the avatar upload, are
 * awaited with waitFor before any assertion.
 */
package sylerix.zjh.luaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.ResourceUtil;

import gameserver.AvatarServer;

import org.cocos2dx.lua.AppTestCase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class LuaJavaBridgeTest extends AppTestCase {

    /**
     * Rebuilds the exact line that the bridge stub logs when Lua function id `function` is handed
     * `value`, so a true result means that callback happened with that value.
     */
    private static boolean lua(int function, String value) {
        return logged("Cocos2dxLuaJavaBridge", "lua function " + function + " <- " + value);
    }

    @Test
    public void saveAvaterPathRecordsTheLocalPhoto() {
        LuaJavaBridge.saveAvaterPath("/sdcard/me.png");
        assertEquals("/sdcard/me.png", AvatarUtil.mLocalPhotoPath);
    }

    @Test
    public void payUnderOneIsRefusedElseGoesToBillingWhichAnswersUnpaid() {
        // A fee of 0 must be refused with a toast, and the next assertion checks that no pay
        // request was logged.
        LuaJavaBridge.requestPay("http://127.0.0.1/notify", 0, "desc", "gold", 9, 2, 0, 1);
        assertEquals("当前版本暂时不支持幸运牌", toast());
        assertFalse(logged("SdkManage", "pay request"));
        // The fee 600 shows up as reqFee=6.0, so it is divided by 100. The expected text is a run
        // of consecutive entries from PayParams' insertion-ordered map, so it also fixes the order
        // in which LuaJavaBridge sets payerId, payMode, qn, reqFee, productId and subChannelId.
        LuaJavaBridge.requestPay("http://127.0.0.1/notify", 600, "desc", "gold", 9, 2, 0, 1);
        assertTrue(logged("SdkManage", "payerId=9, payMode=2, qn=baidu_zs, reqFee=6.0, productId=888, subChannelId=0"));
    }

    @Test
    public void editAvaterUploadsTheChosenPhotoAndHandsItsNameToLua() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Port 0 lets the system pick a free port, and port() reads back the bound one for the
        // upload URL.
        AvatarServer server = new AvatarServer(0);
        try {
            LuaJavaBridge.editAvater(1, 2, "", "http://127.0.0.1:" + server.port() + "/", 7);
            // The steps follow the user's path: pick the album, return a chosen image, write the
            // cropped file, then deliver the crop result, which is the step that starts the
            // upload.
            click("select_photo");
            result(AvatarUtil.HEAD_FROM_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
            writeCrop();
            result(AvatarUtil.HEAD_CROP_RESULTS, Activity.RESULT_OK, null);
            // The upload runs off the test thread, so the test waits for the callback. avatar1.png
            // is the first name the server gives, because its counter is incremented before it is
            // first used.
            waitFor(() -> lua(7, "avatar1.png"));
            assertEquals("修改头像成功！", toast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void editAvaterFailureToastsAndTellsLuaNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The test relies on nothing answering on loopback port 1, so the upload fails. The album
        // step is skipped and the flow goes straight to the crop result.
        LuaJavaBridge.editAvater(1, 2, "", "http://127.0.0.1:1/", 8);
        writeCrop();
        result(AvatarUtil.HEAD_CROP_RESULTS, Activity.RESULT_OK, null);
        waitFor(() -> "修改头像失败！".equals(toast()));
        // The prefix matches any value, so this checks that Lua function 8 got nothing at all,
        // while the next line checks that it was still released.
        assertFalse(logged("Cocos2dxLuaJavaBridge", "lua function 8 <- "));
        assertTrue(logged("Cocos2dxLuaJavaBridge", "lua function 8 released"));
    }

    @Test
    public void downloadAvatarTellsLuaSuccess() throws Exception {
        LuaJavaBridge.downloadAvatar(1, 2, serve(200, png(100)), 5);
        assertTrue(lua(5, "success"));
        assertTrue(logged("Cocos2dxLuaJavaBridge", "lua function 5 released"));
    }

    @Test
    public void tipsShowTheSingleToast() {
        LuaJavaBridge.tipsWhithString("你好");
        assertEquals("你好", toast());
    }

    @Test
    public void deviceAndChannelInfoComeFromTheDeviceAndTheApp() {
        assertEquals(Build.MODEL, LuaJavaBridge.getPhoneName(""));
        assertEquals("baidu", LuaJavaBridge.getChannelName(""));
        assertEquals("baidu_zs", LuaJavaBridge.getChannelId(""));
        assertEquals("102", LuaJavaBridge.getChannelVer(""));
        assertEquals(Build.VERSION.RELEASE, LuaJavaBridge.getPhoneOSVersion(""));
        assertNotNull(LuaJavaBridge.getPhoneMAC(""));
        // Before the phone-state permissions are granted, the lookup is denied and the stub
        // answers with an empty string.
        assertEquals("", LuaJavaBridge.getPhoneIMEI(""));
        // Once both permissions are granted, the shadowed TelephonyManager answers with the ids
        // set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("490154203237518");
        shadowOf(telephony).setSubscriberId("460001234567890");
        assertEquals("490154203237518", LuaJavaBridge.getPhoneIMEI(""));
        assertEquals("460001234567890", LuaJavaBridge.getPhoneIMSI(""));
    }

    @Test
    public void showAndHideTheLoadingDialog() {
        LuaJavaBridge.showDialog("");
        assertTrue(dialog().isShowing());
        LuaJavaBridge.hidDialog("");
        assertFalse(dialog().isShowing());
    }

    @Test
    public void forcedUpdateShowsProgressElseToast() {
        // Mode 1 (forced) must open a dialog that holds the tasks_view progress view, while mode 0
        // only shows a toast.
        LuaJavaBridge.updateGame("http://127.0.0.1:1/thdz.apk", 1);
        assertNotNull(dialog().findViewById(ResourceUtil.getIdResourceId(activity, "tasks_view")));
        assertTrue(dialog().isShowing());
        LuaJavaBridge.updateGame("http://127.0.0.1:1/thdz.apk", 0);
        assertEquals("已启动后台进行游戏更新，下载完请点击消息安装", toast());
    }

    @Test
    public void exitGamesAsksAndCancelKeepsTheGame() {
        LuaJavaBridge.exitGames("");
        TextView message = dialog().findViewById(ResourceUtil.getIdResourceId(activity, "midedor_msg"));
        assertEquals("确定要退出游戏吗", message.getText().toString());
        // Cancelling must close the dialog and leave the activity running.
        click("btn_cancel");
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountConfigAndLoginAnswersAreFixed() {
        // Both answers are fixed whatever the argument.
        assertEquals(0, LuaJavaBridge.getAccountConfig("x"));
        assertEquals(1, LuaJavaBridge.isLoginSdk("x"));
    }

    @Test
    public void registerPlayerInfoHandsTheKeyListToLua() {
        LuaJavaBridge.RegisterPlayerInfoFunc(3);
        // The string must match exactly, including the space after each comma.
        assertTrue(lua(3, "{\"key\":[\"uid\", \"name\", \"vlevel\", \"rmb\", \"money\", \"sex\", \"moneyLv\"]}"));
    }

    @Test
    public void switchAccoutCallsTheRestartFunctionRegisteredLast() {
        // The second registration replaces the first, so both switches reach id 9 with their
        // argument unchanged, and id 4 gets nothing.
        LuaJavaBridge.RegisterReStartGameFunc(4);
        LuaJavaBridge.RegisterReStartGameFunc(9);
        LuaJavaBridge.SwitchAccout("first");
        LuaJavaBridge.SwitchAccout("second");
        assertTrue(lua(9, "first"));
        assertTrue(lua(9, "second"));
        assertFalse(lua(4, "first"));
    }

    @Test
    public void playerInfoSetsTheAccountForIndexOneAndTwoOnly() {
        // The fields are read by position: 0 is uid, 1 is name, 2 is level and 5 is sex. Index 3
        // is ignored, so the third call must not reach the analytics log.
        LuaJavaBridge.SendPlayerInfoToJAVA("{12,bob,3,0,0,1,2}", 1);
        LuaJavaBridge.SendPlayerInfoToJAVA("{13,amy,4,0,0,2,2}", 2);
        LuaJavaBridge.SendPlayerInfoToJAVA("{14,tom,5,0,0,1,2}", 3);
        assertTrue(logged("XTAnalysisCenter", "uid=12 name=bob sex=1 level=3"));
        assertTrue(logged("XTAnalysisCenter", "uid=13 name=amy sex=2 level=4"));
        assertFalse(logged("XTAnalysisCenter", "uid=14"));
    }

    @Test
    public void searchFunctionKnowsOnlyItsListedNames() {
        // Only SwitchAccout maps to 2, while any other name, even an empty one, gives 1.
        assertEquals(2, LuaJavaBridge.SearchFunction("SwitchAccout"));
        assertEquals(1, LuaJavaBridge.SearchFunction("login"));
        assertEquals(1, LuaJavaBridge.SearchFunction(""));
    }
}
