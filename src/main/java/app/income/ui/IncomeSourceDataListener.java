/*
 * Puts the parties from a fetched document into the list fragment, storing them as both the
 * filtered and the full list, then shows them in the party list view. Nothing happens when the
 * document does not exist or the fragment is no longer attached to an activity.
 */
package app.income.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.account.income.IncomeSourceListFrag;

import app.adapter.PartyAdapter;

import java.util.Objects;

public class IncomeSourceDataListener implements OnSuccessListener {

    public final IncomeSourceListFrag fragment;
    public IncomeSourceDataListener(IncomeSourceListFrag fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object doc) {
        DocumentSnapshot document = (DocumentSnapshot) doc;
        if (document.exists() && fragment.getActivity() != null) {
            CloudGetModel getModel = document.toObject(CloudGetModel.class);
            fragment.filteredParties = Objects.requireNonNull(getModel).getParties();
            // Both fields now point to one list object, so a change made through either is seen
            // through the other.
            fragment.parties = fragment.filteredParties;
            if (fragment.filteredParties != null) {
                PartyAdapter partyAdapter = new PartyAdapter(fragment.getContext(), R.layout.sample_income_source, fragment.filteredParties);
                fragment.partyLv.setAdapter(partyAdapter);
            }
        }
    }
}
