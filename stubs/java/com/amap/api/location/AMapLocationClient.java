// Stand-in for the AMap location SDK: a location client that does its work through Android's own
// LocationManager. startLocation reports the newest last-known location of the enabled providers
// (or the SDK's "no location" error 12) to the listener on the main thread; without the once
// option it then follows the providers' updates until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (started) {
                report(new AMapLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        // The first report is the newest cached fix of the enabled providers, however old, or
        // error 12 when none has one; the AMap SDK finds a position through its own positioning
        // service instead.
        final AMapLocation first = lastKnown();
        handler.post(() -> {
            if (started) {
                report(first);
            }
        });
        // With the once option nothing more is reported after that first cached result.
        if (!option.isOnceLocation() && locationManager != null) {
            for (String provider : PROVIDERS) {
                if (isEnabled(provider)) {
                    try {
                        locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates,
                                Looper.getMainLooper());
                    } catch (SecurityException | IllegalArgumentException e) {
                        // 该来源不可用
                    }
                }
            }
        }
    }

    public void stopLocation() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** 已开启的来源中最新的位置，没有时为错误码 12 */
    private AMapLocation lastKnown() {
        Location newest = null;
        if (locationManager != null) {
            for (String provider : PROVIDERS) {
                if (!isEnabled(provider)) {
                    continue;
                }
                try {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // 该来源不可用
                }
            }
        }
        if (newest != null) {
            return new AMapLocation(newest);
        }
        AMapLocation none = new AMapLocation("");
        none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        none.setErrorInfo("获取不到定位结果，请检查定位服务是否开启");
        return none;
    }

    private boolean isEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void report(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
