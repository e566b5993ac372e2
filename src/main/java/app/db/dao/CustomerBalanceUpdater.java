/*
 * Reads customers from customer_table into CustomerModel objects and updates a customer's stored
 * due. getCustomers reads only the id, name, number and previous due. It fills each model's
 * address with a fixed placeholder and its total purchase with the previous due. It returns null
 * only when the query yields no cursor.
 */
package app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarenix.smartpos.common.model.CustomerModel;

import app.db.dao.helper.DatabaseHelper;

import java.util.ArrayList;

public class CustomerBalanceUpdater {

    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;


    public CustomerBalanceUpdater(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }

    public static ArrayList<CustomerModel> getCustomers(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("SELECT * FROM customer_table", null);
        ArrayList<CustomerModel> arrayList = null;

        if (null != cursor) {
            arrayList = new ArrayList<>();

            int customerId;
            double customerPrevDue, customerTotalPurchase;
            String snumber, address, customerName1;


            while (cursor.moveToNext()) {

                // A placeholder, since no address column is read from the table.
                address = "default_address";
                customerId = cursor.getInt(cursor.getColumnIndex("customer_id"));
                customerName1 = cursor.getString(cursor.getColumnIndex("customer_name"));
                snumber = cursor.getString(cursor.getColumnIndex("customer_mob_nb"));
                customerPrevDue = cursor.getDouble(cursor.getColumnIndex("customer_prev_due"));

                // The total purchase is seeded from the previous due, so both fields hold the same
                // number.
                customerTotalPurchase = customerPrevDue;

                CustomerModel customer = new CustomerModel(customerId, customerName1, snumber, customerPrevDue, customerTotalPurchase, address);
                arrayList.add(customer);
            }
            cursor.close();
        }
        dbHelper.close();

        return arrayList;
    }


    public void updateCustomerDue(int customerId, double newDue) {
        database = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("customer_prev_due", newDue);
        // Only the row with this customer_id changes. If no customer has that id, no row is
        // updated.
        database.update("customer_table", values, "customer_id = " + customerId, null);
    }

}
