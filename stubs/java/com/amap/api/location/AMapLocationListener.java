// Stand-in for the AMap location SDK: the listener a client reports each position (or error) to.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
