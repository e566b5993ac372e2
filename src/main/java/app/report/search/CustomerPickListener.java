package app.report.search;

import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;

import app.nav.RecyclerItemClickListener;
import app.pos.core.common.prefs.SessionPrefs;
import h.j.a.b.m.g0;
import h.j.a.b.m.k_2;
import h.j.c.w.g_2;

public class CustomerPickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final CustomerLoadListener owner;

    public CustomerPickListener(CustomerLoadListener loadListener) {
        owner = loadListener;
    }

    /**
     * Picking a customer fills the search field, clears old results and loads that customer's cash
     * flow from the seller's report document.
     */
    @Override
    public void onItemClick(View view, int position) {
        owner.searchFrag.selectUserTvId.setText(owner.searchFrag.customers.get(position).getCustomer_name());
        owner.searchFrag.selectedUserId = owner.searchFrag.customers.get(position).getCustomer_id();
        final CollectionReportSearchFragment searchFrag = owner.searchFrag;
        // The id is kept in a final local so the callback uses the customer picked now, even if
        // another is picked later.
        final int userId = searchFrag.selectedUserId;

        searchFrag.reportList.clear();
        searchFrag.dataFound = false;

        ((g0<g_2>) FirebaseFirestore.b().a("reports").e(SessionPrefs.getSellerId(searchFrag.i())).c())
                .h(k_2.a, snapshot -> searchFrag.onUserCashFlowLoaded(userId, snapshot));

        // The dialog closes at once; the results arrive later through onUserCashFlowLoaded.
        owner.dialog.dismiss();
    }

}
