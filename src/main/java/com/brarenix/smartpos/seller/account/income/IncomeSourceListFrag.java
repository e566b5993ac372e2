/*
 * Shows the current company's income sources (parties) in a list, read from the local SQLite table
 * source_table in offline mode or from a Firestore document in online mode. onCreateView inflates
 * the layout and binds views through ButterKnife, which runs IncomeSourceListFrag_ViewBinding to
 * fill partyLv, searchLv, searchEt and profilePic. It then points the toolbar back action at
 * IncomeReportsFrag, loads the data, and attaches the item-click and search listeners. The lists
 * and views are public fields, and each listener object is given the fragment itself, so those
 * objects can reach this shared state.
 */
package com.brarenix.smartpos.seller.account.income;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PartyModel;
import com.brarenix.smartpos.seller.reports.IncomeReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.PartyAdapter;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.income.ui.IncomeSourceDataListener;
import app.income.ui.IncomeSourceSearchWatcher;
import app.income.ui.PartySelectListener;

import java.util.ArrayList;

public class IncomeSourceListFrag extends Fragment {

    /**
     * Backs the adapter of partyLv; in offline mode it is replaced by the list built from the
     * cursor.
     */
    public ArrayList<PartyModel> parties = new ArrayList<>(); // GLOBAL party list

    @BindView(R.id.customerLv)
    public ListView partyLv;

    @BindView(R.id.searchLv)
    public ListView searchLv;

    @BindView(R.id.searchEt)
    public EditText searchEt;

    @BindView(R.id.profile_pic)
    public CircleImageView profilePic;

    public ArrayList<PartyModel> filteredParties = null;

    public View rootView;

    public IncomeSourceListFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_income_source_list, container, false);
        // Must run before partyLv and searchEt are used below, because the binding is what assigns
        // them.
        ButterKnife.bind(this, rootView);
        AppUtils.setupToolbarBack(rootView, getContext(), new IncomeReportsFrag());

        // Only mode value 1 reads the local database; any other value takes the Firestore branch.
        if (ModeChecker.getMode(getContext()) == 1) { // 1: offline mode
            ArrayList<PartyModel> sources = null;
            Cursor cursor = new DatabaseHelper(getContext()).getReadableDatabase()
                    .rawQuery("SELECT * FROM source_table", null);
            if (cursor != null) {
                sources = new ArrayList<>();
                while (cursor.moveToNext()) { // adds all income sources one by one
                    // The integer id is turned into text and parsed back, so an _id of 7 becomes
                    // "7" and then 7 again.
                    String partyId = cursor.getInt(cursor.getColumnIndex("_id")) + "";
                    String partyName = cursor.getString(cursor.getColumnIndex("_name"));
                    String mobileNb = cursor.getString(cursor.getColumnIndex("_mob_nb"));
                    sources.add(new PartyModel(Integer.parseInt(partyId), partyName, mobileNb));
                }
            }
            parties = sources;
            PartyAdapter adapter = new PartyAdapter(getContext(), R.layout.sample_income_source, parties);
            partyLv.setAdapter(adapter);
        } else { // online mode
            // Reads the document named by the company id in the "parties" collection; only a
            // success listener is attached, and it runs after onCreateView has already returned
            // the view.
            FirebaseFirestore.getInstance().collection("parties")
                        .document(SessionPrefs.getCompanyId(getContext())).get()
                        .addOnSuccessListener(new IncomeSourceDataListener(this));
        }


        // Row taps are handled by PartySelectListener, which is given this fragment.
        partyLv.setOnItemClickListener(new PartySelectListener(this));

        // Each edit of the search box goes to IncomeSourceSearchWatcher, which also receives this
        // fragment.
        searchEt.addTextChangedListener(new IncomeSourceSearchWatcher(this));

        return rootView;
    }
}
