/*
 * Carries one cash-flow line: date and description strings, money in, money out and a balance as
 * doubles, plus two integer codes, a user id and a transaction number. The constructors differ
 * only in which fields they fill, and anything a constructor omits keeps its default of 0 or null.
 * Nothing here computes balance from in and out, so balance is whatever the caller passes.
 */
package com.brarenix.smartpos.common.model;

public class CashFlowModel {
    public String date,desc;
    public double in,out,balance;
    public int type,ac_type;
    public int user_id;
    public String transaction_no;

    public CashFlowModel() {
    }

    /**
     * Leaves user_id 0 and transaction_no null.
     */
    public CashFlowModel(String date, String desc, int ac_type, int type, double in, double out, double balance) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.in = in;
        this.out = out;
        this.balance = balance;
    }

    /**
     * Fills only date, desc and the three amounts, so ac_type, type and user_id stay 0 and
     * transaction_no stays null.
     */
    public CashFlowModel(String date, String desc, double in, double out, double balance) {
        this.date = date;
        this.desc = desc;
        this.in = in;
        this.out = out;
        this.balance = balance;
    }

    /**
     * Sets all nine fields with transaction_no and user_id last. The next constructor sets the
     * same fields but takes user_id before the amounts, so argument order decides which one a call
     * reaches.
     */
    public CashFlowModel(String date, String desc, int ac_type, int type, double in, double out, double balance,
            String transaction_no, int user_id) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.in = in;
        this.out = out;
        this.balance = balance;
        this.transaction_no = transaction_no;
        this.user_id = user_id;
    }

    public CashFlowModel(String date, String desc, int ac_type, int type, int user_id, double in, double out,
            double balance, String transaction_no) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.user_id = user_id;
        this.in = in;
        this.out = out;
        this.balance = balance;
        this.transaction_no = transaction_no;
    }

    /**
     * Leaves transaction_no null.
     */
    public CashFlowModel(String date, String desc, int ac_type, int type, double in, double out, double balance,
            int user_id) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.in = in;
        this.out = out;
        this.balance = balance;
        this.user_id = user_id;
    }

    public int getAc_type() {
        return ac_type;
    }

    public double getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public double getIn() {
        return in;
    }

    public double getOut() {
        return out;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAc_type(int ac_type) {
        this.ac_type = ac_type;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIn(double in) {
        this.in = in;
    }

    public void setOut(double out) {
        this.out = out;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
