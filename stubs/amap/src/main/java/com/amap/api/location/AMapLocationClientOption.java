// Stand-in for AMap location SDK (needs a device and AMap servers; not rebuilt here): only the members this app calls.
package com.amap.api.location;

/**
 * Location settings. The stand-in client answers each startLocation with one fix whatever the
 * mode, as the app asks for (high accuracy, once).
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
