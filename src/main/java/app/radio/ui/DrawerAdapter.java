/*
 * Binds a list of DrawerModel titles into navigation-drawer rows and attaches a
 * DrawerClickListener, which carries the row's position, to each row. That listener calls back
 * into rateUs, companyWebsite or logout here. Constructing the adapter creates a SleepTimer and
 * clears any expired timer before any row is bound. logout signs out of Firebase, blanks the login
 * state, writes an emptied seller profile to SQLite and prefs, then restarts at WelcomeActivity in
 * a fresh task.
 */
package app.radio.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.helper.DatabaseHelper;
import app.prefs.SessionPrefs;

import com.google.firebase.auth.FirebaseAuth;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.WelcomeActivity;
import com.brarenix.smartpos.common.model.DrawerModel;
import com.brarenix.smartpos.common.model.SellerProfileModel;

import java.util.List;

/**
 * Uses the raw Adapter type, so onBindViewHolder must cast the holder itself.
 */
public class DrawerAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DrawerModel> items;
    public SleepTimer preferenceHelper;
    private Handler handler=new Handler();

    public DrawerAdapter(Context context,List<DrawerModel> items) {
        this.context = context;
        this.items = items;
        this.preferenceHelper=new SleepTimer(this.context);
        // Runs once per adapter construction, not per bind or click.
        this.preferenceHelper.clearExpiredTimer();
        SharedPreferences pref=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate the layout as per recyclerViewHolder Class
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.items_drawerv2,parent,false);
        // Every row uses the same layout, and viewType is ignored.
        return new DrawerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The cast matches onCreateViewHolder, which only ever returns a DrawerViewHolder.
        final DrawerViewHolder testHolder=(DrawerViewHolder) holder;
        final DrawerModel model=items.get(position);
        testHolder.titleView.setText(model.getTitle());
       
        //perform action on cardview click
        testHolder.itemView.setOnClickListener(new DrawerClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DrawerViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public DrawerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView=(TextView) itemView.findViewById(R.id.drawer_title);
        }
    }



    void rateUs(){
        // Tries the store app's market scheme first, with NEW_TASK because context need not be an
        // Activity.
        Uri uri=Uri.parse("market://details?id="+context.getPackageName());
        Intent goMarket=new Intent(Intent.ACTION_VIEW,uri);
        goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(goMarket);
        }catch (ActivityNotFoundException e1){
            // If no app handles the market URI, this opens the web listing for the same package
            // instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+context.getPackageName())));
        }
    }
    void companyWebsite(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void logout() {
        FirebaseAuth.getInstance().signOut();
        // Login state is set to an empty string rather than removed.
        app.prefs.SessionPrefs.setLoginState(context,"");

        // Keeps only the current seller number. Every other text field is empty and the numeric
        // field is 0.
        SellerProfileModel sellerProfileModel = new SellerProfileModel(SessionPrefs.getSellerNo(context),"","","",0,"","","");

        // store the emptied seller profile locally
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("profile_seller_nb", sellerProfileModel.getSeller_id());
        values.put("profile_name", sellerProfileModel.getFull_name());
        values.put("profile_shop_name", sellerProfileModel.getFull_name());
        values.put("profile_shop_type", sellerProfileModel.getShop_type_id());
        values.put("profile_shop_address", sellerProfileModel.getShop_address());
        values.put("profile_trade_nb", sellerProfileModel.getTrade_no());
        values.put("profile_nid_nb", sellerProfileModel.getNid_no());
        // insert adds a new row each logout and does not replace an existing one. It returns -1 on
        // failure rather than throwing.
        database.insert("seller_profile_table", null, values);
        databaseHelper.close();

        SessionPrefs.saveSellerProfile(context,sellerProfileModel);

        Intent intent = new Intent(context, WelcomeActivity.class);
        // CLEAR_TASK with NEW_TASK discards the existing activity stack, so Back cannot return to
        // signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
