/*
 * Wraps one list of GetIdModel entries. The list is null until it is set, and the getter returns
 * that same list, not a copy.
 */
package com.brarenix.smartpos.common.model;

import java.util.ArrayList;

public class OnlineCategoryModel {
    public ArrayList<GetIdModel> categories;

    public ArrayList<GetIdModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<GetIdModel> categories) {
        this.categories = categories;
    }
}
