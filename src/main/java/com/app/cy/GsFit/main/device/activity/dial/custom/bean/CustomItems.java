/*
 * Holds one selectable option: a display name and an integer value. The resource-id constructor
 * resolves the name from the application's resources immediately, while the string constructor
 * leaves nameId at 0.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom.bean;

import com.app.cy.GsFit.MainApplication;

public class CustomItems {

    private int nameId;
    private String name;
    private int dataValue;

    public int getNameId() {
        return nameId;
    }

    public CustomItems(String nameStr, int dataValue){
        this.name = nameStr;
        this.dataValue = dataValue;
    }


    public CustomItems(int resId, int dataValue){
        this.nameId = resId;
        // The string is resolved once, here, so a later setNameId call does not change the name
        // that getName returns.
        this.name = MainApplication.getMainApplication().getResources().getString(this.nameId);
        this.dataValue = dataValue;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getDataValue() {
        return dataValue;
    }

    public void setDataValue(int dataValue) {
        this.dataValue = dataValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
