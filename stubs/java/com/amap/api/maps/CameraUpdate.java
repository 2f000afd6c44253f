// Stand-in for the AMap 3D map SDK's CameraUpdate: one camera move, as built by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    public enum Type { ZOOM_TO, NEW_LATLNG_BOUNDS, SCROLL_BY }

    private final Type type;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width, height, padding;
    private final float xPixel, yPixel;

    CameraUpdate(Type type, float zoom, LatLngBounds bounds, int width, int height, int padding, float xPixel, float yPixel) {
        this.type = type;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.xPixel = xPixel;
        this.yPixel = yPixel;
    }

    public Type getType() {
        return type;
    }

    public float getZoom() {
        return zoom;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
