// Stand-in for the platform SDK's base manager and its callback.
package cn.midedor.sdk.v20;

import cn.midedor.sdk.v20.enums.SDKResultCode;

public abstract class BaseSdkManage {

    public interface SdkManageCallBack {

        void onStart(SDKResultCode code, Object info);

        void onSuccess(SDKResultCode code, String resultInfo);

        void onFailure(SDKResultCode code, String errInfo);

        void onCancel();
    }
}
