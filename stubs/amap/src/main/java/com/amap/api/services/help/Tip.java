// Stand-in for AMap search SDK (needs AMap servers; not rebuilt here): only the members this app calls.
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * One input tip. Tips for things like bus lines have no point.
 */
public class Tip implements Parcelable {
    private final String name;
    private final String district;
    private final String address;
    /**
     * adcode is written to the parcel, but this stub has no getter for it, unlike AMap's Tip,
     * which offers getAdcode.
     */
    private final String adcode;
    private final LatLonPoint point;

    Tip(String name, String district, String address, String adcode, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.adcode = adcode;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(adcode);
        dest.writeParcelable(point, flags);
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            return new Tip(source.readString(), source.readString(), source.readString(), source.readString(),
                    source.<LatLonPoint>readParcelable(LatLonPoint.class.getClassLoader()));
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
