/*
 * Records a tapped shop in the tbl_shop_recents table and opens its detail screen. It first copies
 * the adapter's rows into the shared AppData list. It then inserts a recents row keyed by the
 * seller mobile number, but only when no row with that shop_id exists, so repeat taps leave the
 * table as it is. Last, it packs the shop's fields into a string map, swapping nulls for empty
 * strings. It hands a new ShopDetailsFrag and that map to AppUtils.replaceFragmentWithArgs with
 * the adapter's context.
 */
package app.radio.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.buyer.home.ShopDetailsFrag;
import com.brarenix.smartpos.common.model.ShopItem;

import app.nav.AppData;
import app.nav.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentClickListener implements View.OnClickListener {
    public final ShopAdapter adapter;
    public final ShopItem shop;
    public RecentClickListener(ShopAdapter adapt, ShopItem shop) {
        this.adapter = adapt;
        this.shop = shop;
    }
    @Override
    public void onClick(View view) {
        Log.d("Context", String.valueOf(adapter.context));
        // Clearing before addAll leaves the shared list holding only this adapter's current rows,
        // not those from an earlier screen or tap.
        AppData.channelItems.clear();
        AppData.channelItems.addAll(adapter.channelItems);
        SQLiteOpenHelper recentsDb = this.adapter.recentsDb;
        // The lookup uses the tapped shop's seller mobile number, the same key stored as shop_id
        // in the row inserted below.
        String shopId = this.shop.getSeller_mob_nb();
        ArrayList<ShopItem> channelItems = new ArrayList<>();
        SQLiteDatabase readDb = recentsDb.getWritableDatabase();
        // String.valueOf turns a null seller number into the four-letter text null for this
        // lookup.
        Cursor cursor = readDb.rawQuery("SELECT * FROM tbl_shop_recents WHERE shop_id = ?", new String[]{String.valueOf(shopId)});
        if (cursor.moveToFirst()) {
            do {
                ShopItem item = new ShopItem();
                item.setId(cursor.getString(cursor.getColumnIndex("id")));
                item.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                item.setShop_name_en(cursor.getString(cursor.getColumnIndex("shop_name")));
                item.setPp(cursor.getString(cursor.getColumnIndex("shop_image_url")));
                item.setCp(cursor.getString(cursor.getColumnIndex("shop_cover_image_url")));
                item.setShop_type_id(cursor.getInt(cursor.getColumnIndex("shop_type")));
                item.setShop_address(cursor.getString(cursor.getColumnIndex("shop_address")));
                item.setSeller_mob_nb(cursor.getString(cursor.getColumnIndex("seller_mob_nb")));
                item.setFull_name(cursor.getString(cursor.getColumnIndex("owner_name")));
                item.setEmail(cursor.getString(cursor.getColumnIndex("shop_email")));
                channelItems.add(item);
            } while (cursor.moveToNext());
        }
        readDb.close();
        // Only a missing row leads to an insert. An existing row is neither updated nor moved, and
        // the navigation below runs in both cases.
        if (channelItems.size() == 0) {
            ShopItem item = new ShopItem(this.shop.getShop_id(), this.shop.getShop_id(), this.shop.getShop_name_en(), this.shop.getShop_name_bn(), this.shop.getEmail(), this.shop.getPp(), this.shop.getCp(), this.shop.getShop_address(), this.shop.getLati(), this.shop.getLongi(), this.shop.getFull_name(), this.shop.getShop_type(), this.shop.getTrade_no(), this.shop.getSeller_mob_nb());
            SQLiteDatabase writeDb = adapter.recentsDb.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The seller mobile number goes into id and shop_id alike, the key the lookup above
            // matches.
            values.put("id", item.getSeller_mob_nb());
            values.put("shop_id", item.getSeller_mob_nb());
            values.put("shop_name", item.getShop_name_en());
            values.put("shop_image_url", item.getPp());
            values.put("shop_cover_image_url", item.getCp());
            values.put("shop_type", Integer.valueOf(item.getShop_type()));
            values.put("shop_address", item.getShop_address());
            values.put("seller_mob_nb", item.getSeller_mob_nb());
            values.put("owner_name", item.getFull_name());
            values.put("shop_email", item.getEmail());
            writeDb.insert("tbl_shop_recents", null, values);
            writeDb.close();
        }

        // Every value in this map is a string, and each null field becomes an empty string. The
        // map therefore always holds all eight keys with non-null values.
        HashMap<String, String> args = new HashMap<>();

        if (shop.getPp() == null) {
            args.put("pp", "");
        } else {
            args.put("pp", shop.getPp());
        }

        if (shop.getCp() == null) {
            args.put("cp", "");
        } else {
            args.put("cp", shop.getCp());
        }

        if (shop.getFull_name() == null) {
            args.put("owner_name", "");
        } else {
            args.put("owner_name", shop.getFull_name());
        }

        // The seller mobile number is sent under owner_mob_nb and the email under owner_mail,
        // names that differ from the table's column names.
        if (shop.getSeller_mob_nb() == null) {
            args.put("owner_mob_nb", "");
        } else {
            args.put("owner_mob_nb", shop.getSeller_mob_nb());
        }

        if (shop.getEmail() == null) {
            args.put("owner_mail", "");
        } else {
            args.put("owner_mail", shop.getEmail());
        }

        // shop_type is the one field passed without a null check. String.valueOf turns it into
        // text directly.
        args.put("shop_type", String.valueOf(shop.getShop_type()));

        if (shop.getShop_address() == null) {
            args.put("shop_address", "");
        } else {
            args.put("shop_address", shop.getShop_address());
        }

        if (shop.getShop_name_en() == null) {
            args.put("shop_name_en", "");
        } else {
            args.put("shop_name_en", shop.getShop_name_en());
        }

        // A new detail fragment is built on every tap and shown through AppUtils, with the map as
        // its arguments.
        ShopDetailsFrag shopDetailsFrag = new ShopDetailsFrag();
        AppUtils.replaceFragmentWithArgs(adapter.context, shopDetailsFrag, args);

    }
}
