/*
 * Holds the server base address and builds the privacy policy and user agreement links from it,
 * choosing the Chinese or English document by the device language.
 */
package com.app.cy.GsFit.netModule;

import com.app.cy.GsFit.utils.LanguageUtil;

/**
 * @ClassName NetCfg
 * @Description 接口配置
 */


public class NetCfg {

    private NetCfg(){}

    /**
     * Public and non-final, so it can be reassigned at run time; every link builder and request
     * reads it on each call.
     */
    public static String domainUrl = "https://api.vendor.example:10090";

    public static String getDomainUrl() {
        return domainUrl;
    }

    public final static String getPrivacyUrl() {
        String url = domainUrl + "/api/fileConfig/getByKey?key=Privacy_";
        return (LanguageUtil.isCN()) ? (url + "CN_GsFit") : (url + "EN_GsFit");
    }

    public final static String getUserUrl() {
        String url = domainUrl + "/api/fileConfig/getByKey?key=User_";
        return (LanguageUtil.isCN()) ? (url + "CN_GsFit") : (url + "EN_GsFit");
    }

    public static final int pageSize = 15;
}
