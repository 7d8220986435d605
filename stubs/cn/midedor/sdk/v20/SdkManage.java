// Stand-in for the platform SDK's manager. startAvatarChoose hands on to the game's own avatar
// flow (AvatarUtil); startPay is a billing stand-in: it logs the request (tag SdkManage) and
// always answers unpaid.
package cn.midedor.sdk.v20;

import android.app.Activity;
import android.util.Log;

import cn.midedor.sdk.v20.entity.PayParams;
import cn.midedor.sdk.v20.enums.SDKResultCode;

import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.imp.AvatarUploadListener;

public final class SdkManage extends BaseSdkManage {

    private static final SdkManage instance = new SdkManage();

    public static SdkManage getInstance() {
        return instance;
    }

    public void startAvatarChoose(Activity activity, String url, final SdkManageCallBack callback) {
        AvatarUtil avatarUtil = GamesSDK.getInstance().getAvatarUtil();
        avatarUtil.setUploadPhotoPath(url);
        avatarUtil.setOnAvatarUploadListener(new AvatarUploadListener() {
            @Override
            public void onSuccess(String photoName) {
                callback.onSuccess(SDKResultCode.SUCCESS, photoName);
            }

            @Override
            public void onFailure(int statusCode) {
                callback.onFailure(SDKResultCode.FAILURE, String.valueOf(statusCode));
            }
        });
        avatarUtil.popSelectDialog();
    }

    public void startPay(PayParams params, SdkManageCallBack callback) {
        Log.i("SdkManage", "pay request " + params + " -> unpaid");
        callback.onFailure(SDKResultCode.FAILURE, "unpaid");
    }
}
