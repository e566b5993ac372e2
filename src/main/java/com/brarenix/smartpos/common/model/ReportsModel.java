package com.brarenix.smartpos.common.model;

/**
 * Sales report entry written for an accepted online order.
 */
public class ReportsModel {
    /**
     * date is kept as text, so it sorts as text rather than by calendar order.
     */
    public String date,name,desc;
    public double amount;

    /**
     * The no-argument constructor lets Firestore read entries back.
     */
    public ReportsModel() {
    }

    public ReportsModel(String date, String name, String desc, double amount) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
    }
}
