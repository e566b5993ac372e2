/*
 * Fills a list row with a party's name from PartyModel, reusing convertView when one is given. The
 * row layout passed to the constructor must contain the due view, because due is used without a
 * null check.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PartyModel;

import java.util.ArrayList;

public class PartyAdapter extends ArrayAdapter<PartyModel> {

    public int resourceId;
    public Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when none is recycled. With a null parent, the layout params
        // on the inflated root are dropped.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(resourceId, null);
        }

        PartyModel party = getItem(position);
        if (party != null) {

            TextView partyName = convertView.findViewById(R.id.sample_customer_name_id);
            TextView due = convertView.findViewById(R.id.due);
            TextView advance = convertView.findViewById(R.id.advance);

            if (partyName != null) {
                partyName.setText(party.getParty_name());
            }
            // The due view is hidden for every party, whatever its data.
            due.setVisibility(View.GONE);
        }

        return convertView;
    }

    public PartyAdapter(Context context, int resource, ArrayList<PartyModel> parties) {
        super(context, resource, parties);
        this.resourceId = resource;
        this.context = context;
    }
}
