package com.lanredor.mball.entity;

/**
 * One livescore filter choice: the id sent back to the server and the title shown in the dialog.
 */
public class Filter {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
