/*
 * Carries one order notification between Android components as a Parcel: its key, customer id,
 * order number, transaction id, an integer payment status and the ordered product lines.
 * writeToParcel and the Parcel constructor must keep the same order: key, customer_id, order_no,
 * payment_status, tx_id, then the typed list. Each list element is rebuilt by OrderProductModel's
 * own CREATOR. The no-argument constructor leaves every reference null and the status at 0.
 */
package com.brarenix.smartpos.common.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderNotifyModel implements Parcelable {

    public String key, customer_id, order_no, tx_id;
    public int payment_status;
    public ArrayList<OrderProductModel> productList;

    /**
     * Android finds this static field by name to rebuild instances from a Parcel and to allocate
     * arrays of them.
     */
    public final static Parcelable.Creator<OrderNotifyModel> CREATOR = new Parcelable.Creator() {

        public OrderNotifyModel createFromParcel(Parcel in) {
            return new OrderNotifyModel(in);
        }

        public OrderNotifyModel[] newArray(int size) {
            return (new OrderNotifyModel[size]);
        }

    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two reads, for example
     * order_no and payment_status, would shift every later value. createTypedArrayList returns
     * null when a null list was written.
     */
    public OrderNotifyModel(Parcel in) {
        this.key = in.readString();
        this.customer_id = in.readString();
        this.order_no = in.readString();
        this.payment_status = in.readInt();
        this.tx_id = in.readString();
        this.productList = in.createTypedArrayList(OrderProductModel.CREATOR);
    }

    public OrderNotifyModel(){}

    public OrderNotifyModel(String key, String customer_id, String order_no, int payment_status, String tx_id, ArrayList<OrderProductModel> productList) {
        this.key = key;
        this.customer_id = customer_id;
        this.order_no = order_no;
        this.payment_status = payment_status;
        this.tx_id = tx_id;
        this.productList = productList;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public ArrayList<OrderProductModel> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<OrderProductModel> productList) {
        this.productList = productList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(customer_id);
        dest.writeString(order_no);
        dest.writeInt(payment_status);
        dest.writeString(tx_id);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // A null list is written as a marker that reads back as null.
        dest.writeTypedList(productList);
    }
}
