package com.lanredor.mball.entity;

/**
 * One side-menu row. id is the tour id for the tours section.
 */
public class MenuItem {
    String id;
    String name;
    String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
