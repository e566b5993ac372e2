/*
 * Binds each ShopItem to a row with its name, address, rounded logo and favorite star, and routes
 * taps to the two listeners. On every bind it queries tbl_shop_favorite by seller mobile number to
 * pick the star icon. It then installs a FavoriteClickListener on the star and a
 * RecentClickListener on the ripple. Those listeners read the adapter's context, its two database
 * helpers and its channelItems, all public fields set up in the constructor.
 */
package app.radio.ui;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.ShopItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import app.db.dao.FavoriteStore;
import app.db.dao.ShopRepository;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter {
    /**
     * With 7, positions 7, 15, 23… get view type 1 and are bound like other rows.
     */
    public int adInterval = 7;
    /**
     * Used here for drawables and by both listeners for toasts and navigation.
     */
    public Context context;
    /**
     * FavoriteClickListener assigns this to an SQLiteOpenHelper, so it is one. The favorites table
     * is read here and written there.
     */
    public FavoriteStore favoritesDb;
    public ShopRepository recentsDb;
    /**
     * Held by reference, not copied. SearchFragment may reassign it, and RecentClickListener
     * copies its contents into AppData.
     */
    public ArrayList<ShopItem> channelItems;

    /**
     * Finds its five views once, when created. Listeners are attached on each bind, not here.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout ripple;
        public TextView label;
        public TextView category;
        public ImageView logo;
        public ImageView star;

        public ShopViewHolder(View view, FavoriteClickListener favoriteClickListener) {
            super(view);
            this.ripple = (MaterialRippleLayout) view.findViewById(R.id.ripple);
            this.label = (TextView) view.findViewById(R.id.row_label);
            this.category = (TextView) view.findViewById(R.id.row_category);
            this.logo = (ImageView) view.findViewById(R.id.row_logo);
            this.star = (ImageView) view.findViewById(R.id.star);
        }

    }

    /**
     * Each adapter creates its own helper objects for favorites and recents.
     */
    public ShopAdapter(Context context2, ArrayList<ShopItem> arrayList) {
        this.channelItems = arrayList;
        new MainActivity();
        new ArrayList();
        this.context = context2;
        this.favoritesDb = new FavoriteStore(context2);
        this.recentsDb = new ShopRepository(context2);
    }

    // Every (adInterval + 1)-th position gets view type 1
    @Override
    public int getItemViewType(int i) {
        return i % (this.adInterval + 1) == this.adInterval ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types inflate the same layout into a ShopViewHolder.
        if (i != 0) {
            return new ShopViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_radiov2, viewGroup, false), (FavoriteClickListener)null);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_radiov2, viewGroup, false);
            ShopViewHolder shopViewHolder = new ShopViewHolder(inflate, (FavoriteClickListener)null);
            return shopViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a ShopViewHolder.
        ShopViewHolder holder = (ShopViewHolder) viewHolder;
        // Type-1 rows use the same layout and are bound like type-0 rows.
        // Items are indexed by raw position.
        ShopItem channelItem = this.channelItems.get(i);
        holder.label.setText(channelItem.getShop_name_en());
        holder.category.setText(channelItem.getShop_address());

        // Rounds the logo to 8dp corners rather than an oval, and is built anew on each bind.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(8.0F)
                .oval(false)
                .build();

        String imageUrl = channelItem.getPp();
        // When there is no image URL, the logo is cleared so it does not keep a recycled row's image.
        if (imageUrl != null && !imageUrl.equals("")) {
            // Shows no_img while loading and sizes the image to the img_row_radio dimension on
            // both sides. It is cropped to the centre before rounding.
            Picasso.get().load(channelItem.getPp())
                    .placeholder(R.drawable.no_img)
                    .resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio)
                    .centerCrop()
                    .transform(transformation)
                    .into(holder.logo, null);
        } else {
            Picasso.get().cancelRequest(holder.logo);
            holder.logo.setImageDrawable(null);
        }
        // The seller mobile number is the shop_id key that FavoriteClickListener writes, so a row
        // found here means the shop was starred.
        if (channelItem.getSeller_mob_nb() != null) {
            String sellerMobNb = channelItem.getSeller_mob_nb();
            String query = "SELECT * FROM tbl_shop_favorite WHERE shop_id = ?";
            Log.d("checkFavQuery", query);
            // Runs one query per bind on the main thread.
            Cursor cursor = this.favoritesDb.getWritableDatabase().rawQuery(query, new String[]{sellerMobNb});
            boolean isFavorite;
            // Any count above zero marks a favorite. A null cursor or zero rows gives the outline
            // star.
            if (cursor != null && cursor.getCount() > 0) {
                Log.d("fav_id_true", sellerMobNb);
                isFavorite = true;
            } else {
                Log.d("fav_id_false", sellerMobNb);
                isFavorite = false;
            }
            if (cursor != null) {
                cursor.close();
            }
            if (isFavorite) {
                holder.star.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iconfinder_star_filled));
            } else {
                holder.star.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_icon));
            }
        } else {
            // Shops with no seller number always show the outline star, and tapping their star
            // does nothing.
            holder.star.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_icon));
        }
        // New listeners replace those of the recycled holder, so taps act on the item bound now.
        holder.star.setOnClickListener(new FavoriteClickListener(this, channelItem, holder));
        holder.ripple.setOnClickListener(new RecentClickListener(this, channelItem));
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so a row's id changes when the list shifts.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.channelItems.size();
    }
}
