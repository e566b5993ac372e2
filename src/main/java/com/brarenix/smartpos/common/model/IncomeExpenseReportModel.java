/*
 * Holds one report row: date, name, description and transaction number as strings, an amount as a
 * double, and a chart-of-account id. The four-argument constructor leaves chart_of_account_id 0
 * and transaction_no null. The empty constructor leaves every field at its default.
 */
package com.brarenix.smartpos.common.model;

public class IncomeExpenseReportModel {
    public int chart_of_account_id;
    public String date,name,desc,transaction_no;
    /**
     * amount carries no sign and there is no kind field, so nothing in the row itself says whether
     * it is income or expense.
     */
    public double amount;

    public IncomeExpenseReportModel() {
    }

    public IncomeExpenseReportModel(String date, String name, String desc, double amount) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
    }

    public IncomeExpenseReportModel(String date, String name, String desc, double amount,
            int chart_of_account_id, String transaction_no) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
        this.chart_of_account_id = chart_of_account_id;
        this.transaction_no = transaction_no;
    }

    public double getAmount() {
        return amount;
    }

    public int getChart_of_account_id() {
        return chart_of_account_id;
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

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChart_of_account_id(int chart_of_account_id) {
        this.chart_of_account_id = chart_of_account_id;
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

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }
}
