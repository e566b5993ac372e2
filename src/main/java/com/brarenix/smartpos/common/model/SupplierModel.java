/*
 * Holds one supplier as six public fields, with a constructor that sets all of them and a getter
 * and setter for each, with no checks. The two due amounts are doubles stored exactly as given.
 * Nothing here adds them, compares them or limits their sign, so any total is worked out by the
 * code that uses them.
 */
package com.brarenix.smartpos.common.model;

public class SupplierModel{
    public int supplier_id;
    public String supplier_name;
    public String supplier_mob_nb;
    /**
     * Stored apart from supplier_opening_due; a negative value is accepted as it is.
     */
    public double supplier_prev_due;
    public double supplier_opening_due;
    public String supplier_address;

    /**
     * Leaves supplier_id at 0, both dues at 0.0 and the name, mobile number and address null until
     * they are set.
     */
    public SupplierModel() {

    }

    /**
     * Parameter order matches field order. The two doubles sit next to each other, so passing them
     * in the wrong order compiles and swaps the previous and opening dues.
     */
    public SupplierModel(int supplier_id, String supplier_name, String supplier_mob_nb, double supplier_prev_due, double supplier_opening_due, String supplier_address) {
        this.supplier_id = supplier_id;
        this.supplier_name = supplier_name;
        this.supplier_mob_nb = supplier_mob_nb;
        this.supplier_prev_due = supplier_prev_due;
        this.supplier_opening_due = supplier_opening_due;
        this.supplier_address = supplier_address;
    }

    public String getSupplier_address() {
        return supplier_address;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_mob_nb() {
        return supplier_mob_nb;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public double getSupplier_opening_due() {
        return supplier_opening_due;
    }

    public double getSupplier_prev_due() {
        return supplier_prev_due;
    }

    public void setSupplier_address(String supplier_address) {
        this.supplier_address = supplier_address;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSupplier_mob_nb(String supplier_mob_nb) {
        this.supplier_mob_nb = supplier_mob_nb;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public void setSupplier_opening_due(double supplier_opening_due) {
        this.supplier_opening_due = supplier_opening_due;
    }

    public void setSupplier_prev_due(double supplier_prev_due) {
        this.supplier_prev_due = supplier_prev_due;
    }
}
