/*
 * Builds a payment request from the values Lua passes and starts it through SdkManage. The
 * arguments are logged first; then, on the UI thread, prices below 1 are rejected with a toast and
 * larger ones are packed into PayParams and handed to startPay.
 */
package sylerix.zjh.luaj;

import android.widget.Toast;

import cn.midedor.core.utils.MLog;
import cn.midedor.sdk.v20.BaseSdkManage;
import cn.midedor.sdk.v20.SdkManage;
import cn.midedor.sdk.v20.entity.PayParams;
import cn.midedor.sdk.v20.enums.SDKResultCode;

import org.cocos2dx.lua.AppActivity;

public class XtPay {
    public static void requestPay(final String notifyUrl,
                                  final float price,//支付的金额
                                  final String tradeDesc,
                                  final String tradeName,//商品名字
                                  final int userId,
                                  final String channel,// 渠道号
                                  final String subChannelId,
                                  final int mode,//  1直接短信扣费，2界面选择支付
                                  int ext,
                                  int goldOrMoney
    ) {
        MLog.e("requestPay", "notifyUrl: "+notifyUrl+" 0钻石，1金币");
        MLog.e("requestPay", "reqFee: "+price);
        MLog.e("requestPay", "tradeDesc: "+tradeDesc);
        MLog.e("requestPay", "tradeName: "+tradeName);
        MLog.e("requestPay", "payerId: "+userId);
        MLog.e("requestPay", "channel: "+channel);
        MLog.e("requestPay", "subChannelId: "+subChannelId);
        MLog.e("requestPay", "payMode: "+mode+" 1直接短信扣费，2界面选择支付");
        MLog.e("requestPay", "addr: "+ext);

        // Everything below runs later on the UI thread, so the method returns to Lua before the
        // price check or the payment starts.
        AppActivity.app.runOnUiThread(new Runnable() {
            public void run() {
                // The check is on the raw price before scaling, so 0 or any fraction below 1 stops
                // here and nothing reaches the payment SDK.
                if (price < 1)
                {
                    // 当前游戏暂时不支持幸运牌
                    Toast.makeText(AppActivity.app, "当前版本暂时不支持幸运牌", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 	支付请求封装类
                // The PayParams productId is the fixed "888".
                PayParams payParams = new PayParams.Builder(AppActivity.app)
                        .extInfo("10000000000")  // 透传参数
                        .notifyUrl(notifyUrl)//回调地址
                        .payerId(Integer.toString(userId))
                        .payMode(Integer.toString(mode))//1直接短信扣费，2界面选择支付
                        .qn(channel)
                        .reqFee(Float.toString(price / 100.0f))
                        .productId("888")
                        .subChannelId(subChannelId)
                        .tradeName(tradeName)
                        .tradeDesc(tradeDesc)
                        .build();
                // reqFee was scaled down by 100 in the builder: a price of 600 is sent as "6.0"
                // and a price of 1 as "0.01". The mode goes as text, where 1 means direct SMS
                // charging and 2 an in-UI payment choice, per the parameter note.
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
