/*
 * Carries one notification record: an int id, customer and order strings, an int payment status
 * and a tx_id string. It implements Parcelable so it can travel in an Intent or Bundle between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a mismatch would shift every later field.
 */
package com.brarenix.smartpos.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GenNotifModel implements Parcelable {
    public int _id;
    public String customer_id,order_no;
    public int payment_status;
    public String tx_id;

    public GenNotifModel() {
    }

    public GenNotifModel(int _id,  String customer_id, String order_no, int payment_status,
            String tx_id) {
        this._id = _id;
        this.customer_id = customer_id;
        this.order_no = order_no;
        this.payment_status = payment_status;
        this.tx_id = tx_id;
    }

    /**
     * Reads int, String, String, int, String, the exact sequence writeToParcel writes. A string
     * written as null reads back as null.
     */
    public GenNotifModel(Parcel in) {
        _id = in.readInt();
        customer_id = in.readString();
        order_no = in.readString();
        payment_status = in.readInt();
        tx_id = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(_id);
        parcel.writeString(customer_id);
        parcel.writeString(order_no);
        parcel.writeInt(payment_status);
        parcel.writeString(tx_id);
    }

    /**
     * Android finds this by the exact name CREATOR when it rebuilds instances and arrays, so the
     * field must stay public static.
     */
    public static final Creator<GenNotifModel> CREATOR = new Creator<GenNotifModel>() {
        @Override
        public GenNotifModel createFromParcel(Parcel in) {
            return new GenNotifModel(in);
        }

        @Override
        public GenNotifModel[] newArray(int size){
            return new GenNotifModel[size];
        }
    };

    public String getCustomer_id() {
        return customer_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public String getTx_id() {
        return tx_id;
    }

    public int get_id() {
        return _id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
