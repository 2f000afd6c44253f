/*
 * Holds one device firmware record as returned by getFirmware: a compact version string, a dotted
 * display version, the package URL and two note texts. Being Serializable, it can travel through
 * Java serialization.
 */
package com.app.cy.GsFit.netModule.entity.device;

import java.io.Serializable;

/**
 * 设备固件信息实体类
 */
public class FirmwareInfoEntity implements Serializable {

    /**
     * firVersion : 1325
     * bigVersion : 0.1.325
     * mark :
     * markEn :
     */

    private String firVersion;
    /**
     * The class sample pairs this dotted form with the compact one, 0.1.325 with 1325. Both are
     * strings, so a numeric comparison needs parsing first.
     */
    private String bigVersion;
    private String updatePackageUrl;
    private String mark;
    private String markEn;

    public String getFirVersion() {
        return firVersion;
    }

    public void setFirVersion(String firVersion) {
        this.firVersion = firVersion;
    }

    public String getBigVersion() {
        return bigVersion;
    }

    public void setBigVersion(String bigVersion) {
        this.bigVersion = bigVersion;
    }

    public String getUpdatePackageUrl() {
        return updatePackageUrl;
    }

    public void setUpdatePackageUrl(String updatePackageUrl) {
        this.updatePackageUrl = updatePackageUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkEn() {
        return markEn;
    }

    public void setMarkEn(String markEn) {
        this.markEn = markEn;
    }
}
