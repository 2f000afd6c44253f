/*
 * Reads a string resource through the Application instance, which stays null until
 * MainApplication.onCreate has run.
 */
package com.app.cy.GsFit.base.utils;

import com.app.cy.GsFit.MainApplication;

/**
 * 资源读取
 */
public class ResourcesUtils {

    public static String getText(int resId) {
        return MainApplication.getMainApplication().getResources().getString(resId);
    }
}
