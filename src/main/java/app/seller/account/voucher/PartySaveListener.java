/*
 * Completion callback of a read of the parties document at docRef. The party is numbered
 * party_count + 1 when a count exists, otherwise 1. It is written back to the document, and the
 * chosen id is stored in fragment.partyId. Both branches then show a toast and navigate without
 * waiting for the writes to finish. A failed read is only logged.
 */
package app.seller.account.voucher;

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
import com.brarenix.smartpos.seller.account.common.VoucherFrag;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import app.nav.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Adds the voucher's party to the parties document as party_count + 1, keeps its id on the
 * fragment for the cash flow entry, and returns to the seller home screen.
 */
public class PartySaveListener implements OnCompleteListener<DocumentSnapshot> {
    public final VoucherFrag fragment;
    public final DocumentReference docRef;

    public PartySaveListener(VoucherFrag fragment, DocumentReference docRef) {
        this.fragment = fragment;
        this.docRef = docRef;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // A document that exists but has no party_count also takes the else branch, so
            // numbering restarts at 1 there.
            if (document.exists() && document.get("party_count") != null) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // Firestore returns numbers as Long, so the value goes through a string to reach
                // an int. For example, a stored 4 becomes "4", which gives partyId 5.
                int partyId = Integer.parseInt(String.valueOf(document.get("party_count"))) + 1;
                PartyModel model = new PartyModel(partyId, fragment.customerName, fragment.mobileNumber);
                CloudGetModel getModel = document.toObject(CloudGetModel.class);
                ArrayList<PartyModel> parties = Objects.requireNonNull(getModel).getParties();
                // The whole parties list is rewritten with the new entry appended, rather than
                // added through arrayUnion.
                parties.add(model);
                Map<String, Object> data = new HashMap<>();
                data.put("party_count", partyId);
                data.put("parties", parties);
                // Merge keeps any other fields of the document and replaces only party_count and
                // parties.
                docRef.set(data, SetOptions.merge());
                fragment.partyId = partyId;
            } else {
                Log.d("check", "No such document");
                Map<String, Object> data = new HashMap<>();
                data.put("party_count", 1);
                PartyModel model = new PartyModel(1, fragment.customerName, fragment.mobileNumber);
                // set with merge creates the document if needed, because the update on the next
                // line fails on a missing document.
                docRef.set(data, SetOptions.merge());
                docRef.update("parties", FieldValue.arrayUnion(model));
                fragment.partyId = 1;
            }
            // The toast and navigation run as soon as the writes are issued, not after they
            // complete.
            Toast.makeText(fragment.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
            AppUtils.replaceFragmentWithBackStack(fragment.getContext(), new SellerHomeFrag());
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
