/*
 * Settings for one permission request: the permissions to ask for and the explain dialog's title,
 * message and button labels, all read by CyPermissionRequester.
 */
package com.app.cy.GsFit.permission.core;

/**
 * 一次权限申请：要申请的权限组，以及申请前提示框的文字
 */
public class CyPermissionInfo {

    private String title;
    private String message;
    private String agreeText;
    private String disAgreeText;
    /**
     * Null until setPermissionGroup is called; the requester iterates over it, so it must be set
     * before a request.
     */
    private String[] permissionGroup;
    /**
     * Marks a permission the app cannot work without.
     */
    private boolean mustGetPermission = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAgreeText() {
        return agreeText;
    }

    public void setAgreeText(String agreeText) {
        this.agreeText = agreeText;
    }

    public String getDisAgreeText() {
        return disAgreeText;
    }

    public void setDisAgreeText(String disAgreeText) {
        this.disAgreeText = disAgreeText;
    }

    public String[] getPermissionGroup() {
        return permissionGroup;
    }

    /**
     * Varargs, so a call with no arguments stores an empty array, which the requester treats as
     * already granted.
     */
    public void setPermissionGroup(String... permissionGroup) {
        this.permissionGroup = permissionGroup;
    }

    public boolean isMustGetPermission() {
        return mustGetPermission;
    }

    public void setMustGetPermission(boolean mustGetPermission) {
        this.mustGetPermission = mustGetPermission;
    }
}
