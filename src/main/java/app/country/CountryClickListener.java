/*
 * On a tap in the country list, writes the chosen country's code into the sign-up form's code
 * field and closes the picker dialog. The position indexes activity.countries, so that list must
 * hold the countries in the same order as the rows shown.
 */
package app.country;

import android.app.Dialog;
import android.view.View;

import com.brarenix.smartpos.common.auth.SignUpActivity;

import app.nav.RecyclerItemClickListener;

public class CountryClickListener implements RecyclerItemClickListener.OnItemClickListener {

    public final Dialog dialog;
    public final SignUpActivity activity;

    public CountryClickListener(SignUpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {

        activity.countryCodeTvId.setText(activity.countries.get(position).countryCode);

        dialog.dismiss();

    }
}
