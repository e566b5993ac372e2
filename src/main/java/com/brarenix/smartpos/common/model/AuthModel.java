/*
 * Holds a phone number, a PIN and two integer codes, both as public fields and through
 * getter/setter pairs. The empty constructor leaves the strings null and both ints 0, so an
 * instance can be filled one field at a time.
 */
package com.brarenix.smartpos.common.model;

public class AuthModel {
    public String phone,pin;
    public int type,_package;

    public AuthModel() {
    }

    public AuthModel(String phone, String pin, int type, int _package) {
        this.phone = phone;
        this.pin = pin;
        this.type = type;
        this._package = _package;
    }

    public String getPhone() {
        return phone;
    }

    public String getPin() {
        return pin;
    }

    public int getType() {
        return type;
    }

    public int get_package() {
        return _package;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_package(int _package) {
        this._package = _package;
    }
}
