/*
 * Adds a party, built from the fragment's name and mobile number, to the document the caller
 * passes in. It then shows a confirmation and opens the seller home screen. When the document has
 * a party_count, the new id is that count plus one, and the stored parties list is read, extended
 * and merged back with the new count. Otherwise the count starts at one and the party is appended
 * by array union. A failed read only logs.
 */
package app.income.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.PartyModel;
import com.brarenix.smartpos.seller.account.income.IncomeSourceAddFrag;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import app.nav.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class IncomeSourceAddListener implements OnCompleteListener<DocumentSnapshot> {

    public final IncomeSourceAddFrag fragment;
    public final DocumentReference docRef;

    public IncomeSourceAddListener(IncomeSourceAddFrag fragment, DocumentReference docRef) {
        this.fragment = fragment;
        this.docRef = docRef;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            Context context;
            SellerHomeFrag homeFrag;

            if (document.exists() && document.get("party_count") != null) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // party_count is present here; a document holding only expense sources takes the
                // branch below.
                int partyCount = Integer.parseInt(String.valueOf(document.get("party_count")));
                // With a stored party_count of 4 the new party gets id 5, and 5 becomes the stored
                // count; ids follow the count, not the largest id in the list.
                int partyId = partyCount + 1;
                PartyModel model = new PartyModel(partyId, fragment.customerName, fragment.mobNumber);

                CloudGetModel getModel = document.toObject(CloudGetModel.class);
                ArrayList<PartyModel> parties = Objects.requireNonNull(getModel).getParties();
                parties.add(model);
                Map<String, Object> data = new HashMap<>();
                data.put("party_count", partyId);
                data.put("parties", parties);

                // Merged into the document, so the expense sources kept there (expense_list) stay
                // as they are.
                docRef.set(data, SetOptions.merge());
                // The toast and the move to the home screen run right after the write is issued,
                // without waiting for it to finish.
                Toast.makeText(fragment.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
                context = fragment.getContext();
                homeFrag = new SellerHomeFrag();
                AppUtils.replaceFragmentWithBackStack(context, homeFrag);


            } else {

                // Document missing, or holding only expense sources: start the party list
                Log.d("check", "No such document");
                Map<String, Object> data = new HashMap<>();
                data.put("party_count", 1);
                PartyModel model = new PartyModel(1, fragment.customerName, fragment.mobNumber);


                // Merging keeps any other fields already in the document and sets party_count to
                // 1; the update below is sent without waiting and needs the document this set
                // creates.
                docRef.set(data, SetOptions.merge());
                // Parties already stored under this field stay in place, and the new one is added
                // unless an equal entry is present.
                docRef.update("parties", FieldValue.arrayUnion(model));
                Toast.makeText(fragment.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();

                context = fragment.getContext();
                homeFrag = new SellerHomeFrag();
                AppUtils.replaceFragmentWithBackStack(context, homeFrag);


            }

        } else {
            // Nothing is written and no toast or navigation happens when the read fails.
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
