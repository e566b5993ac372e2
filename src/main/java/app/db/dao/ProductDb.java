/*
 * Reads and updates rows of product_table. getProducts returns every product after a leading
 * placeholder entry labelled with the select string, so real products start at index 1. While no
 * call has yet seen a product row, getProducts also resets the saved last product code to 1.
 * updateOpeningQuantity and getOpeningQuantity write and read the opening quantity by product
 * name, using the instance's own DatabaseHelper.
 */
package app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.ProductModel;

import app.db.dao.helper.DatabaseHelper;

import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class ProductDb {

    /**
     * Static, so its state carries across all calls; getProducts only ever sets it to true.
     */
    public static boolean foundRows = false;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public Context context;


    public ProductDb(Context context) {
        this.context = context;
        this.dbHelper = new DatabaseHelper(context);
    }

    public static ArrayList<ProductModel> getProducts(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("SELECT * FROM product_table", null);
        ArrayList<ProductModel> arrayList = null;

        if (null != cursor) {
            Log.d("product_cursor: ", "product cursor is not null");

            arrayList = new ArrayList<>();
            // The placeholder has an empty second field and zero prices. With two products in the
            // table, the list therefore has three entries.
            arrayList.add(new ProductModel(context.getString(R.string.select), "", 0.0, 0.0));

            String productName, unitType;
            double productBuyPrice, productSellPrice, stockQuantityValue, openingQuantityValue;
            int productCode;
            int productId;

            while (cursor.moveToNext()) {
                foundRows = true;
                Log.d("product_cursor: ", "product cursor is moving");

                productId = cursor.getInt(cursor.getColumnIndex("product_id"));
                productName = cursor.getString(cursor.getColumnIndex("product_name"));
                productBuyPrice = cursor.getDouble(cursor.getColumnIndex("product_buy_price"));
                productSellPrice = cursor.getDouble(cursor.getColumnIndex("product_sell_price"));
                productCode = cursor.getInt(cursor.getColumnIndex("product_code"));
                stockQuantityValue = cursor.getDouble(cursor.getColumnIndex("product_quantity"));
                openingQuantityValue = cursor.getDouble(cursor.getColumnIndex("opening_quantity"));
                unitType = cursor.getString(cursor.getColumnIndex("unit_type"));

                ProductModel product = new ProductModel(productId, productCode, productName, unitType,
                        productBuyPrice, productSellPrice, stockQuantityValue, openingQuantityValue);
                // Stock is set from the opening quantity, not from the product_quantity value read
                // above.
                product.setStock(openingQuantityValue);
                arrayList.add(product);
            }
            cursor.close();

            // Still false only when this call and every earlier call in the process found no rows.
            if (!foundRows) {
                SessionPrefs.setLastProductCode(context, 1);
            }
        }

        dbHelper.close();
        return arrayList;
    }


    public void updateOpeningQuantity(String productName, double newOpeningQuantity) {
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("opening_quantity", newOpeningQuantity);

        // Every row with exactly this name is updated; the name is passed as a bound argument.
        database.update("product_table", values, "product_name = ? ", new String[]{productName});
    }


    public Double getOpeningQuantity(String productName) {

        // Select Query
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String query = "SELECT opening_quantity FROM product_table WHERE product_name = ?";
            Log.d("select_query", query);
            Cursor cursor = database.rawQuery(query, new String[]{productName});

            // If no row matches, moveToFirst leaves the cursor past the end and getDouble throws.
            // The catch then returns 0.0, as it does for any other failure.
            if (cursor != null)
                cursor.moveToFirst();

            double openingQuantity = cursor.getDouble(cursor.getColumnIndex("opening_quantity"));
            cursor.close();
            return openingQuantity;
        } catch (Exception e) {
            return 0.0;
        }
    }
}
