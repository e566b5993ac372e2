/*
 * Holds one sale entry for reports in the same shape as the purchase entry, plus invoice_id and
 * discount, as public fields with plain getters and setters and no checks. No constructor sets
 * every field. The nine-argument constructor leaves invoice_id null, and the five-argument one
 * sets only date, name, desc, amount and invoice_id. A row that needs both a full record and an
 * invoice_id must be finished with setInvoice_id.
 */
package com.brarenix.smartpos.common.model;

import java.util.ArrayList;

public class SalesReportModel {
    public int sales_id;
    public int customer_id;
    public String date;
    public String name;
    public String desc;
    public double amount;
    /**
     * Empty by default so rows built without a product list can be looped over safely; the
     * nine-argument constructor and setProducts may replace it with any list or null.
     */
    public ArrayList<IdQntyModel> products = new ArrayList<>();
    public String transaction_no;
    public String invoice_id;
    public double discount;

    public SalesReportModel() {
    }

    /**
     * Sets every field except invoice_id, which stays null until setInvoice_id is called.
     */
    public SalesReportModel(int sales_id, int customer_id, String date, String name, String desc, double amount, ArrayList<IdQntyModel> products, String transaction_no, double discount) {
        this.sales_id = sales_id;
        this.customer_id = customer_id;
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
        // Stores the caller's list by reference, so it is shared, not copied.
        this.products = products;
        this.transaction_no = transaction_no;
        this.discount = discount;
    }

    /**
     * Leaves sales_id, customer_id and discount at 0, transaction_no null and products an empty
     * list.
     */
    public SalesReportModel(String date, String name, String desc, double amount, String invoice_id) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
        this.invoice_id = invoice_id;
    }

    public double getAmount() {
        return amount;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscount() {
        return discount;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<IdQntyModel> getProducts() {
        return products;
    }

    public int getSales_id() {
        return sales_id;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(ArrayList<IdQntyModel> products) {
        this.products = products;
    }

    public void setSales_id(int sales_id) {
        this.sales_id = sales_id;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }
}
