package com.app.cy.GsFit.permission.core;

/**
 * One permission group at a time: a new request replaces the previous info and callback.
 */
public class CySinglePermissionImpl extends CyBasePermissionService {
}
