/*
 * Plain holder for an employee name, a text value and an employee id, which can be read and
 * written either directly through the public fields or through the matching getters and setters.
 */
package com.brarenix.smartpos.seller.employee.model;

public class AttModel {
    public String emp_name, value;
    /**
     * The id is a double, so turning it into text with String.valueOf gives a form such as 7.0
     * rather than 7.
     */
    public double emp_id;

    public AttModel(String emp_name, String value,double emp_id){
        this.emp_name = emp_name;
        this.value = value;
        this.emp_id = emp_id;
    }

    public double getEmp_id() {
        return emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getValue() {
        return value;
    }

    public void setEmp_id(double emp_id) {
        this.emp_id = emp_id;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
