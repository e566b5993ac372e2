package com.brarenix.smartpos.seller.employee.model;

/**
 * Attendance value ("present,hours") of one employee for a date.
 */
public class PresentListModel {
    public String date,value;

    public PresentListModel(String date, String value) {
        this.date = date;
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }
}
