/*
 * Stores cash-flow entries and derives balances from the cash_flow table. insertCashFlow writes
 * one row with its in, out and balance amounts. getCashBalance returns the balance stored on the
 * last row read. The three per-type methods ignore stored balances and recompute in minus out for
 * rows of account type 1, 2 or 3. Each static reader opens its own DatabaseHelper, walks the rows
 * from getCashFlow, and closes the cursor and helper before returning.
 */
package app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.helper.DatabaseHelper;

public class BalanceHelper {

    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Static, so one value is shared by every caller; getCashBalance overwrites it on each call.
     */
    public static double cashBalance;

    public BalanceHelper(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * cf_b is stored exactly as given; nothing here derives it from earlier rows.
     */
    public boolean insertCashFlow(String cf_date, String cf_desc, int cf_ac_type, int cf_type, double cf_i, double cf_o, double cf_b) {

        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cash_flow_date", cf_date);
        values.put("cash_flow_desc", cf_desc);
        values.put("cash_flow_ac_type", cf_ac_type);
        values.put("cash_flow_type", cf_type);
        values.put("cash_flow_in", cf_i);
        values.put("cash_flow_out", cf_o);
        values.put("cash_flow_balance", cf_b);

        // insert returns the new row id, or -1 on failure. The boxed value is never null, so the
        // method returns true only for a positive id.
        Long close = database.insert("cash_flow", null, values);
        dbHelper.close();

        return close != null && close > 0;
    }

    /**
     * Sums in and out over rows of account type 3 only. Example: a type 3 row with in 100, a type
     * 1 row with in 50, and a type 3 row with out 30 give 100 - 30 = 70. An empty table or a null
     * cursor gives 0.
     */
    public static double getTypeThreeBalance(Context context) {

        double totalCashIn = 0;
        double totalCashOut = 0;
        double totalBalance = 0;
        DatabaseHelper da = new DatabaseHelper(context);
        Cursor cursor = da.getCashFlow();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int accountType = cursor.getInt(cursor.getColumnIndex("cash_flow_ac_type"));
                if (accountType == 3) {
                    double cashIn = cursor.getDouble(cursor.getColumnIndex("cash_flow_in"));
                    double cashOut = cursor.getDouble(cursor.getColumnIndex("cash_flow_out"));
                    totalCashIn = totalCashIn + cashIn;
                    totalCashOut = totalCashOut + cashOut;
                }
                // Recomputed after every row, so once the loop ends it holds the full difference.
                totalBalance = totalCashIn - totalCashOut;
            }
            cursor.close();
        }
        da.close();
        return totalBalance;
    }

    public static double getCashBalance(Context context) {


        DatabaseHelper da = new DatabaseHelper(context);
        Cursor cursor = da.getCashFlow();
        // no rows means no balance yet, not the one a previous read left in the static field
        cashBalance = 0;
        if (cursor != null) {
            // the balance of the last row is the current one
            while (cursor.moveToNext()) {

                int balanceIndex = cursor.getColumnIndex("cash_flow_balance");

                // Each row overwrites the previous value.
                cashBalance = cursor.getDouble(balanceIndex);

            }
            cursor.close();

        } else {
            cashBalance = 0;
        }
        da.close();

        return cashBalance;

    }

    /**
     * Same in-minus-out sum as getTypeThreeBalance, but over rows of account type 2.
     */
    public static double getTypeTwoBalance(Context context) {

        double totalCashIn = 0;
        double totalCashOut = 0;
        double totalBalance = 0;
        DatabaseHelper da = new DatabaseHelper(context);
        Cursor cursor = da.getCashFlow();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int accountType = cursor.getInt(cursor.getColumnIndex("cash_flow_ac_type"));
                if (accountType == 2) {
                    double cashIn = cursor.getDouble(cursor.getColumnIndex("cash_flow_in"));
                    double cashOut = cursor.getDouble(cursor.getColumnIndex("cash_flow_out"));
                    totalCashIn = totalCashIn + cashIn;
                    totalCashOut = totalCashOut + cashOut;
                }
                totalBalance = totalCashIn - totalCashOut;
            }
            cursor.close();
        }
        da.close();
        return totalBalance;
    }

    /**
     * Same in-minus-out sum as getTypeThreeBalance, but over rows of account type 1.
     */
    public static double getTypeOneBalance(Context context) {

        double totalCashIn = 0;
        double totalCashOut = 0;
        double totalBalance = 0;
        DatabaseHelper da = new DatabaseHelper(context);
        Cursor cursor = da.getCashFlow();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int accountType = cursor.getInt(cursor.getColumnIndex("cash_flow_ac_type"));
                if (accountType == 1) {
                    double cashIn = cursor.getDouble(cursor.getColumnIndex("cash_flow_in"));
                    double cashOut = cursor.getDouble(cursor.getColumnIndex("cash_flow_out"));
                    totalCashIn = totalCashIn + cashIn;
                    totalCashOut = totalCashOut + cashOut;
                }
                totalBalance = totalCashIn - totalCashOut;
            }
            cursor.close();
        }
        da.close();
        return totalBalance;
    }
}
