/*
 * Defines the app's SQLite schema in the file dokani.db and offers a few direct queries and
 * inserts against it. SQLiteOpenHelper calls onCreate when the database file is first created and
 * onUpgrade when the stored version is below 29. The DAOs construct this helper per use and open
 * readable or writable handles from it. The insert methods close the helper after writing, so the
 * next getReadableDatabase or getWritableDatabase call reopens the file.
 */
package app.db.dao.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Raising 29 makes the next open run onUpgrade, which wipes and recreates every table
        // listed there.
        super(context, "dokani.db", null, 29);
    }

    /**
     * The returned cursor stays tied to the open database, so the caller owns it and must close
     * it. The helper must not be closed before the cursor has been read.
     */
    public Cursor getCashFlow() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM cash_flow", null);
    }

    /**
     * Adds an expense source to expense_table; returns the new row id, -1 on failure.
     */
    public long addExpenseSource(String name, String mobNb, double prevDue) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_name", name);
        values.put("_mob_nb", mobNb);
        values.put("_prev_due", prevDue);
        // insert turns a constraint failure, such as a null name against the NOT NULL column, into
        // the failure value instead of throwing.
        long id = db.insert("expense_table", null, values);
        close();
        return id;
    }

    /**
     * Records an expense amount in expense_cash_flow under expense_cash_flow_in; the date is
     * stored as the given text without parsing.
     */
    public boolean addExpenseCashFlow(String date, String name, String desc, double amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("expense_cash_flow_date", date);
        values.put("expense_cash_flow_name", name);
        values.put("expense_cash_flow_desc", desc);
        values.put("expense_cash_flow_in", amount);
        long id = db.insert("expense_cash_flow", null, values);
        close();
        // AUTOINCREMENT ids start at 1, so a successful insert yields true and the -1 failure
        // value yields false.
        return id > 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite keywords are case-insensitive, so NOT NUll acts as NOT NULL throughout.
        db.execSQL("create table reg_table (seller_id INTEGER PRIMARY KEY AUTOINCREMENT, mob_no TEXT NOT NUll, pass INTEGER NOT NULL )");
        // product_id has no AUTOINCREMENT, so SQLite may reuse the id of a deleted highest row,
        // and callers can also supply their own id.
        db.execSQL("create table product_table (product_id INTEGER PRIMARY KEY, product_name TEXT NOT NUll, product_buy_price DOUBLE NOT NUll, product_sell_price DOUBLE NOT NUll, product_code INTEGER NOT NUll, product_quantity DOUBLE NOT NUll, opening_quantity DOUBLE NOT NUll, unit_type TEXT NOT NUll )");
        db.execSQL("create table customer_table (customer_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_name TEXT NOT NUll, customer_mob_nb TEXT NOT NUll, customer_prev_due DOUBLE NOT NULL )");
        db.execSQL("create table supplier_table (supplier_id INTEGER PRIMARY KEY AUTOINCREMENT, supplier_name TEXT NOT NUll, supplier_mob_nb TEXT NOT NUll, supplier_prev_due DOUBLE NOT NULL )");
        db.execSQL("create table seller_profile_table (profile_seller_nb INTEGER PRIMARY KEY , profile_name TEXT NOT NUll, profile_shop_name TEXT NOT NUll, profile_shop_type TEXT NOT NUll, profile_shop_address TEXT NOT NUll, profile_trade_nb TEXT NOT NUll, profile_nid_nb TEXT NOT NUll, profile_mob_nb TEXT NOT NUll )");
        // Amounts in the report tables are TEXT while the balances are nullable DOUBLE, so numeric
        // use of an amount requires converting the string.
        db.execSQL("create table sales_reports (invoice_id INTEGER PRIMARY KEY AUTOINCREMENT, sales_date TEXT NOT NUll, sales_customer_name TEXT NOT NUll, sales_desc TEXT NOT NUll, sales_amount TEXT NOT NUll, current_balance DOUBLE )");
        db.execSQL("create table cash_flow (id INTEGER PRIMARY KEY AUTOINCREMENT, cash_flow_date TEXT NOT NUll, cash_flow_desc TEXT NOT NUll, cash_flow_ac_type INTEGER NOT NUll, cash_flow_type INTEGER NOT NUll, cash_flow_in DOUBLE NOT NUll, cash_flow_out DOUBLE NOT NUll, cash_flow_balance DOUBLE NOT NULL )");
        db.execSQL("create table income_cash_flow (income_id INTEGER PRIMARY KEY AUTOINCREMENT, income_cash_flow_date TEXT NOT NUll, income_cash_flow_name TEXT NOT NUll, income_cash_flow_desc TEXT NOT NUll, income_cash_flow_in DOUBLE NOT NUll )");
        db.execSQL("create table expense_cash_flow (expense_id INTEGER PRIMARY KEY AUTOINCREMENT, expense_cash_flow_date TEXT NOT NUll, expense_cash_flow_name TEXT NOT NUll, expense_cash_flow_desc TEXT NOT NUll, expense_cash_flow_in DOUBLE NOT NUll )");
        db.execSQL("create table purchase_reports (purchase_id INTEGER PRIMARY KEY AUTOINCREMENT, purchase_date TEXT NOT NUll, purchase_customer_name TEXT NOT NUll, purchase_desc TEXT NOT NUll, purchase_amount TEXT NOT NUll, purchase_current_balance DOUBLE )");
        db.execSQL("create table r_due_reports (invoice_id INTEGER PRIMARY KEY AUTOINCREMENT, _date TEXT NOT NUll, _customer_name TEXT NOT NUll, _desc TEXT NOT NUll, _amount TEXT NOT NUll, current_balance DOUBLE )");
        db.execSQL("create table p_due_reports (invoice_id INTEGER PRIMARY KEY AUTOINCREMENT, _date TEXT NOT NUll, _customer_name TEXT NOT NUll, _desc TEXT NOT NUll, _amount TEXT NOT NUll, current_balance DOUBLE )");
        db.execSQL("create table source_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT NOT NUll, _mob_nb TEXT NOT NUll, _prev_due DOUBLE NOT NULL )");
        db.execSQL("create table expense_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT NOT NUll, _mob_nb TEXT NOT NUll, _prev_due DOUBLE NOT NULL )");
        db.execSQL("create table general_notification (_id INTEGER PRIMARY KEY, _customer_id TEXT NOT NUll, _order_no TEXT NOT NUll, _pay_status INTEGER, _tx_id TEXT )");
        // Each permission flag is TEXT, and PermissionDao grants only when a flag is exactly
        // "true".
        db.execSQL("create table user_permission_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _user_name TEXT NOT NUll, _user_phone TEXT NOT NUll, _permission_name TEXT NOT NULL, _create TEXT NOT NULL,_update TEXT NOT NULL,_delete TEXT NOT NULL,_view TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first is required because onCreate uses plain create table, which fails on a
        // table that still exists. As a result, every stored row is lost on each upgrade.
        db.execSQL("drop table if exists reg_table");
        db.execSQL("drop table if exists product_table");
        db.execSQL("drop table if exists customer_table");
        db.execSQL("drop table if exists supplier_table");
        db.execSQL("drop table if exists seller_profile_table");
        db.execSQL("drop table if exists sales_reports");
        db.execSQL("drop table if exists cash_flow");
        db.execSQL("drop table if exists income_cash_flow");
        db.execSQL("drop table if exists expense_cash_flow");
        db.execSQL("drop table if exists purchase_reports");
        db.execSQL("drop table if exists r_due_reports");
        db.execSQL("drop table if exists p_due_reports");
        db.execSQL("drop table if exists source_table");
        db.execSQL("drop table if exists expense_table");
        db.execSQL("drop table if exists general_notification");
        db.execSQL("drop table if exists user_permission_table");
        // Recreates the full current schema on the emptied database.
        onCreate(db);
    }
}
