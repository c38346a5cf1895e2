// Stand-in for AMap 3D map SDK (needs native code; not rebuilt here): only the members this app calls.
package com.amap.api.maps.model;

/**
 * Where the map looks: the centre point and the zoom level.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
