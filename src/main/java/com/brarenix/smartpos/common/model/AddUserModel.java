package com.brarenix.smartpos.common.model;

/**
 * Sub-user of a shop, stored in auth under its own phone with the admin's phone.
 */
public class AddUserModel {
    /**
     * Firestore maps these public fields by name, so renaming one changes the stored key.
     */
    public String admin_phone,name,designation,phone,pin;
    public int type;

    /**
     * The no-argument constructor lets Firestore build this object from a document.
     */
    public AddUserModel() {
    }

    public AddUserModel(String admin_phone, String name, String designation, String phone, String pin, int type) {
        this.admin_phone = admin_phone;
        this.name = name;
        this.designation = designation;
        this.phone = phone;
        this.pin = pin;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getPhone() {
        return phone;
    }

    public String getPin() {
        return pin;
    }
}
