/*
 * Bundles thirteen record lists in one object: cash-flow rows, customers, products, parties,
 * suppliers, employees, the purchase, sales, income and expense reports, and three GetIdModel
 * lists for categories and the income and expense chart-of-accounts entries. Nothing initializes
 * these lists, so any list that was never set stays null rather than empty, and callers must
 * null-check before iterating. Getters return the stored list itself, not a copy, so changes made
 * through a returned list show up in this object.
 */
package com.brarenix.smartpos.common.model;

import java.util.ArrayList;

public class CloudGetModel {
    public ArrayList<CashFlowModel> cash_flow;
    /**
     * These three lists share GetIdModel as their element type, so only the field a list sits in
     * tells categories from income or expense account entries.
     */
    public ArrayList<GetIdModel>categories,expense_coa_list,income_coa_list;
    public ArrayList<CustomerModel> customers;
    public ArrayList<OnlineProductModel> products;
    public ArrayList<PartyModel> parties;
    public ArrayList<PurchaseReportModel> purchase_report;
    public ArrayList<SalesReportModel> sales_report;
    /**
     * Income and expense rows share IncomeExpenseReportModel, and a row has no field marking its
     * kind. The list that holds a row is the only sign of whether it is income or expense.
     */
    public ArrayList<IncomeExpenseReportModel> income_report;
    public ArrayList<IncomeExpenseReportModel> expense_report;
    public ArrayList<SupplierModel> suppliers;
    public ArrayList<EmployeeModel> employee_list;

    public ArrayList<CashFlowModel> getCash_flow() {
        return cash_flow;
    }

    public ArrayList<GetIdModel> getCategories() {
        return categories;
    }

    public ArrayList<CustomerModel> getCustomers() {
        return customers;
    }

    public ArrayList<EmployeeModel> getEmployee_list() {
        return employee_list;
    }

    public ArrayList<GetIdModel> getExpense_coa_list() {
        return expense_coa_list;
    }

    public ArrayList<IncomeExpenseReportModel> getExpense_report() {
        return expense_report;
    }

    public ArrayList<GetIdModel> getIncome_coa_list() {
        return income_coa_list;
    }

    public ArrayList<IncomeExpenseReportModel> getIncome_report() {
        return income_report;
    }

    public ArrayList<PartyModel> getParties() {
        return parties;
    }

    public ArrayList<OnlineProductModel> getProducts() {
        return products;
    }

    public ArrayList<PurchaseReportModel> getPurchase_report() {
        return purchase_report;
    }

    public ArrayList<SalesReportModel> getSales_report() {
        return sales_report;
    }

    public ArrayList<SupplierModel> getSuppliers() {
        return suppliers;
    }

    public void setCash_flow(ArrayList<CashFlowModel> cash_flow) {
        this.cash_flow = cash_flow;
    }

    public void setCategories(ArrayList<GetIdModel> categories) {
        this.categories = categories;
    }

    public void setCustomers(ArrayList<CustomerModel> customers) {
        this.customers = customers;
    }

    public void setEmployee_list(ArrayList<EmployeeModel> employee_list) {
        this.employee_list = employee_list;
    }

    public void setExpense_coa_list(ArrayList<GetIdModel> expense_coa_list) {
        this.expense_coa_list = expense_coa_list;
    }

    public void setExpense_report(ArrayList<IncomeExpenseReportModel> expense_report) {
        this.expense_report = expense_report;
    }

    public void setIncome_coa_list(ArrayList<GetIdModel> income_coa_list) {
        this.income_coa_list = income_coa_list;
    }

    public void setIncome_report(ArrayList<IncomeExpenseReportModel> income_report) {
        this.income_report = income_report;
    }

    public void setParties(ArrayList<PartyModel> parties) {
        this.parties = parties;
    }

    public void setProducts(ArrayList<OnlineProductModel> products) {
        this.products = products;
    }

    public void setPurchase_report(ArrayList<PurchaseReportModel> purchase_report) {
        this.purchase_report = purchase_report;
    }

    public void setSales_report(ArrayList<SalesReportModel> sales_report) {
        this.sales_report = sales_report;
    }

    public void setSuppliers(ArrayList<SupplierModel> suppliers) {
        this.suppliers = suppliers;
    }
}
