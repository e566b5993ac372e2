/*
 * Holds one customer ledger row as five display strings: date, description, sales amount, received
 * amount and running balance. All five fields are public, so code can bypass the getters and
 * setters.
 */
package com.brarenix.smartpos.seller.ledger.model;

public class CustomerLedgerModel {

    public String date,desc,sales_amount,receive_amount,balance;

    public CustomerLedgerModel() {
    }

    /**
     * Stores each argument exactly as given, with no parsing or null checks, so amounts keep
     * whatever text format the caller passes.
     */
    public CustomerLedgerModel(String date, String desc, String sales_amount, String receive_amount, String balance) {
        this.date = date;
        this.desc = desc;
        this.sales_amount = sales_amount;
        this.receive_amount = receive_amount;
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getReceive_amount() {
        return receive_amount;
    }

    public String getSales_amount() {
        return sales_amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setReceive_amount(String receive_amount) {
        this.receive_amount = receive_amount;
    }

    public void setSales_amount(String sales_amount) {
        this.sales_amount = sales_amount;
    }
}
