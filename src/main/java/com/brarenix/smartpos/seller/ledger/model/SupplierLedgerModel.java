/*
 * Holds one supplier ledger row as five public strings, with no methods.
 */
package com.brarenix.smartpos.seller.ledger.model;

public class SupplierLedgerModel {

    public String date,desc, purchase_amount, payment, balance;

}
