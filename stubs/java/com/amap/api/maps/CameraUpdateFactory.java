// Stand-in for the AMap 3D map SDK's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.Type.ZOOM_TO, zoom, null, 0, 0, 0, 0, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(CameraUpdate.Type.NEW_LATLNG_BOUNDS, 0, bounds, width, height, padding, 0, 0);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(CameraUpdate.Type.SCROLL_BY, 0, null, 0, 0, 0, xPixel, yPixel);
    }
}
