// Stand-in for AMap location SDK (needs a device and AMap servers; not rebuilt here): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.help.PlaceList;
import com.amap.api.services.help.Tip;

/**
 * Reports the fix set by the JVM properties amap.lat and amap.lng (default: PlaceList's default
 * point), with city and district taken from the nearest place of PlaceList. Each startLocation
 * gives one fix, on the main thread.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Each startLocation gives one fix whatever the option says (the app asks for once). */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation("gps");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", String.valueOf(PlaceList.DEFAULT_LAT))));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.lng", String.valueOf(PlaceList.DEFAULT_LNG))));
        location.setTime(System.currentTimeMillis());
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        // A tip's district reads like "浙江省杭州市西湖区": the city ends at "市", the rest is the district.
        Tip nearest = PlaceList.nearest(location.getLatitude(), location.getLongitude());
        String district = nearest.getDistrict();
        int cityEnd = district.indexOf('市') + 1;
        int cityStart = district.indexOf('省') + 1;
        location.setCity(district.substring(cityStart, Math.max(cityEnd, cityStart)));
        location.setDistrict(district.substring(Math.max(cityEnd, cityStart)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** Drops the listener and any fix not yet handed on. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
