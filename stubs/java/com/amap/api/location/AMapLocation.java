// Stand-in for the AMap location SDK's AMapLocation: an android.location.Location with an error
// code, the geocoded address and a quality report.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No error: the fix is valid. */
    public static final int LOCATION_SUCCESS = 0;
    /** The app lacks the location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String address = "";
    private String city = "";
    private final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
