package com.brarenix.smartpos.common.model;

/**
 * Row of the local expense_cash_flow table.
 */
public class IncomeCashFlowModel {
    public String date,name,desc;
    public double in;

    public IncomeCashFlowModel(String date, String name, String desc, double in) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.in = in;
    }
}
