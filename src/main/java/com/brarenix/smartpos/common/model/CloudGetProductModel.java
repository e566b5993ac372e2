package com.brarenix.smartpos.common.model;

import com.brarenix.smartpos.common.product.ProductModel;

import java.util.ArrayList;

/**
 * The products document of a shop: its list of products.
 */
public class CloudGetProductModel {
    /**
     * Filled by name from the products key. It stays null when the key is absent.
     */
    public ArrayList<ProductModel> products;

    public ArrayList<ProductModel> getProducts() {
        return products;
    }
}
