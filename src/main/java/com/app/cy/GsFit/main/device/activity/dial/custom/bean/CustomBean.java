package com.app.cy.GsFit.main.device.activity.dial.custom.bean;

import java.util.List;

/**
 * One tab of the custom dial editor: its icon, its name and the choices it offers.
 */
public class CustomBean {

    private int icon;
    private int name;
    private List<CustomItems> customItemsList;

    public CustomBean(int icon, int name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public List<CustomItems> getCustomItemsList() {
        return customItemsList;
    }

    public void setCustomItemsList(List<CustomItems> customItemsList) {
        this.customItemsList = customItemsList;
    }
}
