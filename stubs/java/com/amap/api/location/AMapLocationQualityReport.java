// Stand-in for the AMap location SDK's AMapLocationQualityReport: the satellite count of a fix.
package com.amap.api.location;

public class AMapLocationQualityReport {
    private int gpsSatellites;

    void setGpsSatellites(int gpsSatellites) {
        this.gpsSatellites = gpsSatellites;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }
}
