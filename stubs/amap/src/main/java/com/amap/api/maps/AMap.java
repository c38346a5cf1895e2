// Stand-in for AMap 3D map SDK (needs native code; not rebuilt here): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * The map controller of one MapView: keeps the camera and tells the listener about every move.
 */
public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private final MapView mapView;
    private OnCameraChangeListener onCameraChangeListener;
    CameraPosition camera;

    AMap(MapView mapView, CameraPosition camera) {
        this.mapView = mapView;
        this.camera = camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /** Jumps to the update's target and zoom; the listener sees the move and its end. */
    public void moveCamera(CameraUpdate update) {
        setCamera(update.target, update.zoom, true);
    }

    /** Sets the camera, redraws and notifies; finished is false while a drag is still going on. */
    void setCamera(LatLng target, float zoom, boolean finished) {
        camera = CameraPosition.fromLatLngZoom(target, zoom);
        mapView.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            if (finished) {
                onCameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    }

    void finishCameraChange() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }
}
