/*
 * Static entry points that Lua scripts call through the Cocos2d-x Lua bridge, forwarding to the
 * payment, avatar, analytics, update and device-info helpers. Work that touches views is posted to
 * the UI thread with AppActivity.app.runOnUiThread. Lua callbacks, identified by integer function
 * ids, are invoked on the GL thread through Cocos2dxGLSurfaceView.queueEvent or, in some methods,
 * directly on the calling thread. Most callback ids are released after a single use, but the id
 * given to RegisterReStartGameFunc is kept so SwitchAccout can call it repeatedly.
 */
package sylerix.zjh.luaj;

import android.util.Log;

import cn.midedor.analysis.XTAnalysisCenter;
import cn.midedor.checkupdate.CheckUpdateConter;
import cn.midedor.checkupdate.CheckUpdateOption;
import cn.midedor.core.utils.AppUtil;
import cn.midedor.core.utils.MLog;
import cn.midedor.core.utils.PhoneUtil;
import cn.midedor.core.view.ToastUtils;
import cn.midedor.sdk.v20.BaseSdkManage;
import cn.midedor.sdk.v20.SdkManage;
import cn.midedor.sdk.v20.enums.SDKResultCode;

import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.view.ExitGamesCallback;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;

public class LuaJavaBridge {
    // 相册
    public static void saveAvaterPath(String path) {
        MLog.i("luaJavaBridge  saveAvaterPath", path);
        // Only records the path on the shared AvatarUtil; Lua gets no result back.
        GamesSDK.getInstance().getAvatarUtil().setLocalPhotoPath(path);
    }

    // 发起支付
    public static void requestPay(String notifyUrl,//回调地址
                                  int price,
                                  String tradeDesc,
                                  String tradeName,//商品名字
                                  int userId,
                                int mode,
                                int ext,
                                int goldOrMoney
    )
    {
        MLog.i("luaJavaBridge  requestPay backEndUrl = ", notifyUrl);

        // The price stays in the integer unit Lua sends; XtPay divides it by 100 for reqFee, and
        // the sub-channel id from this path is always "0".
        XtPay.requestPay(notifyUrl,//回调地址
                price,
                tradeDesc,
                tradeName,//商品名字
                userId,
                AppUtil.getChannelID(),
                "0",
                mode,
                ext,
                goldOrMoney
        );
    }

    // 修改头像
    public static void editAvater(int gender, int headIndex, String texture, final String fileUrl, final int luaFunc)
    {
        MLog.i("luaJavaBridge  editAvater", fileUrl);

        // The avatar chooser opens UI, so it is started on the UI thread; results come back
        // through the callback below.
        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                // Shared by the failure and cancel paths so both release the Lua function id
                // without calling it.
                final Runnable releaseLuaFunc = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                    }
                };
                SdkManage.getInstance().startAvatarChoose(AppActivity.app, fileUrl, new BaseSdkManage.SdkManageCallBack() {
                    public void onStart(SDKResultCode arg0, Object arg1) {
                    }

                    public void onSuccess(SDKResultCode arg0, final String resultInfo) {
                        ToastUtils.showToast("修改头像成功！");
                        // Lua functions must run on the GL thread, so the call and the release are
                        // queued there; releasing right after the call limits the id to one use.
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                // 切入Lua线程。
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, resultInfo);
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                            }
                        });
                    }

                    // On failure or cancel, Lua receives no call, but the id is released on the GL thread.
                    public void onFailure(SDKResultCode arg0, String errInfo) {
                        MLog.e("--->修改头像失败 errInfo:" + errInfo);
                        ToastUtils.showToast("修改头像失败！");
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(releaseLuaFunc);
                    }

                    public void onCancel() {
                        ToastUtils.showToast("修改头像已取消！");
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(releaseLuaFunc);
                    }
                });
            }
        });
    }

    //下载头像
    public static void downloadAvatar(int gender, int headIndex, String fileUrl, final int luaFunc) {
        MLog.i("luaJavaBridge  downloadAvatar", fileUrl);
            // Lua is told "success" as soon as this call returns, on the calling thread, with no
            // check of the outcome.
            GamesSDK.getInstance().getAvatarUtil().downloadAvatar(fileUrl);
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "success");
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
    }


    /**
     * 弹框提示
     */
    public static void tipsWhithString(final String msg) {
        MLog.i("luaJavaBridge  tipsWhithString", msg);
        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                GamesSDK.getInstance().showSingToast(msg);
            }
        });
    }

    //获取手机名称
    public static String getPhoneName(String param) {
        // The param is only logged; the result comes from PhoneUtil for the running activity, as
        // in the other device getters below.
        MLog.i("luaJavaBridge  getChannelName", param);
        return PhoneUtil.getPhoneName(AppActivity.app);
    }

    //获取渠道名
    public static String getChannelName(String param) {
        MLog.i("luaJavaBridge  getChannelName", param);
        return PhoneUtil.getChannelName(AppActivity.app);
    }

    //获取渠道id
    public static String getChannelId(String param) {
        MLog.i("luaJavaBridge  getChannelId", param);
        return PhoneUtil.getChannelID(AppActivity.app);
    }

    //获取版本号id
    public static String getChannelVer(String param) {
        MLog.i("luaJavaBridge  getChannelVer", param);
        return String.valueOf(PhoneUtil.getAppVersion(AppActivity.app));
    }

    //获取手机mac
    public static String getPhoneMAC(String param) {
        MLog.i("luaJavaBridge  getPhoneMAC", param);
        return PhoneUtil.getPhoneMAC(AppActivity.app);
    }


    //获取手机IMEI
    public static String getPhoneIMEI(String param) {
        MLog.i("luaJavaBridge  getPhoneMAC", param);
        return PhoneUtil.getPhoneIMEI(AppActivity.app);
    }

    //获取手机 getPhoneIMSI
    public static String getPhoneIMSI(String param) {
        MLog.i("luaJavaBridge  getPhoneMAC", param);
        return PhoneUtil.getPhoneIMSI(AppActivity.app);
    }


    //获取手机sdk
    public static String getPhoneOSVersion(String param) {
        MLog.i("luaJavaBridge  getPhoneMAC", param);
        return PhoneUtil.getPhoneOSVersion();
    }

    // 弹出转菊花的图
    public static void showDialog(String param) {
        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                // Shares LoadingDialog's static dialog, so a repeated show while one is visible
                // reuses it rather than stacking a second.
                GamesSDK.getInstance().getLoadingDialog().popLoadingDialog();
            }
        });
    }

    // 隐藏转菊花的图
    public static void hidDialog(String param) {
        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                GamesSDK.getInstance().getLoadingDialog().dialogDismiss();
            }
        });
    }

    //更新游戏
    public static void updateGame(final String apkFileUrl, final int forceUpdate) {
        MLog.e(apkFileUrl);
        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                //更新
                CheckUpdateOption.Builder builder = new CheckUpdateOption.Builder();
                // A forceUpdate of exactly 1 makes the update mandatory; any other value, such as
                // 0 or 2, makes it optional. The download is saved as thdzUpdate.apk.
                builder.setAppName(AppUtil.getAppName() + " 更新")
                       .setFileName("thdzUpdate.apk")// 自定义文件名资源
                       .setNewAppUrl(apkFileUrl)//服务器端最新版本的地址
                       .setIsForceUpdate((forceUpdate == 1));//是否为强制更新，true强制，false不强制
                CheckUpdateOption checkUpdateOption = builder.build();
                //调用检测更新
                CheckUpdateConter.show(AppActivity.app, checkUpdateOption);
            }
        });
    }

    //退出游戏
    public static void exitGames(String param) {
        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                GamesSDK.getInstance().ExitGames("确定要退出游戏吗", new ExitGamesCallback() {
                    @Override
                    public void onAffirm() {
                        // Finishing the activity and then calling System.exit(0) ends the whole
                        // process rather than just closing the screen.
                        AppActivity.app.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    //获取玩家配置项
    public static int getAccountConfig(String param) {
        // Returns the constant 0 whatever param holds; isLoginSdk below likewise always answers 1.
        return 0;
    }

    /**
     * 校验是否登录sdk
     */
    public static int isLoginSdk(String param) {
        return 1;
    }
    //登录sdk 接受与返回
    public static void login(String param,int code){

    }

    // 注册玩家信息 回调
    public static void RegisterPlayerInfoFunc(final int luaFunc) {
        // A JSON object whose "key" array lists seven player field names; Lua receives it once and
        // the id is released right after.
        String strJson = "{\"key\":[\"uid\", \"name\", \"vlevel\", \"rmb\", \"money\", \"sex\", \"moneyLv\"]}";
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, strJson);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
    }

    // 重启游戏
    private static int restartFunc;
    public static void RegisterReStartGameFunc(final int luaFunc) {
        MLog.e("重启游戏 RegisterReStartGameFunc ");
        // Overwrites any earlier id, so only the latest registered function runs on SwitchAccout.
        restartFunc = luaFunc;
    }

    // 切换账号：在Lua线程调用注册的重启函数，函数保持注册
    public static void SwitchAccout(final String param) {
        MLog.e("切换账号 SwitchAccout ", param);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(restartFunc, param);
            }
        });
    }

    /**
     * 上报玩家信息
     */
    public static void SendPlayerInfoToJAVA(String msg, int index) {
        MLog.e("SendPlayerInfoToJAVA 统计玩家信息:", msg);
        MLog.e("SendPlayerInfoToJAVA 查询类函数 type", index+"");

        // Drops one character at each end and splits on commas, so at least six fields are needed:
        // "[1001,bob,3,a,b,1]" gives uid "1001", username "bob", level 3 and sex "1", while fields
        // 3 and 4 are not read.
        String[] fields = msg.substring(1, msg.length() - 1).split(",");
        String uid = fields[0];
        String username = fields[1];
        // Integer.valueOf throws NumberFormatException if the third field is not a whole number,
        // for example " 3" with a leading space.
        int playerLevel = Integer.valueOf(fields[2]);
        String sex = fields[5];
        // Index 1 and index 2 record the same account data; any other index parses the message but
        // records nothing.
        if (index ==1) {
            XTAnalysisCenter.getInstance().setAccount(uid, username,sex,playerLevel);
        }else if(index ==2) {
            XTAnalysisCenter.getInstance().setAccount(uid, username,sex,playerLevel);
        }


    }

    /**
     * Lets Lua ask whether one of the four callbacks listed below exists: returns 2 when msg
     * exactly matches a name and 1 otherwise, including for null. "SwitchAccout" gives 2,
     * "switchaccout" gives 1, since equals is case-sensitive.
     */
    public static int SearchFunction(String msg) {
        Log.i("SearchFunction查询类函数 ", String.valueOf(msg));
        String[] functionNames = new String[]{"RegisterPlayerInfoFunc",
                "SendPlayerInfoToJAVA",
                "SwitchAccout",
                "RegisterReStartGameFunc"};
        int result = 1;

        for (String functionName : functionNames) {

            if (msg != null && msg != "") {
                Log.i("SearchFunction当前字符串 ", functionName);
                if (msg.equals(functionName)) {
                    result = 2;
                    break;
                }
            } else {
                Log.i("SearchFunction不存在类函数 ", String.valueOf(msg));
                break;
            }
        }

        return result;
    }
}
