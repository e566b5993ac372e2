package com.brarenix.smartpos.common.model;

/**
 * Row of the reports menu: icon and name.
 */
public class AllReportsRvModel {
    public int image;
    public String name;

    /**
     * With no no-argument constructor, Firestore's toObject cannot build this row.
     */
    public AllReportsRvModel(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
