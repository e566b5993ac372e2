/*
 * Holds one purchase entry for reports as public fields with a getter and setter for each, and
 * does no checks or calculations. The full constructor sets every field and keeps the caller's
 * product list itself, not a copy. The four-argument constructor sets only date, name, desc and
 * amount, so purchase_id and supplier_id stay 0, transaction_no stays null and products stays an
 * empty list.
 */
package com.brarenix.smartpos.common.model;

import java.util.ArrayList;

public class PurchaseReportModel {
    public int purchase_id;
    public int supplier_id;
    public String date;
    public String name;
    public String desc;
    public double amount;
    /**
     * Starts as an empty list, so objects from the no-argument or four-argument constructor can be
     * looped over without a null check; the full constructor and setProducts replace it with
     * whatever is passed, null included.
     */
    public ArrayList<IdQntyModel> products = new ArrayList<>();
    public String transaction_no;

    public PurchaseReportModel() {
    }

    public PurchaseReportModel(int purchase_id, int supplier_id, String date, String name, String desc, double amount, ArrayList<IdQntyModel> products, String transaction_no) {
        this.purchase_id = purchase_id;
        this.supplier_id = supplier_id;
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
        // Keeps a reference to the caller's list, so later adds or removes on that list show up in
        // this object too.
        this.products = products;
        this.transaction_no = transaction_no;
    }

    public PurchaseReportModel(String date, String name, String desc, double amount) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this report entry.
     */
    public ArrayList<IdQntyModel> getProducts() {
        return products;
    }

    public int getPurchase_id() {
        return purchase_id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(ArrayList<IdQntyModel> products) {
        this.products = products;
    }

    public void setPurchase_id(int purchase_id) {
        this.purchase_id = purchase_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }
}
