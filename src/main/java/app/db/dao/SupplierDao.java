/*
 * Reads suppliers from supplier_table into SupplierModel objects and overwrites a supplier's
 * stored due amount. The static reader opens and closes its own helper on each call, while the
 * update goes through the helper created in the constructor.
 */
package app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.helper.DatabaseHelper;
import com.brarenix.smartpos.common.model.SupplierModel;

import java.util.ArrayList;

public class SupplierDao {

    public SQLiteDatabase db;
    public DatabaseHelper dbHelper;

    public SupplierDao(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }
    public static ArrayList<SupplierModel> getSuppliers(Context context){
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        String selectAll = "SELECT * FROM supplier_table";
        Cursor cursor = db.rawQuery(selectAll, null);
        ArrayList<SupplierModel> supplierList=null;
        if (cursor != null ) {
            supplierList=new ArrayList<>();
            while (cursor.moveToNext()){
                int id = cursor.getInt(cursor.getColumnIndex("supplier_id"));
                String supplierName = cursor.getString(cursor.getColumnIndex("supplier_name"));
                String phn = cursor.getString(cursor.getColumnIndex("supplier_mob_nb"));
                double dueAmount = cursor.getDouble(cursor.getColumnIndex("supplier_prev_due"));
                // The one stored due column fills both amount arguments, and the address is a
                // fixed placeholder because supplier_table has no address column.
                supplierList.add(new SupplierModel(id,supplierName,phn,dueAmount,dueAmount,"default_address"));
            }
            cursor.close();
        }
        helper.close();
        return supplierList;
    }




    public void updateSupplierPrevDue(int supplier_id, double supplierDueAmount) {
        db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        String supplierDueAmnt = "supplier_prev_due";

        values.put(supplierDueAmnt, supplierDueAmount);

        // The update replaces the due rather than adding to it: for id 7 and 150.0, that row's
        // supplier_prev_due becomes 150.0. If no row has that id, nothing changes and the
        // affected-row count is discarded.
        String updateWhere = "supplier_id = " + supplier_id;

        db.update("supplier_table", values, updateWhere, null);
    }
}
