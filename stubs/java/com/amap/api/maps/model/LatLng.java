// Stand-in for the AMap 3D map SDK's LatLng (the SDK needs native code, not loadable on the JVM): a
// coordinate pair. It has exactly these two instance fields, so Gson round-trips stored tracks.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
