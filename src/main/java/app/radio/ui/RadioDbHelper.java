/*
 * Manages a local SQLite database at schema version 1 with a single table, tbl_radio_all, holding
 * an integer primary key and text columns for radio id, name, image, URL and category.
 */
package app.radio.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RadioDbHelper extends SQLiteOpenHelper {

    public RadioDbHelper(Context context) {
        // Raising the version number makes SQLiteOpenHelper call onUpgrade on existing installs.
        super(context,"your_all_radio_app_db",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_radio_all("+
                "id INTEGER PRIMARY KEY,"+
                "radio_id TEXT,"+
                "radio_name TEXT,"+
                "radio_image TEXT,"+
                "radio_url TEXT,"+
                "category_name TEXT"+
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so all stored rows are lost. The
        // schema here must be kept identical to onCreate.
        db.execSQL("DROP TABLE IF EXISTS tbl_radio_all");
        db.execSQL("CREATE TABLE tbl_radio_all("+
                "id INTEGER PRIMARY KEY,"+
                "radio_id TEXT,"+
                "radio_name TEXT,"+
                "radio_image TEXT,"+
                "radio_url TEXT,"+
                "category_name TEXT"+
                ")");
    }
}
