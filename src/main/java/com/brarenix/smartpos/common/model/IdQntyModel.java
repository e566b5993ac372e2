package com.brarenix.smartpos.common.model;

/**
 * Product id and quantity of one line of a sale or purchase.
 */
public class IdQntyModel {
    public int id;
    /**
     * A double allows fractional quantities such as 1.5.
     */
    public double quantity;

    /**
     * The no-argument constructor lets Firestore read lines back.
     */
    public IdQntyModel() {
    }

    public IdQntyModel(int id, double quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public double getQuantity() {
        return quantity;
    }
}
