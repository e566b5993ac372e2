/*
 * A single ordered product line, made of an int product id and a double quantity, which travels
 * inside OrderNotifyModel's product list as a Parcelable. writeToParcel writes the int and then
 * the double, and the Parcel constructor reads them back in that same order.
 */
package com.brarenix.smartpos.common.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProductModel implements Parcelable {

    public int product_id;
    public double quantity;

    /**
     * Returns the same static CREATOR declared below, which is initialised with the class before
     * any call can reach this method.
     */
    public static Creator<OrderProductModel> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<OrderProductModel> CREATOR = new Creator<OrderProductModel>() {
        @Override
        public OrderProductModel createFromParcel(Parcel in) {
            return new OrderProductModel(in);
        }

        @Override
        public OrderProductModel[] newArray(int size) {
            return new OrderProductModel[size];
        }
    };

    public OrderProductModel(){}

    public OrderProductModel(int product_id, double quantity) {
        this.product_id = product_id;
        this.quantity = quantity;
    }

    /**
     * Must read the int before the double to match writeToParcel. Reversing them would misread the
     * bytes of both values.
     */
    public OrderProductModel(Parcel in) {
        this.product_id = in.readInt();
        this.quantity = in.readDouble();
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(product_id);
        dest.writeDouble(quantity);
    }
}
