package sylerix.zjh.luaj;

import android.widget.Toast;

import cn.midedor.core.utils.MLog;
import cn.midedor.sdk.v20.BaseSdkManage;
import cn.midedor.sdk.v20.SdkManage;
import cn.midedor.sdk.v20.entity.PayParams;
import cn.midedor.sdk.v20.enums.SDKResultCode;

import org.cocos2dx.lua.AppActivity;

/**
 * Builds PayParams and starts the SDK payment on the UI thread. All result callbacks are empty, so
 * nothing reaches Lua.
 */
public class XtPay {
    public static void requestPay(final String notifyUrl,
                                  final float price,//支付的金额
                                  String tradeDesc,
                                  String tradeName,//商品名字
                                  int userBid,
                                  String qn,// 渠道号
                                  String productId,
                                  final int mode,//  1直接短信扣费，2界面选择支付
                                  int ext,
                                  int goldOrMoney
    ) {
        // ext and goldOrMoney are only logged. Neither reaches PayParams.
        MLog.e("requestPay", "notifyUrl: "+notifyUrl+" 0钻石，1金币");
        MLog.e("requestPay", "reqFee: "+price);
        MLog.e("requestPay", "tradeDesc: "+tradeDesc);
        MLog.e("requestPay", "tradeName: "+tradeName);
        MLog.e("requestPay", "payerId: "+userBid);
        MLog.e("requestPay", "channel: "+qn);
        MLog.e("requestPay", "subChannelId: "+productId);
        MLog.e("requestPay", "payMode: "+mode+" 1直接短信扣费，2界面选择支付");
        MLog.e("requestPay", "addr: "+ext);

        // Final copies let the anonymous Runnable capture the parameters.
        final String notif = notifyUrl;
        final int userId = userBid;
        final int payMode = mode;
        final String change_id = qn;
        // productId from the caller becomes subChannelId. The PayParams productId is the fixed
        // "888".
        final String sub_channel_id = productId;
        final String name = tradeName;
        final String desc = tradeDesc;

        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                // A price below 1, including 0, is refused with a toast. Otherwise reqFee is price
                // divided by 100. For example, 600 gives "6.0".
                if (price < Float.valueOf("1"))
                {
                    // 当前游戏暂时不支持幸运牌
                    Toast.makeText(AppActivity.app, "当前版本暂时不支持幸运牌", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 	支付请求封装类
                PayParams payParams = new PayParams.Builder(AppActivity.app)
                        .extInfo("10000000000")  // 透传参数
                        .notifyUrl(notif)//回调地址
                        .payerId(Integer.toString(userId))
                        .payMode(Integer.toString(payMode))//1直接短信扣费，2界面选择支付
                        .qn(change_id)
                        .reqFee(Float.toString(price / 100.0f))
                        .productId("888")
                        .subChannelId(sub_channel_id)
                        .tradeName(name)
                        .tradeDesc(desc)
                        .build();
                SdkManage.getInstance().startPay(payParams, new BaseSdkManage.SdkManageCallBack() {
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onFailure(SDKResultCode arg0, String arg1) {
                    }
                    @Override
                    public void onStart(SDKResultCode arg0, Object arg1) {

                    }
                    @Override
                    public void onSuccess(SDKResultCode arg0, String arg1) {
                    }
                });
            }
        });
    }
}
