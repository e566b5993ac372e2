/*
 * An empty fragment whose public no-argument constructor lets the framework re-create it.
 */
package com.brarenix.smartpos.common.product;

import androidx.fragment.app.Fragment;

public class ProductCategoryFrag extends Fragment  {

    public ProductCategoryFrag() {
    }
}
