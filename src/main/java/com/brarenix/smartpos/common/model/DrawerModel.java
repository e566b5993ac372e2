package com.brarenix.smartpos.common.model;

/**
 * Title of one drawer row.
 */
public class DrawerModel {
    public String title;

    /**
     * With no no-argument constructor, this row is built only in code.
     */
    public DrawerModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
