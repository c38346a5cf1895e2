// Stand-in for AMap location SDK (needs a device and AMap servers; not rebuilt here): only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix with AMap's error code (0 = success), source type and place names.
 */
public class AMapLocation extends Location {
    /** The fix came from the satellite receiver (AMap's type 1). */
    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String city = "";
    private String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
