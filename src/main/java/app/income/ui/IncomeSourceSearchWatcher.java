/*
 * Filters the fragment's full party list as the search text changes and shows the matches in the
 * search list in place of the party list. Matching parties go into a new list. A fresh adapter and
 * a PartySelectListener are then set on the search list, so a tap opens the income form for that
 * party. An empty query restores the party list view.
 */
package app.income.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PartyModel;
import com.brarenix.smartpos.seller.account.income.IncomeSourceListFrag;

import app.adapter.PartyAdapter;

import java.util.ArrayList;

public class IncomeSourceSearchWatcher implements TextWatcher {

    public final IncomeSourceListFrag fragment;

    public IncomeSourceSearchWatcher(IncomeSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke switches to the search list first; the empty query check below switches
        // back.
        fragment.partyLv.setVisibility(View.GONE);
        fragment.searchLv.setVisibility(View.VISIBLE);

        Log.d("name_home", s.toString());

        ArrayList<PartyModel> parties = new ArrayList<>();

        // fragment.parties is filled by IncomeSourceDataListener; if it is empty the loop body
        // never runs, so the search list stays visible and unchanged even for an empty query.
        for (PartyModel model : fragment.parties) {
            if (model.getParty_name() != null) {
                // Matches when the query appears in the name regardless of case, so a mixed case
                // query such as "Ra" matches "rahim".
                if (model.getParty_name().toUpperCase()
                        .contains(s.toString().toUpperCase()) ||
                        model.getParty_name().toLowerCase()
                                .contains(s.toString().toLowerCase())) {
                    parties.add(model);
                    {
                        Log.d("status", "inner");
                    }
                    Log.d("status", model.getParty_name());

                }
            }

            // An empty query clears the matches and switches back to the full list.
            if (s.length() == 0) {
                Log.d("status", "inflating");
                parties.clear();
                fragment.partyLv.setVisibility(View.VISIBLE);
                fragment.searchLv.setVisibility(View.GONE);
            }


            // A new adapter and click listener are set on each pass of the loop, so after the last
            // party the search list shows every match found.
            PartyAdapter partyAdapter = new PartyAdapter(fragment.getContext(), R.layout.sample_customer_layout, parties);
            fragment.searchLv.setAdapter(partyAdapter);
            fragment.searchLv.setOnItemClickListener(new PartySelectListener(fragment));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
