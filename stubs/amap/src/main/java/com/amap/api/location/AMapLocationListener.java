// Stand-in for AMap location SDK (needs a device and AMap servers; not rebuilt here): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation amapLocation);
}
