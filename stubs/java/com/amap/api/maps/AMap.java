// Stand-in for the AMap 3D map SDK's AMap (its renderer is native code, not loadable on the JVM):
// keeps what it is given (camera updates, lines, markers, location style, language) and draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";

    private final UiSettings uiSettings = new UiSettings();
    private final List<CameraUpdate> cameraUpdates = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private String mapLanguage = CHINESE;

    AMap() {
    }

    public void moveCamera(CameraUpdate update) {
        cameraUpdates.add(update);
    }

    /**
     * Records the update exactly as moveCamera does, so nothing moves; the real SDK animates the
     * camera to the new position over time.
     */
    public void animateCamera(CameraUpdate update) {
        cameraUpdates.add(update);
    }

    public void setMapLanguage(String language) {
        this.mapLanguage = language;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<CameraUpdate> getCameraUpdates() {
        return cameraUpdates;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public String getMapLanguage() {
        return mapLanguage;
    }
}
