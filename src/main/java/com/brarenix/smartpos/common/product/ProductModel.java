/*
 * Holds one product's catalogue and sale data: ids, code, name, unit, buy and sell prices,
 * quantities, stock, alert level, image, category and a view type. All of these are public fields
 * with plain getters and setters and no validation. Each of the four constructors fills a
 * different subset and leaves the rest at Java defaults, which are 0 for numbers and null for
 * strings. The no-argument constructor and the setters let a mapper that builds objects by
 * property name, such as Firestore's toObject, fill any field.
 */
package com.brarenix.smartpos.common.product;

public class ProductModel {

    public double openingQnty;
    public double perQnty;
    public double productBuyPrice;
    public double productSellPrice;
    public double stock;
    public double givenQnty;
    public double totalPrice;
    public double alert_qty;

    /**
     * Starts at 0. Only the thirteen-argument constructor or setViewType changes it.
     */
    public int viewType=0;
    public int product_code;
    public int product_id;
    public String img;
    public int cat_id;

    public String productName;
    public String unitType;


    /**
     * Leaves img, cat_id, givenQnty, totalPrice, stock and alert_qty at their defaults.
     */
    public ProductModel(int product_id, int product_code, String productName, String unitType, double productBuyPrice, double productSellPrice, double perQnty, double openingQnty) {
        this.product_id = product_id;
        this.product_code = product_code;
        this.productName = productName;
        this.unitType = unitType;
        this.productBuyPrice = productBuyPrice;
        this.productSellPrice = productSellPrice;
        this.perQnty = perQnty;
        this.openingQnty = openingQnty;
    }

    /**
     * Starts with (int, String), while the thirteen-argument constructor starts with (String,
     * int), so the argument order alone decides which overload is called.
     */
    public ProductModel(int product_id, String img, int product_code, String productName, String unitType, double productBuyPrice, double productSellPrice, double perQnty, double openingQnty, int cat_id) {
        this.product_id = product_id;
        this.img = img;
        this.product_code = product_code;
        this.productName = productName;
        this.unitType = unitType;
        this.productBuyPrice = productBuyPrice;
        this.productSellPrice = productSellPrice;
        this.perQnty = perQnty;
        this.openingQnty = openingQnty;
        this.cat_id = cat_id;
    }

    /**
     * The only constructor that sets givenQnty, totalPrice and viewType. Values are stored as
     * given, so totalPrice is not computed from givenQnty and a price, and stock and alert_qty
     * stay 0.
     */
    public ProductModel(String img, int product_id, int product_code, String productName, String unitType, double productBuyPrice, double productSellPrice, double perQnty, double givenQnty, double totalPrice, double openingQnty, int cat_id, int viewType) {
        this.img = img;
        this.product_id = product_id;
        this.product_code = product_code;
        this.productName = productName;
        this.unitType = unitType;
        this.productBuyPrice = productBuyPrice;
        this.productSellPrice = productSellPrice;
        this.perQnty = perQnty;
        this.givenQnty = givenQnty;
        this.totalPrice = totalPrice;
        this.openingQnty = openingQnty;
        this.cat_id = cat_id;
        this.viewType = viewType;
    }

    /**
     * Sets only name, unit and quantities. product_id and product_code stay 0, so two objects
     * built this way cannot be told apart by id.
     */
    public ProductModel(String productName, String unitType, double perQnty, double openingQnty) {
        this.productName = productName;
        this.unitType = unitType;
        this.perQnty = perQnty;
        this.openingQnty = openingQnty;
    }

    /**
     * Leaves every field at its default. It is needed by mappers that instantiate the class and
     * then call setters.
     */
    public ProductModel() {

    }

    /**
     * No constructor takes alert_qty, so it is 0 until setAlert_qty is called.
     */
    public double getAlert_qty() {
        return alert_qty;
    }


    public int getCat_id() {
        return cat_id;
    }

    public double getGivenQnty() {
        return givenQnty;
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

    public int getProduct_code() {
        return product_code;
    }

    public int getProduct_id() {
        return product_id;
    }

    /**
     * Like alert_qty, stock is set only through setStock and is otherwise 0.
     */
    public double getStock() {
        return stock;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUnitType() {
        return unitType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAlert_qty(double alert_qty) {
        this.alert_qty = alert_qty;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setGivenQnty(double givenQnty) {
        this.givenQnty = givenQnty;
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

    public void setProduct_code(int product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
