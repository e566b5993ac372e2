/*
 * Sets the _amount column of every due-report row whose invoice_id matches to the given new due.
 * If no row matches, nothing changes.
 */
package app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.helper.DatabaseHelper;

public class CustomerDueHelper {

    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;

    public CustomerDueHelper(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }


    public void updateDueAmount(int invoiceId, double newDue) {
        database = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("_amount", newDue);
        database.update("r_due_reports", values, "invoice_id = " + invoiceId, null);
    }

}
