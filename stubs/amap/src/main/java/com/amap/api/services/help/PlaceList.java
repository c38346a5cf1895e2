// Stand-in for AMap search SDK (needs AMap servers; not rebuilt here): only the members this app calls.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Not an AMap class: the small place list that this stand-in searches and locates against.
 */
public class PlaceList {
    /** The fix reported when amap.lat / amap.lng are not set: Wulin Square, Hangzhou. */
    public static final double DEFAULT_LAT = 30.2717;
    public static final double DEFAULT_LNG = 120.1636;

    static final Tip[] PLACES = {
            new Tip("武林广场", "浙江省杭州市拱墅区", "体育场路与延安路交叉口", "330105", new LatLonPoint(30.2717, 120.1636)),
            new Tip("西湖风景名胜区", "浙江省杭州市西湖区", "龙井路1号", "330106", new LatLonPoint(30.2445, 120.1487)),
            new Tip("西溪国家湿地公园", "浙江省杭州市西湖区", "天目山路518号", "330106", new LatLonPoint(30.2706, 120.0637)),
            new Tip("浙江大学紫金港校区", "浙江省杭州市西湖区", "余杭塘路866号", "330106", new LatLonPoint(30.3046, 120.0868)),
            new Tip("杭州东站", "浙江省杭州市上城区", "天城路1号", "330102", new LatLonPoint(30.2906, 120.2126)),
            new Tip("杭州市民中心", "浙江省杭州市上城区", "解放东路18号", "330102", new LatLonPoint(30.2452, 120.2098)),
            new Tip("杭州萧山国际机场", "浙江省杭州市萧山区", "空港大道", "330109", new LatLonPoint(30.2359, 120.4320)),
            new Tip("杭州地铁1号线", "浙江省杭州市", "", "330100", null),
    };

    /** The place with a point closest to the given one. */
    public static Tip nearest(double latitude, double longitude) {
        Tip best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Tip tip : PLACES) {
            if (tip.getPoint() == null) {
                continue;
            }
            double dLat = tip.getPoint().getLatitude() - latitude;
            double dLng = (tip.getPoint().getLongitude() - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = tip;
            }
        }
        return best;
    }
}
