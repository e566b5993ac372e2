/*
 * Keeps recently viewed shops in a separate database, db_recent, which has one table,
 * tbl_shop_recents. SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored
 * version is below DATABASE_VERSION. The upgrade drops the table and recreates it empty, so recent
 * entries are lost on a version change. getRecents reads every row back into ShopItem objects,
 * highest id first.
 */
package app.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarenix.smartpos.common.model.ShopItem;

import java.util.ArrayList;
import java.util.List;

public class ShopRepository extends SQLiteOpenHelper {

    /**
     * Raising this number makes the next open run onUpgrade, which erases all stored recents.
     */
    private final static int DATABASE_VERSION = 3;

    public ShopRepository(Context context) {
        super(context, "db_recent", null, DATABASE_VERSION);
    }


    // Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id aliases SQLite's rowid, so rows inserted without an id get increasing ids and the
        // DESC ordering lists the latest first. shop_type is TEXT in this table.
        String CREATE_TABLE_USER_INFORMATION = "CREATE TABLE tbl_shop_recents(" +
                "id INTEGER PRIMARY KEY," +
                "shop_id TEXT," +
                "shop_name TEXT," +
                "shop_image_url TEXT," +
                "shop_cover_image_url TEXT," +
                "shop_type TEXT," +
                "shop_address TEXT," +
                "seller_mob_nb TEXT," +
                "owner_name TEXT," +
                "shop_email TEXT" +
                ")";
        db.execSQL(CREATE_TABLE_USER_INFORMATION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS tbl_shop_recents");

        // Create tables again
        onCreate(db);
    }

    public List<ShopItem> getRecents() {
        List<ShopItem> recentList = new ArrayList<ShopItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM tbl_shop_recents ORDER BY id DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ShopItem recent = new ShopItem();
                recent.setId(cursor.getString(cursor.getColumnIndex("id")));
                recent.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                recent.setShop_name_en(cursor.getString(cursor.getColumnIndex("shop_name")));
                recent.setPp(cursor.getString(cursor.getColumnIndex("shop_image_url")));
                recent.setCp(cursor.getString(cursor.getColumnIndex("shop_cover_image_url")));
                // getInt on the TEXT shop_type column relies on SQLite converting the stored text
                // to a number.
                recent.setShop_type_id(cursor.getInt(cursor.getColumnIndex("shop_type")));
                recent.setShop_address(cursor.getString(cursor.getColumnIndex("shop_address")));
                recent.setSeller_mob_nb(cursor.getString(cursor.getColumnIndex("seller_mob_nb")));
                recent.setFull_name(cursor.getString(cursor.getColumnIndex("owner_name")));
                recent.setEmail(cursor.getString(cursor.getColumnIndex("shop_email")));
                // Adding shop to list
                recentList.add(recent);
            } while (cursor.moveToNext());

        }
        // return recent list
        db.close();
        // The database is closed before returning; the list holds copies of every column value.
        return recentList;
    }

}
