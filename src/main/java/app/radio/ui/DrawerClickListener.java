/*
 * Maps a tapped drawer row's position to an action: 0 opens MainActivity, 1 rates the app, 2 opens
 * the developer page and 3 logs out, while any other position does nothing.
 */
package app.radio.ui;

import android.content.Intent;
import android.view.View;

import com.brarenix.smartpos.common.activity.MainActivity;

public class DrawerClickListener implements View.OnClickListener{

    public final int position;
    public final DrawerAdapter adapter;


    public DrawerClickListener(DrawerAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        if (position==0) {
            Intent i = new Intent(adapter.context, MainActivity.class);
            // NEW_TASK is needed because the adapter's context may not be an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(i);
        }



        else if (position==1){
            adapter.rateUs();
        }
        else if (position==2){
            adapter.companyWebsite();
        }
        else if (position==3){
            adapter.logout();
        }
    }
}
