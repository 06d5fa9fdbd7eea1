/*
 * Takes a single AMap location fix, stores it app-wide in AppSession.location as a LocationData,
 * and then tears the client down. startLocation builds a fresh client and option on each call,
 * asks for address data, cache use, a 1000 ms interval and battery-saving mode, then starts the
 * client and registers its listener. The first non-null fix is copied into LocationData, and
 * stop() then destroys the client. The optional callback runs on every listener invocation,
 * including one with a null fix.
 */
package com.tool.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.constant.AppSession;

public class LocationHelper {

    public interface LocationCallback {

        void onLocated();

    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * 开启定位
     */
    public void start() {
        startLocation(null);
    }

    /**
     * 开启定位
     */
    public void startLocation(final LocationCallback callback) {
        // Each call overwrites both fields, so a client from an earlier unfinished call is no
        // longer reachable by stop().
        locationClient = new AMapLocationClient(FApplication.getInstance());
        locationOption = new AMapLocationClientOption();

        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(true);
        // The 1000 ms interval would keep fixes coming, but the listener stops the client after
        // the first non-null one.
        locationOption.setInterval(1000);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        locationClient.setLocationListener((AMapLocation aMapLocation) -> {
            if (null != aMapLocation) {
                LocationData location = new LocationData();
                location.setAddress(aMapLocation.getAddress());
                // The coordinates are stored as strings through concatenation; for example, 31.23
                // becomes "31.23".
                location.setLatitude(aMapLocation.getLatitude() + "");
                location.setLongitude(aMapLocation.getLongitude() + "");
                location.setProvince(aMapLocation.getProvince());
                location.setCity(aMapLocation.getCity());
                location.setPoiName(aMapLocation.getPoiName());
                AppSession.location = location;

                stop();
            }
            // This also runs when aMapLocation is null, so it signals that the listener fired, not
            // that a fix succeeded; callers should check AppSession.location.
            if (callback != null) {
                callback.onLocated();
            }
        });
    }

    /**
     * Destroys the client and drops both references. A second call does nothing, because both
     * fields are null by then.
     */
    private void stop() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
        }
        if (null != locationOption) {
            locationOption = null;
        }
    }
}
