package com.brarenix.smartpos.common.model;

/**
 * Id and name entry of the categories and chart-of-account lists.
 */
public class GetIdModel {
    public int id;
    public String name;

    /**
     * The no-argument constructor lets Firestore read entries back.
     */
    public GetIdModel() {
    }

    /**
     * New chart heads get their id as last id + 1.
     */
    public GetIdModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
