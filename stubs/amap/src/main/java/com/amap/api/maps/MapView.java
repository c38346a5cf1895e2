// Stand-in for AMap 3D map SDK (needs native code; not rebuilt here): only the members this app calls.
package com.amap.api.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.PlaceList;

import java.util.Locale;

/**
 * No map tiles: a plain grid in Web Mercator pixels that follows the camera, with the centre
 * point written at the bottom. Dragging pans the camera as on the real map.
 */
public class MapView extends FrameLayout {
    private static final String KEY_LAT = "amap.camera.lat";
    private static final String KEY_LNG = "amap.camera.lng";
    private static final String KEY_ZOOM = "amap.camera.zoom";
    private static final float GRID = 64;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this, CameraPosition.fromLatLngZoom(new LatLng(PlaceList.DEFAULT_LAT, PlaceList.DEFAULT_LNG), 10));
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            map.setCamera(new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG)),
                    savedInstanceState.getFloat(KEY_ZOOM), true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LAT, map.camera.target.latitude);
        outState.putDouble(KEY_LNG, map.camera.target.longitude);
        outState.putFloat(KEY_ZOOM, map.camera.zoom);
    }

    /** Nothing renders in the background, so there is nothing to pause, resume or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Size of the whole world in pixels at the current zoom. */
    private double worldSize() {
        return 256 * Math.pow(2, map.camera.zoom);
    }

    private double pixelX(LatLng p) {
        return (p.longitude + 180) / 360 * worldSize();
    }

    private double pixelY(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags move the camera here; pinch zoom and rotation, which the real AMap
        // map handles, are ignored, and the zoom never changes.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right moves the centre left in world pixels; the result is
                // converted back with the inverse Mercator formulas.
                double x = pixelX(map.camera.target) - (event.getX() - lastX);
                double y = pixelY(map.camera.target) - (event.getY() - lastY);
                double lng = x / worldSize() * 360 - 180;
                double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
                map.setCamera(new LatLng(lat, lng), map.camera.zoom, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.finishCameraChange();
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#EEF3E6"));
        paint.setColor(Color.parseColor("#C9D4BA"));
        paint.setStrokeWidth(2);
        float left = (float) (pixelX(map.camera.target) - getWidth() / 2f);
        float top = (float) (pixelY(map.camera.target) - getHeight() / 2f);
        for (float x = GRID - (left % GRID + GRID) % GRID; x < getWidth(); x += GRID) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = GRID - (top % GRID + GRID) % GRID; y < getHeight(); y += GRID) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f", map.camera.target.latitude,
                map.camera.target.longitude, map.camera.zoom), 16, getHeight() - 16, paint);
        super.onDraw(canvas);
    }
}
