/*
 * Holds the app version-check reply that AppUpdate reads. An empty updatePackageUrl means no
 * update, numVersion is compared with the installed version code, upFlag makes the dialog forced,
 * updateMark or updateMarkEn is picked by locale, and fileSize becomes a megabyte label. Fields
 * are plain and mutable.
 */
package com.app.cy.GsFit.netModule.entity.app;

/***
 *   版本升级实体
 */
public class AppVersionEntity {

    /**
     * AppUpdate treats null or empty as no new version; otherwise it becomes the APK download URL.
     */
    private String  updatePackageUrl;//下载页面URL
    private String  updatePackageUrlBack;//下载页面备用URL
    private boolean upFlag;//是否强制升级
    private String  updateMark;    //更新日志
    /**
     * Shown instead of updateMark when the default locale string does not contain zh_CN.
     */
    private String  updateMarkEn;    //更新日志
    private String  appVersion;    //App版本号
    /**
     * An update is offered only when this is strictly greater than the installed version code.
     */
    private int   numVersion;    //数字版本号

    /**
     * Treated as bytes: AppUpdate divides by 1024 twice to build the size label.
     */
    private long   fileSize;    //文件大小

    public int getNumVersion() {
        return numVersion;
    }

    public void setNumVersion(int numVersion) {
        this.numVersion = numVersion;
    }


    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUpdatePackageUrl() {
        return updatePackageUrl;
    }

    public void setUpdatePackageUrl(String updatePackageUrl) {
        this.updatePackageUrl = updatePackageUrl;
    }

    public String getUpdateMark() {
        return updateMark;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

    public boolean isUpFlag() {
        return upFlag;
    }

    public void setUpFlag(boolean upFlag) {
        this.upFlag = upFlag;
    }

    public String getUpdatePackageUrlBack() {
        return updatePackageUrlBack;
    }

    public void setUpdatePackageUrlBack(String updatePackageUrlBack) {
        this.updatePackageUrlBack = updatePackageUrlBack;
    }

    public String getUpdateMarkEn() {
        return updateMarkEn;
    }

    public void setUpdateMarkEn(String updateMarkEn) {
        this.updateMarkEn = updateMarkEn;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
