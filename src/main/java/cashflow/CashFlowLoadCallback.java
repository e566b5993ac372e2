/*
 * Handles a successful read of one Firestore document. It maps the document to CloudGetModel,
 * stores the model's cash-flow list on the fragment, and binds that list to the fragment's list
 * view through a new CashFlowAdapter.
 */
package cashflow;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.cashflow.CashFlowFrag;

import java.util.ArrayList;
import java.util.Objects;

public class CashFlowLoadCallback implements OnSuccessListener {

    public final CashFlowFrag frag;

    public CashFlowLoadCallback(CashFlowFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onSuccess(Object productsObjectSnapshot) {

        final DocumentSnapshot documentSnapshot = (DocumentSnapshot) productsObjectSnapshot;

        // A missing document changes nothing, so the fragment keeps its earlier list and adapter.
        if(documentSnapshot.exists()){
            frag.cashFlows = new ArrayList<>();
            // requireNonNull throws if the document cannot be mapped and toObject yields null.
            frag.cashFlows = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getCash_flow();

            // The adapter needs the activity as its context, so binding is skipped when the
            // fragment is detached or the document holds no cash-flow list.
            if(frag.cashFlows != null && frag.getActivity() != null) {

                CashFlowAdapter cashFlowAdapter = new CashFlowAdapter(frag.getActivity(), R.layout.layout_cash_flow, frag.cashFlows);
                frag.salesLv.setAdapter(cashFlowAdapter);
            }
        }
    }
}
