/*
 * Mutable bean for one contact row. Its fields are public and can also be filled through the
 * setters; there is no getter for email or checkedBox.
 */
package com.brarenix.smartpos.common.model;

/**
 * One phone contact: name, phone, thumbnail path and contact id (kept in email).
 */
public class SelectUserPojo {
    public String name,phone,imagepath,email;
    /**
     * Selection flag of the row. It is false until setCheckedBox is called.
     */
    public boolean checkedBox;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCheckedBox(boolean checkedBox) {
        this.checkedBox = checkedBox;
    }
}
