/*
 * Holds one employee record: name, designation, father_name, phone and address strings, a salary,
 * an admin_phone, photo_url and nid_url links, a joining date, a PIN, a flag for whether the
 * employee is a user, and an integer type code. The full constructor takes all fourteen values.
 * The empty one leaves strings null, salary 0.0, both ints 0 and isUser false.
 */
package com.brarenix.smartpos.common.model;

public class EmployeeModel {
    public int employee_id;
    public String name,designation,father_name,phone,address;
    public double salary;
    public String admin_phone;
    /**
     * joining_date is a plain String, so its format is whatever the caller supplies; nothing here
     * parses or checks it. Keeping pin as a String preserves leading zeros.
     */
    public String photo_url,nid_url, joining_date,pin;
    /**
     * Under JavaBeans naming, the accessors isUser() and setUser() describe a property called
     * user, while the field itself is named isUser. Tools that map by accessors and tools that map
     * by fields can therefore use different keys.
     */
    public boolean isUser;
    public int type;

    public EmployeeModel() {
    }

    /**
     * employee_id and pin come last here even though employee_id is the first field declared, so
     * positional calls must follow this order.
     */
    public EmployeeModel(String name, String designation, String father_name, String phone,
            String address, double salary, String admin_phone, String photo_url, String nid_url,
            String joining_date, boolean isUser, int type, int employee_id, String pin) {
        this.name = name;
        this.designation = designation;
        this.father_name = father_name;
        this.phone = phone;
        this.address = address;
        this.salary = salary;
        this.admin_phone = admin_phone;
        this.photo_url = photo_url;
        this.nid_url = nid_url;
        this.joining_date = joining_date;
        this.isUser = isUser;
        this.type = type;
        this.employee_id = employee_id;
        this.pin = pin;
    }

    public String getAddress() {
        return address;
    }

    public String getAdmin_phone() {
        return admin_phone;
    }

    public String getDesignation() {
        return designation;
    }

    public int getEmployee_id() {
        return employee_id;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getJoining_date() {
        return joining_date;
    }

    public String getName() {
        return name;
    }

    public String getNid_url() {
        return nid_url;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPin() {
        return pin;
    }

    public double getSalary() {
        return salary;
    }

    public int getType() {
        return type;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdmin_phone(String admin_phone) {
        this.admin_phone = admin_phone;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmployee_id(int employee_id) {
        this.employee_id = employee_id;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public void setJoining_date(String joining_date) {
        this.joining_date = joining_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNid_url(String nid_url) {
        this.nid_url = nid_url;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSalary(double salary) {
        this.salary = salary;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(boolean user) {
        isUser = user;
    }
}
