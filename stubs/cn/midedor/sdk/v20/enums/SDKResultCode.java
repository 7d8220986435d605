// Stand-in for the platform SDK's result codes.
package cn.midedor.sdk.v20.enums;

public enum SDKResultCode {
    SUCCESS,
    FAILURE
}
