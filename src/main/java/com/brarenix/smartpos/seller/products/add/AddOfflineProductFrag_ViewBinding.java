/*
 * Binds the add-product form's views into the fragment's public fields and handles a debounced
 * submit click that validates, parses and saves a product. On a click, the text fields are checked
 * for emptiness in order, then the unit type is checked, then the numeric fields are parsed. Only
 * after all of these pass is the product list loaded to reject an exact name duplicate before one
 * row is inserted into product_table. A successful insert advances the stored next product code
 * and resets most of the fields for the next entry.
 */
package com.brarenix.smartpos.seller.products.add;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.ProductModel;

import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.db.dao.ProductDb;
import app.db.dao.helper.DatabaseHelper;

import java.util.ArrayList;


public class AddOfflineProductFrag_ViewBinding implements Unbinder {

    /**
     * The two price fields are assigned at the end, after the listener is attached; this works
     * because the listener reads them only when a click arrives.
     */
    public AddOfflineProductFrag_ViewBinding(final AddOfflineProductFrag target, View source) {
        target.prodNameTil = Utils.findRequiredViewAsType(source, R.id.prodNameTil, "field 'prodNameTil'", TextInputLayout.class);
        target.prodCodeTil = Utils.findRequiredViewAsType(source, R.id.barCodeTil, "field 'prodCodeTil'", TextInputLayout.class);
        target.openingQntyTil = Utils.findRequiredViewAsType(source, R.id.openingQntyTil, "field 'openingQntyTil'", TextInputLayout.class);
        // The unit type layout is looked up only to require that it exists; the value itself comes
        // from the fragment's dropdown field.
        Utils.findRequiredViewAsType(source, R.id.unitTypetil, "field 'unitTypetil'", TextInputLayout.class);

        View view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
        Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", MaterialButton.class);
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // does not run the save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                AddOfflineProductFrag addProductFrag = target;
                String productName = addProductFrag.prodNameTil.getEditText().getText().toString().trim();
                String productCode = addProductFrag.prodCodeTil.getEditText().getText().toString().trim();
                String productBuyPrice = addProductFrag.productBuyingPriceTil.getEditText().getText().toString().trim();
                String productSellPrice = addProductFrag.productSellingPriceTil.getEditText().getText().toString().trim();
                String openigQnty = addProductFrag.openingQntyTil.getEditText().getText().toString().trim();
                // The dropdown text is not trimmed, so only a truly empty selection counts as
                // missing.
                String unitType = addProductFrag.unitTypeDropdown.getText().toString();
                // The && chain short-circuits in the order name, code, quantity, buying price,
                // selling price: checking stops at the first empty field.
                if (AppUtils.validateNotEmpty(addProductFrag.getContext(), productName, addProductFrag.prodNameTil)

                        && AppUtils.validateNotEmpty(addProductFrag.getContext(), productCode, addProductFrag.prodCodeTil)
                        && AppUtils.validateNotEmpty(addProductFrag.getContext(), openigQnty, addProductFrag.openingQntyTil)
                        && AppUtils.validateNotEmpty(addProductFrag.getContext(), productBuyPrice, addProductFrag.productBuyingPriceTil)
                        && AppUtils.validateNotEmpty(addProductFrag.getContext(), productSellPrice, addProductFrag.productSellingPriceTil)
                ) {
                    boolean validUnitType = true;
                    if (unitType.isEmpty()) {
                        validUnitType = false;
                        addProductFrag.unitTypeDropdown.setError("This field can't be empty!!");
                    }else {
                        // Clearing the error removes a message left over from an earlier failed
                        // submit.
                        addProductFrag.unitTypeDropdown.setError(null);
                    }

                    if(validUnitType){
                        Context context = addProductFrag.getContext();
                        DatabaseHelper db = new DatabaseHelper(context);
                        // Only emptiness was checked, so non-numeric text in the code, price or
                        // quantity fields is rejected here.
                        int iProductCode;
                        double dProductBuyingPrice;
                        double dProductSellingPrice;
                        double dOpeningQnty;
                        try {
                            // Example: a code of "12.5" or a price of "abc" throws here, shows the
                            // failure toast and returns before the database is opened for writing.
                            iProductCode = Integer.parseInt(productCode);
                            dProductBuyingPrice = Double.parseDouble(productBuyPrice);
                            dProductSellingPrice = Double.parseDouble(productSellPrice);
                            dOpeningQnty = Double.parseDouble(openigQnty);
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, R.string.faild_to_add_product, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                        // Stays null when the name is a duplicate; otherwise insert sets it to the
                        // new row id, or to -1 if the insert fails.
                        Long rowSaved = null;
                        // Every stored product is compared by exact, case-sensitive name, so
                        // "Rice" and "rice" count as different products. A null list is treated as
                        // no existing products.
                        ArrayList<ProductModel> productModelArrayList = ProductDb.getProducts(context);
                        boolean isExist=false;
                        if (productModelArrayList != null)
                            for (int i = 0; i < productModelArrayList.size(); i++) {
                                ProductModel productModel = productModelArrayList.get(i);
                                if (productModel.getProductName().equals(productName)) {
                                    isExist=true;
                                }

                            }
                        // Once isExist is set it stays true; the loop keeps scanning but the
                        // result cannot change back.
                        if (!isExist) {
                            ContentValues values = new ContentValues();
                            values.put("product_name", productName);
                            values.put("product_code", iProductCode);
                            // product_quantity is always written as 1.0, whatever was entered; the
                            // typed quantity goes to opening_quantity.
                            values.put("product_quantity", 1.0);
                            values.put("product_buy_price", dProductBuyingPrice);
                            values.put("product_sell_price", dProductSellingPrice);
                            values.put("opening_quantity", dOpeningQnty);
                            values.put("unit_type", unitType);
                            // Insert the new row, returning the primary key value of the new row
                            rowSaved = sqLiteDatabase.insert("product_table", null, values);
                        } else {
                            // After this toast the flow continues with rowSaved still null, so the
                            // failure toast below is shown as well.
                            Toast.makeText(context, "That product already exist!!!", Toast.LENGTH_SHORT).show();
                        }
                        // The connection is closed on both branches before the outcome is
                        // reported.
                        db.close();
                        boolean isSaved=false;
                        if (rowSaved != null && rowSaved > 0)
                            isSaved = true;
                        if (isSaved) {
                            // The stored code is incremented from its own value, not from what was
                            // typed. Example: stored 7, user typed 42, the save succeeds, the
                            // stored code becomes 8 and the code field shows 8.
                            SessionPrefs.setNextProductCode(addProductFrag.getContext(), SessionPrefs.getNextProductCode(addProductFrag.getContext()) + 1);
                            Toast.makeText(addProductFrag.getContext(), R.string.produce_success_toast, Toast.LENGTH_SHORT).show();
                            // Name, code, selling price and quantity are reset; the buying price
                            // and unit type keep their values for the next entry.
                            addProductFrag.prodNameTil.getEditText().setText("");
                            addProductFrag.prodCodeTil.getEditText().setText(String.valueOf(SessionPrefs.getNextProductCode(addProductFrag.getContext())));
                            addProductFrag.productSellingPriceTil.getEditText().setText("");

                            addProductFrag.openingQntyTil.getEditText().setText("");
                        } else {
                            // Reached for a duplicate name, a failed insert returning -1, or a row
                            // id of 0.
                            Toast.makeText(addProductFrag.getContext(), R.string.faild_to_add_product, Toast.LENGTH_SHORT).show();
                        }
                    }
                    }
                }
        });

        target.productSellingPriceTil = Utils.findRequiredViewAsType(source, R.id.productSellingPriceTil, "field 'productSellingPriceTil'", TextInputLayout.class);
        target.productBuyingPriceTil = Utils.findRequiredViewAsType(source, R.id.productBuyingPriceTil, "field 'productBuyingPriceTil'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing is released here
    }
}
