// Stand-in for AMap 3D map SDK (needs native code; not rebuilt here): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory.
 */
public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
