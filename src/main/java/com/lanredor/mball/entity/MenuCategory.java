package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * One side-menu section: a title and its rows. listMenuItem is null until set.
 */
public class MenuCategory {
    String title;
    ArrayList<MenuItem> listMenuItem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MenuItem> getListMenuItem() {
        return listMenuItem;
    }

    public void setListMenuItem(ArrayList<MenuItem> listMenuItem) {
        this.listMenuItem = listMenuItem;
    }
}
