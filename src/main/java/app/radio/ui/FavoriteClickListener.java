/*
 * Toggles whether a shop has a row in the tbl_shop_favorite table when its star is tapped. A tap
 * reads the table for rows whose shop_id equals the shop's seller mobile number. With none, it
 * inserts a row keyed by that number, shows the added toast and fills the star. Otherwise it
 * deletes the row, shows the removed toast and sets the outline star. The adapter supplies the
 * database helper and the context, and the holder supplies the star view. The icon set here has to
 * agree with the one ShopAdapter picks on bind from the same table.
 */
package app.radio.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.ShopItem;

import java.util.ArrayList;

public class FavoriteClickListener implements View.OnClickListener {
    /**
     * Supplies the favorites database helper and the context used for the toasts and the star
     * drawables.
     */
    public final ShopAdapter adapter;

    public final ShopItem shopItems;

    /**
     * Row whose star icon is changed right after the write, without waiting for the list to
     * rebind.
     */
    public final ShopAdapter.ShopViewHolder holder;

    public FavoriteClickListener(ShopAdapter adapter, ShopItem shopItems, ShopAdapter.ShopViewHolder holder) {
        this.adapter = adapter;
        this.shopItems = shopItems;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With no seller mobile number the tap does nothing, because that number is the only key
        // used to find, insert and delete the row.
        if (this.shopItems.getSeller_mob_nb() != null) {
            SQLiteOpenHelper favoritesDb = this.adapter.favoritesDb;
            String sellerMobNb = this.shopItems.getSeller_mob_nb();
            ArrayList<ShopItem> items = new ArrayList<>();
            SQLiteDatabase readDb = favoritesDb.getWritableDatabase();
            Cursor cursor = readDb.rawQuery("SELECT * FROM tbl_shop_favorite WHERE shop_id = ?", new String[]{sellerMobNb});
            // An empty result makes moveToFirst return false, so the loop is skipped and items
            // stays empty. Each matching row is copied in full, though only the count decides the
            // branch below.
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
                    items.add(item);
                } while (cursor.moveToNext());
            }
            readDb.close();
            // Zero rows means the shop is not a favorite yet. One or more rows all lead to
            // removal.
            if (items.size() == 0) {
                ShopItem item = new ShopItem(shopItems.getShop_id(), shopItems.getShop_id(), shopItems.getShop_name_en(), shopItems.getShop_name_bn(), shopItems.getEmail(), shopItems.getPp(), shopItems.getCp(), shopItems.getShop_address(), shopItems.getLati(), shopItems.getLongi(), shopItems.getFull_name(), shopItems.getShop_type(), shopItems.getTrade_no(), shopItems.getSeller_mob_nb());
                SQLiteDatabase writeDb = favoritesDb.getWritableDatabase();
                ContentValues values = new ContentValues();
                // Both id and shop_id take the seller mobile number, so the lookup above finds
                // this row on the next tap.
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
                // The toast and the filled star follow whatever this insert returns.
                writeDb.insert("tbl_shop_favorite", null, values);
                writeDb.close();
                Toast.makeText(this.adapter.context, R.string.favorite_added, Toast.LENGTH_SHORT).show();
                this.holder.star.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.iconfinder_star_filled));
            } else {
                ShopItem item = new ShopItem(shopItems.getSeller_mob_nb());
                SQLiteDatabase writeDb = favoritesDb.getWritableDatabase();
                // Rows are deleted by the shop_id of the item built on the line above from the
                // seller mobile number.
                writeDb.delete("tbl_shop_favorite", "shop_id = ?", new String[]{String.valueOf(item.getShop_id())});
                writeDb.close();
                Toast.makeText(this.adapter.context, R.string.favorite_removed, Toast.LENGTH_SHORT).show();
                // The outline icon matches the one ShopAdapter shows for shops with no favorite
                // row.
                this.holder.star.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.ic_star_icon));
            }

        }
    }
}
