/*
 * Holds app settings: a top-bar logo value, an Android update value and the list of MenuCategory
 * entries for the left menu.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class Config {
    String topbarLogo;
    String updateAndroid;
    /**
     * This is null until setMenuleft is called, and the getter returns the stored list itself.
     */
    ArrayList<MenuCategory> menuleft;

    public String getTopbarLogo() {
        return topbarLogo;
    }

    public void setTopbarLogo(String topbarLogo) {
        this.topbarLogo = topbarLogo;
    }

    public String getUpdateAndroid() {
        return updateAndroid;
    }

    public void setUpdateAndroid(String updateAndroid) {
        this.updateAndroid = updateAndroid;
    }

    public ArrayList<MenuCategory> getMenuleft() {
        return menuleft;
    }

    public void setMenuleft(ArrayList<MenuCategory> menuleft) {
        this.menuleft = menuleft;
    }
}
