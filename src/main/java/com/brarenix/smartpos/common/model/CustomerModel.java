/*
 * Holds one customer: an int id, name, mobile number and address strings, and two doubles for
 * previous due and opening due. The full constructor fills every field, while the empty one leaves
 * the id 0, both dues 0.0 and the strings null. Nothing here checks the two due amounts or derives
 * one from the other.
 */
package com.brarenix.smartpos.common.model;

public class CustomerModel {
    public int customer_id;
    public String customer_name;
    /**
     * Kept as a String so leading zeros and a leading plus sign survive, which a numeric type
     * would drop.
     */
    public String customer_mob_nb;
    public double customer_prev_due;
    public double opening_due;
    public String customer_address;

    public CustomerModel() {
    }

    public CustomerModel(int customer_id, String customer_name, String customer_mob_nb,
            double customer_prev_due, double opening_due, String customer_address) {
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.customer_mob_nb = customer_mob_nb;
        this.customer_prev_due = customer_prev_due;
        this.opening_due = opening_due;
        this.customer_address = customer_address;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_mob_nb() {
        return customer_mob_nb;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public double getCustomer_prev_due() {
        return customer_prev_due;
    }

    public double getOpening_due() {
        return opening_due;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_mob_nb(String customer_mob_nb) {
        this.customer_mob_nb = customer_mob_nb;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_prev_due(double customer_prev_due) {
        this.customer_prev_due = customer_prev_due;
    }

    public void setOpening_due(double opening_due) {
        this.opening_due = opening_due;
    }
}
