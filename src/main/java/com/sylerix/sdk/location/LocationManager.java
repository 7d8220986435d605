/*
 * Lazily created singleton that reports the device's longitude and latitude to a listener. It
 * prefers a cached fix from an enabled provider, and otherwise asks one provider once for a fresh
 * fix.
 */
package com.sylerix.sdk.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

/**
 * 获取设备的经度和纬度
 */
public final class LocationManager {

	private static LocationManager instance = null;

	public static LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	/**
	 * 先取已开启定位方式的最后位置，没有时请求一次新的位置
	 */
	public void startLocation(Activity activity, final LocationServiceListener listener) {
		android.location.LocationManager manager = (android.location.LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		String provider = null;
		// Enabled providers are walked with the passive one skipped. The first provider that has a
		// last known fix answers at once, synchronously.
		for (String enabled : manager.getProviders(true)) {
			if (android.location.LocationManager.PASSIVE_PROVIDER.equals(enabled)) {
				continue;
			}
			Location location = manager.getLastKnownLocation(enabled);
			if (location != null) {
				listener.onSuccess(location.getLongitude(), location.getLatitude());
				return;
			}
			// Reaching this line means the provider had no cached fix. It is kept, so the fresh
			// request goes to the last such provider listed.
			provider = enabled;
		}
		if (provider == null) {
			listener.onFailure("没有可用的定位服务");
			return;
		}
		// The update is delivered on the main looper. Only onLocationChanged is forwarded to the
		// listener on this path.
		manager.requestSingleUpdate(provider, new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onSuccess(location.getLongitude(), location.getLatitude());
			}
		}, Looper.getMainLooper());
	}
}
