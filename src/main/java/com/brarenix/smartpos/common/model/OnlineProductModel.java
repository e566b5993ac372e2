/*
 * Holds one product: id, image string, numeric code, name, unit type, buy and sell prices,
 * per-quantity value, opening quantity, alert quantity, category id and stock. The full
 * constructor takes all twelve values in the order the fields are declared. The empty constructor
 * leaves numbers at 0 and strings null. Nothing here compares stock against alert_qty or derives
 * stock from openingQnty.
 */
package com.brarenix.smartpos.common.model;

public class OnlineProductModel {
    public int product_id;
    public String img;
    /**
     * As a long, a code loses its leading zeros, so 0012345 is stored as 12345. A code longer than
     * nineteen digits cannot be held at all.
     */
    public long product_code;
    /**
     * Field names mix camelCase and snake_case, and each accessor follows its field's name. A
     * key-by-name mapper must therefore use productName but alert_qty.
     */
    public String productName;
    public String unitType;
    public double productBuyPrice;
    public double productSellPrice;
    public double perQnty;
    public double openingQnty;
    public double alert_qty;
    public int cat_id;
    /**
     * stock is stored exactly as given; nothing here adjusts it for sales or purchases.
     */
    public double stock;

    public OnlineProductModel() {
    }

    public OnlineProductModel(int product_id, String img, long product_code, String productName,
            String unitType, double productBuyPrice, double productSellPrice, double perQnty,
            double openingQnty, double alert_qty, int cat_id, double stock) {
        this.product_id = product_id;
        this.img = img;
        this.product_code = product_code;
        this.productName = productName;
        this.unitType = unitType;
        this.productBuyPrice = productBuyPrice;
        this.productSellPrice = productSellPrice;
        this.perQnty = perQnty;
        this.openingQnty = openingQnty;
        this.alert_qty = alert_qty;
        this.cat_id = cat_id;
        this.stock = stock;
    }

    public double getAlert_qty() {
        return alert_qty;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getImg() {
        return img;
    }

    public double getOpeningQnty() {
        return openingQnty;
    }

    public double getPerQnty() {
        return perQnty;
    }

    public double getProductBuyPrice() {
        return productBuyPrice;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductSellPrice() {
        return productSellPrice;
    }

    public long getProduct_code() {
        return product_code;
    }

    public int getProduct_id() {
        return product_id;
    }

    public double getStock() {
        return stock;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setAlert_qty(double alert_qty) {
        this.alert_qty = alert_qty;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOpeningQnty(double openingQnty) {
        this.openingQnty = openingQnty;
    }

    public void setPerQnty(double perQnty) {
        this.perQnty = perQnty;
    }

    public void setProductBuyPrice(double productBuyPrice) {
        this.productBuyPrice = productBuyPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSellPrice(double productSellPrice) {
        this.productSellPrice = productSellPrice;
    }

    public void setProduct_code(long product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
