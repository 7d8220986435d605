/*
 * Callback for a location request: longitude then latitude, or a failure message.
 */
package com.sylerix.sdk.location;

/**
 * 位置获取回调
 */
public interface LocationServiceListener {

	void onSuccess(double longitude, double latitude);

	void onFailure(String message);
}
